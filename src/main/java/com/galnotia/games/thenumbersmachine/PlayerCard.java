/*
 * Builds a player card on PlayerPhotoSprite: a display name, title, stats and subtitle texts, a
 * percentage name label, a crown and one badge per difficulty. The card follows the player at
 * playerData in the parent scene's game state; when that player is a MultiplayerPlayer, its
 * display name fills the subtitle at construction. setMultiplayerPlayer fills or clears everything
 * from an opponent. setSnapshot drives the frame size, percentage, crown and badges, and replaces
 * the display name when the snapshot has one. Texts are cut to a length limit before being set,
 * and most updates recentre their label horizontally.
 */
package com.galnotia.games.thenumbersmachine;

import com.google.android.gms.games.Player;
import com.google.android.gms.plus.model.people.Person;

import java.util.Locale;

import com.galnotia.games.library.quests.GameUtils;
import com.galnotia.games.library.texture.MissingElementException;

final class PlayerCard extends PlayerPhotoSprite {
    /** Colour of the display name: the palette's dark brown, readable on the card. */
    private static final org.andengine.e.d.a NAME_COLOR = DARK_BROWN;
    private final org.andengine.c.g.b_2 subtitleLabel, statsLabel,
            titleLabel, displayNameLabel, nameLabel;
    final MachineSceneBase scene;
    final PlayerSide playerData;
    private final PanelEntity crown, badges[];

    PlayerCard(final PlayerSide playerData, final MachineSceneBase scene,
            final Player currentPlayer, final Person playerProfile)
            throws MissingElementException {
        super(scene, currentPlayer, playerProfile);
        final float h = DataPack.DATA01.h();
        this.playerData = playerData;
        this.scene = scene;
        displayNameLabel = new org.andengine.c.g.b_2(0.0f, 0.0f,
                ((GameResources) scene.getParentScene())
                .packTexture, GameUtils.getTruncatedPlayerName(currentPlayer,
                        20),
                20, scene.getMachine().ar());
        displayNameLabel.a(NAME_COLOR);
        displayNameLabel.k(0.66f);
        displayNameLabel.a_(0.6f);
        // Centred horizontally at 160 scaled units; updateDisplayName repeats this after each
        // rename.
        displayNameLabel.c(m_() / 2 - displayNameLabel.m_()
                / 2, 160.0f * h);
        // Highlight label
        titleLabel = new org.andengine.c.g.b_2(0.0f, 0.0f,
                ((GameResources) scene.getParentScene()).packTexture, "", 35,
                scene.getMachine().ar());
        titleLabel.a(TITLE_COLOR);
        titleLabel.k(0.62f);
        titleLabel.a_(0.6f);
        // Its y follows the name label: with h 1, B() 160 and n_() 30, it is 185.
        titleLabel.c(m_() / 2 - titleLabel.m_() / 2,
                displayNameLabel.B() + displayNameLabel.n_()
                        - 5.0f * DataPack.DATA01.h());
        // Stats label
        statsLabel = new org.andengine.c.g.b_2(0.0f, 145.0f * h, ((GameResources) scene.getParentScene())
                .defaultTexture, "", 30, scene.getMachine().ar());
        statsLabel.a(new org.andengine.e.d.a(0.5764706f, 0.59607846f,
                0.5254902f));
        statsLabel.k(0.75f);
        // Subtitle label
        subtitleLabel = new org.andengine.c.g.b_2(0.0f, 4.0f * h, ((GameResources) scene.getParentScene())
                .defaultTexture, "", 30, scene.getMachine().ar());
        subtitleLabel.a(new org.andengine.e.d.a(0.5764706f, 0.59607846f,
                0.5254902f));
        subtitleLabel.k(0.65f);
        // Name Label
        nameLabel = PlayerPhotoSprite.createNameLabel(scene);
        // Crown sprite
        crown = PlayerPhotoSprite.createCrown(scene, Constants.CROWN_STYLE);
        // Badges
        badges = PlayerPhotoSprite.createBadges(scene);
        // Insertions
        b(subtitleLabel);
        b(nameLabel);
        b(crown);
        // One badge per entry of Constants.DIFFICULTIES, indexed by code, so createBadges must
        // return a slot for every code.
        for (final Difficulty difficulty : Constants.DIFFICULTIES) {
            b(badges[difficulty.code]);
        }
        b(statsLabel);
        b(displayNameLabel);
        b(titleLabel);
        // getGame looks the player up through playerData and scene, which is why both are assigned
        // above before this point.
        if (getGame() instanceof MultiplayerPlayer) {
            setSubtitle(((MultiplayerPlayer)getGame()).getDisplayName());
        }
    }

    private BaseGame getGame() {
        return ((GameResources) scene.getParentScene()).getGameState().getPlayer(playerData);
    }
    
    private void updateDisplayName(final String newName) {
        displayNameLabel.a(newName);
        displayNameLabel.c(m_() / 2 - displayNameLabel.m_()
            / 2, 160.0f * DataPack.DATA01.h());
    }
    
    public final void setMultiplayerPlayer(final
            MultiplayerPlayer opponent) {
        // A missing opponent or participant clears the name, snapshot, subtitle and photo player.
        if (opponent == null || (opponent.getParticipant()) == null) {
            displayNameLabel.a("");
            setSnapshot((GameSnapshot) null);
            setSubtitle("");
            super.setPlayer(null);
        } else {
            updateDisplayName(GameUtils.getTruncatedPlayerName(
                    opponent.getParticipant().getPlayer(), 20));
            setSnapshot(opponent.getListener());
            setSubtitle(opponent.getDisplayName());
            super.setPlayer(opponent.getParticipant().getPlayer());
        }
    }
    
    final void setStatus(final OnlineStatus status) {
        final String defaultMessage = status.getLabel(getMachine());
        // Labels longer than 35 characters keep their first 34 and are then uppercased with French
        // locale rules; titleLabel was built with 35.
        final String text = (defaultMessage.length() > 35)
            ? defaultMessage.substring(0, 34)
                : defaultMessage;             
        titleLabel.a(text.toUpperCase(Locale.FRANCE));
        titleLabel.d(m_() / 2 - titleLabel.m_() / 2);
    }

    final void setSnapshot(final GameSnapshot snapshot) {
        if (snapshot == null) {
            setLargeFrame(false);
            nameLabel.a("");
            nameLabel.d(false);
            crown.d(false);
            for (final Difficulty difficulty : Constants.DIFFICULTIES) {
                badges[difficulty.code].d(false);
            }
        } else {
            if (snapshot.getName() != null) {
                // A snapshot name replaces the display name, cut to 20 characters like the player
                // name.
                updateDisplayName(GameUtils.truncate(
                        snapshot.getName(), 20));
            }
            // The large frame is used only for local snapshots, and the crown only for online
            // ones.
            setLargeFrame(snapshot.isLocal());
            // The score is turned into a percentage through MachineAchievement before being shown
            // in nameLabel.
            final int achievement = MachineAchievement.toPercent(snapshot.getScore());
            nameLabel.a(MachineAchievement.formatPercent(achievement));
            nameLabel.d(true);
            crown.d(snapshot.isOnline());
            for (final Difficulty difficulty : Constants.DIFFICULTIES) {
                // getFlags() must have an entry for every Difficulty.code.
                badges[difficulty.code].d(snapshot.getFlags()[difficulty.code]);
            }
        }
    }
    
    final void setSubtitle(final String text) {
        // null becomes the unknown label, and texts of 30 characters or more keep their first 29.
        final String actualText = (text == null)
                ? scene.getMachine().getString(R.string.label_unknown)
                    :
            ((text.length() >= 30)
                    ? text.substring(0, 29)
                            : text);
        subtitleLabel.a(actualText);
        subtitleLabel.d(m_() / 2 - subtitleLabel.m_() / 2);
    }
}
