/*
 * Shows one achievement as a square button that can be selected among a group of WidgetButtons.
 * updateAchievement matches a Play Games achievement to one of the activity's GameAchievements.
 * For a revealed or unlocked achievement it posts an ImageLoadTask to the UI thread, and the image
 * comes back through onImageLoaded; for a hidden one it asks the subclass for a texture. Content
 * is scaled to the sprite's width and handed to the container through attachContent, and
 * releaseGraphics drops it before each reload. State changes pass through setState, which calls
 * the subclass's show hooks or onPressed.
 */
package com.galnotia.games.library.quests;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;
import com.galnotia.games.library.sprite.ClearingSprite;
import com.galnotia.games.library.widget.ButtonSpec;
import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.NullButtonSpec;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.util.log.ExceptionLogger;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.achievement.Achievement;

import org.andengine.c.a.a;

/**
 * Wrapper to add an achievement to the navigation chain.
 */
public abstract class AchievementSprite extends org.andengine.c.c.b implements WidgetButton, ImageManager.OnImageLoadedListener {
    /**
     * Shared by every instance so each sprite gets a distinct id; the first one built gets 1.
     */
    private static int instanceCount = 0;
    private final int id;
    /**
     * Holds the displayed picture, so releaseGraphics works on this container while the sprite
     * itself stays in place.
     */
    private final org.andengine.c.a_2 container;
    /**
     * Built in onImageLoaded and released in releaseGraphics; hidden achievements use
     * createTextureRegion instead and leave this null.
     */
    private org.andengine.opengl.c.a.a.a_2 texture;
    private org.andengine.opengl.c.c.b sprite;
    /**
     * Starts as hidden and only updateAchievement changes it; isHidden and isUnlocked read it.
     */
    private AchievementStatus status;
    /**
     * Also serves as this sprite's visibility through the overridden setVisible; false until the
     * first setVisible(true).
     */
    private boolean enabled;
    private ClickListener listener;
    private ButtonState state;
    private GameAchievement achievement;

    /**
     * Create an empty achievement button for the specified size.
     * @param size                      Width and height of this sprite.  Since achievements are squares, width=height.
     * @param vertexBufferObjectManager Vertex buffer object manager to create the underlying GL data object.
     * @param listener                  Click listener to use to notify observers of click events.
     */
    public AchievementSprite(float size, org.andengine.opengl.d.e vertexBufferObjectManager, ClickListener listener) {
        super(0, 0, size, size, vertexBufferObjectManager);
        this.listener = listener;
        this.status = AchievementStatus.ACHIEVEMENT_HIDDEN;
        instanceCount++;
        this.id = instanceCount;
        a_(0);

        this.container = new org.andengine.c.a_2();
        b(this.container);
    }

    private void attachContent(ClearingSprite content) {
        content.a_(0);
        content.a(new a(1.5f, 0f, 1f));

        container.b(content);
    }

    @Override
    public final WidgetButton getNeighbour(Direction direction) {
        return NullButtonSpec.getInstance().findNeighbour(getGroup(), this, direction);
    }

    @Override
    public abstract WidgetButton[] getGroup();

    /**
     * Hooks run only when the state really changes, so repeating the current state redraws
     * nothing; PRESSED calls onPressed instead of a show hook.
     */
    @Override
    public final synchronized void setState(ButtonState newState) {
        if (newState != state) {
            state = newState;
            ButtonState current = state;

            if (ButtonState.NORMAL == state) {
                showNormal();
            }
            else if (ButtonState.DISABLED == state) {
                showDisabled();
            }
            else if (ButtonState.SELECTED == state) {
                showSelected();
            }
            else if (ButtonState.PRESSED == state) {
                onPressed();
            }
        }
    }

    protected abstract AbstractGalnotiaGMSGameActivity getActivity();

    /**
     * The previous match is cleared first, so an identifier that matches no GameAchievement leaves
     * getAchievement returning null while the picture still updates. A null argument releases
     * graphics and hides the sprite, and states other than revealed, unlocked or hidden change
     * nothing more.
     */
    public final void updateAchievement(Achievement gmsAchievement) {
        // Find which achievement this is from its identifier.
        this.achievement = null;
        if (gmsAchievement != null) {
            // Each GameAchievement's description for the current context is compared with the Play
            // Games identifier, and the first equal one wins.
            for (GameAchievement achievement : getActivity().getAchievements()) {
                String achievementId = achievement.getDescription(getActivity().getContext());
                if (achievementId.equals(gmsAchievement.getAchievementId())) {
                    this.achievement = achievement;
                    break;
                }
            }

            // The achievement is revealed or unlocked.
            if(gmsAchievement.getState() == Achievement.STATE_REVEALED || gmsAchievement.getState() == Achievement.STATE_UNLOCKED) {
                // Enable this sprite.
                setVisible(true);

                // Request image.
                Uri imageUrl = null;
                // A revealed achievement shows its revealed image and an unlocked one its unlocked
                // image.
                if(gmsAchievement.getState() == Achievement.STATE_REVEALED) {
                    this.status = AchievementStatus.ACHIEVEMENT_REVEALED;
                    imageUrl = gmsAchievement.getRevealedImageUri();
                }
                else {
                    this.status = AchievementStatus.ACHIEVEMENT_UNLOCKED;
                    imageUrl = gmsAchievement.getUnlockedImageUri();
                }

                // Request the image.
                releaseGraphics();
                // Old graphics are released first so the new image doesn't stack on the previous
                // one.
                getActivity().runOnUiThread(new ImageLoadTask(this, this, imageUrl));
            }
            else if (gmsAchievement.getState() == Achievement.STATE_HIDDEN) {
                this.status = AchievementStatus.ACHIEVEMENT_HIDDEN;
                releaseGraphics();

                // Obtain the texture shown for a hidden achievement.
                org.andengine.opengl.c.c.b texture = createTextureRegion();

                if (texture == null) {
                    this.setVisible(false);
                }
                else {
                    this.setVisible(true);

                    int width = Math.round(m_());
                    int height = width;

                    // Create a sprite out of this.
                    ClearingSprite sprite = new ClearingSprite(width, height, texture, getActivity().getVertexBufferObjectManager());
                    this.attachContent(sprite);

                    // Recognize that the updating has been done.
                    onRevealed();
                }
            }
        }
        else {
            releaseGraphics();
            this.setVisible(false);
        }
    }

    @Override
    public final void setSelected(boolean selected) {
        // A disabled sprite can't be selected; any other request falls back to NORMAL or DISABLED
        // through refreshDisabled.
        if (selected && this.enabled) {
            setState(ButtonState.SELECTED);
        }
        else {
            refreshDisabled();
        }
    }

    @Override
    public final boolean a(float x, float y) {
        return !S() ? false : super.a(x, y);
    }

    /**
     * Branches are tested in order: a disabled sprite always goes to DISABLED, then f() gives
     * PRESSED, then i() or a point outside the hit test gives NORMAL. A click fires only when g()
     * holds and the sprite is already PRESSED. The listener's last argument is true when both
     * coordinates are zero, and the event is always reported as handled.
     */
    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent, float x, float y) {
        if (!this.enabled) {
            this.setState(ButtonState.DISABLED);
        }
        else if (touchEvent.f()) {
            setState(ButtonState.PRESSED);
        }
        else if (touchEvent.i() || !a(touchEvent.b(), touchEvent.c())) {
            setState(ButtonState.NORMAL);
        }
        else {
            if (touchEvent.g() && this.state == ButtonState.PRESSED) {
                select();

                if (this.listener != null) {
                    this.listener.onClick(this, x, y, (x == 0 && y == 0));
                }
            }
        }

        return true;
    }

    @Override
    public final void setVisible(boolean value) {
        // Doesn't call super: it only flips the enabled flag and moves to NORMAL or DISABLED, and
        // it does nothing when the flag already has that value.
        if (this.enabled != value) {
            this.enabled = value;

            if (value) {
                setState(ButtonState.NORMAL);
            }
            else {
                setState(ButtonState.DISABLED);
            }
        }
    }

    public final GameAchievement getAchievement() {
        return this.achievement;
    }

    public final boolean isHidden() {
        return AchievementStatus.ACHIEVEMENT_HIDDEN.equals(this.status);
    }

    /**
     * Can be called repeatedly, because the texture's g() runs only while a texture is held; an
     * IndexOutOfBoundsException from the container is printed and ignored.
     */
    public final void releaseGraphics() {
        if (this.texture != null) {
            this.texture.g();
            this.texture = null;
        }

        this.sprite = null;

        try {
            this.container.ai();
        }
        catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    protected abstract org.andengine.opengl.c.c.b createTextureRegion();

    public final boolean isUnlocked() {
        return AchievementStatus.ACHIEVEMENT_UNLOCKED.equals(this.status);
    }

    protected abstract void onRevealed();

    protected abstract void onPressed();

    @Override
    public final void select() {
        // Every member of the group is told whether it is this sprite, so selecting one unselects
        // the others.
        WidgetButton[] allGroup = getGroup();
        for(WidgetButton obj : allGroup) {
            obj.setSelected(obj.equals(this));
        }
    }

    @Override
    public final void refreshDisabled() {
        if (this.enabled) {
            this.setState(ButtonState.NORMAL);
        }
        else {
            this.setState(ButtonState.DISABLED);
        }
    }

    @Override
    public final boolean isSelected() {
        return this.state == ButtonState.SELECTED;
    }

    @Override
    public final boolean isDefault() {
        return NullButtonSpec.getInstance().isToggleable();
    }

    /**
     * onRevealed runs every time, even when the drawable is null or the build fails, so the
     * subclass always hears that loading finished.
     */
    public void onImageLoaded(Uri uri, Drawable drawable, boolean wasTaskQueued) {
        if(drawable != null) {
            try {
                // Build a drawable using Andengine.
                int width = Math.round(m_());
                int height = width;
                // Only a BitmapDrawable works; any other type throws here and is logged below. A
                // width of 63.6 rounds to a 64 by 64 bitmap.
                Bitmap bmp1 = ((BitmapDrawable) drawable).getBitmap();
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(bmp1, width, height, true);

                this.texture = new org.andengine.opengl.c.a.a.a_2(getActivity().getTextureManager(), width, height, org.andengine.opengl.c.f.b);
                org.andengine.opengl.c.a.a.a.a_2 textureSource = new org.andengine.opengl.c.a.a.a.a_2(width, height);
                BitmapDrawer sourceDrawer = new BitmapDrawer(this, textureSource, resizedBitmap);

                this.sprite = org.andengine.opengl.c.a.a.b.a(texture, sourceDrawer);
                texture.f();

                // Create a sprite out of this.
                ClearingSprite sprite = new ClearingSprite(width, height, this.sprite, getActivity().getVertexBufferObjectManager());
                this.attachContent(sprite);
            }
            catch (Exception e) {
                ExceptionLogger.logException(e);
            }
        }

        onRevealed();
    }

    @Override
    public final ButtonSpec getSpec() {
        return NullButtonSpec.getInstance();
    }

    protected abstract void showNormal();

    protected abstract void showSelected();

    protected abstract void showDisabled();

    @Override
    public final ButtonState getState() {
        return state;
    }

    @Override
    public final ClickListener getListener() {
        return listener;
    }
}
