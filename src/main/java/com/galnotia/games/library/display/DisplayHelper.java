package com.galnotia.games.library.display;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.galnotia.games.library.DeviceConstants;
import com.galnotia.games.library.orientation.ScreenOrientation;
import com.galnotia.games.library.scaling.Dimensions;

import org.andengine.c.e.a;

/**
 * 
 * The display helper provides the screen sizes and the positions of entities on the screen.
 * 
 * 
 */
public final class DisplayHelper implements Dimensions {

	/**
	 * Width and height are captured once at construction and are not updated after rotation or a
	 * window change.
	 */
	private final int width;
	private final int height;
	private final Activity activity;

	public DisplayHelper(final Activity activity) {
		this.activity = activity;
		final DisplayMetrics displayMetrics = new DisplayMetrics();
	    // On API 19 and later, the real metrics include system bars, giving the full physical
	    // display size.
	    if (DeviceConstants.isApi19OrLater) {
	    	this.activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
	    } else {
	    	this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	    }
		this.width = displayMetrics.widthPixels;
		this.height = displayMetrics.heightPixels;
	}

	/**
	 * @param percent Percent of the width (from 0.0f to 100.0f)
	 * 
	 * @return The width regarding the location of the part of screen.
	 * 
	 */
	public float percentWidth(final float percent) {
		// For example, a width of 1080 and a percent of 50 give 540.
		return this.width * percent / 100.0F;
	}

	/**
	 * @param padding Space from the edge of the screen.
	 * @param scale Percent of the width kept from the right edge.
	 * 
	 * @return The position on the X axe regarding the place on the View.
	 * 
	 */
	public float rightAlignedX(final float padding, final float scale) {
		// The x position that leaves padding plus scale percent of the width at the right. For
		// example, 1000 - 20 - 100 = 880 for padding 20 and scale 10.
		return this.width - padding - this.width * scale / 100.0F;
	}

	/**
	 * @param rectangle Rectangle
	 * 
	 * @return The middle x position on the screen of the entity.
	 * 
	 */
	public float centerX(final a rectangle) {
		// The result is negative when the entity is wider than the screen.
		return (this.width - rectangle.m_()) / 2.0F;
	}

	/**
	 * @param rectangle Rectangle
	 * @param offset Percent of the width kept from the right edge.
	 * 
	 * @return The x position of the entity aligned to the right of the screen.
	 * 
	 */
	public float centerXWithOffset(final a rectangle, final float offset) {
		// The entity's width is used as the padding, so its right edge ends offset percent of the
		// width from the screen's right edge.
		return rightAlignedX(rectangle.m_(), offset);
	}

	/**
	 * 
	 * @return The Screen Orientation.
	 * 
	 */
	public ScreenOrientation getOrientation() {
		// This is read live from the configuration, unlike the cached width and height.
		final int currentOrientation = this.activity.getResources().getConfiguration().orientation;
		// Any orientation other than landscape, including undefined, is reported as portrait.
		return currentOrientation == Configuration.ORIENTATION_LANDSCAPE ? ScreenOrientation.LAND : ScreenOrientation.PORT;
	}

	/**
	 * @param percent Required percent of the total screen height.
	 * 
	 * @return The height regarding the location of the part of screen.
	 * 
	 */
	public float percentHeight(final float percent) {
		return this.height * percent / 100.0F;
	}

	/**
	 * @param rectangle Shape to position
	 * 
	 * @return The x position centering an entity in the left half of the screen.
	 * 
	 */
	public float leftX(final a rectangle) {
		return DisplayMath.halfCenterOffset(this.width, rectangle.m_());
	}

	/**
	 * @param rectangle Shape to position
	 * 
	 * @return The y position centering an entity in the first half of the screen height.
	 * 
	 */
	public float topY(final a rectangle) {
		return DisplayMath.halfCenterOffset(this.height, rectangle.n_());
	}

	/**
	 * @param rectangle Shape to position
	 * @param bottomOffset Percent of the height kept from the bottom edge.
	 * 
	 * @return The y position placing the entity at the bottom of the screen.
	 * 
	 */
	public float bottomY(final a rectangle, final float bottomOffset) {
		// Places the entity's bottom edge bottomOffset percent of the height above the screen's
		// bottom edge.
		return this.height - rectangle.n_() - this.height * bottomOffset / 100.0F;
	}

	/**
	 * 
	 * @return If the Orientation of the application is in portrait mode.
	 * 
	 */
	public boolean isPortrait() {
		return getOrientation().equals(ScreenOrientation.PORT);
	}

	/**
	 * @param rectangle Shape to position
	 * 
	 * @return The x position centering an entity in the right half of the screen.
	 * 
	 */
	public float rightX(final a rectangle) {
		return DisplayMath.halfCenterOffsetPlus(this.width, rectangle.m_());
	}

	/**
	 * 
	 * @return Height of the screen.
	 * 
	 */
	@Override
	public int getHeight() {
		return this.height;
	}

	/**
	 * @param rectangle Rectangle object.
	 * 
	 * @return The middle y position on the screen of the entity.
	 * 
	 */
	public float centerY(final a rectangle) {
		return (this.height - rectangle.n_()) / 2.0F;
	}

	/**
	 * 
	 * @return The height of the status Bar
	 * 
	 */
	public int getStatusBarHeight() {
		// This will fetch the height of the phones top bar which houses the time, battery, wifi icons.
		final Resources resources = this.activity.getResources();
		// The system dimension is looked up by name; 0 is returned when the platform does not
		// define it.
		final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		if(resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/**
	 * 
	 * @return Width of the screen.
	 * 
	 */
	@Override
	public int getWidth() {
		return this.width;
	}

	/**
	 * @param rectangle Shape to position
	 * 
	 * @return The y position centering an entity in the second half of the screen height.
	 * 
	 */
	public float bottomYFromHeight(final a rectangle) {
		return DisplayMath.halfCenterOffsetPlus(this.height, rectangle.n_());
	}

	/**
	 * @param rectangle Rectangle
	 * 
	 * @return The middle x position on the screen of the entity.
	 * 
	 */
	public float centerXWithWidth(final a rectangle) {
		// Same as centerX but uses the o_ size of the entity rather than m_.
		return (this.width - rectangle.o_()) / 2.0F;
	}

	/**
	 * @param rectangle Rectangle
	 * 
	 * @return The middle y position on the screen of the entity.
	 * 
	 */
	public float centerYWithHeight(final a rectangle) {
		return (this.height - rectangle.p_()) / 2.0F;
	}
}
