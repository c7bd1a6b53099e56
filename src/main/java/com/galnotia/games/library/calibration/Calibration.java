/*
 * Defines ten fixed float levels from 0.1 to 1.0 in steps of 0.1, and rounds any float up to the
 * nearest of them.
 */
package com.galnotia.games.library.calibration;

public enum Calibration {

    CALIBRATION_1(0.1F),
    CALIBRATION_2(0.2F),
    CALIBRATION_3(0.3F),
    CALIBRATION_4(0.4F),
    CALIBRATION_5(0.5F),
    CALIBRATION_6(0.6F),
    CALIBRATION_7(0.7F),
    CALIBRATION_8(0.8F),
    CALIBRATION_9(0.9F),
    CALIBRATION_10(1.0F);
    private final float value;

    Calibration(final float value) {
        this.value = value;
    }

    /**
     * Rounds up, so 0.25 fails the 0.1 and 0.2 tests and returns CALIBRATION_3. Inputs at or below
     * 0.1, negatives included, give CALIBRATION_1. Anything above 0.9, or NaN, gives
     * CALIBRATION_10.
     */
    public static Calibration forValue(final float value) {
        return value <= CALIBRATION_1.value ? CALIBRATION_1 :
        value <= CALIBRATION_2.value ? CALIBRATION_2 :
        value <= CALIBRATION_3.value ? CALIBRATION_3 :
        value <= CALIBRATION_4.value ? CALIBRATION_4 :
        value <= CALIBRATION_5.value ? CALIBRATION_5 :
        value <= CALIBRATION_6.value ? CALIBRATION_6 :
        value <= CALIBRATION_7.value ? CALIBRATION_7 :
        value <= CALIBRATION_8.value ? CALIBRATION_8 :
        value <= CALIBRATION_9.value ? CALIBRATION_9 :
        CALIBRATION_10;
    }

    public final float getValue() {
        return this.value;
    }

}
