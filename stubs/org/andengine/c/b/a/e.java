// Stand-in for the engine's IParticleEmitter (renamed AndEngine GLES2).
package org.andengine.c.b.a;

public interface e {
}
