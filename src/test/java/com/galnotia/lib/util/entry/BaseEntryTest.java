/*
 * Saves a small BaseEntry subclass that holds one int through one instance and loads it through a
 * fresh one, so the value can only arrive by way of the entry's file and cipher.
 */
package com.galnotia.lib.util.entry;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.xml.model.XmlElement;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.Attributes;

@RunWith(RobolectricTestRunner.class)
public class BaseEntryTest {
    static final class Entry extends BaseEntry {
        int level;

        /**
         * Each call builds a new cipher, but with the same password and salt, so the instance that
         * loads can decrypt what another one wrote.
         */
        @Override protected Cipher createCipher(int mode) {
            try {
                return CryptoUtils.createPbeCipher(mode, "entry", new byte[8]);
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        @Override protected String getFileName() { return "entry"; }
        @Override protected String getTagName() { return "e"; }
        @Override protected void writeAttributes(StringBuilder sb) { appendAttribute(sb, "l", Integer.toString(level)); }
        /**
         * The "l" attribute, written in decimal, is parsed back; a file without it gives a null
         * value, and parseInt throws.
         */
        @Override protected void readAttributes(Attributes atts) { level = Integer.parseInt(atts.getValue("l")); }
        @Override protected void writeBody(StringBuilder sb) { }
        @Override protected XmlElement createChild(String name, Attributes atts) { return null; }
        @Override protected void onClose() { }
        @Override public void reset() { level = 0; }
    }

    @Test
    public void aSavedEntryIsReadBackByANewInstance() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Entry entry = new Entry();
        entry.level = 12;
        entry.init(activity);

        // reread starts at 0, so 12 can come only from the file written during entry.init.
        Entry reread = new Entry();
        reread.load(activity);
        assertEquals(12, reread.level);
    }
}
