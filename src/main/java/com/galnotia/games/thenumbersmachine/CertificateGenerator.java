/*
 * Renders a 1920 by 1228 certificate image and saves it as a JPEG named after the player. When
 * photoUri is null, start draws at once without a photo. Otherwise start posts a
 * CertificateLoadTask to the UI thread, the ImageManager loads the photo, and onImageLoaded draws
 * with it. Drawing layers a cropped player sprite, the optional greyscale photo and two clips,
 * writes labels and values onto the certificate bitmap, rotates that onto a green radial
 * background, adds the logo, and hands the cache file to the stored FileLoadListener. Exceptions
 * from drawing are logged by start and onImageLoaded rather than thrown.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.texture.CacheLocation;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.texture.PackUnpacker;
import com.google.android.gms.common.images.ImageManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.NoSuchPaddingException;

import org.andengine.e.e_2;

final class CertificateGenerator implements ImageManager.OnImageLoadedListener {

    /**
     * Colour of the right-aligned field labels; the same paint is switched to black later for the
     * values.
     */
    static final int labelColor = Color.rgb(108, 101, 64);

    /**
     * Colour stops of the background gradient, from the centre outward; createHighlightGradient
     * passes null positions, so the three stops are spaced evenly.
     */
    static final int brightGreen = Color.rgb(42, 140, 39);
    static final int mediumGreen = Color.rgb(46, 116, 29);
    static final int darkGreen = Color.rgb(21, 55, 24);

    final TheNumbersMachine activity;

    private final String playerName;
    private final String holderName;
    private final String championshipName;
    private final String gameTitle;
    private final String categoryName;
    private final String rankingValue;
    private final String scoreValue;
    final Uri photoUri;
    /**
     * Chooses which half of the PHOTO_PLAYER sprite is cropped: the right half when true, the left
     * half when false.
     */
    private final boolean mirrored;

    /**
     * Set by start before any drawing; drawCertificate ends by calling it, so drawCertificate must
     * not run before start.
     */
    private FileLoadListener callback;

    CertificateGenerator(TheNumbersMachine activity, String playerName,
            String title, String holderName, String championshipName,
            String categoryName, String rankingValue, String scoreValue,
            Uri photoUri, boolean mirrored) {
        this.mirrored = mirrored;
        this.activity = activity;
        this.playerName = playerName;
        this.holderName = holderName;
        this.championshipName = championshipName;
        this.gameTitle = title;
        this.categoryName = categoryName;
        this.rankingValue = rankingValue;
        this.scoreValue = scoreValue;
        this.photoUri = photoUri;
    }

    /**
     * Centres the gradient in a width by height area, with radius width/2 in integer division; for
     * 1920 by 1228 that gives centre (960, 614) and radius 960. CLAMP paints everything beyond the
     * radius darkGreen.
     */
    static RadialGradient createHighlightGradient(int width, int height) {
        return new RadialGradient(((float)width)/2f, ((float)height)/2f,
            width/2, new int[] { brightGreen, mediumGreen, darkGreen }, null, 
                Shader.TileMode.CLAMP);
    }

    /**
     * Two canvases are in play. canvas first targets the cropped player sprite and later the
     * DATA06 certificate bitmap, while certificateCanvas targets the final 1920 by 1228 output.
     * Each intermediate bitmap is recycled after its last draw, so none may be used after its
     * recycle call.
     */
    private void drawCertificate(Drawable photo) throws 
        PackageManager.NameNotFoundException, MissingElementException, IOException,
        InvalidAlgorithmParameterException, InvalidKeyException,
        NoSuchAlgorithmException, InvalidKeySpecException,
        NoSuchPaddingException {
        final PackageInfo packageInfo =
            activity.getPackageManager().getPackageInfo
                (activity.getPackageName(), 0);

        Bitmap bitmap;
        Bitmap result;
        Canvas canvas;
        final Matrix matrix = new Matrix();
        final Paint paint = new Paint();
        
        paint.setDither(true);
        
        final DateFormat dateFormat = 
            DateFormat.getDateInstance(DateFormat.FULL);
        final TrophyImage certificate = TrophyImage.CERTIFICATE;
        // processor serves the DATA06 certificate bitmap and also opens the output file;
        // fileUnpacker serves the DATA01 sprites.
        final PackUnpacker processor =
            new PackUnpacker(activity, DataPack.DATA06);

        // Draw the certificate
        // Draw the player photo
        PackUnpacker fileUnpacker = new PackUnpacker(activity, DataPack.DATA01);
        bitmap = fileUnpacker.unpackImage(SpriteAsset.PHOTO_PLAYER,
            DataPack.DATA01.getPackId(), 3f, false);

        // Crops half the sprite's width: for a sprite 600 wide, mirrored takes x 300 to 600, and
        // otherwise x 0 to 300.
        result = Bitmap.createBitmap(bitmap,
            mirrored ? bitmap.getWidth()/2 : 0, 0, 
                bitmap.getWidth()/2, bitmap.getHeight());
        
        // The half-width crop is a separate bitmap, so the full sprite can be recycled; result
        // itself is drawn onto the certificate and recycled later.
        bitmap.recycle();
        canvas = new Canvas(result);

        // A null photo skips this layer. The cast means a drawable that is not a BitmapDrawable
        // throws, and the caller logs the exception.
        if (photo != null) {
            // Copies the photo's bitmap, so recycling the copy leaves the drawable's own bitmap
            // untouched.
            bitmap = ((BitmapDrawable) photo).getBitmap().copy(
                Bitmap.Config.ARGB_8888, false);
            Bitmap scaledPlayer = Bitmap.createScaledBitmap(bitmap, 
                Math.round(435f), Math.round(447f), true);
            bitmap.recycle();
            // The photo is drawn at alpha 110 of 255, about 43 percent, at (39, 39) inside the
            // crop; alpha goes back to 255 right after, so the clips draw opaque.
            paint.setAlpha(110);
            ImageRequest.drawGreyscale(paint, scaledPlayer, canvas, 39f, 39f);
            paint.setAlpha(255);
            scaledPlayer.recycle();
        }
        
        // Apply some clip over the player photo
        bitmap = fileUnpacker.unpackImage(SpriteAsset.CLIP,
            DataPack.DATA01.getPackId(), 2f, false);

        // Each clip is rotated about its own centre, 35 degrees at (420, 57) and 30 degrees at
        // (39, 510); save and restore keep each rotation out of later draws.
        canvas.save();
        canvas.rotate(35f, 420f + (bitmap.getWidth()/2),
            57f + (bitmap.getHeight()/2));

        canvas.drawBitmap(bitmap, 420f, 57f, paint);
        canvas.restore();

        canvas.save();
        canvas.rotate(30f, 39f + (bitmap.getWidth()/2),
            510f + (bitmap.getHeight()/2));

        canvas.drawBitmap(bitmap, 39f, 510f, paint);
        canvas.restore();

        bitmap.recycle();
        // Final output; every layer reaches it through certificateCanvas.
        Bitmap certificateBitmap = Bitmap.createBitmap(1920, 1228,
            Bitmap.Config.ARGB_8888);

        final Canvas certificateCanvas = new Canvas(certificateBitmap);

        // Draw the gradient background
        bitmap = processor.unpackImage(certificate, DataPack.DATA06.getPackId(), 3.3f,
            false);

        // From here canvas draws onto the DATA06 certificate bitmap, so all text and the player
        // crop land on it and rotate with it later.
        canvas = new Canvas(bitmap);
        paint.setShader(createHighlightGradient(1920, 1228));

        // A circle of radius 1920 at the centre covers the whole output, whose farthest corner is
        // about 1140 from (960, 614), so every pixel gets the gradient.
        certificateCanvas.drawCircle(960, 614, 1920, paint);
        // Draw the label of all the elements
        Typeface textFont = Typeface.createFromAsset(
           activity.getAssets(), "data04.pack");

        // The shader must be cleared, or the text would be filled with the gradient instead of
        // labelColor.
        paint.setShader(null);
        paint.setColor(labelColor);
        paint.setStyle(Paint.Style.FILL);

        // Labels are right-aligned to end at x 957, and values start left-aligned at x 976.8 on
        // the same baselines, leaving a 19.8 gap between each label and its value.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(46.2f);
        paint.setTypeface(textFont);

        // Holder:
        canvas.drawText(activity.getString(R.string.label_Holder), 957f,
                640.2f, paint);

        // Championship:
        canvas.drawText(activity.getString(R.string.label_championship), 957f,
                735.89996f, paint);

        // Category:
        canvas.drawText(activity.getString(R.string.label_category), 957f,
                828.3f, paint);

        // Ranking:
        canvas.drawText(activity.getString(R.string.label_ranking), 957f,
                924.0f, paint);

        // Score:
        canvas.drawText(activity.getString(R.string.label_score), 957f,
                1013.1f, paint);
        // Smaller, half-transparent text in the default typeface for the store line, the device
        // model and the version name.
        paint.setTextSize(26.4f);
        paint.setAlpha(130);
        paint.setTypeface(null);
        paint.setTextAlign(Paint.Align.CENTER);

        // The store line is upper-cased with French locale rules and centred at (1056, 1056).
        canvas.drawText(activity.getString(R.string.label_android_app_on_variable1,
            activity.getString(R.string.trademark_google_play)).toUpperCase(
                Locale.FRANCE), 1056f, 1056f, paint);

        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(AdsUtils.getDeviceModel(activity), 145.2f, 171.59999f,
            paint);
        paint.setTextSize(19.8f);
        canvas.drawText(packageInfo.versionName, 145.2f, 1056f, paint);
        // Restores the asset typeface and full opacity before the values are drawn.
        paint.setTypeface(textFont);

        paint.setAlpha(255);
        paint.setTextAlign(Paint.Align.CENTER);

        // Draw the value of all the elements
        paint.setTextSize(52.8f);
        // setColor also sets alpha from the colour, so the values draw in opaque black.
        paint.setColor(Color.BLACK);
        canvas.drawText(gameTitle, 953.7f, 372.9f, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        // Each value's text size is set just before it is drawn: holder 66, championship, category
        // and ranking 59.4, score 72.6, and the date 39.6.
        paint.setTextSize(66.0f);

        // Holder:
        canvas.drawText(holderName, 976.8f,
                640.2f, paint);

        // Championship:
        paint.setTextSize(59.399998f);
        canvas.drawText(championshipName, 976.8f,
                735.89996f, paint);

        // Category:
        canvas.drawText(categoryName, 976.8f,
                828.3f, paint);

        // Ranking:
        canvas.drawText(rankingValue, 976.8f,
                924.0f, paint);

        // Score:
        paint.setTextSize(72.6f);
        canvas.drawText(scoreValue, 976.8f,
                1013.1f, paint);

        // Date:
        paint.setTextSize(39.6f);
        canvas.drawText(dateFormat.format(new Date()), 168.3f,
                867.89996f, paint);
        // Draw the photo of the player on the certificate
        canvas.save();
        // The player crop is drawn at (112.2, 171.6), tilted -5 degrees about (178.2 plus half its
        // width, 171.6 plus half its height), and then recycled; restore undoes the tilt.
        canvas.rotate(-5.0f,
            178.2f + (result.getWidth()/2),
                171.59999f + (result.getHeight()/2));
        canvas.drawBitmap(result, 112.2f,
            171.59999f, paint);

        result.recycle();
        canvas.restore();
        // Draw the certificate on the canvas
        matrix.reset();
        // Rotates the whole certificate bitmap -10 degrees about its own centre as it is drawn at
        // the output's origin, over the gradient.
        matrix.setRotate(-10.0f,
            bitmap.getWidth()/2.0f, bitmap.getHeight()/2.0f);

        certificateCanvas.drawBitmap(bitmap, matrix, paint);
        bitmap.recycle();
        // Draw the logo
        bitmap = fileUnpacker.unpackImage(SpriteAsset.LOGO,
            DataPack.DATA01.getPackId(), 1.6f, false);

        // Pins the logo to the bottom-right corner; a 300 by 200 logo lands at (1620, 1028).
        certificateCanvas.drawBitmap(bitmap, 1920 -
            bitmap.getWidth(), 1228 - bitmap.getHeight(), paint);
        bitmap.recycle();
        // Save the file to the external cache
        try {
            // Saves to the external cache under playerName as a JPEG at quality 90. An exception
            // while saving is logged, and the method still goes on to the callback.
            OutputStream stream = processor.openOutput(CacheLocation.EXTERNAL_CACHE,
                playerName);
            try {
                if (certificateBitmap.compress(Bitmap.CompressFormat.JPEG,
                      90, stream)) {
                }
            } finally {
                e_2.a(stream);
            }
        } catch (Exception cause) {
            ExceptionLogger.logException(cause);
        }

        // Notify the callback that the image is ready
        callback.onFileLoaded(new File(activity.getExternalCacheDir(),
            playerName));
    }

    /**
     * Stores the callback first, since drawCertificate ends by calling it. Without a photoUri the
     * certificate is drawn on the calling thread; otherwise the load is posted to the UI thread
     * and drawing resumes in onImageLoaded.
     */
    final void start(FileLoadListener callback) {
        this.callback = callback;

        if (photoUri == null) {
            try {
                drawCertificate(null);
            } catch (Exception cause) {
                ExceptionLogger.logException(cause);
            }
        } else activity.runOnUiThread(new CertificateLoadTask(this));
    }

    /**
     * Receives the load started by CertificateLoadTask, which passed this generator as the
     * listener; a null photo draws the certificate without the photo layer.
     */
    @Override
    public final void onImageLoaded(Uri uri, Drawable photo,
            boolean isRequestedDrawable) {
        try {
            drawCertificate(photo);
        } catch (Exception cause) {
            ExceptionLogger.logException(cause);
        }
    }
    
}
