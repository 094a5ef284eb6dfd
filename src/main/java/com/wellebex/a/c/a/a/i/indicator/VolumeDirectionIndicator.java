/*
 * Computes a volume-direction ratio over a trailing window of periods[0] bars. Turnover on bars
 * whose close rose, fell or stayed the same is summed into ups, downs and flat, and the value is
 * (flat/2 + ups)/(flat/2 + downs)·100. recalculate keeps the three sums rolling: each bar adds its
 * turnover once and subtracts it once it leaves the window.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VolumeDirectionIndicator {
	// 数据源
	private List<StockCompDayData> sourceData = null;
	// 默认参数
	public static int[] periods = { 24 };
	// 计算结果
	private List<Float> ratioValues;

	// 计算数据
	private final int window = 24;
	private int currentPeriod = 24;

	public VolumeDirectionIndicator(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final void setData(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	/**
	 * Stores the caller's array. Only index 0 is read, copied into currentPeriod at the next
	 * recalculate.
	 */
	public static void setPeriods(int[] ma) {
		if (ma != null && ma.length > 0) {
			if (!Arrays.equals(ma, VolumeDirectionIndicator.periods))
				VolumeDirectionIndicator.periods = ma;
		}
	}

	public final float getValue(int i) {
		return (ratioValues == null || i < 0 || i >= ratioValues.size()) ? 0
				: ratioValues.get(i);
	}

	// 返回指定位置指定长度的最大值
	public final float getMinOver(int askEnd, int backward) {
		return ratioValues != null && ratioValues.size() > 0 ? QuoteMath
				.getMax(ratioValues, askEnd, backward) : 0;
	}

	// 返回指定位置指定长度的最小值
	public final float getMaxOver(int askEnd, int backward) {
		return ratioValues != null && ratioValues.size() > 0 ? QuoteMath
				.getMin(ratioValues, askEnd, backward) : 0;
	}

	private void recalculate() {
		// A null source leaves earlier results in place. An empty list throws at get(0).
		if (sourceData != null) {
			int length = sourceData.size();

			if (ratioValues == null)
				ratioValues = new ArrayList<Float>(length);
			ratioValues.clear();

			ratioValues.add(0, 0f);

			// Bar 0 has no previous close, so its turnover starts in flat.
			double ups = 0, downs = 0, flat = sourceData.get(0).getTurnover();
			currentPeriod = periods[0];
			for (int i = 1; i < length; i++) {
				if (sourceData.get(i).getClose() > sourceData.get(i - 1)
						.getClose()) {
					ups += sourceData.get(i).getTurnover();
				} else if (sourceData.get(i).getClose() < sourceData.get(
						i - 1).getClose()) {
					downs += sourceData.get(i).getTurnover();
				} else {
					flat += sourceData.get(i).getTurnover();
				}

				// At i == period bar 0, which started in flat, falls out of the window.
				if (i == currentPeriod) {
					flat -= sourceData.get(i - currentPeriod).getTurnover();

				} else if (i > currentPeriod) {
					if (sourceData.get(i - currentPeriod).getClose() > sourceData
							.get(i - currentPeriod - 1).getClose()) {
						ups -= sourceData.get(i - currentPeriod)
								.getTurnover();
					} else if (sourceData.get(i - currentPeriod).getClose() < sourceData
							.get(i - currentPeriod - 1).getClose()) {
						downs -= sourceData.get(i - currentPeriod)
								.getTurnover();
					} else {
						flat -= sourceData.get(i - currentPeriod)
								.getTurnover();
					}
				}

				// With ups 300, downs 100 and flat 200, the ratio is (100+300)/(100+100)·100 =
				// 200. A near-zero denominator gives 100.
				if (QuoteMath.isNearZero((float) (flat / 2 + downs)))
					ratioValues.add(i, 100.0f);
				else
					ratioValues.add(i, (float) ((flat / 2 + ups)
							/ (flat / 2 + downs) * 100));
			}
		}
	}

	// getMinOver返回最大值，getMaxOver返回最小值，见上
	public final float maxValue(int askEnd, int backward) {
		return getMinOver(askEnd, backward);
	}

	public final float minValue(int askEnd, int backward) {
		return getMaxOver(askEnd, backward);
	}
}
