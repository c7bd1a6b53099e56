package com.galnotia.games.thenumbersmachine;

import android.content.Context;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

// Row that shows one leaderboard entry and asks Google Play Games for the player's rank and score.
// The rank and score labels are added once the result arrives.
final class LeaderboardRow extends a_2 implements ResultCallback {

	// ── Fields ──────────────────────────────────────────────────────────────────
	
	private final GameDialogScene owner;
	// The leaderboard slot whose rank and score this row should display
	private final LeaderboardQuery entry;
	/**
	 * Set from the owner argument. The layout below reads owner, and the callback reads the server
	 * scene.
	 */
	final GameDialogScene game;

	// ── Layout ──────────────────────────────────────────────────────────────────

	// Vertical position of the row and its height
	final float top;
	/**
	 * Computed only from the title part, since the rank and score labels arrive later at the same
	 * top.
	 */
	final float height;

	// Creates a leaderboard row and, when signed in to Google Play Games, requests its rank and score.
	LeaderboardRow(GameDialogScene owner, GameDialogScene server, float x, float top, LeaderboardQuery entry){
		// Added labels carry the real positions, so the row itself stays at the origin.
		super(0, 0);

		this.game		= owner;
		this.owner		= server;
		this.entry		= entry;
		this.top		= top;
		
		// == Draw leaderboard title =============================
		
		String compartOnlineBattle = entry.slot == null ? owner.getMachine().getString(R.string.label_all_grades) : owner.getMachine().getString(entry.slot.labelResId);
		
		// Title and subtitle are left-aligned from x, with the subtitle indented slightly further.
		final b_2 title = new b_2(0, 0, owner.getMachine().sceneManager.packTexture, entry.game.getTitle((Context) owner.getMachine()), owner.getMachine().ar());
		title.a(org.andengine.e.d.a.b_3);
		title.n(0);
		title.k(0.55f);
		title.c(x + owner.scale * 4, top);
		b(title);
		
		final b_2 compartmentName = new b_2(0, 0, owner.getMachine().sceneManager.packTexture, compartOnlineBattle, owner.getMachine().ar());
		compartmentName.a(org.andengine.e.d.a.b_3);
		compartmentName.n(0);
		compartmentName.a_(0.5f);
		compartmentName.k(0.55f);
		// Placed one label height plus a small gap below the title.
		compartmentName.c(x + owner.scale * 6, compartmentName.p_() + top + owner.scale * 4);
		b(compartmentName);
		
		this.height = compartmentName.B() + compartmentName.p_() + owner.scale * 20;

		// == Request leaderboard data to Google Play Game ===========
		if (server.getMachine().isSignedIn()) {
			// Asks for one entry around the player. The same collection and time span are matched
			// again in onResult.
			Games.Leaderboards.loadPlayerCenteredScores(server.getMachine().getGoogleApiClient(), this.entry.game.getRanking(server.getMachine()).getLeaderboardId(server.getMachine()), this.entry.game.getPeriod(), this.entry.game.getCollection(), 1).setResultCallback(this);
		}
	}

	// ── GooglePlayServices ────────────────────────────────────────────────────────
	
	@Override
	public final void onResult(Result gles) {

		// == Check for result status ========================
		Leaderboards.LoadScoresResult res = (Leaderboards.LoadScoresResult) gles;
		// release() in finally also runs after the early return on a match.
		try {
			final String message;
			
			// == Look for the variant of this entry =========
			if(res.getStatus().isSuccess()){

				for(LeaderboardVariant iter : res.getLeaderboard().getVariants()){
					
					// Only the variant with this entry's collection and time span counts. Others
					// are skipped.
					if (iter.getCollection() == this.entry.game.getCollection() && iter.getTimeSpan() == this.entry.game.getPeriod()) {

						// Rank and score are both needed. A variant missing either falls through
						// to "no ranking".
						if (iter.getDisplayPlayerRank() != null && iter.getDisplayPlayerScore() != null) {

							// == Ranking indicator =================================
							this.entry.firstName = iter.getDisplayPlayerRank();

							final b_2 firstField = new b_2(0, 0, this.owner.getMachine().sceneManager.packTexture, this.entry.firstName, this.owner.getMachine().ar());
							firstField.a(org.andengine.e.d.a.b_3);
							firstField.n(0);
							firstField.k(0.55f);
							firstField.c(GameDialogScene.countColumnX, this.top);
							this.b(firstField);

							// == Score indicator =================================
							this.entry.lastName = iter.getDisplayPlayerScore();

							final b_2 score = new b_2(0, 0, this.owner.getMachine().sceneManager.packTexture, this.entry.lastName, this.owner.getMachine().ar());
							score.a(org.andengine.e.d.a.b_3);
							score.n(0);
							score.k(0.55f);
							score.c(GameDialogScene.totalColumnX, this.top);
							this.b(score);

							// Returning here skips the fallback message.
							return;
						}
					}
				}
				// No variant with a rank and score for this entry
				message = this.owner.getMachine().getString(R.string.label_no_ranking);
			} else {
				// Not success, we won't write any score
				message = this.owner.getMachine().getString(R.string.label_unavailable);
			}

			// == Display information on screen =======================
			
			final b_2 information = new b_2(0, 0, this.owner.getMachine().sceneManager.packTexture, message, this.owner.getMachine().ar());
			information.a(org.andengine.e.d.a.b_3);
			information.n(0);
			information.k(0.65f);
			information.c(GameDialogScene.countColumnX, this.top);
			this.b(information);
			
		} finally {
			res.release();
		}
	}

}
