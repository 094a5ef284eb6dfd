/*
 * Computes two exponential moving averages of closes divided by scale and takes their difference
 * as DIF. An exponential average of DIF gives DEA, and twice DIF minus DEA gives the bar value.
 * recalculate, run by the constructor and setBars, clears and refills the three lists in one pass
 * over the bars, while the getters, aliases and range max/min methods only read them. The three
 * periods are read from the static defaultPeriods on each pass.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// MACD: DIF (short EMA minus long EMA), DEA (EMA of DIF) and the MACD bar value.
public final class Macd {
    /**
     * Shared by every instance: the short EMA period, the long EMA period and the DEA period.
     */
    public static int[] defaultPeriods = new int[]{12, 26, 9};
    private List<Float> difValues;
    private List<Float> deaValues;
    private List<Float> macdValues;
    private List<StockCompDayData> bars = null;
    /**
     * Closes are divided by this before averaging. setScale changes it without rebuilding, so a
     * new value applies from the next setBars.
     */
    private float scale = 1000.0F;

    public Macd(List<StockCompDayData> bars) {
        this.bars = bars;
        this.recalculate();
    }

    public final void setBars(List<StockCompDayData> bars) {
        this.bars = bars;
        this.recalculate();
    }

    public static void setDefaultPeriods(int[] periods) {
        if (periods != null && periods.length >= 3 && !Arrays.equals(periods, defaultPeriods)) {
            defaultPeriods = periods;
        }

    }

    public final float getMacd(int index) {
        return this.macdValues != null && index >= 0 && index < this.macdValues.size() ? this.macdValues.get(index).floatValue() : 0.0F;
    }

    public final float getDif(int index) {
        return this.difValues != null && index >= 0 && index < this.difValues.size() ? this.difValues.get(index).floatValue() : 0.0F;
    }

    public final float getDea(int index) {
        return this.deaValues != null && index >= 0 && index < this.deaValues.size() ? this.deaValues.get(index).floatValue() : 0.0F;
    }

    /**
     * Smallest of the three lines over the range via QuoteMath; an empty or unbuilt MACD list
     * gives 0.
     */
    public final float minOfLines(int start, int end) {
        float result = 0.0F;
        if (this.macdValues != null && this.macdValues.size() > 0) {
            float macdMin = QuoteMath.minValue(this.macdValues, start, end).floatValue();
            float deaMin = QuoteMath.minValue(this.deaValues, start, end).floatValue();
            float difMin = QuoteMath.minValue(this.difValues, start, end).floatValue();
            result = deaMin < macdMin ? deaMin : macdMin;
            result = difMin < result ? difMin : result;
        }

        return result;
    }

    public final float maxOfLines(int start, int end) {
        float result = 0.0F;
        if (this.macdValues != null && this.macdValues.size() > 0) {
            float macdMax = QuoteMath.maxValue(this.macdValues, start, end).floatValue();
            float deaMax = QuoteMath.maxValue(this.deaValues, start, end).floatValue();
            float difMax = QuoteMath.maxValue(this.difValues, start, end).floatValue();
            result = deaMax > macdMax ? deaMax : macdMax;
            result = difMax > result ? difMax : result;
        }

        return result;
    }

    private void recalculate() {
        if (this.difValues == null) {
            this.difValues = new ArrayList<>();
        }

        this.difValues.clear();
        if (this.deaValues == null) {
            this.deaValues = new ArrayList<>();
        }

        this.deaValues.clear();
        if (this.macdValues == null) {
            this.macdValues = new ArrayList<>();
        }

        this.macdValues.clear();
        if (this.bars != null) {
            int size = this.bars.size();
            float longEma = 0.0F;
            float shortEma = 0.0F;
            float dea = 0.0F;

            for(int i = 0; i < size; ++i) {
                StockCompDayData bar = this.bars.get(i);
                if (i == 0) {
                    // Both EMAs start at the first close, so DIF, DEA and the bar value are all 0
                    // at index 0.
                    longEma = shortEma = bar.getClose() / this.scale;
                } else {
                    float close = bar.getClose() / this.scale;
                    // Each EMA weights the new close by 2 / (n + 1): with n 12, a prior EMA of 10
                    // and a close of 13, (26 + 110) / 13 is about 10.46.
                    shortEma = (2.0F * close + shortEma * (float)(defaultPeriods[0] - 1)) / (float)(defaultPeriods[0] + 1);
                    longEma = (2.0F * close + longEma * (float)(defaultPeriods[1] - 1)) / (float)(defaultPeriods[1] + 1);
                    // The prior DEA is read from the list, so each bar's DEA must be appended
                    // before the next bar runs.
                    dea = (this.deaValues.get(i - 1).floatValue() * (float)(defaultPeriods[2] - 1) + 2.0F * (shortEma - longEma)) / (float)(defaultPeriods[2] + 1);
                }

                float dif = shortEma - longEma;
                // Example: DIF 0.5 and DEA 0.3 give a bar value of 0.4.
                float macd = 2.0F * (dif - dea);
                this.deaValues.add(dea);
                this.difValues.add(dif);
                this.macdValues.add(macd);
            }
        }

    }
    
    public final void setScale(float scale) {
    	this.scale = scale;
    }

    /**
     * Alias names that return the same values as getDif and the line range methods.
     */
    public final float getDiff(int index) {
        return getDif(index);
    }

    public final float maxValue(int start, int end) {
        return maxOfLines(start, end);
    }

    public final float minValue(int start, int end) {
        return minOfLines(start, end);
    }
}
