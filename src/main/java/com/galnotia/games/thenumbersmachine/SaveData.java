/*
 * XML element tagged gast that stores 46 numeric counters as attributes named s plus the counter
 * number, such as s9 for stat9. readAttributes fills every field, writeContent writes them back,
 * reset zeroes them all, and the getters expose them through BaseEventListener. A zero counter
 * that writeContent leaves out still comes back as zero, because readAttributes turns a missing
 * attribute into 0. All data lives in attributes, and createChild builds no child elements.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.xml.model.XmlElement;

import org.xml.sax.Attributes;

final class SaveData extends XmlElement implements BaseEventListener {
    /**
     * stat18 to stat37 are int counters, written as s18 to s37 only when above zero and read
     * through getStat18 to getStat37.
     */
    int				stat18;
    int				stat19;
    int				stat20;
    int				stat21;
    int				stat22;
    int				stat23;
    int				stat24;
    int				stat25;
    int				stat26;
    int				stat27;
    int				stat28;
    int				stat29;
    int				stat30;
    int				stat31;
    int				stat32;
    int				stat33;
    int				stat34;
    int				stat35;
    int				stat36;
    int				stat37;
    /**
     * Returned by getResetCount and written first, as s40, when above zero.
     */
    int				stat40;
    /**
     * Long counter returned by getTotalScore and written as s5 only when above zero.
     */
    long			stat5;
    /**
     * stat41, stat42 and stat48 (read by getMaxCombo) are the only counters written even when they
     * are zero or negative.
     */
    int				stat41;
    int				stat42;
    int				stat48;
    /**
     * Long counters stat43 to stat47 back getAverageScore, getScoreCount, getTotalTime,
     * getAddedPoints and getSpentPoints, in that order. Each is written only when above zero.
     */
    long			stat43;
    long			stat44;
    long			stat45;
    long			stat46;
    long			stat47;
    /**
     * stat1 to stat4 and stat6 to stat17 are ints with matching getters; number 5 belongs to the
     * long stat5.
     */
    int				stat1;
    int				stat2;
    int				stat3;
    int				stat4;
    int				stat6;
    int				stat7;
    int				stat8;
    int				stat9;
    int				stat10;
    int				stat11;
    int				stat12;
    int				stat13;
    int				stat14;
    int				stat15;
    int				stat16;
    int				stat17;

    /**
     * Appends the key only for a strictly positive value. A value of 3 under s9 is appended as 3,
     * while 0 or -2 appends nothing. readAttributes later reads a skipped key back as 0, so a
     * negative counter saved through this method returns as 0.
     */
    static final void appendIfPositive(final StringBuilder builder, final int value, final String key) {
        if (value > 0) {
            appendAttribute(builder, key, Integer.toString(value));
        }
    }

    /**
     * Never throws. Null gives 0 without parsing, text such as 42 gives 42, and text that
     * Integer.parseInt rejects also gives 0, such as abc or 3000000000, which exceeds the int
     * range.
     */
    private static int parseIntOrZero(final String value) {
        int result = 0;
        if (value != null) {
            try {
                result = Integer.parseInt(value);
            } catch (Exception ex) {
                // malformed values count as zero
            }
        }
        return result;
    }

    /**
     * Same rule as parseIntOrZero but for long fields, so only text that is not a number or lies
     * outside the long range falls back to 0.
     */
    private static long parseLongOrZero(final String value) {
        long result = 0L;
        if (value != null) {
            try {
                result = Long.parseLong(value);
            } catch (Exception ex) {
                // malformed values count as zero
            }
        }
        return result;
    }
    /**
     * The class has no setters; counters change only through the package-visible fields, and each
     * getter just returns its field.
     */
    @Override
    public final int getStat17() {
        return stat17;
    }
    @Override
    public final int getStat18() {
        return stat18;
    }
    @Override
    public final int getStat19() {
        return stat19;
    }
    @Override
    public final int getStat20() {
        return stat20;
    }
    @Override
    public final int getStat21() {
        return stat21;
    }
    @Override
    public final int getStat22() {
        return stat22;
    }
    @Override
    public final int getStat23() {
        return stat23;
    }
    @Override
    public final int getStat24() {
        return stat24;
    }
    @Override
    public final int getStat25() {
        return stat25;
    }
    @Override
    public final int getStat26() {
        return stat26;
    }
    @Override
    public final int getStat27() {
        return stat27;
    }
    @Override
    public final int getStat28() {
        return stat28;
    }
    @Override
    public final int getStat29() {
        return stat29;
    }
    @Override
    public final int getStat30() {
        return stat30;
    }
    @Override
    public final int getStat31() {
        return stat31;
    }
    @Override
    public final int getStat32() {
        return stat32;
    }
    @Override
    public final int getStat33() {
        return stat33;
    }
    @Override
    public final int getStat34() {
        return stat34;
    }
    @Override
    public final int getStat35() {
        return stat35;
    }
    @Override
    public final int getStat36() {
        return stat36;
    }
    @Override
    public final int getStat37() {
        return stat37;
    }
    @Override
    public final long getTotalScore() {
        return stat5;
    }
    @Override
    public final int getMaxCombo() {
        return stat48;
    }
    @Override
    public final int getStat41() {
        return stat41;
    }
    @Override
    public final int getStat42() {
        return stat42;
    }
    @Override
    public final long getAverageScore() {
        return stat43;
    }
    @Override
    public final int getResetCount() {
        return stat40;
    }
    @Override
    public final long getScoreCount() {
        return stat44;
    }
    @Override
    public final long getTotalTime() {
        return stat45;
    }
    @Override
    public final long getAddedPoints() {
        return stat46;
    }
    @Override
    public final long getSpentPoints() {
        return stat47;
    }
    @Override
    protected final XmlElement createChild(final String tag, final Attributes attr) {
        // Returns null for any tag, since this element keeps all its data in attributes.
        return null;
    }
    @Override
    protected final void writeContent(final StringBuilder builder) {
        // Attribute order here differs from readAttributes, which works because each value is
        // looked up by name. Every key must stay identical on both sides, or that counter reads
        // back as 0.
        appendIfPositive(builder, stat40, "s40");
        appendIfPositive(builder, stat1, "s1");
        appendIfPositive(builder, stat2, "s2");
        appendIfPositive(builder, stat3, "s3");
        appendIfPositive(builder, stat4, "s4");
        appendIfPositive(builder, stat6, "s6");
        appendIfPositive(builder, stat7, "s7");
        appendIfPositive(builder, stat8, "s8");
        appendIfPositive(builder, stat9, "s9");
        // Long counters get inline checks, because appendIfPositive takes an int.
        if (stat5 > 0L) {
            appendAttribute(builder, "s5", Long.toString(stat5));
        }
        // Written unconditionally and widened to long for Long.toString, so zero and negative
        // values survive a save and load. The text still parses back into an int because it came
        // from one.
        appendAttribute(builder, "s41", Long.toString(stat41));
        appendAttribute(builder, "s42", Long.toString(stat42));
        appendAttribute(builder, "s48", Long.toString(stat48));
        if (stat43 > 0L) {
            appendAttribute(builder, "s43", Long.toString(stat43));
        }
        if (stat44 > 0L) {
            appendAttribute(builder, "s44", Long.toString(stat44));
        }
        if (stat45 > 0L) {
            appendAttribute(builder, "s45", Long.toString(stat45));
        }
        if (stat46 > 0L) {
            appendAttribute(builder, "s46", Long.toString(stat46));
        }
        if (stat47 > 0L) {
            appendAttribute(builder, "s47", Long.toString(stat47));
        }
        // The remaining int counters, s10 to s37, follow under the positive-only rule.
        appendIfPositive(builder, stat10, "s10");
        appendIfPositive(builder, stat11, "s11");
        appendIfPositive(builder, stat12, "s12");
        appendIfPositive(builder, stat13, "s13");
        appendIfPositive(builder, stat14, "s14");
        appendIfPositive(builder, stat15, "s15");
        appendIfPositive(builder, stat16, "s16");
        appendIfPositive(builder, stat17, "s17");
        appendIfPositive(builder, stat18, "s18");
        appendIfPositive(builder, stat19, "s19");
        appendIfPositive(builder, stat20, "s20");
        appendIfPositive(builder, stat21, "s21");
        appendIfPositive(builder, stat22, "s22");
        appendIfPositive(builder, stat23, "s23");
        appendIfPositive(builder, stat24, "s24");
        appendIfPositive(builder, stat25, "s25");
        appendIfPositive(builder, stat26, "s26");
        appendIfPositive(builder, stat27, "s27");
        appendIfPositive(builder, stat28, "s28");
        appendIfPositive(builder, stat29, "s29");
        appendIfPositive(builder, stat30, "s30");
        appendIfPositive(builder, stat31, "s31");
        appendIfPositive(builder, stat32, "s32");
        appendIfPositive(builder, stat33, "s33");
        appendIfPositive(builder, stat34, "s34");
        appendIfPositive(builder, stat35, "s35");
        appendIfPositive(builder, stat36, "s36");
        appendIfPositive(builder, stat37, "s37");
    }
    @Override
    protected final void readAttributes(final Attributes attr) {
        // Each counter is set from its own attribute and replaces any previous value. A missing or
        // unparsable attribute therefore sets that counter to 0 rather than keeping its old value.
        stat40 = parseIntOrZero(attr.getValue("s40"));
        stat1 = parseIntOrZero(attr.getValue("s1"));
        stat2 = parseIntOrZero(attr.getValue("s2"));
        stat3 = parseIntOrZero(attr.getValue("s3"));
        stat4 = parseIntOrZero(attr.getValue("s4"));
        stat6 = parseIntOrZero(attr.getValue("s6"));
        stat7 = parseIntOrZero(attr.getValue("s7"));
        stat8 = parseIntOrZero(attr.getValue("s8"));
        stat9 = parseIntOrZero(attr.getValue("s9"));
        // s5 and s43 to s47 use the long parser, so values beyond the int range are kept; all
        // other keys use the int parser.
        stat5 = parseLongOrZero(attr.getValue("s5"));
        stat41 = parseIntOrZero(attr.getValue("s41"));
        stat48 = parseIntOrZero(attr.getValue("s48"));
        stat42 = parseIntOrZero(attr.getValue("s42"));
        stat43 = parseLongOrZero(attr.getValue("s43"));
        stat45 = parseLongOrZero(attr.getValue("s45"));
        stat46 = parseLongOrZero(attr.getValue("s46"));
        stat47 = parseLongOrZero(attr.getValue("s47"));
        stat44 = parseLongOrZero(attr.getValue("s44"));
        stat10 = parseIntOrZero(attr.getValue("s10"));
        stat11 = parseIntOrZero(attr.getValue("s11"));
        stat12 = parseIntOrZero(attr.getValue("s12"));
        stat13 = parseIntOrZero(attr.getValue("s13"));
        stat14 = parseIntOrZero(attr.getValue("s14"));
        stat15 = parseIntOrZero(attr.getValue("s15"));
        stat16 = parseIntOrZero(attr.getValue("s16"));
        stat17 = parseIntOrZero(attr.getValue("s17"));
        stat18 = parseIntOrZero(attr.getValue("s18"));
        stat19 = parseIntOrZero(attr.getValue("s19"));
        stat20 = parseIntOrZero(attr.getValue("s20"));
        stat21 = parseIntOrZero(attr.getValue("s21"));
        stat22 = parseIntOrZero(attr.getValue("s22"));
        stat23 = parseIntOrZero(attr.getValue("s23"));
        stat24 = parseIntOrZero(attr.getValue("s24"));
        stat25 = parseIntOrZero(attr.getValue("s25"));
        stat26 = parseIntOrZero(attr.getValue("s26"));
        stat27 = parseIntOrZero(attr.getValue("s27"));
        stat28 = parseIntOrZero(attr.getValue("s28"));
        stat29 = parseIntOrZero(attr.getValue("s29"));
        stat30 = parseIntOrZero(attr.getValue("s30"));
        stat31 = parseIntOrZero(attr.getValue("s31"));
        stat32 = parseIntOrZero(attr.getValue("s32"));
        stat33 = parseIntOrZero(attr.getValue("s33"));
        stat34 = parseIntOrZero(attr.getValue("s34"));
        stat35 = parseIntOrZero(attr.getValue("s35"));
        stat36 = parseIntOrZero(attr.getValue("s36"));
        stat37 = parseIntOrZero(attr.getValue("s37"));
    }
    @Override
    public final void reset() {
        // Zeroes all 46 counters, giving the same state as reading an element with no attributes.
        stat40 = 0;
        stat1 = 0;
        stat2 = 0;
        stat3 = 0;
        stat4 = 0;
        stat6 = 0;
        stat7 = 0;
        stat8 = 0;
        stat9 = 0;
        stat5 = 0L;
        stat41 = 0;
        stat42 = 0;
        stat48 = 0;
        stat43 = 0L;
        stat44 = 0L;
        stat45 = 0L;
        stat46 = 0L;
        stat47 = 0L;
        stat10 = 0;
        stat11 = 0;
        stat12 = 0;
        stat13 = 0;
        stat14 = 0;
        stat15 = 0;
        stat16 = 0;
        stat17 = 0;
        stat18 = 0;
        stat19 = 0;
        stat20 = 0;
        stat21 = 0;
        stat22 = 0;
        stat23 = 0;
        stat24 = 0;
        stat25 = 0;
        stat26 = 0;
        stat27 = 0;
        stat28 = 0;
        stat29 = 0;
        stat30 = 0;
        stat31 = 0;
        stat32 = 0;
        stat33 = 0;
        stat34 = 0;
        stat35 = 0;
        stat36 = 0;
        stat37 = 0;
    }
    @Override
    protected final String getTagName() {
        return "gast";
    }
    @Override
    protected final void onClose() {
    }
    @Override
    public final int getStat1() {
        return stat1;
    }
    @Override
    public final int getStat2() {
        return stat2;
    }
    @Override
    public final int getStat3() {
        return stat3;
    }
    @Override
    public final int getStat4() {
        return stat4;
    }
    @Override
    public final int getStat6() {
        return stat6;
    }
    @Override
    public final int getStat7() {
        return stat7;
    }
    @Override
    public final int getStat8() {
        return stat8;
    }
    @Override
    public final int getStat9() {
        return stat9;
    }
    @Override
    public final int getStat10() {
        return stat10;
    }
    @Override
    public final int getStat11() {
        return stat11;
    }
    @Override
    public final int getStat12() {
        return stat12;
    }
    @Override
    public final int getStat13() {
        return stat13;
    }
    @Override
    public final int getStat14() {
        return stat14;
    }
    @Override
    public final int getStat15() {
        return stat15;
    }
    @Override
    public final int getStat16() {
        return stat16;
    }
}
