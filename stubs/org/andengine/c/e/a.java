// Stand-in for the engine's IAreaShape (renamed AndEngine GLES2).
package org.andengine.c.e;

public interface a extends org.andengine.c.c_2, org.andengine.c.d.d {

	float m_();

	float n_();

	float o_();

	float p_();
}
