/*
 * Builds a running total over the bars. It starts from the first bar's turnover, then moves the
 * total by each later bar's turnover according to how that bar's close compares with the previous
 * close. The constructor and setBars store the list and rebuild the total at once, and the getters
 * and range max/min methods read the stored list.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.List;

// OBV: running total that adds the bar's amount on up closes and subtracts it on down closes.
public final class Obv {
    /**
     * Holds one total per bar, at the same index as bars; it stays null until a non-null bar list
     * is given.
     */
    private List<Float> obv;
    private List<StockCompDayData> bars = null;

    public Obv(List<StockCompDayData> bars) {
        this.bars = bars;
        this.recalculate();
    }

    public final void setBars(List<StockCompDayData> bars) {
        this.bars = bars;
        this.recalculate();
    }

    public final float getObv(int index) {
        return this.obv != null && index >= 0 && index < this.obv.size() ? this.obv.get(index).floatValue() : 0.0F;
    }

    public final float maxOfObv(int start, int end) {
        return this.obv != null && this.obv.size() > 0 ? QuoteMath.maxValue(this.obv, start, end).floatValue() : 0.0F;
    }

    public final float minOfObv(int start, int end) {
        return this.obv != null && this.obv.size() > 0 ? QuoteMath.minValue(this.obv, start, end).floatValue() : 0.0F;
    }

    private void recalculate() {
        if (this.bars != null) {
            int size = this.bars.size();
            if (this.obv == null) {
                this.obv = new ArrayList<>(size);
            }

            this.obv.clear();
            // An empty list leaves the series empty.
            if (size == 0) {
                return;
            }
            // The first bar has no previous close, so its whole turnover is the starting total.
            this.obv.add(0, Float.valueOf(this.bars.get(0).getTurnover()));

            for(int i = 1; i < size; ++i) {
                // Example: from a total of 500, a higher close with turnover 200 gives 700 and a
                // lower one gives 300; an equal close carries 500 forward.
                if (this.bars.get(i).getClose() > this.bars.get(i - 1).getClose()) {
                    this.obv.add(i, this.obv.get(i - 1).floatValue() + this.bars.get(i).getTurnover());
                } else if (this.bars.get(i).getClose() < this.bars.get(i - 1).getClose()) {
                    this.obv.add(i, this.obv.get(i - 1).floatValue() - this.bars.get(i).getTurnover());
                } else {
                    this.obv.add(i, this.obv.get(i - 1).floatValue());
                }
            }
        }

    }

    /**
     * getValue, maxValue and minValue are aliases for the obv methods.
     */
    public final float getValue(int index) {
        return getObv(index);
    }

    public final float maxValue(int start, int end) {
        return maxOfObv(start, end);
    }

    public final float minValue(int start, int end) {
        return minOfObv(start, end);
    }
}
