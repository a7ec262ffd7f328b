/*
 * Builds a sparkle effect: particles spawn on a circle outline of radius 50 around the given
 * point, at a steady 10 per second with at most 100 live. Each has a random drift and spin and
 * fades in over its one-second life.
 */
package com.example.savethemouse.game;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StarParticle extends SpriteParticleSystem {

	private static final int RADIUS = 50;
	private static final int MIN_RATE = 10;
	private static final int MAX_RATE = 10;
	private static final int MAX_PARTICLES = 100;

	public StarParticle(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, new CircleOutlineParticleEmitter(pX, pY, RADIUS),
				MIN_RATE, MAX_RATE, MAX_PARTICLES, pTextureRegion.deepCopy(),
				pVertexBufferObjectManager);
		// X and Y speeds are each drawn from -20 to 50, so the spread leans toward positive x and
		// y.
		addParticleInitializer(new VelocityParticleInitializer<Sprite>(-20.0f,
				50.0f, -20.0f, 50.0f));
		addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f,
				360.0f));
		addParticleModifier(new AlphaParticleModifier<Sprite>(0.0f, 1.0f, 0.0f,
				1.0f));
		// One-second lifetimes at 10 per second keep about 10 alive at once, well under the cap of
		// 100.
		addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.0f));
	}
}
