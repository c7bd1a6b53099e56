/*
 * Takes quest reward bytes as UTF-8 XML and parses them into this storage element, whose root tag
 * is "qi".
 */
package com.galnotia.games.library.quests;

import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.ads.core.storage.InternalFileStorage;
import com.galnotia.xml.model.XmlParser;

import java.nio.charset.StandardCharsets;

/**
 * Reward data is an XML chunk parsed into this element.
 */
public abstract class RewardDataReceiver extends InternalFileStorage implements RewardDataListener {

    @Override
    protected final String getTagName() {
        return "qi";
    }

    @Override
    protected final void onClose() {
        // No onClosed() logic.
    }

    /**
     * A new parser targets this element on each call; any parse error is logged and not rethrown.
     */
    @Override
    public final void onRewardData(byte[] data) {
        XmlParser parser = new XmlParser(this);
        try {
            parser.parse(new String(data, StandardCharsets.UTF_8));
        }
        catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

}
