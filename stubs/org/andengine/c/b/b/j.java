// Stand-in for a particle initializer without values (renamed AndEngine GLES2): keeps its values; no particles are made.
package org.andengine.c.b.b;

public class j implements h {
}
