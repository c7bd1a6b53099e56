// Stand-in for a particle initializer without values (renamed AndEngine GLES2): no particles are made.
package org.andengine.c.b.b;

public class j implements h {
}
