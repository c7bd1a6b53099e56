/*
 * Saves a three-score table to its file and loads it into a second instance, checking the ranking
 * order and the positions given on the way.
 */
package com.galnotia.games.library.snapshot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galnotia.xml.model.XmlElement;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.Attributes;

@RunWith(RobolectricTestRunner.class)
public class ScoreTableTest {
    /**
     * A minimal score record with no child elements, no body and nothing done on close, so only
     * the base class fields are written.
     */
    static final class Record extends ScoreRecord {
        Record(ScoreTable owner) { super(owner); }
        @Override protected XmlElement createChild(String name, Attributes atts) { return null; }
        @Override protected void writeBody(StringBuilder sb) { }
        @Override protected void onClose() { }
    }

    /**
     * Both instances use the same table name and file name, so the second one reads what the first
     * one saved.
     */
    static final class Table extends MergeableScoreTable {
        Table() { super(null); }
        @Override public String getTableName() { return "table"; }
        @Override public byte[] getKey() { return new byte[8]; }
        @Override protected ScoreRecord createScore() { return new Record(this); }
        @Override protected ScoreRecord[] allocateScores(int size) { return new Record[size]; }
        @Override protected String getFileName() { return "table"; }
        @Override protected void readAttributes(Attributes atts) { }
    }

    private static ScoreRecord record(Table table, String guid, long value) {
        final ScoreRecord record = table.createScore();
        record.setGuid(guid);
        // The test later reads this value back through getTimeMillis.
        record.setValue(value, null);
        record.setDate(new Date());
        return record;
    }

    @Test
    public void scoresAreRankedAndReadBackFromTheFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Table table = new Table();
        table.addScore(record(table, "a", 5));
        table.addScore(record(table, "b", 9));
        // Scores rank highest first: after 5 and 9 are added, the value 7 goes between them, so
        // addScore returns position 2.
        assertEquals(2, table.addScore(record(table, "c", 7)));
        table.save(activity);

        Table reread = new Table();
        reread.load(activity);
        // After load the order is 9, 7, 5, with positions counted from 1, so the last score has
        // position 3.
        ScoreRecord[] scores = reread.getNonNullScores();
        assertEquals(3, scores.length);
        assertEquals(9, scores[0].getTimeMillis());
        assertEquals(1, scores[0].getPosition());
        assertEquals(7, scores[1].getTimeMillis());
        assertEquals(5, scores[2].getTimeMillis());
        assertEquals(3, scores[2].getPosition());
    }
}
