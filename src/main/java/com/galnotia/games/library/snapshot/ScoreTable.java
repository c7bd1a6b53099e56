/*
 * Keeps up to ten ScoreRecord entries and places each new record by player identity and free
 * space, then sorts with CryptoUtils.sort and assigns 1-based positions. Records come in through
 * submitScore, addScore or createChild, and onClose ranks them again when the element ends.
 * writeTo and writeBody write the table out, and createCipher builds its cipher from the
 * subclass's table name and key. Subclasses supply record creation and array allocation.
 */
package com.galnotia.games.library.snapshot;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.xml.model.XmlElement;
import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.lib.util.entry.BaseEntry;
import com.galnotia.ads.provider.LocationProvider;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.xml.sax.Attributes;

public abstract class ScoreTable extends BaseEntry {
	/**
	 * Every loop runs up to SIZE, so allocateScores(SIZE) must return at least ten slots or
	 * indexing throws.
	 */
	private static final int SIZE = 10;

	private final AbstractGalnotiaGameActivity activity;
	/**
	 * Slots may be null. After updateRanks, each non-null record's position equals its index plus
	 * one.
	 */
	protected final ScoreRecord[] scores;

	public ScoreTable(final AbstractGalnotiaGameActivity activity) { 
		super();
		this.activity = activity;
		this.scores = allocateScores(SIZE);
	}

	public abstract String getTableName();
	public abstract byte[] getKey();
	protected abstract ScoreRecord createScore();
	protected abstract ScoreRecord[] allocateScores(int size);

	private void updateRanks() {
		CryptoUtils.sort(this.scores);
		for(int iRank = 0; iRank < SIZE; ++iRank) {
			if (this.scores[iRank] != null) {
				this.scores[iRank].position = iRank + 1;
			}
		}
	}

	public final int submitScore(final AbstractGalnotiaGameActivity activity, final ScoreRecord score) {
		boolean bResult = false;

		// The same player's entry is replaced, else a free slot is taken, else the last entry
		for (int iScore = 0; iScore < SIZE; ++iScore) {
			final ScoreRecord scoreRecord = this.scores[iScore];
			// A match needs both getGuid and getPuid to be equal. The stored record is replaced
			// only when its precedes(score) returns true, but the match counts as placed either
			// way.
			if (scoreRecord != null && score.getGuid().equals(scoreRecord.getGuid()) && score.getPuid().equals(scoreRecord.getPuid())) {
				bResult = true;
				if (scoreRecord.precedes(score)) {
					this.scores[iScore] = score;
				}
				break;
			}
		}
		
		if (!bResult) {
			for (int iFree = 0; iFree < SIZE; iFree++) {
				if (this.scores[iFree] == null) {
					this.scores[iFree] = score;
					bResult = true;
					break;
				}
			}
		}
		
		// Reached only when no slot is null, so the last slot always holds a record here.
		if (!bResult && this.scores[SIZE - 1].precedes(score)) {
			this.scores[SIZE - 1] = score;
			bResult = true;
		}
		
		// Device info and location are filled in only when an activity is given, so addScore and
		// createChild skip them. The location is set only if the table itself is a
		// LocationProvider.
		if (bResult) {
			if (activity != null) {
				score.fillDeviceInfo(activity);
				if (score instanceof GeoScoreRecord && this instanceof LocationProvider) {
					final GeoScoreRecord geoScoreRecord = (GeoScoreRecord) score;
					geoScoreRecord.setLocation(((LocationProvider)this).getLocation());
				}
			}

			updateRanks();

			return score.position;
		}
		
		// Zero means the record was not placed, since placed records get positions 1 to 10.
		return 0;
	}

	public final int addScore(final ScoreRecord scoreRecord) {
		return submitScore(null, scoreRecord);
	}

	@Override
	protected final XmlElement createChild(final String pLocalName, final Attributes pAttributes) {
		ScoreRecord scoreRecord = null;
		
		if ("score".equals(pLocalName)) {
			// The record is placed as soon as it is created, before anything is read into it, and
			// is returned as the child. Any other tag name returns null.
			scoreRecord = createScore();
			submitScore(null, scoreRecord);
		}
		
		return scoreRecord;
	}

	public final AbstractGalnotiaGameActivity getActivity() {
		return this.activity;
	}

	@Override
	protected final void writeTo(final OutputStreamWriter pOut) throws IOException {
		// Both writers skip empty slots, so the output holds only real records, in table order.
		for(int i = 0; i < SIZE; ++i) {
			if (this.scores[i] != null) {
				pOut.write(this.scores[i].toXml());
			}
		}
	}

	@Override
	protected final void writeBody(final StringBuilder b) {
		for(int i = 0; i < SIZE; ++i) {
			if (this.scores[i] != null) {
				this.scores[i].write(b);
			}
		}
	}

	@Override
	protected final Cipher createCipher(final int opMode) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		return CryptoUtils.createPbeCipher(opMode, getTableName(), getKey());
	}

	public final ScoreRecord[] getNonNullScores() {
		// Despite its name, this counts the non-null slots. With none, the method returns null
		// rather than an empty array.
		int nullCount = 0;
		
		for(final ScoreRecord scoreRecord : this.scores) {
			if (scoreRecord != null) {
				nullCount++;
			}
		}
		
		if (nullCount == 0) {
			return null;
		} else {
			final ScoreRecord[] result = allocateScores(nullCount);
			int index = 0;
			
			for(final ScoreRecord scoreRecord : this.scores) {
				if (scoreRecord != null) {
					result[index++] = scoreRecord;
				}
			}

			return result;
		}
	}

	@Override
	public final void reset() {
		CryptoUtils.nullOut(this.scores);
	}

	@Override
	protected final String getTagName() {
		return "sb";
	}

	@Override
	protected final void onClose() {
		updateRanks();
	}
}
