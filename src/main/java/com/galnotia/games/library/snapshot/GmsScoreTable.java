/*
 * Abstract snapshot that passes its activity and a null second argument to SnapshotData. It is
 * written under the tag "sbs" and takes its display name from the SCORE_TABLE_TITLE string
 * resource.
 */
package com.galnotia.games.library.snapshot;

import com.galnotia.games.library.StringResources;
import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;

public abstract class GmsScoreTable extends SnapshotData {
	public GmsScoreTable(final AbstractGalnotiaGMSGameActivity activity) {
		super(activity, null);
	}

	@Override
	protected final String getTagName() {
		return "sbs";
	}

	@Override
	public final String getDisplayName() {
		return getActivity().getString(StringResources.SCORE_TABLE_TITLE);
	}
}
