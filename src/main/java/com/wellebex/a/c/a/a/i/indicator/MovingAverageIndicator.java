/*
 * Whenever the source is set, one running-sum moving average is computed for each fixed period,
 * and the series are stored in the same order as periods.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import java.util.ArrayList;
import java.util.List;

/**
 * 收盘价简单移动平均，每个周期一条，顺序与periods相同；数值为报文中的整数价格单位，
 * 不足N根K线的位置为0。
 */
public final class MovingAverageIndicator {
	// 数据源
	private List<StockCompDayData> sourceData = null;
	// 默认参数
	private static final int[] periods = { 5, 10, 20, 60 };
	// 计算结果
	private List<List<Float>> seriesByPeriod;

	public MovingAverageIndicator(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final void setSource(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	private void recalculate() {
		seriesByPeriod = new ArrayList<List<Float>>();
		if (sourceData == null)
			return;
		int length = sourceData.size();
		for (int p = 0; p < periods.length; p++) {
			int n = periods[p];
			List<Float> series = new ArrayList<Float>(length);
			// A long sum keeps large closes added over 60 bars from overflowing an int.
			long sum = 0;
			for (int i = 0; i < length; i++) {
				sum += sourceData.get(i).getClose();
				if (i >= n)
					sum -= sourceData.get(i - n).getClose();
				// Example: with n = 5, indices 0 to 3 hold 0, and index 4 is the mean of closes 0
				// to 4.
				series.add(i < n - 1 ? 0f : sum / (float) n);
			}
			seriesByPeriod.add(series);
		}
	}
}
