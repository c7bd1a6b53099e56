/*
 * Runnable that asks the JVM for a garbage collection through System.gc() when run.
 */
package com.galnotia.games.thenumbersmachine;

/**
 * Runnable lançant le ramasse-miettes.
 */
final class GcRunnable implements Runnable {
	final GameDialogScene dialog;

	GcRunnable(GameDialogScene iDialog) {
		dialog = iDialog;
	}

	@Override
	public final void run() {
		System.gc();
	}
}
