/*
 * Connects a quest to mission data and the UI. Each quest's reward handler is a new MissionData.
 * Completion is shown either as a MissionCompletedPage on the current scene or as a HUD message. A
 * click on the accept button accepts the quest through Google Play Games and passes the quest to
 * the button's SelectionReceiver.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.quests.QuestData;
import com.galnotia.games.library.quests.RewardDataListener;
import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.widget.WidgetButton;
import com.google.android.gms.games.Games;

import org.andengine.c.c_2;

final class QuestMissionListener extends QuestData implements ClickListener {

	final TheNumbersMachine activity;
	QuestMissionListener(TheNumbersMachine activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected final RewardDataListener createRewardHandler() {
		return new MissionData(activity);
	}

	@Override
	public final void onLoaded() {
		// The full page is posted only when no tutorial or dialog is open and the current scene
		// index is not 0; otherwise a very happy HUD message names the mission.
		if (!activity.sceneManager.isTutorialOrDialogShown()
				&&
				activity.sceneManager.getCurrentIndex() != 0)
			((MachineSceneBase)activity.sceneManager.getCurrentChild()).postOnEngine(new MissionCompletedPage(this));
		else
			activity.getHudLayer()
				.addChoice(activity.getString(R.string.label_the_mission_variable1_is_a_success, getName()), Mood.VERY_HAPPY_MOOD);
	}

	@Override
	public final void onClick(WidgetButton button, float x, float y, boolean childKill) {
		// Accepting only happens while signed in; all other clicks are ignored.
		if( activity.isSignedIn() ) {
			if( ButtonKind.ACCEPT_MISSION.equals(button.getSpec()) ) {
				MenuButton executer = (MenuButton)button;
				Games.Quests.accept(activity.getGoogleApiClient(), getQuestId());
				activity.sceneManager.b((org.andengine.c.d.d)executer);
				// Clearing the listener makes later clicks on this button do nothing, so the quest
				// is accepted only once from it.
				executer.setListener((ClickListener)null);
				executer.d(false);
				c_2 confirm = executer.U().i(55089);
				if( confirm!=null ) {
					confirm.d(true);
					// Nothing more happens when confirm is null; the pulse starts at 0 only when
					// the object reached from it is a GameDialogScene.
					if( confirm.U().U() instanceof GameDialogScene ) {
						((GameDialogScene)confirm.U().U()).startPulse(0.0f);
					}
				}
				if( executer.aq() instanceof SelectionReceiver )
					((SelectionReceiver)executer.aq()).onSelected(this);
			}
		}
	}
}
