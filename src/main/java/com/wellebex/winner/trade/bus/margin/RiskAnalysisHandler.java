/*
 * Turns the risk-analysis reply into screen content. onSuccess acts only on a ProtocolMessage with
 * status 28027, the id queryRiskAnalysis sends. An empty reply shows the no-data view and keeps
 * the current texts. Otherwise it fills the ten indicator texts and the refresh time, and gives
 * the radar five scores from toRadarScore.
 */
package com.wellebex.winner.trade.bus.margin;

import android.os.Message;
import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.widget.RadarView;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class RiskAnalysisHandler extends ResponseHandler {
	final MarginRiskAnalysisActivity activity;

	RiskAnalysisHandler(MarginRiskAnalysisActivity riskAnalysisActivity) {
		this.activity = riskAnalysisActivity;
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onSuccess(Message msg) {
		// Messages without an object, or with any other status, leave the screen unchanged.
		if (msg.obj != null) {
			ProtocolMessage pMsg = (ProtocolMessage) msg.obj;
			int functionId = pMsg.getStatus();
			switch (functionId) {
			case 28027: {
				ResponsePacket responsePacket = new ResponsePacket(
						pMsg.getPayload());
				// The break leaves the switch, so with no rows the texts stay as they are ("--"
				// after a period switch) and the radar keeps its old values.
				if (responsePacket.getRowCount() == 0) {
					activity.noDataView.setVisibility(View.VISIBLE);
					break;
				}else {
					activity.noDataView.setVisibility(View.GONE);
				}
				activity.refreshTimeView.setText(StringUtils
						.formatDate(responsePacket
								.getString("update_date")));
				// Ratios arrive as fractions and are scaled to percent, so "0.053" becomes 5.3
				// before it is formatted to one decimal with "%"; a non-numeric value makes
				// parseDouble throw.
				activity.springPriceView
						.setText(StringUtils
								.formatDecimal(Double.parseDouble(responsePacket
										.getString("av_spring_price")) * 100, 1)
								+ "%");
				activity.springPriceRankingView.setText("您的止损"
						+ StringUtils.formatPercent(responsePacket
								.getString("av_spring_price_ranking"))
						+ "的客户更严");
				activity.concRatioView.setText(StringUtils
						.formatDecimal(Double.parseDouble(responsePacket
								.getString("av_conc_ratio")) * 100, 1)
						+ "%");
				activity.concRatioRankingView.setText("您的持股比"
						+ StringUtils.formatPercent(responsePacket
								.getString("av_conc_ratio_ranking"))
						+ "的客户更分散");
				// Hold period and profit ratio are shown without scaling or "%".
				activity.holdPeriodView.setText(StringUtils
						.formatDecimal(Double.parseDouble(responsePacket
								.getString("av_hold_period")), 1));
				activity.holdPeriodRankingView.setText("您的持股"
						+ StringUtils.formatPercent(responsePacket
								.getString("av_hold_period_ranking")) + "的客户更久");
				activity.successRatioView.setText(StringUtils
						.formatDecimal(Double.parseDouble(responsePacket
								.getString("success_ratio")) * 100, 1)
						+ "%");
				activity.successRatioRankingView.setText("您战胜了"
						+ StringUtils.formatPercent(responsePacket
								.getString("success_ratio_ranking")) + "的客户");
				activity.profitRatioView.setText(StringUtils
						.formatDecimal(Double.parseDouble(responsePacket
								.getString("profit_ratio")), 1));
				activity.profitRatioRankingView.setText("您战胜了"
						+ StringUtils.formatPercent(responsePacket
								.getString("profit_ratio_ranking")) + "的客户");
				// Each ranking string goes through toRadarScore, so a ranking of 0.35 becomes a
				// score of 2 on its axis.
				double[] scores = new double[] {
						MarginRiskAnalysisActivity.toRadarScore(responsePacket
								.getString("av_hold_period_ranking")),
						MarginRiskAnalysisActivity.toRadarScore(responsePacket
								.getString("profit_ratio_ranking")),
						MarginRiskAnalysisActivity.toRadarScore(responsePacket
								.getString("success_ratio_ranking")),
						MarginRiskAnalysisActivity.toRadarScore(responsePacket
								.getString("av_conc_ratio_ranking")),
						MarginRiskAnalysisActivity.toRadarScore(responsePacket
								.getString("av_spring_price_ranking")) };
				activity.radarView.setValues(scores);
				RadarView radarView = activity.radarView;
				// The child views are removed and the view is invalidated so the chart redraws
				// with the new values.
				radarView.removeAllViews();
				radarView.invalidate();
				break;
			}
			}
		}
	}

	@Override
	public final void dispatchResponse(ProtocolMessage pMsg) {
		super.dispatchResponse(pMsg);
	}
}
