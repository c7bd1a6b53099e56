/*
 * Describes a single interactive, non-toggle button through the DataHolder methods: placed at the
 * top, labelled by one string resource, drawn with the large button layer and the DATA01 pack,
 * with no sound, nearest-neighbour navigation and the shared colour-state matcher.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.WidgetUtils;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.prefs.store.PreferenceKey;

enum CreateQuestFileAction implements DataHolder
{
	CREATE_QUEST_FILE;
	
	/**
	 * Returned as is by getTextIds, so this one array is shared with every caller.
	 */
	private final int[] labelIds = new int[] { R.string.constants_create_quest_file };
	
	@Override
	public final Placement getLeaderboard()
	{
		return Placement.TOP;
	}

	@Override
	public final boolean isInteractive()
	{
		return true;
	}

	@Override
	public final boolean isToggleable()
	{
		return false;
	}

	@Override
	public final int[] getTextIds()
	{
		return labelIds;
	}

	@Override
	public final PackLayer getTextStyle()
	{
		return SpriteAsset.BUTTON_LARGE;
	}

	@Override
	public final PreferenceKey getSound()
	{
		// No sound key is given; callers get null.
		return null;
	}

	@Override
	public final PackSpec getFont()
	{
		return DataPack.DATA01;
	}

	@Override
	public final WidgetButton findNeighbour( WidgetButton[] list, WidgetButton current, Direction direction )
	{
		// Focus moves to whichever button WidgetUtils finds nearest in the given direction.
		return WidgetUtils.findNearestNeighbour( direction, list, current );
	}
	
	@Override
	public final StateMatcher getSpriteSource()
	{
		return ButtonColorState.getInstance();
	}
}
