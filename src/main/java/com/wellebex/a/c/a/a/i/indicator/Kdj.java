/*
 * Computes a stochastic oscillator. For each bar, a raw value places the close within the highest
 * high and lowest low of a trailing window. K smooths that raw value and D smooths K, both as
 * weighted running averages, and J is 3K - 2D. recalculate runs from the constructor or setBars
 * and clears and refills the three lists in one pass in bar order, with each bar's K and D reading
 * the stored values of the bar before. The window length and both smoothing weights come from the
 * private static defaultPeriods on every pass.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// KDJ stochastic oscillator; K, D and J are clamped to 0..100.
public final class Kdj {
    /**
     * Index 0 is the window length, 1 the K weight and 2 the D weight. The array is shared by
     * every instance and replaced only through setDefaultPeriods.
     */
    private static int[] defaultPeriods = new int[]{9, 3, 3};
    private List<Float> kValues;
    private List<Float> dValues;
    private List<Float> jValues;
    private List<StockCompDayData> bars = null;

    public Kdj(List<StockCompDayData> bars) {
        this.bars = bars;
        this.recalculate();
    }

    public final void setBars(List<StockCompDayData> bars) {
        this.bars = bars;
        this.recalculate();
    }

    /**
     * Null or short arrays are ignored; otherwise the caller's array is kept by reference.
     */
    public static void setDefaultPeriods(int[] periods) {
        if (periods != null && periods.length >= 3 && !Arrays.equals(periods, defaultPeriods)) {
            defaultPeriods = periods;
        }

    }

    public final float getK(int index) {
        return this.kValues != null && index >= 0 && index < this.kValues.size() ? this.kValues.get(index).floatValue() : 0.0F;
    }

    public final float getD(int index) {
        return this.dValues != null && index >= 0 && index < this.dValues.size() ? this.dValues.get(index).floatValue() : 0.0F;
    }

    public final float getJ(int index) {
        return this.jValues != null && index >= 0 && index < this.jValues.size() ? this.jValues.get(index).floatValue() : 0.0F;
    }

    /**
     * Largest of the three lines over the range via QuoteMath; with no K values the result is 0.
     */
    public final float maxOfLines(int start, int end) {
        float result = 0.0F;
        if (this.kValues != null && this.kValues.size() > 0) {
            float kMax = QuoteMath.maxValue(this.kValues, start, end).floatValue();
            float dMax = QuoteMath.maxValue(this.dValues, start, end).floatValue();
            float jMax = QuoteMath.maxValue(this.jValues, start, end).floatValue();
            result = dMax > kMax ? dMax : kMax;
            result = jMax > result ? jMax : result;
        }

        return result;
    }

    public final float minOfLines(int start, int end) {
        float result = 0.0F;
        if (this.kValues != null && this.kValues.size() > 0) {
            float kMin = QuoteMath.minValue(this.kValues, start, end).floatValue();
            float dMin = QuoteMath.minValue(this.dValues, start, end).floatValue();
            float jMin = QuoteMath.minValue(this.jValues, start, end).floatValue();
            result = dMin < kMin ? dMin : kMin;
            result = jMin < result ? jMin : result;
        }

        return result;
    }

    private void recalculate() {
        // The lists are emptied even when bars is null, so the getters then read 0.
        if (this.kValues == null) {
            this.kValues = new ArrayList<>();
        }

        this.kValues.clear();
        if (this.dValues == null) {
            this.dValues = new ArrayList<>();
        }

        this.dValues.clear();
        if (this.jValues == null) {
            this.jValues = new ArrayList<>();
        }

        this.jValues.clear();
        if (this.bars != null) {
            int size = this.bars.size();
            float kValue = 0.0F;
            float dValue = 0.0F;
            float rsv = 0.0F;

            for(int i = 0; i < size; ++i) {
                long close = this.bars.get(i).getClose();
                // The count comes from defaultPeriods[0] and the window ends at bar i.
                int count = defaultPeriods[0];
                int start;
                // The first bars look back to the start of the data; later ones start count - 1 bars back
                if (i < count - 1) {
                    start = 0;
                    count = i + 1;
                } else {
                    start = i - (count - 1);
                }

                // The window is seeded with the start bar's high and low, and later bars replace
                // them only with values above 0.
                float highest = this.bars.get(start).getHigh();
                float lowest = this.bars.get(start).getLow();
                int j = start;

                while(j < start + count && j < size) {
                    StockCompDayData bar = this.bars.get(j);
                    if (highest < bar.getHigh() && bar.getHigh() > 0) {
                        highest = bar.getHigh();
                    }

                    lowest = lowest > bar.getLow() && bar.getLow() > 0 ? bar.getLow() : lowest;
                    ++j;
                }

                float range = highest - lowest;
                // With a zero range, rsv keeps the previous bar's value, which is 0 on the first
                // bar.
                if (range == 0.0F) {
                    kValue = 0.0F;
                } else {
                    // Example: lowest 10, highest 20 and close 15 give 100 * 5 / 10 = 50.
                    rsv = 100.0F * (close - lowest) / range;
                }

                // On the first bar K and D start at the raw value. Later, K = (prevK * (w - 1) +
                // rsv) / w: with w = 3, prevK 40 and rsv 70, K = (80 + 70) / 3 = 50. D follows the
                // same rule with K in place of rsv.
                if (i == 0) {
                    kValue = dValue = rsv;
                } else if (i - 1 < this.kValues.size()) {
                    kValue = this.kValues.get(i - 1).floatValue();
                    float weightedK = kValue * (float)(defaultPeriods[1] - 1) + rsv;
                    kValue = weightedK / (float)defaultPeriods[1];
                    dValue = this.dValues.get(i - 1).floatValue();
                    float weightedD = dValue * (float)(defaultPeriods[2] - 1) + kValue;
                    dValue = weightedD / (float)defaultPeriods[2];
                }

                // J uses K and D before clamping: K 80 and D 60 give 120, which is stored as 100.
                float jValue = 3.0F * kValue - 2.0F * dValue;
                if (kValue > 100.0F) {
                    kValue = 100.0F;
                } else if (kValue < 0.0F) {
                    kValue = 0.0F;
                }

                // The clamped K and D are stored, and those stored values feed the next bar's
                // smoothing.
                this.kValues.add(kValue);
                if (dValue > 100.0F) {
                    dValue = 100.0F;
                } else if (dValue < 0.0F) {
                    dValue = 0.0F;
                }

                this.dValues.add(dValue);
                if (jValue > 100.0F) {
                    jValue = 100.0F;
                } else if (jValue < 0.0F) {
                    jValue = 0.0F;
                }

                this.jValues.add(jValue);
            }
        }

    }

    public final float maxValue(int start, int end) {
        return maxOfLines(start, end);
    }

    public final float minValue(int start, int end) {
        return minOfLines(start, end);
    }
}
