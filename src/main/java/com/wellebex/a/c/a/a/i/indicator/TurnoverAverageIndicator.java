/*
 * The short and long turnover averages are built in one pass whenever the data is set, with
 * shortSum and longSum as running window totals. Until a window fills, the average is over the
 * bars seen so far, so index 0 is the first turnover itself. The getters read the lists directly,
 * and the range helpers go through QuoteMath, whose getMax and getMin clamp the indices given.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Simple moving averages of turnover over periods[0] and periods[1], kept as running long sums.
 */
public final class TurnoverAverageIndicator {

	// 数据源
	private List<StockCompDayData> sourceData = null;
	// 默认参数
	private static int[] periods = { 5, 10 };
	// 计算结果
	private List<Float> shortMa;
	private List<Float> longMa;
	/**
	 * These are fields, not locals, so they keep the final window totals after recalculate, which
	 * resets them at the start of each run.
	 */
	private long shortSum, longSum;

	public TurnoverAverageIndicator(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final void setData(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	/**
	 * An empty or null source throws on get(0).
	 */
	private void recalculate() {
		longMa = new ArrayList<Float>();
		shortMa = new ArrayList<Float>();
		
		// Both lists start with the first bar's turnover, because an average over one bar is that
		// value.
		longMa.add((float) sourceData.get(0).getTurnover());
		shortMa.add((float) sourceData.get(0).getTurnover());
		
		shortSum =  sourceData.get(0).getTurnover();
		longSum  =  sourceData.get(0).getTurnover();
		
		for (int i = 1; i < sourceData.size(); i++) {
			if (i < periods[0]) {
				shortSum += sourceData.get(i).getTurnover();
				// Long integer division truncates before the cast, e.g. sum 17 over 2 bars gives
				// 8.0, not 8.5.
				shortMa.add((float) (shortSum / (i + 1)));
			} else {
				// Sliding the window: add the new bar and subtract the one periods[0] bars back.
				shortSum += (sourceData.get(i).getTurnover() - sourceData
						.get(i - periods[0]).getTurnover());
				shortMa.add((float) (shortSum / periods[0]));
			}
			// Example: with periods {5, 10} and turnovers 10, 20 and 30, both lists hold 10, 15
			// and 20, because both windows are still filling.
			if (i < periods[1]) {
				longSum += sourceData.get(i).getTurnover();
				longMa.add((float) (longSum / (i + 1)));
			} else {
				// From index periods[1] on, the long sum drops the bar periods[1] positions back,
				// the same way as the short window.
				longSum += (sourceData.get(i).getTurnover() - sourceData
						.get(i - periods[1]).getTurnover());
				longMa.add((float) (longSum / periods[1]));
			}
		}
	}

	public final float getLongMa(int i) {
		// Upper indices are not checked, so an index at or past size throws.
		return (longMa == null || longMa.size() == 0 || i < 0) ? 0
				: longMa.get(i);
	}

	public final float getShortMa(int i) {
		return (shortMa == null || shortMa.size() == 0 || i < 0) ? 0
				: shortMa.get(i);
	}

	/**
	 * A new array takes effect only at the next recalculate, is shared by every instance and is
	 * stored by reference; an array shorter than two is ignored.
	 */
	public static void setPeriods(int[] ma) {
		if (ma != null && ma.length >= 2) {
			if (!Arrays.equals(ma, TurnoverAverageIndicator.periods))
				TurnoverAverageIndicator.periods = ma;
		}
	}

	// 返回短期均线 指定位置指定长度的最大值
	public final float getShortMin(int askEnd, int backward) {
		// askEnd and backward are passed on as the begin and end indices, both inclusive after
		// clamping.
		return shortMa != null && shortMa.size() > 0 ? QuoteMath.getMax(shortMa,
				askEnd, backward) : 0;
	}

	// 返回短期均线 指定位置指定长度的最小值
	public final float getShortMax(int askEnd, int backward) {
		return shortMa != null && shortMa.size() > 0 ? QuoteMath.getMin(shortMa,
				askEnd, backward) : 0;
	}

	// 返回长期均线 指定位置指定长度的最大值
	public final float getLongMin(int askEnd, int backward) {
		return longMa != null && longMa.size() > 0 ? QuoteMath.getMax(longMa,
				askEnd, backward) : 0;
	}

	// 返回长期均线 指定位置指定长度的最小值
	public final float getLongMax(int askEnd, int backward) {
		return longMa != null && longMa.size() > 0 ? QuoteMath.getMin(longMa,
				askEnd, backward) : 0;
	}

	public final float getMa1(int i) {
		return getShortMa(i);
	}

	public final float getMa2(int i) {
		return getLongMa(i);
	}

	// getShortMin/getLongMin返回最大值，getShortMax/getLongMax返回最小值，见上
	public final float maxValue(int askEnd, int backward) {
		return getShortMin(askEnd, backward);
	}

	public final float maxSecondValue(int askEnd, int backward) {
		return getLongMin(askEnd, backward);
	}

	public final float minValue(int askEnd, int backward) {
		return getShortMax(askEnd, backward);
	}

	public final float minSecondValue(int askEnd, int backward) {
		return getLongMax(askEnd, backward);
	}
}
