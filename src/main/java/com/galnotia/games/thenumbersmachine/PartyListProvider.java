/*
 * Keeps challenge snapshot data as a list of ChallengeGameScene entries, one for each playable
 * difficulty. prepare clears the list and loads a fresh entry for each difficulty. Saved entries
 * are read from "party" elements under a "ps" tag and count as the same entry when mode value and
 * difficulty code match. Cover image, description, display name and passphrase come from the
 * shared CurrentYear and ChallengeGameScene helpers.
 */
package com.galnotia.games.thenumbersmachine;

import android.graphics.Bitmap;

import com.galnotia.games.library.snapshot.SnapshotData;
import com.galnotia.lib.util.entry.BaseEntry;

import org.xml.sax.Attributes;

final class PartyListProvider extends SnapshotData {

    PartyListProvider (final TheNumbersMachine iMachine)
    {
        super(iMachine, iMachine.sceneManager.getGameState ());
    }

    @Override
    protected final BaseEntry
    parseEntry (final Attributes iAttributes)
    {
        final GameManager gameManager = ((TheNumbersMachine) getActivity ())
                                        .sceneManager.getGameState ();
        // The entry starts with a null difficulty; readAttributes then fills it in from the saved
        // attributes.
        final ChallengeGameScene scene = new ChallengeGameScene(
                gameManager,
                (Difficulty)null);
        scene.readAttributes(iAttributes);

        return scene;
    }

    @Override
    protected final boolean
    mergeEntry (final BaseEntry iLeftOne,
                final BaseEntry iRightOne)
    {
        final ChallengeGameScene leftOne = ((ChallengeGameScene) iLeftOne);
        final ChallengeGameScene rightOne = ((ChallengeGameScene) iRightOne);

        // Entries match only when both the mode value and the difficulty code are equal; other
        // fields are ignored.
        return ((leftOne.getGameMode ().getValue () == rightOne.getGameMode ()
              .getValue ()) && (leftOne.getDifficulty ().code == rightOne
                      .getDifficulty ().code));
    }

    @Override
    public final void
    onLoaded(final boolean iSuccess)
    {
    }

    @Override
    public final void prepare()
    {
        // If the activity or its scene manager is missing, the NullPointerException is swallowed
        // and each scene is built with a null manager.
        GameManager gameManager = null;
        try
        {
            gameManager = ((TheNumbersMachine) getActivity ())
                                            .sceneManager.getGameState ();
        }
        catch (final NullPointerException e) { }
        // reset() runs before the loop, so one call to prepare adds a single entry for each
        // difficulty.
        reset();
        
        // Instantiate one bucket for each difficulty that can be played. 
        for ( final Difficulty difficulty : Constants.DIFFICULTIES)
        {

            final ChallengeGameScene scene = new ChallengeGameScene(
                    gameManager,
                    difficulty);

            // Each scene loads its stored state before it is added to the entries.
            scene.load(getActivity ());
            getEntries().add(scene);
        }
    }

    @Override
    public final SnapshotData
    copy() { return new PartyListProvider((TheNumbersMachine) getActivity ()); }

    @Override
    protected final String
    getEntryTagName() { return "party"; }

    @Override
    protected final String
    getTagName() { return "ps"; }

    @Override
    public final Bitmap
    getCoverImage() { return CurrentYear.getAppIconBitmap((TheNumbersMachine) getActivity ()); }

    @Override
    public final String
    getDescription() { return CurrentYear.buildBackupLabel((TheNumbersMachine) getActivity ()); }

    @Override
    public final String
    getDisplayName() { return ((TheNumbersMachine) getActivity ())
                                                .getString (R.string.label_the_challenge); }

    @Override
    public final String
    getPassphrase() { return ChallengeGameScene.getPublicKeyPart(getActivity (), 30, 60); }

    /**
     * This data always uses slot 0.
     */
    @Override
    public final int
    getSlotIndex() { return 0; }

}
