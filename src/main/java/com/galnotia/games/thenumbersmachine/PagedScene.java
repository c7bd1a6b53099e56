/*
 * Lays out a grid of page sprites once, then shows them a page at a time with previous, next and
 * home navigation buttons. onEnterScene builds the sprites from the first one's size, stores them
 * with the effect-pool buttons as the scene's items, then calls showPage(0) and
 * updateNavigationButtons. A previous or next click sets pager.isHidden as a direction flag and
 * starts the pager animation with this scene; a then moves one page that way through
 * updateNavigation. pause saves the page so resolvePage can restore it once on return.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonSpec;
import com.galnotia.games.library.scene.Pausable;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.scene.SceneItem;

abstract class PagedScene extends EffectScene implements Pausable, org.andengine.c.a.j, org.andengine.c.d.e {

	private final FloatingSprite pager;
	/**
	 * 1-based current page, written only through setPage.
	 */
	private int page;
	/**
	 * -1 means no saved page; otherwise the page to restore on the next resolvePage(0, ...).
	 */
	private int pendingPage = -1;
	/**
	 * Null until the first onEnterScene; its length is the number of slots per page.
	 */
	private org.andengine.c.e.c[] pageSprites = null;

	PagedScene(GameResources manager, LayerType parentLayer, SceneChangeListener listener) {
		super(manager, parentLayer, listener);

		pager = new FloatingSprite(this);
		b(pager);
	}

	static void animateIn(ScalableElement e) {
		e.al();
		CurrentYear.tintDimmed((com.galnotia.games.library.widget.WidgetButton) e);
		e.a(new org.andengine.c.a.q(1.0f, e.getIconScale(), e.getPaddingScale()));
	}

	static void animateSlide(ScalableElement e) {
		e.al();
		CurrentYear.tintWhite((com.galnotia.games.library.widget.WidgetButton) e);
		// After al(), runs r of two q steps of 0.125f each, from padding scale to text scale and
		// back.
		e.a(new org.andengine.c.a.r(new org.andengine.c.a.q(0.125f, e.getPaddingScale(), e.getTextScale()), new org.andengine.c.a.q(0.125f, e.getTextScale(), e.getPaddingScale())));
	}

	static void animatePulse(ScalableElement e) {
		CurrentYear.tintAndRefresh((com.galnotia.games.library.widget.WidgetButton) e);
		// The same padding-to-text-to-padding pair at 0.5f per step, wrapped in
		// org.andengine.c.a.l; unlike the other helpers it does not call al() first.
		e.a(new org.andengine.c.a.l(new org.andengine.c.a.r(new org.andengine.c.a.q(0.5f, e.getPaddingScale(), e.getTextScale()), new org.andengine.c.a.q(0.5f, e.getTextScale(), e.getPaddingScale()))));
	}

	static void animateOut(ScalableElement e) {
		CurrentYear.tintWhite((com.galnotia.games.library.widget.WidgetButton) e);
		e.al();
		e.k(e.getPaddingScale());
	}

	/**
	 * Both buttons go through the parent's b and get b(false) before showPage, and the checks
	 * after it read page as showPage leaves it: previous gets b(true) and a touch area unless on
	 * page 1, next unless on the last page.
	 */
	private void updateNavigation(int oldPage) {

		com.galnotia.games.library.widget.WidgetButton previous = findItemByType(NavigationBarButton.NAVIGATION_BAR_PREVIOUS);
		com.galnotia.games.library.widget.WidgetButton next = findItemByType(NavigationBarButton.NAVIGATION_BAR_NEXT);

		((GameResources) getParentScene()).b((org.andengine.c.d.d) previous);
		((GameResources) getParentScene()).b((org.andengine.c.d.d) next);

		previous.b(false);
		next.b(false);

		showPage(oldPage);

		if (this.page != 1) {
			previous.b(true);
			((GameResources) getParentScene()).registerTouchArea((org.andengine.c.d.d) previous);
		}

		if (this.page != this.getPageCount()) {
			next.b(true);
			((GameResources) getParentScene()).registerTouchArea((org.andengine.c.d.d) next);
		}
	}


	@Override
	public final void pause() {
		this.pendingPage = this.page;
	}

	protected abstract ButtonSpec getNavigationKey();


	final int getPage() {
		return this.page;
	}

	/**
	 * 0 asks for a page to be chosen: a saved pendingPage wins and is cleared, else the page
	 * holding index, e.g. index 13 with 6 per page gives 13 / 6 + 1 = 3. Before pageSprites exists
	 * the per-page count is 0, the division throws and page 1 is used. Any nonzero newPage is
	 * returned unchanged.
	 */
	protected final int resolvePage(int newPage, int index) {
		if (newPage == 0) {
			if (pendingPage == -1) {
				try {
					newPage = (index / getItemsPerPage()) + 1;
				} catch (Exception e) {
					newPage = 1;
				}
			}
			else {
				newPage = pendingPage;
				pendingPage = -1;
			}
		}

		return newPage;
	}

	@Override
	final org.andengine.c.e.c findEntityById(int pIndex) {
		// Tries this scene's i(pIndex) first and the pager's, where the page sprites are attached,
		// when that returns null.
		org.andengine.c.e.c child = (org.andengine.c.e.c) i(pIndex);

		return (child != null) ? child : (org.andengine.c.e.c) pager.i(pIndex);
	}

	@Override
	public void onClick(com.galnotia.games.library.widget.WidgetButton b, float x, float y, boolean mouseEvent) {
		((GameResources) getParentScene()).playSounds(GameEffect.CLICK);

		// The click sound plays for every button before the branch; an unrecognised spec does
		// nothing more.
		if (b.getSpec() == NavigationBarButton.NAVIGATION_BAR_HOME) {
			((GameResources) getParentScene()).switchToChild(LayerType.MAIN_LAYER);
		}
		else if (b.getSpec() == NavigationBarButton.NAVIGATION_BAR_PREVIOUS) {
			// isHidden false marks a move back and true a move forward; a reads it to decide the
			// direction.
			pager.isHidden = false;
			pager.animateIn(this);
		}
		else if (b.getSpec() == NavigationBarButton.NAVIGATION_BAR_NEXT) {
			pager.isHidden = true;
			pager.animateIn(this);
		}
		else if (b.getSpec() == this.getNavigationKey()) {
			onLeaveScene(b);
		}
	}

	@Override
	protected void onEnterScene(SceneItem item) {
		super.onEnterScene(item);

		// The grid is built once; later entries reuse the sprites and only refresh the page and
		// buttons.
		if (pageSprites == null) {
			final float spacingX = getSpacing() * DataPack.DATA01.getProgress();
			final float spacingY = 10 * DataPack.DATA01.getProgress();
			final float itemTop = getTopOffset();
			final float width = getScreenWidth();
			final float itemLeft = getBottomOffset();

			int l, c;
			float columnWidth;
			float rowHeight;

			org.andengine.c.e.c ny = createPageSprite(1);

			// Column and row counts are rounded from the space per sprite plus gap; e.g. width
			// 800, spacingX 20 and m_() 140 give 800 / 160 = 5 columns, and the leftover gap is
			// (800 - 700) / 6 ≈ 16.7.
			c = Math.round(width / (spacingX + ny.m_()));
			l = Math.round(itemTop / (spacingY + ny.n_()));

			columnWidth = (width - (c * ny.m_())) / (c + 1);
			rowHeight = (itemTop - (l * ny.n_())) / (l + 1);

			int index;
			pageSprites = createPageSprites(c * l);

			// cC runs 1 to c across a row and cL counts rows; the first sprite, made for
			// measuring, fills slot 0 and each next one is created with index i + 2, so sprites
			// get indexes 1 to c * l and none is made past the last slot.
			for (int i = 0, cC = 0, cL = 1; i < pageSprites.length; i++) {
				if (++cC > c) {
					cC = 1;
					cL++;
				}

				pageSprites[i] = ny;
				// x starts at 1.7 column gaps and steps by m_() plus half a gap; y starts at two
				// row gaps plus itemLeft and steps by n_() plus half a row gap.
				ny.c(1.7f * columnWidth + (cC - 1) * (ny.m_() + (columnWidth / 2f)), 2f * rowHeight + itemLeft + (cL - 1) * (ny.n_() + (rowHeight / 2f)));

				pager.b(ny);

				if (i < (pageSprites.length - 1)) {
					ny = createPageSprite(i + 2);
				}
			}


			// Items are the page sprites followed by the effect pool's buttons; each sprite must
			// be a WidgetButton or the cast throws.
			com.galnotia.games.library.widget.WidgetButton[] btns = new com.galnotia.games.library.widget.WidgetButton[pageSprites.length + (index = getEffectPool().getButtons().length)];
			for (int i = 0; i < pageSprites.length; i++) {
				btns[i] = (com.galnotia.games.library.widget.WidgetButton) pageSprites[i];
			}
			for (int i = 0; i < index; i++) {
				btns[pageSprites.length + i] = this.getEffectPool().getButtons()[i];
			}
			this.setItems(btns);
		}

		this.showPage(0);
		updateNavigationButtons();
	}

	@Override
	public final void a(org.andengine.e.h.f pModifier, Object pItem) {
		// isHidden true moves to the next page and false to the previous one; either way the pager
		// is placed at top and animateOut runs after the page change.
		if (pager.isHidden) {
			updateNavigation(this.page + 1);
			pager.placeAtTop();
		}
		else {
			updateNavigation(this.page - 1);
			pager.placeAtTop();
		}

		pager.animateOut();
	}

	@Override
	public final void b(org.andengine.e.h.f pModifier, Object pItem) {

	}

	@Override
	public void onChildEntered(com.galnotia.games.library.scene.SceneItem entering) {
		// The pager reset and the super call happen only when entering is null or has music;
		// otherwise nothing happens here.
		if (entering == null || entering.hasMusic()) {
			pager.placeAtTop();
			pager.animateOut();

			super.onChildEntered(entering);
		}
	}

	protected abstract void onLeaveScene(com.galnotia.games.library.widget.WidgetButton b);

	protected abstract org.andengine.c.e.c createPageSprite(int index);

	protected abstract org.andengine.c.e.c[] createPageSprites(int count);

	/**
	 * First 1-based item number on a page: page 3 with 6 per page gives 6 * 2 + 1 = 13.
	 */
	protected final int getFirstItemIndex(int page) {
		return (getItemsPerPage() * (page - 1)) + 1;
	}

	protected abstract int getItemCount();


	final void setPage(int page) {
		this.page = page;
	}

	abstract void showPage(int offset);

	final org.andengine.c.e.c[] getPageSprites() {
		return pageSprites;
	}

	private int getItemsPerPage() {
		return pageSprites != null ? pageSprites.length : 0;
	}

	abstract int getSpacing();



	protected final void updateNavigationButtons() {
		com.galnotia.games.library.widget.WidgetButton previous = findItemByType(NavigationBarButton.NAVIGATION_BAR_PREVIOUS);
		com.galnotia.games.library.widget.WidgetButton next = findItemByType(NavigationBarButton.NAVIGATION_BAR_NEXT);
		// Does nothing unless both navigation buttons exist.
		if ((previous != null) && (next != null)) {

			if (this.isNavigationHidden()) {
				previous.b(false);
				next.b(false);
			}
			else {
				// Same page rule as updateNavigation, but touch areas are registered only for
				// buttons whose i() is true afterwards.
				previous.b(this.page != 1);
				next.b(this.page != getPageCount());

				if (previous.i()) {
					((GameResources) getParentScene()).registerTouchArea((org.andengine.c.d.d) previous);
				}
				if (next.i()) {
					((GameResources) getParentScene()).registerTouchArea((org.andengine.c.d.d) next);
				}
			}
		}
	}

	protected int getPageCount() {
		int c = getItemCount();
		int p = getItemsPerPage();

		// Ceiling division: 13 items at 6 per page give 2 full pages plus 1, so 3; 0 items give 0.
		// Needs pageSprites built, since the per-page count is 0 before that.
		return (c % p) > 0 ? (c / p) + 1 : (c / p);
	}

	protected abstract boolean isNavigationHidden();

}
