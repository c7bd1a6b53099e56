/*
 * Holds one menu choice as an immutable message: its text, the mood that goes with it, and its
 * display priority, which is NORMAL unless given. The two static helpers turn a flag into HIGH or
 * into a lower priority when choices are built.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.GameUtils;
import com.galnotia.games.library.dialogue.Priority;
import com.galnotia.games.library.dialogue.Message;

/**
 * A menu choice shown as a timed message; the mood is the reaction tied to picking it.
 */
final class Choice implements Message {

	private final String text;
	private final Mood mood;
	private final Priority priority;

	public Choice(final String text, final Mood mood) {
		this(text, mood, Priority.NORMAL);
	}

	public Choice(final String text, final Mood mood, final Priority priority) {
		// The text must not be null, since getDelay reads its length.
		this.text = text;
		this.mood = mood;
		this.priority = priority;
	}

	static final Priority priorityHighOrNormal(final boolean flag) {
		return (flag)? Priority.HIGH : Priority.NORMAL;
	}

	/**
	 * Unlike priorityHighOrNormal, a false flag drops the priority to VERY_LOW.
	 */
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

	final Mood getMood() {
		return this.mood;
	}

}
