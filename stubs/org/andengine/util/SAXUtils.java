/*
 * Malformed numbers make the float and int readers throw NumberFormatException; booleans read
 * false for any text but true, ignoring case.
 */
package org.andengine.util;

import org.xml.sax.Attributes;

/**
 * Stand-in for the AndEngine engine (no registry serves it): reads an XML attribute, or the
 * default where it is missing.
 */
public class SAXUtils {
	public static String getAttribute(final Attributes pAttributes, final String pName,
			final String pDefaultValue) {
		final String value = pAttributes.getValue(pName);
		return value != null ? value : pDefaultValue;
	}

	public static float getFloatAttribute(final Attributes pAttributes, final String pName,
			final float pDefaultValue) {
		final String value = pAttributes.getValue(pName);
		return value != null ? Float.parseFloat(value) : pDefaultValue;
	}

	public static int getIntAttribute(final Attributes pAttributes, final String pName,
			final int pDefaultValue) {
		final String value = pAttributes.getValue(pName);
		return value != null ? Integer.parseInt(value) : pDefaultValue;
	}

	public static boolean getBooleanAttribute(final Attributes pAttributes, final String pName,
			final boolean pDefaultValue) {
		final String value = pAttributes.getValue(pName);
		return value != null ? Boolean.parseBoolean(value) : pDefaultValue;
	}
}
