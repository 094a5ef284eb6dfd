/*
 * Builds directional-movement lines from consecutive bars' highs, lows and closes. For each bar it
 * keeps the positive up and down moves and a true range, and it keeps rolling sums of these three
 * over period bars. From these come +DI and -DI as the moves' share of the true range, DX from
 * their spread, ADX as a rolling mean of DX and ADXR as the mean of two ADX values. recalculate
 * fills every list in one pass and sets index 0 to 0 in each, even for a non-null empty bar list.
 * Both periods are read from the static defaultPeriods at each rebuild started by the constructor
 * or setBars.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// DMI: +DI, -DI, ADX and ADXR lines.
public final class Dmi {
    /**
     * Shared by every instance: index 0 is the DI period, index 1 the ADX period.
     */
    public static int[] defaultPeriods = new int[]{14, 6};
    private List<Float> pdi;
    private List<Float> mdi;
    private List<Float> adx;
    private List<Float> adxr;
    /**
     * upMove, downMove, dx and trueRange are working series, and the rolling sums read the value
     * leaving the window back from them.
     */
    private List<Float> upMove;
    private List<Float> downMove;
    private List<Float> dx;
    private List<Float> trueRange;
    private int period = 14;
    private int adxPeriod = 6;
    private List<StockCompDayData> bars = null;

    public Dmi(List<StockCompDayData> bars) {
        this.bars = bars;
        this.recalculate();
    }

    public final void setBars(List<StockCompDayData> bars) {
        this.bars = bars;
        this.recalculate();
    }

    /**
     * Null or one-element arrays are ignored; otherwise the caller's array is kept by reference
     * and used from the next rebuild on.
     */
    public static void setDefaultPeriods(int[] periods) {
        if (periods != null && periods.length >= 2 && !Arrays.equals(periods, defaultPeriods)) {
            defaultPeriods = periods;
        }

    }

    public final float getPdi(int index) {
        return this.pdi != null && index >= 0 && index < this.pdi.size() ? this.pdi.get(index).floatValue() : 0.0F;
    }

    public final float getMdi(int index) {
        return this.mdi != null && index >= 0 && index < this.mdi.size() ? this.mdi.get(index).floatValue() : 0.0F;
    }

    public final float getAdx(int index) {
        return this.adx != null && index >= 0 && index < this.adx.size() ? this.adx.get(index).floatValue() : 0.0F;
    }

    public final float getAdxr(int index) {
        return this.adxr != null && index >= 0 && index < this.adxr.size() ? this.adxr.get(index).floatValue() : 0.0F;
    }

    /**
     * Takes the largest of the four lines' range maxima; an unbuilt or empty pdi list gives 0. All
     * four lists are filled together, so they share one length.
     */
    public final float maxOfLines(int start, int end) {
        float result = 0.0F;
        if (this.pdi != null && this.pdi.size() > 0) {
            float pdiMax = QuoteMath.maxValue(this.pdi, start, end).floatValue();
            float mdiMax = QuoteMath.maxValue(this.mdi, start, end).floatValue();
            float adxMax = QuoteMath.maxValue(this.adx, start, end).floatValue();
            float adxrMax = QuoteMath.maxValue(this.adxr, start, end).floatValue();
            result = Math.max(Math.max(Math.max(pdiMax, mdiMax), adxMax), adxrMax);
        }

        return result;
    }

    public final float minOfLines(int start, int end) {
        float result = 0.0F;
        if (this.pdi != null && this.pdi.size() > 0) {
            float pdiMin = QuoteMath.minValue(this.pdi, start, end).floatValue();
            float mdiMin = QuoteMath.minValue(this.mdi, start, end).floatValue();
            float adxMin = QuoteMath.minValue(this.adx, start, end).floatValue();
            float adxrMin = QuoteMath.minValue(this.adxr, start, end).floatValue();
            result = Math.min(Math.min(Math.min(pdiMin, mdiMin), adxMin), adxrMin);
        }

        return result;
    }

    private void recalculate() {
        if (this.bars != null) {
            int size = this.bars.size();
            if (this.pdi == null) {
                this.pdi = new ArrayList<>(size);
            }

            this.pdi.clear();
            if (this.mdi == null) {
                this.mdi = new ArrayList<>(size);
            }

            this.mdi.clear();
            if (this.adx == null) {
                this.adx = new ArrayList<>(size);
            }

            this.adx.clear();
            if (this.adxr == null) {
                this.adxr = new ArrayList<>(size);
            }

            this.adxr.clear();
            if (this.upMove == null) {
                this.upMove = new ArrayList<>(size);
            }

            this.upMove.clear();
            if (this.downMove == null) {
                this.downMove = new ArrayList<>(size);
            }

            this.downMove.clear();
            if (this.dx == null) {
                this.dx = new ArrayList<>(size);
            }

            this.dx.clear();
            if (this.trueRange == null) {
                this.trueRange = new ArrayList<>(size);
            }

            this.trueRange.clear();
            double trueRangeSum = 0.0D;
            double upSum = 0.0D;
            double downSum = 0.0D;
            this.upMove.add(0, 0.0F);
            this.downMove.add(0, 0.0F);
            this.dx.add(0, 0.0F);
            this.trueRange.add(0, 0.0F);
            this.pdi.add(0, 0.0F);
            this.mdi.add(0, 0.0F);
            this.adx.add(0, 0.0F);
            this.adxr.add(0, 0.0F);
            this.period = defaultPeriods[0];
            this.adxPeriod = defaultPeriods[1];
            double dxSum = 0.0D;

            for(int i = 1; i < size; ++i) {
                // The up move is today's high minus yesterday's, and the down move is yesterday's
                // low minus today's; negatives become 0. With highs 10 then 12 and lows 8 then 9,
                // up is 2 and down is -1, clamped to 0.
                this.upMove.add(i, (float) (this.bars.get(i).getHigh() - this.bars.get(i - 1).getHigh()));
                if (this.upMove.get(i).floatValue() < 0.0F) {
                    this.upMove.set(i, 0.0F);
                }

                this.downMove.add(i, (float) (this.bars.get(i - 1).getLow() - this.bars.get(i).getLow()));
                if (this.downMove.get(i).floatValue() < 0.0F) {
                    this.downMove.set(i, 0.0F);
                }

                // Only the larger directional move counts; equal moves cancel both
                if (this.upMove.get(i).floatValue() > this.downMove.get(i).floatValue()) {
                    this.downMove.set(i, 0.0F);
                } else if (this.upMove.get(i).floatValue() < this.downMove.get(i).floatValue()) {
                    this.upMove.set(i, 0.0F);
                } else {
                    this.downMove.set(i, 0.0F);
                    this.upMove.set(i, 0.0F);
                }

                // Before period bars exist the sums only grow from index 1. From then on the value
                // period bars back is subtracted, so with period 14, bar 14 drops bar 0 and holds
                // bars 1 to 14.
                if (i < this.period) {
                    upSum += (double)this.upMove.get(i).floatValue();
                } else {
                    upSum = this.upMove.get(i).floatValue() - this.upMove.get(i - this.period).floatValue() + upSum;
                }

                if (i < this.period) {
                    downSum += (double)this.downMove.get(i).floatValue();
                } else {
                    downSum = this.downMove.get(i).floatValue() - this.downMove.get(i - this.period).floatValue() + downSum;
                }

                // True range is the widest of today's range and the two gaps to yesterday's close:
                // high 12, low 10 and a prior close of 13 give 2, 1 and 3, so 3.
                float highLow = Math.abs(this.bars.get(i).getHigh() - this.bars.get(i).getLow());
                float highClose = Math.abs(this.bars.get(i).getHigh() - this.bars.get(i - 1).getClose());
                float lowClose = Math.abs(this.bars.get(i).getLow() - this.bars.get(i - 1).getClose());
                float trueRangeValue = Math.max(Math.max(highLow, highClose), lowClose);
                this.trueRange.add(i, trueRangeValue);
                if (i < this.period) {
                    trueRangeSum += (double)this.trueRange.get(i).floatValue();
                } else {
                    trueRangeSum = this.trueRange.get(i).floatValue() - this.trueRange.get(i - this.period).floatValue() + trueRangeSum;
                }

                double mdiValue;
                double pdiValue;
                // A zero true-range sum, as when every bar in the window is flat, sets both lines
                // to 0 instead of dividing by zero.
                if (trueRangeSum == 0.0D) {
                    mdiValue = pdiValue = 0.0D;
                } else {
                    // Both sums cover the same window, so the period cancels and the result is a
                    // percentage: an upSum of 3 over a true-range sum of 10 gives +DI 30.
                    pdiValue = upSum / trueRangeSum * 100.0D;
                    mdiValue = downSum / trueRangeSum * 100.0D;
                }

                this.pdi.add(i, (float)pdiValue);
                this.mdi.add(i, (float)mdiValue);
                // DX is the spread as a percentage of the total: +DI 30 and -DI 10 give 20 / 40 *
                // 100 = 50, and both at 0 give 0.
                if (this.pdi.get(i).floatValue() + this.mdi.get(i).floatValue() == 0.0F) {
                    this.dx.add(i, 0.0F);
                } else {
                    float spread = Math.abs(this.pdi.get(i).floatValue() - this.mdi.get(i).floatValue());
                    float total = this.pdi.get(i).floatValue() + this.mdi.get(i).floatValue();
                    this.dx.add(i, spread / total * 100.0F);
                }

                // ADX is a running mean of DX. Early bars divide by i + 1, so the 0 at index 0
                // also counts, and from adxPeriod on the oldest DX leaves the window.
                if (i < this.adxPeriod) {
                    dxSum += (double)this.dx.get(i).floatValue();
                    this.adx.add(i, (float)(dxSum / (double)(i + 1)));
                } else {
                    dxSum = this.dx.get(i).floatValue() - this.dx.get(i - this.adxPeriod).floatValue() + dxSum;
                    this.adx.add(i, (float)(dxSum / (double)this.adxPeriod));
                }

                // ADXR averages today's ADX with the one adxPeriod bars back, or with yesterday's
                // while fewer bars exist: ADX 40 now and 20 six bars earlier give 30.
                float adxrValue = this.adx.get(i).floatValue();
                if (i < this.adxPeriod) {
                    adxrValue += this.adx.get(i - 1).floatValue();
                } else {
                    adxrValue += this.adx.get(i - this.adxPeriod).floatValue();
                }

                adxrValue /= 2.0F;
                this.adxr.add(i, adxrValue);
            }
        }

    }

    /**
     * maxValue and minValue are aliases of the line range methods.
     */
    public final float maxValue(int start, int end) {
        return maxOfLines(start, end);
    }

    public final float minValue(int start, int end) {
        return minOfLines(start, end);
    }
}
