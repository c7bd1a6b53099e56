// Stand-in for Google Play services' com.google.android.gms.games.quest.Quests. The service knows no
// quest: a load answers an empty list, and accepting a quest id fails with "quest no longer available".
package com.google.android.gms.games.quest;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferResult;

import java.util.ArrayList;

public final class Quests {
    public static final class LoadQuestsResult extends DataBufferResult<QuestBuffer> {
        LoadQuestsResult(Status status, QuestBuffer buffer) {
            super(status, buffer);
        }

        public QuestBuffer getQuests() {
            return buffer;
        }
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
        // The selectors, sort order and reload flag are ignored, which the real service uses to
        // pick and order quests.
        return new PendingResult<LoadQuestsResult>(new LoadQuestsResult(new Status(client.isConnected() ? 0 : 4),
                new QuestBuffer(new ArrayList<Quest>())));
    }

    public PendingResult<AcceptQuestResult> accept(GoogleApiClient client, String questId) {
        // The quest id is never looked at, so a connected client gets this status for any id.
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
