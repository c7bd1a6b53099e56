// Stand-in for Google Play services' com.google.android.gms.games.quest.Quests. The service knows no
// quest: a load answers an empty list, and accepting a quest id fails with "quest no longer available".
package com.google.android.gms.games.quest;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class Quests {
    public interface LoadQuestsResult extends Releasable, Result {
        QuestBuffer getQuests();
    }

    public interface AcceptQuestResult extends Result {
        Quest getQuest();
    }

    /** The status of an accept of a quest the service does not know. */
    private static final int STATUS_QUEST_NO_LONGER_AVAILABLE = 8000;

    public Quests() {
    }

    public PendingResult<LoadQuestsResult> load(GoogleApiClient client, int[] questSelectors, int sortOrder,
            boolean forceReload) {
        final Status status = new Status(client.isConnected() ? 0 : 4);
        final QuestBuffer buffer = new QuestBuffer(new ArrayList<Quest>());
        return new PendingResult<LoadQuestsResult>(new LoadQuestsResult() {
            @Override
            public QuestBuffer getQuests() {
                return buffer;
            }

            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public void release() {
                buffer.release();
            }
        });
    }

    public PendingResult<AcceptQuestResult> accept(GoogleApiClient client, String questId) {
        final Status status = new Status(client.isConnected() ? STATUS_QUEST_NO_LONGER_AVAILABLE : 4);
        return new PendingResult<AcceptQuestResult>(new AcceptQuestResult() {
            @Override
            public Quest getQuest() {
                return null;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }
}
