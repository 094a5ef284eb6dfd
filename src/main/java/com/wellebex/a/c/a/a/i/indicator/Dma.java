/*
 * Computes, for each bar of a day-data list, the gap between a short and a long simple moving
 * average of closes divided by scale, and a simple moving average of that gap. Both series are
 * held in lists indexed like the bars. The constructor and setBars store the list and rebuild both
 * series at once, while the getters, range max/min methods and alias names only read the stored
 * lists. Periods come from the shared static defaultPeriods at each rebuild, so setDefaultPeriods
 * and setScale reach an instance only on its next setBars.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// DMA: short moving average minus long moving average, plus a moving average of that difference.
public final class Dma {
    /**
     * Shared by every instance: index 0 is the short period, 1 the long period and 2 the smoothing
     * period.
     */
    public static int[] defaultPeriods = new int[]{10, 50, 10};
    private List<Float> dma;
    private List<Float> dmaSmoothed;
    private List<StockCompDayData> bars = null;
    private int shortPeriod = 10;
    private int longPeriod = 50;
    private int smoothPeriod = 10;
    /**
     * Closes are divided by this before summing, so with 1000 a close of 12500 enters as 12.5.
     */
    private float scale = 1000.0f;
    
    public Dma(List<StockCompDayData> bars) {
        this.bars = bars;
        this.recalculate();
    }

    public final void setBars(List<StockCompDayData> bars) {
        this.bars = bars;
        this.recalculate();
    }

    /**
     * Null arrays and arrays shorter than three are ignored; otherwise the caller's array itself
     * is kept, so later changes to it reach the next rebuild.
     */
    public static void setDefaultPeriods(int[] periods) {
        if (periods != null && periods.length >= 3 && !Arrays.equals(periods, defaultPeriods)) {
            defaultPeriods = periods;
        }

    }

    /**
     * An index outside the series, or a series never built because bars were null, reads as 0.
     */
    public final float getDma(int index) {
        return this.dma != null && index >= 0 && index < this.dma.size() ? this.dma.get(index).floatValue() : 0.0F;
    }

    public final float getDmaSmoothed(int index) {
        return this.dmaSmoothed != null && index >= 0 && index < this.dmaSmoothed.size() ? this.dmaSmoothed.get(index).floatValue() : 0.0F;
    }

    /**
     * An empty or unbuilt series yields 0; otherwise QuoteMath decides how start and end bound the
     * range.
     */
    public final float maxOfDmaSmoothed(int start, int end) {
        return this.dmaSmoothed != null && this.dmaSmoothed.size() > 0 ? QuoteMath.maxValue(this.dmaSmoothed, start, end).floatValue() : 0.0F;
    }

    public final float minOfDmaSmoothed(int start, int end) {
        return this.dmaSmoothed != null && this.dmaSmoothed.size() > 0 ? QuoteMath.minValue(this.dmaSmoothed, start, end).floatValue() : 0.0F;
    }

    public final float maxOfDma(int start, int end) {
        return this.dma != null && this.dma.size() > 0 ? QuoteMath.maxValue(this.dma, start, end).floatValue() : 0.0F;
    }

    public final float minOfDma(int start, int end) {
        return this.dma != null && this.dma.size() > 0 ? QuoteMath.minValue(this.dma, start, end).floatValue() : 0.0F;
    }

    /**
     * Running sums keep each bar to constant work. While fewer bars than a period exist, the sum
     * grows and is divided by the bar count; after that, the bar leaving the window is subtracted.
     * With short period 10, bar 3 averages bars 0 to 3 over 4, and bar 10 adds bar 10, drops bar 0
     * and divides by 10.
     */
    private void recalculate() {
        if (this.bars != null) {
            int size = this.bars.size();
            if (this.dma == null) {
                this.dma = new ArrayList<>(size);
            }

            this.dma.clear();
            if (this.dmaSmoothed == null) {
                this.dmaSmoothed = new ArrayList<>(size);
            }

            this.dmaSmoothed.clear();
            this.shortPeriod = defaultPeriods[0];
            this.longPeriod = defaultPeriods[1];
            this.smoothPeriod = defaultPeriods[2];
            // An empty list leaves both series empty.
            if (size == 0) {
                return;
            }
            float firstClose = this.bars.get(0).getClose();
            double shortSum = (double)(firstClose / this.scale);
            double longSum = shortSum;
            double smoothSum = 0.0D;
            // Index 0 is fixed at 0 for both series, and this 0 also counts in the first smoothed
            // averages, so bar 1's smoothed value is dma[1] divided by 2.
            this.dma.add(0, 0.0F);
            this.dmaSmoothed.add(0, 0.0F);
            
            for(int i = 1; i < size; ++i) {
                double shortAverage;
                if (i < this.shortPeriod) {
                    shortSum += (double)(this.bars.get(i).getClose() / this.scale);
                    shortAverage = shortSum / (double)(i + 1);
                } else {
                    shortSum += (double)(this.bars.get(i).getClose() / this.scale - this.bars.get(i - this.shortPeriod).getClose() / this.scale);
                    shortAverage = shortSum / (double)this.shortPeriod;
                }

                double longAverage;
                if (i < this.longPeriod) {
                    longSum += (double)(this.bars.get(i).getClose() / this.scale);
                    longAverage = longSum / (double)(i + 1);
                } else {
                    longSum += (double)(this.bars.get(i).getClose() / this.scale - this.bars.get(i - this.longPeriod).getClose() / this.scale);
                    longAverage = longSum / (double)this.longPeriod;
                }

                this.dma.add(i, (float)(shortAverage - longAverage));
                if (i < this.smoothPeriod) {
                    smoothSum = smoothSum + (double)this.dma.get(i).floatValue();
                    this.dmaSmoothed.add(i, (float)(smoothSum / (double)(i + 1)));
                } else {
                    // Reads dma[i - smoothPeriod] back from the list, so the gap for bar i must be
                    // appended before this step runs.
                    smoothSum = this.dma.get(i).floatValue() - this.dma.get(i - this.smoothPeriod).floatValue() + smoothSum;
                    this.dmaSmoothed.add(i, (float)(smoothSum / (double)this.smoothPeriod));
                }
            }
        }

    }
    
    /**
     * Does not rebuild; the new scale applies from the next setBars.
     */
    public final void setScale(float scale) {
    	this.scale = scale;
    }

    /**
     * The methods below are aliases that return the same values as the dma methods.
     */
    public final float getDdd(int index) {
        return getDma(index);
    }

    public final float getAma(int index) {
        return getDmaSmoothed(index);
    }

    public final float maxDdd(int start, int end) {
        return maxOfDma(start, end);
    }

    public final float minDdd(int start, int end) {
        return minOfDma(start, end);
    }

    public final float maxAma(int start, int end) {
        return maxOfDmaSmoothed(start, end);
    }

    public final float minAma(int start, int end) {
        return minOfDmaSmoothed(start, end);
    }
}
