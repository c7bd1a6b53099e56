package com.galnotia.games.library.quests;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.util.base.xml.XmlElementBase;
import com.galnotia.util.base.xml.XmlParser;

/**
 * Reward data is an XML chunk parsed into this element.
 */
public abstract class RewardDataReceiver extends XmlElementBase implements RewardDataListener {

    @Override
    protected final String getTagName() {
        return "qi";
    }

    @Override
    protected final void onClose() {
        // No onClosed() logic.
    }

    @Override
    public final void onRewardData(byte[] data) {
        XmlParser parser = new XmlParser(this);
        try {
            parser.parse(data);
        }
        catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

}
