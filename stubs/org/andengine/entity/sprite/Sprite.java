package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a rectangle showing a texture
 * region. Nothing is drawn; flips and blending are kept and change nothing else. Touch and
 * collision tests use the rectangle as it stands on the scene.
 */
public class Sprite extends Entity implements ITouchArea {
	private final ITextureRegion mTextureRegion;
	/**
	 * Flips are stored only; AndEngine mirrors the drawn texture.
	 */
	private boolean mFlippedHorizontal;
	private boolean mFlippedVertical;
	/**
	 * Stored only; AndEngine applies these as the GL blend function when drawing.
	 */
	private int mBlendFunctionSource;
	private int mBlendFunctionDestination;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion,
				pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		mFlippedHorizontal = pFlippedHorizontal;
	}

	public void setFlippedVertical(final boolean pFlippedVertical) {
		mFlippedVertical = pFlippedVertical;
	}

	public void setBlendFunction(final int pSource, final int pDestination) {
		mBlendFunctionSource = pSource;
		mBlendFunctionDestination = pDestination;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[][] corners = getSceneCorners();
		boolean positive = false;
		boolean negative = false;
		for (int i = 0; i < 4; i++) {
			final float[] a = corners[i];
			final float[] b = corners[(i + 1) % 4];
			final float cross = (b[0] - a[0]) * (pY - a[1]) - (b[1] - a[1]) * (pX - a[0]);
			positive |= cross > 0;
			negative |= cross < 0;
		}
		return !(positive && negative);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] origin = convertLocalToSceneCoordinates(0, 0);
		final float[] unitX = convertLocalToSceneCoordinates(1, 0);
		final float[] unitY = convertLocalToSceneCoordinates(0, 1);
		final float ax = unitX[0] - origin[0], ay = unitX[1] - origin[1];
		final float bx = unitY[0] - origin[0], by = unitY[1] - origin[1];
		final float dx = pX - origin[0], dy = pY - origin[1];
		final float determinant = ax * by - ay * bx;
		return new float[] { (dx * by - dy * bx) / determinant, (ax * dy - ay * dx) / determinant };
	}

	/** Whether the two rectangles overlap on the scene: no side of either separates them. */
	public boolean collidesWith(final Sprite pOther) {
		final float[][] mine = getSceneCorners();
		final float[][] others = pOther.getSceneCorners();
		return !hasSeparatingSide(mine, others) && !hasSeparatingSide(others, mine);
	}

	private static boolean hasSeparatingSide(final float[][] pCorners, final float[][] pOthers) {
		for (int i = 0; i < 2; i++) {
			final float axisX = pCorners[i][1] - pCorners[i + 1][1];
			final float axisY = pCorners[i + 1][0] - pCorners[i][0];
			if (axisX == 0 && axisY == 0) {
				// A side scaled to nothing separates nothing; the other side's axis still counts.
				continue;
			}
			float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
			float otherMin = Float.MAX_VALUE, otherMax = -Float.MAX_VALUE;
			for (int j = 0; j < 4; j++) {
				final float projection = pCorners[j][0] * axisX + pCorners[j][1] * axisY;
				min = Math.min(min, projection);
				max = Math.max(max, projection);
				final float otherProjection = pOthers[j][0] * axisX + pOthers[j][1] * axisY;
				otherMin = Math.min(otherMin, otherProjection);
				otherMax = Math.max(otherMax, otherProjection);
			}
			if (max < otherMin || otherMax < min) {
				return true;
			}
		}
		return false;
	}
}
