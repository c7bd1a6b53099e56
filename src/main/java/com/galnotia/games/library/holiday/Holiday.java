/*
 * Finds today's holiday and gives each holiday a tracking name. A zero weekday, day or month
 * matches any value. getCurrent walks the constants in declaration order, returns the first that
 * matches and falls back to NORMAL_DAY.
 */
package com.galnotia.games.library.holiday;

import com.galnotia.games.library.StringResources;

import java.util.Calendar;

/**
 * 
 * Holidays, like New Year, Halloween...
 * 
 * 
 */
public enum Holiday {

	NORMAL_DAY(null, 0, 0, 0, StringResources.normalDayName, StringResources.normalDayMessage),
	BIRTHDAY(null, 0, 0, 0, StringResources.birthdayName, StringResources.birthdayMessage),
	NEW_YEAR(null, 0, 1, 1, StringResources.newYearName, StringResources.newYearMessage),
	CHRISTMAS(null, 0, 25, 12, StringResources.christmasName, StringResources.christmasMessage),
	FRENCH_NATIONAL_DAY("FR", 0, 14, 7, StringResources.frenchNationalDayName, StringResources.frenchNationalDayMessage),
	FRIDAY_13(null, Calendar.FRIDAY, 13, 0, StringResources.friday13Name, StringResources.friday13Message),
	HALLOWEEN(null, 0, 31, 10, StringResources.halloweenName, StringResources.halloweenMessage),
	VALENTINE_DAY(null, 0, 14, 2, StringResources.valentineDayName, StringResources.valentineDayMessage);

	private final String prefix;

	private final int weekday;

	private final int day;

	private final int month;

	private final int nameResId;

	private final int messageResId;

	private Holiday(final String prefix, final int dayOfWeek, final int day, final int month, final int nameResId, final int messageResId) {
		this.prefix = prefix;
		this.weekday = dayOfWeek;
		this.day = day;
		this.month = month;
		this.nameResId = nameResId;
		this.messageResId = messageResId;
	}

	/**
	 * 
	 * @return The holiday key.
	 * 
	 */
	public static String getKey() {
		return "ed789d";
	}

	/**
	 * 
	 * @return Get the current holiday, or NORMAL_DAY when none matches today.
	 * 
	 */
	public static Holiday getCurrent() {
		boolean holidaySelected;

		final Calendar now = Calendar.getInstance();
		// currentDay holds the weekday, for example Calendar.FRIDAY, and currentDayOfWeek holds
		// the day of the month. The test below compares them in that way.
		final int currentDay = now.get(Calendar.DAY_OF_WEEK);
		final int currentDayOfWeek = now.get(Calendar.DATE);
		// Calendar.MONTH counts from 0, so 1 is added to match the months above. For 25 December
		// the date is 25 and the month is 11 + 1 = 12, which matches CHRISTMAS.
		final int currentMonth = now.get(Calendar.MONTH) + 1;

		for(final Holiday holiday : values()) {
			// Constants whose three fields are all zero, such as NORMAL_DAY and BIRTHDAY, are
			// skipped, since they would match every day.
			holidaySelected = holiday.day != 0 || holiday.weekday != 0 || holiday.month != 0;
			if(holidaySelected && (holiday.day == currentDayOfWeek || holiday.day == 0) && (holiday.month == currentMonth || holiday.month == 0)
					&& (holiday.weekday == currentDay || holiday.weekday == 0)) {
				return holiday;
			}
		}
		return NORMAL_DAY;
	}

	/**
	 * Appends each non-zero part after "caev", with underscores between parts. CHRISTMAS gives
	 * "caev25_12", FRENCH_NATIONAL_DAY gives "caevFR_14_7" and NORMAL_DAY gives just "caev".
	 */
	public String getTrackingName() {
		final StringBuilder name = new StringBuilder();
		name.append("caev");
		if(this.prefix != null) {
			name.append(this.prefix);
			name.append('_');
		}
		if(this.weekday != 0) {
			name.append(this.weekday);
			name.append('_');
		}
		if(this.day != 0) {
			name.append(this.day);
			name.append('_');
		}
		if(this.month != 0) {
			name.append(this.month);
		}
		return name.toString();
	}

	public int getMessageResId() {
		return this.messageResId;
	}
}
