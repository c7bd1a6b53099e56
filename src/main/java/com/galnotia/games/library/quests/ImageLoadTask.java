/*
 * Runnable that updateAchievement posts to the UI thread. It asks the owner's activity
 * ImageManager to load imageUri, and the manager reports the result to the target's onImageLoaded.
 */
package com.galnotia.games.library.quests;

import android.net.Uri;

import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;
import com.google.android.gms.common.images.ImageManager;

final class ImageLoadTask implements Runnable {
    private final AchievementSprite target;
    final AchievementSprite owner;
    private final Uri imageUri;

    ImageLoadTask(AchievementSprite owner, AchievementSprite target, Uri imageUri) {
        this.owner = owner;
        this.target = target;
        this.imageUri = imageUri;
    }

    @Override
    public final void run() {
        // The owner supplies the activity and the target receives the image; the shown call passes
        // the same sprite as both.
        AbstractGalnotiaGMSGameActivity activity = owner.getActivity();
        // The activity's ImageManager loads the image.
        ImageManager imageManager = activity.getImageManager();
        imageManager.loadImage(this.target, this.imageUri);
    }
}
