// Stand-in for the engine's ITouchAreaMatcher (renamed AndEngine GLES2).
package org.andengine.c.d;

public interface e {

	boolean a(Object area);
}
