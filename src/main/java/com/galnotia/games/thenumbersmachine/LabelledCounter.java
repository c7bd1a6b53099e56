package com.galnotia.games.thenumbersmachine;

/**
 * A list entry showing the outcome's label, with its duration read live from the game's result
 * counter (the target shown above the row; a battle board has no HUD score counter).
 */
final class LabelledCounter extends LabelledItem {
    private final String label;
    LabelledCounter(final BaseGame game, final GameOutcome outcome) {
        super(game);
        // The label is resolved once at construction, so it does not follow later changes to the
        // activity's strings.
        label = outcome.getLabel(game.getActivity());
    }
    @Override
    public final boolean isEnabled() {
        return true;
    }
    @Override
    public final String getValue() {
        return label;
    }
    @Override
    public final long getDuration() {
        return getGame().getResultCounter().getValue();
    }
}
