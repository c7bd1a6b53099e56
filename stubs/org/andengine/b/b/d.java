// Stand-in for the engine's IUpdateHandler (renamed AndEngine GLES2): called on each engine update.
package org.andengine.b.b;

public interface d {

	void onUpdate(float seconds);
}
