// Stand-in for the engine's VertexBufferObjectManager (renamed AndEngine GLES2): an opaque token.
package org.andengine.opengl.d;

public class e {
}
