/*
 * Contract a game implements so its data can go to and come back from a cloud snapshot. It
 * supplies the activity, names, description, cover, slot and passphrase, and serialises its data
 * with toBytes. It takes loaded bytes in applyData, merges two versions in resolveConflict and is
 * told the outcome through onLoaded.
 */
package com.galnotia.games.library.quests;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Données sauvegardées dans un snapshot du cloud.
 */
public interface SnapshotSource {

    /**
     * Activity of the signed-in game whose client reaches the snapshots.
     */
    Activity getActivity();

    String getFileName();

    String getDisplayName();

    String getDescription();

    Bitmap getCoverImage();

    /**
     * Distinguishes the snapshots of one game; the file name is built from it.
     */
    int getSlotIndex();

    /**
     * Key of the gzip and encryption of the snapshot bytes.
     */
    String getPassphrase();

    boolean isEnabled();

    byte[] toBytes();

    /**
     * Takes in the bytes read from the cloud; true when they changed the local data.
     */
    boolean applyData(byte[] data);

    byte[] resolveConflict(byte[] localData, byte[] cloudData);

    void onLoaded(boolean success);

}
