/*
 * Turns each close, divided by 1000, into a triple exponential average, then records its per-bar
 * percent change and a trailing mean of those changes. The constructor and setData both rebuild
 * both lists through recalculate. The static periods array gives the smoothing length at index 0
 * and the mean window at index 1.
 */
package com.wellebex.a.c.a.a.i.indicator;

import com.wellebex.a.b.stockcomp.StockCompDayData;
import java.util.ArrayList;
import java.util.List;

public final class EmaRocIndicator {
	public static int[] periods = { 12, 20 };
	private List<StockCompDayData> sourceData;
	private List<Float> rocValues;
	private List<Float> averages;

	public EmaRocIndicator(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	public final void setData(List<StockCompDayData> data) {
		sourceData = data;
		recalculate();
	}

	private void recalculate() {
		if (rocValues == null)
			rocValues = new ArrayList<Float>();
		if (averages == null)
			averages = new ArrayList<Float>();
		rocValues.clear();
		averages.clear();
		// A null source throws here, outside the try. The lists are cleared before each run, so
		// a second setData replaces the old results.
		int length = sourceData.size();
		float[] ema = new float[3];
		float sum = 0;
		float emaOld = 0;
		try {
			for (int i = 0; i < length; i++) {
				if (i != 0) {
					for (int j = 0; j < 3; j++) {
						float p = j == 0 ? (float) sourceData.get(i).getClose() / 1000
								: ema[j - 1];
						// Each stage weights its input by 2/(n+1). With n = 12, the old value
						// keeps 11/13 and the input adds 2/13. Stage 0 reads the scaled close, and
						// stages 1 and 2 read the stage before.
						ema[j] = ema[j] * (periods[0] - 1) / (periods[0] + 1) + p * 2
								/ (periods[0] + 1);
					}
					rocValues.add((ema[2] - emaOld) / emaOld * 100);
					emaOld = ema[2];

					sum += rocValues.get(i);
					// Until periods[1] changes exist, the mean divides by i+1, which counts bar
					// 0's zero. After that the oldest change leaves the sum: at i = 20 that is
					// index 0.
					if (i < periods[1])
						averages.add(sum / (i + 1));
					else {
						sum -= rocValues.get(i - periods[1]);
						averages.add(sum / periods[1]);
					}
				} else {
					rocValues.add((float) 0);
					averages.add((float) 0);

					ema[0] = ema[1] = ema[2] = emaOld = (float) sourceData.get(i)
							.getClose() / 1000;
					sum = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

}
