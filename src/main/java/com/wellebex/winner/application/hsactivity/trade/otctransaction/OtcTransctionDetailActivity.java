/*
 * Shows the detail of one OTC product, identified by the prod_code extra: a quote view, a
 * risk-level bar, a subscription-period bar, a product-term bar and a subscribe button. Each
 * onResume sends a query for that code through TransctionDetailHandler. showProductDetail then
 * fills the views from the response. dayDiff turns pairs of yyyyMMdd dates into day counts, which
 * set each bar's maximum and progress. The 'T' flags at positions 4 and 2 of prodType choose both
 * the button label and where onClick routes.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.items.OtcTracsctionQuoteView;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.MyTextRoundCornerProgress;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OtcTransctionDetailActivity extends AbstractTradeActivity implements View.OnClickListener {

	TextView riskLevelView, ipoDateView, ipoStartView, ipoEndView, prodStartView, prodEndView;
	TextView subscribeButton;
	// 筹集进度
	LinearLayout productCircleLayout;
	// 交易详情
	LinearLayout tradeDetailLayout;
	// 进度条
	MyTextRoundCornerProgress riskProgress, ipoProgress, prodProgress;
	// 行情显示
	OtcTracsctionQuoteView quoteView;
	/**
	 * Taken from the intent once. It is used for the query and passed on as the "prod_code" extra
	 * when routing from onClick.
	 */
	private String prodCode;
	/**
	 * Read by character position: positions 4 and 2 carry 'T' flags.
	 */
	String prodType;

	/**
	 * The handler fills prodType and calls showProductDetail; onClick reads prodType, so a tap
	 * before the response arrives does nothing.
	 */
	private ResponseHandler queryCallback = new TransctionDetailHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.otc_trans_detail_activity);
		prodCode = getIntent().getStringExtra("prod_code");

		quoteView = (OtcTracsctionQuoteView) findViewById(R.id.quote_view);

		tradeDetailLayout = (LinearLayout) findViewById(R.id.trade_detail_view);

		riskLevelView = (TextView) findViewById(R.id.otc_trans_item_tv);
		riskProgress = (MyTextRoundCornerProgress) findViewById(R.id.otc_trans_item_tp);
		ipoDateView = (TextView) findViewById(R.id.otc_trans_item_tv1);
		ipoProgress = (MyTextRoundCornerProgress) findViewById(R.id.otc_trans_item_tp1);
		ipoStartView = (TextView) findViewById(R.id.otc_trans_item_left1);
		ipoEndView = (TextView) findViewById(R.id.otc_trans_item_right1);

		productCircleLayout = (LinearLayout) findViewById(R.id.product_circle);
		prodProgress = (MyTextRoundCornerProgress) findViewById(R.id.otc_trans_item_tp2);
		prodStartView = (TextView) findViewById(R.id.otc_trans_item_left2);
		prodEndView = (TextView) findViewById(R.id.otc_trans_item_right2);
		subscribeButton = (TextView) findViewById(R.id.shengou_tv);
		subscribeButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Sent on every resume. Unlike the transfer detail screen, no progress dialog is shown.
		ResponsePacket request = new ResponsePacket(5003, 10400);
		request.setString("prod_code", prodCode);

		TradeRequests2.sendCommandNoForce(request, queryCallback);

	}

	/**
	 * 计算相差的天数
	 * 
	 * @param begin
	 *            开始的时间
	 * @param end
	 *            结束的时间
	 */
	static int dayDiff(String begin, String end) {
		// Parses both strings as yyyyMMdd and divides the millisecond gap by 86,400,000, dropping
		// any fraction. For example, two dates ten days apart give 10, and giving them in reverse
		// order gives -10. An unparsable string prints the stack trace and returns 0.
		int diffDays = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		try {
			Date beginDate = sdf.parse(begin);
			Date endDate = sdf.parse(end);
			diffDays = (int) ((endDate.getTime() - beginDate.getTime()) / (24 * 1000 * 60 * 60));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return diffDays;
	}

	@Override
	public void onClick(View v) {
		if (prodType == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("prod_code", prodCode);
		// Position 4 is checked first, so a type flagged at both positions goes to the first
		// route. A type with neither flag does nothing.
		if ('T' == prodType.charAt(4)) // 认购
		{
			ActivityNavigator.routeActivity(this, "1-21-21-5-4", intent);

		} else if ('T' == prodType.charAt(2)) // 申购
		{
			ActivityNavigator.routeActivity(this, "1-21-21-5-5", intent);

		}
	}

	/**
	 * 显示查询到的产品详情
	 */
	static void showProductDetail(OtcTransctionDetailActivity activity, ResponsePacket data) {
		// A null response hides only the trade-detail block and leaves every other view as it was.
		if (data == null) {
			activity.tradeDetailLayout.setVisibility(View.GONE);
		} else {
			// Uses the same position-4-then-2 order as onClick. With neither flag, the container
			// R.id.ll is hidden instead of labelling the button.
			if ('T' == activity.prodType.charAt(4)) {
				activity.subscribeButton.setText("\u8ba4\u8d2d");
			} else if ('T' == activity.prodType.charAt(2)) {
				activity.subscribeButton.setText("\u7533\u8d2d");
			} else {
				activity.findViewById(R.id.ll).setVisibility(View.GONE);
			}
			// Today is formatted as yyyyMMdd so it can go into dayDiff and be compared as an
			// integer with the response dates. Numeric order of yyyyMMdd matches calendar order.
			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
			activity.riskLevelView.setText("\u98ce\u9669\u7b49\u7ea7:" + data.getString("prodrisk_level_name"));
			// The risk bar's scale is fixed at 5. The level is parsed as a float only when
			// present; otherwise the progress is not set here.
			activity.riskProgress.setMax(5.0F);
			activity.riskProgress.updateProgress();
			if (!TextUtils.isEmpty(data.getString("prodrisk_level"))) {
				activity.riskProgress.setProgress(Float.parseFloat(data.getString("prodrisk_level")));
			}
			activity.riskProgress.setProgressBackgroundColor(activity.getResources().getColor(R.color.otc_transction_default));
			activity.riskProgress.setProgressColor(activity.getResources().getColor(R.color.otc_transction_risk_process));
			activity.productCircleLayout.setVisibility(View.VISIBLE);
			// The bar's maximum is the period length in days. For example, a period whose end is
			// 10 days after its start gives 10.
			activity.ipoProgress.setMax((float) dayDiff(data.getString("ipo_begin_date"), data.getString("ipo_end_date")));
			// 认购/申购期未结束时按今天计算进度
			if (!TextUtils.isEmpty(data.getString("ipo_end_date").trim())
					&& Integer.parseInt(data.getString("ipo_end_date")) >= Integer.parseInt(today)) {
				// The period is still open here. The label shows the days left, dayDiff(today,
				// end), and the progress is the days elapsed since the start. For example, a max
				// of 10 with today 4 days after the start gives progress 4 and 6 left.
				if ('T' == activity.prodType.charAt(4)) {
					activity.ipoDateView.setText("\u8ba4\u8d2d\u65f6\u95f4\uff1a\u5269\u4f59"
							+ dayDiff(today, data.getString("ipo_end_date")) + "\u5929");
				} else if ('T' == activity.prodType.charAt(2)) {
					activity.ipoDateView.setText("\u7533\u8d2d\u65f6\u95f4\uff1a\u5269\u4f59"
							+ dayDiff(today, data.getString("ipo_end_date")) + "\u5929");
				} else {
					activity.ipoDateView.setText("--");
				}
				activity.ipoProgress.setProgress((float) dayDiff(data.getString("ipo_begin_date"), today));
			} else {
				// The period is over, or the end date is blank, so the progress equals the full
				// length and the bar reads complete. With a blank end, both the max and the
				// progress are 0 because dayDiff returns 0 for unparsable input.
				if ('T' == activity.prodType.charAt(4)) {
					activity.ipoDateView.setText("\u8ba4\u8d2d\u65f6\u95f4:\u5269\u4f59--\u5929");
				} else if ('T' == activity.prodType.charAt(2)) {
					activity.ipoDateView.setText("\u7533\u8d2d\u65f6\u95f4:\u5269\u4f59--\u5929");
				} else {
					activity.ipoDateView.setText("--");
				}
				activity.ipoProgress.setProgress((float) dayDiff(data.getString("ipo_begin_date"), data.getString("ipo_end_date")));
			}
			activity.ipoProgress.updateProgress();
			activity.ipoProgress.setProgressBackgroundColor(activity.getResources().getColor(R.color.otc_transction_default));
			activity.ipoProgress.setProgressColor(activity.getResources().getColor(R.color.otc_transction_rengou_time_process));
			activity.ipoStartView.setText("\u5f00\u59cb\u65e5\uff1a" + data.getString("ipo_begin_date"));
			activity.ipoEndView.setText("\u7ed3\u675f\u65e5\uff1a" + data.getString("ipo_end_date"));
			// A term whose begin and end are both present but the same day would give a max of 0,
			// so it is drawn as 1 of 1, a full bar.
			if (!TextUtils.isEmpty(data.getString("prod_begin_date")) && !TextUtils.isEmpty(data.getString("prod_end_date"))
					&& dayDiff(data.getString("prod_begin_date"), data.getString("prod_end_date")) == 0) {
				activity.prodProgress.setMax(1.0F);
				activity.prodProgress.setProgress(1.0F);
			} else {
				// Otherwise this follows the same scheme as the subscription bar. The max is the
				// term length, and the progress is the days since begin while the end date is
				// today or later, else the full length.
				activity.prodProgress.setMax((float) dayDiff(data.getString("prod_begin_date"), data.getString("prod_end_date")));
				if (!TextUtils.isEmpty(data.getString("prod_end_date"))
						&& Integer.parseInt(data.getString("prod_end_date")) >= Integer.parseInt(today)) {
					activity.prodProgress.setProgress((float) dayDiff(data.getString("prod_begin_date"), today));
				} else {
					activity.prodProgress.setProgress((float) dayDiff(data.getString("prod_begin_date"), data.getString("prod_end_date")));
				}
			}
			activity.prodProgress.updateProgress();
			activity.prodProgress.setProgressBackgroundColor(activity.getResources().getColor(R.color.otc_transction_default));
			activity.prodProgress.setProgressColor(activity.getResources().getColor(R.color.otc_transction_rengou_time_process));
			// The date strings are shown exactly as they come in the response, in yyyyMMdd form,
			// with no reformatting.
			activity.prodStartView.setText("\u8d77\u606f\u65e5\uff1a" + data.getString("prod_begin_date"));
			activity.prodEndView.setText("\u5230\u671f\u65e5\uff1a" + data.getString("prod_end_date"));
		}
	}
}
