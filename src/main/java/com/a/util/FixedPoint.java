package com.a.util;

/**
 * Packs a decimal into one int: the low two bits (packed mod 4) are the count of decimal places, the
 * rest is the unscaled digits.
 */
public final class FixedPoint {
    public int scale;
    public int value;

    public FixedPoint() {
        this.scale = 0;
        this.value = 0;
    }

    public FixedPoint(int packed) {
        this.scale = packed % 4;
        // Java's % can be negative, so shift the scale into 0..3 to keep (packed - scale) divisible by
        // 4.
        if (this.scale < 0) {
            this.scale += 4;
        }
        this.value = (packed - this.scale) / 4;
    }

    public final String toString() {
        int signLength = 0;
        StringBuffer stringBuffer = new StringBuffer(16);
        stringBuffer.append(this.value);
        int length = stringBuffer.length();
        if (value < 0) {
            signLength = 1;
        }
        if (this.scale > 0) {
            // Worked example: value 5, scale 2 gives "0.05"; value 123, scale 2 gives "1.23".
            if (length - signLength > this.scale) {
                stringBuffer.insert(length - this.scale, '.');
            } else {
                stringBuffer.insert(signLength, "0.");
                while (length - signLength < this.scale) {
                    stringBuffer.insert(signLength + 2, '0');
                    ++length;
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Index k gives 10 to the power k, for k from 0 to 5.
     */
    public static final int[] POWERS_OF_TEN = new int[]{1, 10, 100, 1000, 10000, 100000};

}
