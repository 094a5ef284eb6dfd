/*
 * Writes one fund-flow reply into the DDE screen on the UI thread: summary totals, per-row in, out
 * and net amounts with colors, the net bar views and the pie slices. selectCalc picks which
 * calculated category the packet's getCalcValue readers return, so every read must follow the
 * selectCalc for its category. isFzzqApp switches in, out and net reads from values 1, 3 and 5 to
 * values 2, 4 and 6.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import com.wellebex.protocol.packet.FundFlowPacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.ColorConst;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the target activity and one decoded flow packet, and MessageHandler posts run through
 * runOnUiThread.
 */
final class UpdateFlowDataTask implements Runnable {
	final StockDDEActivity activity;
	final FundFlowPacket flowData;

	UpdateFlowDataTask(StockDDEActivity target, FundFlowPacket fundFlow) {
		this.activity = target;
		flowData = fundFlow;
	}

	@Override
	public final void run() {
		List<PieEntry> entries;

		// 汇总
		flowData.selectCalc(1);

		// Category 1 supplies the summary totals. In and out keep their default text color, and
		// only the net is colored by sign.
		activity.setValueText(activity.summaryIn, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1());
		activity.setValueText(activity.summaryOut, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3());
		activity.setValueText(activity.summaryNet, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5());
		activity.summaryNet.setTextColor(activity.colorFor(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()));

		// netMax is the largest absolute net across the ddxTypes categories. It is floored at 1,
		// so the ratio division below never divides by zero or by a fraction.
		float netMax = 1f;
		// This first pass only measures, and no view is touched until the scale is known.
		for (int i = 0; i < activity.ddxTypes.length; i++) {
			flowData.selectCalc(activity.ddxTypes[i]);

			// The fzzq variant reads value 6 and the other reads value 5; only the magnitude
			// counts for the scale.
			float value = StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5();
			value = Math.abs(value);
			// For nets of 500, -2000, 800 and 0, netMax becomes 2000.
			if (value > netMax) {
				netMax = value;
			}
		}

		// In-slices are inserted at the front and out-slices appended. With ddxTypes in order 2,
		// 3, 4, 5, the list ends as super, large, middle and small inflows, followed by small,
		// middle, large and super outflows.
		entries = new ArrayList<>();
		for (int i = 0; i < activity.ddxTypes.length; i++) {
			// Each category is reselected because the first loop left the last one selected.
			flowData.selectCalc(activity.ddxTypes[i]);

			// A ddxTypes value outside 2 to 5 matches no case and adds no slices or row updates.
			switch (activity.ddxTypes[i]) {
				// Category 2 fills the small row.
				case 2:
					entries.add(0, new PieEntry(ColorConst.getColor(R.color.ddx_small_in_color),
									StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()));
					// Pie values are the raw in and out amounts, not divided by unitScale.
					entries.add(new PieEntry(ColorConst.getColor(R.color.ddx_small_out_color),
									StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()));

					// Amounts are formatted through setValueText, so they use the activity's
					// unitScale.
					activity.setValueText(activity.smallIn, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1());
					// An inflow is white when within 0.00001 of zero and red otherwise, whatever
					// its sign.
					activity.smallIn.setTextColor(activity.getResources().getColor(
							(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()) > -0.00001 && (StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()) < 0.00001 ? R.color.white
									: R.color.red));

					activity.setValueText(activity.smallOut, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3());
					// An outflow is white near zero and green otherwise.
					activity.smallOut.setTextColor(activity.getResources().getColor(
							(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()) > -0.00001 && (StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()) < 0.00001 ? R.color.white
									: R.color.green));

					activity.setValueText(activity.smallNet, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5());
					// The net text and its bar both take colorFor's sign color.
					activity.smallNet.setTextColor(activity.colorFor(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()));
					activity.smallNetInflow.setFlowColor(activity.colorFor(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()));
					// The bar ratio is net over netMax, so it lies between -1 and 1. With netMax
					// 2000, a net of -2000 gives -1 and a net of 500 gives 0.25.
					activity.smallNetInflow.setFlowRatio((StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()) / netMax);
					// invalidate makes the bar view redraw with its new color and ratio.
					activity.smallNetInflow.invalidate();
					break;
				// Category 3 fills the middle row by the same rules as the small row.
				case 3:
					entries.add(0, new PieEntry(ColorConst.getColor(R.color.ddx_middle_in_color),
									StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()));
					entries.add(new PieEntry(ColorConst.getColor(R.color.ddx_middle_out_color),
									StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()));

					activity.setValueText(activity.middleIn, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1());
					activity.middleIn.setTextColor(activity.getResources().getColor(
							(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()) > -0.00001 && (StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()) < 0.00001 ? R.color.white
									: R.color.red));

					activity.setValueText(activity.middleOut, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3());
					activity.middleOut.setTextColor(activity.getResources().getColor(
							(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()) > -0.00001 && (StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()) < 0.00001 ? R.color.white
									: R.color.green));

					activity.setValueText(activity.middleNet, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5());
					activity.middleNet.setTextColor(activity.colorFor(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()));
					activity.middleNetInflow.setFlowColor(activity.colorFor(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()));
					activity.middleNetInflow.setFlowRatio((StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()) / netMax);
					activity.middleNetInflow.invalidate();
					break;
				// Category 4 fills the large row the same way.
				case 4:
					entries.add(0, new PieEntry(ColorConst.getColor(R.color.ddx_large_in_color),
									StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()));
					entries.add(new PieEntry(ColorConst.getColor(R.color.ddx_large_out_color),
									StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()));

					activity.setValueText(activity.largeIn, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1());
					activity.largeIn.setTextColor(activity.getResources().getColor(
							(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()) > -0.00001 && (StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()) < 0.00001 ? R.color.white
									: R.color.red));

					activity.setValueText(activity.largeOut, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3());
					activity.largeOut.setTextColor(activity.getResources().getColor(
							(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()) > -0.00001 && (StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()) < 0.00001 ? R.color.white
									: R.color.green));

					activity.setValueText(activity.largeNet, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5());
					activity.largeNet.setTextColor(activity.colorFor(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()));
					activity.largeNetInflow.setFlowColor(activity.colorFor(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()));
					activity.largeNetInflow.setFlowRatio((StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()) / netMax);
					activity.largeNetInflow.invalidate();
					break;
				// Category 5 fills the super row the same way.
				case 5:
					entries.add(0, new PieEntry(ColorConst.getColor(R.color.ddx_super_in_color),
									StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()));
					entries.add(new PieEntry(ColorConst.getColor(R.color.ddx_super_out_color),
									StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()));

					activity.setValueText(activity.superIn, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1());
					activity.superIn.setTextColor(activity.getResources().getColor(
							(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()) > -0.00001 && (StockDDEActivity.isFzzqApp() ? flowData.getCalcValue2() : flowData.getCalcValue1()) < 0.00001 ? R.color.white
									: R.color.red));

					activity.setValueText(activity.superOut, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3());
					activity.superOut.setTextColor(activity.getResources().getColor(
							(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()) > -0.00001 && (StockDDEActivity.isFzzqApp() ? flowData.getCalcValue4() : flowData.getCalcValue3()) < 0.00001 ? R.color.white
									: R.color.green));

					activity.setValueText(activity.superNet, StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5());
					activity.superNet.setTextColor(activity.colorFor(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()));
					activity.superNetInflow.setFlowColor(activity.colorFor(StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()));
					activity.superNetInflow.setFlowRatio((StockDDEActivity.isFzzqApp() ? flowData.getCalcValue6() : flowData.getCalcValue5()) / netMax);
					activity.superNetInflow.invalidate();
					break;
			}
		}

		// With the four default categories, the chart receives eight slices at once, after every
		// row is written.
		activity.pieChart.setSlices(entries);
	}
}
