/*
 * Lists the kinds of battle, each with the string resource of its label, and tells whether a kind
 * is multiplayer and which medal achievements it awards.
 */
package com.galnotia.games.thenumbersmachine;

public enum BattleType
{
	LOCAL_BATTLE( R.string.label_local_battle ),
	ONLINE_BATTLE( R.string.label_online_battle ),
	QUICK_BATTLE( R.string.label_quick_battle );
	
	private final int labelResId;
	
	private BattleType( int labelId )
	{
		this.labelResId = labelId;
	}
	
	final int getLabelResId()
	{
		return labelResId;
	}
	
	/**
	 * Only LOCAL_BATTLE counts as not multiplayer.
	 */
	final boolean isMultiplayer()
	{
		// Enum equals compares identity, so exactly these two constants give true.
		return equals( ONLINE_BATTLE ) || equals( QUICK_BATTLE );
	}
	
	final MachineAchievement[] getMedals()
	{
		// Returns null for every type except ONLINE_BATTLE; callers must handle null.
		MachineAchievement[] medals = null;
		switch( this )
		{
			case ONLINE_BATTLE:
				// A new array is built on each call, ordered beginner, apprentice, expert, master.
				medals = new MachineAchievement[] { MachineAchievement.BEGINNER_MEDAL, MachineAchievement.APPRENTICE_MEDAL, MachineAchievement.EXPERT_MEDAL, MachineAchievement.MASTER_MEDAL };
				break;
			default:
		}
		return medals;
	}
	
	static final void reportUnsupported( BattleType type )
	{
		final StringBuilder sb = new StringBuilder();
		// Builds the text but never emits it.
		sb.append( "le type de bataille " ).append( type ).append( " n'est pas géré" );
	}
}
