/*
 * Computes, for each period in the shared static periods array, a strength series of
 * 100·up/(up+down) over the bar-to-bar close changes, with both powers smoothed over that period.
 * recalculate builds one up, one down and one result list per period, filled bar by bar in step.
 * Lookups find a series by the position of its period value in periods, so they line up with the
 * array as it stood at the last recalculate. The range helpers pass a series to QuoteMath.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MultiPeriodStrengthIndicator {
	// 数据源
	private List<StockCompDayData> sourceData = null;
	// 默认参数
	private static int[] periods = { 6, 12, 24 };
	// 计算结果
	private List<List<Float>> seriesByPeriod;

	public MultiPeriodStrengthIndicator(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final void setData(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}
	
	/**
	 * Stores the caller's array reference and changes no stored results; new periods apply from
	 * the next setData. Arrays shorter than 3 are ignored.
	 */
	public static void setPeriods(int[] periods) {
		if (periods != null && periods.length >= 3 ) {
			if (!Arrays.equals(periods, MultiPeriodStrengthIndicator.periods))
				MultiPeriodStrengthIndicator.periods = periods;
		}
	}
	
	/**
	 * When a period value appears twice in periods, the first match wins; an unknown period gives
	 * null.
	 */
	private List<Float> getSeries(int period){
		if(seriesByPeriod!=null){
			for(int i=0;i<periods.length;i++){
				if(period==periods[i])
					return seriesByPeriod.get(i);}
		return null;
		}else return null;

	}

	public final float getValueAt(int period, int index) {
		List<Float> series = getSeries(period);
		return (series == null || index < 0 || index >= series
				.size()) ? 0 : series.get(index);
	}

	public final float getMinOver(int period, int askEnd, int backward) {
		// With no computed series (null source or none yet), this returns 100 and getMaxOver
		// returns 0.
		if(seriesByPeriod==null || seriesByPeriod.size()<=0) return 100;
		else
			return QuoteMath.getMax(getSeries(period), askEnd, backward);
	}

	public final float getMaxOver(int period, int askEnd, int backward) {
		if(seriesByPeriod==null || seriesByPeriod.size()<=0) return 0;
		else
			return QuoteMath.getMin(getSeries(period), askEnd, backward);
	}


	private void recalculate() {
		if (seriesByPeriod == null)
			seriesByPeriod = new ArrayList<List<Float>>();
		else
			seriesByPeriod.clear();
		int periodCount;
		if (sourceData != null) {
			periodCount = periods.length;
			seriesByPeriod = new ArrayList<List<Float>>();
			List<List<Float>> upPowerByPeriod = new ArrayList<List<Float>>(), 
			downPowerByPeriod = new ArrayList<List<Float>>();
			for (int p = 0; p < periodCount; p++) {
				seriesByPeriod.add(new ArrayList<Float>());
				upPowerByPeriod.add(new ArrayList<Float>());
				downPowerByPeriod.add(new ArrayList<Float>());
			}
			
			int length = sourceData.size();
			// 中间变量
			int[] close = new int[length];

			// 计算支撑强度动态数据值
			for (int i = 0; i < length; i++) {

				// Bar 0 has no previous close, so its change is taken as close minus open.
				if (i == 0)
					close[i] = sourceData.get(i).getClose() - sourceData.get(i).getOpen();
				else
					close[i] = sourceData.get(i).getClose() - sourceData.get(i - 1).getClose();
												// 开盘涨跌量要特殊处理
				for (int p = 0; p < periodCount; p++) {
					int period = periods[p];
					List<Float> up = upPowerByPeriod.get(p),
							down = downPowerByPeriod.get(p),
							power = seriesByPeriod.get(p);

					// Each power is computed before the current bar is appended, so at the call
					// the list holds exactly i entries. The later reads of index i then get the
					// values added just above.
					float upPowerValue = calcUpPower(close, i, period, up),
					downPowerValue = calcDownPower(close, i, period, down);
					up.add(upPowerValue);
					down.add(downPowerValue);
					float powerValue;
					// Only the sum test can fire here, because i is in range and both lists were
					// just filled. Before a full window (i+1 < period) both powers are 0, so those
					// bars read 50. With up 3 and down 1 the value is 75.
					if (up == null || down == null || i < 0
							|| i >= up.size()
							|| (up.get(i) + down.get(i)) <= 0)
						powerValue = 50; // 分母为0时，支撑强度为50
					else
						powerValue = 100 * up.get(i)
								/ (up.get(i) + down.get(i));
					power.add(powerValue);
				}
			}
		}
	}

	/**
	 * Returns the average gain over windowSize bars ending at bar i. It is 0 until the window
	 * fills and 50 for a null list or an out-of-range i.
	 */
	private static float calcUpPower(int[] close, int i, int windowSize,
			List<Float> upPower) {
		if (upPower != null) {
			float value = 50f;
			if (i >= 0 && i < close.length) {
				if (i + 1 >= windowSize) {

					int startIndex = i + 1 - windowSize;
					float sum = 0;

					// i表示当前数据下标
					if (upPower.size() <= windowSize) { // 初始化阶段计算
						for (int j = startIndex; j <= i && j < close.length; j++) {
							if (close[j] > 0)
								sum += close[j];
						}
					} else {
						if (i - 1 >= upPower.size()) {
							// ++失败情况下退出
							return value;
						} else {
							// 截窗口有效数据相加
							if (close[i] > 0)
								sum = upPower.get(i - 1)
										* (windowSize - 1)
										+ close[i];
							else
								sum = upPower.get(i - 1)
										* (windowSize - 1);
						}
					}

					value = sum / windowSize;
				} else {
					value = 0;
				}
			} else {
				value = 50;
			}
			return value;
		} else
			return 50;
	}

	/**
	 * Mirrors calcUpPower for losses, adding the size of each negative change. In the running step
	 * a positive change adds nothing and any other change adds −close[i].
	 */
	private static float calcDownPower(int[] close, int i, int windowSize,
			List<Float> downPower) {
		if (downPower != null) {
			float value = 50f;
			if (i >= 0 && i < close.length) {
				if (i + 1 >= windowSize) {

					int startIndex = i + 1 - windowSize;
					float sum = 0;

					// i表示当前数据下标
					if (downPower.size() <= windowSize) { // 初始化阶段计算
						for (int j = startIndex; j <= i && j < close.length; j++) {
							if (close[j] < 0)
								sum += -close[j];
						}
					} else {
						if (i - 1 >= downPower.size()) {
							// ++失败情况下退出
							return value;
						} else {
							// 截窗口有效数据相加
							if (close[i] > 0)
								sum = downPower.get(i - 1)
										* (windowSize - 1);
							else
								sum = downPower.get(i - 1)
										* (windowSize - 1)
										- close[i];
						}
					}

					value = sum / windowSize;
				} else {
					value = 0;
				}
			} else {
				value = 50;
			}
			return value;
		} else
			return 50;
	}

	/**
	 * Alias of getValueAt, returning 0 for an unknown period or an index out of range.
	 */
	public final float getValue(int period, int index) {
		return getValueAt(period, index);
	}

	// getMinOver返回最大值，见上
	public final float maxValue(int period, int askEnd, int backward) {
		return getMinOver(period, askEnd, backward);
	}

	public final float minValue(int period, int askEnd, int backward) {
		return getMaxOver(period, askEnd, backward);
	}
}
