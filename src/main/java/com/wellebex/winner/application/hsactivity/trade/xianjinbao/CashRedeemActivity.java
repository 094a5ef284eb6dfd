/*
 * Redeems units of a cash product. On creation it requests the product list and, for the "sczq"
 * app type, fund info; the replies go to CashRedeemHandler. CashRedeemProductSelectListener
 * handles a product choice in the code spinner. requestProductInfo points productInfo at the
 * selected spinner position and asks how much of that product can be sold. onClick validates the
 * entry and shows a summary built from productCode, redeemableAmount and productState as they
 * stand at that moment; the redemption itself is left to confirmListener.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.trade.message.FundEnableSellRequest;
import com.wellebex.trade.message.FundInfoResponse;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.tendcloud.tenddata.TCAgent;

public class CashRedeemActivity extends AbstractTradeActivity implements
		android.view.View.OnClickListener {
	Spinner statusSpinner;
	private Button okButton;
	/**
	 * These are parallel arrays: statusItems[i] is the text shown in the status spinner and
	 * statusValues[i] is its code, so position 0 is "0" and position 1 is "1".
	 */
	String[] statusItems = { "正常开放", "停止" };
	private String[] statusValues = { "0", "1" };
	ArrayAdapter<String> statusAdapter;
	ResponseHandler responseHandler = new CashRedeemHandler(this);
	TextView productNameView;
	TextView availableAmountView;
	String fundCompany;
	String productAlias;
	String selectedProductCode;
	FundDetailRequest productInfo;
	String redeemAmount;
	String redeemableAmount;
	String productState;
	private String productCode;
	Spinner productCodeSpinner;
	EditText redeemAmountInput;
	private DialogInterface.OnClickListener confirmListener = new CashRedeemConfirmListener(this);

	/**
	 * Returns the last position of the given status text in statusItems, or -1.
	 */
	final int indexOfStatus(String status) {
		int index = -1;
		for (int i = 0; i < statusItems.length; i++) {
			// There is no break, so with duplicate entries the later position wins. For example,
			// the second item returns 1, and unknown text keeps -1.
			if (statusItems[i].equals(status)) {
				index = i;
			}
		}
		return index;
	}

	final void resetInput() {
		// Clears the entry and the available amount, resets the status to the first item, then
		// asks again for the redeemable amount of the current product. productInfo must already be
		// non-null.
		redeemAmountInput.setText("");
		availableAmountView.setText("");
		statusSpinner.setSelection(0);
		requestProductInfo();
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.cash_redeem_activity);
		this.productCodeSpinner = ((Spinner) findViewById(R.id.cash_register_code));
		this.redeemAmountInput = ((EditText) findViewById(R.id.cash_redeem_amount));
		this.productNameView = ((TextView) findViewById(R.id.cash_register_name));
		this.availableAmountView = ((TextView) findViewById(R.id.cash_redeem_enable_amount));
		this.statusSpinner = ((Spinner) findViewById(R.id.cash_register_status));
		ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, statusItems);
		statusAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.statusSpinner.setAdapter(statusAdapter);
		statusSpinner
				.setOnItemSelectedListener(new CashRedeemSpinnerListener(this));
		String appType = AppContext.getInstance().getAppType();
		// For the "htzq" app type, the status spinner is set non-clickable.
		if ("htzq".equals(appType)) {
			statusSpinner.setClickable(false);
		}
		this.okButton = ((Button) findViewById(R.id.ok_btn));
		this.okButton.setOnClickListener(this);
		final ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// The custom keyboard instance is stored in the inherited secondSoftKeyBoard, bound to the
		// amount input and given the scroll view.
		this.secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		this.secondSoftKeyBoard.setScrollView(sv);
		this.secondSoftKeyBoard.bindInputView(this.redeemAmountInput);
		// Replies to this product query, and to the later enable-sell and fund-info queries, all
		// go to the same responseHandler.
		TradeRequests2.queryCashProducts(responseHandler);
		redeemAmountInput.setOnFocusChangeListener(new CashRedeemFocusListener(
				this));
		productCodeSpinner
				.setOnItemSelectedListener(new CashRedeemProductSelectListener(
						this));
		if ("sczq".equals(appType)) {
			TradeRequests2.sendCommandNoForce(new FundInfoResponse(),
					responseHandler);
		}
	}

	final void requestProductInfo() {
		// Selects the productInfo record at the spinner position, so the spinner's items and
		// productInfo's records must share the same order. productInfo must be non-null, and
		// nothing in onWellebexCreate assigns it. fundCompany and productCode are copied here for
		// the enable-sell request and for the later confirmation text.
		this.productInfo.setIndex(productCodeSpinner.getSelectedItemPosition());
		fundCompany = productInfo.getFundCompany();
		productCode = productInfo.getFundCode();
		FundEnableSellRequest enable = new FundEnableSellRequest();
		enable.setFundCode(productCode);
		enable.setFundCompany(fundCompany);
		TradeRequests2.sendCommandNoForce(enable, responseHandler);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ok_btn) {
			// The analytics event is sent only when the config value equals "1".
			if (AppContext.getInstance().getConfig().getValue("talkigdata_enable").equals("1")) {
				TCAgent.onEvent(v.getContext(), "300068", "确定");
			}
			// A null selected item (an empty spinner) does nothing and shows no message; an empty
			// code string shows a message instead.
			if (this.productCodeSpinner.getSelectedItem() != null) {
				this.selectedProductCode = this.productCodeSpinner
						.getSelectedItem().toString();
				if (!StringUtils.isEmpty(this.selectedProductCode)) {
					this.redeemAmount = this.redeemAmountInput.getText()
							.toString();
					// The amount checks apply to every app type except "sczq": empty input and any
					// text that Double.parseDouble rejects both stop here. For example, "12.5"
					// passes and "12a" shows an error toast.
					if (!"sczq".equals(AppContext.getInstance().getAppType())) {
						if (StringUtils.isEmpty(this.redeemAmount)) {
							StringUtils.showMessage("赎回数量不能为空");
							return;
						}
						try {
							Double.parseDouble(this.redeemAmount);
						} catch (Exception e) {
							this.showToast("赎回数量输入错误");
							return;
						}
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("提示");
					// The summary shows productCode from the last requestProductInfo call, not
					// selectedProductCode, along with redeemableAmount and productState as
					// currently held.
					builder.setMessage("产品代码：" + productCode + "\n产品名称："
							+ productInfo.getFundName() + "\n可赎回数量："
							+ redeemableAmount + "\n产品状态：" + productState + "\n");
					// Pressing yes hands off to confirmListener; pressing no uses the base
					// activity's negative listener.
					builder.setPositiveButton("是", confirmListener);
					builder.setNegativeButton("否",
							getNegativeButtonOnClickListener());
					builder.show();
				} else {
					StringUtils.showMessage("产品代码不能为空");
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts page tracking on resume. onPause ends it with the same page name, so each visible
		// period is paired.
		TCAgent.onPageStart(this, "现金宝页面");

	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this, "现金宝页面");

	}
}
