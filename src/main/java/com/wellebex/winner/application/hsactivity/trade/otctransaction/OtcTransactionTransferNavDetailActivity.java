/*
 * Shows one OTC product passed in the "otc_product" intent extra, plus an action button.
 * onWellebexCreate fills most views straight from that product and decides the button's
 * visibility, label and colour from getAllotLimitShare. Each onResume shows a progress dialog and
 * sends a quote query for the product code, with TransferNavDetailHandler as the callback.
 * showQuote fills the name and net value from a response packet. It is static and takes the
 * activity explicitly, reading its package-private views. Button clicks go to
 * TransferNavDetailClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.items.OtcProductInfo;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class OtcTransactionTransferNavDetailActivity extends AbstractTradeActivity
{
	private Button okButton;
	TextView prodNameView;
	private TextView prodCodeView;
	private TextView incomeRatioView;
	TextView navView;
	private TextView transTypeView;
	private TextView entrustAmountView;
	private TextView entrustPriceView;
	private TextView validDateView;
	private TextView confirNoView;
	private TextView relationNameView;
	private TextView phoneView;
	private TextView recordStatusView;
	private TextView serialNoView;
	private TextView unitCodeView;
	private TextView reportTimeView;
	/**
	 * Read from the intent in onWellebexCreate. It is dereferenced there and in onResume without a
	 * null check, so the extra must be present.
	 */
	OtcProductInfo product;

	/**
	 * Created with the field initialiser, so every query from this instance uses the same handler
	 * object.
	 */
	private ResponseHandler queryCallback = new TransferNavDetailHandler(this);

	/**
	 * 显示查询到的产品名称和净值
	 */
	static void showQuote(OtcTransactionTransferNavDetailActivity activity, ResponsePacket data)
	{
		activity.prodNameView.setText(data.getString("prod_name"));
		String nav = data.getString("nav");
		// TextUtils.isEmpty covers both null and "", so either one shows "--". Otherwise the value
		// is formatted to 2 decimals.
		if (TextUtils.isEmpty(nav))
		{
			activity.navView.setText("--");
		}
		else
		{
			activity.navView.setText(StringUtils.formatDecimal(nav, 2));
		}
	}

	/**
	 * 实例化Activity
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.otc_trans_tranfer_detail_activity);

		product = (OtcProductInfo) getIntent().getSerializableExtra("otc_product");

		prodNameView = ((TextView) findViewById(R.id.prod_name));
		prodCodeView = ((TextView) findViewById(R.id.prod_code));
		incomeRatioView = ((TextView) findViewById(R.id.income_ratio));
		navView = ((TextView) findViewById(R.id.nav_value));
		transTypeView = ((TextView) findViewById(R.id.trans_type_name));

		entrustAmountView = (TextView) findViewById(R.id.entrust_amount);
		entrustPriceView = (TextView) findViewById(R.id.entrust_price);

		validDateView = (TextView) findViewById(R.id.valid_date);
		confirNoView = (TextView) findViewById(R.id.confer_no);
		relationNameView = (TextView) findViewById(R.id.relation_name);
		phoneView = (TextView) findViewById(R.id.phonecode);
		recordStatusView = (TextView) findViewById(R.id.record_status);
		serialNoView = (TextView) findViewById(R.id.serial_no);
		unitCodeView = (TextView) findViewById(R.id.unit_code);
		reportTimeView = (TextView) findViewById(R.id.report_time);

		okButton = ((Button) findViewById(R.id.otc_transfer_ok_btn));

		OtcProductInfo p = product;
		// 产品编码
		prodCodeView.setText(p.getProdCode());
		// Same placeholder rule as the net value. A present value is formatted to 2 decimals and
		// then gets a "%" suffix.
		if (TextUtils.isEmpty(p.getAllotNo()))
		{
			incomeRatioView.setText("--");
		}
		else
		{
			incomeRatioView.setText(StringUtils.formatDecimal(p.getAllotNo(), 2) + "%");
		}

		// These values are shown exactly as the getters return them, with no placeholder for empty
		// values, unlike the ratio above.
		entrustPriceView.setText(p.getMinShare2());
		entrustAmountView.setText(p.getMinShare());
		transTypeView.setText(p.getProdRange());
		validDateView.setText(p.getPublishDate());
		confirNoView.setText(p.getRedeemFee());
		relationNameView.setText(p.getSaleStatus());
		phoneView.setText(p.getProductType());
		recordStatusView.setText(p.getIncomeRate());
		serialNoView.setText(p.getNav());
		unitCodeView.setText(p.getAllotLimitShare2());
		reportTimeView.setText(p.getDealStatus());

		// "HB" or "HS" hides the button. "OB" gives the sell label on the down colour, and "OS"
		// gives the buy label on the up colour. Any other value shows the button with the text and
		// colour from the layout.
		if (("HB").equals(product.getAllotLimitShare()) || ("HS").equals(product.getAllotLimitShare()))
		{
			okButton.setVisibility(View.GONE);
		}
		else
		{
			okButton.setVisibility(View.VISIBLE);
			if (("OB").equals(product.getAllotLimitShare()))
			{
				okButton.setText("成交卖出");
				// The colour is resolved through the AppContext's context rather than through this
				// activity.
				okButton.setBackgroundColor(AppContext.getInstance().getContext().getResources()
						.getColor(R.color.stock_down_color));
			}
			else if (("OS").equals(product.getAllotLimitShare()))
			{
				okButton.setText("成交买入");
				okButton.setBackgroundColor(AppContext.getInstance().getContext().getResources()
						.getColor(R.color.stock_up_color));
			}

		}

		// The listener is set even when the button is hidden. It only matters while the button is
		// visible.
		okButton.setOnClickListener(new TransferNavDetailClickListener(this));
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The quote is queried again on every resume, so coming back to the screen refreshes the
		// name and the net value.
		ResponsePacket request = new ResponsePacket(5003, 10400);
		request.setString("prod_code", product.getProdCode());

		showProgressDialog();
		TradeRequests2.sendCommandNoForce(request, queryCallback);

	}

}
