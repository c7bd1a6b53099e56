// Stand-in for the engine's IEntity (renamed AndEngine GLES2): the members the game calls through it.
package org.andengine.c;

public interface c_2 {

	void b(c_2 child);

	boolean ah();

	c_2 U();

	c_2 getParent();

	int af();

	c_2 j(int index);

	c_2 i(int tag);

	c_2 a(e_2 matcher);

	int V();

	void g(int tag);

	void h(int zIndex);

	void setZIndex(int zIndex);

	void d(boolean visible);

	boolean S();

	void setVisible(boolean visible);

	boolean isVisible();

	void b(boolean flag);

	boolean i();

	void c(float x, float y);

	void d(float centerX, float centerY);

	float A();

	float B();

	void f(float rotation);

	float X();

	void k(float scale);

	float Y();

	void a_(float alpha);

	void a(org.andengine.e.d.a color);

	void a(float red, float green, float blue);

	void setColor(org.andengine.e.d.a color);

	void setColor(float red, float green, float blue);

	void a(org.andengine.c.a.i modifier);

	void al();

	float[] f(float x, float y);
}
