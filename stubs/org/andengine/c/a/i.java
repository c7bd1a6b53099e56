// Stand-in for the engine's IEntityModifier (renamed AndEngine GLES2).
package org.andengine.c.a;

public interface i extends org.andengine.e.h.f<org.andengine.c.c_2> {
}
