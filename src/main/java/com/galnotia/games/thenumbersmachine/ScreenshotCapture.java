/*
 * Captures the render surface to a file in the external cache and then shares it. The constructor
 * itself starts the capture, so creating the object is all a caller does. Success shares the image
 * with the title and text through a(), and failure shares the text alone.
 */
package com.galnotia.games.thenumbersmachine;

import java.io.File;

final class ScreenshotCapture implements org.andengine.c.h.e {
	private final File file;
	private final ShareType callback;
	private final String title;
	private final String text;
	private final TheNumbersMachine activity;

	public ScreenshotCapture(final TheNumbersMachine activity, final String fileName, final String title, final String text, final ShareType callback) {
		this.activity = activity;
		this.title = title;
		this.text = text;
		this.callback = callback;
		file = new File(this.activity.getExternalCacheDir(), fileName);

		final int renderWidth = this.activity.getRenderSurfaceView().getWidth();
		final int renderHeight = this.activity.getRenderSurfaceView().getHeight();
		// Starts the capture at the current render surface size, with this object receiving the
		// result.
		this.activity.sceneManager.getTouchHandler().a(renderWidth, renderHeight, file.getAbsolutePath(), this);
	}

	@Override
	public final void a() {
		CurrentYear.shareImage(activity, title, text, file, callback);
	}

	@Override
	public final void a(Exception exception) {
		// On failure the share still goes ahead, as text without the image.
		exception.printStackTrace();
		CurrentYear.shareText(activity, title, text, callback);
	}
}
