/*
 * Fixed set of error dialogs, each holding a numeric id, the ALWAYS_SHOW mode, two string
 * resources and one or more tutorial messages. They are exposed through the same Config methods
 * the tutorial classes use. getItems returns the message array, getColumns returns its length, and
 * getRows returns the id.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

enum ErrorMessage implements Config
{
	/**
	 * Messages built with a layer id, a number and an offset point at something on the main layer;
	 * messages built with only text and mood do not.
	 */
	NO_CONNECTION_NO_SCOREBOARD(101, ShowMode.ALWAYS_SHOW, R.string.label_it_is_not_possible,
			R.string.variable_name_tutorial_no_connection_no_scoreboard,
			new TutorialMessage(R.string.label_please_sign_in_to_view_leaderboards, LayerType.MAIN_LAYER.getId(),
					5001, Mood.SAD_MOOD, -1.0f),
			new TutorialMessage(R.string.label_when_ou_are_not_connected_you_can_only_see_the_local_scores,
					LayerType.MAIN_LAYER.getId(), 5004, Mood.NO_PARTICULAR_MOOD, -1.0f)
		),
	NO_CONNECTION_NO_ACHIEVEMENTS(102, ShowMode.ALWAYS_SHOW, R.string.label_sorry,
			R.string.variable_name_tutorial_no_connection_no_achievements,
			new TutorialMessage(R.string.label_please_sign_in_to_view_achievements, LayerType.MAIN_LAYER.getId(),
					5001, Mood.NEUTRAL_MOOD, -1.0f)
		),
	THE_LEVEL_IS_NOT_YET_UNLOCKED(103, ShowMode.ALWAYS_SHOW, R.string.label_i_m_sorry,
			R.string.variable_name_tutorial_the_level_is_not_yet_unlocked,
			new TutorialMessage(R.string.label_this_level_is_not_yet_unlocked, Mood.SAD_MOOD)
		),
	NO_INFORMATION_TO_SHARE(104, ShowMode.ALWAYS_SHOW, R.string.label_i_m_sorry,
			R.string.variable_name_tutorial_no_information_to_share,
			new TutorialMessage(R.string.label_no_information_to_share, Mood.SAD_MOOD)
		),
	FACEBOOK_APP_NOT_FOUND(105, ShowMode.ALWAYS_SHOW, R.string.label_i_m_sorry,
			R.string.variable_name_tutorial_facebook_app_not_found,
			new TutorialMessage(R.string.label_the_variable1_app_was_not_found, Mood.SAD_MOOD, "Facebook")
		),
	NO_CONNECTION_NO_FUNCTION(106, ShowMode.ALWAYS_SHOW, R.string.label_sorry,
			R.string.variable_name_tutorial_no_connection_no_function,
			new TutorialMessage(R.string.label_please_login_to_use_this_feature, LayerType.MAIN_LAYER.getId(),
					5001, Mood.NEUTRAL_MOOD, -1.0f)
		),
	FEATURE_AVAILABLE_PREMIUM_ONLY(107, ShowMode.ALWAYS_SHOW, R.string.label_i_m_sorry,
			R.string.variable_name_tutorial_feature_not_available,
			new TutorialMessage(R.string.label_this_feature_is_only_available_for_the_Premium_version, Mood.SAD_MOOD)
		),
	CONNECTION_LOST(108, ShowMode.ALWAYS_SHOW, R.string.label_i_m_sorry,
			R.string.variable_name_tutorial_connection_lost,
			new TutorialMessage(R.string.label_connection_lost, Mood.SAD_MOOD)
		),
	ACCESS_DENIED(109, ShowMode.ALWAYS_SHOW, R.string.label_i_m_sorry, R.string.variable_name_tutorial_access_denied,
			new TutorialMessage(R.string.label_access_denied, Mood.MOCK_MOOD)
		),
	NO_MISSION_AVAILABLE_AT_THE_MOMENT(110, ShowMode.ALWAYS_SHOW, R.string.label_i_m_sorry,
			R.string.variable_name_mission,
			new TutorialMessage(R.string.label_there_are_no_missions_available_at_the_moment, Mood.SAD_MOOD)
		);

	private final int id;
	private final ShowMode showMode;
	private final int titleRes;
	private final int textRes;
	private final TutorialMessage[] messages;

	/**
	 * Java builds a new array for the varargs messages; that array is stored and later returned
	 * directly by getItems.
	 */
	ErrorMessage(final int id, final ShowMode showMode, final int title, final int text, final TutorialMessage... messages)
	{
		this.id = id;
		this.showMode = showMode;
		this.titleRes = title;
		this.textRes = text;
		this.messages = messages;
	}
	@Override
	public final String getLabel(final Context context)
	{
		// getLabel returns the text resource, while the constructor's title argument is what
		// getSubtitle returns.
		return context.getString(this.textRes);
	}
	@Override
	public final String getSubtitle(final Context context)
	{
		return context.getString(this.titleRes);
	}
	@Override
	public final int getColumns()
	{
		return this.messages.length;
	}
	@Override
	public final int getTitleResId(final Context context)
	{
		// The number comes from LocalizedOptionList.measureMaxLabelLength applied to this entry
		// and the given context.
		return LocalizedOptionList.measureMaxLabelLength(this, context);
	}
	@Override
	public final float getScale()
	{
		return 0.0f;
	}
	@Override
	public final int getRows()
	{
		// Each entry's id (101 to 110) is what this method reports.
		return this.id;
	}
	@Override
	public final SizeSpec[] getItems()
	{
		return this.messages;
	}
	@Override
	public final ShowMode getLayout()
	{
		return ErrorMessage.this.showMode;
	}
}
