/*
 * The CCI list is recomputed whenever the data is set, storing typical prices in an array as it
 * goes. getValue and the range extremes only read the list and give 0 outside it. Only periods[0]
 * is used, and it is shared by all instances.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * CCI顺势指标: TP=(最高+最低+收盘)/3，CCI=(TP-N日TP均值)/(0.015*N日TP平均绝对偏差)；
 * 不足N根K线或偏差为0的位置为0。
 */
public final class CciIndicator {
	// 数据源
	private List<StockCompDayData> sourceData = null;
	// 默认参数
	private static int[] periods = { 14 };
	// 计算结果
	private List<Float> cciValues;

	public CciIndicator(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final void setSource(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public static void setPeriods(int[] periods) {
		if (periods != null && periods.length >= 1) {
			if (!Arrays.equals(periods, CciIndicator.periods))
				CciIndicator.periods = periods;
		}
	}

	public final float getValue(int index) {
		return (cciValues == null || index < 0 || index >= cciValues.size()) ? 0
				: cciValues.get(index);
	}

	public final float maxValue(int start, int end) {
		return (cciValues == null || cciValues.size() <= 0) ? 0 : QuoteMath
				.getMax(cciValues, start, end);
	}

	public final float minValue(int start, int end) {
		return (cciValues == null || cciValues.size() <= 0) ? 0 : QuoteMath
				.getMin(cciValues, start, end);
	}

	private void recalculate() {
		cciValues = new ArrayList<Float>();
		if (sourceData == null)
			return;
		int n = periods[0];
		int length = sourceData.size();
		double[] typical = new double[length];
		for (int i = 0; i < length; i++) {
			StockCompDayData bar = sourceData.get(i);
			// The typical price is stored before the early continue, so later windows can read
			// every earlier value.
			typical[i] = ((double) bar.getHigh() + bar.getLow() + bar.getClose()) / 3;
			if (n <= 0 || i < n - 1) {
				cciValues.add(0f);
				continue;
			}
			double sum = 0;
			// The average and the mean absolute deviation are recomputed over the full window at
			// every bar.
			for (int j = i - n + 1; j <= i; j++)
				sum += typical[j];
			double average = sum / n;
			double deviation = 0;
			for (int j = i - n + 1; j <= i; j++)
				deviation += Math.abs(typical[j] - average);
			deviation /= n;
			// Example: n = 3 with typical prices 9, 10 and 11 gives average 10 and deviation 2/3,
			// so the CCI for 11 is 1 / (0.015 * 2/3) = 100.
			cciValues.add(deviation == 0 ? 0f
					: (float) ((typical[i] - average) / (0.015 * deviation)));
		}
	}
}
