package com.galnotia.games.thenumbersmachine;

final class DialogLayoutListener implements org.andengine.b.b.c.a {
	final GameDialogScene dialog;

	DialogLayoutListener(GameDialogScene iDialog) {
		dialog = iDialog;
	}

	@Override
	public final void a(final org.andengine.b.b.c.b pLayouter) {
		// The order matters: the timer (which resets itself) is dropped, then the dialog is centred
		// and scaled. The dialog is made visible last so it never shows before layout.
		dialog.unregisterUpdateHandler(pLayouter);
		dialog.setPosition(dialog.footerHeight, dialog.bottomHeight);
		dialog.setScale(1f);
		dialog.runInBackground();
		//Display Dialog
		dialog.setVisible(true);
	}
}
