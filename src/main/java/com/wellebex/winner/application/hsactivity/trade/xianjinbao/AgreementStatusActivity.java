/*
 * Lets the user set a cash-protection agreement to active or paused and submit the change. On
 * creation it builds the screen, fills the term field with today's date and sends a fund-info
 * query, whose reply goes to the AgreementStatusHandler. Later, onClick reads productCode,
 * clientAccount, agreementType, agreementNo and entrustNo to build an OfcashUpdateRequest. Tapping
 * the term field opens a dialog whose date result comes back through the listener from
 * createDateSetListener. The request is only handed to a listener after the user confirms in an
 * AlertDialog.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;

import com.wellebex.trade.message.FundInfoResponse;
import com.wellebex.trade.message.OfcashUpdateRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AgreementStatusActivity extends AbstractTradeActivity implements
		View.OnClickListener {
	String agreementType;
	String agreementNo;
	TableRow deadlineRow;
	EditText et_qixian;
	/**
	 * Formats dates as eight digits, year then month then day, with no separators. It is used for
	 * the initial term value.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	String clientAccount;
	Spinner statusSpinner;
	CheckBox cb_changqiyouxiao;
	/**
	 * These are the status codes for the two spinner positions: position 0 (active) maps to "0"
	 * and position 1 (paused) maps to "1". onClick writes the same literals.
	 */
	public static String normalStatus = "0";
	public static String pausedStatus = "1";
	/**
	 * Receives the reply to the fund-info query sent in onWellebexCreate.
	 */
	Handler handler = new AgreementStatusHandler(this);
	String productCode;
	String entrustNo;
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_cash_protect_agreement_status_maintain_activity);
		statusSpinner = (Spinner) findViewById(R.id.spinner1);
		deadlineRow = (TableRow) findViewById(R.id.tableRow3);
		// Entry order matters. onClick treats item id 0 as active and item id 1 as paused, and
		// ArrayAdapter uses the position as the item id.
		ArrayAdapter<String> statusSpinnerAdapter = new ArrayAdapter<String>(
				this, R.layout.spinner_item_mktbuy,
				new String[] { "正常", "暂停" });
		statusSpinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner.setAdapter(statusSpinnerAdapter);
		et_qixian = (EditText) findViewById(R.id.et_qixian);
		// TYPE_NULL stops the soft keyboard from opening, so the term is changed through the
		// dialog opened on click rather than typed.
		et_qixian.setInputType(InputType.TYPE_NULL);
		Calendar cal = Calendar.getInstance();
		// The field starts at today's date, so the non-empty check in onClick passes unless the
		// text is later cleared.
		String date = sdf.format(cal.getTime());
		et_qixian.setText(date);
		Button btn_sheding = (Button) findViewById(R.id.btn_sheding);
		btn_sheding.setOnClickListener(this);
		cb_changqiyouxiao = (CheckBox) findViewById(R.id.cb_changqiyouxiao);
		cb_changqiyouxiao
				.setOnCheckedChangeListener(new AgreementCheckedListener(this));
		et_qixian.setOnClickListener(this);
		// Shows progress while the fund-info query is outstanding. productCode starts null, and
		// onClick refuses to build a request until it is set.
		showProgressDialog();
		TradeRequests2.sendCommandLogged(new FundInfoResponse(), handler, false);
	}

	@Override
	protected final DatePickerDialog.OnDateSetListener createDateSetListener() {
		// Hands the base activity an AgreementDateSetListener that is bound to this activity.
		return new AgreementDateSetListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.et_qixian) {
			// inputEdit records which field the dialog's result should fill; it is set before
			// dialog 4 is shown.
			inputEdit = (EditText) v;
			showDialog(4);
		} else if (id == R.id.btn_sheding) {
			// Item id 0 is the active status. A request is built only when productCode is known
			// and the term is either long-term (checkbox checked) or a non-empty date.
			if (statusSpinner.getSelectedItemId() == 0) {
				if(productCode != null){
					if (cb_changqiyouxiao.isChecked()
							|| !"".equals(et_qixian.getText().toString())) {
						OfcashUpdateRequest ofcashUpdateRequest = new OfcashUpdateRequest();
						ofcashUpdateRequest.setFundCode(productCode);
						ofcashUpdateRequest.setOfcashStatus("0");
						// Only for the "sczq" app type is the entrust_no field added, carrying
						// entrustNo.
						if("sczq".equals(AppContext.getInstance().getAppType())){
							ofcashUpdateRequest.setField("entrust_no", entrustNo);
						}
						ofcashUpdateRequest.setFundAccount(clientAccount);
						ofcashUpdateRequest.setTransAccount(agreementType);
						ofcashUpdateRequest.setFundCompany(agreementNo);
						String message = "";
						// When the long-term box is checked, no pause expiry date is sent at all.
						// Otherwise the term text goes both into the message and into
						// setPauseExpiryDate, exactly as shown in the field.
						if (cb_changqiyouxiao.isChecked()) {
							message = "协议状态：正常\r\n协议期限: 长期有效";
						} else {
							message = "协议状态：正常\r\n协议期限: "
									+ et_qixian.getText().toString();
							ofcashUpdateRequest.setPauseExpiryDate(et_qixian
									.getText().toString());
						}
						// Nothing is sent here. The request is handed to
						// AgreementStatusSubmitListener, which acts only if the user presses
						// submit. Cancel has a null listener, so it only closes the dialog.
						new AlertDialog.Builder(this)
								.setTitle(
										getResources().getString(
												R.string.confirm_title))
								.setMessage(message)
								.setPositiveButton(
										getResources().getString(
												R.string.submit),
										new AgreementStatusSubmitListener(this,
												ofcashUpdateRequest))
								.setNegativeButton(R.string.cancel_btn_text,
										null).create().show();
					} else {
						StringUtils.showToast(this, "请设置期限后在提交。");
					}
				}else{
					StringUtils.showToast(this, "未查到产品信息");
				}
			} else if (statusSpinner.getSelectedItemId() == 1) {
				if(productCode != null){
					OfcashUpdateRequest ofcashUpdateRequest = new OfcashUpdateRequest();
					ofcashUpdateRequest.setFundCode(productCode);// 基金代码
					ofcashUpdateRequest.setOfcashStatus("1");// 现金宝状态
					ofcashUpdateRequest.setFundAccount(clientAccount);// 客户号
					ofcashUpdateRequest.setTransAccount(agreementType);// 协议类型
					ofcashUpdateRequest.setFundCompany(agreementNo);// 协议编号

					AlertDialog dl = new AlertDialog.Builder(this)
							.setTitle(
									getResources().getString(R.string.confirm_title))
							.setMessage("确认暂停协议?")
							.setPositiveButton(getResources().getString(R.string.submit),
									new AgreementStatusRetryListener(
											this, ofcashUpdateRequest))
							.setNegativeButton(R.string.cancel_btn_text, null)
							.create();
					dl.show();
				}else{
					StringUtils.showToast(this, "未查到产品信息");
				}
			}
		}
	}
}
