// Stand-in for the engine's SoundReleasedException (renamed AndEngine GLES2).
package org.andengine.a.c.a;

public class b extends RuntimeException {

	public b() {
		super("the sound was released");
	}
}
