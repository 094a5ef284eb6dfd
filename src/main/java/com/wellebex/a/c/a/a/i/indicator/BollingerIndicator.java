/*
 * recalculate rebuilds the mid, upper and lower lists every time the data is set. The public
 * getters and min/max helpers go through valueAt, maxOf and minOf, which give 0 for a missing list
 * or index. The periods are static and shared by every instance, and take effect at the next
 * recalculate.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BOLL布林线: 中轨为N日收盘均价，上下轨为中轨加减K倍N日收盘价标准差（periods = {N, K}）。
 * 数值为报文中的整数价格单位，未除以缩放系数；不足N根K线时按已有的K线计算。
 */
public final class BollingerIndicator {
	// 数据源
	private List<StockCompDayData> sourceData = null;
	// 默认参数
	private static int[] periods = { 20, 2 };
	// 计算结果
	private List<Float> midValues;
	private List<Float> upperValues;
	private List<Float> lowerValues;

	public BollingerIndicator(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final void setSource(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public static void setPeriods(int[] periods) {
		if (periods != null && periods.length >= 2) {
			if (!Arrays.equals(periods, BollingerIndicator.periods))
				BollingerIndicator.periods = periods;
		}
	}

	private static float valueAt(List<Float> series, int index) {
		return (series == null || index < 0 || index >= series.size()) ? 0
				: series.get(index);
	}

	private static float maxOf(List<Float> series, int start, int end) {
		return (series == null || series.size() <= 0) ? 0 : QuoteMath.getMax(
				series, start, end);
	}

	private static float minOf(List<Float> series, int start, int end) {
		return (series == null || series.size() <= 0) ? 0 : QuoteMath.getMin(
				series, start, end);
	}

	public final float getMid(int index) {
		return valueAt(midValues, index);
	}

	public final float getUpper(int index) {
		return valueAt(upperValues, index);
	}

	public final float getLower(int index) {
		return valueAt(lowerValues, index);
	}

	public final float maxMid(int start, int end) {
		return maxOf(midValues, start, end);
	}

	public final float maxUpper(int start, int end) {
		return maxOf(upperValues, start, end);
	}

	public final float maxLower(int start, int end) {
		return maxOf(lowerValues, start, end);
	}

	public final float minMid(int start, int end) {
		return minOf(midValues, start, end);
	}

	public final float minUpper(int start, int end) {
		return minOf(upperValues, start, end);
	}

	public final float minLower(int start, int end) {
		return minOf(lowerValues, start, end);
	}

	private void recalculate() {
		midValues = new ArrayList<Float>();
		upperValues = new ArrayList<Float>();
		lowerValues = new ArrayList<Float>();
		if (sourceData == null)
			return;
		// A period of zero or less is replaced by 1, so every band then equals the close, with
		// zero deviation.
		int n = periods[0] > 0 ? periods[0] : 1;
		// K comes from an int array, so only whole-number multiples of the deviation are possible.
		float k = periods[1];
		int length = sourceData.size();
		for (int i = 0; i < length; i++) {
			// Before N bars exist, the window starts at 0. Example: at i = 2 with N = 20, the mean
			// and deviation use three closes.
			int first = i - n + 1 < 0 ? 0 : i - n + 1;
			int count = i - first + 1;
			double sum = 0;
			// Each position sums its whole window again, so the work grows with N times the number
			// of bars.
			for (int j = first; j <= i; j++)
				sum += sourceData.get(j).getClose();
			double mid = sum / count;
			double squares = 0;
			for (int j = first; j <= i; j++) {
				double d = sourceData.get(j).getClose() - mid;
				squares += d * d;
			}
			// This is the population deviation, dividing by count, not count - 1. Example: closes
			// 10 and 12 give mean 11 and deviation 1, so with K = 2 the bands are 13 and 9.
			double deviation = Math.sqrt(squares / count);
			midValues.add((float) mid);
			upperValues.add((float) (mid + k * deviation));
			lowerValues.add((float) (mid - k * deviation));
		}
	}
}
