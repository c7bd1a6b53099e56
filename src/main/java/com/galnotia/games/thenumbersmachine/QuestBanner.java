/*
 * Banner panel that shows either a quest-linked mission or a mission picked by week of the year.
 * The constructor builds the header and label texts and starts with the weekly mission.
 * requestQuests asks the Games Quests API for quests, and onResult keeps the first in-window quest
 * whose mission type equals the pending key. setQuest styles and places the label by quest state
 * and hands the quest's formula to setMission, which rewrites the header only when the mission
 * code changes. With no match, the weekly mission comes back.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.quests.QuestState;

import java.util.Locale;

import org.andengine.c.g.b_2;

final class QuestBanner extends AnimatedPanel
		implements SelectionReceiver, com.google.android.gms.common.api.ResultCallback {

	/**
	 * In setQuest, titleColor goes to the label background for OPEN quests and subtitleColor for
	 * every other state.
	 */
	private static final org.andengine.e.d.a titleColor    = new org.andengine.e.d.a(0.32156864F, 0.1254902F, 0.03137255F);
	private static final org.andengine.e.d.a subtitleColor = new org.andengine.e.d.a(0.41960785F, 0.39607844F, 0.03137255F);

	private final int displayCount;
	/**
	 * Resource id of the label text now shown, 0 before any; setQuest restyles the label only when
	 * this id changes.
	 */
	private transient int currentLabelRes;

	/**
	 * Handed to AnimatedPanel through getStartValue and getEndValue.
	 */
	private final float minOffset;
	private final float maxOffset;

	private final b_2 headerText;
	private final b_2 labelText;
	private final org.andengine.c.c.b labelBackground;

	private FormulaDefinition mission;
	/**
	 * Mission type of the load in progress, set before Quests.load and cleared in onResult's
	 * finally block; while it is set, requestQuests starts no new load.
	 */
	private MissionType pendingQuestKey;

	private QuestMissionListener quest;
	/**
	 * Time in milliseconds when the last result arrived; 0 until the first one.
	 */
	private long lastLoadTime;

	QuestBanner(final MainMenuScene sceneManager, final com.galnotia.games.library.widget.ButtonSpec spec) {

		super(sceneManager, sceneManager.getResources().defaultTexture, spec);

		displayCount = 5;

		currentLabelRes = 0;

		d(false);

		minOffset = -5.5F;
		maxOffset = +1.0F;

		pendingQuestKey = null;

		label.a(0.23529412F, 0.23529412F, 0.21568628F);
		label.k(0.6F);
		label.a_(0.8F);

		headerText = new b_2(0F, 20F * DataPack.DATA01.getFloat(), sceneManager.getResources().formulaView,
				"", 12, sceneManager.getResources().getEngineOptions());

		headerText.a(GameConstants.MISSION_TITLE_COLOR);
		headerText.a_(0.87F);
		headerText.k(0.8F);
		headerText.d(false);

		b(headerText);

		// Its size argument comes from maxTextWidth over the five label strings that setQuest can
		// pick.
		labelText = new b_2(0F, 0F, sceneManager.getResources().defaultTexture, "",
				com.galnotia.ads.core.AdsUtils.maxTextWidth(getGame(), new int[]{R.string.label_new_mission,
						R.string.label_mission_accepted,
						R.string.label_mission_accomplished,
						R.string.label_mission_ended,
						R.string.label_failed}), sceneManager.getResources().getEngineOptions());

		labelText.k(0.8F);
		labelText.a_(0.7F);

		labelBackground = new org.andengine.c.c.b(0F, 0F, 0F, 0F, sceneManager.getResources().getEngineOptions());
		labelBackground.d(false);

		labelBackground.b(labelText);

		b(labelBackground);

		// The weekly mission stays until a quest result replaces it.
		selectLevelMission();
	}

	private void setMission(FormulaDefinition newMission) {

		// Clearing an existing mission hides the header but keeps its text. A first mission, or
		// one with a different code, sets the header text and position. The same code changes
		// nothing shown, and the field is updated in every case.
		if (newMission == null && mission != null) {

			headerText.d(false);

		} else if ((newMission != null && mission == null) || newMission != null && newMission.getCode((Difficulty) null) != mission.getCode((Difficulty) null)) {

			// The display string depends on the current difficulty in the game data.
			headerText.a(newMission.toDisplayString(OnlineBattleService.getInstance(), getGame().getGameData().getDifficulty()));
			headerText.d(m_() / 2 - headerText.m_() / 2);

			headerText.d(true);
		}

		mission = newMission;
	}

	private void setQuest(QuestMissionListener newQuest) {

		boolean refreshLayout = false;

		if (newQuest == null) {

			// Dropping a quest forces a re-layout, while going from no quest to no quest does not.
			refreshLayout = quest != null;

			labelBackground.d(false);

			// With no quest the banner falls back to the weekly mission.
			selectLevelMission();

		} else {

			int labelCode = 0;
			float rotation = 0f;
			float yOffset = 0f;
			final float scale = DataPack.DATA01.getFloat();
			org.andengine.e.d.a labelColor = null;
			org.andengine.e.d.a labelTextColor = null;

			// OPEN gets a rotation of -5.5, a y of 58 times scale and Theme.ORANGE. Every other
			// state shares -2.5, 56 and Theme.BROWN and differs only in its text.
			if (QuestState.OPEN.equals(newQuest.getState())) {

				labelCode = R.string.label_new_mission;
				rotation = -5.5F;
				yOffset = 58F * scale;
				labelColor = Theme.ORANGE;
				labelTextColor = titleColor;

			} else {

				switch (newQuest.getState()) {

					case EXPIRED:

						labelCode = R.string.label_mission_ended;
						break;

					case COMPLETED:

						labelCode = R.string.label_mission_accomplished;
						break;

					case FAILED:

						labelCode = R.string.label_failed;
						break;

					// Any remaining state is shown as accepted.
					default:

						labelCode = R.string.label_mission_accepted;
						break;
				}

				yOffset = 56F * scale;
				labelColor = Theme.BROWN;
				labelTextColor = subtitleColor;
				rotation = -2.5F;
			}

			// A state change that keeps the same label id leaves style and layout untouched.
			if (currentLabelRes != labelCode) {

				refreshLayout = true;

				currentLabelRes = labelCode;

				labelBackground.d(false);

				labelBackground.a(labelTextColor);
				labelBackground.f(rotation);

				labelText.a(labelColor);
				labelText.a(getGame().getString(currentLabelRes).toUpperCase(Locale.FRANCE));
				// The background gets the text's o_() plus 10 times scale and its p_() plus 4
				// times scale: with scale 1 and values 100 and 20, they become 110 and 24.
				labelBackground.c(5F * scale * 2F + labelText.o_());
				labelBackground.p(2F * scale * 2F + labelText.p_());
				labelBackground.c(m_() / 2 - labelBackground.m_() / 2, yOffset);

				labelText.c(labelBackground.m_() / 2 - labelText.m_() / 2,
								labelBackground.n_() / 2 - labelText.n_() / 2);
			}

			labelBackground.d(true);

			// Assumes the quest's reward handler is a MissionData.
			final FormulaDefinition newMission
					= ((MissionData) newQuest.getRewardHandler()).getFormula();

			setMission(newMission);
		}

		quest = newQuest;

		// The panel tween is rebuilt only when the label id changed or a quest was dropped.
		if (refreshLayout) {

			al();

			a(createTween());
		}
	}

	/**
	 * The week number picks a fixed mission code. Weeks 16 and 37 keep the initial code, and any
	 * week outside 1 to 52 gets the default. If building the FormulaDefinition fails, the error is
	 * logged and the previous mission stays.
	 */
	private void selectLevelMission() {

		try {

			int code = 90103021;

			switch (com.galnotia.crypto.CryptoUtils.currentWeekOfYear()) {

				case 1: code = 92301000; break;
				case 2: code = 90501200; break;
				case 3: code = 90231000; break;
				case 4: code = 90341010; break;
				case 5: code = 90153000; break;

				case 6: code = 90523310; break;
				case 7: code = 90273000; break;
				case 8: code = 90201028; break;
				case 9: code = 90291010; break;
				case 10: code = 95301050; break;

				case 11: code = 90301028; break;
				case 12: code = 92301260; break;
				case 13: code = 93601020; break;
				case 14: code = 92605000; break;
				case 15: code = 90135010; break;


				case 16:
				case 37: break;
				case 17: code = 96305030; break;
				case 18: code = 90502330; break;
				case 19: code = 90203015; break;
				case 20: code = 92302330; break;

				case 21: code = 90592000; break;
				case 22: code = 90102032; break;
				case 23: code = 90572050; break;
				case 24: code = 95601010; break;
				case 25: code = 90202032; break;

				case 26: code = 90505150; break;
				case 27: code = 93103029; break;
				case 28: code = 90302000; break;
				case 29: code = 90202023; break;
				case 30: code = 92603000; break;

				case 31: code = 90533010; break;
				case 32: code = 90506120; break;
				case 33: code = 90621230; break;
				case 34: code = 93601032; break;
				case 35: code = 90601535; break;

				case 36: code = 90591010; break;
				case 38: code = 93305020; break;
				case 39: code = 90503226; break;
				case 40: code = 90305000; break;

				case 41: code = 90102430; break;
				case 42: code = 90105637; break;
				case 43: code = 90243010; break;
				case 44: code = 91201230; break;
				case 45: code = 90301053; break;

				case 46: code = 90651025; break;
				case 47: code = 90321030; break;
				case 48: code = 90601820; break;
				case 49: code = 91503051; break;
				case 50: code = 90602025; break;

				case 51: code = 90103350; break;
				case 52: code = 90333061; break;

				default: code = 90302010; break;
			}

			setMission(new FormulaDefinition(code));

		} catch (Exception e) {

			com.galnotia.util.log.ExceptionLogger.logException(e);
		}
	}

	@Override
	public final void onSelected(QuestMissionListener item) {

		// A selection forces a fresh load for that quest's mission type, subject to the same gate
		// as any other request.
		requestQuests(((MissionData) item.getRewardHandler()).getMissionType(), true);
	}

	final void requestQuests(MissionType questKey, boolean forceRefresh) {

		// Only one load runs at a time: it starts when no key is pending and either there is no
		// quest, the last load is over five seconds old or the quest timestamp lies in the future.
		if ((pendingQuestKey == null && (quest == null
						|| lastLoadTime + 5000L < System.currentTimeMillis()
						|| quest.getEndTimestamp() > System.currentTimeMillis())))
		{
			// When the player is not signed in, nothing is requested and pendingQuestKey stays
			// null.
			if (getGame().isSignedIn()) {

				pendingQuestKey = questKey;

				// As Quests.load defines them, the int array is the quest selector list and 1 is
				// the sort order; this object receives the result in onResult.
				com.google.android.gms.games.Games.Quests
						.load(getGame().getGoogleApiClient(),
								new int[] {2, 3, 4},
								1,
								forceRefresh).setResultCallback(this);
			}
		}
	}

	@Override
	protected final float getStartValue() {
		return minOffset;
	}

	@Override
	protected final float getEndValue() {
		return maxOffset;
	}

	@Override
	protected final float getLabelScale() {
		return 0.3F;
	}

	/**
	 * The banner has no sprite per state: AnimatedPanel's state hooks tint it instead.
	 */
	@Override
	protected final com.galnotia.games.library.widget.animation.Chainable getAppearance(final com.galnotia.games.library.widget.ButtonState state) {
		return null;
	}

	@Override
	public final void onResult(com.google.android.gms.common.api.Result result) {

		boolean matched = false;

		final com.google.android.gms.games.quest.Quests.LoadQuestsResult loadedQuests = (com.google.android.gms.games.quest.Quests.LoadQuestsResult) result;

		try {

			// Stamped before the status is checked, so a failed load also starts the five-second
			// wait in requestQuests.
			lastLoadTime = System.currentTimeMillis();

			QuestMissionListener currentQuest = null;

			if (loadedQuests.getStatus().isSuccess()) {

				// One listener object is repopulated for each in-window quest, so after the loop
				// it holds the last one populated, which only matters when matched is true.
				currentQuest = new QuestMissionListener(getGame());

				final com.google.android.gms.games.quest.QuestBuffer quests = loadedQuests.getQuests();

				final long now = System.currentTimeMillis();

				for (final com.google.android.gms.games.quest.Quest quest : quests) {

					// Quests outside their start-to-end window are skipped, and the first
					// in-window quest whose type equals pendingQuestKey wins.
					if (now >= quest.getStartTimestamp()
							&& now <= quest.getEndTimestamp())
					{
						currentQuest.populate(quest);

						if (pendingQuestKey.equals(((MissionData) currentQuest.getRewardHandler()).getMissionType())) {

							matched = true;

							break;
						}
					}
				}
			}

			if (matched) {

				setQuest(currentQuest);

			} else {

				// A failed status or no match clears the quest, which brings back the weekly
				// mission.
				setQuest(null);
			}

		} finally {

			// The result is released and the key cleared even if setQuest throws, so later
			// requests are not blocked.
			loadedQuests.release();

			pendingQuestKey = null;
		}
	}

	@Override
	public final void setLabelText(final String text) {

		// Upper-cased with French locale rules, like the quest label.
		super.setLabelText(text.toUpperCase(Locale.FRANCE));
	}

	final QuestMissionListener getQuest() { return quest; }

	final FormulaDefinition getMission() { return mission; }
}
