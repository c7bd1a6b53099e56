/*
 * Holds a copy of one Play Games quest, filled in by populate. It copies the name, id, timestamps
 * and state, plus the current milestone's event id, target progress and current progress. Then it
 * passes the milestone's completion reward data to a handler that the subclass creates.
 */
package com.galnotia.games.library.quests;

import com.google.android.gms.games.quest.Quest;

public abstract class QuestData implements QuestSource {
    private String questName;
    private String questId;
    private long startTimestamp;
    private long endTimestamp;
    private long acceptedTimestamp;
    private long lastUpdatedTimestamp;
    private QuestState state;
    private String description;
    private RewardDataListener rewardHandler;
    private long targetProgress;
    private long currentProgress;
    private String eventId;

    /**
     * populate doesn't call this.
     */
    public abstract void onLoaded();

    /** Charger les données. */
    public final void populate(Quest quest) {
        this.questName = quest.getName();
        this.questId = quest.getQuestId();
        this.startTimestamp = quest.getStartTimestamp();
        this.endTimestamp = quest.getEndTimestamp();
        this.acceptedTimestamp = quest.getAcceptedTimestamp();
        this.lastUpdatedTimestamp = quest.getLastUpdatedTimestamp();
        // Codes outside 1 to 6 give a null state.
        this.state = QuestState.fromCode(quest.getState());
        this.description = quest.getDescription();
        // A new handler is made on each populate, before the reward data is passed on; null or
        // empty reward data never reaches it.
        this.rewardHandler = createRewardHandler();
        this.eventId = quest.getCurrentMilestone().getEventId();
        this.targetProgress = quest.getCurrentMilestone().getTargetProgress();
        this.currentProgress = quest.getCurrentMilestone().getCurrentProgress();

        byte[] rewardData = quest.getCurrentMilestone().getCompletionRewardData();
        if ((rewardData != null) && (rewardData.length > 0)) {
            this.rewardHandler.onRewardData(rewardData);
        }
    }

    protected abstract RewardDataListener createRewardHandler();

    /** Nom de la quête. */
    public final String getName() {
        return this.questName;
    }

    /** Identifiant de la quête. */
    public final String getQuestId() {
        return this.questId;
    }

    /** Renvoyer le timestamp de début de quête. */
    public final long getStartTimestamp() {
        return this.startTimestamp;
    }

    public final long getEndTimestamp() {
        return this.endTimestamp;
    }

    public final QuestState getState() {
        return this.state;
    }

    public final long getTargetProgress2() {
        return targetProgress;
    }

    public final long getCurrentProgress2() {
        return currentProgress;
    }

    public final String getDescription() {
        return this.description;
    }

    public final RewardDataListener getRewardHandler() {
        return this.rewardHandler;
    }

}
