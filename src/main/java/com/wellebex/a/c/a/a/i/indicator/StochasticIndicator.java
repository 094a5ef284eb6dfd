/*
 * Computes, for each period in the shared static periods array, where each close sits in the
 * high–low range of the bars up to it, as 100·(high − close)/(high − low). recalculate appends the
 * bar's high and low to growing lists and reads QuoteMath over the trailing window ending at that
 * bar. getValue finds a series by its period value's position in periods.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StochasticIndicator {
	// 数据源
	private List<StockCompDayData> sourceData = null;
	// 默认参数
	private static int[] periods = { 14, 28 };
	// 计算结果
	private List<List<Float>> seriesByPeriod;

	public StochasticIndicator(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final void setData(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	/**
	 * Stores the caller's array; it takes effect on the next setData. Arrays shorter than 2 are
	 * ignored.
	 */
	public static void setPeriods(int[] periods) {
		if (periods != null && periods.length >= 2) {
			if (!Arrays.equals(periods, StochasticIndicator.periods))
				StochasticIndicator.periods = periods;
		}
	}

	public final float getValue(int period, int i) {
		List<Float> series = null;
		if(seriesByPeriod!=null){
			for(int j=0;j<periods.length;j++){
				if(period==periods[j]) {
					series = seriesByPeriod.get(j);
					break;
				}
			}
		}
		return (series == null) ? 0 : (i < 0 || i >= series.size()) ? 0
				: series.get(i);
	}

	private void recalculate() {
		if (seriesByPeriod == null)
			seriesByPeriod = new ArrayList<List<Float>>();
		else
			seriesByPeriod.clear();
		int periodCount;
		if (sourceData != null) {
			periodCount = periods.length;
			for (int p = 0; p < periodCount; p++)
				seriesByPeriod.add(new ArrayList<Float>());
			int length = sourceData.size();
			List<Integer> highData = new ArrayList<Integer>(), lowData = new ArrayList<Integer>();
			float high, low;

			for (int i = 0; i < length; i++) {
				highData.add(sourceData.get(i).getHigh());
				lowData.add(sourceData.get(i).getLow());
				for (int p = 0; p < periodCount; p++) {
					int n = periods[p];

					// The window spans bars i−n+1 through i of the lists built so far, so the
					// current bar is included.
					high = QuoteMath.getMax(highData, i - n + 1, i);
					low = QuoteMath.getMinPositive(lowData, i - n + 1, i);

					// Forcing high above low keeps the denominator positive. With high 120, low
					// 100 and close 105, the value is 100·15/20 = 75. A close at the window high
					// gives 0.
					if (high <= low)
						high = low + 1;
					List<Float> series = seriesByPeriod.get(p);
					if (high - low == 0)
						series.add(0f);
					else
						series.add(100 * (high - sourceData.get(i).getClose())
								/ (high - low));
				}
			}
		}
	}

}
