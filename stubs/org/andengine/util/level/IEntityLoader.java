package org.andengine.util.level;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

/**
 * Stand-in for the AndEngine engine (no registry serves it): called for each element of a level
 * file that it is registered for.
 */
public interface IEntityLoader {
	IEntity onLoadEntity(String pEntityName, Attributes pAttributes);
}
