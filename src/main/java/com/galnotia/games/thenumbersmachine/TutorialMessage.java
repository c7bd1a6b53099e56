/*
 * Builds the messages of the tutorial layer. Every public constructor fills in defaults and ends
 * in the private constructor: no layer or number pointer (-1), no button, no args and an offset of
 * -1. That constructor stores the values that the SizeSpec getters return. The text stays a
 * resource id and is formatted with its args only when getText is called with a context.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

/**
 * One tutorial line: text resource with format args, a mood, an optional layer/number pointer and
 * an optional button.
 */
final class TutorialMessage extends SizeSpec
{
	private final int textRes;
	private final int captionRes;
	private final int hintRes;
	private final Mood mood;
	private final Object[] args;
	private final ButtonKind action;

	TutorialMessage(final int message, final int captionRes, final int icon, final Mood mood, final float offset)
	{
		// The null cast makes args null rather than a one-element array holding null.
		this(message, captionRes, icon, mood, offset, (Object[]) null);
	}
	TutorialMessage(final int message, final int captionRes, final int icon, final Mood mood, final float offset,
			final Object... args)
	{
		this(message, captionRes, icon, mood, offset, null, args);
	}
	private TutorialMessage(final int message, final int captionRes, final int icon, final Mood mood, final float offset,
			final ButtonKind action, final Object... args)
	{
		// The first super argument is always -1; only the offset changes.
		super(-1.0f, offset);
		this.textRes = message;
		this.mood = mood;
		this.captionRes = captionRes;
		this.hintRes = icon;
		this.args = args;
		this.action = action;
	}
	TutorialMessage(final int message, final Mood res)
	{
		this(message, res, -1.0f);
	}
	/**
	 * Java prefers fixed-arity overloads to varargs, so new TutorialMessage(res, mood, 0.5f) lands
	 * here as an offset, not in the args constructor below.
	 */
	TutorialMessage(final int message, final Mood res, final float offSet)
	{
		// -1 for layer and number means the message points at no element.
		this(message, -1, -1, res, offSet);
	}
	TutorialMessage(final int message, final Mood res, final Object... args)
	{
		this(message, -1, -1, res, -1.0f, args);
	}
	/**
	 * A call with a mood and a ButtonKind resolves here rather than to the varargs constructor,
	 * again because fixed-arity overloads win.
	 */
	TutorialMessage(final int message, final Mood mood, final ButtonKind action)
	{
		this(message, -1, -1, mood, -1.0f, action, (Object[]) null);
	}
	/**
	 * The text is fixed; only the format args, mood and button vary.
	 */
	TutorialMessage(final Mood mood, final ButtonKind action, final Object... args)
	{
		this(R.string.label_the_calculation_formula_of_this_battle_is,
				-1, -1, mood, -1.0f, action, args);
	}
	@Override
	final Mood getSource()
	{
		return this.mood;
	}
	@Override
	final String getText(final Context context)
	{
		// If args is null, getString receives a null varargs array.
		return context.getString(this.textRes, this.args);
	}
	/**
	 * Returns the value passed as captionRes, and getSpanCount returns the one passed as icon;
	 * both are -1 for the constructors that take no pointer.
	 */
	@Override
	final int getRows()
	{
		return this.captionRes;
	}
	@Override
	final int getSpanCount()
	{
		return this.hintRes;
	}
	@Override
	final ButtonKind getIcon()
	{
		return this.action;
	}
}
