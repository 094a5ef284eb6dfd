/*
 * Counts, over the last n close-to-close comparisons, how many closes rose, gives that count as a
 * percentage, and smooths it with an m-bar trailing mean; n and m come from the static
 * windowSizes. recalculate walks the bars in order and updates the instance field dayBalance
 * through updateDayBalance, so each bar must be visited once, in increasing order. The getters
 * read the two result lists; out-of-range indexes give 0.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UpDownRatioIndicator {
	// 数据源
	private List<StockCompDayData> sourceData = null;
	// 默认参数
	private static int[] windowSizes = {12, 6};
	
	// 计算结果
	private List<Float> smoothedRatio;
	private List<Float> smoothedSignal;
	/**
	 * Running count of rising closes inside the current window. It is reset at the start of each
	 * recalculate.
	 */
	float dayBalance=0f;
	
	public UpDownRatioIndicator(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final void setData(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	/**
	 * n is taken from index 0 and m from index 1. The array is stored by reference and used on the
	 * next setData.
	 */
	public static void setWindowSizes(int[] sizes) {
		if (sizes != null && sizes.length >= 2) {
			if (!Arrays.equals(sizes, windowSizes)) {
				windowSizes = sizes;
			}
		}
	}

	public final float getRatio(int index) {
		return (smoothedRatio == null || index < 0 || index >= smoothedRatio
				.size()) ? 0 : smoothedRatio.get(index);
	}

	public final float getSignal(int index) {
		return (smoothedSignal == null || index < 0 || index >= smoothedSignal
				.size()) ? 0 : smoothedSignal.get(index);
	}

	public final float getMinRatio(int askEnd, int backward) {
		float min =0f;
		
		if(smoothedRatio==null||smoothedRatio.size()<=0) return min;
		
		min = QuoteMath.getMin(smoothedRatio, askEnd, backward);
		float signal = QuoteMath.getMin(smoothedSignal, askEnd, backward);
		// The signal's minimum lowers the result only when it is positive.
		if(signal>0 && signal<min) min = signal;
		return min;
	}

	public final float getMaxRatio(int askEnd, int backward) {
		float max = 0;
		if(smoothedRatio==null || smoothedRatio.size()==0) return max;
		max = QuoteMath.getMax(smoothedRatio, askEnd, backward);
		float signal = QuoteMath.getMax(smoothedSignal, askEnd, backward);
		if(signal>max) max = signal;
		return max;
	}

	private void recalculate() {
		dayBalance=0f;
		if (smoothedRatio == null)
			smoothedRatio = new ArrayList<Float>();
		smoothedRatio.clear();
		if (smoothedSignal == null)
			smoothedSignal = new ArrayList<Float>();
		smoothedSignal.clear();
		if (sourceData != null) {
			int n = windowSizes[0];
			int m = windowSizes[1];
			int length = sourceData.size();
			int[] close = new int[length];
			// Bar 0 gets 0 for both series. The source needs at least one bar, since get(0) throws
			// on an empty list.
			smoothedRatio.add(0f);
			smoothedSignal.add(0f);
			close[0] = sourceData.get(0).getClose();
			for (int i = 1; i < length; i++) {
				close[i] = sourceData.get(i).getClose();
				// Until i reaches n+1, the count is divided by i+1. With n = 12 and i = 5 with 3
				// rises, that gives 100·3/6 = 50. After that it divides by n.
				float ratio = i < n + 1 ? (100f * updateDayBalance(close, i, n) / (i+1))
						:(100f*updateDayBalance(close, i, n)/n);
				smoothedRatio.add(ratio);
				float signal = averageWindow(smoothedRatio, i, m);
				smoothedSignal.add(signal);				
			}
		}
	}
	
	/**
	 * From i = n+1 on, the comparison at i−n drops out, leaving the comparisons i−n+1..i. With n =
	 * 12 and i = 13, the rise at 1 versus 0 is removed, leaving 12 comparisons.
	 */
	private float updateDayBalance(int close[],int i,int n){
		if (close[i] > close[i - 1])
			dayBalance++;
		if (i >= n + 1){
			if(close[i - n] > close[i - n - 1]){
				dayBalance --;
			}
		}
		return dayBalance;
	}

	/**
	 * windowSize is clamped to the list size, so early bars average what exists. With m = 6 and
	 * three values (i = 2), the result is their sum / 3.
	 */
	private static float averageWindow(List<Float> ratio, int i, int windowSize) {
		float field = 0;

		if (ratio != null && ratio.size() != 0) {
			if (i >= ratio.size())
				i = ratio.size() - 1;
			if(windowSize > ratio.size()) windowSize = ratio.size();
			float sum = 0;
			for (int j = i; j >= 0; j--) {
				if (i - j < windowSize)
					sum += ratio.get(j);
				else
					break;
			}
			field = sum / windowSize;
		}

		return field;
	}

	public final float getPsy(int index) {
		return getRatio(index);
	}

	public final float getPsyMa(int index) {
		return getSignal(index);
	}

	public final float maxValue(int askEnd, int backward) {
		return getMaxRatio(askEnd, backward);
	}

	// 均线的最大值
	public final float maxMaValue(int askEnd, int backward) {
		if(smoothedSignal==null || smoothedSignal.size()==0) return 0;
		return QuoteMath.getMax(smoothedSignal, askEnd, backward);
	}
}
