// Stand-in for the engine's IEntityMatcher (renamed AndEngine GLES2).
package org.andengine.c;

public interface e_2 {

	boolean a(Object entity);
}
