/*
 * A score table that can take in another table's records.
 */
package com.galnotia.games.library.snapshot;

import com.galnotia.xml.model.XmlElement;
import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;

public abstract class MergeableScoreTable extends ScoreTable implements Mergeable {
	public MergeableScoreTable(final AbstractGalnotiaGameActivity activity) {
		super(activity);
	}

	@Override
	public final void merge(final XmlElement xmlScoreBoard) {
		// The argument must itself be a MergeableScoreTable, or the cast throws
		// ClassCastException. Each non-null record goes through addScore, so the normal placement
		// rules apply and no device info is filled in.
		for(final ScoreRecord scoreRecord : ((MergeableScoreTable)xmlScoreBoard).scores) {
			if (scoreRecord != null) {
				addScore(scoreRecord);
			}
		}
	}
}
