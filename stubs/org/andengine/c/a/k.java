// Stand-in for the engine's IEntityModifierMatcher (renamed AndEngine GLES2).
package org.andengine.c.a;

public interface k {

	boolean a(Object modifier);
}
