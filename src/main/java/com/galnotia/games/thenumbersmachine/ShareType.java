/*
 * Enumerates the share targets, each holding a numeric id, a label resource and a description
 * resource; getTitleRes returns the id for the ShareTarget interface. The ids are distinct values
 * between 35001 and 35016, and fromShareId turns one back into its constant.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.social.share.ShareTarget;

enum ShareType implements ShareTarget
{
    SHARE_GAME(
        35001,
        R.string.app_name,
        R.string.variable_name_game),

    SHARE_PLAYER_INFORMATION(
        35011,
        R.string.label_player_information,
        R.string.variable_name_player_information),

    SHARE_LEVEL_ENDED(
        35002,
        R.string.label_level_ended,
        R.string.variable_name_level_ended),

    SHARE_HIGH_SCORE(
        35003,
        R.string.label_local_high_scores,
        R.string.variable_name_locale_high_scores),

    SHARE_ACHIEVEMENTS(
        35012,
        R.string.label_achievements,
        R.string.variable_name_achievements),

    SHARE_WORLD_CHAMPIONSHIP(
        35007,
        R.string.label_world_champion,
        R.string.variable_name_world_championship),

    SHARE_WEEKLY_CHAMPIONSHIP(
        35008,
        R.string.label_weekly_championship,
        R.string.variable_name_weekly_championship),

    SHARE_CIRCLES_CHAMPIONSHIP(
        35009,
        R.string.label_circles_championship,
        R.string.variable_name_circles_championship),

    SHARE_WORLD_CHAMPIONSHIP_ALL_CATEGORIES(
        35010,
        R.string.label_world_championship,
        R.string.variable_name_world_championship_all_grades),

    SHARE_RANKING_POSITION(
        35014,
        R.string.label_ranking,
        R.string.variable_name_ranking_position),

    SHARE_CHALLENGE_FRIENDS(
        35013,
        R.string.label_challenge_your_friends,
        R.string.variable_name_challenge_friends),

    SHARE_ONLINE_BATTLE_RESULT(
        35015,
        R.string.label_online_battle,
        R.string.variable_name_online_battle_result),

    /**
     * Both resources are label_mission, so getLabelResource and getDescriptionRes return the same
     * value for this constant.
     */
    SHARE_MISSION_DATA(
        35016,
        R.string.label_mission,
        R.string.label_mission);

    /**
     * Returned by getTitleRes and matched by fromShareId; ShareHelper also passes it to
     * startActivityForResult as the request code.
     */
    private final int shareId;
    private final int labelResource;
    private final int variableNameResource;

    private ShareType(final int pShareId, final int pLabelResource, final int pVariableName)
    {
        shareId = pShareId;
        labelResource = pLabelResource;
        variableNameResource = pVariableName;
    }

    @Override
    public final int getTitleRes()
    {
        return shareId;
    }

    @Override
    public final int getDescriptionRes()
    {
        return variableNameResource;
    }

    final int getLabelResource()
    {
        return labelResource;
    }

    /**
     * Linear scan over values() that stops at the first match. For example, 35013 gives
     * SHARE_CHALLENGE_FRIENDS, while an id no constant carries, such as 35004, gives null, which
     * callers must handle.
     */
    static ShareType fromShareId(int pShareId)
    {
        ShareType pType = null;
        for (final ShareType lType : values())
        {
            if (pShareId == lType.getTitleRes())
            {
                pType = lType;
                break;
            }
        }
        return pType;
    }

}
