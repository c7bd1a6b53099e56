// Stand-in for Google Play services' com.google.android.gms.games.quest.QuestBuffer.
package com.google.android.gms.games.quest;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class QuestBuffer extends AbstractDataBuffer<Quest> {
    QuestBuffer(List<Quest> quests) {
        super(quests);
    }
}
