package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.GameUtils;
import com.galnotia.games.library.dialogue.Priority;
import com.galnotia.games.library.dialogue.Message2;

/**
 * A menu choice shown as a timed message; the mood is the reaction tied to picking it.
 */
final class MenuItem implements Message2 {

	private final String text;
	private final ChoiceAction mood;
	private final Priority priority;

	public MenuItem(final String text, final ChoiceAction mood) {
		this(text, mood, Priority.NORMAL);
	}

	public MenuItem(final String text, final ChoiceAction mood, final Priority priority) {
		this.text = text;
		this.mood = mood;
		this.priority = priority;
	}

	static final Priority priorityHighOrNormal(final boolean flag) {
		return (flag)? Priority.HIGH : Priority.NORMAL;
	}

	static final Priority priorityHighOrVeryLow(final boolean flag) {
		return (flag)? Priority.HIGH : Priority.VERY_LOW;
	}

	@Override
	public final String getText() {
		return this.text;
	}

	@Override
	public final float getDelay() {
		// Display time grows with text length, doubled for CJK locales: a 30-character text stays
		// 3 seconds, or 6 in CJK.
		return ((GameUtils.isCjkLocale())? this.text.length() * 0.2f : this.text.length() * 0.1f);
	}

	@Override
	public final Priority getPriority() {
		return this.priority;
	}

	final ChoiceAction getMood() {
		return this.mood;
	}

}
