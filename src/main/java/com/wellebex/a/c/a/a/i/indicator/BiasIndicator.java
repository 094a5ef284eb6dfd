/*
 * One BIAS series is computed per configured period whenever the data changes, and kept in
 * seriesByPeriod in the same order as periods. getValue and the range extremes find a series by
 * its period value. The periods are shared by all instances and take effect only at the next
 * recalculate.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BIAS乖离率: 100*(收盘价-N日收盘均价)/N日收盘均价，每个周期一条，顺序与periods相同；
 * 不足N根K线的位置为0。
 */
public final class BiasIndicator {
	// 数据源
	private List<StockCompDayData> sourceData = null;
	// 默认参数
	private static int[] periods = { 6, 12, 24 };
	// 计算结果
	private List<List<Float>> seriesByPeriod;

	public BiasIndicator(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final void setSource(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	/**
	 * The given array is stored by reference, not copied, and an array with fewer than three
	 * entries is ignored.
	 */
	public static void setPeriods(int[] periods) {
		if (periods != null && periods.length >= 3) {
			if (!Arrays.equals(periods, BiasIndicator.periods))
				BiasIndicator.periods = periods;
		}
	}

	private List<Float> getSeries(int period) {
		if (seriesByPeriod != null) {
			for (int i = 0; i < periods.length && i < seriesByPeriod.size(); i++) {
				// A period that is not in periods gives null, which the getters turn into 0.
				if (period == periods[i])
					return seriesByPeriod.get(i);
			}
		}
		return null;
	}

	public final float getValue(int period, int index) {
		List<Float> series = getSeries(period);
		return (series == null || index < 0 || index >= series.size()) ? 0
				: series.get(index);
	}

	public final float maxValue(int period, int start, int end) {
		List<Float> series = getSeries(period);
		return (series == null || series.size() <= 0) ? 0 : QuoteMath.getMax(
				series, start, end);
	}

	public final float minValue(int period, int start, int end) {
		List<Float> series = getSeries(period);
		return (series == null || series.size() <= 0) ? 0 : QuoteMath.getMin(
				series, start, end);
	}

	private void recalculate() {
		if (seriesByPeriod == null)
			seriesByPeriod = new ArrayList<List<Float>>();
		else
			seriesByPeriod.clear();
		if (sourceData == null)
			return;
		int length = sourceData.size();
		for (int p = 0; p < periods.length; p++) {
			int n = periods[p];
			List<Float> series = new ArrayList<Float>(length);
			long sum = 0;
			for (int i = 0; i < length; i++) {
				int close = sourceData.get(i).getClose();
				sum += close;
				if (i >= n)
					sum -= sourceData.get(i - n).getClose();
				// The sum is updated before this check, so the window is already full when the
				// first value is produced at i = n - 1.
				if (n <= 0 || i < n - 1) {
					series.add(0f);
					continue;
				}
				// Example: n = 6 with closes summing to 60000 gives an average of 10000, and a
				// close of 10500 then gives 5.0.
				float average = sum / (float) n;
				series.add(average == 0 ? 0f : 100 * (close - average) / average);
			}
			seriesByPeriod.add(series);
		}
	}
}
