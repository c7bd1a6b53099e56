package com.galnotia.games.thenumbersmachine;

/**
 * Cette classe s'occupe d'actualiser le texte du nouveau record.
 */
final class LocalRecordMessage extends LabelledItem {

	/** Flag indiquant si l'on affiche un record local ou mondial */
	private final boolean localRecord;

	LocalRecordMessage(final BaseGame game) {
		super(game);
		
		// Always true here, so getValue always returns the local-record key.
		localRecord = true;
	}	
	
	@Override
	public final boolean isEnabled() {
		// Persistent message.
		return true;
	}

	@Override
	public final String getValue() {

		// On formate le message correspondant au type de record
		return localRecord ? "new_local_record"
				: "new_world_record";
	}

	/**
	 * Returns the game's current score.
	 */
	@Override
	public final long getDuration() {

		// On retourne la valeur de la partie
		return getGame().getInventory().getStat41();
	}

}
