package com.galnotia.games.library.quests;

/**
 * Interface of a media to receive new reward data.
 */
public interface RewardDataListener {

    /**
     * Fired when reward data is received from a quest.
     */
    void onRewardData(byte[] data);

}
