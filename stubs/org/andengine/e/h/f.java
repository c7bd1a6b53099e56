// Stand-in for the engine's IModifier (renamed AndEngine GLES2).
package org.andengine.e.h;

public interface f<T> {

	/** The duration in seconds. */
	float c();

	/** Adds a listener (an IEntityModifierListener) that is told of the start and the finish. */
	void a(Object listener);

	/** Removes a listener added with a(Object). */
	void b(Object listener);

	/** Starts over: the next update begins the modifier again. */
	void d();

	/** Advances by the given seconds on the item; returns the seconds used. */
	float onUpdate(float seconds, T item);

	boolean isFinished();
}
