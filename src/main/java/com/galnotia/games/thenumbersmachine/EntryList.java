/*
 * Holds an ordered list of BallRecord entries as an XML container. While parsing, each "b" child
 * becomes a new record appended to the list; on writing, the records write themselves in list
 * order inside the body, and the element carries no attributes. Records can also be added
 * directly, copied from another list, looked up by position and read out as an array.
 */
package com.galnotia.games.thenumbersmachine;

import java.util.ArrayList;
import java.util.Iterator;

import com.galnotia.xml.model.ContainerElement;
import com.galnotia.xml.model.XmlElement;
import org.xml.sax.Attributes;

abstract class EntryList extends ContainerElement {
    private final ArrayList entries;

    EntryList() {
        this.entries = new ArrayList();
    }

    @Override
    public final XmlElement endChild(final String value) {
        return super.endChild(value);
    }

    @Override
    protected final XmlElement createChild(final String value, final Attributes attrs) {
        // The record is appended before it parses its own content; any other child name returns
        // null.
        if ("b".equals(value) /*BallRecord*/) {
            final BallRecord record = new BallRecord();
            this.entries.add(record);
            return record;
        }
        return null;
    }

    final void addEntry(final BallRecord object) {
        this.entries.add(object);
    }

    final void addNewEntry(final BallType kind, final int digits, final int position) {
        this.entries.add(new BallRecord(kind, digits, position));
    }

    /**
     * Clears first and then adds copies, so later changes to the other list's records don't reach
     * this one.
     */
    final void copyFrom(final EntryList other) {
        this.entries.clear();
        final Iterator iterator = other.entries.iterator();
        while (iterator.hasNext()) {
            this.entries.add(((BallRecord)iterator.next()).copy());
        }
    }

    @Override
    protected final void writeContent(final StringBuilder sb) {
    }

    @Override
    protected final void writeBody(final StringBuilder sb) {
        // An empty list writes nothing into the body.
        int i = this.entries.size();
        if(i > 0) {
            for (int j = 0; j < i; ++j) {
                ((BallRecord)this.entries.get(j)).write(sb);
            }
        }
    }

    @Override
    protected final void readAttributes(final Attributes attributes) {
    }

    /**
     * Linear scan that returns true on the first record with this position; duplicate positions
     * are not rejected.
     */
    final boolean hasEntry(final int position) {
        for (final Object item : this.entries) {
            if (((BallRecord)item).getPosition() == position) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void reset() {
        this.entries.clear();
    }

    @Override
    protected final void onClose() {
        // Parsing is finished here, so spare capacity is released.
        this.entries.trimToSize();
    }

    final BallRecord[] getEntries() {
        // Returns a new array on each call; reordering it leaves the list unchanged.
        return (BallRecord[])this.entries.toArray(new BallRecord[this.entries.size()]);
    }
}
