/*
 * Turns a received multiplayer invitation into one always-shown message with an accept button. The
 * invited match is described by its formula text and difficulty label, both derived from the
 * invitation's variant. The inviter's display name fills the subtitle. The host and the invitation
 * are kept so that the button and reset can answer through the host.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.util.log.ExceptionLogger;
import com.google.android.gms.games.multiplayer.Invitation;

/**
 * Shows a received match invitation. onOptionPressed() accepts it and reset() declines it, so both
 * ways of leaving the page answer the inviter.
 */
final class InvitationPage extends LocalizedOptionList implements Resettable, OptionCallback {

    private final GameManager host;
    private final Invitation invitation;
    private final SizeSpec[] messages;

    public InvitationPage(GameManager m, Invitation i) {
        host = m;
        invitation = i;

        // Difficulty is read outside the try block, so an exception here leaves the constructor
        // instead of being logged.
        Difficulty difficulty = Difficulty.fromLeadingDigit(invitation.getVariant());

        // If building the formula throws, the exception is logged and the page is still built,
        // with an empty formula text.
        String formulaText = "";
        try {
            formulaText = new FormulaDefinition(invitation.getVariant()).toExpression(OnlineBattleService.getInstance(), difficulty);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }

        this.messages = new SizeSpec[] {
                new TutorialMessage(Mood.VERY_HAPPY_MOOD, ButtonKind.ACCEPT_INVITATION, formulaText, host.getMachine().getString(difficulty.labelResId)),
        };
    }

    @Override
    public int getRows() {
        return 21;
    }

    @Override
    public SizeSpec[] getItems() {
        return messages;
    }

    @Override
    public void onOptionPressed() {
        host.acceptInvitation(invitation.getInvitationId());
    }

    @Override
    public void reset() {
        // Declining passes no invitation id, unlike acceptInvitation above.
        host.declineInvitation();
    }

    @Override
    protected int getLabelResourceId() {
        return R.string.label_variable1_has_invited_you_to_play;
    }

    @Override
    public String getLabel(Context c) {
        return c.getString(R.string.variable_name_tutorial_invitation_received);
    }

    @Override
    public String getSubtitle(Context c) {
        return c.getString(R.string.label_variable1_has_invited_you_to_play, invitation.getInviter().getDisplayName());
    }

    @Override
    public ShowMode getLayout() {
        // Returns the constant directly; unlike the other pages, this one keeps no static
        // showPolicy field.
        return ShowMode.ALWAYS_SHOW;
    }
}
