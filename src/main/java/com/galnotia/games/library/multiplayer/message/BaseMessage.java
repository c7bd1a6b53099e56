package com.galnotia.games.library.multiplayer.message;

import com.galnotia.util.timer.Timer;

/**
 * Basic class for messages used by multiplayer games. <p> This class provides basic utility
 * methods for creating messages capable of being processed by the library.
 *
 */
public abstract class BaseMessage implements GameMessage {

    private final String[] data;
    private final Timer type;
    private final long hash;
    private final String name;
    private MessageState state;

    /**
     * Builds a message from its encoded form: the type label followed by the data, separated by
     * {@code |}.
     *
     * @param registry the registry used to find the message type
     * @param name     the name locally assigned to the message.
     * @param data     the encoded message
     */
    public BaseMessage(MessageRegistry registry, String name, String data) {
        this.state = MessageState.UNEXECUTED;
        this.name = name;
        // The encoded form is the type label followed by the data fields, split on "|". For
        // example, "MOVE|3|4" gives the label "MOVE" and the data "3" and "4". String.split drops
        // trailing empty tokens, so "MOVE|3|" yields only one data field.
        String[] tokens = data.split("\\|");
        this.type = registry.findMessageType(tokens[0]);
        // The array is sized by the type's getCount(), not by the token count. If fewer tokens
        // arrive, the remaining slots stay null.
        this.data = new String[this.type.getCount()];
        // The index starts at -1 so the first token, the type label, is not stored as data.
        int i = -1;
        // The hash is the sum of the hashCode of each data token. The label is not included, and
        // overflow wraps silently.
        long crc = 0L;
        for (String token : tokens) {
            if (i >= 0) {
                try {
                    if (token != null)
                        crc += token.hashCode();
                    this.data[i] = token;
                } catch (ArrayIndexOutOfBoundsException e) {
                    break;
                }
            }
            i++;
        }
        this.hash = crc;
    }

    /**
     * Basic constructor.
     *
     * @param name  the name locally assigned to the message.
     * @param type  the type of the message
     * @param datas the data of the message
     */
    public BaseMessage(String name, Timer type, String... datas) {
        this.state = MessageState.UNEXECUTED;
        this.name = name;
        this.type = type;
        this.data = datas;
        if (this.data.length != this.type.getCount()) {
        }
        // Messages built locally carry a hash of 0; only parsed messages get a token sum.
        this.hash = 0L;
    }

    /**
     * Escape the delimiter character that can only be a cause of trouble encoding the string that
     * is sent over the air.
     *
     * @param paramString the string to parse for the escape of delimiter character
     * @return The string that was passed in parameter but with all occurrences of the delimiter
     * characters replaced by the character **{@literal :}**.
     */
    public static String escapeDelimiter(String paramString) {
        // "|" is the field separator used by toString and the parsing constructor. A "|" left
        // inside a value would shift every later field when the message is decoded.
        return paramString == null ? null : paramString.replaceAll("\\|",
                ":");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final MessageState getState() {
        return state;
    }

    /**
     * Get a String data according to its position.
     *
     * @param position the position among all the data of the message (limited to the actual
     *                 position)
     * @return a String data according to its position.
     */
    public final String getField(int position) {
        // Positions are 1-based: getField(1) returns the first data value. Position 0 or one past
        // getCount() throws ArrayIndexOutOfBoundsException.
        return this.data[(position - 1)];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setState(MessageState paramMessageState) {
        this.state = paramMessageState;
    }

    /**
     * Recovers a whole data according to its position.
     *
     * @param position the position among all the data of the message (limited to the actual
     *                 position)
     * @return an integer data according to its position, or 0 if the value is not an integer.
     */
    public final int getIntField(int position) {
        String str = getField(position);
        try {
            // A missing (null) or non-numeric field falls through to 0, so it cannot be told apart
            // from a real "0".
            return Integer.parseInt(str);
        } catch (NumberFormatException localNumberFormatException) {
        }
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Timer getType() {
        return type;
    }

    /**
     * Determine if an indicator is true according to its position among the data.
     *
     * @param position the position among all the data of the message (limited to the actual
     *                 position)
     * @return true if the indicator is true.
     */
    public final boolean isFlagSet(int position) {
        int int1 = getIntField(position);
        // Only the exact value 1 counts as set; "2", "true" or an unparsable value all read as
        // false.
        return int1 == 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // This builds the same "label|field|field" form the parsing constructor reads back. A null
        // field is written as the text "null".
        sb.append(type.getLabel());
        for (String val : data) {
            sb.append("|");
            sb.append(val);
        }
        return sb.toString();
    }

}
