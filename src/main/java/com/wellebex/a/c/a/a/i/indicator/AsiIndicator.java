/*
 * ASI and MASI are computed once per data change: the constructor and setSource both call
 * recalculate, which rebuilds both lists from scratch. The getters and range extremes only read
 * the lists, and give 0 for out-of-range indices or empty lists.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.List;

/**
 * ASI振动升降指标，价格按1000缩放:
 * LC=昨收，AA=|最高-LC|，BB=|最低-LC|，CC=|最高-昨日最低|，DD=|LC-昨开|；
 * R取AA、BB、CC中最大者对应的AA+BB/2+DD/4、BB+AA/2+DD/4或CC+DD/4；
 * X=收盘-LC+(收盘-开盘)/2+LC-昨开，SI=16*X/R*max(AA,BB)；
 * ASI为periods[0]日SI之和，MASI为periods[1]日ASI均值。第一根K线的SI为0。
 */
public final class AsiIndicator {
	// 数据源
	private List<StockCompDayData> sourceData = null;
	// 默认参数
	private static final int[] periods = { 26, 10 };
	private static final float SCALE = 1000f;
	// 计算结果
	private List<Float> asiValues;
	private List<Float> masiValues;

	public AsiIndicator(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final void setSource(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final float getAsi(int index) {
		return (asiValues == null || index < 0 || index >= asiValues.size()) ? 0
				: asiValues.get(index);
	}

	public final float getMasi(int index) {
		return (masiValues == null || index < 0 || index >= masiValues.size()) ? 0
				: masiValues.get(index);
	}

	public final float maxAsi(int start, int end) {
		return (asiValues == null || asiValues.size() <= 0) ? 0 : QuoteMath
				.getMax(asiValues, start, end);
	}

	public final float minAsi(int start, int end) {
		return (asiValues == null || asiValues.size() <= 0) ? 0 : QuoteMath
				.getMin(asiValues, start, end);
	}

	public final float maxMasi(int start, int end) {
		return (masiValues == null || masiValues.size() <= 0) ? 0 : QuoteMath
				.getMax(masiValues, start, end);
	}

	public final float minMasi(int start, int end) {
		return (masiValues == null || masiValues.size() <= 0) ? 0 : QuoteMath
				.getMin(masiValues, start, end);
	}

	private void recalculate() {
		asiValues = new ArrayList<Float>();
		masiValues = new ArrayList<Float>();
		if (sourceData == null)
			return;
		int length = sourceData.size();
		// si[0] stays 0 because the first bar has no previous bar, and an empty source gives empty
		// lists.
		double[] si = new double[length];
		for (int i = 1; i < length; i++) {
			StockCompDayData bar = sourceData.get(i);
			StockCompDayData prev = sourceData.get(i - 1);
			double open = bar.getOpen() / SCALE;
			double high = bar.getHigh() / SCALE;
			double low = bar.getLow() / SCALE;
			double close = bar.getClose() / SCALE;
			double lc = prev.getClose() / SCALE;
			double prevOpen = prev.getOpen() / SCALE;
			double prevLow = prev.getLow() / SCALE;
			double aa = Math.abs(high - lc);
			double bb = Math.abs(low - lc);
			double cc = Math.abs(high - prevLow);
			double dd = Math.abs(lc - prevOpen);
			double r;
			// Ties fall to the last branch. When AA equals BB and both are larger than CC, R is CC
			// + DD/4.
			if (aa > bb && aa > cc)
				r = aa + bb / 2 + dd / 4;
			else if (bb > cc && bb > aa)
				r = bb + aa / 2 + dd / 4;
			else
				r = cc + dd / 4;
			double x = close - lc + (close - open) / 2 + lc - prevOpen;
			// A zero R gives SI 0 instead of dividing by zero. This happens, for example, when the
			// bar's high, the previous low, the previous close and the previous open are all
			// equal.
			si[i] = r == 0 ? 0 : 16 * x / r * Math.max(aa, bb);
		}
		int n = periods[0];
		int m = periods[1];
		double sum = 0;
		double asiSum = 0;
		// One pass keeps two running sums: sum holds the last n SI values, and asiSum holds the
		// last m ASI values.
		for (int i = 0; i < length; i++) {
			sum += si[i];
			if (i >= n)
				sum -= si[i - n];
			asiValues.add((float) sum);
			asiSum += sum;
			if (i >= m)
				asiSum -= asiValues.get(i - m);
			// Until m values exist, the divisor is the number of values so far; at i = 2, MASI is
			// the mean of three ASI values. From i = m on, the divisor is m.
			masiValues.add((float) (asiSum / (i < m ? i + 1 : m)));
		}
	}
}
