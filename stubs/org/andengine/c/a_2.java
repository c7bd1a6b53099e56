// Stand-in for the engine's Entity (renamed AndEngine GLES2): a node of the scene tree that keeps its
// state, children, entity modifiers and update handlers, and advances them on each engine update.
// Nothing is drawn.
package org.andengine.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 implements c_2 {

	private float posX;
	private float posY;
	private float rotation;
	private float scaleX = 1;
	private float scaleY = 1;
	protected float rotationCenterX;
	protected float rotationCenterY;
	protected float scaleCenterX;
	protected float scaleCenterY;
	private float red = 1;
	private float green = 1;
	private float blue = 1;
	private float alpha = 1;
	private boolean visible = true;
	private boolean childrenFlag = true;
	private boolean culling;
	private int tag = Integer.MIN_VALUE;
	private int zIndex;
	private Object userData;
	private a_2 parent;
	private final List<a_2> children = new ArrayList<>();
	private final List<org.andengine.c.a.i> modifiers = new ArrayList<>();
	private final List<Object> handlers = new ArrayList<>();

	public a_2() {
	}

	public a_2(final float pX, final float pY) {
		posX = pX;
		posY = pY;
	}

	// --- tree ---

	@Override
	public void b(final c_2 child) {
		final a_2 entity = (a_2) child;
		// AndEngine throws an IllegalStateException when the child already has a parent. This stub
		// only logs a warning, then detaches the child from its old parent and attaches it here.
		if (entity.parent != null) {
			android.util.Log.w("Entity", entity.getClass().getSimpleName() + " already has a parent: "
					+ entity.parent.getClass().getSimpleName() + "; it moves to " + getClass().getSimpleName());
			entity.parent.children.remove(entity);
		}
		children.add(entity);
		entity.parent = this;
	}

	public void attachChild(final c_2 child) {
		b(child);
	}

	public void add(final c_2 child) {
		b(child);
	}

	public boolean c(final c_2 child) {
		final a_2 entity = (a_2) child;
		if (children.remove(entity)) {
			entity.parent = null;
			return true;
		}
		return false;
	}

	@Override
	public boolean ah() {
		return parent != null && parent.c(this);
	}

	public void ai() {
		for (final a_2 child : children) {
			child.parent = null;
		}
		children.clear();
	}

	/** Whether it has a parent. */
	public boolean T() {
		return parent != null;
	}

	@Override
	public c_2 U() {
		return parent;
	}

	@Override
	public c_2 getParent() {
		return parent;
	}

	@Override
	public int af() {
		return children.size();
	}

	@Override
	public c_2 j(final int index) {
		return children.get(index);
	}

	/** The first child. */
	public c_2 ag() {
		return children.isEmpty() ? null : children.get(0);
	}

	@Override
	public c_2 i(final int tag) {
		for (final a_2 child : children) {
			if (child.tag == tag) {
				return child;
			}
		}
		return null;
	}

	@Override
	public c_2 a(final e_2 matcher) {
		for (final a_2 child : children) {
			if (matcher.a(child)) {
				return child;
			}
		}
		return null;
	}

	@Override
	public int V() {
		return tag;
	}

	@Override
	public void g(final int pTag) {
		tag = pTag;
	}

	@Override
	public void h(final int pZIndex) {
		zIndex = pZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		h(pZIndex);
	}

	public void aj() {
		// stable: equal z-indexes keep their attach order
		Collections.sort(children, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
	}

	public void c(final Object data) {
		userData = data;
	}

	public Object aq() {
		return userData;
	}

	// --- visibility and flags ---

	@Override
	public void d(final boolean pVisible) {
		visible = pVisible;
	}

	@Override
	public boolean S() {
		return visible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		d(pVisible);
	}

	@Override
	public boolean isVisible() {
		return S();
	}

	@Override
	public void b(final boolean flag) {
		childrenFlag = flag;
	}

	@Override
	public boolean i() {
		return childrenFlag;
	}

	/** Turns culling (not drawing when out of sight) on or off; nothing is drawn here. */
	public void a(final boolean pCulling) {
		culling = pCulling;
	}

	// --- position, rotation, scale ---

	@Override
	public void c(final float pX, final float pY) {
		posX = pX;
		posY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		c(pX, pY);
	}

	public void d(final float pX) {
		posX = pX;
	}

	public void setX(final float pX) {
		d(pX);
	}

	public void e(final float pY) {
		posY = pY;
	}

	public void setY(final float pY) {
		e(pY);
	}

	@Override
	public float A() {
		return posX;
	}

	@Override
	public float B() {
		return posY;
	}

	public float getX() {
		return A();
	}

	public float getY() {
		return B();
	}

	@Override
	public void f(final float pRotation) {
		rotation = pRotation;
	}

	public void setRotation(final float pRotation) {
		f(pRotation);
	}

	@Override
	public float X() {
		return rotation;
	}

	@Override
	public void d(final float centerX, final float centerY) {
		rotationCenterX = centerX;
		rotationCenterY = centerY;
		scaleCenterX = centerX;
		scaleCenterY = centerY;
	}

	public void setRotationCenter(final float centerX, final float centerY) {
		rotationCenterX = centerX;
		rotationCenterY = centerY;
	}

	public void l(final float centerX) {
		rotationCenterX = centerX;
	}

	public void m(final float centerY) {
		rotationCenterY = centerY;
	}

	public void n(final float centerX) {
		scaleCenterX = centerX;
	}

	public void g(final float centerY) {
		scaleCenterY = centerY;
	}

	/** Sets the rotation and scale centres' y. */
	public void h(final float centerY) {
		rotationCenterY = centerY;
		scaleCenterY = centerY;
	}

	@Override
	public void k(final float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScale(final float scale) {
		k(scale);
	}

	public void i(final float pScaleX) {
		scaleX = pScaleX;
	}

	public void j(final float pScaleY) {
		scaleY = pScaleY;
	}

	@Override
	public float Y() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getScale() {
		return Y();
	}

	// --- colour and alpha ---

	@Override
	public void a_(final float pAlpha) {
		alpha = pAlpha;
	}

	public void setAlpha(final float pAlpha) {
		a_(pAlpha);
	}

	public float ad() {
		return alpha;
	}

	public float getAlpha() {
		return ad();
	}

	@Override
	public void a(final org.andengine.e.d.a color) {
		a(color.a(), color.b(), color.c());
		a_(color.d());
	}

	@Override
	public void a(final float pRed, final float pGreen, final float pBlue) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
	}

	@Override
	public void setColor(final org.andengine.e.d.a color) {
		a(color);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		a(pRed, pGreen, pBlue);
	}

	// --- entity modifiers ---

	@Override
	public void a(final org.andengine.c.a.i modifier) {
		modifiers.add(modifier);
	}

	public void registerEntityModifier(final org.andengine.c.a.i modifier) {
		a(modifier);
	}

	@Override
	public void al() {
		modifiers.clear();
	}

	public boolean a(final org.andengine.c.a.k matcher) {
		return modifiers.removeIf(matcher::a);
	}

	// --- update handlers ---

	public void a(final org.andengine.b.b.d handler) {
		handlers.add(handler);
	}

	public void b(final org.andengine.b.b.d handler) {
		handlers.remove(handler);
	}

	public void registerUpdateHandler(final org.andengine.b.b.d handler) {
		a(handler);
	}

	public void unregisterUpdateHandler(final org.andengine.b.b.d handler) {
		b(handler);
	}

	public void registerUpdateHandler(final org.andengine.engine.handler.IUpdateHandler handler) {
		handlers.add(handler);
	}

	public void unregisterUpdateHandler(final org.andengine.engine.handler.IUpdateHandler handler) {
		handlers.remove(handler);
	}

	/** Unregisters all the update handlers. */
	public void ak() {
		handlers.clear();
	}

	// --- coordinates ---

	@Override
	public float[] f(final float pX, final float pY) {
		final float[] point = {pX, pY};
		for (a_2 entity = this; entity != null; entity = entity.parent) {
			entity.toParent(point);
		}
		return point;
	}

	/** Scene coordinates of a point to this entity's own coordinates. */
	public float[] toLocal(final float pX, final float pY) {
		final List<a_2> chain = new ArrayList<>();
		for (a_2 entity = this; entity != null; entity = entity.parent) {
			chain.add(0, entity);
		}
		final float[] point = {pX, pY};
		for (final a_2 entity : chain) {
			entity.fromParent(point);
		}
		return point;
	}

	private void toParent(final float[] p) {
		float px = (p[0] - scaleCenterX) * scaleX + scaleCenterX;
		float py = (p[1] - scaleCenterY) * scaleY + scaleCenterY;
		if (rotation != 0) {
			final double rad = Math.toRadians(rotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dx = px - rotationCenterX;
			final float dy = py - rotationCenterY;
			px = rotationCenterX + dx * cos - dy * sin;
			py = rotationCenterY + dx * sin + dy * cos;
		}
		p[0] = px + posX;
		p[1] = py + posY;
	}

	private void fromParent(final float[] p) {
		float px = p[0] - posX;
		float py = p[1] - posY;
		if (rotation != 0) {
			final double rad = Math.toRadians(-rotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dx = px - rotationCenterX;
			final float dy = py - rotationCenterY;
			px = rotationCenterX + dx * cos - dy * sin;
			py = rotationCenterY + dx * sin + dy * cos;
		}
		p[0] = scaleX == 0 ? scaleCenterX : (px - scaleCenterX) / scaleX + scaleCenterX;
		p[1] = scaleY == 0 ? scaleCenterY : (py - scaleCenterY) / scaleY + scaleCenterY;
	}

	// --- engine update ---

	/** Called by the engine each frame: advances the modifiers, the handlers and the children. */
	public void onUpdate(final float seconds) {
		for (final org.andengine.c.a.i modifier : new ArrayList<>(modifiers)) {
			if (!modifiers.contains(modifier)) {
				continue;
			}
			modifier.onUpdate(seconds, this);
			if (modifier.isFinished()) {
				modifiers.remove(modifier);
			}
		}
		for (final Object handler : new ArrayList<>(handlers)) {
			if (!handlers.contains(handler)) {
				continue;
			}
			if (handler instanceof org.andengine.b.b.d) {
				((org.andengine.b.b.d) handler).onUpdate(seconds);
			} else {
				((org.andengine.engine.handler.IUpdateHandler) handler).onUpdate(seconds);
			}
		}
		for (final a_2 child : new ArrayList<>(children)) {
			if (child.parent == this) {
				child.onUpdate(seconds);
			}
		}
	}
}
