/*
 * A panel that records a PanelState and, on each change, starts a new org.andengine.c.a.a whose
 * third argument is 0.550 for NORMAL, 0.300 for MINIMIZED and 0.0 for NONE.
 */
package com.galnotia.games.thenumbersmachine;

final class MinimizablePanel extends org.andengine.c.c.b
{
	private PanelState state;
	
	MinimizablePanel(final MachineSceneBase scene)
	{
		super(0.0f, 0.0f, scene.getMachine().B().c(),
							scene.getMachine().B().e(),
							scene.getMachine().ar());
		this.a_(0.0f);
		this.a(org.andengine.e.d.a.b_3);
		this.state = PanelState.NONE;
	}
	
	/**
	 * Unlike show, expand does not call al() first, and it starts from 0.0 instead of the current
	 * ad().
	 */
	final void expand()
	{
		this.state = PanelState.NORMAL;
		this.a(new org.andengine.c.a.a(5.5f, 0.0f, 0.550f, org.andengine.e.h.a.k.a()));
	}
	
	final void hide()
	{
		this.state = PanelState.NONE;
		this.al();
		this.a(new org.andengine.c.a.a(0.125f, 0.550f, 0.0f, org.andengine.e.h.a.k.a()));
	}
	
	final void show()
	{
		this.state = PanelState.NORMAL;
		this.al();
		this.a(new org.andengine.c.a.a(1.1f, this.ad(), 0.550f, org.andengine.e.h.a.k.a()));
	}
	
	final void minimize()
	{
		this.state = PanelState.MINIMIZED;
		this.al();
		this.a(new org.andengine.c.a.a(1.1f, this.ad(), 0.300f, org.andengine.e.h.a.k.a()));
	}
	
	final PanelState getState()
	{
		return this.state;
	}
}
