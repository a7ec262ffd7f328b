package com.example.savethemouse.physics;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepPhysicsWorld extends PhysicsWorld {
    // ===========================================================
    // Constants
    // ===========================================================

    /**
     * The default amount of steps the physics world should run per second.
     */
    public static final int STEPSPERSECOND_DEFAULT = 60;

    // ===========================================================
    // Fields
    // ===========================================================

    /**
     * fixed-length steps per second -> this determines the length of a single
     * step
     */
    private final float mStepLength;

    // ===========================================================
    // Constructors
    // ===========================================================

    /**
     * Constructor to specify initial gravity.
     * 
     * @param pStepsPerSecond
     *            The number of steps the physics world should perform per second.
     * @param pGravity
     *            the gravity in m/s^2 for the initial gravity.
     * @param pAllowSleep
     *            Enable/Disable the possibility for bodies to fall asleep
     *            automatically.
     */
    public MaxStepPhysicsWorld(final int pStepsPerSecond,
            final Vector2 pGravity, final boolean pAllowSleep) {
        super(pGravity, pAllowSleep);
        // pStepsPerSecond must be positive. 60 gives a step length of about 0.0167 s. 0 gives
        // Infinity, and then the cap below never applies.
        this.mStepLength = 1f / pStepsPerSecond;
    }

    /**
     * Constructor
     * 
     * @param pStepsPerSecond
     *            The number of steps the physics world should perform per second.
     * @param pGravity
     *            the gravity in m/s^2 for the initial gravity.
     * @param pAllowSleep
     *            Enable/Disable the possibility for bodies to fall asleep
     *            automatically.
     * @param pVelocityIterations
     *            For the velocity constraint solver.
     * @param pPositionIterations
     *            For the position constraint solver.
     */
    public MaxStepPhysicsWorld(final int pStepsPerSecond,
            final Vector2 pGravity, final boolean pAllowSleep,
            final int pVelocityIterations, final int pPositionIterations) {
        super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
        this.mStepLength = 1f / pStepsPerSecond;
    }

    // ===========================================================
    // Methods
    // ===========================================================
    @Override
    public void onUpdate(final float pSecondsElapsed) {
        // take pSecondsElapsed as default length for a single world step
        float worldStepLength = pSecondsElapsed;
        // Frames shorter than one step pass through unchanged. Longer frames are cut to one step,
        // so a 0.05 s frame at 60 steps per second advances only about 0.0167 s.
        if (pSecondsElapsed >= this.mStepLength) {
            // cap a single world step at the fixed step length
            worldStepLength = this.mStepLength;
        } 
        
        // Queued runnables run before the step, so bodies they create or destroy take part in it.
        this.mRunnableHandler.onUpdate(pSecondsElapsed);
        
        // The world advances 1.25 times the chosen length: about 0.0208 s for a capped frame at 60
        // steps per second.
        this.mWorld.step(worldStepLength * 1.25f, this.mVelocityIterations,
                this.mPositionIterations);
        // Connectors update after the step, so shapes follow the new body positions.
        this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
    }

}
