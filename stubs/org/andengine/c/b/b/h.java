// Stand-in for the engine's IParticleInitializer (renamed AndEngine GLES2).
package org.andengine.c.b.b;

public interface h {
}
