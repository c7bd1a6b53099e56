// Stand-in for the engine's ITiledTextureRegion (renamed AndEngine GLES2).
package org.andengine.opengl.c.c;

public interface c extends b {
}
