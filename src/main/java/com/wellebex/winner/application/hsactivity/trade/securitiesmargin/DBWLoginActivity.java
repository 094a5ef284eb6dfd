/*
 * Runs the collateral login screen: it fills the account fields, decides which extra security-code
 * rows to show, and sends the login request as soon as the screen is created. The security types
 * come from the first configured trade category's description and are parsed into safetyTypes,
 * which then backs the spinner. sendLoginRequest reads the spinner position back into that same
 * list to pick the code, so the list and the adapter must stay in step. The confirm button,
 * spinner selection and network reply are handled by separate listener objects that are handed
 * this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 担保物登录
 */
public class DBWLoginActivity extends AbstractTradeActivity {

	/**
	 * Set from the "dbw_login" intent extra, defaulting to true when it is absent; it only chooses
	 * which of two titles getCustomeTitle returns.
	 */
	boolean isFinancingMode = false;
	TextView clientIdText;
	EditText passwordInput;

	/**
	 * 安全方式行
	 */
	private TableRow safetyTypeRow;
	/**
	 * 安全方式下拉
	 */
	private Spinner safetyTypeSpinner;

	/**
	 * 验证控件行
	 */
	TableRow verifyRow;
	/**
	 * 验证名称栏
	 */
	TextView safetyPwdLabel;
	/**
	 * 验证输入行
	 */
	private TableRow safetyPwdRow;
	/**
	 * 验证输入框
	 */
	EditText safetyPassword;
	private Button okButton;
	CategoryInfo tradeItem;

	/**
	 * 担保物登录请求
	 */
	private AccountInfoRequest loginRequest;
	private int requestId = 0;

	/**
	 * 安全方式
	 */
	List<LoginAccount> safetyTypes = new ArrayList<LoginAccount>(4);

	boolean firstSelection = true;

	@SuppressWarnings("unchecked")
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// A missing extra counts as true, which picks the rr_tjdbw title.
		isFinancingMode = getIntent().getBooleanExtra("dbw_login", true);

		setContentView(R.layout.trade_securitiesmargin_dbwlogin_activity);
		clientIdText = (TextView) findViewById(R.id.clientID);
		passwordInput = (EditText) findViewById(R.id.passwordet);
		safetyTypeRow = (TableRow) findViewById(R.id.safety_type_row);
		safetyTypeSpinner = (Spinner) findViewById(R.id.safety_type);
		safetyTypeSpinner.setOnItemSelectedListener(safetyTypeListener);
		safetyPwdLabel = (TextView) findViewById(R.id.safety_pwd_label);
		verifyRow = (TableRow) findViewById(R.id.verify_row);
		safetyPwdRow = (TableRow) findViewById(R.id.safety_pwd_row);
		safetyPassword = (EditText) findViewById(R.id.safety_password);
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(okClickListener);

		// 设置软键盘
		secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.setInputEdit(passwordInput);
		secondSoftKeyBoard.setInputEdit(safetyPassword);

		// 初始化控件的值
		if (AppContext.getInstance().getQuoteStore().getCurrentAccount().getClientId() != null) {
			String userName = AppContext.getInstance().getQuoteStore().getCurrentAccount().getClientId();
			clientIdText.setText(userName);
			passwordInput.setText(AppContext.getInstance().getQuoteStore().getCurrentAccount().getPassword());
		}

		// With no configured categories there is nothing to log in to, so the screen closes before
		// tradeItem is read; the return keeps the rest of setup from running.
		if (AppContext.getInstance().getQuoteStore().getCategories().size() == 0) {
			showToast("未配置交易！");
			finish();
			return;
		} else {
			tradeItem = (CategoryInfo) AppContext.getInstance().getQuoteStore().getCategories().get(0);
		}

		// Clearing here keeps entries from an earlier pass from piling up, because
		// setupSafetyTypes only appends.
		if (safetyTypes.size() > 0) {
			safetyTypes.clear();
		}

		setupSafetyTypes(tradeItem.getDescription());

		// The login is sent right away with the stored account password rather than waiting for
		// the confirm button; sendLoginRequest still shows the incomplete-input dialog if the
		// client ID or password is empty.
		sendLoginRequest(AppContext.getInstance().getQuoteStore().getCurrentAccount().getPassword());
	}

	/**
	 * 设置安全类型.
	 */
	final void setupSafetyTypes(String typeStrings) {
		if (TextUtils.isEmpty(typeStrings) || typeStrings.equals("0")) {
			if (safetyTypes.size() > 0) {
				safetyTypes.clear();
			}
		} else {
			String[] types = typeStrings.split("\\|");
			for (String safetyType : types) {
				// The map is filled but never read in this method.
				Map<String, String> dataModel = new HashMap<String, String>(2);
				LoginAccount safetyParam = null;
				dataModel.put("safety_type", safetyType);
				if (!TextUtils.isEmpty(safetyType)) {
					if (safetyType.equals("0")) {
						if (safetyTypes.size() > 0) {
							safetyTypes.clear();
						}
						// Stops parsing at the first "0", so codes after it are never looked at.
						break;
					} else if (safetyType.equals("2")) {
						safetyParam = new LoginAccount(this, "通讯密码", safetyType);
					} else if (safetyType.equals("3")) {
						safetyParam = new LoginAccount(this, "动态口令", safetyType);
					}
					if (null != safetyParam) {
						safetyTypes.add(safetyParam);
					}
				}

			}
		}
		// verifyRow is hidden in the else branch but not made visible here, so it keeps whatever
		// visibility the layout gave it.
		if (safetyTypes.size() > 0) {// 有安全方式,需要设置该Spinner的值
			safetyTypeRow.setVisibility(View.VISIBLE);
			safetyPwdRow.setVisibility(View.VISIBLE);
			ArrayAdapter<LoginAccount> adapter = new ArrayAdapter<LoginAccount>(this,
					android.R.layout.simple_spinner_item, safetyTypes);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			safetyTypeSpinner.setAdapter(adapter);
		} else {// 没有安全方式 需要把安全方式相关的Label隐藏掉
			safetyTypeRow.setVisibility(View.GONE);
			verifyRow.setVisibility(View.GONE);
			safetyPwdRow.setVisibility(View.GONE);
		}
	}

	/**
	 * Field initializers run when the object is built, so both listeners exist before
	 * onWellebexCreate wires them to the views.
	 */
	AdapterView.OnItemSelectedListener safetyTypeListener = new LoginTypeSpinnerListener(
			this);

	private View.OnClickListener okClickListener = new LoginOkClickListener(
			this);

	@Override
	public CharSequence getCustomeTitle() {
		if (isFinancingMode == true) {
			return getResources().getString(R.string.rr_tjdbw);
		} else {
			return getResources().getString(R.string.rr_fhdbw);
		}
	}

	/**
	 * Builds an AccountInfoRequest from the screen's fields and sends it without forcing. When
	 * security types exist, the spinner's selected position picks the code: "2" puts the entered
	 * value in both communication-password fields, and "3" puts it in the dynamic-password field.
	 * The business code is rows[1][0] of the trade category, or "1001" when the category has no
	 * rows. An empty client ID or password shows a dialog and sends nothing. The reply goes to
	 * networkHandler, and the returned id is kept in requestId.
	 */
	final void sendLoginRequest(String pswd) {
		String clientId = clientIdText.getText().toString();
		loginRequest = new AccountInfoRequest();
		if (safetyTypes.size() > 0) {
			String safteyCode = safetyTypes.get(safetyTypeSpinner
					.getSelectedItemPosition()).getCode();
			String safetyPwd = safetyPassword.getText().toString();
			loginRequest.setSafetyType(safteyCode);
			if (safteyCode.equals("2")) {
				loginRequest.setCommPwd(safetyPwd);
				loginRequest.setCommPassword(safetyPwd);
			} else if (safteyCode.equals("3")) {
				loginRequest.setDynPwd(safetyPwd);
			}
		}
		loginRequest.setAccountType(tradeItem.getLabel());
		String businessCode = (tradeItem.getRows() != null ? tradeItem
				.getRows()[1][0] : "1001");
		loginRequest.setBusinessCode(businessCode);
		if (clientId.length() == 0 || pswd.length() == 0) {// 输入不完整的情况
			new AlertDialog.Builder(DBWLoginActivity.this)
			.setMessage(R.string.longin_invalid_dialog_text).setPositiveButton(
					R.string.dialog_ok_btn_text, null).show();
		} else {// 向服务器发送登陆请求
			showProgressDialog();
			loginRequest.setInputContent("6");
			loginRequest.setContentType("0");
			loginRequest.setPassword(pswd);
			loginRequest.setAccountContent(clientId);
			loginRequest.setOpStation(AppContext.getInstance().getUserStore()
					.getUserTelephone());
			showProgressDialog();
			requestId = TradeRequests2.sendCommandNoForce(loginRequest,
					networkHandler);
		}
	}

	/**
	 * The login reply is handled outside this class by a handler that holds this activity.
	 */
	public Handler networkHandler = new LoginMessageHandler(this);
}
