package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.WidgetUtils;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.prefs.store.PreferenceKey;

/**
 * Single-constant enum describing the quest-file button: large sprite above its tooltip, one
 * label.
 */
enum CreateQuestFileAction implements DataHolder
{
	CREATE_QUEST_FILE;
	
	private final int[] labelIds = new int[] { R.string.constants_create_quest_file };
	
	@Override
	public final Placement h()
	{
		return Placement.TOP;
	}

	@Override
	public final boolean b()
	{
		return true;
	}

	@Override
	public final boolean a()
	{
		return false;
	}

	@Override
	public final int[] g()
	{
		return labelIds;
	}

	@Override
	public final PackLayer c()
	{
		return SpriteAsset.BUTTON_LARGE;
	}

	@Override
	public final PreferenceKey f()
	{
		// No preference key backs this button.
		return null;
	}

	@Override
	public final PackSpec d()
	{
		return DataPack.DATA01;
	}

	@Override
	public final WidgetButton a( WidgetButton[] list, WidgetButton current, Direction direction )
	{
		// Focus moves to the nearest button in the pressed direction.
		return WidgetUtils.findNearestNeighbour( direction, list, current );
	}
	
	@Override
	public final StateMatcher e()
	{
		return ButtonColorState.getInstance();
	}
}
