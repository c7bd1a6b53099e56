package com.galnotia.games.library.callbacks;

import com.galnotia.games.library.quests.QuestData;
import com.google.android.gms.games.quest.Quest;

/**
 * Interface describing how to map a Quest to a QuestData.
 */
public interface QuestMapper {

    /**
     * Map a remote quest to our own internal representation.
     * @param quest Remote quest to lift data from.
     * @return Internal representation of the quest data.
     */
    QuestData toQuestData(Quest quest);
}
