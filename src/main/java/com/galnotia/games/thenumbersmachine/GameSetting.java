/*
 * Defines the game's stored settings, each with a storage key, a value type, a default, a label
 * string resource and a save policy, all exposed through the SavedValue interface. encode and
 * decode convert between game objects and stored values for MUSIC_VOLUME, SOUND_VOLUME and
 * VIBRATOR_INTENSITY, which use Calibration, and for DIFFICULTY, which uses Difficulty; every
 * other setting passes through unchanged. Defaults are written in stored form, so MUSIC_VOLUME
 * starts as the number from Calibration.getValue() and DIFFICULTY as a Difficulty code.
 * getVisibleSettings picks the settings the activity lists, based on device speed and the
 * introduction flag.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.prefs.store.PreferenceStore;
import com.galnotia.prefs.store.ValueType;
import com.galnotia.games.library.holiday.Holiday;
import com.galnotia.games.library.cloudsave.SavePolicy;
import com.galnotia.games.library.cloudsave.SavedValue;
import com.galnotia.games.library.speed.Speed;
import com.galnotia.games.library.calibration.Calibration;

enum GameSetting implements SavedValue, Constants {
    TUTORIAL_ENABLED("tu", ValueType.BOOLEAN, true, R.string.label_tutorial, SavePolicy.SAVED),
    TUTORIALS_READED("tb", ValueType.STRING, "", 0, SavePolicy.SAVED),
    MUSIC_ENABLED("me", ValueType.BOOLEAN, true, R.string.label_music, SavePolicy.SAVED),
    MUSIC_VOLUME("mv", ValueType.FLOAT, Calibration.CALIBRATION_1.getValue(), R.string.label_set_music, SavePolicy.NOT_SAVED),
    SOUND_ENABLED("se", ValueType.BOOLEAN, true, R.string.label_sound_effects, SavePolicy.SAVED),
    SOUND_VOLUME("sv", ValueType.FLOAT, Calibration.CALIBRATION_5.getValue(), R.string.label_set_sound, SavePolicy.NOT_SAVED),
    SPEED_DEVICE("sd", ValueType.INT, Speed.MIDDLE.getValue(), 0, SavePolicy.NOT_SAVED),
    DIFFICULTY("di", ValueType.INT, Difficulty.VERY_EASY.code, R.string.label_difficulty, SavePolicy.SAVED),
    VIBRATOR_ENABLED("vi", ValueType.BOOLEAN, true, R.string.label_vibration, SavePolicy.SAVED),
    VIBRATOR_INTENSITY("vm", ValueType.FLOAT, Calibration.CALIBRATION_5.getValue(), R.string.label_vibration_intensity, SavePolicy.NOT_SAVED),
    CONTROL_ADMOB_EDITOR_ID_OK("ca", ValueType.BOOLEAN, true, 0, SavePolicy.NOT_SAVED),
    SMOKE_EFFECTS_ENABLED("mo", ValueType.BOOLEAN, true, R.string.label_smoke_effects, SavePolicy.NOT_SAVED),
    LAST_RELEASE_NOTE_READ("cb", ValueType.INT, 0, 0, SavePolicy.SAVED_IF_GREATER),
    /**
     * These holiday entries take their key from the holiday's tracking name instead of a short
     * literal key.
     */
    FRENCH_NATIONAL_DAY_CALENDAR_EVENT(Holiday.FRENCH_NATIONAL_DAY.getTrackingName(), ValueType.INT, 0, 0, SavePolicy.SAVED_IF_GREATER),
    NEW_YEAR_CALENDAR_EVENT(Holiday.NEW_YEAR.getTrackingName(), ValueType.INT, 0, 0, SavePolicy.SAVED_IF_GREATER),
    CHRISTMAS_CALENDAR_EVENT(Holiday.CHRISTMAS.getTrackingName(), ValueType.INT, 0, 0, SavePolicy.SAVED_IF_GREATER),
    FRIDAY_13_CALENDAR_EVENT(Holiday.FRIDAY_13.getTrackingName(), ValueType.INT, 0, 0, SavePolicy.SAVED_IF_GREATER),
    HALLOWEEN_CALENDAR_EVENT(Holiday.HALLOWEEN.getTrackingName(), ValueType.INT, 0, 0, SavePolicy.SAVED_IF_GREATER),
    WIN_VERY_EASY("wve", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    WIN_EASY("we", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    WIN_NORMAL("wn", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    WIN_HARD("wh", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    WIN_VERY_HARD("wvh", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    SHOW_INTRODUCTION("wir", ValueType.BOOLEAN, true, R.string.label_show_introduction, SavePolicy.SAVED_IF_LOWER),
    OWN_OF_WORLD_CHAMPION_ALL_CATEGORIES_TITLE("wwc", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_WORLD_CHAMPION_VERY_EASY_TITLE("ww1", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_WORLD_CHAMPION_EASY_TITLE("ww2", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_WORLD_CHAMPION_NORMAL_TITLE("ww3", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_WORLD_CHAMPION_HARD_TITLE("ww4", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_WORLD_CHAMPION_VERY_HARD_TITLE("ww5", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_CIRCLE_CHAMPION_VERY_EASY_TITLE("ww6", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_CIRCLE_CHAMPION_EASY_TITLE("ww7", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_CIRCLE_CHAMPION_NORMAL_TITLE("ww8", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_CIRCLE_CHAMPION_HARD_TITLE("ww9", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_CIRCLE_CHAMPION_VERY_HARD_TITLE("w10", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_DAY_CHAMPION_VERY_EASY_TITLE("w11", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_DAY_CHAMPION_EASY_TITLE("w12", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_DAY_CHAMPION_NORMAL_TITLE("w13", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_DAY_CHAMPION_HARD_TITLE("w14", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    OWN_OF_DAY_CHAMPION_VERY_HARD_TITLE("w15", ValueType.BOOLEAN, false, 0, SavePolicy.SAVED_IF_GREATER),
    SHOW_TUTORIAL_CIRCLE_EMPTY_IN_MILISECONDS("w16", ValueType.LONG, 0L, 0, SavePolicy.SAVED_IF_GREATER),
    CONNECT_TO_GOOGLE_CLIENT_AT_START("vs", ValueType.BOOLEAN, true, 0, SavePolicy.NOT_SAVED),
    INTERSTITIAL_ADS_COUNTER("w18", ValueType.INT, 0, 0, SavePolicy.SAVED_IF_GREATER),
    BATTLE_CUSTOM_FORMULA_VERY_EASY("w39", ValueType.INT, 0, 0, SavePolicy.SAVED),
    BATTLE_CUSTOM_FORMULA_EASY("w40", ValueType.INT, 0, 0, SavePolicy.SAVED),
    BATTLE_CUSTOM_FORMULA_NORMAL("w41", ValueType.INT, 0, 0, SavePolicy.SAVED),
    BATTLE_CUSTOM_FORMULA_HARD("w42", ValueType.INT, 0, 0, SavePolicy.SAVED),
    BATTLE_CUSTOM_FORMULA_VERY_HARD("w43", ValueType.INT, 0, 0, SavePolicy.SAVED);

    private final String keyName;
    private final ValueType valueType;
    private final Object defaultValue;
    /**
     * Label string resource; 0 for settings given no label.
     */
    private final int titleResId;
    private final SavePolicy storage;

    private GameSetting(final String keyName, final ValueType type, final Object defaultValue, final int titleResId, final SavePolicy storage) {
        this.keyName = keyName;
        valueType = type;
        this.defaultValue = defaultValue;
        this.titleResId = titleResId;
        this.storage = storage;
    }

    @Override
    public final ValueType getType() {
        return valueType;
    }

    @Override
    public final Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public final SavePolicy getPolicy() {
        return storage;
    }

    @Override
    public final Object encode(final Object value) {
        // Only the three Calibration settings and DIFFICULTY are converted: a Calibration becomes
        // its getValue() and a Difficulty becomes its code. A value of any other class, such as an
        // Integer already given for DIFFICULTY, falls through and is returned as is, so encoding
        // an already stored value changes nothing.
        if (!this.equals(GameSetting.MUSIC_VOLUME) && !this.equals(GameSetting.SOUND_VOLUME) && !this.equals(GameSetting.VIBRATOR_INTENSITY)) {
            if (this.equals(GameSetting.DIFFICULTY) && (value instanceof Difficulty)) {
                return ((Difficulty)value).code;
            }
        } else if (value instanceof Calibration) {
            return ((Calibration)value).getValue();
        }

        return value;
    }

    /**
     * Returns 0 for settings such as TUTORIALS_READED; every setting returned by
     * getVisibleSettings has a non-zero resource.
     */
    final int getTitleResId() {
        return titleResId;
    }

    @Override
    public final Object decode(final Object value) {
        // Mirrors encode: for the three Calibration settings a Float becomes Calibration.forValue,
        // and for DIFFICULTY an Integer becomes Difficulty.fromCode. Values of any other class,
        // null included, are returned unchanged, so callers may receive either the stored or the
        // converted form.
        if (!this.equals(GameSetting.MUSIC_VOLUME) && !this.equals(GameSetting.SOUND_VOLUME) && !this.equals(GameSetting.VIBRATOR_INTENSITY)) {
            if (this.equals(GameSetting.DIFFICULTY) && (value instanceof Integer)) {
                return Difficulty.fromCode(((Integer)value).intValue());
            }
        } else if (value instanceof Float) {
            return Calibration.forValue(((Float)value).floatValue());
        }

        return value;
    }

    @Override
    public final String getName() {
        return keyName;
    }

    @Override
    public final String toDisplayString(final Object value) {
        return PreferenceStore.valueToString(this, value);
    }

    public static GameSetting[] getVisibleSettings(TheNumbersMachine activity) {
        // On a slow device the list adds SMOKE_EFFECTS_ENABLED and includes SHOW_INTRODUCTION only
        // while isShowIntroduction() is true, giving six or seven entries. On other devices it is
        // always the same six entries, ending with SHOW_INTRODUCTION and without the smoke option.
        // A new array is built on each call. MUSIC_ENABLED, SOUND_ENABLED and DIFFICULTY appear in
        // none of the lists.
        return activity.isSlowDevice() ? (!activity.getGameData().isShowIntroduction() ? new GameSetting[] {TUTORIAL_ENABLED, MUSIC_VOLUME, SOUND_VOLUME, VIBRATOR_ENABLED, VIBRATOR_INTENSITY, SMOKE_EFFECTS_ENABLED} : new GameSetting[] {TUTORIAL_ENABLED, MUSIC_VOLUME, SOUND_VOLUME, VIBRATOR_ENABLED, VIBRATOR_INTENSITY, SMOKE_EFFECTS_ENABLED, SHOW_INTRODUCTION}) : new GameSetting[] {TUTORIAL_ENABLED, MUSIC_VOLUME, SOUND_VOLUME, VIBRATOR_ENABLED, VIBRATOR_INTENSITY, SHOW_INTRODUCTION};
    }
}
