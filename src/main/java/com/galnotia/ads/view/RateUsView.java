/*
 * Fallback bar drawn over the banner while no ad shows: 100 px high, with a title, a subtitle and
 * an arrow, opening a link when touched. With index -1 it shows the default rate texts and opens a
 * URL built from resources plus the package name; otherwise it shows the selected AdItem's texts
 * and URL. Each successful advance makes this view the TrackerSink's provider, and each touch
 * reports a RateOption or, on failure, a LaterOption. refresh moves to the next item and redraws.
 */
package com.galnotia.ads.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.ads.core.AdsStringIds;
import com.galnotia.ads.core.AdsUtils;
import com.galnotia.social.action.ActionProvider;
import com.galnotia.social.action.TrackerSink;
import com.galnotia.util.log.ExceptionLogger;

final class RateUsView extends View implements ActionProvider {
  
  private final AdBannerView host;
  
  private Paint arrowPaint;
  private Paint fillPaint;
  private Paint strokePaint;
  private Paint titlePaint;
  private Paint subtitlePaint;
  private Path arrowPath;
  
  /**
   * Either null or the host's array, fixed for this view's lifetime; a new view is needed to see
   * different items.
   */
  private final AdItem[] items;
  /**
   * Index into items, or -1 for the default content; it stays in 0..items.length-1 or -1.
   */
  private int selected;
  
  RateUsView(final AdBannerView host) {
    super(host.getHostActivity());
    
    this.host = host;
    
    this.items = host.getAdItems();
    this.selected = -1;
    // Runs before the paints exist; it only selects the first item and reports to the tracker.
    if (advance()) {
      notifyHost();
    }
    
    setBackgroundColor(Color.BLACK);
    
    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    
    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(1.0f);
    
    arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    arrowPaint.setAntiAlias(true);
    arrowPath = new Path();
    
    titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    titlePaint.setTextSize(28.0f);
    
    subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    subtitlePaint.setTextSize(20.0f);
    
    // Colors are set only here. An index above 0 takes the item's id as fill color, while index 0
    // and -1 both get the black fill, and later refreshes keep the colors chosen now.
    if (0 < this.selected) {
      final AdItem item = this.items[this.selected];
      host.getHostActivity();
      fillPaint.setColor(item.getId());
      host.getHostActivity();
      titlePaint.setColor(Color.WHITE);
      host.getHostActivity();
      subtitlePaint.setColor(Color.WHITE);
      host.getHostActivity();
      arrowPaint.setColor(Color.WHITE);
      host.getHostActivity();
      strokePaint.setColor(Color.WHITE);
    } else {
      host.getAdUnitKey();
      fillPaint.setColor(Color.BLACK);
      host.getAdSubtitle();
      titlePaint.setColor(Color.WHITE);
      host.getAdTitle();
      subtitlePaint.setColor(Color.WHITE);
      host.getAdType();
      arrowPaint.setColor(Color.WHITE);
      strokePaint.setColor(Color.WHITE);
    }
    
    // The fixed 100 px height matches the coordinates used in onDraw.
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));    
  }
  
  final Activity getHostActivity() {
    return this.host.getHostActivity();
  }
  
  @Override
  public final String getLabel(final Context context) {    
    return AdsUtils.encodeWithKey(context.getString(AdsStringIds.rateParamName));
  }    
  @Override
  public final String getSummary(final Context context) {          
    // Default summary is the adEventCategory string through encodeWithKey; otherwise it is the
    // selected item's title.
    if (-1 == this.selected) {
      return AdsUtils.encodeWithKey(context.getString(AdsStringIds.adEventCategory));
    } else {
      return this.items[this.selected].getTitle(context);
    }
  }
  
  @Override
  public final String getValue(final Context context) {
    return context.getString(AdsStringIds.rateTrackValue);
  }
  
  /**
   * A tenth of the banner's current height, which is 0 before layout.
   */
  @Override
  protected final int getSuggestedMinimumHeight() {
    return this.host.getHeight() / 10;
  }
  
  @Override
  protected final int getSuggestedMinimumWidth() {
    return this.host.getWidth();
  }  
  
  /**
   * Draws in fixed pixel coordinates: a filled 100 px rect, the title baseline at y=45, and the
   * subtitle one title size lower (45+28=73). The arrow triangle spans y=30..70 with its tip 20 px
   * from the right edge, and a bottom line sits at y=99. Texts are resolved again on every draw.
   */
  @Override
  protected final void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    
    final int canvasWidth = getWidth();
    
    canvas.drawLine(0.0f, 50.0f, canvasWidth, 50.0f, fillPaint);
    canvas.drawRect(0.0f, 0.0f, canvasWidth, 100.0f, fillPaint);
    
    final String title = (-1 == this.selected) ? 
        this.host.getHostActivity().getString(AdsStringIds.rateTitle) : this.items[this.selected].getMessage(this.host.getHostActivity());    
    final String subtitle = (-1 == this.selected) ? 
        AdsUtils.encodeWithKey(this.host.getHostActivity().getString(AdsStringIds.rateSubtitle))
        : this.items[selected].getSubtitle(this.host.getHostActivity());
    
    canvas.drawText(title, 10.0f, 45.0f, titlePaint);
    canvas.drawText(subtitle, 10.0f, 45.0f + titlePaint.getTextSize(), subtitlePaint);        
    
    // The path is reused between draws, so it is reset first; the triangle is 37 px wide.
    this.arrowPath.reset();
    this.arrowPath.setFillType(Path.FillType.EVEN_ODD);
    this.arrowPath.moveTo(canvasWidth - 37 - 20, 30.0f);
    this.arrowPath.lineTo(canvasWidth - 20, 50.0f);
    this.arrowPath.lineTo(canvasWidth - 37 - 20, 70.0f);
    this.arrowPath.close();
    
    canvas.drawPath(this.arrowPath, this.arrowPaint);
    canvas.drawLine(0.0f, 99.0f, canvasWidth, 99.0f, strokePaint);
  }  
    
  @Override
  public final boolean onTouchEvent(final MotionEvent event) {
    // Handles only ACTION_DOWN and consumes it once the link opens. Other actions and failures
    // fall through to View's default handling.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      try {
        final Uri uri = Uri.parse((-1 == this.selected) ?
            AdsUtils.encodeWithKey(this.host.getHostActivity().getString(AdsStringIds.rateUrlBase)) + "?" + AdsUtils.encodeWithKey(this.host.getHostActivity().getString(AdsStringIds.rateParamName)) + "=" + this.host.getHostActivity().getPackageName()
            : this.items[this.selected].getUrl(this.host.getHostActivity()));
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Throws ActivityNotFoundException when nothing can open the URI, which routes to the
        // catch.
        this.host.getHostActivity().startActivity(intent);
        
        if (this.host.getHostActivity() instanceof TrackerSink) {
          ((TrackerSink) this.host.getHostActivity()).setAction(new RateOption(RateUsView.this, RateUsView.this));
        }
         
        return true;
      } catch (final Exception exc) {
        if (this.host.getHostActivity() instanceof TrackerSink) {
          ((TrackerSink) this.host.getHostActivity()).setAction(new LaterOption(RateUsView.this, RateUsView.this));
        }
        
        ExceptionLogger.logException(exc);
      }
    }
    
    return super.onTouchEvent(event);
  }
  
  /**
   * Moves to the next item and wraps to 0, or to -1 when there are no items. It returns true
   * when an index was chosen; the bound check uses <=, so it never skips an index.
   */
  private boolean advance() {
    boolean result = false;
    
    final int prev = this.selected;
    
    // At -1 with null items, nothing moves and false is returned.
    if ((-1 != this.selected) || (null != this.items)) {
      this.selected++;
      do {
        if (this.selected >= this.items.length) {
          this.selected = (0 == this.items.length) ? -1 : 0;
          // Stops when wrapping from -1 or 0. With one item, advancing from 0 gives 1, wraps to 0
          // and breaks with false; with an empty array, -1 gives 0, wraps to -1 and returns false.
          if ((-1 == prev) || (0 == prev)) {
            break;
          }
        }
        
        // After the wrap, this test holds; for example, with 3 items, 2 becomes 3, wraps to 0 and
        // returns true.
        if (this.selected <= this.items.length) {
          result = true;
          break;
        }
        this.selected++;
      } while (this.selected != prev);
    }        
            
    return result;
  }
  
  /**
   * Makes this view the tracker's current provider, so later tracking reads its label, summary and
   * value.
   */
  private void notifyHost() {
    if (this.host.getHostActivity() instanceof TrackerSink) {
      ((TrackerSink) this.host.getHostActivity()).setProvider(this);
    }
  }

  /**
   * Redraws only when advance chose an index, so nothing redraws with zero items or with one.
   */
  public final void refresh() {
    final boolean isUpdated = advance();      
    if (isUpdated) {
      notifyHost();
      invalidate();
    }
  }
  
}
