/*
 * Builds an abstract machine button that carries a text label as a child and changes that label
 * with each button state. The constructor creates the label through the overridable createLabel,
 * sets its first text from the spec's first text id, then attaches it. The state methods touch the
 * label first and then defer to MachineOverlay for the button's own tinting.
 */
package com.galnotia.games.thenumbersmachine;

import org.andengine.c.g.b_2;
import org.andengine.opengl.a.a_2;

abstract class LabeledMachineButton extends MachineOverlay {

	protected final b_2 label;

	LabeledMachineButton(MenuSceneBase owner, a_2 vertices, DataHolder spec) {
		super(owner, spec);
		// The label must exist before setText, which measures it against the button, and it is
		// attached only after its text and placement are set.
		label = createLabel(owner, vertices, spec);
		label.k(0.95f);
		this.setText(owner.getMachine().getString(spec.getTextIds()[0]));
		this.b(label);
	}

	/**
	 * Subclasses may override this to build a different label; the default starts with empty text
	 * and passes measureLongestText of the spec.
	 */
	protected b_2 createLabel(MenuSceneBase owner, a_2 vertices, DataHolder spec) {
		return new b_2(0, 0, vertices, "", com.galnotia.games.library.widget.WidgetUtils.measureLongestText(owner.getMachine(), spec), owner.getMachine().getEngine().f());
	}

	public void setText(String text) {
		this.label.a(text);
		// Places the label at half the difference between this button's and the label's o_() and
		// p_(), minus 9% of p_() on x and minus twice the DATA01 progress on y; e.g. o_() 200,
		// label o_() 120 and p_() 60 give x = 40 - 5.4 = 34.6.
		this.label.c(((o_() - label.o_()) / 2f) - (p_() * 0.09f), ((p_() - label.p_()) / 2f) - (2 * DataPack.DATA01.getProgress()));
	}

	@Override
	protected void showNormal() {
		// label is still null while the superclass constructor runs, so a state call from there
		// only reaches the superclass; the values passed to a_ are 1.0 normal, 0.85 pressed, 0.95
		// selected and 0.40 disabled.
		if (label != null) label.a_(1.0f);
		super.showNormal();
	}

	@Override
	protected void showPressed() {
		if (label != null) label.a_(0.85F);
		super.showPressed();
	}

	@Override
	protected void showSelected() {
		if (label != null) label.a_(0.95F);
		super.showSelected();
	}

	@Override
	protected void showDisabled() {
		if (label != null) label.a_(0.40F);
		super.showDisabled();
	}

}
