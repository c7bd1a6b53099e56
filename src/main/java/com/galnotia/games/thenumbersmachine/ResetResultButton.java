/*
 * Reset-token counter for one player: it holds a ResetToken value, slides horizontally to a
 * position derived from that value and, when tapped, spends one token to simplify the player's
 * result and refresh the game. Values change through a tap, addTokens or an adversary message in
 * handleMessage; taps and addTokens report a GameEffect to the GameManager and, for ScoreSubmitter
 * owners, send the matching AdversaryMessage. The owner is looked up by player side on each use.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.widget.ButtonState;
import com.galnotia.games.library.widget.Selectable;

final class ResetResultButton extends MachineItem implements Selectable {

    /**
     * Shared easing passed to every ResetResultPulse.
     */
    static final org.andengine.e.h.a.s ease = org.andengine.e.h.a.m.a();

    /**
     * Handed to a before each new pulse; it matches only ResetResultPulse objects.
     */
    private static final org.andengine.c.a.k matcher = new ResetResultMatcher();

    private final PlayerSide player;
    private final GameManager gameState;
    private final float baseX;
    private ResetBar listener2;

    public ResetResultButton(BaseGame owner, float positionX) {
        super(owner.getGameScene(), ObjectiveBadge.GAME_RESET_RESULT, null);

        gameState = owner.getGameManager();
        player = owner.getMode();

        // Starts with no token, so taps are refused until tokens are added.
        value = ResetToken.NO_RESET_TOKEN;
        baseX = positionX;

        setX(getDefaultX());
    }

    private float getDefaultX() {
        return computeX((ResetToken)getValue());
    }

    /**
     * removeRef is true for a refused local tap, which also shakes the scene; a block relayed from
     * the adversary passes false and only shows the effect.
     */
    private void blockReset(boolean removeRef) {
        BaseGame owner = getOwner();
        if (removeRef) owner.getGameScene().playShakeEffect(owner);
        owner.getGameManager().showPlayerView(getOwner(), GameEffect.BLOCKED_RESET_RESULT_TOKEN);

        if(owner instanceof ScoreSubmitter) {
            ((ScoreSubmitter)owner).submitScore(AdversaryMessage.ADVERSARY_BLOCKED_TOKEN_RESET);
        }
    }

    public final BaseGame getOwner() {
        return gameState.getPlayer(player);
    }

    /**
     * Higher token values sit further left, 0.58 widths per step; with 5 entries in
     * Constants.resetTokens, value 1 lands 5-(1+2)=2 steps, 1.16 widths, right of baseX.
     */
    final float computeX(ResetToken token) {
        return baseX + getWidth() * 0.58f * (Constants.resetTokens.length - (token.value + 2));
    }

    /** Shown selected while its pulse slides it to a new level. */
    final void startPulse() {
        showSelected();
    }

    /** Back to the look of its state once the pulse ends; a press keeps its look till released. */
    final void stopPulse() {
        if (getState() != ButtonState.PRESSED) applyState(getState());
    }

    final void setResetBar(ResetBar listener) {
        listener2 = listener;
    }

    final void handleMessage(BattleNotice notice) {
        AdversaryMessage message = (AdversaryMessage)notice.getType();

        if(AdversaryMessage.ADVERSARY_USE_TOKEN_RESET.equals(message)) {
            setValue(ResetToken.fromValue(notice.getIntField(1)));
        } else if(AdversaryMessage.ADVERSARY_BLOCKED_TOKEN_RESET.equals(message)) {
            blockReset(false);
        } else if(AdversaryMessage.ADVERSARY_ADD_TOKEN_RESET.equals(message)) {
            addTokens(notice.getIntField(1));
        }
    }

    /**
     * Returns false and changes nothing at MAX_TOKEN; otherwise the sum is clamped, so if
     * MAX_TOKEN is 3, value 2 plus 5 gives MAX_TOKEN.
     */
    final boolean addTokens(int addValue) {
        boolean result = false;

        if(!((ResetToken)getValue()).equals(ResetToken.MAX_TOKEN)) {
            BaseGame owner = getOwner();
            // The bar gets the x of the current value, read before setValue changes it.
            if(listener2 != null) {
                listener2.setValue(getDefaultX(), addValue);
            }

            int targetValue = ((ResetToken)getValue()).value + addValue;
            if(targetValue >= ResetToken.MAX_TOKEN.value) {
                setValue(ResetToken.MAX_TOKEN);
            } else {
                setValue(ResetToken.fromValue(targetValue));
            }

            owner.getGameManager().showPlayerView(getOwner(), GameEffect.ADD_RESET_RESULT_TOKEN);
            if(owner instanceof ScoreSubmitter) {
                ((ScoreSubmitter)owner).submitScore(AdversaryMessage.ADVERSARY_ADD_TOKEN_RESET, Integer.toString(addValue));
            }

            result = true;
        }

        return result;
    }

    @Override
    protected final void applyValue(Object value) {
        ResetToken result = (ResetToken)value;

        // The matcher goes to a before the new pulse, which slides from the current x to
        // computeX(result).
        a(matcher);
        registerEntityModifier(new ResetResultPulse(this, this, result));
        super.applyValue(result);
    }

    @Override
    public final boolean isSelectable() {
        // Only a human-mode owner makes it selectable.
        return getOwner().isHumanMode();
    }

    public final boolean isSwipeable() {
        return false;
    }

    public final boolean isDraggable() {
        return false;
    }

    @Override
    public final boolean isVisible() {
        return super.isVisible();
    }

    /**
     * A touch on the button: its sprite source (ItemLookup) calls this on the press.
     */
    @Override
    public final boolean isReadOnly() {
        return resetResult();
    }

    /**
     * A granted tap consumes the token, then reports it, then loosens the target, then refreshes
     * the game, in that order. A refused tap (no token left) reports a blocked reset instead and
     * shakes the layer.
     */
    public final boolean resetResult() {
        BaseGame owner = getOwner();

        boolean canUseToken = !ResetToken.NO_RESET_TOKEN.equals(getValue());
        if(canUseToken) {
            // Decrements first, so the inventory count and the submitted value are the tokens
            // left: 2 becomes 1 and "1" is sent.
            setValue(ResetToken.fromValue(((ResetToken)getValue()).value - 1));
            owner.getInventory().countReset((ResetToken)getValue());
            owner.getGameManager().showPlayerView(getOwner(), GameEffect.USE_RESET_RESULT_TOKEN);

            if(owner instanceof ScoreSubmitter) {
                ((ScoreSubmitter)owner).submitScore(AdversaryMessage.ADVERSARY_USE_TOKEN_RESET, Integer.toString(((ResetToken)getValue()).value));
            }

            // Simplify comes before updateGame so the refresh sees the loosened target.
            owner.getResultCounter().simplify();
            owner.updateGame();
        } else {
            blockReset(true);
        }

        return canUseToken;
    }
}
