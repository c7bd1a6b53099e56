// Stand-in for the engine's IUpdateHandler under its plain name (AndEngine GLES2).
package org.andengine.engine.handler;

/**
 * Lacks AndEngine's reset method.
 */
public interface IUpdateHandler {

	void onUpdate(float seconds);
}
