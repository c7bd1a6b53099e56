/*
 * Lists the online states of a battle player, each with a numeric code carried in messages and a
 * string resource for display.
 */
package com.galnotia.games.thenumbersmachine;

import android.content.Context;

enum OnlineStatus {
	
	/**
	 * Inconnu
	 */
	UNKNOWN(0,R.string.label_unknown),
	
	/**
	 * En attente
	 */
	IN_PENDING(1,R.string.label_in_pending),
	
	/**
	 * Prêt
	 */
	READY(2,R.string.label_ready),
	
	/**
	 * Abandon
	 */
	ABANDONMENT(3,R.string.label_abandonment),
	
	/**
	 * En jeu
	 */
	IN_GAME(4,R.string.label_in_game);
	
	/**
	 * Unknown codes fall back to UNKNOWN, so 7 gives UNKNOWN while 4 gives IN_GAME.
	 */
	static OnlineStatus fromCode(final int code) {
		final OnlineStatus[] states=values();
		for (final OnlineStatus state : states) {
			if (state.code==code) return (state);
		}
		return (UNKNOWN);
	}

	
	public final int getCode() {
		return (this.code) ;
	}

	/**
	 * Resolves the label through the given Context.
	 */
	public final String getLabel(final Context context) {
		return (context.getString(this.labelRes));
	}	
	
	private OnlineStatus(final int code,final int labelRes) {
		this.code=code;
		this.labelRes=labelRes;
	}

	private final int code;
	private final int labelRes;
	
}
