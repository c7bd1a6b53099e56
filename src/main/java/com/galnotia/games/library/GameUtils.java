/*
 * Gathers small static helpers: the key for a class, the locale test that picks how texts wrap,
 * the gender test on a Plus profile, and the walk that hands a value down an entity tree.
 */
package com.galnotia.games.library;

import java.util.Locale;

import com.google.android.gms.plus.model.people.Person;

import org.andengine.c.c_2;

/**
 * Static helpers for texts, players and entities.
 */
public final class GameUtils {

	/**
	 * Private, so the class is never instantiated.
	 */
	private GameUtils() {
	}

	/**
	 * @return The short name of the class, used as its key (log tag, codes).
	 */
	public static String getClassKey(final Class<?> type) {
		return type.getSimpleName();
	}

	/**
	 * @return True when the device speaks Chinese, Japanese or Korean, whose texts have no spaces
	 *         between words.
	 */
	public static boolean isCjkLocale() {
		final String language = Locale.getDefault().getLanguage();
		// Compares only language codes, so any country variant of these three languages counts.
		return Locale.CHINESE.getLanguage().equals(language) || Locale.JAPANESE.getLanguage().equals(language)
				|| Locale.KOREAN.getLanguage().equals(language);
	}

	/**
	 * @return How texts wrap in the current language: between letters for CJK, else between
	 *         words.
	 */
	public static org.andengine.c.g.a_2 getAutoWrap() {
		return isCjkLocale() ? org.andengine.c.g.a_2.LETTERS : org.andengine.c.g.a_2.WORDS;
	}

	/**
	 * @return Whether the profile is a woman's; a card with no profile yet (null) is not.
	 */
	public static boolean isFemale(final Person person) {
		return person != null && person.getGender() == Person.Gender.FEMALE;
	}

	/**
	 * Hands the value given to an entity's a_(float) on to all its descendants.
	 */
	public static void updateChildrenRecursively(final c_2 entity, final float value) {
		// Visits j(0) up to j(af() - 1), giving each one the value before descending into it, so
		// the tree is walked depth first.
		final int count = entity.af();
		for (int i = 0; i < count; i++) {
			final c_2 child = entity.j(i);
			child.a_(value);
			updateChildrenRecursively(child, value);
		}
	}

}
