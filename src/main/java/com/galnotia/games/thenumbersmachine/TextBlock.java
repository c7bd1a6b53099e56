/*
 * Always-enabled labelled item whose value is the restart option's label, read once from the
 * owner's activity at construction, with a fixed duration of 1.
 */
package com.galnotia.games.thenumbersmachine;

final class TextBlock extends LabelledItem {

    private final String text;

    TextBlock(BaseGame owner, RestartOption restartOption) {
        super(owner);

        text = restartOption.getLabel(owner.getActivity());
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getValue() {
        return text;
    }

    @Override
    public final long getDuration() {
        return 1L;
    }
}
