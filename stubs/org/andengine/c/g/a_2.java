// Stand-in for the engine's AutoWrap (renamed AndEngine GLES2).
package org.andengine.c.g;

public enum a_2 {
	NONE, WORDS, LETTERS
}
