/*
 * Builds the product reservation screen with a product code spinner, an amount field, an open or
 * stopped status spinner and optional protocol links, then checks the input and sends a
 * FundSerialRequest. Every request goes out with requestCallback: the product list query sent in
 * setup, fund company lookups and the final submission. A tap on OK runs onClick's checks in order
 * and then shows a summary dialog. Its yes button reaches PurchaseConfirmClickListener, which
 * either calls submitRegister or first calls showRiskWarning, whose OK goes through
 * CashRegisterSubmitListener. fundCompany, productRiskLevel and riskLevel are only read in this
 * class.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.trade.message.FundSerialRequest;
import com.wellebex.entrust.FundCompanyRequest;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.tendcloud.tenddata.TCAgent;

/**
 * 商品预留页面
 * 
 */
public class CashRegisterActivity extends AbstractTradeActivity implements
		View.OnClickListener {

	Spinner productSpinner;
	TextView productNameView;
	EditText amountEdit;
	Spinner statusSpinner;
	private Button okButton;
	private CheckBox agreeCheckBox;
	/**
	 * statusNames and statusValues are parallel: the spinner shows the name at a position and
	 * submitRegister sends the value at the same position, so "停止" at index 1 sends "1"; both
	 * arrays must keep the same order and length.
	 */
	String[] statusNames = new String[] { "正常开放", "停止" };
	String[] statusValues = new String[] { "0", "1" };
	ArrayAdapter<String> codeAdapter;
	/**
	 * productRiskLevel is what PurchaseConfirmClickListener passes to showRiskWarning for the
	 * numeric comparison, while riskLevel is only the text placed in the warning message.
	 */
	String productRiskLevel;
	String fundCompany;
	String riskLevel;
	/**
	 * Starts empty; for app type "htzq" an empty value stops onClick with a toast, and a non-empty
	 * one is sent as the status when the open status is chosen.
	 */
	String companyAccount = "";
	FundDetailRequest fundDetail;
	private String protocolContent;
	private String protocolName;
	private boolean riskChecked = false;

	@Override
	public void onWellebexCreate(Bundle state) {

		setContentView(R.layout.cash_register_activity);

		productSpinner = (Spinner) findViewById(R.id.cash_register_code);
		amountEdit = (EditText) findViewById(R.id.cash_register_money);
		productNameView = (TextView) findViewById(R.id.cash_register_name);
		statusSpinner = (Spinner) findViewById(R.id.cash_register_status);

		ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, statusNames);
		statusAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner.setAdapter(statusAdapter);
		okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);
		agreeCheckBox = (CheckBox) findViewById(R.id.cash_register_check);
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// secondSoftKeyBoard is not declared here; the custom keyboard is attached to both the
		// scroll view and the amount field.
		secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.attach(sv);
		secondSoftKeyBoard.attach(amountEdit);

		// The product list query is sent once the views exist; requestCallback is already set
		// because field initializers run before onWellebexCreate.
		TradeRequests2.queryCashProducts(requestCallback);

		amountEdit.setOnFocusChangeListener(new CashRegisterFocusListener(this));

		agreeCheckBox.setOnCheckedChangeListener(new CashRegisterCheckListener(this));

		statusSpinner
				.setOnItemSelectedListener(new CashRegisterStatusSelectListener(this));
		productSpinner
				.setOnItemSelectedListener(new CashRegisterProductSelectListener(this));
		initProtocolViews();

	}

	/**
	 * The lookup's reply goes to requestCallback, the same handler used for the product list and
	 * the submission.
	 */
	void queryFundCompany(String company) {
		FundCompanyRequest request = new FundCompanyRequest();
		request.addParam("fund_company", company);
		TradeRequests2.sendCommandNoForce(request, requestCallback);
	}

	// 按名称查找产品状态下标，找不到时为-1
	int getStatusIndex(String statusName) {
		int index = -1;
		// The loop does not stop at a match, so the last equal name wins; with the two distinct
		// names "停止" gives 1, and any text not in the array gives -1.
		for (int i = 0; i < statusNames.length; i++) {
			if (statusNames[i].equals(statusName)) {
				index = i;
			}
		}
		return index;
	}

	/**
	 * Empties the amount and sets the status back to index 0, "正常开放"; the product selection is
	 * left unchanged.
	 */
	public void clearInputs() {
		amountEdit.setText("");
		statusSpinner.setSelection(0);
	}

	// 协议链接初始化
	private void initProtocolViews() {
		// The config value is read as comma-separated entries, each of the form name;tag.
		protocolContent = AppContext.getInstance().getConfig()
				.getValue("cash_register_protocol_content");
		LinearLayout cash_register_protocol_linear = (LinearLayout) findViewById(R.id.cash_register_protocol_linear);

		// With no protocol text, or for app type "htzq", the agreement row is hidden and the box
		// is pre-checked, so the agreement check in onClick passes.
		if (StringUtils.isEmpty(protocolContent) || "htzq".equals(AppContext.getInstance().getAppType())) {

	
			LinearLayout cash_register_check_linear = (LinearLayout) findViewById(R.id.cash_register_check_linear);
			cash_register_check_linear.setVisibility(View.GONE);
			agreeCheckBox.setChecked(true);

			return;
		}

		// Example: "A;x,B;y" gives two underlined links, "A" tagged "x" and "B" tagged "y", each
		// inflated and added to the protocol layout; protocolName ends up holding the last entry's
		// name.
		String[] protocolItems = protocolContent.split(",");
		LayoutInflater inflater;

		for (int i = 0; i < protocolItems.length; i++) {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout) inflater.inflate(
					R.layout.cash_register_protocol_layout, null);

			TextView tv = (TextView) layout
					.findViewById(R.id.cash_register_protocol_tv);
			protocolName = protocolItems[i].split(";")[0];
			tv.setText(protocolName);
			tv.setTag(protocolItems[i].split(";")[1]);

			tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

			tv.setOnClickListener(new CashRegisterItemClickListener(this));

			cash_register_protocol_linear.addView(layout);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ok_btn) {
			// The analytics event fires only when config "talkigdata_enable" is exactly "1", and
			// it fires before any validation, so it counts taps rather than submissions.
			if (AppContext.getInstance().getConfig().getValue("talkigdata_enable")
					.equals("1")) {
				TCAgent.onEvent(v.getContext(), "300062", "确定");
			}
			// With no product loaded yet, the tap is ignored without any message.
			if (productSpinner.getSelectedItem() == null) {

				return;
			}

			// The checks for app type "htzq" run first, in order: fund company account, electronic
			// signature right, then risk assessment state; each failure shows a message and stops.
			if ("htzq".equals(AppContext.getInstance().getAppType())) {

				// 首先判断是否已经有对应的基金公司账户
				if (companyAccount.equals("")) {
					StringUtils.showToast("您尚未开通该基金代码对应的基金公司账户，请您先开通！");
					return;
				}

				// 签名判断
				boolean signFlag = false;
				String clientRights = (String) AppContext.getInstance()
						.getQuoteStore().getCurrentSession().getExtraInfo()
						.get("client_rights");
				String etcTag = AppContext.getInstance().getConfig()
						.getValue("etc_agreement_right_tag");
				// The signature counts as present only when the session's client_rights text
				// contains the configured etc_agreement_right_tag as a substring.
				if (!StringUtils.isEmpty(clientRights)) {
					if (clientRights.contains(etcTag)) {
						signFlag = true;
					}
				}

				if (!signFlag) {
					if ("htzq".equals(AppContext.getInstance().getAppType())) {
						StringUtils
								.showAlertDialog(this,
										"提示!",
										"您尚未签署电子签名约定书，请您先签署电子签名约定书！",
										"点击前往", new CashRegisterSignListener(this));
					} else {
						StringUtils.showToast("您尚未签署电子签名约定书，请您先签署电子签名约定书！您尚未签署电子签名约定书，请您先签署电子签名约定书！");
					}
					return;
				}

				// 风险适当性判断
				if ("htzq".equals(AppContext.getInstance().getAppType())) {
					if (!needsRiskAssessment()) {
						StringUtils.showAlertDialog(this,"提示!","您尚未进行风险承受能力评测或评测结果已过期，请先进行评测！","点击前往", new RiskEvaluationClickListener(this));
						return;
					}
				} else {
					if (!needsRiskAssessment()) {
						StringUtils
								.showToast("您尚未进行风险承受能力评测或评测结果已过期，请先进行评测！");
						return;
					}
				}
			}

			// The common checks follow in order: non-empty product code, non-empty amount, amount
			// parseable as a double, and agreement ticked.
			if (StringUtils.isEmpty(productSpinner.getSelectedItem()
					.toString())) {
				StringUtils.showToast("产品代码不能为空");
				return;
			}
			final String fMoney = amountEdit.getText().toString();
			if (StringUtils.isEmpty(fMoney)) {
				StringUtils.showToast("预留金额不能为空");
				return;
			}
			// Parsing only validates the format; submitRegister sends the raw text, not the parsed
			// number.
			try {
				Double.parseDouble(fMoney);
			} catch (Exception e) {
				showToast("预留金额输入错误");
				return;
			}
			if (!agreeCheckBox.isChecked()) {
				showToast("请查看并同意协议书内容");
				return;
			}

			// The summary lists code, name, amount and status; "是" goes to confirmListener and "否"
			// uses the listener from getNegativeButtonOnClickListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					CashRegisterActivity.this);
			builder.setTitle("提示");
			builder.setMessage("产品代码：" + productSpinner.getSelectedItem().toString()
					+ "\n产品名称：" + productNameView.getText() + "\n保留金额："
					+ amountEdit.getText() + "\n产品状态："
					+ statusSpinner.getSelectedItem().toString());
			builder.setPositiveButton("是", confirmListener);
			builder.setNegativeButton("否", getNegativeButtonOnClickListener());
			builder.show();
		}
	}

	/**
	 * Returns true when there is no session, no extra info, or a corp_valid_flag other than "1"
	 * and "2", and false only for a flag of "1" or "2".
	 */
	private static boolean needsRiskAssessment() {
		ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
		return session == null
				|| (session.getExtraInfo() == null || (!"1".equals(session.getExtraInfo()
						.get("corp_valid_flag")) && !"2"
						.equals(session.getExtraInfo().get(
								"corp_valid_flag"))));
	}

	/**
	 * Created during field initialization, so the listener already holds this activity before any
	 * dialog is shown.
	 */
	private DialogInterface.OnClickListener confirmListener = new PurchaseConfirmClickListener(this);

	/**
	 * Reads the spinner selection and amount text at call time, so it sends whatever is on screen
	 * when the user confirms; a progress dialog opens before the request goes out.
	 */
	void submitRegister() {
		String fundCode = productSpinner.getSelectedItem()
				.toString();
		final String fMoney = amountEdit.getText().toString();
		showProgressDialog();
		FundSerialRequest request = new FundSerialRequest();

		request.setFundCode(fundCode);
		request.setAmount(fMoney);


		// For app type "htzq" the open status "0" is replaced by companyAccount and the stopped
		// status is sent as "1"; other app types send the statusValues entry as is.
		if ("htzq".equals(AppContext.getInstance().getAppType())) {
			if (statusValues[statusSpinner
					.getSelectedItemPosition()].equals("0")) {
				request.setStatus(companyAccount);
			} else {
				request.setStatus("1");
			}

		} else {
			request.setStatus(statusValues[statusSpinner
					.getSelectedItemPosition()]);
		}

		// fundCompany is sent as it stands, and remark and extra info are always empty strings.
		request.setFundCompany(fundCompany);
		request.setRemark("");
		request.setExtInfo("");
		TradeRequests2.sendCommandNoForce(request,
				requestCallback);
	}

	ResponseHandler requestCallback = new CashRegisterHandler(this);

	/**
	 * Compares the session's client level with fundRiskLevel and asks for confirmation; OK
	 * continues through CashRegisterSubmitListener and cancel only closes the dialog.
	 */
	public final void showRiskWarning(final String fundRiskLevel) {

		ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();

		// 判断客户风险等级

		String clientRiskLevel = session.getCorpRiskLevel();

		String clientRiskLevelName = session.getCorpRiskLevelName();

		// When the session has no level name, one is derived from the level code through
		// StringUtils.getRiskLevelName.
		clientRiskLevelName = TextUtils.isEmpty(clientRiskLevelName) ? StringUtils.getRiskLevelName(clientRiskLevel)
				: clientRiskLevelName;

		// 判断产品风险等级
		String riskTip = "";

		// Example: client "3" with product "2" picks the lower-than text, "2" with "2" the equal
		// text, and "1" with "2" the higher-than text; both must be numeric strings, since
		// Integer.valueOf throws NumberFormatException otherwise.
		if (Integer.valueOf(clientRiskLevel) > Integer.valueOf(fundRiskLevel)) {
			riskTip = "产品风险等级：" + riskLevel + ",低于账户风险等级：" + clientRiskLevelName
					+ "是否确定购买？";

		} else if (Integer.valueOf(clientRiskLevel) == Integer
				.valueOf(fundRiskLevel)) {
			riskTip = "产品风险等级：" + riskLevel + ",等于账户风险等级：" + clientRiskLevelName
					+ "是否确定购买？";
		} else {
			riskTip = "产品风险等级：" + riskLevel + ",高于账户风险等级：" + clientRiskLevelName
					+ "是否确定购买？";

		}

		new AlertDialog.Builder(this).setTitle("风险提示").setMessage(riskTip)
				.setPositiveButton(android.R.string.ok, new CashRegisterSubmitListener(this))
				.setNegativeButton(android.R.string.cancel, null).show();

	}

}
