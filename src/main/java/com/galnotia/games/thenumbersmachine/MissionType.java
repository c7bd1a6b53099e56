/*
 * Enumerates the mission kinds and the per-kind rules MissionData follows: whether difficulty and
 * formula apply, a fixed battle mode, a target count, a linked game event, a yearly flag, and
 * extra labels whose count sets how many answer values are stored. Lookup by id and the
 * label-width measure both go through Constants.missionTypes rather than values().
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.galnotia.ads.core.AdsUtils;

import java.util.Calendar;

enum MissionType {

	REACHING_THE_GOAL(0, R.string.label_reaching_the_goal, true, null, false, 0, null, false),
	CHRONO(1, R.string.label_chronometer, false, null, true, 0, null, false),
	QUICK_BATTLE_OF_THE_WEEK(2, R.string.label_quick_battle, false, PlayMode.THE_BATTLE_OF_FIGURES, true, 7, GameEvent.QUICK_BATTLES_WON, false),
	THE_ANSWER_OF_THE_YEAR(3, R.string.label_the_answer_of_the_year, false, null, false, 1, GameEvent.THE_ANSWER_OF_THE_YEAR, true, R.string.label_year);
	
	final int labelRes;
	private final int id;
	private final boolean difficultyFlag, formulaFlag;
	private final int[] extraLabels;
	private final int targetCount;
	private final PlayMode battleType;
	private final GameEvent achievement;
	private final boolean yearly;
	
	/**
	 * The parameter order differs from the field order: battleType comes before formulaFlag, so
	 * QUICK_BATTLE_OF_THE_WEEK passes THE_BATTLE_OF_FIGURES and then true.
	 */
	MissionType( int id, int labelRes, boolean difficultyFlag, PlayMode battleType, boolean formulaFlag, int targetCount, GameEvent achievement, boolean yearly, int... extraLabels ) {
		// With no trailing labels, varargs yields an empty array, so getExtraLabelCount gives 0
		// for every type except THE_ANSWER_OF_THE_YEAR, which gives 1.
		this.extraLabels = extraLabels;
		this.id = id;
		this.labelRes = labelRes;
		this.battleType = battleType;
		this.difficultyFlag = difficultyFlag;
		this.formulaFlag = formulaFlag;
		this.targetCount = targetCount;
		this.achievement = achievement;
		this.yearly = yearly;
	}
	
	static int countLabelIds(Context c) {
		// Every type listed in Constants.missionTypes is included, and the widest rendered label is returned.
		int[] ids = new int[Constants.missionTypes.length];
		int i = 0;
		for( MissionType id : Constants.missionTypes ) {
			ids[i] = id.labelRes;
			i++;
		}
		return AdsUtils.maxTextWidth(c, ids);
	}
	/**
	 * Returns null for an id not found in the list; MissionData then falls back to
	 * REACHING_THE_GOAL.
	 */
	static MissionType fromId(int id) {
		for( MissionType i : Constants.missionTypes )
			if( i.id == id )
				return i;
		return null;
	}
	final int getAnswerValue(int count) {
		// Only slot 100 of THE_ANSWER_OF_THE_YEAR gets a default, the current calendar year; every
		// other pair gives 0.
		return count == 100 && equals(MissionType.THE_ANSWER_OF_THE_YEAR) ? Calendar.getInstance().get(Calendar.YEAR) : 0;
	}
	final String getLabel(Context c) {
		return c.getString(labelRes);
	}
	final int[] getExtraLabels() {
		return extraLabels;
	}
	final int getExtraLabelCount() {
		return extraLabels!=null ? extraLabels.length : 0;
	}
	final int getId() {
		return id;
	}
	final PlayMode getBattleType() {
		return this.battleType;
	}
	final boolean hasDifficulty() {
		return difficultyFlag;
	}
	final boolean hasFormula() {
		return formulaFlag;
	}
	final boolean isYearly() {
		return yearly;
	}
	final int getTargetCount() {
		return targetCount;
	}
}
