/*
 * Fills one reusable paper dialog with the content of whichever DialogType it is shown for, and
 * empties it again afterwards. register gives a ButtonType to some of the four answer buttons.
 * registerWith branches on the kind to build titles, rows, illustrations, cards and option rows
 * under getScene(), then queues a 0.2 handler with a DialogLayoutListener. Every illustration
 * passes through registerIllustration, which loads an asset once and records it so resetDialog can
 * unload it after detaching buttons and clearing the scene. The static countColumnX and
 * totalColumnX are written by showPlayerInformation before addScoreRows reads them.
 */
package com.galnotia.games.thenumbersmachine;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.games.library.GameUtils;
import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.library.quests.QuestState;
import com.galnotia.games.library.tooltip.Placement;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.plus.model.people.Person;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.andengine.c.a_2;
import org.andengine.c.c_2;
import org.andengine.c.g.b_2;

/**
 * Extends GameSprite and implements Constants plus two org.andengine interfaces. The a(handler),
 * a(modifier, item) and b(modifier, item) overrides at the end are where those interfaces call
 * back into this dialog, for a BonusCounter and for modifier events.
 */
final class GameDialogScene extends GameSprite implements Constants,
        org.andengine.b.b.c.a, org.andengine.c.a.j {

    // x positions of the two statistic columns shown in the player information dialog
    static float countColumnX = 0.0f;
    static float totalColumnX = 0.0f;
    /**
     * Built on the first addBottomIllustrationTimed call; later calls only call d() on it and
     * attach it again. Every medal therefore shares this one instance, and its values are fixed by
     * that first construction.
     */
    private org.andengine.c.a.i entryModifier;
    /**
     * Built on the first startPulse call. The A() and B() values it captures then stay inside its
     * two m steps for every later pulse, because later calls only call d() on it.
     */
    private org.andengine.c.a.i pulseModifier;
    /**
     * Assets loaded for the current dialog. registerIllustration adds an asset at most once and
     * loads it on that first add. resetDialog unloads every entry and then clears the list, so
     * each load is matched by exactly one unload.
     */
    private final ArrayList<ImageAsset> shownIllustrations;
    /**
     * Read once from DataPack.DATA01.getProgress(); every offset in this class is a multiple of
     * it. With scale 1.5 the 48-unit left margin becomes 72 and the 10-unit button gap becomes 15.
     * The static helpers read the same source again instead of this field.
     */
    final float scale;
    /**
     * Read from the display helper once. reset() passes headerHeight and contentGap to c again in
     * the same order as the constructor, which restores the construction-time values.
     */
    private final float headerHeight;
    private final float contentGap;
    final float footerHeight;
    final float bottomHeight;
    /**
     * The one title used by every dialog kind. It starts empty with d(false). addDialogTitle gives
     * it text and d(true), while registerWith and resetDialog pass d(false) again, so a kind that
     * never calls addDialogTitle shows no title.
     */
    private final b_2 titleText;
    /**
     * Only addDialogTitle with withSeparator true passes d(true) to it, taking its position from
     * the title's B() plus p_(); every other path leaves it with d(false).
     */
    private final PanelEntity separatorSprite;
    /**
     * Created in the constructor and returned by getContainer; no other method in this class reads
     * it.
     */
    private final a_2 contentLayer;
    /**
     * Exactly four slots, created in the constructor and never replaced. register assigns their
     * ButtonType for each dialog, and findButton searches them by type.
     */
    private final NavButton[] answerButtons;
    /**
     * Reused by SHOW_LEVEL_ENDED and both level-success kinds. It gets the performance through
     * bindStamp each time, and resetDialog calls ah() on it as well as on the scene.
     */
    private final StampsPanel resultPanel;

    /**
     * Builds the parts shared by every dialog kind: title, separator, content layer, four answer
     * buttons and the stamp panel, using the PAPER_DIALOG texture of the first resource pack.
     * Anything specific to a kind is added later by registerWith and removed by resetDialog.
     */
    GameDialogScene(MenuActionHandler parent)
            throws MissingElementException {
        super(parent, parent.getResources()
                .getDataOne().getTexture(SpriteAsset.PAPER_DIALOG));
        // Running offset of the buttons already laid out, measured from the first slot's spot.
        float cumulatedWidth = 0;
        shownIllustrations = new ArrayList<>();
        scale = DataPack.DATA01.getProgress();
        headerHeight = getMachine().getDisplayHelper().centerX(this);
        contentGap = getMachine().getDisplayHelper().getHeight();
        footerHeight = getMachine().getDisplayHelper().centerX(this);
        bottomHeight = getMachine().getDisplayHelper().centerY(this);
        c(headerHeight, contentGap);

        titleText = new b_2(0, 0, getGame().packTexture,
                "", 40, PaletteTheme.TEXT_CENTER_ALIGN,
                getGame().getEngineOptions());
        titleText.a(org.andengine.e.d.a.b_3);
        titleText.d(false);
        b(titleText);

        separatorSprite = new PanelEntity(0, 0, parent.getResources(),
                SpriteAsset.SEPARATOR);
        separatorSprite.a(org.andengine.e.d.a.b_3);
        separatorSprite.d(false);
        b(separatorSprite);

        contentLayer = new a_2();
        b(contentLayer);

        answerButtons = new NavButton[4];
        final float gap = scale * 10f;
        // Lays the four slots in one row. Slot 0 has offset 0, and each later slot is pushed back
        // by the offset built so far. With scale 1, buttons whose o_() is 80 and a gap of 10, the
        // offsets are 0, 90, 180 and 270. The formula multiplies the current button's o_() by i +
        // 1, so the steps stay equal only while all four buttons share one o_().
        for (int i = 0; i < answerButtons.length; i++) {
            answerButtons[i] = new NavButton(this);
            // The first value is o_() minus 16 * scale, the right inset, this button's o_() and
            // the accumulated offset. The second value is p_() minus the top margin, the button's
            // p_() and 6 * scale, which is the same for every slot as long as the buttons share
            // one p_().
            answerButtons[i].c(o_() - 16f * scale - getRightInset()
                    - answerButtons[i].o_() - cumulatedWidth, p_()
                    - getMarginTop() - answerButtons[i].p_()
                    - 6f * scale);
            cumulatedWidth = answerButtons[i].o_() * (i + 1) + (i + 1) * gap;
        }
        // Created here, but only the level-result paths position it and pass it to getScene().b.
        resultPanel = new StampsPanel(getMachine());

        // Ends with d(false), the same call resetDialog ends with, so a new dialog and a reset one
        // start alike.
        d(false);
    }

    /**
     * Builds a heading from textResource, then one row per entry of Constants.DIFFICULTIES for
     * battleType. Each row holds the difficulty label, a signed balance when it is not zero, the
     * win count at countColumnX and the loss count at totalColumnX. Every difficulty other than
     * potentialDiff gets a_(0.5f). Both static columns must already hold this dialog's values,
     * which showPlayerInformation sets before calling here. Returns the y where the next block may
     * start.
     */
    private float addScoreRows(float x, float y, int textResource, BattleType battleType, Difficulty potentialDiff) {
        b_2 title = new b_2(0, 0, getMachine().sceneManager.packTexture,
                getMachine().getString(textResource),
                getMachine().getVertexBufferObjectManager());
        title.a(org.andengine.e.d.a.b_3);
        title.n(0);
        title.k(0.55f);
        title.c(4f * scale + x, y);
        getScene().b(title);
        // Rows start right at the heading's B() plus p_().
        float rowY = y + title.p_();
        for (Difficulty diff : Constants.DIFFICULTIES) {
            long wins = getMachine().getGameData().getBattlesWon(battleType, diff);
            long losses = getMachine().getGameData().getBattlesLost(battleType, diff);
            // Negative when losses outnumber wins; that whole row, counts included, then uses
            // NEGATIVE_COLOR. A zero or positive balance keeps the default color constant.
            long balance = wins - losses;
            org.andengine.e.d.a color;
            if (balance < 0) {
                color = Constants.NEGATIVE_COLOR;
            } else {
                color = org.andengine.e.d.a.b_3;
            }
            boolean potential = diff.equals(potentialDiff);
            b_2 label = new b_2(0, 0, getMachine().sceneManager.packTexture,
                    Difficulty.getLabel(getMachine(), diff),
                    getMachine().getVertexBufferObjectManager());
            label.a(color);
            label.n(0);
            label.k(0.55f);
            if (!potential) {
                label.a_(0.5f);
            }
            label.c(6f * scale + x, 2f * scale + rowY);
            getScene().b(label);
            // A zero balance adds no bracket text. Otherwise the sign is always written: wins 7
            // and losses 3 give "(+4)", and wins 2 and losses 5 give "(-3)", the minus coming from
            // Long.toString.
            if (balance != 0) {
                StringBuilder builder = new StringBuilder();
                builder.append('(');
                if (balance > 0) {
                    builder.append('+');
                }
                builder.append(Long.toString(balance)).append(')');
                b_2 balanceText = new b_2(0, 0, getMachine().sceneManager.packTexture,
                        builder.toString(), getMachine().getVertexBufferObjectManager());
                balanceText.a(color);
                balanceText.n(0);
                balanceText.k(0.55f);
                if (!potential) {
                    balanceText.a_(0.5f);
                }
                // Follows the label at label.A() plus label.o_() plus 4 * scale, on the label's
                // B().
                balanceText.c(label.A() + label.o_() + scale * 4f, label.B());
                getScene().b(balanceText);
            }
            b_2 winText = new b_2(0, 0, getMachine().sceneManager.packTexture,
                    Long.toString(wins), getMachine().getVertexBufferObjectManager());
            winText.a(color);
            winText.n(0);
            winText.k(0.55f);
            if (!potential) {
                winText.a_(0.5f);
            }
            // Both counts take their first value from the static columns and their second from the
            // label's B(), so every row lines up under the column headings drawn by
            // showPlayerInformation.
            winText.c(countColumnX, label.B());
            getScene().b(winText);
            b_2 lossText = new b_2(0, 0, getMachine().sceneManager.packTexture,
                    Long.toString(losses), getMachine().getVertexBufferObjectManager());
            lossText.a(color);
            lossText.n(0);
            lossText.k(0.55f);
            if (!potential) {
                lossText.a_(0.5f);
            }
            lossText.c(totalColumnX, label.B());
            getScene().b(lossText);
            // Advances by the label's p_() plus 2 * scale. With p_() 20 and scale 1, rows fall at
            // rowY, rowY + 22, rowY + 44 and so on.
            float next = label.p_() + rowY;
            rowY = scale * 2f + next;
        }
        // rowY already includes the heading's p_(), and the heading's p_() is added once more
        // here. showPlayerInformation feeds this value straight into its second call, so the
        // quick-battle heading starts that much lower.
        return title.p_() + rowY;
    }

    /**
     * Builds one editable row of the quest-file editor. A previous-kind MenuButton goes at the
     * left margin and a next-kind MenuButton at the right margin. Between them sits a shaded
     * background holding the label and a value that starts as "?". Both buttons carry index and
     * data and report to menu, and menu receives the value and both buttons under index. Returns y
     * plus the previous button's n_(), where the next row starts.
     */
    private float addOptionRow(int labelResource, a_2 layer, float y,
                               int index, MissionData data, ButtonKind previousKind,
                               ButtonKind nextKind, int valueLength, SettingsMenu menu) {
        MenuButton previousButton = new MenuButton(getScreen(),
                previousKind, null);
        previousButton.k(0.8f);
        String labelText;
        int length;
        if (labelResource > 0) {
            labelText = getMachine().getString(labelResource);
            length = labelText.length();
        } else {
            labelText = "";
            length = 80;
        }
        b_2 label = new b_2(0, 0, getGame().packTexture,
                labelText, length, getGame().getEngineOptions());
        label.n(0);
        label.k(0.55f);
        label.a(org.andengine.e.d.a.b_3);
        label.a_(0.5f);
        // indexes from 100 on are the free text lines of the menu
        if (index >= 100) {
            // Index 100 maps to perLineLabels[0], 101 to [1] and 102 to [2]. Lower indexes are not
            // stored in that array.
            menu.perLineLabels[index - 100] = label;
        }
        b_2 value = new b_2(0, 0, getGame().packTexture,
                "?", valueLength, PaletteTheme.TEXT_CENTER_ALIGN,
                getGame().getEngineOptions());
        menu.setLabel(index, value);
        value.l(0);
        value.k(0.75f);
        value.a(org.andengine.e.d.a.b_3);
        value.a_(0.9f);
        value.c(10f * scale, 10f * scale);
        // Taken from the previous button's n_() before either button is positioned, so every row
        // steps by the same amount whatever its label holds.
        float nextY = y + previousButton.n_();
        previousButton.g(index);
        previousButton.c(getMarginLeft(), y);
        previousButton.c(data);
        previousButton.setListener(menu);

        MenuButton nextButton = new MenuButton(getScreen(),
                nextKind, null);
        menu.setButtons(index, previousButton, nextButton);

        nextButton.k(0.8f);
        nextButton.g(index);
        // The first value is o_() minus the right margin minus the button's own m_(), so the
        // button ends at the right margin.
        nextButton.c(o_() - getMarginRight() - nextButton.m_(), y);
        nextButton.c(data);
        nextButton.setListener(menu);

        label.c(previousButton.A() + previousButton.o_(), 0f);
        // The background starts where the previous button ends, at its A() plus o_(). Its third
        // value is the dialog's o_() minus both margins and two previous-button o_() values, which
        // fits only while both buttons share one o_().
        org.andengine.c.c.b background = new org.andengine.c.c.b(
                previousButton.A() + previousButton.o_(), previousButton.B(),
                o_() - getMarginLeft() - getMarginRight() - 2f * previousButton.o_(),
                previousButton.p_(), getMachine().getVertexBufferObjectManager());
        background.a(org.andengine.e.d.a.a);
        background.a_(0.2f);
        background.b(label);
        background.b(value);

        // Both buttons go through registerTouchArea, so their setListener(menu) calls can receive
        // touches.
        getGame().registerTouchArea((org.andengine.c.d.d) previousButton);
        getGame().registerTouchArea((org.andengine.c.d.d) nextButton);
        layer.b(background);
        layer.b(previousButton);
        layer.b(nextButton);
        return nextY;
    }

    /**
     * Adds a line on parent at height y and returns y + 3 * c. An x of 0 means a default startX 48
     * * c back from right. The line begins at right - startX, so with right 400 and c 1 a zero x
     * gives startX 352 and a line from 48 to 396. x 100 with right 296 gives a line from 196 to
     * 292. The method is static, so it reads the DataPack scale directly.
     */
    private static float addSeparatorLine(final TheNumbersMachine machine,
                                          final float x, final c_2 parent, final float right, float y) {
        float c = DataPack.DATA01.getProgress();
        float startX = x == 0 ? right - 48f * c : x;
        org.andengine.c.c.a_2 line = new org.andengine.c.c.a_2(right
                - startX, y, right - 4f * c, y,
                machine.getVertexBufferObjectManager());
        line.b(1.1f * c);
        line.a(org.andengine.e.d.a.b_3);
        line.a_(0.2f);
        parent.b(line);

        return 3f * c + y;
    }

    /**
     * Creates a block for text on parent and positions it so it ends 4 * c before right at height
     * y. Returns its B() plus p_(), the y under it. k receives 0.6 * textSize, so 1.55 gives 0.93.
     * When justified is true, the options use LETTERS with the value (2 - 0.6 * textSize) *
     * startX. With textSize 1.55, right 400 and x 0, that is 1.07 * 352, about 376.6.
     */
    private static float addTextBlock(final TheNumbersMachine machine,
                                      final float x, final c_2 parent, final float textSize, float right,
                                      float y, final String text, final org.andengine.e.a_2 alignment,
                                      final boolean justified) {
        float c = DataPack.DATA01.getProgress();
        float startX = x == 0 ? right - 48f * c : x;
        final org.andengine.c.g.c options = justified ? new org.andengine.c.g.c(
                org.andengine.c.g.a_2.LETTERS, (2f - 0.6f * textSize) * startX, alignment)
                : new org.andengine.c.g.c(alignment);
        b_2 block = new b_2(0, 0,
                machine.sceneManager.packTexture, text, options,
                machine.getVertexBufferObjectManager());
        block.a(org.andengine.e.d.a.b_3);
        block.n(block.m_());
        block.a_(0.5f);
        block.g(1);
        block.k(0.6f * textSize);
        block.c(right - block.m_() - 4f * c, y);
        parent.b(block);

        return block.p_() + block.B();
    }

    /**
     * Stacks the header of the level result and progress dialogs and returns the y after it. At
     * getTitleY(), the level tag ends near the right margin and the level label starts at the left
     * margin. The difficulty goes under the label. A signed-in player's name comes next, cut to 30
     * characters and upper-cased with French rules, and currentLevel.getLabel comes last. The
     * method is static, so it reaches everything through parent.
     */
    private static float addLevelHeader(final GameDialogScene parent,
                                        LevelProvider currentLevel) {
        float y = parent.getTitleY();

        b_2 levelName = new b_2(0, 0,
                parent.getGame().packTexture, Level.toTag(currentLevel),
                PaletteTheme.TEXT_LEFT_ALIGN, parent.getGame().getEngineOptions());
        levelName.a(org.andengine.e.d.a.b_3);
        levelName.n(0);
        levelName.k(1.95f);
        levelName.a_(0.9f);
        // The first value is parent.o_() minus the tag's o_() minus the right margin plus 14 *
        // scale, so the tag reaches 14 * scale past the right margin.
        levelName.c(parent.o_() - levelName.o_()
                - parent.getMarginRight() + 14f * parent.scale, y);
        parent.getScene().b(levelName);
        b_2 levelLabel = new b_2(0, 0,
                parent.getGame().packTexture,
                parent.getMachine().getString(R.string.label_level),
                PaletteTheme.TEXT_RIGHT_ALIGN, parent.getGame().getEngineOptions());
        levelLabel.a(org.andengine.e.d.a.b_3);
        levelLabel.n(0);
        levelLabel.k(1.75f);
        levelLabel.a_(0.9f);
        levelLabel.c(parent.getMarginLeft(), y);
        parent.getScene().b(levelLabel);

        b_2 difficultyText = new b_2(0, 0,
                parent.getGame().packTexture,
                parent.getMachine().getString(
                        parent.getMachine().getGameData().getDifficulty().labelResId),
                PaletteTheme.TEXT_RIGHT_ALIGN, parent.getGame().getEngineOptions());
        difficultyText.n(0);
        difficultyText.a(org.andengine.e.d.a.b_3);
        difficultyText.k(1.25f);
        difficultyText.a_(0.9f);
        difficultyText.c(parent.getMarginLeft(), levelLabel.p_() + levelLabel.B());
        parent.getScene().b(difficultyText);

        float nextY;

        // When signed in, the next block starts 16 * scale after the player name. Otherwise it
        // starts 8 * scale after the difficulty, so the level title moves up instead of leaving an
        // empty slot.
        if (parent.getMachine().isSignedIn()) {
            b_2 playerText = new b_2(0, 0,
                    parent.getGame().packTexture, com.galnotia.games.library.quests.GameUtils.getTruncatedPlayerName(
                    parent.getMachine().getCurrentPlayer(), 30)
                    .toUpperCase(Locale.FRANCE),
                    PaletteTheme.TEXT_RIGHT_ALIGN, parent.getGame().getEngineOptions());
            playerText.a(org.andengine.e.d.a.b_3);
            playerText.n(0);
            playerText.k(1f);
            playerText.a_(0.5f);
            float startX = parent.o_() / 2 - playerText.o_() / 2;
            playerText.c(startX, difficultyText.p_() + difficultyText.B());
            parent.getScene().b(playerText);
            nextY = playerText.B() + playerText.p_() + 16f * parent.scale;
        } else {
            nextY = difficultyText.B() + difficultyText.p_() + parent.scale * 8f;
        }

        b_2 levelTitle = new b_2(0, 0,
                parent.getGame().defaultTexture,
                currentLevel.getLabel(parent.getMachine().getGameData().getDifficulty()),
                PaletteTheme.TEXT_RIGHT_ALIGN, parent.getGame().getEngineOptions());
        levelTitle.n(0);
        levelTitle.a(Constants.VALUE_COLOR);
        levelTitle.k(0.85f);
        levelTitle.a_(0.87f);
        // Raised 6 * scale above nextY; the returned value then adds 8 * scale after this title.
        levelTitle.c(parent.o_() / 2 - levelTitle.o_() / 2, nextY - 6f * parent.scale);
        parent.getScene().b(levelTitle);

        return levelTitle.p_() + levelTitle.B() + parent.scale * 8f;
    }

    /**
     * Computes n_() / 2 first and returns it; the battle dialogs lay their cards and names out
     * around this value. The two top illustrations, with flipped true, are added only when
     * showIllustrations is true. The two bottom ones, with animated false, are added every time.
     */
    private float showSuccessIllustrations(final boolean showIllustrations) {
        final float centerY = n_() / 2;
        if (showIllustrations) {
            addIllustration(ImageAsset.ILLUSTRATION_SUCCESS, true, 1.33f, true);
            addIllustration(ImageAsset.ILLUSTRATION_SUCCESS, false, 1.33f, true);
        }
        addBottomIllustration(ImageAsset.ILLUSTRATION_SUCCESS, true, 1.33f, false);
        addBottomIllustration(ImageAsset.ILLUSTRATION_SUCCESS, false, 1.33f, false);
        return centerY;
    }

    /**
     * Adds an optional separator, an optional label and a value, and returns the y for the next
     * row. For Side.LEFT, edge is the column's right end and every piece ends 4 * c before it. For
     * Side.RIGHT, edge is the column's left start and every piece starts 4 * c after it. Any other
     * Side adds nothing and returns y unchanged. negativeLabel colours only the value, and
     * alternate switches both texts to options built with a width value.
     */
    private final float addLabelValueRow(final boolean negativeLabel, final float textSize,
                                         final boolean drawLine, float edge, float y,
                                         final String label, final String value, final Side alignment,
                                         final org.andengine.e.a_2 internalAlignment, final boolean alternate) {
        final TheNumbersMachine machine = getMachine();
        final c_2 dialog = getScene();
        final float width = o_();
        final float c = DataPack.DATA01.getProgress();
        if (Side.LEFT.equals(alignment)) {
            // startX is 48 * c back from edge. Passed to addSeparatorLine as x, it gives a line
            // from edge - startX, which is 48 * c, to edge - 4 * c. That is the same line an x of
            // 0 would give; with c 1 and edge 420 it runs from 48 to 416.
            float startX = edge - 48f * c;
            if (drawLine) {
                y = addSeparatorLine(machine, startX, dialog, edge, y);
            }
            // A null label skips the label block, and the value then starts at the current y;
            // otherwise textY is the label block's B() plus p_().
            float textY = label != null ? addTextBlock(machine, startX, dialog, textSize, edge,
                    y, label, internalAlignment, alternate) : y;
            // In this branch the value uses WORDS with (2 - 0.75 * textSize) * startX, while
            // addTextBlock gives the label LETTERS with 0.6. With textSize 1.0 and startX 372, the
            // value gets 465 and the label 520.8.
            b_2 valueText = addLabelValueRowText(
                    machine,
                    alternate ? new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
                            startX * (2f - 0.75f * textSize),
                            internalAlignment) : new org.andengine.c.g.c(
                            internalAlignment), value, textSize, negativeLabel);
            valueText.n(valueText.m_());
            // Lined up like the label: the value ends 4 * c before edge, starting at textY.
            valueText.c(edge - valueText.m_() - 4f * c, 0f * c + textY);
            dialog.b(valueText);
            // Every row ends with 8 * c of space. Chained calls therefore step by the label's size
            // plus the value's size plus 8 * c, and by 3 * c more when drawLine is true.
            y = valueText.p_() + valueText.B() + 8f * c;
        } else if (Side.RIGHT.equals(alignment)) {
            // startX runs from edge to 47 * c before the dialog's far end. With o_() 480, edge 48
            // and c 1, startX is 385 and the line runs from 52 to 433.
            float startX = width - edge - 47f * c;
            if (drawLine) {
                org.andengine.c.c.a_2 line = new org.andengine.c.c.a_2(edge
                        + 4f * c, y, edge + startX, y,
                        machine.getVertexBufferObjectManager());
                line.b(1.1f);
                line.a(org.andengine.e.d.a.b_3);
                line.a_(0.2f);
                dialog.b(line);

                y = 3f * c + y;
            }
            if (label != null) {
                org.andengine.c.g.c options = alternate ? new org.andengine.c.g.c(
                        org.andengine.c.g.a_2.LETTERS,
                        (2f - 0.6f * textSize) * startX, internalAlignment)
                        : new org.andengine.c.g.c(internalAlignment);
                b_2 labelText = new b_2(0, 0,
                        machine.sceneManager.packTexture, label, options,
                        machine.getVertexBufferObjectManager());
                labelText.a(org.andengine.e.d.a.b_3);
                labelText.n(0);
                labelText.a_(0.5f);
                labelText.g(1);
                labelText.k(0.6f * textSize);
                labelText.c(4f * c + edge, y);
                dialog.b(labelText);

                // Unlike the LEFT branch, the value starts directly at the label's B() plus p_(),
                // with no extra space.
                y = labelText.B() + labelText.p_();
            }
            b_2 valueText = addLabelValueRowText(
                    machine,
                    alternate ? new org.andengine.c.g.c(org.andengine.c.g.a_2.LETTERS,
                            (2f - 0.75f * textSize) * startX,
                            internalAlignment) : new org.andengine.c.g.c(
                            internalAlignment), value, textSize, negativeLabel);
            valueText.c(4f * c + edge, y + 0f * c);
            dialog.b(valueText);
            y = valueText.p_() + valueText.B() + 8f * c;
        }
        return y;
    }

    /**
     * Searches the four answer buttons in order and returns the first whose ButtonType equals
     * type, or null when the current kind assigned no such type. The callers in this class call
     * setTag or b on the result directly. The kind passed to register must therefore include the
     * type they look for, and register must have run first. type must not be null.
     */
    final NavButton findButton(final ButtonType type) {
        for (final NavButton item : answerButtons) {
            if (type.equals(item.getButtonType())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Registers asset first, which loads it on first use, and then builds the sprite from
     * getGame(). A TexturePackException is logged and null is returned. The asset stays in
     * shownIllustrations either way, so resetDialog still unloads it.
     */
    private PanelEntity createSprite(float startX, float startY,
                                     ImageAsset asset) {
        registerIllustration(asset);
        PanelEntity sprite;
        try {
            sprite = new PanelEntity(startX, startY, getGame(), asset);
        } catch (final TexturePackException error) {
            ExceptionLogger.logException(error);
            sprite = null;
        }
        return sprite;
    }

    private PanelEntity addIllustration(ImageAsset asset,
                                        boolean alignedToRight, final float size,
                                        final boolean flipped) {
        // Positioned only after k(size), so the o_() read below is the value after that call.
        final PanelEntity sprite = createSprite(0, 0, asset);
        sprite.k(size);
        sprite.n(0);
        sprite.g(flipped);
        sprite.f(false);
        // Right-aligned, the first value is o_() minus the sprite's o_() minus the right inset.
        // Otherwise it is the left inset, after f(true). Both cases use getButtonY(), 38 * scale,
        // as the second value.
        if (alignedToRight) {
            sprite.c(o_() - sprite.o_() - getRightInset(), getButtonY());
        } else {
            sprite.f(true);
            sprite.c(getLeftInset(), getButtonY());
        }
        getScene().b(sprite);
        return sprite;
    }

    /**
     * Reads one string resource. raw true returns it as stored; raw false returns
     * AdsUtils.encodeWithKey applied to it.
     */
    static String getPublicKeyPart(Context context, boolean raw) {
        String part = context.getString(R.string.obfuscated_google_play_public_key_part_1_for_tnm);
        return !raw ? AdsUtils.encodeWithKey(part) : part;
    }

    /**
     * Creates a value with the given options, NEGATIVE_COLOR when negative is true and the default
     * color otherwise, and passes 0.75 * size to k, so size 1.55 gives 1.1625. It is not handed to
     * any parent: the caller positions it and passes it to getScene().b itself.
     */
    private static b_2 addLabelValueRowText(
            final TheNumbersMachine machine, final org.andengine.c.g.c textOptions,
            final String value, final float size,
            final boolean negative) {
        b_2 text = new b_2(
                0,
                0,
                machine.sceneManager.packTexture,
                value,
                textOptions,
                machine.getVertexBufferObjectManager());
        if (negative) {
            text.a(Constants.NEGATIVE_COLOR);
        } else {
            text.a(org.andengine.e.d.a.b_3);
        }
        text.n(0);
        text.a_(0.9f);
        text.g(2);
        text.k(0.75f * size);

        return text;
    }

    /**
     * Places a small stamp in slot number stamp (0, 1 or 2) of a row, shifted right by stamp
     * widths plus 3 * scale per slot.
     */
    private void addHallmark(float x, float y, int stamp, ImageAsset asset) {
        final PanelEntity sprite = createSprite(x, y, asset);
        // The standard OpenGL alpha-blend factor pair, GL_SRC_ALPHA with GL_ONE_MINUS_SRC_ALPHA.
        sprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        sprite.n(0);
        sprite.k(0.25f);
        sprite.a_(0.45f);
        // With x 150, stamp 2, sprite o_() 20 and scale 1, d receives 2 * 20 + 150 + 2 * 3 = 196.
        sprite.d(stamp * sprite.o_() + x + stamp * 3 * scale);
        getScene().b(sprite);
    }

    /**
     * Scans shownIllustrations with equals and calls getDataTwo().loadElement only for an asset
     * not yet listed. Asking for ILLUSTRATION_SUCCESS four times in one dialog therefore loads it
     * once, and resetDialog unloads it once.
     */
    private void registerIllustration(final ImageAsset asset) {
        Iterator<ImageAsset> iterator = shownIllustrations.iterator();
        boolean present;
        while (true) {
            if (!iterator.hasNext()) {
                present = false;
                break;
            }
            if (asset.equals(iterator.next())) {
                present = true;
                break;
            }
        }
        if (!present) {
            shownIllustrations.add(asset);
            getGame().getDataTwo().loadElement(asset);
        }
    }

    /**
     * Shared body of the restart confirmations. It adds a title with separator at 1.25, then the
     * logo placed 30 * scale after the separator on the o_() / 2 line. The message, with no label,
     * uses the RIGHT layout with edge at the left margin, CENTER alignment and alternate true. The
     * message starts at the logo's B() plus half its p_().
     */
    private void showConfirmation(DialogType kind, int messageId) {
        addDialogTitleFor(kind, true, 1.25f);
        PanelEntity logo = createSprite(0, 0, ImageAsset.ILLUSTRATION_LOGO);
        logo.a_(0.14f);
        logo.c(o_() / 2 - logo.o_() / 2, separatorSprite.B()
                + separatorSprite.p_() + 30f * scale);
        getScene().b(logo);
        addLabelValueRow(false, 1.55f, false, getMarginLeft(),
                logo.B() + logo.p_() / 2, null, getMachine().getString(messageId),
                Side.RIGHT, org.andengine.e.a_2.CENTER, true);
    }

    /**
     * Online battle dialog. result = false is the lobby before play, and it starts a new battle.
     * result = true shows the scores and a medal for the winning slot, and it starts a battle only
     * when neither slot already holds a MultiplayerPlayer. Both slots are then cast to
     * MultiplayerPlayer, so they must hold one after the setGameMode calls.
     */
    private void showOnlineBattleDialog(DialogType kind,
                                        boolean result) throws MissingElementException {
        // The starter is created and made the game state's battle launcher before any mode change.
        // It collects the names, cards, scores and local buttons built below.
        BattleStarter starter = new BattleStarter(this, this, false);
        getGame().getGameState().setBattleLauncher(starter);

        PlayerSide winnerSlot;
        PanelEntity medal;

        if (!result) {
            // The lobby always switches to THE_BATTLE_OF_FIGURES with LOCALE_VS_ONLINE. The result
            // screen does so only when neither side already holds a MultiplayerPlayer.
            getGame().getGameState().setGameMode(
                    PlayMode.THE_BATTLE_OF_FIGURES,
                    OpponentType.LOCALE_VS_ONLINE);
            winnerSlot = null;
            medal = null;
        } else {
            // Only on the result screen is the dialog value a PlayerSide.
            winnerSlot = (PlayerSide) getValue();
            // The medal is built only here. It stays null in the lobby, and every later use of it
            // is guarded by result or by a null check.
            medal = createMedalForSlot();
            medal.f(-1.56f);

            if (!(getMachine().getGameServiceHelper()
                    .getPlayer(PlayerSide.PLAYER_1) instanceof MultiplayerPlayer)
                    && !(getMachine().getGameServiceHelper().getPlayer(
                    PlayerSide.PLAYER_2) instanceof MultiplayerPlayer)) {
                getGame().getGameState().setGameMode(
                        PlayMode.THE_BATTLE_OF_FIGURES,
                        OpponentType.LOCALE_VS_ONLINE);
            }
        }

        MultiplayerPlayer localPlayer = (MultiplayerPlayer) getMachine()
                .getGameServiceHelper().getPlayer(PlayerSide.PLAYER_1);

        MultiplayerPlayer remotePlayer = (MultiplayerPlayer) getMachine()
                .getGameServiceHelper().getPlayer(PlayerSide.PLAYER_2);

        addDialogTitleFor(kind, false, 1.0f);
        registerIllustration(ImageAsset.DIALOG_BUTTON);

        final BattleType battleType = getMachine().getGameServiceHelper()
                .getBattleType();
        // getVariant() serves both as the formula code and, through fromLeadingDigit, as the
        // source of the difficulty, so one number carries both.
        final int level = getMachine().getGameServiceHelper().getVariant();
        starter.setLevel(level);

        final FormulaDefinition formula = new FormulaDefinition(level);
        final Difficulty difficulty = Difficulty.fromLeadingDigit(level);
        final ArrayList participants = getGame().getGameState()
                .getParticipants();

        // false keeps the two top illustrations out. The returned n_() / 2 is the line the cards,
        // formula and buttons are laid out from.
        float middleY = showSuccessIllustrations(false);
        // The first card gets -2.5 and each later card 5 more, so two cards get -2.5 and 2.5.
        // cardMarginLeft starts at the left margin and, after the first card, takes the right-hand
        // value set at the end of the loop.
        float cardRotation = -2.5f;
        float cardMarginLeft = getMarginLeft();
        float titleBottom = titleText.B() + titleText.p_();
        float labelY;

        if (battleType != null) {
            b_2 battleLabel = new b_2(0, 0,
                    getMachine().sceneManager.packTexture,
                    getMachine().getString(battleType.getLabelResId()),
                    getMachine().getVertexBufferObjectManager());
            battleLabel.a(org.andengine.e.d.a.b_3);
            battleLabel.a_(0.5f);
            battleLabel.k(0.85f);
            battleLabel.c(m_() / 2 - battleLabel.m_() / 2, titleBottom);
            labelY = battleLabel.B() + battleLabel.p_();
            getScene().b(battleLabel);

            // A quick battle won by the local player reloads the weekly quick-battle mission.
            if (battleType.equals(BattleType.QUICK_BATTLE) && result) {
                ((BattlePanel) PlayMode.THE_BATTLE_OF_FIGURES.getPlugins()[0])
                        .getBanner().requestQuests(MissionType.QUICK_BATTLE_OF_THE_WEEK, true);
            }
        } else {
            labelY = titleBottom;
        }

        b_2 difficultyText = new b_2(0, 0,
                getMachine().sceneManager.packTexture, Difficulty
                .getLabel(getMachine(), difficulty),
                getMachine().getVertexBufferObjectManager());
        difficultyText.a(org.andengine.e.d.a.b_3);
        difficultyText.a_(0.5f);
        difficultyText.k(0.75f);
        difficultyText.c(m_() / 2 - difficultyText.m_() / 2, labelY);
        getScene().b(difficultyText);

        boolean first = true;
        // Every participant becomes a card. The one whose id matches the local participant id is
        // PLAYER_1 and gets the current Person. Every other participant is PLAYER_2, gets no
        // Person, and is sent an ADVERSARY_GAMEMANAGER_IS_READY notice carrying the escaped device
        // model. Both sides pass the participant, formula and difficulty to handleResult.
        for (Participant participant : (ArrayList<Participant>) participants) {
            final PlayerSide slot;
            float counterOffset;
            Person person;
            if (participant.getParticipantId().equals(
                    getGame().getGameState().getLocalParticipantId())) {
                slot = PlayerSide.PLAYER_1;
                person = getMachine().getCurrentPerson();
                localPlayer.handleResult(participant, formula, difficulty);
                // The card's second value is middleY minus its p_() minus scale * counterOffset.
                // It therefore ends up 24 * scale lower for the local card and 19 * scale lower
                // for the other one.
                counterOffset = -24f;
            } else {
                slot = PlayerSide.PLAYER_2;
                getGame().getGameState().sendMessage(
                        new BattleNotice(
                                localPlayer.getKey(),
                                AdversaryMessage.ADVERSARY_GAMEMANAGER_IS_READY,
                                BattleNotice.escapeDelimiter(AdsUtils.getDeviceModel(getMachine()))),
                        participant);
                remotePlayer.handleResult(participant, formula, difficulty);
                counterOffset = -19f;
                person = null;
            }

            // Names are cut to 50 characters here, against 30 in the other dialogs, and stored on
            // the starter by slot index.
            final String playerName = com.galnotia.games.library.quests.GameUtils.getTruncatedPlayerName(participant.getPlayer(), 50);
            starter.playerNames[slot.getIndex()] = playerName;

            PlayerCard card = new PlayerCard(slot, getScreen(), participant
                    .getPlayer(), person);
            card.k(1.0f);
            card.f(cardRotation);
            card.c(cardMarginLeft, middleY - card.p_() - scale * counterOffset);

            // The medal goes only to the card whose slot equals winnerSlot, at the card's A() plus
            // 23 * scale.
            if (result) {
                if (slot.equals(winnerSlot)) {
                    medal.c(card.A() + 23f * scale, card.B()
                            + card.n_() / 3 - medal.n_() / 3 - 6f
                            * scale);
                }

                int score;
                // Both scores come from the local player's record. PLAYER_1 shows
                // getWins(PLAYER_1) and PLAYER_2 shows getLosses(PLAYER_1), so with 5 wins and 3
                // losses the local card reads 5 and the other reads 3.
                if (PlayerSide.PLAYER_1.equals(slot)) {
                    score = getMachine().getGameData().getWins(PlayerSide.PLAYER_1);
                } else {
                    score = getMachine().getGameData().getLosses(PlayerSide.PLAYER_1);
                }

                starter.scores[slot.getIndex()] = score;

                b_2 scoreText = new b_2(0, 0,
                        getGame().defaultTexture, Integer
                        .toString(score), getGame()
                        .getEngineOptions());
                scoreText.a(Constants.VALUE_COLOR);
                scoreText.k(1.0f);
                scoreText.a_(0.87f);
                // The first card's score uses card.A() + card.m_() / 2.5 as its middle, and later
                // cards use card.A() + card.m_() - card.m_() / 2.5. With m_() 200, those middles
                // are 80 and 120 past the card's A(). Every score sits at titleBottom plus 4 *
                // scale.
                scoreText.c(first ? card.A()
                        + card.m_() / 2.5f - scoreText.m_()
                        / 2 : card.A() + card.m_()
                        - card.m_() / 2.5f
                        - scoreText.m_() / 2, 4f
                        * scale + titleBottom);
                getScene().b(scoreText);
            }
            starter.cards[slot.getIndex()] = card;

            PanelEntity leftClip = new PanelEntity(-2f
                    * scale, 15f * scale, getGame(),
                    SpriteAsset.CLIP);
            leftClip.k(0.7f);
            // The clip values follow the card. With -2.5 and -24, the left clip gets -38.2 + 2.5 -
            // 12 = -47.7 and the right clip -42.6 - 2.5 - 24 = -69.1. With 2.5 and -19 they get
            // -50.2 and -59.1.
            leftClip.f(-38.2f - cardRotation + counterOffset / 2);
            card.b(leftClip);

            PanelEntity rightClip = new PanelEntity(136f * scale,
                    176f * scale, getGame(),
                    SpriteAsset.CLIP);
            rightClip.k(0.7f);
            rightClip.f(-42.6f + cardRotation + counterOffset);
            card.b(rightClip);

            // Every card after the first uses this value: m_() minus the card's m_() minus the
            // right margin plus 17 * scale.
            cardMarginLeft = m_() - card.m_() - getMarginRight()
                    + 17f * scale;

            getScene().b(card);
            first = false;
            cardRotation += 5f;
        }

        // Uses the first level of THE_BATTLE_OF_FIGURES for the display, with the difficulty taken
        // from the variant's leading digit.
        b_2 formulaText = new b_2(0, 0,
                getGame().defaultTexture,
                formula.toDisplayString(PlayMode.THE_BATTLE_OF_FIGURES.getLevels()[0], difficulty),
                getGame().getEngineOptions());
        formulaText.a(Constants.VALUE_COLOR);
        formulaText.k(1.25f);
        formulaText.a_(0.87f);
        formulaText.c(m_() / 2 - formulaText.m_() / 2, 56f * scale + middleY);

        b_2 pendingText = new b_2(0, 0,
                getMachine().sceneManager.packTexture, getMachine().getString(
                R.string.label_in_pending),
                getMachine().getVertexBufferObjectManager());
        pendingText.a(org.andengine.e.d.a.b_3);
        pendingText.k(0.85f);
        pendingText.a_(0.5f);

        ButtonKind readyKind;
        ButtonKind quitKind;

        // The result screen offers replay, stop and share; the lobby offers ready to play and
        // abandon, with no share button.
        if (result) {
            readyKind = ButtonKind.READY_TO_REPLAY;
            quitKind = ButtonKind.STOP_THE_BATTLE;
        } else {
            readyKind = ButtonKind.READY_TO_PLAY;
            quitKind = ButtonKind.ABANDON;
        }

        MenuButton readyButton = new MenuButton(getScreen(), readyKind, null);
        MenuButton quitButton = new MenuButton(getScreen(), quitKind, null);
        MenuButton shareButton;
        float buttonsY;
        float buttonGap;

        // The result screen starts the buttons at middleY + 110 * scale with 8 * scale gaps,
        // making room for the third button; the lobby starts at 134 * scale with 16 * scale gaps.
        // With scale 1 and buttons of n_() 40, ready is at middleY + 110, stop at + 158 and share
        // at + 206.
        if (result) {
            shareButton = new MenuButton(getScreen(), ButtonKind.SHARE, null);
            buttonsY = scale * 110f;
            buttonGap = 8f * scale;
        } else {
            shareButton = null;
            buttonsY = scale * 134f;
            buttonGap = 16f * scale;
        }

        readyButton.b(false);
        readyButton.c(starter);
        readyButton.setListener((ClickListener) getScreen());
        readyButton.c(m_() / 2 - readyButton.m_() / 2, buttonsY + middleY);

        quitButton.setListener((ClickListener) getScreen());
        quitButton.c(starter);
        quitButton.c(m_() / 2 - quitButton.m_() / 2, readyButton.B()
                + readyButton.n_() + buttonGap);

        if (shareButton != null) {
            shareButton.setListener((ClickListener) getScreen());
            shareButton.c(starter);
            shareButton.c(m_() / 2 - shareButton.m_() / 2,
                    buttonGap + (quitButton.B() + quitButton.n_()));
            getGame().registerTouchArea((org.andengine.c.d.d) shareButton);
        }

        getGame().registerTouchArea((org.andengine.c.d.d) readyButton);
        getGame().registerTouchArea((org.andengine.c.d.d) quitButton);

        // Only the PLAYER_1 index receives the waiting text, quit, ready and share buttons; share
        // is null in the lobby.
        starter.setWaitingText(PlayerSide.PLAYER_1, pendingText);
        starter.setQuitButton(PlayerSide.PLAYER_1, quitButton);

        starter.readyButtons[PlayerSide.PLAYER_1.getIndex()] = readyButton;
        starter.shareButtons[PlayerSide.PLAYER_1.getIndex()] = shareButton;

        // pendingText is laid over the ready button using the button's A(), m_(), B() and n_()
        // minus half of its own m_() and n_().
        pendingText.c(readyButton.A() + readyButton.m_() / 2
                - pendingText.m_() / 2, readyButton.B() + readyButton.n_() / 2
                - pendingText.n_() / 2);

        getScene().b(formulaText);
        getScene().b(pendingText);
        if (medal != null) {
            getScene().b(medal);
        }

        getScene().b(readyButton);
        getScene().b(quitButton);
        if (shareButton != null) {
            getScene().b(shareButton);
        }
        // cards[PLAYER_1] is filled in the loop only when participants contain the local
        // participant id, and this line needs that card.
        localPlayer.setCallback(new GameSnapshot(getMachine()));
        starter.cards[PlayerSide.PLAYER_1.getIndex()].setSnapshot(localPlayer
                .getListener());
        starter.setPlayerName(PlayerSide.PLAYER_1, null);

        // retryPending is called once all the content exists. Only the result screen then animates
        // the medal, and false adds nothing toward the interstitial.
        getMachine().getGameServiceHelper().retryPending();
        if (result) {
            addBottomIllustrationTimed(false, medal);
        }
    }

    private final void addDialogTitleFor(final DialogType kind,
                                         final boolean withSeparator, final float textSize) {
        addDialogTitle(getMachine().getString(kind.titleRes),
                withSeparator, textSize);
    }

    /**
     * Upper-cases prompt with French rules, gives it to the shared title, positions it on the o_()
     * / 2 line at getTitleY() and passes d(true). The separator goes at the title's B() plus p_()
     * when withSeparator is true and gets d(false) otherwise, so each call settles both.
     */
    private void addDialogTitle(final String prompt,
                                final boolean withSeparator, final float textSize) {
        titleText.a(prompt.toUpperCase(Locale.FRANCE));
        titleText.k(textSize);
        titleText.n(0);
        titleText.c(o_() / 2 - titleText.o_() / 2,
                getTitleY());
        titleText.d(true);
        if (withSeparator) {
            separatorSprite.c(o_() / 2 - separatorSprite.o_() / 2,
                    titleText.B() + titleText.p_());
            separatorSprite.d(true);
        } else {
            separatorSprite.d(false);
        }
    }

    /**
     * Animates the given medal. It signals the helper, passes 3.0 to k and attaches entryModifier.
     * That modifier is built once from a 0.3 value and a group with a StampSoundListener and two
     * 0.19 steps, and is only reset through d() on later calls.
     */
    private void addBottomIllustrationTimed(boolean paused, PanelEntity medal) {
        getMachine().getHelper().signal();

        medal.k(3.0f);
        if (entryModifier == null) {
            entryModifier = new org.andengine.c.a.r(new org.andengine.c.a.c(0.3f),
                    new org.andengine.c.a.o(
                            new StampSoundListener(this, this),
                            new org.andengine.c.a.a(0.19f, 0, 0.77f),
                            new org.andengine.c.a.q(0.19f, 3, 1)));
        } else {
            entryModifier.d();
        }
        medal.a(entryModifier);

        // Only the local battle results pass true, and they count 2 toward the next interstitial.
        if (paused) {
            getMachine().showInterstitial(2);
        }
    }

    /**
     * Same layout as addIllustration but along the bottom. The second value is n_() minus the
     * sprite's p_() minus getBottomMargin(), 40 * scale. Right-aligned uses the right inset;
     * left-aligned uses the left inset after f(true). animated is passed to g.
     */
    private PanelEntity addBottomIllustration(ImageAsset asset,
                                              boolean alignedToRight, final float size,
                                              final boolean animated) {
        final PanelEntity sprite = createSprite(0, 0, asset);
        sprite.k(size);
        sprite.n(0);
        sprite.g(animated);
        if (alignedToRight) {
            sprite.c(o_() - sprite.o_()
                            - getRightInset(),
                    n_() - sprite.p_() - getBottomMargin());
        } else {
            sprite.f(true);
            sprite.c(getLeftInset(), n_()
                    - sprite.p_() - getBottomMargin());
        }
        getScene().b(sprite);
        return sprite;
    }

    /**
     * Starts a new minimum-priority thread running a GcRunnable for this dialog. It is called from
     * a(modifier, item) for modifiers of type p, and each call starts a separate thread.
     */
    final void runInBackground() {
        final Thread thread = new Thread(new GcRunnable(this));
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * Clears everything one dialog kind built. The answer buttons are detached while
     * getScreen().getItems() still holds the array register stored, and only afterwards is the
     * item list set to null. Illustrations are unloaded only after getScene().ah(),
     * resultPanel.ah() and clearScene() have run. Because the items become null here, a second
     * call needs a register call in between.
     */
    private void resetDialog() {
        titleText.d(false);
        separatorSprite.d(false);

        for (final NavButton button : (NavButton[]) getScreen().getItems()) {
            button.showAndClear();
            // Only buttons still visible after showAndClear lose their listener, get d(false) and
            // are passed to getGame().b; the others are left alone.
            if (button.isVisible()) {
                button.setListener(null);
                button.d(false);
                getGame().b((org.andengine.c.d.d) button);
            }
        }

        getScreen().setItems(null);
        getScene().ah();

        resultPanel.ah();

        clearScene();
        d(false);
        // k gets 1.0 here. reset() passes 0.5 first, so 1.0 is what remains after reset().
        k(1.0f);
        for (final ImageAsset asset : shownIllustrations) {
            getGame().getDataTwo().unloadElement(asset);
        }
        shownIllustrations.clear();
    }

    /**
     * Shared by both level-success kinds. It lays out the level header, the three bonus-ball rows,
     * the level score, the best score and the stamp panel. Counts start as "x 0 ", values as a
     * padded 0 and the score as the pre-bonus total. These texts, the new-record banner, the panel
     * and the data are handed to a BonusCounter registered through a.
     */
    private void showLevelResult() throws MissingElementException {
        // "x %1$-2s" left-justifies in two places, so "0" gives "x 0 " and 12 gives "x 12".
        // "%1$9s" right-justifies in nine places, so "0" gives eight spaces then 0.
        final String defaultValueFormatted = String.format("x %1$-2s", "0");
        final String accumulatedValueFormatted = String.format("%1$9s", "0");
        // The dialog value must be a GameData for these kinds, or the cast fails.
        final GameData data = (GameData) getValue();

        final NavButton button = findButton(ButtonType.SHARE_BUTTON);

        // score earned before the ball bonuses are added
        final long totalIncrement = data.getStat41()
                - data.getSilverBonus() - data.getGoldBonus()
                - data.getXBonus();

        // With getStat41() 500 and bonuses of 50, 100 and 30, the score text below starts from
        // 320. The share button receives the whole GameData as its tag.
        button.setTag(data);

        addIllustration(ImageAsset.ILLUSTRATION_SUCCESS, true, 1.75f, false);
        final float right = o_() - getMarginRight();
        // Here x holds the running vertical value: the header's end plus 26 * scale, then 3 *
        // scale more after the separator.
        float x = addLevelHeader(this, data.getKey())
                + 26f
                * scale;

        x = addSeparatorLine(getMachine(), 0, getScene(), right, x);

        PanelEntity ballCounter = new PanelEntity(0,
                0, getScreen().getResources(),
                SpriteAsset.BONUS_BALL_COUNTER);
        ballCounter.c(getMarginLeft() + 10f * scale, 0f * scale + x);
        getScene().b(ballCounter);

        // The columns hang off the counter sprite's A() plus m_(): labels start 10 * scale past it
        // and values 200 * scale past it. The separators use x 100 * scale and right counter end +
        // 100 * scale, which addSeparatorLine turns into a line from the counter end to the
        // counter end + 96 * scale.
        final float labelX = ballCounter.A()
                + ballCounter.m_() + 10f
                * scale;
        final float valueX = ballCounter.A()
                + ballCounter.m_() + 200f
                * scale;
        final float vOffset = 4f * scale;

        final float lineRight = ballCounter.A()
                + ballCounter.m_() + 100f
                * scale;
        final float lineStart = 100f
                * scale;
        // Rows start at the counter's B() and at one third and two thirds of its n_(). With n_()
        // 90, that is B(), B() + 30 and B() + 60.
        final float secondRowY = ballCounter.B() + ballCounter.n_() / 3;
        final float thirdRowY = ballCounter.B() + ballCounter.n_() / 3 * 2;

        org.andengine.c.g.c leftOptions = new org.andengine.c.g.c(org.andengine.e.a_2.LEFT);
        org.andengine.c.g.c rightOptions = new org.andengine.c.g.c(org.andengine.e.a_2.RIGHT);

        float y = addTextBlock(
                getMachine(),
                0,
                getScene(),
                1.55f,
                right,
                x + 0f * scale,
                getMachine()
                        .getString(R.string.label_ball_silver_name),
                org.andengine.e.a_2.RIGHT, false);

        // Each count is created with its real string, for example "x 7 " for 7, and
        // a(defaultValueFormatted) is then called on it before it goes to the counter.
        b_2 silverCount = addLabelValueRowText(
                getMachine(),
                leftOptions,
                String.format("x %1$-2s", Integer.toString(data
                        .getSilverCount())), 1.55f, false);
        silverCount.a(defaultValueFormatted);
        silverCount.c(labelX, y);

        b_2 silverValue = addLabelValueRowText(
                getMachine(),
                rightOptions,
                accumulatedValueFormatted, 1.55f, false);
        silverValue.c(valueX, y + vOffset);

        getScene().b(silverCount);
        getScene().b(silverValue);

        addSeparatorLine(getMachine(), lineStart, getScene(), lineRight, secondRowY);

        y = addTextBlock(
                getMachine(),
                0,
                getScene(),
                1.55f,
                right,
                secondRowY,
                getMachine().getString(R.string.label_ball_gold_name),
                org.andengine.e.a_2.RIGHT, false);

        b_2 goldCount = addLabelValueRowText(
                getMachine(),
                leftOptions,
                String.format("x %1$-2s", Integer.toString(data
                        .getGoldCount())), 1.55f, false);
        goldCount.a(defaultValueFormatted);
        goldCount.c(labelX, y);

        b_2 goldValue = addLabelValueRowText(
                getMachine(),
                rightOptions,
                accumulatedValueFormatted, 1.55f, false);
        goldValue.c(valueX, y + vOffset);

        getScene().b(goldCount);
        getScene().b(goldValue);

        addSeparatorLine(getMachine(), lineStart, getScene(), lineRight, thirdRowY);

        y = addTextBlock(
                getMachine(),
                0,
                getScene(),
                1.55f,
                right,
                thirdRowY,
                getMachine().getString(R.string.label_ball_x_name),
                org.andengine.e.a_2.RIGHT, false);

        b_2 xCount = addLabelValueRowText(
                getMachine(),
                leftOptions,
                String.format("x %1$-2s", Integer.toString(data
                        .getXCount())), 1.55f, false);
        xCount.a(defaultValueFormatted);
        xCount.c(labelX, y);

        b_2 xValue = addLabelValueRowText(
                getMachine(),
                rightOptions,
                accumulatedValueFormatted, 1.55f, false);
        xValue.c(valueX, y + vOffset);

        getScene().b(xCount);
        getScene().b(xValue);

        // The score row starts at the counter sprite's B() plus n_().
        y = ballCounter.B() + ballCounter.n_() + 0f
                * scale;

        final int score = data.getStat41();
        // A score of zero or less gets NEGATIVE_COLOR, and three spaces follow the formatted
        // score.
        x = addLabelValueRow(
                score <= 0,
                1.75f,
                true,
                right,
                y,
                getMachine().getString(
                        R.string.label_score_for_this_level),
                AdsUtils.formatCount(getMachine(), score)
                        + "   ", Side.LEFT, org.andengine.e.a_2.RIGHT, false);

        // the score value added just above is the last child of the scene
        b_2 totalScore = (b_2) getScene().j(getScene().af() - 1);
        // The text created with the full score is given the pre-bonus total. This depends on the
        // LEFT branch of addLabelValueRow passing the value to dialog.b after its label.
        totalScore.a(AdsUtils.formatCount(getMachine(), totalIncrement));

        // getMaxCombo() supplies the best score to compare against. 0 gives a plain upper-cased
        // label and no banner. Otherwise the label is label_variable1__variable2 with the best
        // value, and the banner is made only when score beats it strictly: 820 over 800 gets one,
        // 800 over 800 does not.
        final int bestScore = data.getMaxCombo();
        String bestLabel;
        b_2 newRecord;
        if (bestScore == 0) {
            bestLabel = getMachine().getString(R.string.label_best_score)
                    .toUpperCase(Locale.FRANCE);
            newRecord = null;
        } else {
            bestLabel = getMachine().getString(
                    R.string.label_variable1__variable2,
                    getMachine().getString(
                            R.string.label_best_score),
                    AdsUtils.formatCount(getMachine(),
                            bestScore));
            if (score > bestScore) {
                newRecord = new b_2(0, 0,
                        getGame().bodyFont,
                        getMachine()
                                .getString(R.string.label_new_record)
                                .toUpperCase(Locale.FRANCE),
                        PaletteTheme.TEXT_LEFT_ALIGN,
                        getGame().getEngineOptions());
                newRecord.n(0);
                newRecord.a(Constants.NEGATIVE_COLOR);
                newRecord.a_(0f);
                newRecord.f(-7.5f);
                newRecord.k(1.25f);
                // The banner goes 50 * scale from the left and 30 * scale above the best-score
                // row's y, after a_(0f) and f(-7.5f).
                newRecord.c(50f * scale, x - 30f * scale);
                getScene().b(newRecord);
            } else {
                newRecord = null;
            }
        }

        addLabelValueRow(
                false,
                1f,
                false,
                right,
                x,
                bestLabel,
                "",
                Side.LEFT, org.andengine.e.a_2.RIGHT, false);

        // Here the panel gets d(false), while SHOW_LEVEL_ENDED passes true. It is positioned at
        // the left inset plus 240 * scale and 90 * scale.
        resultPanel.d(false);
        resultPanel.bindStamp(data.getPerformance());
        resultPanel.c(getLeftInset() + 240f * scale,
                90f * scale);

        // The counter receives this dialog twice, plus the data, the banner (which may be null),
        // the panel, the three counts, the three values and the total text. The a(handler)
        // override below checks for a BonusCounter.
        a((org.andengine.b.b.d) new BonusCounter(this, this, data, newRecord,
                resultPanel, silverCount, goldCount, xCount, silverValue, goldValue,
                xValue, totalScore));

        getScene().b(resultPanel);
    }

    /**
     * Builds the HALLMARK_WORLD sprite used as the battle medal; at(), the alpha-blend pair,
     * a_(0.25f) and h(99) are applied before any caller positions it.
     */
    private PanelEntity createMedalForSlot() {
        PanelEntity medal = createSprite(0, 0, ImageAsset.HALLMARK_WORLD);
        medal.at();
        medal.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        medal.a_(0.25f);
        medal.h(99);
        return medal;
    }

    /**
     * Two-player result on one device; the dialog value must be the winning PlayerSide. The medal
     * goes by the winner's side. Then each player from getPlayers() gets a name, record, formula,
     * result text, and replay and stop buttons. The first player's block grows downward from the
     * middle, the second's grows upward from it, and every item of the second gets f(180f).
     */
    private void showLocaleBattleResults() throws MissingElementException {
        registerIllustration(ImageAsset.DIALOG_BUTTON);
        BattleStarter starter = new BattleStarter(this, this, true);
        PlayerSide winner = (PlayerSide) getValue();
        float middleY = showSuccessIllustrations(true);
        PanelEntity medal = createMedalForSlot();
        // For PLAYER_1 the medal sits 5 * scale past the left inset and 15 * scale after middleY.
        // For PLAYER_2 it sits 5 * scale before the right inset and 15 * scale plus its n_()
        // before middleY, with 172.8 passed to f instead of -6.2.
        if (winner.equals(PlayerSide.PLAYER_1)) {
            medal.f(-6.2f);
            medal.c(getLeftInset() + 5f * scale, middleY + 15f * scale);
        } else {
            medal.f(172.8f);
            medal.c(m_() - getRightInset() - 5f * scale - medal.m_(),
                    middleY - 15f * scale - medal.n_());
        }
        getScene().b(medal);
        boolean first = true;
        for (BaseGame player : getGame().getGameState().getPlayers()) {
            // A player has won when its getMode() equals the winner side.
            int resultLabel = winner.equals(player.getMode()) ? R.string.label_you_win
                    : R.string.label_you_lost;
            b_2 nameText = new b_2(0, 0, getMachine().sceneManager.packTexture,
                    player.getPlayerName(30).toUpperCase(Locale.FRANCE),
                    getMachine().getVertexBufferObjectManager());
            nameText.a(org.andengine.e.d.a.b_3);
            nameText.k(1.0f);
            float nameY;
            // First player with scale 1: the name at middle + 16, the stats at the name's B() plus
            // p_(), the formula after the stats, the result 8 later, replay 16 later and stop 16
            // after replay. The second player subtracts each step instead, so its name ends at
            // middle - 16.
            if (first) {
                nameY = n_() / 2 + 16f * scale;
                // Only the first player calls addPlayerBadge, and that method adds nothing when
                // signed out.
                addPlayerBadge(nameY);
            } else {
                nameY = n_() / 2 - nameText.p_() - 16f * scale;
            }
            nameText.c(m_() / 2 - nameText.m_() / 2, nameY);
            // Wins and losses come from getGameData() by the player's mode, each in
            // label_variable1__variable2 form, joined by four spaces.
            b_2 statsText = new b_2(0, 0, getMachine().sceneManager.bodyFont,
                    getMachine().getString(R.string.label_variable1__variable2,
                            getMachine().getString(R.string.label_victory),
                            Integer.valueOf(getMachine().getGameData().getWins(player.getMode())))
                            + "    "
                            + getMachine().getString(R.string.label_variable1__variable2,
                            getMachine().getString(R.string.label_defeat),
                            Integer.valueOf(getMachine().getGameData().getLosses(player.getMode()))),
                    getMachine().getVertexBufferObjectManager());
            statsText.a(org.andengine.e.d.a.b_3);
            statsText.a_(0.5f);
            float statsY;
            if (first) {
                statsY = nameText.p_() + nameY;
            } else {
                statsY = nameY - statsText.p_();
            }
            statsText.c(m_() / 2 - statsText.m_() / 2, statsY);
            // Every player shows the same formula label, taken from the current play mode's first
            // level at the global difficulty.
            b_2 formulaText = new b_2(0, 0, getGame().defaultTexture,
                    getMachine().getGameServiceHelper().getPlayMode().getLevels()[0]
                            .getLabel(getMachine().getGameData().getDifficulty()),
                    getGame().getEngineOptions());
            formulaText.a(Constants.VALUE_COLOR);
            formulaText.k(1.0f);
            formulaText.a_(0.87f);
            float formulaY;
            if (first) {
                formulaY = statsText.p_() + statsY;
            } else {
                formulaY = statsY - formulaText.p_();
            }
            formulaText.c(m_() / 2 - formulaText.m_() / 2, formulaY);
            b_2 resultText = new b_2(0, 0, getMachine().sceneManager.packTexture,
                    getMachine().getString(resultLabel).toUpperCase(Locale.FRANCE),
                    getMachine().getVertexBufferObjectManager());
            resultText.a(org.andengine.e.d.a.b_3);
            resultText.k(0.85f);
            resultText.a_(0.87f);
            float resultY;
            if (first) {
                resultY = formulaText.p_() + formulaY + 8f * scale;
            } else {
                resultY = formulaY - resultText.p_() - 8f * scale;
            }
            resultText.c(m_() / 2 - resultText.m_() / 2, resultY);
            b_2 pendingText = new b_2(0, 0, getMachine().sceneManager.packTexture,
                    getMachine().getString(R.string.label_in_pending),
                    getMachine().getVertexBufferObjectManager());
            pendingText.a(org.andengine.e.d.a.b_3);
            pendingText.k(0.85f);
            pendingText.a_(0.5f);
            MenuButton replayButton = new MenuButton(getScreen(), ButtonKind.READY_TO_REPLAY, null);
            MenuButton stopButton = new MenuButton(getScreen(), ButtonKind.STOP_THE_BATTLE, null);
            // Each player's mode keys its own waiting text and stop button on the shared starter.
            // Replay and stop clicks go to the screen cast to ClickListener.
            starter.setWaitingText(player.getMode(), pendingText);
            replayButton.c(starter);
            replayButton.setListener((ClickListener) getScreen());
            starter.setQuitButton(player.getMode(), stopButton);
            stopButton.setListener((ClickListener) getScreen());
            getGame().registerTouchArea((org.andengine.c.d.d) replayButton);
            getGame().registerTouchArea((org.andengine.c.d.d) stopButton);
            float replayY;
            if (first) {
                replayY = resultText.p_() + resultY + 16f * scale;
            } else {
                replayY = resultY - replayButton.p_() - 16f * scale;
            }
            replayButton.c(m_() / 2 - replayButton.m_() / 2, replayY);
            pendingText.c(replayButton.A() + replayButton.m_() / 2 - pendingText.m_() / 2,
                    replayButton.B() + replayButton.n_() / 2 - pendingText.n_() / 2);
            float stopY;
            if (first) {
                stopY = replayY + replayButton.p_() + 16f * scale;
            } else {
                // the second player sits on the other side of the device
                nameText.f(180f);
                resultText.f(180f);
                replayButton.f(180f);
                stopButton.f(180f);
                statsText.f(180f);
                pendingText.f(180f);
                formulaText.f(180f);
                stopY = replayY - stopButton.p_() - 16f * scale;
            }
            stopButton.c(m_() / 2 - stopButton.m_() / 2, stopY);
            getScene().b(nameText);
            getScene().b(resultText);
            getScene().b(statsText);
            getScene().b(formulaText);
            getScene().b(pendingText);
            getScene().b(replayButton);
            getScene().b(stopButton);
            getScene().aj();
            first = false;
        }
        addBottomIllustrationTimed(true, medal);
    }

    /**
     * Two-player lobby on one device. It uses the same mirrored layout as showLocaleBattleResults,
     * but without medal, record or result. Each block holds a name, the player's own difficulty,
     * the shared formula, and ready and abandon buttons. The gaps are 8 * scale, except 16 * scale
     * before abandon and around the middle. Ends with showInterstitial(2).
     */
    private void showLocaleBattleIntro() throws MissingElementException {
        registerIllustration(ImageAsset.DIALOG_BUTTON);
        BattleStarter starter = new BattleStarter(this, this, true);
        showSuccessIllustrations(true);
        BaseGame[] players = getGame().getGameState().getPlayers();
        boolean first = true;
        for (BaseGame player : players) {
            b_2 nameText = new b_2(0, 0, getMachine().sceneManager.packTexture,
                    player.getPlayerName(30).toUpperCase(Locale.FRANCE),
                    getMachine().getVertexBufferObjectManager());
            nameText.a(org.andengine.e.d.a.b_3);
            nameText.k(1.0f);
            float nameY;
            if (first) {
                nameY = n_() / 2 + 16f * scale;
                addPlayerBadge(nameY);
            } else {
                nameY = n_() / 2 - nameText.p_() - 16f * scale;
            }
            nameText.c(m_() / 2 - nameText.m_() / 2, nameY);
            b_2 difficultyText = new b_2(0, 0, getMachine().sceneManager.packTexture,
                    Difficulty.getLabel(getMachine(), player.getDifficulty()),
                    getMachine().getVertexBufferObjectManager());
            difficultyText.a(org.andengine.e.d.a.b_3);
            difficultyText.a_(0.5f);
            float difficultyY;
            if (first) {
                difficultyY = nameText.p_() + nameY + 8f * scale;
            } else {
                difficultyY = nameY - difficultyText.p_() - 8f * scale;
            }
            difficultyText.c(m_() / 2 - difficultyText.m_() / 2, difficultyY);
            b_2 formulaText = new b_2(0, 0, getGame().defaultTexture,
                    getMachine().getGameServiceHelper().getPlayMode().getLevels()[0]
                            .getLabel(getMachine().getGameData().getDifficulty()),
                    getGame().getEngineOptions());
            formulaText.a(Constants.VALUE_COLOR);
            formulaText.k(1.25f);
            formulaText.a_(0.87f);
            float formulaY;
            if (first) {
                formulaY = difficultyText.p_() + difficultyY + 8f * scale;
            } else {
                formulaY = difficultyY - formulaText.p_() - 8f * scale;
            }
            formulaText.c(m_() / 2 - formulaText.m_() / 2, formulaY);
            b_2 pendingText = new b_2(0, 0, getMachine().sceneManager.packTexture,
                    getMachine().getString(R.string.label_in_pending),
                    getMachine().getVertexBufferObjectManager());
            pendingText.a(org.andengine.e.d.a.b_3);
            pendingText.k(0.85f);
            pendingText.a_(0.5f);
            MenuButton readyButton = new MenuButton(getScreen(), ButtonKind.READY_TO_PLAY, null);
            MenuButton abandonButton = new MenuButton(getScreen(), ButtonKind.ABANDON, null);
            starter.setWaitingText(player.getMode(), pendingText);
            readyButton.c(starter);
            readyButton.setListener((ClickListener) getScreen());
            starter.setQuitButton(player.getMode(), abandonButton);
            abandonButton.setListener((ClickListener) getScreen());
            getGame().registerTouchArea((org.andengine.c.d.d) readyButton);
            getGame().registerTouchArea((org.andengine.c.d.d) abandonButton);
            float readyY;
            if (first) {
                readyY = formulaText.p_() + formulaY + 8f * scale;
            } else {
                readyY = formulaY - readyButton.p_() - 8f * scale;
            }
            readyButton.c(m_() / 2 - readyButton.m_() / 2, readyY);
            pendingText.c(readyButton.A() + readyButton.m_() / 2 - pendingText.m_() / 2,
                    readyButton.B() + readyButton.n_() / 2 - pendingText.n_() / 2);
            float abandonY;
            if (first) {
                abandonY = readyY + readyButton.p_() + 16f * scale;
            } else {
                // the second player sits on the other side of the device
                nameText.f(180f);
                difficultyText.f(180f);
                formulaText.f(180f);
                readyButton.f(180f);
                abandonButton.f(180f);
                pendingText.f(180f);
                abandonY = readyY - abandonButton.p_() - 16f * scale;
            }
            abandonButton.c(m_() / 2 - abandonButton.m_() / 2, abandonY);
            getScene().b(nameText);
            getScene().b(difficultyText);
            getScene().b(formulaText);
            getScene().b(pendingText);
            getScene().b(readyButton);
            getScene().b(abandonButton);
            first = false;
        }
        getMachine().showInterstitial(2);
    }

    /**
     * Profile dialog of the current player. It shows the name cut to 30 as the title, a faded
     * logo, the difficulty and today's date at the right margin, medals and champion stamps per
     * difficulty, the profile card and a framed table. The table sets the static countColumnX and
     * totalColumnX. In THE_CHALLENGE its rows are four leaderboard rows, drawn only when signed
     * in; in THE_BATTLE_OF_FIGURES they are the online and quick battle score rows.
     */
    private final void showPlayerInformation()
            throws MissingElementException {
        final Player player = getMachine().getCurrentPlayer();
        final Person person = getMachine().getCurrentPerson();
        final PlayMode gameMode = getMachine().getGameData().getChallenge();
        final Difficulty difficulty = getMachine().getGameData().getDifficulty();

        addDialogTitle(com.galnotia.games.library.quests.GameUtils.getTruncatedPlayerName(player, 30), false, 1.0f);

        PanelEntity logo = createSprite(0f, 0f, ImageAsset.ILLUSTRATION_LOGO);
        logo.k(1.2f);
        logo.a_(0.11f);
        logo.c(m_() / 2 - logo.m_() / 2, n_() / 2 - logo.n_() / 2);
        getScene().b(logo);

        Object textField = b_2.a_4;
        b_2 difficultyText = new b_2(
                0,
                0,
                getMachine().sceneManager.packTexture,
                Difficulty.getLabel(getMachine(), difficulty),
                getMachine().getVertexBufferObjectManager());
        difficultyText.n(0);
        difficultyText.a(org.andengine.e.d.a.b_3);
        difficultyText.a_(0.5f);
        difficultyText.k(0.75f);
        difficultyText.c(m_() - getMarginRight() - difficultyText.o_(),
                titleText.B() + titleText.p_());
        getScene().b(difficultyText);

        // DateFormat.FULL in the default locale, applied to the current time.
        final DateFormat formatter = DateFormat.getDateInstance(DateFormat.FULL);
        b_2 dateText = new b_2(
                0,
                0,
                getMachine().sceneManager.packTexture,
                formatter.format(new Date()),
                getMachine().getVertexBufferObjectManager());
        dateText.n(0);
        dateText.a(org.andengine.e.d.a.b_3);
        dateText.a_(0.5f);
        dateText.k(0.65f);
        dateText.c(m_() - getMarginRight() - dateText.o_(),
                difficultyText.p_() + difficultyText.B());
        getScene().b(dateText);

        // Manager builds also print person.getId() near the bottom-left, so person must be
        // non-null there.
        if (TheNumbersMachine.isManagerVersion()) {
            b_2 playerId = new b_2(
                    0,
                    0,
                    getMachine().sceneManager.packTexture,
                    person.getId(),
                    getMachine().getVertexBufferObjectManager());
            playerId.n(0);
            playerId.a(org.andengine.e.d.a.b_3);
            playerId.a_(0.5f);
            playerId.k(0.65f);
            playerId.c(getMarginLeft(), n_() - getMarginTop() - playerId.p_());
            getScene().b(playerId);
        }

        if (getMachine().getGameData().hasWorldChampionAllCategories()) {
            PanelEntity crown = new PanelEntity(260f * scale,
                    151f * scale, getMachine().sceneManager,
                    SpriteAsset.WORLD_CHAMPION_CROWN);
            crown.a_(0.1f);
            crown.k(2f);
            crown.f(0.5f);
            crown.a(Constants.CROWN_TINT);
            getScene().b(crown);
        }

        // Per-difficulty rows start at 190 * scale and 100 * scale and step 30 * scale each;
        // xMedal never changes because 0 is added to it. Names start 36 * scale and 4 * scale from
        // the medal spot. A line runs under each name, and hallmarks start at the name's A() plus
        // 100 * scale.
        float xMedal = 190f * scale;
        float yMedal = scale * 100f;

        for (Difficulty loop : Constants.DIFFICULTIES) {
            PanelEntity medal;
            // Only won difficulties get a challenge stamp; the name and the line are added for
            // every difficulty.
            if (getMachine().getGameData().isWon(loop)) {
                medal = new PanelEntity(xMedal, yMedal, getMachine().sceneManager,
                        loop.getChallengeStamp());
                medal.f(2.0f);
                medal.a_(0.2f);
                medal.a(Constants.SELECTED_TINT);
            } else {
                medal = null;
            }

            float xName = 36f * scale + xMedal;
            float yName = 4f * scale + yMedal;

            b_2 nameText = new b_2(
                    xName,
                    yName,
                    getMachine().sceneManager.packTexture,
                    Difficulty.getLabel(getMachine(), loop),
                    getMachine().getVertexBufferObjectManager());
            nameText.l(0);
            nameText.a(org.andengine.e.d.a.b_3);
            nameText.a_(0.5f);
            nameText.k(0.7f);

            Object lineField = org.andengine.c.c.a_2.a;
            final org.andengine.c.c.a_2 line = new org.andengine.c.c.a_2(
                    nameText.A() - 20f * scale,
                    nameText.B() + nameText.p_() + 4f * scale,
                    nameText.A() + 290f * scale - getMarginLeft() - getMarginRight(),
                    nameText.B() + nameText.p_() + 4f * scale,
                    getMachine().getVertexBufferObjectManager());
            line.b(1.9f);
            line.a(org.andengine.e.d.a.b_3);
            line.a_(0.2f);
            getScene().b(line);

            final float hallmarkX = nameText.A() + 100f * scale;

            // Slots 0, 1 and 2 are fixed to world, day and circle, so a missing title leaves its
            // slot empty instead of shifting the others.
            if (getMachine().getGameData().hasWorldChampionTitle(loop)) {
                addHallmark(hallmarkX, yMedal, 0, ImageAsset.HALLMARK_WORLD);
            }
            if (getMachine().getGameData().hasDayChampionTitle(loop)) {
                addHallmark(hallmarkX, yMedal, 1, ImageAsset.HALLMARK_DAY);
            }
            if (getMachine().getGameData().hasCircleChampionTitle(loop)) {
                addHallmark(hallmarkX, yMedal, 2, ImageAsset.HALLMARK_CIRCLE);
            }

            if (medal != null) {
                getScene().b(medal);
            }
            getScene().b(nameText);

            yMedal += 30f * scale;
            xMedal += 0f;
        }

        LoadableScene screen = getScreen();
        final PlayerProfile profile = new PlayerProfile(screen, player, person);
        profile.n(0);
        profile.f(-2.5f);
        profile.c(getRightInset(), titleText.B() + titleText.p_());
        getScene().b(profile);

        PanelEntity hallmark = createSprite(15f * scale + getLeftInset(),
                getButtonY() + 5f * scale, ImageAsset.HALLMARK);
        hallmark.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        hallmark.f(-8.2f);
        hallmark.a_(0.15f);
        getScene().b(hallmark);

        // These larger stamps are for the current difficulty only. Each adds difficulty.code to a
        // base value passed to f, so code 2 turns 7.1 into 9.1 for the circle stamp.
        if (getMachine().getGameData().hasCircleChampionTitle(difficulty)) {
            PanelEntity stamp = createSprite(312f * scale, 320f * scale, ImageAsset.HALLMARK_CIRCLE);
            stamp.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            stamp.a_(0.27f);
            stamp.f(7.1f + difficulty.code);
            getScene().b(stamp);
        }
        if (getMachine().getGameData().hasDayChampionTitle(difficulty)) {
            PanelEntity stamp = createSprite(40f * scale, 385f * scale, ImageAsset.HALLMARK_DAY);
            stamp.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            stamp.a_(0.27f);
            stamp.f(-12.1f + difficulty.code);
            getScene().b(stamp);
        }
        if (getMachine().getGameData().hasWorldChampionTitle(difficulty)) {
            PanelEntity stamp = createSprite(45f * scale, 190f * scale, ImageAsset.HALLMARK_WORLD);
            stamp.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            stamp.a_(0.27f);
            stamp.f(-5.1f + difficulty.code);
            getScene().b(stamp);
        }

        PanelEntity firstClip = new PanelEntity(142f * scale, 87f * scale,
                getMachine().sceneManager, SpriteAsset.CLIP);
        firstClip.f(24.2f);
        getScene().b(firstClip);

        PanelEntity secondClip = new PanelEntity(32f * scale, 247f * scale,
                getMachine().sceneManager, SpriteAsset.CLIP);
        secondClip.f(34.5f);
        getScene().b(secondClip);

        final float padding = 4f * scale;
        // The table starts at the right margin, 60 * scale. tableRight is m_() plus that minus
        // both margins, which comes to m_() - 48 * scale.
        final float tableLeft = getMarginRight();
        final float tableTop = profile.B() + profile.p_();
        Object tableLineField = org.andengine.c.c.a_2.a;
        final float tableRight = m_() + tableLeft - getMarginLeft() - getMarginRight();

        org.andengine.c.c.a_2 topLine = new org.andengine.c.c.a_2(tableLeft, tableTop,
                tableRight, tableTop, getMachine().getVertexBufferObjectManager());
        topLine.b(1.9f);
        topLine.a(org.andengine.e.d.a.b_3);
        topLine.a_(0.2f);
        getScene().b(topLine);

        // With m_() 480 and scale 1, the content width is 372, so countColumnX = 186 + 60 = 246
        // and totalColumnX below = 279 + 60 = 339. addScoreRows reads both, so they are set before
        // it runs.
        countColumnX = (m_() - getMarginLeft() - getMarginRight()) / 2 + tableLeft;
        b_2 firstColumn = new b_2(0, 0, getMachine().sceneManager.packTexture,
                gameMode.getTitle(getMachine()), getMachine().getVertexBufferObjectManager());
        firstColumn.a(org.andengine.e.d.a.b_3);
        firstColumn.n(0);
        firstColumn.a_(0.5f);
        firstColumn.k(0.55f);
        // Column headings go before tableTop by their own p_() plus padding.
        firstColumn.c(countColumnX, tableTop - firstColumn.p_() - padding);
        getScene().b(firstColumn);

        // tableBottom feeds only leftLine. The other vertical lines and bottomLine use 200 * scale
        // from a heading's B() minus padding, which gives the same end whenever both headings
        // share one p_().
        final float tableBottom = 200f * scale + tableTop - firstColumn.p_() - 2f * padding;
        org.andengine.c.c.a_2 leftLine = new org.andengine.c.c.a_2(tableLeft, tableTop,
                tableLeft, tableBottom, getMachine().getVertexBufferObjectManager());
        leftLine.b(1.9f);
        leftLine.a(org.andengine.e.d.a.b_3);
        leftLine.a_(0.2f);
        getScene().b(leftLine);

        org.andengine.c.c.a_2 firstColumnLine = new org.andengine.c.c.a_2(
                firstColumn.A() - padding, firstColumn.B() - padding,
                firstColumn.A() - padding, 200f * scale + (firstColumn.B() - padding),
                getMachine().getVertexBufferObjectManager());
        firstColumnLine.b(1.9f);
        firstColumnLine.a(org.andengine.e.d.a.b_3);
        firstColumnLine.a_(0.2f);
        getScene().b(firstColumnLine);

        org.andengine.c.c.a_2 headerLine = new org.andengine.c.c.a_2(
                firstColumn.A() - padding, firstColumn.B() - padding,
                m_() + tableLeft - getMarginLeft() - getMarginRight(), firstColumn.B() - padding,
                getMachine().getVertexBufferObjectManager());
        headerLine.b(1.9f);
        headerLine.a(org.andengine.e.d.a.b_3);
        headerLine.a_(0.2f);
        getScene().b(headerLine);

        totalColumnX = (m_() - getMarginLeft() - getMarginRight()) / 2 * 1.5f + tableLeft;
        b_2 secondColumn = new b_2(0, 0, getMachine().sceneManager.packTexture,
                gameMode.getDescription(getMachine()), getMachine().getVertexBufferObjectManager());
        secondColumn.a(org.andengine.e.d.a.b_3);
        secondColumn.n(0);
        secondColumn.a_(0.5f);
        secondColumn.k(0.55f);
        secondColumn.c(totalColumnX, tableTop - secondColumn.p_() - padding);
        getScene().b(secondColumn);

        org.andengine.c.c.a_2 secondColumnLine = new org.andengine.c.c.a_2(
                secondColumn.A() - padding, secondColumn.B() - padding,
                secondColumn.A() - padding, 200f * scale + (secondColumn.B() - padding),
                getMachine().getVertexBufferObjectManager());
        secondColumnLine.b(1.9f);
        secondColumnLine.a(org.andengine.e.d.a.b_3);
        secondColumnLine.a_(0.2f);
        getScene().b(secondColumnLine);

        org.andengine.c.c.a_2 rightLine = new org.andengine.c.c.a_2(
                m_() + tableLeft - getMarginLeft() - getMarginRight(), secondColumn.B() - padding,
                m_() + tableLeft - getMarginLeft() - getMarginRight(),
                200f * scale + (secondColumn.B() - padding),
                getMachine().getVertexBufferObjectManager());
        rightLine.b(1.9f);
        rightLine.a(org.andengine.e.d.a.b_3);
        rightLine.a_(0.2f);
        getScene().b(rightLine);

        org.andengine.c.c.a_2 bottomLine = new org.andengine.c.c.a_2(
                tableLeft, 200f * scale + (secondColumn.B() - padding),
                m_() + tableLeft - getMarginLeft() - getMarginRight(),
                secondColumn.B() - padding + 200f * scale,
                getMachine().getVertexBufferObjectManager());
        bottomLine.b(1.9f);
        bottomLine.a(org.andengine.e.d.a.b_3);
        bottomLine.a_(0.2f);
        getScene().b(bottomLine);

        // Rows start padding after tableTop.
        float rowsY = tableTop + padding;

        if (PlayMode.THE_CHALLENGE.equals(getMachine().getGameData().getChallenge())) {
            // Four queries: all-time for all categories, then public all-time, social all-time and
            // public weekly at the current difficulty. They become the share button's tag even
            // when the player is not signed in.
            LeaderboardQuery[] queries = new LeaderboardQuery[4];
            queries[0] = new LeaderboardQuery(LeaderboardScope.PUBLIC_ALL_TIME_ALL_CATEGORIES, null);
            queries[1] = new LeaderboardQuery(LeaderboardScope.PUBLIC_ALL_TIME,
                    getMachine().getGameData().getDifficulty());
            queries[2] = new LeaderboardQuery(LeaderboardScope.SOCIAL_ALL_TIME,
                    getMachine().getGameData().getDifficulty());
            queries[3] = new LeaderboardQuery(LeaderboardScope.PUBLIC_WEEKLY,
                    getMachine().getGameData().getDifficulty());

            findButton(ButtonType.SHARE_BUTTON).setTag(queries);

            if (getMachine().isSignedIn()) {
                // Each row's height field becomes the starting y of the next row.
                for (final LeaderboardQuery query : queries) {
                    final LeaderboardRow row = new LeaderboardRow(this, this,
                            tableLeft, rowsY, query);
                    getScene().b(row);
                    rowsY = row.height;
                }
                return;
            }
        } else if (PlayMode.THE_BATTLE_OF_FIGURES.equals(getMachine().getGameData().getChallenge())) {
            // The inner call draws the online battle rows from rowsY and returns where the quick
            // battle rows start. Both sets dim every difficulty except the current one.
            addScoreRows(tableLeft,
                    addScoreRows(tableLeft, rowsY, R.string.label_online_battle,
                            BattleType.ONLINE_BATTLE, difficulty),
                    R.string.label_quick_battle, BattleType.QUICK_BATTLE, difficulty);
        }
    }

    /**
     * Translucent HALLMARK at the left inset and getButtonY() + 5 * scale, used by the rating and
     * custom-formula dialogs.
     */
    private PanelEntity addRibbon() {
        PanelEntity ribbon = createSprite(0, 0, ImageAsset.HALLMARK);
        ribbon.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        ribbon.f(-8.2f);
        ribbon.a_(0.77f);
        ribbon.c(getLeftInset(), getButtonY() + 5f * scale);
        getScene().b(ribbon);
        return ribbon;
    }

    /**
     * Adds nothing when signed out. With the all-categories world title, the badge is the tinted
     * crown at y; otherwise it is a HALLMARK 25 * scale before y. In both cases d receives m_() /
     * 2 minus half of the badge's m_().
     */
    private void addPlayerBadge(float y) throws MissingElementException {
        if (getMachine().isSignedIn()) {
            PanelEntity badge;
            if (getMachine().getGameData().hasWorldChampionAllCategories()) {
                badge = new PanelEntity(0, y, getMachine().sceneManager,
                        SpriteAsset.WORLD_CHAMPION_CROWN);
                badge.k(1.5f);
                badge.a_(0.1f);
                badge.a(Constants.CROWN_TINT);
            } else {
                badge = createSprite(0, y - 25f * scale, ImageAsset.HALLMARK);
                badge.a(org.andengine.e.d.a.b_3);
                badge.k(0.75f);
                badge.a_(0.2f);
            }
            badge.d(m_() / 2 - badge.m_() / 2);
            getScene().b(badge);
        }
    }

    /**
     * Layout constants, each a multiple of scale: title 47, top margin 50, left margin 48, right
     * margin 60, button row 38, bottom margin 40 and insets 31. With scale 2, the left margin is
     * 96 and the title sits at 94.
     */
    private final float getTitleY() {
        return scale * 47f;
    }

    private final float getMarginTop() {
        return scale * 50f;
    }

    private final float getMarginLeft() {
        return scale * 48f;
    }

    private final float getMarginRight() {
        return scale * 60f;
    }

    private final float getButtonY() {
        return scale * 38f;
    }

    private final float getBottomMargin() {
        return scale * 40f;
    }

    private final float getLeftInset() {
        return scale * 31f;
    }

    private final float getRightInset() {
        return scale * 31f;
    }

    @Override
    final a_2 getContainer() {
        return contentLayer;
    }

    /**
     * Gives one ButtonType per slot for the dialog kind, walking the slots from index 3 down. With
     * two types, slots 3 and 2 are cleared, types[0] goes to slot 1 and types[1] to slot 0. In
     * general, types[j] lands in slot types.length - 1 - j. With more than four types, skipped
     * starts negative, never reaches 0, and every slot is cleared.
     */
    @Override
    public final void register(final LabelProvider provider) {
        final DialogType kind = (DialogType) provider;

        getMachine().getStatsHelper().animateAll();
        boolean showAppearance = getMachine().getGameData()
                .isTutorialEnabled();

        final ButtonType[] types = kind.buttons;
        // menuItems follows the order of kind.buttons, not the slot order, and becomes the
        // screen's item list that resetDialog walks.
        final NavButton[] menuItems = new NavButton[types.length];
        // the first free slots (from the left) stay empty
        int skipped = answerButtons.length - types.length;
        int j = 0;
        NavButton primaryButton = null;
        for (int i = answerButtons.length - 1; i >= 0; i--) {
            final NavButton button = answerButtons[i];
            if (skipped == 0 && j < types.length) {
                button.setButtonType(types[j]);
                // With the tutorials on, slot 0, the leftmost, shows its tooltip at BOTTOM_LEFT so it
                // stays on screen.
                if (showAppearance) {
                    if (i == 0) {
                        button.setPlacement(Placement.BOTTOM_LEFT);
                    } else {
                        button.setPlacement(Placement.BOTTOM);
                    }
                    // Tooltips are shown only while tutorials are enabled; the animateAll call
                    // above runs either way.
                    getMachine().getStatsHelper().show(button, false);
                }
                menuItems[j] = button;
                button.setListener((ClickListener) getScreen());
                if (button.getButtonType().equals(kind.primaryButton)) {
                    primaryButton = button;
                }
                j++;
                continue;
            }
            if (skipped > 0) {
                skipped--;
            }
            button.setButtonType(null);
            button.setListener(null);
        }
        getScreen().setItems(menuItems);

        // The button whose type equals kind.primaryButton is selected and becomes the selected
        // item. When no button matches, null is passed to setSelectedItem.
        if (primaryButton != null) {
            primaryButton.select();
        }
        getScreen().setSelectedItem(primaryButton);
    }

    @Override
    public final void registerWith(final LabelProvider kind,
                                   final Object newValue) {
        super.registerWith((DialogType) kind, newValue);

        titleText.d(false);
        separatorSprite.d(false);

        try {
            if (DialogType.CONFIRMATION_QUIT_GAME.equals(getKind())) {
                addDialogTitleFor((DialogType) getKind(), true, 1.25f);

                // Quit confirmation: the logo goes 10 * scale after the separator, and the
                // question 20 * scale after the logo's B() plus n_().
                PanelEntity logo = createSprite(0, 0, ImageAsset.ILLUSTRATION_LOGO);
                logo.a_(0.65f);
                logo.k(0.93f);
                logo.c(m_() / 2 - logo.m_() / 2, separatorSprite.B()
                        + separatorSprite.p_() + 10f * scale);
                getScene().b(logo);

                addLabelValueRow(
                        false,
                        1.55f,
                        false,
                        getMarginLeft(),
                        20f * scale + logo.B() + logo.n_(),
                        null,
                        getMachine().getString(R.string.label_are_you_sure_you_want_to_leave_this_game),
                        Side.RIGHT, org.andengine.e.a_2.CENTER, true);
            } else if (DialogType.LOCAL_HIGHSCORE.equals(getKind())) {
                final DialogType dialogKind = (DialogType) getKind();
                final PlayMode gameMode = getMachine().getGameData()
                        .getChallenge();
                final Difficulty difficulty = getMachine()
                        .getGameData().getDifficulty();

                addDialogTitleFor(dialogKind, false, 1.0f);

                // createGameLayer gives the saved record for the current mode and difficulty. Its
                // non-null scores fill the table; when the array is null, b(false) is called on
                // the share button instead.
                final SavedGame record = getMachine().createGameLayer(
                        gameMode, difficulty);
                b_2 difficultyText = new b_2(0, 0, getGame().packTexture,
                        getMachine().getString(difficulty.labelResId)
                                .toUpperCase(Locale.FRANCE),
                        PaletteTheme.TEXT_CENTER_ALIGN, getGame().getEngineOptions());
                difficultyText.a(org.andengine.e.d.a.b_3);
                difficultyText.k(0.85f);
                difficultyText.c(o_() / 2
                        - difficultyText.m_() / 2, getTitleY() + titleText.p_());
                getScene().b(difficultyText);

                addIllustration(ImageAsset.ILLUSTRATION_SUCCESS, true, 1.2f, false);
                addIllustration(ImageAsset.ILLUSTRATION_SUCCESS, false, 1.2f, false);
                addBottomIllustration(ImageAsset.ILLUSTRATION_RECORD, true, 1.2f, false);

                final RankingEntry[] rankings = (RankingEntry[]) record.getNonNullScores();

                if (rankings != null) {
                    b_2 rankingLabel = new b_2(0, 0,
                            getGame().packTexture, getMachine().getString(
                            R.string.label_ranking),
                            PaletteTheme.TEXT_LEFT_ALIGN, getGame().getEngineOptions());
                    rankingLabel.a(org.andengine.e.d.a.b_3);
                    rankingLabel.k(0.75f);
                    rankingLabel.a_(0.5f);
                    rankingLabel.c(getMarginLeft(),
                            difficultyText.B() + difficultyText.p_() / 2);
                    getScene().b(rankingLabel);

                    b_2 scoreLabel = new b_2(0, 0,
                            getGame().packTexture, getMachine().getString(
                            R.string.label_score),
                            PaletteTheme.TEXT_LEFT_ALIGN,
                            getGame().getEngineOptions());
                    scoreLabel.a(org.andengine.e.d.a.b_3);
                    scoreLabel.k(0.75f);
                    scoreLabel.a_(0.5f);
                    scoreLabel.c(o_() - getMarginRight() - scoreLabel.o_(),
                            difficultyText.p_() / 2 + difficultyText.B());
                    getScene().b(scoreLabel);

                    // Rows use a 40 * scale indent for the level, a full-width line per entry, and
                    // a shorter line under the level that stops 40 * scale before the right end.
                    final float separatorSize = 40f * scale;
                    final float xLevel = getMarginLeft() + separatorSize;

                    final float separatorColumnWidth = o_()
                            - getMarginLeft() - getMarginRight();

                    final float separatorThickness = 1.9f * scale;

                    float nextMarginTop = scoreLabel.B()
                            + scoreLabel.p_();
                    float levelTextSize = 1;

                    float separatorOffset = 0;

                    int i = 0;

                    final DateFormat formatter = DateFormat
                            .getDateTimeInstance(DateFormat.FULL,
                                    DateFormat.SHORT);
                    for (final RankingEntry rk : rankings) {

                        // The same record is set as the share tag for every entry, so repeated
                        // calls change nothing.
                        findButton(ButtonType.SHARE_BUTTON).setTag(record);

                        final String score = AdsUtils.formatCount(getMachine(),
                                rk.getTimeMillis());

                        final String level = getMachine().getString(R.string.label_level)
                                + ' ' + rk.getLevel();

                        final String description = " - " + rk.getDescription();
                        final String date = formatter.format(rk
                                .getDate());

                        // i is the rank shown as "1.", "2." and so on, starting at 1. From the
                        // second entry, the sizes drop from 1 to 0.85, descriptions and dates from
                        // 0.65 to 0.5, and scores move up by 9 * scale.
                        i++;
                        // only the best entry is displayed in full size
                        if (i == 2) {
                            separatorOffset = 9f * scale;
                            levelTextSize = 0.85f;
                        }

                        org.andengine.c.c.a_2 rowLine = new org.andengine.c.c.a_2(getMarginLeft(),
                                nextMarginTop, getMarginLeft()
                                + separatorColumnWidth, nextMarginTop,
                                getGame().getEngineOptions());
                        rowLine.b(separatorThickness);
                        rowLine.a(org.andengine.e.d.a.b_3);
                        rowLine.a_(0.2f);
                        getScene().b(rowLine);

                        b_2 rankText = new b_2(0, 0,
                                getGame().packTexture, Integer.toString(i) + ".",
                                PaletteTheme.TEXT_LEFT_ALIGN,
                                getGame().getEngineOptions());
                        rankText.a(org.andengine.e.d.a.b_3);
                        rankText.k(1);
                        rankText.a_(0.9f);
                        rankText.c(getMarginLeft(), rowLine.b() + 3f * scale);
                        getScene().b(rankText);

                        b_2 levelText = new b_2(0, 0,
                                getGame().packTexture, level,
                                PaletteTheme.TEXT_LEFT_ALIGN, getGame().getEngineOptions());
                        levelText.a(org.andengine.e.d.a.b_3);
                        levelText.n(0);
                        levelText.k(levelTextSize);
                        levelText.a_(0.9f);
                        levelText.c(xLevel, rankText.B());
                        getScene().b(levelText);

                        final float hr = levelText.B() + levelText.p_() - 3f * scale;

                        b_2 descriptionText = new b_2(0, 0,
                                getGame().packTexture, description,
                                PaletteTheme.TEXT_LEFT_ALIGN, getGame().getEngineOptions());
                        descriptionText.a(org.andengine.e.d.a.b_3);
                        descriptionText.n(0);
                        descriptionText.k(levelTextSize - 0.35f);
                        descriptionText.a_(0.5f);
                        descriptionText.c(levelText.A() + levelText.o_(),
                                rankText.B() + 3f * scale);
                        getScene().b(descriptionText);

                        org.andengine.c.c.a_2 levelLine = new org.andengine.c.c.a_2(xLevel, hr,
                                getMarginLeft() + separatorColumnWidth
                                        - separatorSize, hr,
                                getGame().getEngineOptions());
                        levelLine.b(separatorThickness / 1.5f);
                        levelLine.a(org.andengine.e.d.a.b_3);
                        levelLine.a_(0.1f);
                        getScene().b(levelLine);

                        b_2 scoreText = new b_2(0, 0,
                                getGame().packTexture, score,
                                PaletteTheme.TEXT_LEFT_ALIGN, getGame().getEngineOptions());
                        // The score comes from getTimeMillis() and uses NEGATIVE_COLOR when it is
                        // zero or less.
                        if (rk.getTimeMillis() <= 0) {
                            scoreText.a(Constants.NEGATIVE_COLOR);
                        } else {
                            scoreText.a(org.andengine.e.d.a.b_3);
                        }
                        scoreText.k(levelTextSize);
                        scoreText.a_(0.9f);
                        scoreText.c(o_() - getMarginRight() - scoreText.o_(),
                                levelText.B() + levelText.p_() - separatorOffset);
                        getScene().b(scoreText);

                        b_2 dateText = new b_2(0, 0,
                                getGame().packTexture, date,
                                PaletteTheme.TEXT_LEFT_ALIGN, getGame().getEngineOptions());
                        dateText.a(org.andengine.e.d.a.b_3);
                        dateText.n(0);
                        dateText.k(levelTextSize - 0.35f);
                        dateText.a_(0.25f);
                        // The date sits after the level, raised by a third of separatorOffset: 0
                        // for the first entry and 3 * scale after that.
                        dateText.c(levelText.A(), levelText.p_()
                                + levelText.B() - separatorOffset / 3);
                        getScene().b(dateText);

                        // The next entry starts at this score's B() plus p_().
                        nextMarginTop = scoreText.B() + scoreText.p_();
                    }

                } else {
                    findButton(ButtonType.SHARE_BUTTON).b(false);
                }

                final PanelEntity hallmark = createSprite(0, 0,
                        ImageAsset.HALLMARK);
                hallmark.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                hallmark.n(hallmark.o_());
                hallmark.f(13.2f);
                hallmark.a_(0.385f);
                hallmark.k(0.85f);
                hallmark.c(
                        o_() - hallmark.o_()
                                - getMarginRight() - 5f * scale,
                        getButtonY() + 5f * scale);
                getScene().b(hallmark);

            } else if (DialogType.CONFIRMATION_RATING_GAME.equals(getKind())) {
                // Rating request: three messages, each starting where the previous call returned,
                // then the ribbon, and a signature 50 * scale after the last message.
                addDialogTitleFor((DialogType) getKind(), true, 1f);

                PanelEntity illustration = createSprite(0, 0, ImageAsset.ILLUSTRATION_SUCCESS);
                illustration.c(o_() - illustration.o_() - getRightInset(),
                        getButtonY());
                getScene().b(illustration);

                // The first message starts two thirds of the way through the illustration's p_().
                float y = addLabelValueRow(
                        false,
                        1.0f,
                        false,
                        getMarginLeft(),
                        illustration.B() + illustration.p_() / 3 * 2,
                        null,
                        getMachine().getString(
                                R.string.label_if_you_enjoy_this_application_you_can_take_a_moment_to_rate_it),
                        Side.RIGHT, org.andengine.e.a_2.CENTER, true);
                y = addLabelValueRow(
                        false,
                        1.0f,
                        false,
                        getMarginLeft(),
                        y,
                        null,
                        getMachine().getString(R.string.label_thank_you_for_your_support),
                        Side.RIGHT, org.andengine.e.a_2.CENTER, true);
                y = addLabelValueRow(
                        false,
                        1.0f,
                        false,
                        getMarginLeft(),
                        y,
                        null,
                        getMachine().getString(R.string.label_press_next_to_continue),
                        Side.RIGHT, org.andengine.e.a_2.CENTER, true);

                addRibbon();

                PanelEntity signature = createSprite(0, 0, ImageAsset.SIGNATURE);
                signature.f(-2.2f);
                signature.a_(0.97f);
                signature.c(
                        o_() - signature.o_()
                                - getMarginRight() - 15f * scale, y + 50f * scale);

                getScene().b(signature);

            } else if (DialogType.CONFIRMATION_RESTART_GAME.equals(getKind())) {
                showConfirmation(
                        (DialogType) getKind(),
                        R.string.label_are_you_sure_you_want_to_restart_this_game_from_the_beginning);

            } else if (DialogType.CONFIRMATION_RESTART_LEVEL.equals(getKind())) {
                showConfirmation(
                        (DialogType) getKind(),
                        R.string.label_are_you_sure_you_want_to_start_again_this_level_from_the_beginning);

            } else if (DialogType.CONFIRMATION_RESTART_LEVEL_FOR_PAUSE_GAME.equals(getKind())) {
                // Both restart-level kinds use the same message; they differ only in their kind,
                // and so in the title and the buttons register assigns.
                showConfirmation(
                        (DialogType) getKind(),
                        R.string.label_are_you_sure_you_want_to_start_again_this_level_from_the_beginning);

            } else if (DialogType.SHOW_LEVEL_ENDED.equals(getKind())) {
                getKind();
                // Statistics sheet without the bonus counter. Each row follows the previous one
                // from the header, with a separator line: performance label, level score, time of
                // play from getTotalScore(), average response from getAverageScore(), results
                // found from getScoreCount(), and balls used from getTotalTime().
                final GameData data = (GameData) getValue();

                findButton(ButtonType.SHARE_BUTTON).setTag(data);

                addIllustration(ImageAsset.ILLUSTRATION_SUCCESS, true, 1.75f, false);
                final float right = o_() - getMarginRight();
                final float headerBottom = addLevelHeader(this, data.getKey());

                float x = addLabelValueRow(
                        false,
                        1.55f,
                        true,
                        right,
                        headerBottom,
                        getMachine().getString(R.string.label_performance),
                        data.getPerformance().getLabel(
                                getMachine()), Side.LEFT, org.andengine.e.a_2.RIGHT, false);

                final int finalScore = data.getStat41();
                final int previousScore = data.getPreviousScore();

                x = addLabelValueRow(
                        finalScore <= 0,
                        1.25f,
                        true,
                        right,
                        x,
                        getMachine().getString(
                                R.string.label_score_for_this_level),
                        AdsUtils.formatCount(getMachine(),
                                finalScore), Side.LEFT, org.andengine.e.a_2.RIGHT,
                        false);

                x = addLabelValueRow(
                        false,
                        1.0f,
                        true,
                        right,
                        x,
                        getMachine().getString(
                                R.string.label_time_of_play),
                        AdsUtils.formatDuration(getMachine(), data.getTotalScore()),
                        Side.LEFT, org.andengine.e.a_2.RIGHT, false);

                x = addLabelValueRow(
                        false,
                        1.0f,
                        true,
                        right,
                        x,
                        getMachine()
                                .getString(
                                        R.string.label_average_response_time),
                        AdsUtils.formatDuration(getMachine(), data.getAverageScore()), Side.LEFT,
                        org.andengine.e.a_2.RIGHT, false);

                x = addLabelValueRow(
                        false,
                        1.0f,
                        true,
                        right,
                        x,
                        getMachine().getString(
                                R.string.label_number_of_results_found),
                        Long.toString(data.getScoreCount()),
                        Side.LEFT, org.andengine.e.a_2.RIGHT, false);

                x = addLabelValueRow(
                        false,
                        1.0f,
                        true,
                        right,
                        x,
                        getMachine().getString(
                                R.string.label_number_of_balls_used),
                        Long.toString(data.getTotalTime()),
                        Side.LEFT, org.andengine.e.a_2.RIGHT, false);

                String lastRecordLabel;

                // The earlier best is shown only when it exists and beats this level. Previous 900
                // with final 700 uses label_variable1__variable2 with 900; previous 500 with final
                // 700, or a previous score of 0, gives the plain label.
                if (previousScore > 0 && previousScore > finalScore) {
                    lastRecordLabel = getMachine()
                            .getString(
                                    R.string.label_variable1__variable2,
                                    getMachine().getString(
                                            R.string.label_best_score),
                                    AdsUtils.formatCount(getMachine(),
                                            previousScore));
                } else {
                    lastRecordLabel = getMachine().getString(
                            R.string.label_best_score);
                }

                addLabelValueRow(
                        false,
                        0.85f,
                        false,
                        right,
                        x,
                        lastRecordLabel.toUpperCase(Locale.FRANCE),
                        "", Side.LEFT, org.andengine.e.a_2.RIGHT, false);

                // Unlike showLevelResult, the stamp panel gets d(true) here and is positioned at
                // the left inset plus 20 * scale, 3 * scale after the header.
                resultPanel.d(true);
                resultPanel.bindStamp(data.getPerformance());
                resultPanel.c(
                        getLeftInset() + 20f * scale, 3f * scale + headerBottom);
                getScene().b(resultPanel);

            } else if (DialogType.PAUSE_GAME.equals(getKind())) {

                // Pause dialog: a title without separator, the salon illustration halfway between
                // the margins (plus 2 * scale) and 20 * scale after the title, and a hallmark at
                // the left inset.
                addDialogTitleFor((DialogType) getKind(), false, 1.25f);

                final PanelEntity illustration = createSprite(0, 0, ImageAsset.ILLUSTRATION_SALON);
                illustration.c(
                        (o_() - getMarginLeft() - getMarginRight()) / 2
                                - illustration.o_() / 2
                                + getMarginLeft() + 2f * scale,
                        titleText.B()
                                + titleText.p_() + 20f * scale);

                PanelEntity hallmark = createSprite(0, 0,
                        ImageAsset.HALLMARK);
                hallmark.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                hallmark.f(6.2f);
                hallmark.a_(0.77f);
                hallmark.c(
                        getLeftInset() + 5f * scale,
                        getButtonY() + 5f * scale);

                getScene().b(hallmark);
                getScene().b(illustration);

            } else if (DialogType.LEVEL_FAILED.equals(getKind())) {
                // Failure dialog: a title with separator, the lose illustration positioned like
                // the pause one, and the failure message 20 * scale after it.
                addDialogTitleFor((DialogType) getKind(), true, 1.25f);

                final PanelEntity illustration = createSprite(0, 0, ImageAsset.ILLUSTRATION_LOOSE);
                illustration.c(
                        (o_() - getMarginLeft() - getMarginRight()) / 2
                                - illustration.o_() / 2
                                + getMarginLeft() + 2f * scale,
                        titleText.B()
                                + titleText.p_() + 20f * scale);
                getScene().b(illustration);

                addLabelValueRow(false, 1.55f, false, getMarginLeft(),
                        20f * scale + illustration.p_() + illustration.B(), null,
                        getMachine()
                                .getString(R.string.label_it_is_a_failure),
                        Side.RIGHT, org.andengine.e.a_2.CENTER, true);
            } else if (DialogType.CUSTOM_CALCULATION_FORMULA.equals(getKind())) {
                final DialogType dialogKind = (DialogType) getKind();

                registerIllustration(ImageAsset.BUTTON_FORMULA);
                addDialogTitleFor(dialogKind, true, 1.25f);

                // The battle level's score at the current difficulty serves as the formula code,
                // and Difficulty.fromCode maps the same code to the difficulty the board evaluates
                // with. The formula also becomes the valid button's tag.
                int levelCode = PlayMode.THE_BATTLE_OF_FIGURES
                        .getLevels()[0]
                        .getScoreFor(getMachine().getGameData()
                                .getDifficulty());
                LevelProvider challenge = PlayMode.THE_BATTLE_OF_FIGURES.getLevels()[0];
                FormulaDefinition formula = new FormulaDefinition(levelCode);
                Difficulty attachment = Difficulty.fromCode(levelCode);

                findButton(ButtonType.VALID_BUTTON).setTag(formula);

                PanelEntity illustration = addIllustration(ImageAsset.ILLUSTRATION_SUCCESS, true, 1.33f, false);
                addIllustration(ImageAsset.ILLUSTRATION_SUCCESS, false, 1.33f, false);
                addRibbon();

                b_2 formulaText = new b_2(0, 0,
                        getGame().defaultTexture, formula
                        .toDisplayString(challenge, attachment), 7,
                        getGame().getEngineOptions());
                formulaText.a(Constants.VALUE_COLOR);
                formulaText.k(1.25f);
                formulaText.a_(0.87f);
                formulaText.c(m_() / 2 - formulaText.m_() / 2,
                        illustration.B() + illustration.p_() / 2 + 32f
                                * scale);
                getScene().b(formulaText);

                // The board starts at the illustration's B() plus p_() plus 24 * scale. It
                // receives the level view, the evaluator, the formula and a
                // CombinationResultListener holding formulaText. The caption goes at the board's
                // B() plus p_().
                final FormulaBoard board = new FormulaBoard(this,
                        getMarginLeft(), illustration.B()
                        + illustration.p_() + 24f * scale);
                board.setFormulaView(challenge);
                board.setEvaluator(attachment);
                board.setFormula(formula);
                board.setChangeListener(new CombinationResultListener(
                        this, formulaText, challenge, attachment));
                getScene().b(board);

                b_2 caption = new b_2(0, 0,
                        getGame().packTexture, getMachine().getString(
                        R.string.label_custom_calculation_formula)
                        .toLowerCase(Locale.FRANCE), getGame()
                        .getEngineOptions());
                caption.a(org.andengine.e.d.a.b_3);
                caption.k(0.55f);
                caption.a_(0.35f);
                caption.c(m_() / 2 - caption.m_() / 2,
                        board.B() + board.p_());
                getScene().b(caption);

            } else if (DialogType.MISSION.equals(getKind())) {
                addDialogTitleFor((DialogType) getKind(), false, 1.25f);

                // For MISSION the dialog value must be a QuestBanner.
                final QuestBanner banner = (QuestBanner) getValue();
                final QuestMissionListener quest = banner.getQuest();

                final DateFormat formatter = DateFormat
                        .getDateInstance(DateFormat.FULL);
                org.andengine.c.g.a_2 autoWrap = GameUtils.getAutoWrap();

                final PanelEntity logo = createSprite(0f, 0f,
                        ImageAsset.ILLUSTRATION_LOGO);
                logo.a_(0.14f);
                logo.c(m_() / 2 - logo.m_() / 2,
                        titleText.B() + titleText.p_() + 50f * scale);
                getScene().b(logo);

                b_2 dateText = new b_2(0, 0,
                        getMachine().sceneManager.packTexture,
                        formatter.format(new Date(quest.getStartTimestamp())),
                        getMachine().getVertexBufferObjectManager());
                dateText.n(0);
                dateText.a(org.andengine.e.d.a.b_3);
                dateText.a_(0.5f);
                dateText.k(0.65f);
                dateText.c(m_() - getMarginRight() - dateText.o_(),
                        titleText.B() + titleText.p_());
                getScene().b(dateText);
                float y = dateText.p_() + dateText.B() + 20f * scale;

                // A null or empty name shows nothing. The regex is greedy and removes everything
                // from the first [ to the last ], so "Win [3] games [weekly]" becomes "WIN" after
                // trimming and upper-casing.
                b_2 nameText = new b_2(0, 0,
                        getMachine().sceneManager.packTexture, (quest.getName() != null && !quest
                        .getName().isEmpty() ? quest.getName()
                        .replaceAll("\\[.*\\]", "").trim() : "")
                        .toUpperCase(Locale.FRANCE),
                        getMachine().getVertexBufferObjectManager());
                nameText.a(org.andengine.e.d.a.b_3);
                nameText.a_(0.9f);
                nameText.k(0.75f);
                nameText.c(m_() / 2 - nameText.m_() / 2, y);
                getScene().b(nameText);
                y = nameText.p_() + nameText.B() + 20f * scale;

                // Keeps only the text before the first U+2026 ellipsis character, trimmed, wrapped
                // at m_() with CENTER alignment.
                b_2 descriptionText = new b_2(0, y,
                        getMachine().sceneManager.packTexture,
                        quest.getDescription() != null && !quest.getDescription()
                                .isEmpty() ? quest.getDescription()
                                .split("\u2026")[0].trim() : "",
                        new org.andengine.c.g.c(autoWrap, m_(),
                                org.andengine.e.a_2.CENTER),
                        getMachine().getVertexBufferObjectManager());
                descriptionText.m(0);
                descriptionText.k(0.65f);
                descriptionText.a(org.andengine.e.d.a.b_3);
                descriptionText.a_(0.9f);
                descriptionText.d(m_() / 2 - descriptionText.m_() / 2);
                getScene().b(descriptionText);

                PanelEntity signature = createSprite(0f, 0f,
                        ImageAsset.SIGNATURE);
                signature.f(-2.2f);
                signature.a_(0.97f);
                signature.k(0.9f);
                signature.c(m_() - signature.o_()
                        - getMarginRight() - 30f * scale, descriptionText.p_()
                        + descriptionText.B() + 10f * scale);

                getScene().b(signature);

                float yMiddle = n_() / 2;

                String progressLabel;
                int statusLabel;
                // ACCEPTED and OPEN show progress. Every other state picks a status instead:
                // COMPLETED, FAILED, EXPIRED, or label_unavailable for any other state, with no
                // progress line.
                if (!QuestState.ACCEPTED.equals(quest.getState())
                        && !QuestState.OPEN.equals(quest.getState())) {
                    if (QuestState.COMPLETED.equals(quest.getState())) {
                        statusLabel = R.string.label_mission_accomplished;
                        progressLabel = null;
                    } else if (QuestState.FAILED.equals(quest.getState())) {
                        statusLabel = R.string.label_failed;
                        progressLabel = null;
                    } else if (QuestState.EXPIRED.equals(quest.getState())) {
                        statusLabel = R.string.label_expired;
                        progressLabel = null;
                    } else {
                        statusLabel = R.string.label_unavailable;
                        progressLabel = null;
                    }
                } else {
                    // Negative progress shows as 0, so -1 of 10 reads 0/10 inside the
                    // achieved-goals label.
                    final long progress = quest.getCurrentProgress2() < 0 ? 0
                            : quest.getCurrentProgress2();

                    progressLabel = getMachine().getString(
                            R.string.label_variable1__variable2,
                            getMachine().getString(
                                    R.string.label_achieved_goals),
                            progress + "/" + quest.getTargetProgress2());
                    statusLabel = R.string.label_mission_accepted;
                }

                b_2 statusText = new b_2(0, 0,
                        getMachine().sceneManager.bodyFont, getMachine().getString(
                        statusLabel).toUpperCase(Locale.FRANCE),
                        getMachine().getVertexBufferObjectManager());
                statusText.a(Constants.NEGATIVE_COLOR);
                statusText.a_(0.5f);
                statusText.k(1.55f);

                if (progressLabel != null) {
                    b_2 progressText = new b_2(0, 0,
                            getMachine().sceneManager.bodyFont,
                            progressLabel.toUpperCase(Locale.FRANCE),
                            getMachine().getVertexBufferObjectManager());
                    progressText.a(Constants.NEGATIVE_COLOR);
                    progressText.a_(0.5f);
                    // The progress line goes under the status through statusText.b, on the
                    // statusText.m_() / 2 line.
                    progressText.c(statusText.m_() / 2 - progressText.m_() / 2,
                            statusText.n_());
                    statusText.b(progressText);
                    progressText.k(0.75f);
                }

                statusText.c(getMarginLeft() + getMarginRight(), yMiddle);
                statusText.f(-15f);
                getScene().b(statusText);

                // An OPEN quest gets d(false) on its status and an ACCEPT_MISSION button at the
                // same y instead. The button carries the banner, reports to the quest and receives
                // isSignedIn() through b.
                if (QuestState.OPEN.equals(quest.getState())) {
                    statusText.d(false);
                    statusText.g(55089);
                    registerIllustration(ImageAsset.DIALOG_BUTTON);

                    final MenuButton button = new MenuButton(getScreen(),
                            ButtonKind.ACCEPT_MISSION, null);
                    button.b(getMachine().isSignedIn());
                    button.c((Object) banner);
                    button.setListener(quest);
                    button.c(m_() / 2 - button.m_() / 2, yMiddle);
                    getGame().registerTouchArea((org.andengine.c.d.d) button);
                    getScene().b(button);
                }

                // The detail rows start 44 * scale after the middle and use the LEFT layout ending
                // at m_() minus both insets.
                yMiddle += 44f * scale;

                final float rowsRight = m_() - getRightInset() - getLeftInset();

                y = addLabelValueRow(
                        false,
                        0.85f,
                        false,
                        rowsRight,
                        yMiddle,
                        getMachine().getString(R.string.label_reward),
                        ((MissionData) quest.getRewardHandler())
                                .getRewardName(), Side.LEFT, org.andengine.e.a_2.RIGHT,
                        false);

                y = addLabelValueRow(
                        false,
                        0.75f,
                        false,
                        rowsRight,
                        y,
                        getMachine().getString(R.string.label_game_mode),
                        ((MissionData) quest.getRewardHandler()).getBattleName(),
                        Side.LEFT, org.andengine.e.a_2.RIGHT, false);

                y = addLabelValueRow(
                        false,
                        0.75f,
                        false,
                        rowsRight,
                        y,
                        getMachine().getString(R.string.label_difficulty),
                        ((MissionData) quest.getRewardHandler()).getDifficultyName(), Side.LEFT,
                        org.andengine.e.a_2.RIGHT, false);

                y = addLabelValueRow(
                        false,
                        0.75f,
                        false,
                        rowsRight,
                        y,
                        getMachine().getString(R.string.label_deadline),
                        formatter.format(new Date(quest.getEndTimestamp())),
                        Side.LEFT, org.andengine.e.a_2.RIGHT, false);

                // The formula line appears only when the mission type has a formula and one is
                // set. It is built with OnlineBattleService's view at the mission's difficulty.
                if (((MissionData) quest.getRewardHandler()).getMissionType().hasFormula()
                        && ((MissionData) quest.getRewardHandler()).getFormula() != null) {
                    b_2 formulaText = new b_2(0, 0,
                            getGame().defaultTexture, ((MissionData) quest
                            .getRewardHandler()).getFormula().toDisplayString(
                            OnlineBattleService.getInstance(),
                            ((MissionData) quest.getRewardHandler()).getDifficulty()),
                            PaletteTheme.TEXT_RIGHT_ALIGN, getGame().getEngineOptions());
                    formulaText.a(Constants.VALUE_COLOR);
                    formulaText.k(0.85f);
                    formulaText.a_(0.87f);
                    formulaText.c(getMarginLeft(), y);
                    formulaText.f(23.4f);
                    getScene().b(formulaText);
                }

            } else if (DialogType.LEVEL_START.equals(getKind())) {
                getKind();
                // Level intro: four success illustrations, then the label, number and difficulty
                // on the o_() / 2 line shifted by 1 * scale. Manager builds add a target score.
                // The machine illustration follows, with the level title 20 * scale after it.
                final GameData data = (GameData) getValue();

                PanelEntity machineIllustration = createSprite(0, 0,
                        ImageAsset.ILLUSTRATION_MACHINE);

                float titleY = getTitleY();

                addIllustration(ImageAsset.ILLUSTRATION_SUCCESS, true, 1.4f, false);
                addIllustration(ImageAsset.ILLUSTRATION_SUCCESS, false, 1.4f, false);
                addBottomIllustration(ImageAsset.ILLUSTRATION_SUCCESS, true, 1.4f, true);
                addBottomIllustration(ImageAsset.ILLUSTRATION_SUCCESS, false, 1.4f, true);

                b_2 levelLabel = new b_2(0, 0,
                        getGame().packTexture, getMachine().getString(
                        R.string.label_level), PaletteTheme.TEXT_CENTER_ALIGN,
                        getGame().getEngineOptions());
                levelLabel.n(0);
                levelLabel.a(org.andengine.e.d.a.b_3);
                levelLabel.k(1.55f);
                levelLabel.a_(0.9f);
                levelLabel.c(o_() / 2 - levelLabel.o_() / 2
                        + scale * 1, titleY);
                getScene().b(levelLabel);
                float y = levelLabel.B() + levelLabel.p_();

                b_2 levelNumber = new b_2(0, 0,
                        getGame().packTexture, Integer.toString(data
                        .getKey().getNumber()), PaletteTheme.TEXT_CENTER_ALIGN,
                        getGame().getEngineOptions());
                levelNumber.n(0);
                levelNumber.a(org.andengine.e.d.a.b_3);
                levelNumber.k(1.75f);
                levelNumber.a_(0.9f);
                levelNumber.c(o_() / 2 - levelNumber.o_() / 2
                        + scale * 1, y);
                getScene().b(levelNumber);
                y = levelNumber.B() + levelNumber.p_();

                b_2 difficultyText = new b_2(0, 0,
                        getGame().packTexture, getMachine().getString(
                        getMachine().getGameData()
                                .getDifficulty().labelResId), PaletteTheme.TEXT_CENTER_ALIGN,
                        getGame().getEngineOptions());
                difficultyText.n(0);
                difficultyText.a(org.andengine.e.d.a.b_3);
                difficultyText.k(1f);
                difficultyText.a_(0.9f);
                difficultyText.c(o_() / 2 - difficultyText.o_() / 2
                        + scale * 1, y);
                getScene().b(difficultyText);
                y = difficultyText.B() + difficultyText.p_();

                // The target is computeScore of the level key by the group's difficulty, shown
                // only in manager builds.
                if (TheNumbersMachine.isManagerVersion()) {
                    b_2 targetText = new b_2(0, 0,
                            getGame().defaultTexture, Long.toString(data
                            .getGroup().getDifficulty().computeScore(data.getKey())), PaletteTheme.TEXT_CENTER_ALIGN,
                            getGame().getEngineOptions());
                    targetText.n(0);
                    targetText.a(org.andengine.e.d.a.c);
                    targetText.k(0.65f);
                    targetText.a_(0.87f);
                    targetText.c(o_() / 2
                            - targetText.o_() / 2, y);
                    getScene().b(targetText);
                    y = targetText.p_() + targetText.B();
                }

                machineIllustration.c(o_() / 2 - machineIllustration.o_() / 2,
                        y);
                machineIllustration.k(0.9f);
                machineIllustration.a_(0.95f);
                getScene().b(machineIllustration);
                y = machineIllustration.B() + machineIllustration.p_();

                b_2 levelTitle = new b_2(0, 0,
                        getGame().defaultTexture, data.getKey()
                        .getLabel(getMachine().getGameData()
                                .getDifficulty()), PaletteTheme.TEXT_CENTER_ALIGN,
                        getGame().getEngineOptions());
                levelTitle.n(0);
                levelTitle.a(Constants.VALUE_COLOR);
                levelTitle.k(1.25f);
                levelTitle.a_(0.87f);
                levelTitle.c(o_() / 2 - levelTitle.o_() / 2,
                        20f * scale + y);
                getScene().b(levelTitle);

                // A level start counts 1 toward the next interstitial.
                getMachine().showInterstitial(1);

            } else if (DialogType.LOCALE_BATTLE_START.equals(getKind())) {
                getKind();

                showLocaleBattleIntro();

            } else if (DialogType.LOCALE_BATTLE_END.equals(getKind())) {
                getKind();

                showLocaleBattleResults();

            } else if (DialogType.ONLINE_BATTLE_START.equals(getKind())) {
                // Both online kinds share one builder; false builds the lobby and true the result
                // screen.
                showOnlineBattleDialog((DialogType) getKind(), false);

            } else if (DialogType.ONLINE_BATTLE_END.equals(getKind())) {
                showOnlineBattleDialog((DialogType) getKind(), true);

            } else if (DialogType.LEVEL_SUCCESS.equals(getKind())) {
                getKind();

                // Both level-success kinds share showLevelResult, which adds no title; they differ
                // in the buttons their kind lists.
                showLevelResult();

            } else if (DialogType.LEVEL_SUCCESS_WITH_UNLOCKED_NEXT_LEVEL.equals(getKind())) {
                getKind();

                showLevelResult();

            } else if (DialogType.SHOW_LEVEL_IN_PROGRESS.equals(getKind())) {
                getKind();
                final GameData data = (GameData) getValue();

                // An empty duration string means only the current score row is shown.
                final String time = AdsUtils.formatDuration(getMachine(), data.getTotalScore());

                PanelEntity illustration = createSprite(
                        0, 0, ImageAsset.ILLUSTRATION_MACHINE);

                float x = addLevelHeader(this, data.getKey());
                final float right = o_() - getMarginRight();

                // The machine illustration ends at the right margin, 10 * scale before the
                // header's end. The first three rows use its A() as their LEFT edge; the time row
                // after it uses the full right edge.
                illustration.c(o_() - illustration.o_()
                                - getMarginRight(),
                        x - 10f * scale);
                illustration.m(0);
                illustration.k(0.85f);
                getScene().b(illustration);

                final int score = data.getStat41();

                float y = addLabelValueRow(
                        score <= 0,
                        1.25f,
                        true,
                        illustration.A(),
                        x,
                        getMachine().getString(
                                R.string.label_current_score),
                        AdsUtils.formatCount(getMachine(),
                                score), Side.LEFT, org.andengine.e.a_2.RIGHT,
                        false);
                if (time.length() != 0) {
                    x = addLabelValueRow(
                            false,
                            1f,
                            true,
                            illustration.A(),
                            y,
                            getMachine().getString(
                                    R.string.label_average_response_time),
                            AdsUtils.formatDuration(getMachine(), data.getAverageScore()), Side.LEFT,
                            org.andengine.e.a_2.RIGHT, false);
                    addLabelValueRow(
                            false,
                            1f,
                            true,
                            illustration.A(),
                            x,
                            getMachine().getString(
                                    R.string.label_percentage_completed),
                            Long.toString(data.getProgressPercent()) + '%',
                            Side.LEFT, org.andengine.e.a_2.RIGHT, false);

                    addLabelValueRow(
                            false,
                            1f,
                            true,
                            right,
                            illustration.B() + illustration.p_() + 8f * scale,
                            getMachine().getString(
                                    R.string.label_time_of_play),
                            time, Side.LEFT, org.andengine.e.a_2.RIGHT, false);

                    b_2 levelInProgress = new b_2(
                            0, 0,
                            getGame().bodyFont,
                            getMachine()
                                    .getString(
                                            R.string.label_level_in_progress)
                                    .toUpperCase(Locale.FRANCE),
                            PaletteTheme.TEXT_RIGHT_ALIGN, getGame().getEngineOptions());
                    levelInProgress.k(1.4f);
                    levelInProgress.a(Constants.NEGATIVE_COLOR);
                    levelInProgress.f(4.5f);
                    levelInProgress.a_(0.6f);
                    // The banner starts 35 * scale past the left margin, with its second value 45
                    // * scale plus p_() / 2 minus half its n_().
                    levelInProgress.c(getMarginLeft() + 35f * scale,
                            45f * scale + p_() / 2
                                    - levelInProgress.n_() / 2);
                    getScene().b(levelInProgress);
                }
            } else if (DialogType.PLAYER_INFORMATION.equals(getKind())) {
                getKind();

                showPlayerInformation();

            } else if (TheNumbersMachine.isManagerVersion() && DialogType.CREATE_QUEST_FILE.equals(getKind())) {
                // Manager-only quest editor. It loads the formula and small-button assets, wires a
                // MissionData to a FormulaBoard and a SettingsMenu, and sets the data as the
                // screen payload. Option rows are stacked with the board between difficulty and
                // reward, using indexes 1, 2, 3, 5, 4 and then 100 to 102. refresh runs only after
                // every row has given menu its value and buttons.
                final DialogType dialogKind = (DialogType) getKind();

                registerIllustration(ImageAsset.BUTTON_FORMULA);
                registerIllustration(ImageAsset.DIALOG_SMALL_BUTTON);

                final MissionData data = new MissionData(getMachine());

                final FormulaBoard formulaBoard = new FormulaBoard(this,
                        getMarginLeft(), 0);

                formulaBoard.setFormulaView(OnlineBattleService.getInstance());

                final SettingsMenu adapter = new SettingsMenu(
                        this, data, formulaBoard);

                getScreen().setPayload(data);

                addDialogTitleFor(dialogKind, false, 0.85f);

                float boardGap = 20f * scale;

                float labelsMarginTop = titleText.B()
                        + titleText.p_() + 10f * scale;

                a_2 optionsLayer = new a_2();
                a_2 extraLayer = new a_2();

                float y = addOptionRow(R.string.label_type_of_mission, optionsLayer,
                        labelsMarginTop, 1, data, ButtonKind.PREV, ButtonKind.NEXT,
                        MissionType.countLabelIds(getMachine()), adapter);
                y = addOptionRow(R.string.label_game_mode, optionsLayer, y, 2, data,
                        ButtonKind.PREV, ButtonKind.NEXT,
                        PlayMode.getDisplayWidth(getMachine()), adapter);
                y = addOptionRow(R.string.label_difficulty, optionsLayer, y, 3, data,
                        ButtonKind.PREV, ButtonKind.NEXT,
                        Difficulty.getMaxLabelWidth(getMachine()), adapter);

                formulaBoard.k(0.85f);
                // The board sits half of boardGap, 10 * scale, before y. The reward row then
                // starts at y plus the board's p_().
                formulaBoard.c(m_() / 2 - formulaBoard.o_() / 2, y - boardGap / 2);
                formulaBoard.setFormula(null);
                formulaBoard.setChangeListener(data);
                optionsLayer.b(formulaBoard);

                y = addOptionRow(R.string.label_reward, optionsLayer, y + formulaBoard.p_(), 5, data,
                        ButtonKind.PREV, ButtonKind.NEXT,
                        AdsUtils.maxTextWidth(getMachine(), GameToken.getLabelResIds()), adapter);
                y = addOptionRow(R.string.label_number_of_rewards, optionsLayer, y, 4, data,
                        ButtonKind.SUB, ButtonKind.ADD, 10, adapter);
                y = addOptionRow(0, optionsLayer, y, 100, data,
                        ButtonKind.SUB, ButtonKind.ADD, 10, adapter);
                y = addOptionRow(0, optionsLayer, y, 101, data,
                        ButtonKind.SUB, ButtonKind.ADD, 10, adapter);
                addOptionRow(0, optionsLayer, y, 102, data,
                        ButtonKind.SUB, ButtonKind.ADD, 10, adapter);

                adapter.refresh();
                getScene().b(optionsLayer);
                getScene().b(extraLayer);
            }
        } catch (final Exception e) {
            // The exception is only logged. The code after the try still queues the layout handler
            // with whatever was built before the exception.
            ExceptionLogger.logException(e);
        }

        // Queued for every kind, with 0.2 and true, and a DialogLayoutListener for this dialog.
        a((org.andengine.b.b.d) new org.andengine.b.b.c.b(0.2f, true,
                new DialogLayoutListener(this)));
    }

    @Override
    public final void a(final org.andengine.b.b.c.b handler) {
        if (handler instanceof BonusCounter) {
            final BonusCounter counter = (BonusCounter) handler;

            if (!counter.b()) {
                b(handler);
                counter.ball.showStamp(this);

                if (counter.header != null) {
                    counter.header.a(new org.andengine.c.a.r(
                            new org.andengine.c.a.c(1.1f),
                            new org.andengine.c.a.a(0.2f, 0.0f, 0.6f)));
                    startPulse(1.3000001f);
                }
                if (counter.getGame().getMachine().getAchievementManager().get(MachineAchievement.FIVE_STARS).isUnlocked()) {
                    counter.getGame().getMachine().getHelper().signal();
                }
            }
        }
    }

    @Override
    public final void a(final org.andengine.e.h.f modifier, final Object item) {
        if (modifier instanceof org.andengine.c.a.p) {
            runInBackground();
        } else {
            resetDialog();
        }
    }

    /**
     * Queues a delay of delay followed by the shared pulse. The pulse is built once, from two
     * steps of 1.0 to 0.92 and back over 0.15 and 0.6, next to two steps between the A() and B()
     * pair and that pair shifted by -offsetX and offsetY. offsetY is -14 * scale and offsetX a
     * third of it, so with scale 1.5 they are -21 and -7.
     */
    final void startPulse(final float delay) {
        final org.andengine.c.a.i[] sequence = new org.andengine.c.a.i[2];
        sequence[0] = new org.andengine.c.a.c(delay);
        if (pulseModifier == null) {
            final float offsetY = -14f * scale;
            final float offsetX = offsetY / 3;
            final StampSoundListener listener = new StampSoundListener(this, this);
            final org.andengine.c.a.i[] parallel = new org.andengine.c.a.i[2];
            final org.andengine.c.a.i[] scaleSteps = new org.andengine.c.a.i[2];
            scaleSteps[0] = new org.andengine.c.a.q(0.15f, 1.0f, 0.92f);
            scaleSteps[1] = new org.andengine.c.a.q(0.6f, 0.92f, 1.0f,
                    org.andengine.e.h.a.j.a());
            parallel[0] = new org.andengine.c.a.r(scaleSteps);
            final org.andengine.c.a.i[] moveSteps = new org.andengine.c.a.i[2];
            moveSteps[0] = new org.andengine.c.a.m(0.15f, A(), A() - offsetX,
                    B(), B() + offsetY);
            moveSteps[1] = new org.andengine.c.a.m(0.6f, A() - offsetX, A(),
                    B() + offsetY, B(), org.andengine.e.h.a.j.a());
            parallel[1] = new org.andengine.c.a.r(moveSteps);
            pulseModifier = new org.andengine.c.a.o(listener, parallel);
        } else {
            pulseModifier.d();
        }
        sequence[1] = pulseModifier;
        a(new org.andengine.c.a.r(sequence));
    }

    @Override
    public final void b(final org.andengine.e.h.f modifier,
                        final Object item) {
    }

    @Override
    public final void reset() {
        c(headerHeight, contentGap);
        k(0.5f);
        resetDialog();
    }
}
