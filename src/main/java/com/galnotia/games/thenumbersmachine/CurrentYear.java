/*
 * Gathers static helpers used across the game. Two values are fixed when the class loads: a Random
 * seeded from the clock and the calendar year, so getRandom returns one shared generator and
 * getCurrentYear does not change while the process lives. The share helpers build an ACTION_SEND
 * intent and open a chooser whose request code is the ShareType's title resource. Key builders
 * concatenate mode, difficulty and key parts without separators. Tint helpers recolor a
 * WidgetButton and show or hide it when it is a GameScene, overlay helpers find or create a
 * ModifiedSprite under a GameScene's child, and getAppIconBitmap draws a gradient with the logo,
 * falling back to the launcher icon.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import com.galnotia.ads.core.AdsResourceIds;
import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.texture.PackUnpacker;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.calibration.Calibration;
import com.google.android.gms.games.Player;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Random;

import org.andengine.c.c_2;

final class CurrentYear implements Constants {
    
    /**
     * Seeded once, from the clock at class load; every caller of getRandom shares this instance.
     */
    private static final Random    RANDOM_GENERATOR = new Random (System
                                            .currentTimeMillis ());
    /**
     * Read once at class load, so a process that runs past New Year keeps reporting the old year.
     */
    private static final int       CURRENT_YEAR = Calendar.getInstance ()
                            .get(Calendar.YEAR);
    
    /**
     * The three values work out to about 0.671, 0.671 and 0.667; tintGray passes this object to
     * setColor.
     */
    static final org.andengine.e.d.a    GRAY_TINT = new org.andengine.e.d.a (
                            171.0f / 255.0f, 
                            171.0f / 255.0f, 
                            170.0f / 255.0f);
    
    
    static final float
    fractionToOffset(final Calibration iInfo)
    {
        // Maps the calibration value linearly onto -50..50: 0 gives -50, 0.5 gives 0, 1 gives 50.
        return -50.0f + (iInfo.getValue() * 100.0f);
    }    
    
    static final int
    getCurrentYear()
    {
        return CURRENT_YEAR;
    }

    static Uri
    getPlayerIconUri (Player iPlayer)
    {
        // Returns null when the player has no icon image, so callers must handle null.
        if (iPlayer.hasIconImage ())
        {
            return iPlayer.getIconImageUri ();
        }
        return null;
    }

    static PlayerSide
    findLayer(c_2 iEntity)
    {
        c_2    entity = iEntity;
        PlayerSide        layer = null;
        // Moves to entity.U() on each pass until a LayerProvider supplies a non-null layer or the
        // chain reaches null. A provider whose layer is null does not stop the search, and null is
        // returned when nothing is found.
        while ((layer == null) && (entity != null))
        {
            if (entity instanceof LayerProvider)
            {
                layer = ((LayerProvider)entity).getLayer ();
            }
            entity = entity.U ();
        }
        return layer;
    }

    static final Boolean
    readBooleanConfig(Context iContext)
    {
        // The boolean resource is autoboxed into the returned Boolean.
        return iContext.getResources ().getBoolean (AdsResourceIds.layoutId);
    }

    static String
    buildSaveFileName(Context iContext,
            PlayMode iMode,
            Difficulty iDifficulty,
            long iTimestamp)
    {
        // The parts are joined in a fixed order with no separators: timestamp, key part (1, 1),
        // mode value, difficulty code, key part (5, 15). For example, timestamp 1000, mode 2 and
        // difficulty 3 put "1000", the first part, "2", "3" and the second part in sequence.
        return Long.toString(iTimestamp) 
                + SpritePool.getPublicKeyPart(iContext, 1, 1)
                + Integer.toString (iMode.getValue())
                + Integer.toString (iDifficulty.code)
                + SpritePool.getPublicKeyPart(iContext, 5, 15);
    }

    static String
    buildGameKey(TheNumbersMachine iMachine)
    {
        // The key is "game_" followed by the name of the current play mode from the game state.
        return "game_" 
                + iMachine.sceneManager.getGameState ()
                    .getPlayMode ().getName (iMachine);
    }
    
    static String
    buildHashedKey(TheNumbersMachine iMachine,
            final PlayMode iMode,
            final Difficulty iDifficulty)
    {
        // Mode value, difficulty code and the GameState label are appended in that order and the
        // joined string is hashed, so changing the order changes every key.
        final StringBuilder builder = new StringBuilder();
        builder.append(iMode.getValue());
        builder.append(iDifficulty.code);
        builder.append(GameState.getLabel(iMachine));
        return AdsUtils.hashString(builder.toString());
    }

    static void
    tintDimmed(final WidgetButton iButton)
    {
        // This dims each channel to 0.85, then hides a GameScene overlay.
        iButton.setColor (0.85f, 0.85f , 0.85f);
        refreshOverlay (iButton);
    }

    static final void
    shareImage( final TheNumbersMachine iMachine,
            final String iAppName, 
            final String iDescription,
            final File iFile,
            final ShareType iType)
    {
        // Same path as shareBinary; only the MIME type differs.
        shareFile ("image/png",
                iMachine,
                iAppName,
                iDescription, 
                iFile,
                iType);
    }

    static void
    attachOverlay(GameScene iAdHelper)
    {
        // The overlay is added only when it is enabled in the settings (smoke effects) and the device is
        // slow.
        if (iAdHelper.getTimer ().getMachine ().getGameData ().isSmokeEffectsEnabled ()
                && iAdHelper.getTimer ().getMachine ().isSlowDevice ())
        {
            // An overlay already present under the child is found through ModifiedSpriteMatcher
            // and reused, so repeated calls do not create a second one.
            final c_2 child = iAdHelper.getChild ();
            ModifiedSprite sprite = null;
            if (child != null)
            {
                sprite = (ModifiedSprite)child.a(
                                                ModifiedSpriteMatcher.getInstance ());
            }
            if (sprite == null)
            {
                try
                {
                    // The new sprite is not stored here; a texture failure is logged and the call
                    // ends without an overlay.
                    new ModifiedSprite (iAdHelper);
                }
                catch (final TexturePackException e)
                {
                    ExceptionLogger.logException (e);
                }
            }
        }
    }

    private static void
    shareFile (final String iMimeType,
            final TheNumbersMachine iMachine,
            final String iAppName, 
            final String iDescription,
            final File iFile,
            final ShareType iType)
    {
        final Intent shareIntent = new Intent (Intent.ACTION_SEND);
        shareIntent.setType (iMimeType);
        shareIntent.putExtra (Intent.EXTRA_SUBJECT, iAppName);
        shareIntent.putExtra (Intent.EXTRA_TEXT, iDescription);
        // The stream extra is added only when a file is given; a null file shares just the subject
        // and the text.
        if (iFile != null)
        {
            shareIntent.putExtra (Intent.EXTRA_STREAM, Uri.fromFile (iFile));
        }
        // The ShareType's title resource doubles as the request code, so the result comes back
        // under that value.
        iMachine.startActivityForResult (
                Intent.createChooser (
                        shareIntent,
                        iMachine.getString (R.string.label_share)), 
                iType.getTitleRes ());       
    }

    static String buildConfigKey(Context iContext)
    {
        // Five key parts are concatenated in this order; reordering them or changing any argument
        // gives a different key.
        return GameDialogScene.getPublicKeyPart(iContext, false)
                        +
                        ChallengeGameScene.getPublicKeyPart(iContext, -10, -20)
                        +
                        GameResources.pickEncryptedText (true)
                        +
                        SpritePool.getPublicKeyPart (iContext, -1, -5)
                        +
                        BoardCell.selectResource(true);
    }

    static String buildSessionId(TheNumbersMachine iMachine)
    {
        return iMachine.getSnapshotBundle ().getSessionKey()
                .createSession(iMachine);
    }

    static final Random getRandom()
    {
        return RANDOM_GENERATOR;
    }

    final static void tintWhite(final WidgetButton iButton)
    {
        iButton.setColor(1.0f, 1.0f, 1.0f);
    }

    static final void verifyAdvertisingId(final TheNumbersMachine iMachine,
	                final String iLastId)
	{
		// A differing id resets the same admob editor check that verifyInterstitialId resets.
		final String newId = iMachine.getString(R.string.md5_for_admob_advertising_block_id_for_tnm);
		// iLastId must be non-null. A differing id clears the admob editor id check.
		if (!iLastId.equals (newId))
		{
		    iMachine.getGameData().resetAdmobEditorIdOk ();
		}
	}

    static final void verifyInterstitialId(final TheNumbersMachine iMachine,
            final String iLastId)
    {
        final String newId = iMachine.getString(R.string.md5_for_intertitial_ads_id_for_tnm);

        // iLastId must be non-null here as well; a mismatch calls the same reset as the
        // advertising-block check.
        if (!iLastId.equals (newId))
        {
            iMachine.getGameData().resetAdmobEditorIdOk ();
        }
    }

    static void shareText( final TheNumbersMachine iMachine,
            final String iAppName, 
            final String iDescription,
            final ShareType iType)
    {
        final Intent shareIntent = new Intent (Intent.ACTION_SEND);
        // Plain text only: no stream extra is added.
        shareIntent.setType ("text/plain");
        shareIntent.putExtra (Intent.EXTRA_SUBJECT, iAppName);
        shareIntent.putExtra (Intent.EXTRA_TEXT, iDescription);
        iMachine.startActivityForResult (
                Intent.createChooser (
                        shareIntent,
                        iMachine.getString (R.string.label_share)), 
                iType.getTitleRes ());
    }

    final static void shareBinary(final TheNumbersMachine iMachine,
            final String iAppName, 
            final String iDescription,
            final File iFile,
            final ShareType iType)
    {
        // A generic binary MIME type lets the chooser offer targets that accept any file.
        shareFile ("application/octet-stream",
                iMachine,
                iAppName,
                iDescription, 
                iFile,
                iType);
    }

    final static void
    updateOverlay(final GameScene iScene)
    {
        ModifiedSprite sprite = null;
        final c_2 child = iScene.getChild();
        if (child != null)
        {
            sprite = (ModifiedSprite)child.a(
                            ModifiedSpriteMatcher.getInstance());
        }
        // Unlike attachOverlay, nothing is created here; without an existing sprite the call does
        // nothing.
        if (sprite != null)
        {
            sprite.startAnimation (iScene);
        }
    }

    static Bitmap
    getAppIconBitmap(TheNumbersMachine iMachine)
    {
        try
        {
            // Any exception while drawing falls back to the launcher icon resource.
            return drawLogoBitmap(iMachine);
        }
        catch (final Exception e)
        {
            return BitmapFactory.decodeResource(iMachine.getResources (),
                    R.drawable.ic_launcher);
        }
    }

    final static void tintAndRefresh(final WidgetButton iButton)
    {
        try
        {
            // Sets every channel to 0.98, then shows the button when it is a GameScene and reports
            // it to the stats helper when it holds a machine.
            iButton.setColor (0.98f, 0.98f , 0.98f);
            if (iButton instanceof GameScene)
            {
                ((GameScene)iButton).show ();
            }
            if (iButton instanceof MachineHolder)
            {
                final TheNumbersMachine machine = ((MachineHolder)iButton)
                                                    .getMachine ();
                if (machine != null)
                {
                    // A NullPointerException anywhere in these steps is swallowed, so the steps
                    // after it are skipped without notice.
                    machine.getStatsHelper ().show ((MachineHolder)iButton, 
                            true);
                }
            }
        }
        catch (final NullPointerException e) { }
    }

    static String buildBackupLabel(TheNumbersMachine iMachine)
    {
        // The label combines the last-backup text with the current time, formatted as a FULL date
        // and MEDIUM time in the default locale.
        return iMachine.getString (R.string.label_variable1__variable2, 
                iMachine.getString (R.string.label_last_backup), 
                DateFormat.getDateTimeInstance (DateFormat.FULL, DateFormat.MEDIUM).format (
                        Calendar.getInstance().getTime()));
    }

    final static void tintGray(final WidgetButton iButton)
    {
        // Uses GRAY_TINT, then hides the button if it is a GameScene, the same as tintDimmed.
        iButton.setColor(GRAY_TINT);
        refreshOverlay (iButton);
    }

    final static String getAdBlockId(TheNumbersMachine iMachine)
    {
        // The string resource is passed through AdsUtils.encodeWithKey before it is returned.
        return AdsUtils.encodeWithKey (iMachine.getString (R.string.obfuscated_admob_advertising_block_id_for_tnm));
    }

    private static final void
    refreshOverlay(final WidgetButton iButton)
    {
        // For a button that is not a GameScene, this does nothing.
        if (iButton instanceof GameScene)
        {
            ((GameScene)iButton).hide ();
        }
    }

    static final boolean
    needsSync(TheNumbersMachine iMachine)
    {
        // True when the snapshot changed for the current session key, or when the settings manager
        // is enabled; the second test runs only if the first is false.
        return (iMachine.getSnapshotBundle().isChanged (iMachine.getSnapshotBundle ().getSessionKey ()) || 
                    (iMachine.getSettingsManager ().isEnabled ()));
    }

    private static Bitmap
    drawLogoBitmap(final TheNumbersMachine iMachine)
    {
        final PackUnpacker unpacker = new PackUnpacker(iMachine,
                DataPack.DATA01);
        final int width;
        final int height;

        // The short side is the width in portrait and the height in landscape, so the bitmap
        // always takes the screen's own width and height.
        if (!iMachine.getDisplayHelper(). isPortrait ())
        {
            height = iMachine.getDisplayHelper(). getHeight ();
            width = iMachine.getDisplayHelper(). getWidth ();
        }
        else
        {
            width = iMachine.getDisplayHelper(). getWidth ();
            height = iMachine.getDisplayHelper(). getHeight ();
        }
        final Paint paint = new Paint();
        paint.setDither(true);
        // RGB_565 has no alpha channel, so the bitmap is fully opaque.
        final Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);

        final Shader shader = CertificateGenerator
                .createHighlightGradient(width, height);

        paint.setShader(shader);
        // The circle is centred with a radius equal to the full width: on a 720×1280 screen it is
        // centred at (360, 640) with radius 720.
        canvas.drawCircle(width / 2.0f, height / 2.0f, width, paint);

        Bitmap image;
        try
        {
            // A failed unpack is logged and leaves the bitmap with only the gradient.
            image = unpacker.unpackImage (SpriteAsset.LOGO,
                    DataPack.DATA01.getPackId (),
                    1.6f,
                    false);
        }
        catch (final Exception e)
        {
            ExceptionLogger.logException (e);
            image = null;
        }
        if (image != null)
        {
            // The logo is centred: a 400×200 logo on a 720×1280 bitmap is drawn at (160, 540).
            canvas.drawBitmap(image,
                    (width / 2.0f) - (image.getWidth() / 2.0f),
                    (height / 2.0f) - (image.getHeight() / 2.0f),
                    paint);
            // The logo is recycled once drawn; the returned bitmap is a separate object and stays
            // usable.
            image.recycle();
        }

        return bitmap;
    }
}
