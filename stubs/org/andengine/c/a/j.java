// Stand-in for the engine's IEntityModifierListener (renamed AndEngine GLES2).
package org.andengine.c.a;

public interface j {

	/** The modifier finished on the item. */
	void a(org.andengine.e.h.f modifier, Object item);

	/** The modifier started on the item. */
	void b(org.andengine.e.h.f modifier, Object item);
}
