package org.andengine.opengl.vbo;

/**
 * Stand-in for the AndEngine engine (no registry serves it): with no OpenGL there are no vertex
 * buffers to manage; the engine hands this on to what it creates.
 */
public class VertexBufferObjectManager {
}
