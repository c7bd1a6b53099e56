// Stand-in for the engine's IParticleModifier (renamed AndEngine GLES2).
package org.andengine.c.b.c;

public interface j {
}
