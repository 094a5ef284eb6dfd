/*
 * Builds the fund account opening form and submits it. onWellebexCreate binds the views, shows a
 * progress dialog and sends the fund-company and customer-info queries on handler. It also fills
 * each spinner with a fixed option list and attaches the custom soft keyboard to the text fields.
 * submitOpenAccount puts three sources into one FundOpenAccountRequest and sends it on the same
 * handler: identity data from userInfo, the company picked by department spinner position, and the
 * form values. Most spinner choices are sent as position numbers, so the option order here is part
 * of the request format.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.entrust.FundCompanyRequest;
import com.wellebex.sdk.message.packet.common.trade.fund.FundOpenAccountRequest;
import com.wellebex.trade.request.ClientInfoRequest;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 开户。
 */
public class FundOpenAccountActivity extends AbstractTradeActivity {

	/**
	 * Gets the replies to both startup queries and to the account-opening submit.
	 */
	Handler handler = new OpenAccountHandler(this);
	private Button okButton;
	
	/**
	 * Both stay null until assigned; submitOpenAccount will not build a request while either one
	 * is null.
	 */
	ClientInfoRequest userInfo;
	FundCompanyRequest fundCompany;
	
	/**
	 * Its selected position is used as a row index into fundCompany, so its entries must line up
	 * row for row with fundCompany.
	 */
	Spinner departmentSpinner;
	Spinner sexSpinner;
	Spinner occupationSpinner;
	Spinner earningSpinner;
	Spinner educationSpinner;
	Spinner statement1Spinner;
	Spinner statement2Spinner;
	// 证件类型
	private Spinner idTypeSpinner;
	EditText idNumberEt;
	EditText postCodeEt;
	EditText cellNumberEt;
	EditText telNumberEt;
	EditText faxNumberEt;
	EditText clientNumberEt;
	
	@Override
	public void onWellebexCreate(@SuppressWarnings("unused") Bundle icicle) {
		setContentView(R.layout.trade_fund_openaccount_activity);
		
		departmentSpinner = (Spinner) findViewById(R.id.register_department_spinner);
		clientNumberEt = (EditText) findViewById(R.id.client_number_et);
		idTypeSpinner = (Spinner) findViewById(R.id.id_type_spinner);
		idNumberEt = (EditText) findViewById(R.id.id_number_et);
		postCodeEt = (EditText) findViewById(R.id.post_code_et);
		faxNumberEt = (EditText) findViewById(R.id.fax_number_et);
		cellNumberEt = (EditText) findViewById(R.id.cell_number_et);
		telNumberEt = (EditText) findViewById(R.id.tel_number_et);
		occupationSpinner = (Spinner) findViewById(R.id.client_occupation_spinner);
		sexSpinner = (Spinner) findViewById(R.id.client_sex_spinner);
		earningSpinner = (Spinner) findViewById(R.id.client_earning_spinner);
		educationSpinner = (Spinner) findViewById(R.id.client_education_spinner);
		statement1Spinner = (Spinner) findViewById(R.id.client_statement1_spinner);
		statement2Spinner = (Spinner) findViewById(R.id.client_statement2_spinner);
		okButton = (Button) findViewById(R.id.fund_ok_button);
		okButton.setOnClickListener(new FundOpenAccountClickListener(this));
		
		// 开始网络请求
		showProgressDialog();
		TradeRequests2.queryFundCompanies(handler);
		TradeRequests2.queryCustomerInfo(handler);
		// 初始化下拉列表中的值
		ArrayAdapter<CharSequence> occupationAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item,
				new CharSequence[] { "政府部门", "教科文", "金融", "商贸", "房产地", "制造业", "自由职业", "其他" });
		occupationAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		occupationSpinner.setAdapter(occupationAdapter);

		ArrayAdapter<CharSequence> sexAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"男", "女" });
		sexAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sexSpinner.setAdapter(sexAdapter);

		ArrayAdapter<CharSequence> earningAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"500以下", "500-1000", "1000-2000", "2000-3000", "3000-4000",
						"5000-10000", "10000以上" });
		earningAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		earningSpinner.setAdapter(earningAdapter);

		ArrayAdapter<CharSequence> educationAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"初中及以下", "高中/中专", "大专到本科", "硕士及以上" });
		educationAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		educationSpinner.setAdapter(educationAdapter);

		ArrayAdapter<CharSequence> statement1Adapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"不寄送", "按月", "按季", "半年", "一年" });
		statement1Adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statement1Spinner.setAdapter(statement1Adapter);

		ArrayAdapter<CharSequence> statement2Adapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"取消", "顺延" });
		statement2Adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statement2Spinner.setAdapter(statement2Adapter);

		ArrayAdapter<CharSequence> idTypeAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new CharSequence[] {
						"身份证", "护照", "军官证", "士兵证", "回乡证", "户口本", "外国护照", "其他" });
		idTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		idTypeSpinner.setAdapter(idTypeAdapter);
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.setScrollView(sv);
		// These five fields use the custom keyboard, which scrolls within sv.
		secondSoftKeyBoard.bindEditText(clientNumberEt);
		secondSoftKeyBoard.bindEditText(postCodeEt);
		secondSoftKeyBoard.bindEditText(faxNumberEt);
		secondSoftKeyBoard.bindEditText(cellNumberEt);
		secondSoftKeyBoard.bindEditText(telNumberEt);
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.ft_kaihu);
	}

	/**
	 * 校验输入并提交开户请求
	 */
	static void submitOpenAccount(FundOpenAccountActivity activity) {
		FundOpenAccountRequest request = new FundOpenAccountRequest();
		// Cleared first so the dialog never shows a message left over from an earlier attempt.
		activity.WaringDialogMessage = null;
		if (activity.userInfo == null) {
			activity.WaringDialogMessage = "无用户信息,请重新开户！";
			// Dialog 3 shows WaringDialogMessage, and the method ends without sending anything.
			activity.showDialog(3);
		} else if (activity.fundCompany == null) {
			activity.WaringDialogMessage = "无基金公司信息,请重新开户！";
			activity.showDialog(3);
		} else {
			// Identity, address and account fields are copied from the customer record in
			// userInfo, not from the form; id_kind and id_no come from there too.
			String address = activity.userInfo.getAddress();
			String city = activity.userInfo.getCity();
			String clientName = activity.userInfo.getClientName();
			String clientStatus = activity.userInfo.getClientStatus();
			String clientType = activity.userInfo.getClientType();
			String email = activity.userInfo.getEmail();
			String idKind = activity.userInfo.getIdKind();
			String idNo = activity.userInfo.getIdNo();
			String clientId = activity.userInfo.getClientId();
			String nationality = activity.userInfo.getNationality();
			String openDate = activity.userInfo.getOpenDate();
			String phoneCode = activity.userInfo.getPhoneCode();
			String province = activity.userInfo.getProvince();
			String remark = activity.userInfo.getRemark();
			String section = activity.userInfo.getSection();
			String transAccount = activity.userInfo.getTransAccount();
			String fundAccount = activity.userInfo.getFundAccount();
			request.setClientId(clientId);
			request.setTransAccount(transAccount);
			request.setFundAccount(fundAccount);
			request.setString("address", address);
			request.setString("city", city);
			request.setString("client_name", clientName);
			request.setString("client_status", clientStatus);
			request.setString("client_type", clientType);
			request.setString("e_mail", email);
			request.setString("id_kind", idKind);
			request.setString("id_no", idNo);
			request.setString("nationality", nationality);
			request.setString("open_date", openDate);
			request.setString("phonecode", phoneCode);
			request.setString("province", province);
			request.setString("remark", remark);
			request.setString("section", section);
			int selectedItemPosition = activity.departmentSpinner.getSelectedItemPosition();
			// Moves fundCompany to the row the user picked, so getFundCompany reads that company;
			// position 1 selects the second row.
			activity.fundCompany.setRowIndex(selectedItemPosition);
			request.setFundCompany(activity.fundCompany.getFundCompany());
			// The postcode is the only form field that must be filled; fax, mobile and home phone
			// may be sent empty.
			if (activity.postCodeEt.getText().length() == 0) {
				activity.WaringDialogMessage = "邮政编码不能为空！";
				activity.showDialog(3);
			} else {
				request.setString("zipcode", activity.postCodeEt.getText().toString());
				request.setString("fax", activity.faxNumberEt.getText().toString());
				request.setString("mobiletelephone", activity.cellNumberEt.getText().toString());
				request.setString("home_tel", activity.telNumberEt.getText().toString());
				request.setString("vocation", String.valueOf(activity.occupationSpinner.getSelectedItemPosition() + 1));
				request.setString("sex", String.valueOf(activity.sexSpinner.getSelectedItemPosition()));
				request.setString("income", String.valueOf(activity.earningSpinner.getSelectedItemPosition()));
				request.setString("edu_level", String.valueOf(activity.educationSpinner.getSelectedItemPosition() + 1));
				request.setString("statementflag", String.valueOf(activity.statement1Spinner.getSelectedItemPosition() + 1));
				request.setString("JJSHFS", String.valueOf(activity.statement2Spinner.getSelectedItemPosition()));
				// The progress dialog appears only after every check has passed, so a failed check
				// never shows it.
				activity.showProgressDialog();
				TradeRequests2.openFundAccount(request, activity.handler);
			}
		}
	}
}
