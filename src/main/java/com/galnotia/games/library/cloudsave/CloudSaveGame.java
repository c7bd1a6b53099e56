/*
 * Keeps a preference store in step with a cloud snapshot. toBytes writes each key whose policy is
 * not NOT_SAVED as name=value pairs joined by '|', then compresses and encrypts the text with
 * getPassphrase(); applyCloudData and resolveConflict reverse that encoding. Each incoming pair is
 * reconciled with the local value by mergeValue according to the key's SavePolicy, so a cloud
 * value replaces a local one only when the policy allows it. The changed flag is shared by
 * applyCloudData and applyData and reports whether loading altered a stored value. Loads and saves
 * are started through SnapshotData, and load asks for the snapshot only when the activity reports
 * a signed-in user.
 */
package com.galnotia.games.library.cloudsave;

import android.graphics.Bitmap;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.games.library.StringResources;
import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;
import com.galnotia.games.library.quests.SnapshotSource;
import com.galnotia.games.library.snapshot.SnapshotData;
import com.galnotia.util.log.ExceptionLogger;

import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public abstract class CloudSaveGame extends AbstractSettingsStore implements SnapshotSource {

    /**
     * Reset to false at the start of every applyCloudData run and set when a cloud value is
     * written into the store; applyData returns it.
     */
    private boolean changed;

    public CloudSaveGame(final AbstractGalnotiaGMSGameActivity activity) {
        super(activity);
        this.changed = false;
    }

    /**
     * Chooses between the local text currentString and the cloud text value for one key, and
     * returns the winner converted to the key's type. A missing or unparsable local value falls
     * back to the key's default. SAVED takes the cloud value whenever it parses. SAVED_IF_GREATER
     * and SAVED_IF_LOWER take it only when it compares higher or lower. Any other policy keeps the
     * local value. Returns null when the type matches no case.
     */
    private static Object mergeValue(final SavedValue savedValue, final String currentString, final String value) {
        Object result = null;
        switch(savedValue.getType()) {
            case STRING : {
                // STRING compares lengths, not contents: with local "abc" and cloud "abcd",
                // SAVED_IF_GREATER keeps the cloud text because 4 > 3, while equal lengths keep
                // the local text.
                final String localValue = currentString == null ? (String)savedValue.getDefaultValue() : currentString;
                if(SavePolicy.SAVED.equals(savedValue.getPolicy())) {
                    result = value;
                    break;
                } else if(SavePolicy.SAVED_IF_GREATER.equals(savedValue.getPolicy())) {
                    if(value.length() > localValue.length()) {
                        result = value;
                        break;
                    }
                } else if(SavePolicy.SAVED_IF_LOWER.equals(savedValue.getPolicy())) {
                    if(value.length() < localValue.length()) {
                        result = value;
                        break;
                    }
                }
                // otherwise the local value wins
                result = localValue;
                break;
            }
            case FLOAT: {
                Float valueFloat = null;
                Float localFloat = null;
                try {
                    // Float.valueOf throws NullPointerException on null, hence the broad catch; a
                    // missing or bad local value takes the key's default.
                    localFloat = Float.valueOf(currentString);
                } catch(Exception e) {
                    localFloat = (Float)savedValue.getDefaultValue();
                }
                try {
                    valueFloat = Float.valueOf(value);
                } catch(NumberFormatException e) {
                    // unreadable cloud value, the local one is kept
                }
                if(SavePolicy.SAVED.equals(savedValue.getPolicy())) {
                    if(valueFloat != null) {
                        result = valueFloat;
                    }
                } else if(SavePolicy.SAVED_IF_GREATER.equals(savedValue.getPolicy())) {
                    if(valueFloat != null) {
                        if(valueFloat.floatValue() > localFloat.floatValue()) {
                            result = valueFloat;
                        }
                    }
                } else if(SavePolicy.SAVED_IF_LOWER.equals(savedValue.getPolicy())) {
                    if(valueFloat != null) {
                        if(valueFloat.floatValue() < localFloat.floatValue()) {
                            result = valueFloat;
                        }
                    }
                }
                // result is still null here when the cloud text did not parse or the policy
                // rejected it, which sends control to the local value.
                if(result == null) {
                    result = localFloat;
                }
                break;
            }
            case INT: {
                Integer valueInteger = null;
                Integer localInteger = null;
                try {
                    // Integer.valueOf throws NumberFormatException for null as well as for bad
                    // text, so a key missing locally takes its default.
                    localInteger = Integer.valueOf(currentString);
                } catch(NumberFormatException e) {
                    localInteger = (Integer)savedValue.getDefaultValue();
                }
                try {
                    valueInteger = Integer.valueOf(value);
                    // result holds the cloud number before the policy is checked. Each accepted
                    // branch breaks out with it, and any path that reaches the end overwrites it
                    // with the local number. For SAVED_IF_GREATER, local "5" with cloud "7"
                    // returns 7, and local "9" with cloud "7" returns 9.
                    result = valueInteger;
                } catch(NumberFormatException e) {
                    // unreadable cloud value, the local one is kept
                }
                if(SavePolicy.SAVED.equals(savedValue.getPolicy())) {
                    if(result != null) {
                        break;
                    }
                } else if(SavePolicy.SAVED_IF_GREATER.equals(savedValue.getPolicy())) {
                    if(result != null && valueInteger.intValue() > localInteger.intValue()) {
                        break;
                    }
                } else if(SavePolicy.SAVED_IF_LOWER.equals(savedValue.getPolicy())) {
                    if(result != null && valueInteger.intValue() < localInteger.intValue()) {
                        break;
                    }
                }
                // otherwise the local value wins
                result = localInteger;
                break;
            }
            case LONG: {
                Long valueLong = null;
                Long localLong = null;
                try {
                    localLong = Long.valueOf(currentString);
                } catch(NumberFormatException e) {
                    localLong = (Long)savedValue.getDefaultValue();
                }
                try {
                    valueLong = Long.valueOf(value);
                    // Same scheme as INT, using longs.
                    result = valueLong;
                } catch(NumberFormatException e) {
                    // unreadable cloud value, the local one is kept
                }
                if(SavePolicy.SAVED.equals(savedValue.getPolicy())) {
                    if(result != null) {
                        break;
                    }
                } else if(SavePolicy.SAVED_IF_GREATER.equals(savedValue.getPolicy())) {
                    if(result != null && valueLong.longValue() > localLong.longValue()) {
                        break;
                    }
                } else if(SavePolicy.SAVED_IF_LOWER.equals(savedValue.getPolicy())) {
                    if(result != null && valueLong.longValue() < localLong.longValue()) {
                        break;
                    }
                }
                // otherwise the local value wins
                result = localLong;
                break;
            }
            case BOOLEAN: {
                Boolean localBoolean = null;
                Boolean valueBoolean = null;
                try {
                    // Boolean.valueOf never throws: null or any text other than "true", case
                    // ignored, yields false, so the default is not reached here.
                    localBoolean = Boolean.valueOf(currentString);
                } catch(Exception e) {
                    localBoolean = (Boolean)savedValue.getDefaultValue();
                }
                try {
                    valueBoolean = Boolean.valueOf(value);
                    result = valueBoolean;
                } catch(Exception e) {
                    // unreadable cloud value, the local one is kept
                }
                if(SavePolicy.SAVED.equals(savedValue.getPolicy())) {
                    if(result == null) {
                        result = localBoolean;
                    }
                } else if(SavePolicy.SAVED_IF_GREATER.equals(savedValue.getPolicy())) {
                    // SAVED_IF_GREATER lets true win. The cloud value is kept only when it is
                    // true, so local false with cloud true gives true, and cloud false leaves the
                    // local value.
                    if(result == null || !valueBoolean.booleanValue()) {
                        result = localBoolean;
                    }
                } else if(SavePolicy.SAVED_IF_LOWER.equals(savedValue.getPolicy())) {
                    // SAVED_IF_LOWER mirrors this, so false wins over true.
                    if(result == null || valueBoolean.booleanValue()) {
                        result = localBoolean;
                    }
                } else {
                    result = localBoolean;
                }
                break;
            }
            case DATE: {
                Date valueDate = null;
                Date localDate = null;
                try {
                    // Dates are parsed with the shared CryptoUtils.dateFormat; a missing or
                    // unparsable local date falls back to the default.
                    localDate = CryptoUtils.dateFormat.parse(currentString);
                } catch(Exception e) {
                    localDate = (Date)savedValue.getDefaultValue();
                }
                try {
                    valueDate = CryptoUtils.dateFormat.parse(value);
                    result = valueDate;
                } catch(ParseException e) {
                    // unreadable cloud value, the local one is kept
                }
                if(SavePolicy.SAVED.equals(savedValue.getPolicy())) {
                    if(result == null) {
                        result = localDate;
                    }
                } else if(SavePolicy.SAVED_IF_GREATER.equals(savedValue.getPolicy())) {
                    // SAVED_IF_GREATER keeps the later date and SAVED_IF_LOWER the earlier one; an
                    // equal date leaves the local value.
                    if(result == null || !valueDate.after(localDate)) {
                        result = localDate;
                    }
                } else if(SavePolicy.SAVED_IF_LOWER.equals(savedValue.getPolicy())) {
                    if(result == null || !valueDate.before(localDate)) {
                        result = localDate;
                    }
                } else {
                    result = localDate;
                }
                break;
            }
        }
        return result;
    }

    /**
     * Decodes a cloud blob and writes each accepted pair into the store. The bytes are hex-encoded
     * and passed with the passphrase to decryptGunzip, and the plain text is split into name=value
     * pairs on '|'. A failed decode is logged and leaves the store untouched, and null data does
     * nothing.
     */
    private void applyCloudData(final byte[] data) {
        this.changed = false;
        if(data != null) {
            String[] tokens = null;
            try {
                tokens = CryptoUtils.decryptGunzip(getPassphrase(), CryptoUtils.toHex(data)).split("\\|");
            } catch(Exception e) {
                ExceptionLogger.logException(e);
                tokens = null;
            }
            if(tokens != null) {
                for(final String token : tokens) {
                    // Tokens that do not split into exactly two parts are skipped. "key=" yields
                    // one part, because split drops trailing empty strings, and a value that
                    // itself contains '=' yields three.
                    final String[] values = token.split("=");
                    if(values == null || values.length != 2) {
                        continue;
                    }
                    // Names the store does not know and keys marked NOT_SAVED are ignored.
                    final SavedValue savedValue = (SavedValue)findKey(values[0]);
                    if(savedValue == null || SavePolicy.NOT_SAVED.equals(savedValue.getPolicy()) || values[1] == null) {
                        continue;
                    }
                    final Object o = mergeValue(savedValue, getValue(savedValue).toString(), values[1]);
                    if(o != null && !o.equals(getValue(savedValue).toString())) {
                        this.changed = true;
                        setValue(savedValue, o);
                    }
                }
                // The store is persisted once, after all pairs, and only if a value changed.
                if(this.changed) {
                    persist();
                }
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return getActivity2().isSignedIn();
    }

    /**
     * Returns whether applying the cloud blob changed a stored value, as recorded in the changed
     * flag by applyCloudData.
     */
    @Override
    public final boolean applyData(final byte[] cloudData) {
        try {
            CryptoUtils.decryptGunzip(getPassphrase(), CryptoUtils.toHex(cloudData));
        } catch(Exception e) {
            ExceptionLogger.logException(e);
        }
        applyCloudData(cloudData);
        return this.changed;
    }

    /**
     * Merges two snapshot blobs into a new one. When only one side is present it is returned
     * unchanged, and two nulls give null. A cloud blob that cannot be decoded yields the local
     * blob, and the reverse. Otherwise local pairs seed a table, each cloud pair is merged into it
     * with mergeValue, and the key policies settle every conflict before the table is encoded
     * again.
     */
    @Override
    public final byte[] resolveConflict(final byte[] localData, final byte[] cloudData) {
        byte[] result = ! (localData != null) ? cloudData: (cloudData == null) ? localData : cloudData;
        if(localData != null && cloudData != null) {
            String[] local = null;
            String[] cloud = null;
            try {
                cloud = CryptoUtils.decryptGunzip(getPassphrase(), CryptoUtils.toHex(cloudData)).split("\\|");
            } catch(Exception e) {
                ExceptionLogger.logException(e);
                return localData;
            }
            try {
                local = CryptoUtils.decryptGunzip(getPassphrase(), CryptoUtils.toHex(localData)).split("\\|");
            } catch(Exception e) {
                ExceptionLogger.logException(e);
                return cloudData;
            }
            // Local pairs go in first so mergeValue can see the local text for each cloud key;
            // keys found only locally pass through unchanged.
            Hashtable<String, String> dataToSave = null;
            if(local != null) {
                dataToSave = new Hashtable<String, String>();
                for(final String token : local) {
                    final String[] values = token.split("=");
                    if(values != null && values.length == 2) {
                        dataToSave.put(values[0], values[1]);
                    }
                }
            }
            if(cloud != null) {
                for(final String token : cloud) {
                    final String[] values = token.split("=");
                    String merged = null;
                    if(values != null && values.length == 2) {
                        final SavedValue savedValue = (SavedValue)findKey(values[0]);
                        if(savedValue != null) {
                            // dataToSave.get returns null for a key missing locally, which makes
                            // mergeValue use the key's default as the local side for the string
                            // and numeric types.
                            final Object value = mergeValue(savedValue, dataToSave.get(values[0]), values[1]);
                            merged = savedValue.toDisplayString(value);
                        }
                    }
                    // Cloud keys the store does not know leave merged null and are not added.
                    if(merged != null) {
                        dataToSave.put(values[0], merged);
                    }
                }
            }
            final StringBuilder builder = new StringBuilder();
            boolean first = true;
            // Hashtable order is unspecified, so the pair order in the merged blob can differ from
            // toBytes.
            final Iterator<Map.Entry<String, String>> iterator = dataToSave.entrySet().iterator();
            while(iterator.hasNext()) {
                final Map.Entry<String, String> entry = iterator.next();
                if (first) {
                    first = false;
                }
                else {
                    builder.append("|");
                }
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
            }
            try {
                // The rebuilt text is encrypted the same way toBytes does it; if that fails, null
                // is returned instead of either input.
                result = CryptoUtils.fromHex(CryptoUtils.gzipAndEncrypt(getPassphrase(), builder.toString()));
            } catch(Exception e2) {
                ExceptionLogger.logException(e2);
                result = null;
            }
        }
        return result;
    }

    @Override
    public final void onSaveRequested(final boolean resultOk) {
        super.onSaveRequested(resultOk);
        SnapshotData.startSave(this);
    }

    /**
     * Narrows getActivity to the game activity type the constructor requires, for the sign-in
     * check and string lookup.
     */
    public final AbstractGalnotiaGMSGameActivity getActivity2() {
        return (AbstractGalnotiaGMSGameActivity)getActivity();
    }

    /**
     * Returns null on any failure, after logging it.
     */
    @Override
    public final byte[] toBytes() {
        byte[] encryptedBytes = null;
        try {
            final String passPhase = getPassphrase();
            final StringBuilder builder = new StringBuilder();
            boolean first = true;
            int index = 0;
            // index walks getKeys and getValueAt in step, so it also advances for NOT_SAVED keys
            // left out of the text. With keys a (SAVED), b (NOT_SAVED) and c (SAVED), the text is
            // a=<value at 0>|c=<value at 2>.
            for(final SavedValue savedValue : (SavedValue[]) getKeys()) {
                if(!SavePolicy.NOT_SAVED.equals(savedValue.getPolicy())) {
                    if(first) {
                        first = false;
                    }
                    else {
                        builder.append("|");
                    }
                    builder.append(savedValue.getName());
                    builder.append("=");
                    builder.append(getValueAt(index).toString());
                }
                ++index;
            }
            final String raw = builder.toString();
            encryptedBytes = CryptoUtils.fromHex(CryptoUtils.gzipAndEncrypt(passPhase, raw));
        } catch(Exception e) {
            ExceptionLogger.logException(e);
            encryptedBytes = null;
        }
        return encryptedBytes;
    }

    public final void loadFromSnapshot() {
        SnapshotData.startLoad(this);
    }

    @Override
    public Bitmap getCoverImage() {
        return null;
    }

    @Override
    public String getDescription() {
        return SnapshotData.buildDescription(this);
    }

    @Override
    public final String getFileName() {
        return SnapshotData.buildSlotName(this);
    }

    @Override
    public final String getDisplayName() {
        return getActivity2().getString(StringResources.SAVE_TITLE);
    }

    @Override
    public final void load() {
        super.load();
        if(isEnabled()) {
            loadFromSnapshot();
        }
    }
}
