/*
 * Lists every sprite sheet the game packs, each constant pairing a fixed index with one asset
 * descriptor built when the enum loads. The descriptor is a VectorAsset, a TiledVectorAsset, or a
 * VectorFontAsset with its character list. As a PackLayer, each constant reports that index, the
 * descriptor, and the descriptor's type as its format. It also reports a file name that
 * PackUtils.buildPackName derives from the constant and a requested width, height and PackSpec.
 * Other code picks an asset by constant, as PlayMode does with BACKGROUND_GAME.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.pack.AssetType;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.games.pack.PackUtils;
import com.galnotia.games.pack.QualityLevel;
import com.galnotia.games.pack.ScaleMode;
import com.galnotia.games.asset.Asset;
import com.galnotia.games.asset.TiledVectorAsset;
import com.galnotia.games.asset.VectorAsset;
import com.galnotia.games.asset.VectorFontAsset;

/**
 * Public, so code outside this package can name the constants, while the other enums shown here
 * stay package-private.
 */
public enum SpriteAsset implements PackLayer
{
    /**
     * Indexes run from 0 here to 79 at NUMBERS_BALL without gaps, so each index equals the
     * constant's ordinal(). Adding a constant mid-list keeps that only if every later index moves
     * up by one.
     */
    NAVIGATION_BAR_GOOGLE_PLUS_BUTTON(0, new TiledVectorAsset(true, 92, 46, 1, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    /**
     * Tiled entries add two counts after the first three arguments, here 4 and 8, which plain
     * VectorAsset entries lack.
     */
    BONUS_MESSAGE(1, new TiledVectorAsset(true, 1168, 424, 4, 8, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    LIFE_BUTTON(2, new TiledVectorAsset(true, 74, 44, 1, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    SIDE_WHISKERS(3, new VectorAsset(true, 88, 70, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    NAVIGATION_BAR_RIGHT(4, new VectorAsset(true, 101, 56, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    BUTTON_LARGE_PREMIUM_SYMBOL(5, new VectorAsset(true, 43, 39, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    BONUS_RESET(6, new VectorAsset(true, 32, 30, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    PAPER_DIALOG(7, new VectorAsset(true, 454, 598, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    /**
     * Among the vector and tiled entries, only BACKGROUND, NUMBERS_COUNTERS and BACKGROUND_GAME
     * pass false as the first argument. BORDER repeats BACKGROUND's other arguments but passes
     * true.
     */
    BACKGROUND(8, new VectorAsset(false, 120, 214, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    MEDAL(9, new TiledVectorAsset(true, 84, 82, 1, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    /**
     * Takes the same arguments as NAVIGATION_BAR_GOOGLE_PLUS_BUTTON, yet each constant builds its
     * own descriptor instance.
     */
    NAVIGATION_BAR_FACEBOOK_BUTTON(10, new TiledVectorAsset(true, 92, 46, 1, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    GOATEE(11, new VectorAsset(true, 28, 46, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    /**
     * Quality is chosen per entry: this card uses LOW_QUALITY, while most neighbouring panels use
     * HIGH_QUALITY.
     */
    TUTORIAL_CARD(12, new VectorAsset(true, 412, 274, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    BUTTON_PANEL(13, new VectorAsset(true, 268, 70, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    /**
     * The five CHALLENGE_*_STAMP constants (indexes 14, 43, 57, 71 and 75) pass identical
     * arguments, so only the constant and its index tell them apart.
     */
    CHALLENGE_NORMAL_STAMP(14, new VectorAsset(true, 32, 28, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    MUSTACHE(15, new VectorAsset(true, 82, 38, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    DOOR_BOARD(16, new TiledVectorAsset(true, 720, 80, 1, 9, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    DIFFICULTY_DIAL(17, new TiledVectorAsset(true, 222, 590, 5, 1, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    ACHIEVEMENT_HIDDEN(18, new VectorAsset(true, 80, 80, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    SERIES_LABEL(19, new VectorAsset(true, 160, 74, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    EYES(20, new TiledVectorAsset(true, 40, 30, 3, 1, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    SEPARATOR(21, new VectorAsset(true, 100, 10, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    SMOKE(22, new VectorAsset(true, 15, 15, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    DOOR_BAR(23, new TiledVectorAsset(true, 800, 80, 1, 10, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    CLIP(24, new VectorAsset(true, 45, 9, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    BUTTON(25, new TiledVectorAsset(true, 246, 66, 1, 3, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    HEAD(26, new VectorAsset(true, 66, 92, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    NAVIGATION_BAR_VALID_BUTTON(27, new TiledVectorAsset(true, 132, 66, 1, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    TOOLS_BOX(28, new TiledVectorAsset(true, 136, 90, 1, 2, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    FORMULA_CARD(29, new VectorAsset(true, 208, 68, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    SCARF_CHAMPION(30, new VectorAsset(true, 176, 146, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    SCORE_VALVE(31, new TiledVectorAsset(true, 280, 50, 1, 7, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    NAVIGATION_BAR_HOME_BUTTON(32, new TiledVectorAsset(true, 96, 52, 1, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    GOOGLE_PLUS_PANEL(33, new TiledVectorAsset(true, 238, 128, 2, 1, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    STAMPS(34, new TiledVectorAsset(true, 390, 212, 2, 3, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    RESULT_FRAME(35, new VectorAsset(true, 210, 40, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    BONUS_BALL_COUNTER(36, new VectorAsset(true, 54, 180, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    /**
     * Font entries take no leading boolean and end with a character list. The two counts before
     * ScaleMode multiply to that list's length, here 1 × 12 = 12, so changing the list without the
     * counts breaks the match.
     */
    BUTTON_ICONS(37, new VectorFontAsset(504, 42, 1, 12, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, new char[]{'p', 'n', 'c', 'v', 'x', 'r', 'l', 's', 'h', 'm', '+', '-'}, (byte) 0)),
    RATING_VALVE(38, new TiledVectorAsset(true, 72, 28, 1, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    /**
     * Here 2 × 10 = 20 characters: ten digits, four operators, '?', brackets, comma, space and
     * '='.
     */
    FORMULA(39, new VectorFontAsset(300, 80, 2, 10, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '-', 'x', '/', '?', '(', ',', ')', ' ', '='}, (byte) 0)),
    PIPELINE_LEFT(40, new VectorAsset(true, 180, 324, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    PHOTO_PLAYER(41, new TiledVectorAsset(true, 356, 209, 1, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    BUTTON_PREMIUM_SYMBOL(42, new VectorAsset(true, 35, 53, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    CHALLENGE_EASY_STAMP(43, new VectorAsset(true, 32, 28, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    PIPELINE_RIGHT(44, new VectorAsset(true, 290, 307, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    /**
     * Passes false first and shares the counts 4 and 5 with OPERATOR_BAR.
     */
    NUMBERS_COUNTERS(45, new TiledVectorAsset(false, 150, 160, 4, 5, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    MOUTH(46, new TiledVectorAsset(true, 64, 40, 4, 2, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    BORDER(47, new VectorAsset(true, 120, 214, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    CANE(48, new VectorAsset(true, 39, 111, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    STAR(49, new VectorAsset(true, 18, 18, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    MISSION_IN_BOX(50, new VectorAsset(true, 75, 14, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    OPTION_VALVE(51, new TiledVectorAsset(true, 160, 160, 2, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    WORLD_CHAMPION_CROWN(52, new VectorAsset(true, 80, 57, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    MISSIONS_BOX(53, new TiledVectorAsset(true, 176, 70, 1, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    BARBERAC_THUMBNAIL(54, new VectorAsset(true, 206, 218, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    OPERATOR_BAR(55, new TiledVectorAsset(true, 200, 160, 4, 5, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    NAVIGATION_BAR_SHARE_BUTTON(56, new TiledVectorAsset(true, 120, 66, 1, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    CHALLENGE_VERY_EASY_STAMP(57, new VectorAsset(true, 32, 28, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    LEFT_EYEBROW(58, new VectorAsset(true, 31, 14, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    NAVIGATION_BAR_REFUSE_BUTTON(59, new TiledVectorAsset(true, 96, 52, 1, 2, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    /**
     * The only constant using ScaleMode.REDUCED_BY_50; every other entry passes NORMAL.
     */
    BUTTON_QUIT(60, new TiledVectorAsset(true, 110, 56, 1, 2, ScaleMode.REDUCED_BY_50, QualityLevel.HIGH_QUALITY, (byte) 0)),
    NAVIGATION_BAR(61, new VectorAsset(true, 432, 111, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    LEVEL_LIQUID(62, new VectorAsset(true, 10, 10, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    BONUS_PROGRESSION(63, new VectorAsset(true, 44, 22, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    NAVIGATION_BAR_LEFT(64, new VectorAsset(true, 104, 57, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    SHARE_DOOR(65, new TiledVectorAsset(true, 88, 42, 1, 4, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    BORDER_BACKGROUND_GAME(66, new VectorAsset(true, 7, 625, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    LEVEL_POINTER(67, new VectorAsset(true, 12, 18, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    BATTLE_PANEL(68, new VectorAsset(true, 280, 260, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    /**
     * Both PlayMode constants pass this as their background.
     */
    BACKGROUND_GAME(69, new VectorAsset(false, 480, 480, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    RIGHT_EYEBROW(70, new VectorAsset(true, 35, 16, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    CHALLENGE_HARD_STAMP(71, new VectorAsset(true, 32, 28, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    /**
     * 1 × 11 = 11 characters: '-' followed by the ten digits. SCORING_BONUS matches it except for
     * '+' in first place.
     */
    SCORING_MALUS(72, new VectorFontAsset(330, 40, 1, 11, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY,
            new char[]{'-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'}, (byte) 0)),
    BUTTON_LARGE(73, new TiledVectorAsset(true, 666, 44, 1, 3, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    HAIR_AND_HAT(74, new TiledVectorAsset(true, 282, 114, 1, 3, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    CHALLENGE_VERY_HARD_STAMP(75, new VectorAsset(true, 32, 28, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY, (byte) 0)),
    GAME_MODE_PLATE(76, new VectorAsset(true, 282, 76, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    LOGO(77, new VectorAsset(true, 395, 218, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0)),
    /**
     * Shares the 330, 40, 1 and 11 arguments with SCORING_MALUS.
     */
    SCORING_BONUS(78, new VectorFontAsset(330, 40, 1, 11, ScaleMode.NORMAL, QualityLevel.LOW_QUALITY,
            new char[]{'+', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'}, (byte) 0)),
    /**
     * Last constant, index 79; its semicolon ends the constant list, and every entry, like this
     * one, passes (byte) 0 as its final argument.
     */
    NUMBERS_BALL(79, new TiledVectorAsset(true, 640, 80, 1, 8, ScaleMode.NORMAL, QualityLevel.HIGH_QUALITY, (byte) 0));

    /**
     * Explicit index given to each constant and returned by getIndex.
     */
    private final int index;
    /**
     * The descriptor built in the constant's declaration; getAsset and getFormat both read it.
     */
    private final Asset descriptor;

    SpriteAsset(int index, Asset descriptor)
    {
        this.index = index;
        this.descriptor = descriptor;
    }

    /**
     * Returns the explicit index rather than ordinal(); the two agree only while the list stays
     * numbered in order.
     */
    @Override
    public final int getIndex()
    {
        return index;
    }

    /**
     * Passes this constant along with the requested size and spec, so the name is built entirely
     * by PackUtils.buildPackName.
     */
    @Override
    public final String getFileName(int width, int height, PackSpec spec)
    {
        return PackUtils.buildPackName(this, width, height, spec);
    }

    /**
     * Follows the descriptor: the type comes from descriptor.getType(), so the format is whatever
     * the chosen descriptor reports.
     */
    @Override
    public final AssetType getFormat()
    {
        return descriptor.getType();
    }

    /**
     * Returns the one descriptor instance held by the constant, so every caller shares the same
     * object.
     */
    @Override
    public final Asset getAsset()
    {
        return descriptor;
    }
}
