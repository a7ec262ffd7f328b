package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a plain entity that keeps its
 * emitter, rates, initializers and modifiers, and spawns no particles.
 */
public class SpriteParticleSystem extends Entity {
	private final CircleOutlineParticleEmitter mEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer<Sprite>> mInitializers = new ArrayList<IParticleInitializer<Sprite>>();

	public SpriteParticleSystem(final float pX, final float pY,
			final CircleOutlineParticleEmitter pEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum,
			final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		// Stores its arguments and never creates a particle; AndEngine's system spawns particles
		// from the emitter at a rate between the two limits, up to the maximum.
		super(pX, pY, 0, 0);
		mEmitter = pEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(final IParticleInitializer<Sprite> pInitializer) {
		mInitializers.add(pInitializer);
	}

	public void addParticleModifier(final IParticleModifier<Sprite> pModifier) {
		mInitializers.add(pModifier);
	}
}
