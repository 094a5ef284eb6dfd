/*
 * Shows a margin client's risk profile as five indicator values with rankings and a radar chart.
 * On create it reads the '#'-separated indicator config, sends a risk-analysis request with query
 * type "1" and wires the views, and RiskAnalysisHandler then fills them from the reply. Both
 * period radio buttons share one PeriodCheckedListener, which blanks the texts and queries again.
 * Tapping a radar label opens a dialog with that indicator's description from the same config.
 */
package com.wellebex.winner.trade.bus.margin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.widget.RadarView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class MarginRiskAnalysisActivity extends
		AbstractTradeActivity {

	/**
	 * Writes the reply into the package-visible view fields below, so those fields must be
	 * assigned before a reply is handled.
	 */
	Handler handler = new RiskAnalysisHandler(this);

	RadarView radarView;
	TextView noDataView;
	TextView springPriceView;
	TextView springPriceRankingView;
	TextView concRatioView;
	TextView concRatioRankingView;
	TextView holdPeriodView;
	TextView holdPeriodRankingView;
	TextView successRatioView;
	TextView successRatioRankingView;
	TextView profitRatioView;
	TextView profitRatioRankingView;
	TextView refreshTimeView;

	private RadioButton recentYearButton;

	private TextView disclaimerView;

	private RadioButton nowButton;

	/**
	 * One instance serves both the recent-year and now buttons and tells them apart by view id.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new PeriodCheckedListener(this);

	@Override
	public void onWellebexCreate(Bundle icicle) {
		super.onWellebexCreate(icicle);
		this.setContentView(R.layout.margin_risk_analysis_layout);
		// '#'-separated: descriptions of the five indicators, then the disclaimer at index 5
		String indicatorConfig = AppContext.getInstance().getConfig().getValue("margin_risk_analysis_indicator");
		queryRiskAnalysis("1");
		String[] indicatorNames = new String[] { "止损", "集中度", "持股天数", "胜率",
		"盈亏比" };
		
		radarView = (RadarView) findViewById(R.id.radar_view);
		noDataView = (TextView) findViewById(R.id.no_data);
		springPriceView = (TextView) findViewById(R.id.av_spring_price);
		springPriceRankingView = (TextView) findViewById(R.id.av_spring_price_ranking);
		concRatioView = (TextView) findViewById(R.id.av_conc_ratio);
		concRatioRankingView = (TextView) findViewById(R.id.av_conc_ratio_ranking);
		holdPeriodView = (TextView) findViewById(R.id.av_hold_period);
		holdPeriodRankingView = (TextView) findViewById(R.id.av_hold_period_ranking);
		successRatioView = (TextView) findViewById(R.id.success_ratio);
		successRatioRankingView = (TextView) findViewById(R.id.success_ratio_ranking);
		profitRatioView = (TextView) findViewById(R.id.profit_ratio);
		profitRatioRankingView = (TextView) findViewById(R.id.profit_ratio_ranking);
		recentYearButton = (RadioButton) findViewById(R.id.recent_year);
		recentYearButton.setOnCheckedChangeListener(checkedListener);
		disclaimerView = (TextView) findViewById(R.id.disclaimer);
		refreshTimeView = (TextView) findViewById(R.id.refresh_time);
		// Part 5 is the disclaimer, so the config needs at least six '#'-separated parts for this
		// line to succeed.
		disclaimerView.setText(indicatorConfig.split("#")[5]);		
		nowButton = (RadioButton) findViewById(R.id.now);
		nowButton.setOnCheckedChangeListener(checkedListener);
		radarView.setLabels(indicatorNames);
		radarView.resetMaxValue();
		radarView.setLabelClickListener(new RiskIndicatorClickListener(this,indicatorConfig));
	}
	
	/**
	 * Shows the text in the default alert layout through StringUtils.showCustomDialog, then binds
	 * that layout's single OK button to a DismissDialogListener so the button closes the dialog.
	 */
	public final void showMessageDialog(String indicatorDescription) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		StringUtils.showCustomDialog(this, dialog,
				R.layout.alert_dialog_default, indicatorDescription, null,
				true).findViewById(R.id.btn_only_ok)
				.setOnClickListener(new DismissDialogListener(this,dialog));
	}

	/**
	 * Query type "1" is recent year and "2" is now, as PeriodCheckedListener sends them; the
	 * handler's onSuccess matches the reply by the same 28027 id.
	 */
	public final void queryRiskAnalysis(String queryType) {
		ResponsePacket packet = new ResponsePacket(112, 28027);
		packet.setString("query_type", queryType);
		TradeRequests2.sendRequest(packet,
				this.handler);
	}

	@Override
	public CharSequence getCustomeTitle() {
		// Uses the same id string as getActivityId as the key for the cached title.
		return AppContext.getInstance().getQuoteCache().getTitle("1-21-9-7");
	}

	@Override
	public String getActivityId() {
		return "1-21-9-7";
	}

	/**
	 * Runs before each period switch, so old values read "--" until the new reply arrives; if that
	 * reply has no rows, the handler leaves them as "--".
	 */
	public final void resetIndicatorTexts() {
		springPriceView.setText("--");
		springPriceRankingView.setText("--");
		concRatioView.setText("--");
		concRatioRankingView.setText("--");
		holdPeriodView.setText("--");
		holdPeriodRankingView.setText("--");
		successRatioView.setText("--");
		successRatioRankingView.setText("--");
		profitRatioView.setText("--");
		profitRatioRankingView.setText("--");
	}

	// Maps a ranking ratio in [0, 1] to a radar score from 1 to 5; other values pass through.
	public static double toRadarScore(String ranking) {
		// Example: "0.45" falls in [0.4, 0.6) and gives 3, and "1" gives 5. "1.5" or "-0.1" match
		// no branch and come back unchanged. A non-numeric string makes parseDouble throw
		// NumberFormatException.
		double rankingNum = Double.parseDouble(ranking);
		double radarNum = rankingNum;
		if (0 <= rankingNum && rankingNum < 0.2) {
			radarNum = 1;
		} else if (0.2 <= rankingNum && rankingNum < 0.4) {
			radarNum = 2;
		} else if (0.4 <= rankingNum && rankingNum < 0.6) {
			radarNum = 3;
		} else if (0.6 <= rankingNum && rankingNum < 0.8) {
			radarNum = 4;
		} else if (0.8 <= rankingNum && rankingNum <= 1) {
			radarNum = 5;
		}
		return radarNum;
	}

}
