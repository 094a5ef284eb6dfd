/*
 * Drives the trade login screen and, when any hybrid flag is set in the launch extras, the user
 * login screen. It loads the configured trade categories into a spinner and a title menu bar. Each
 * category change rebuilds the branch, account-type, remembered-account and safety-method controls
 * through refreshLoginForm and buildSafetyTypes. performLogin checks the inputs and sends either a
 * PasswordRequest (account-login mode) or a login packet chosen by category kind 1, 2, 3 or 4,
 * with responseHandler as the receiver. The static helpers take the activity as an argument and
 * work on its package-visible fields; attemptAccountSubmit runs eligibility and risk prompts, and
 * finishLoginFlow then picks the next page from intent extras, nextActivityId and pendingErrorCode
 * before finishing. Remembered logins are kept in SettingsStore under keys suffixed with the
 * category index, plus a comma-joined record list that feeds the account autocomplete.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.sdk.core.model.packet.margin.FuturesLoginRequest;
import com.wellebex.sdk.core.packet.busi.margin.MarginLoginPacket;
import com.wellebex.sdk.core.packet.busi.trade.futures.FuturesLoginPacket;
import com.wellebex.sdk.core.packet.busi.trade.option.OptionLoginPacket;
import com.wellebex.sdk.core.packet.busi.trade.stock.StockLoginPacket;
import com.wellebex.sdk.core.packet.busi.trade.stock.StockMobileQueryPacket;
import com.wellebex.sdk.core.packet.busi.trade.stock.StockSmsCheckPacket;
import com.wellebex.sdk.core.packet.busi.trade.stock.StockSmsSendPacket;
import com.wellebex.net.packet.service.PasswordRequest;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.trade.transfer.DynamicPasswordRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.viewImpl.TradeView.NewTradeHomeView;
import com.wellebex.winner.application.base.viewImpl.TradeView.TradeHomeView;
import com.wellebex.winner.application.hsactivity.base.timer.LockTimer;
import com.wellebex.winner.application.hsactivity.info.item.OnTabCheckedListener;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.common.cache.LoginCache;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.ExitDialogs;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.AccountItem;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.SessionToken;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lint suppression covers responseHandler, a Handler subclass instance held as a field of this
 * activity.
 */
@SuppressLint("HandlerLeak")
public class LoginActivity extends AbstractTradeActivity{

	
	/**
	 * Holds the id returned by TradeRequests2.sendRequest for the latest trade-login packet;
	 * account-login mode stores its id in pendingRequestId instead.
	 */
	int requestId = 0;
	
	/**
	 * Captured in onWellebexCreate; refreshLoginForm writes add_stock_account_login back as false
	 * into this same intent, so the account field is cleared only on the first refresh.
	 */
	private Intent launchIntent;   
	  String hybridTitle;
	  /**
	   * performLogin resets needsSpecialLogin to false before each trade login and sets it true
	   * only after a margin (kind 3) packet is sent; isOptionType is set true there only for kind
	   * 4.
	   */
	  boolean needsSpecialLogin = false;
	  boolean isOptionType = false;
		/**
		 * isHybridMode is true when any of the five flags below is set from the launch extras; it
		 * switches the title to user login, lets the default account type be added and
		 * preselected, and decides which page a successful account login opens.
		 */
		boolean isHybridMode = false;
		boolean isHybridDt = false;
		boolean isHybridIr = false;
		boolean isHybridData = false;
		boolean isHybridPc = false;
		boolean isHybridMi=false;
		/**
		 * Chooses, in performLogin, between the PasswordRequest account login and the per-category
		 * trade login; selectTradeType sets it false when given an index past the category list.
		 */
		boolean isAccountLoginEnabled = false;
		/**
		 * Read from the isAccountEnable extra; when false, onWellebexCreate disables the trade
		 * type spinner and gives it the unselected background.
		 */
		private boolean isAccountEnable = false;
		/**
		 * Index into the category list, appended to the SettingsStore keys remember, account,
		 * branchno and acctype, so category index 2 keeps its remembered account under account2.
		 */
		int tradeTypeIndex;
		CategoryInfo currentTradeType;
		private TableRow tradeTypeRow;
		private TableRow inputTypeRow;
		private Spinner tradeTypeSpinner;
		TableRow safetyTypeRow;
		TableRow verifyRow;
		TableRow safetyPwdRow;
		private TextView safetyPwdLabel;
		private Button getCodeButton;
		/**
		 * Read from the next_activity_id extra; when non-null it decides where finishLoginFlow
		 * goes before any error-code routing.
		 */
		private String nextActivityId;
		private ScrollView scrollView;
		
		
		private Button cancelButton;
		private Button loginButton;
		private Button resettingButton;
		//第三方APP应用包名
		private String thirdPartyPackage = "com.jalvirex.android.gd_ytz";
		//第三方APP上启动Activity类名
		private String guideActivityClass = "com.jalvirex.android.invest_sd.activities.GuideActivity";
		/**
		 * Category names in list order with duplicates dropped; it backs both the trade type
		 * spinner and the title menu bar. If two categories share a name, this list is shorter
		 * than the category list, so a position here and a category index can differ.
		 */
		private ArrayList<CharSequence> tradeTypeNames;
		/**
		 * Chosen in onWellebexCreate from one of two config keys, depending on whether the
		 * database helper reports the app type trade.
		 */
		private String openAccountUrl = null;
		
		/**
		 * True only during the refreshLoginForm call made from onWellebexCreate, so hybrid mode
		 * preselects the default account type on the first load when nothing is remembered, and
		 * later refreshes fall back to position 0.
		 */
		private boolean isFirstLoad = true;
		/**
		 * Rebuilt by onActivityResult for request code 0 from the user store's account strings,
		 * keeping only holders whose email matches the second half of the returned action.
		 */
		private List<SignInfoHolder> accountOptions;

		Spinner salesDepartmentSpinner;
		Spinner accountTypeSpinner;
		AutoCompleteTextView accountEdit;
		
		/**
		 * Empties the account, password and safety password fields; the spinner selections and the
		 * remember checkbox are left as they are.
		 */
		public final void clearInputs() {
			accountEdit.setText("");
			passwordEdit.setText("");
			safetyPasswordEdit.setText("");
		}

		/**
		 * Read once from config when the activity object is built, before onWellebexCreate runs.
		 */
		String talkingDataEnabled = AppContext.getInstance().getConfig().getString("talkigdata_enable");
		EditText passwordEdit;
		EditText safetyPasswordEdit;
		ImageAffix captchaView;
		ProgressDialog progressDialog;
		private TextView captchaReloadView;
		CheckBox rememberCheckBox;

		/**
		 * Packets are created anew for the chosen kind on each performLogin call;
		 * attemptAccountSubmit reads notice fields from stockLoginPacket and marginLoginPacket, so
		 * the one for the current kind must be non-null by then.
		 */
		PasswordRequest userLoginPacket;
		StockLoginPacket stockLoginPacket;
		OptionLoginPacket optionLoginPacket;
		FuturesLoginPacket futuresLoginPacket;
		MarginLoginPacket marginLoginPacket;
		AccountInfoRequest stockLoginRequest;
		DynamicPasswordRequest fundLoginRequest;
		FuturesLoginRequest futuresLoginRequest;
		String savedAccount;
		String savedAccountType;

		/**
		 * Appended in hybrid mode to the account-type list; refreshLoginForm compares it with
		 * category types by display name only, so a category type with the same name stops it from
		 * being added.
		 */
		final static AccountItem defaultAccountType = new AccountItem("用户账号", "1", "0");

		/**
		 * Position within accountOptions of the holder whose idNumber equals the first half of the
		 * returned action; when several match, the last one wins.
		 */
		private int selectedAccountIndex = 0;

		/**
		 * Request code 0 carries a result whose action string is "first&second"; request code 1
		 * carries a result intent whose limit flag either clears all accounts or continues the
		 * login flow.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (requestCode == 0) {
				if (resultCode != RESULT_CANCELED) {
					// For an action "A&B", outsideA becomes "A" and oustideB "B"; any other number
					// of parts leaves both empty, and an empty oustideB matches only holders and
					// category kinds whose text is empty.
					String[] strArray = data.getAction().split("&");
					String outsideA = "";
					String oustideB = "";
					if (strArray != null && strArray.length == 2) {
						outsideA = strArray[0];
						oustideB = strArray[1];
					}
					// Each stored account is an "&"-joined string of account, branch, name, phone,
					// id number and email; with no stored accounts the method returns before the
					// category selection below.
					String[] accountArray = getWinnerApplication().getUserStore().getMyAccounts();
					if (accountArray == null || accountArray.length == 0) {
						return;
					}
					accountOptions = new ArrayList<SignInfoHolder>();
					for (int i = 0; i < accountArray.length; i++) {
						SignInfoHolder behaviour = new SignInfoHolder(this);
						String string = accountArray[i];
						if (string != null) {
							String[] split = string.split("&");
							// Strings with fewer than six fields leave the holder with whatever
							// values the SignInfoHolder constructor set.
							if (split.length >= 6) {
								behaviour.accountNo = split[0];
								behaviour.branchCode = split[1];
								behaviour.clientName = split[2];
								behaviour.phoneNumber = split[3];
								behaviour.idNumber = split[4];
								behaviour.email = split[5];
							}
						}
						// The same oustideB value is matched first against each holder's email and
						// then, below, against category kinds as text.
						if (behaviour.email.equals(oustideB)) {
							accountOptions.add(behaviour);
							if (behaviour.idNumber.equals(outsideA)) {
								selectedAccountIndex = accountOptions.size() - 1;
							}
						}
					}
					//根據返回的交易類型來選擇交易，
					if (AppContext.getInstance().getQuoteStore().getCategories() != null) {
						// Example: with category kinds [1, 3] and oustideB "3", the spinner moves
						// to position 1 and the method returns.
						for (int i = 0; i < AppContext.getInstance().getQuoteStore().getCategories().size(); i++) {
							if (oustideB.equals(AppContext.getInstance().getQuoteStore().getCategories().get(i)
									.getKind() + "")) {
								try {
									tradeTypeSpinner.setSelection(i);
									// Returning right after the first successful selection stops
									// the scan; if setSelection throws, the scan goes on to later
									// categories.
									return;
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
				return ;
			}else if(requestCode==1){
				// Only RESULT_OK continues; any other result code leaves the screen as it is.
				if (resultCode == RESULT_OK) {
					// A limit result clears every logged-in account and closes the login page
					// instead of continuing the login flow.
					if (data.getBooleanExtra("limit_trade_login_about", false)) {
						AppContext.getInstance().getQuoteStore().clearAccounts();
						finish();
						return;
					}

					// Without the limit flag, the login proceeds exactly as it would after the
					// risk prompts.
					finishLoginFlow();
				}
			}
		}

		private Spinner tradeTimeSpinner;
		private TextView aTextView;

		/**
		 * Fills the trade time spinner from timeIntervalLabels and preselects the label whose
		 * duration equals the configured trade_timeinterval in milliseconds.
		 */
		private void setupTradeTimeSpinner() {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_layout, timeIntervalLabels);
			adapter.setDropDownViewResource(R.layout.spinner_select_dialog_checkitem);
			tradeTimeSpinner.setAdapter(adapter);
			for (int i = 0; i < timeIntervalLabels.length; i++) {
				int time = 0;
				// The unit is chosen by position, not by suffix: the last label is days, the
				// second-to-last hours, the rest minutes; "1天" gives 86,400,000, "2小时" gives
				// 7,200,000 and "30分钟" gives 1,800,000 milliseconds.
				if (i == timeIntervalLabels.length-1) {// 天
					time = Integer.parseInt(timeIntervalLabels[i].replace("天", "")) * 60 * 60 * 24 * 1000;
				} else if (i == timeIntervalLabels.length-2) {// 小时
					time = Integer.parseInt(timeIntervalLabels[i].replace("小时", "")) * 60 * 60 * 1000;
				} else { 
					time = Integer.parseInt(timeIntervalLabels[i].replace("分钟", "")) * 60 * 1000;
				}
				// With no exact match, no selection is made and the spinner stays on its first
				// entry.
				if (time == AppContext.getInstance().getConfig().getInt("trade_timeinterval")) {
					tradeTimeSpinner.setSelection(i);
					break;
				}
			}
			// The listener is attached after the preselection above.
			tradeTimeSpinner.setOnItemSelectedListener(new TradeTimeSelectListener(this));

		}

		/**
		 * 根据当前交易类型刷新营业部、账号类型、记住的账号以及安全登录方式
		 */
		final void refreshLoginForm() {
			// The branch row is shown only when the secu-center flag is off and the category has a
			// non-empty first branch row; that row holds the names shown, while the second row
			// holds the codes that performLogin and loadAccountSuggestions read.
			if (!isSecuCenterTrade() && currentTradeType.getBranches() != null
					&& (currentTradeType.getBranches().length > 0
							&& currentTradeType.getBranches()[0].length > 0)) {
				findViewById(R.id.stock_branchs).setVisibility(View.VISIBLE);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						currentTradeType.getBranches()[0]);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				salesDepartmentSpinner.setAdapter(adapter);
			} else {
				((TableRow) findViewById(R.id.stock_branchs)).setVisibility(View.GONE);
			}
			// Cloned so that appending the default type in hybrid mode does not change the list
			// held by the category itself; a null list becomes an empty one.
			ArrayList<AccountItem> accountTypes = currentTradeType.getAccountTypes();
			ArrayList<AccountItem> items;
			if (accountTypes == null) {
				items = new ArrayList<AccountItem>();
			} else {
				items = (ArrayList<AccountItem>) accountTypes.clone();
			}
			boolean hasDefaultType = false;
			for (int i = 0; i < items.size(); i++) {
				if (defaultAccountType.name.equals(items.get(i).name)) {
					hasDefaultType = true;
				}
			}
			// 用户登录模式下补充默认的“用户账号”类型
			int defaultTypeIndex;
			// defaultTypeIndex is the appended entry's position only when it was appended;
			// otherwise it falls back to 0.
			if (!hasDefaultType && isHybridMode) {
				items.add(defaultAccountType);
				defaultTypeIndex = items.size() - 1;
			} else {
				defaultTypeIndex = 0;
			}
			ArrayAdapter<AccountItem> typeAdapter = new ArrayAdapter<AccountItem>(this, android.R.layout.simple_spinner_item,
					items.toArray(new AccountItem[0]));
			typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			accountTypeSpinner.setAdapter(typeAdapter);
			SettingsStore store = SettingsStore.getInstance(getApplicationContext());
			// Only the exact string "true" under remember plus the category index counts as
			// remembered.
			boolean remember = "true".equals(store.getString("remember" + tradeTypeIndex));
			rememberCheckBox.setChecked(remember);
			if (remember) {
				// An account passed in through login_account is not overwritten by the remembered
				// one.
				if (getIntent().getStringExtra("login_account") == null) {
					String account = store.getString("account" + tradeTypeIndex);
					accountEdit.setText(account);
				}
				passwordEdit.setText("");
				String branchNo = store.getString("branchno" + tradeTypeIndex);
				String accType = store.getString("acctype" + tradeTypeIndex);
				int branchIndex;
				// A missing or non-numeric stored value falls back to position 0.
				if (branchNo != null) {
					try {
						branchIndex = Integer.parseInt(branchNo);
					} catch (NumberFormatException e) {
						branchIndex = 0;
					}
				} else {
					branchIndex = 0;
				}
				int accTypeIndex;
				if (accType != null) {
					try {
						accTypeIndex = Integer.parseInt(accType);
					} catch (NumberFormatException e) {
						accTypeIndex = 0;
					}
				} else {
					accTypeIndex = 0;
				}
				salesDepartmentSpinner.setSelection(branchIndex);
				// In hybrid mode the default type wins over any remembered account-type position.
				if (isHybridMode) {
					accountTypeSpinner.setSelection(defaultTypeIndex);
				} else {
					// A remembered position past the end is clamped to the last entry: stored "5"
					// with three types selects position 2.
					int index = accTypeIndex >= accountTypeSpinner.getAdapter().getCount()
							? accountTypeSpinner.getAdapter().getCount() - 1 : accTypeIndex;
					accountTypeSpinner.setSelection(index);
				}
				// When remembered, the account is already filled in, so focus moves straight to
				// the password.
				passwordEdit.requestFocus();
			} else {
				// With nothing remembered the checkbox is still checked, so remembering is opt-out
				// on a fresh form.
				rememberCheckBox.setChecked(true);
				accountEdit.setText("");
				accountEdit.requestFocus();
				salesDepartmentSpinner.setSelection(0);
				if (isHybridMode && isFirstLoad) {
					accountTypeSpinner.setSelection(defaultTypeIndex);
				} else {
					accountTypeSpinner.setSelection(0);
				}
				passwordEdit.setText("");
			}
			// The add_stock_account_login extra clears the account once, then is turned off in
			// launchIntent so later refreshes keep the remembered account.
			if (launchIntent.getBooleanExtra("add_stock_account_login", false)) {
				accountEdit.setText("");
				launchIntent.putExtra("add_stock_account_login", false);
			}
			// buildSafetyTypes appends to safetyTypeItems, so the old category's entries must be
			// removed first.
			if (safetyTypeItems.size() > 0) {
				safetyTypeItems.clear();
			}
			buildSafetyTypes(currentTradeType.getDescription());
		}

		/**
		 * Order matters to setupTradeTimeSpinner: the last label must be in days, the one before
		 * it in hours, and all earlier ones in minutes.
		 */
		private String[] timeIntervalLabels = { "1分钟", "10分钟", "30分钟", "2小时", "1天" };
		Spinner safetyTypeSpinner;
		/**
		 * Filled only by buildSafetyTypes; performLogin and onInvalidSession index it with the
		 * safety spinner's selected position, so it must match that spinner's adapter.
		 */
		List<SpinnerItem> safetyTypeItems = new ArrayList<SpinnerItem>(4);

		boolean loginSucceeded = false;

		/**
		 * Receiver passed to every request sent from this activity, for both login modes, SMS
		 * sending, client binding and the eligibility query.
		 */
		Handler responseHandler = new LoginResponseHandler(this);
		/**
		 * Id returned by NetworkManager.sendPacket for the account login; onLoginFailure accepts a
		 * response whose retry count equals this id or is 0.
		 */
		int pendingRequestId = 0;
		/**
		 * Both notices are set by attemptAccountSubmit; finishLoginFlow shows tokenNotice first,
		 * then noticeMessage, before navigating anywhere.
		 */
		String noticeMessage;
		String tokenNotice;
		/**
		 * The values 200 and 28017 send finishLoginFlow to the trade home tab for the current
		 * category kind.
		 */
		int pendingErrorCode;
		/**
		 * Once true, attemptAccountSubmit skips the 28034 eligibility request;
		 * forceDismissProgress and the auto-test config setting both set it.
		 */
		boolean eligibilityChecked;
		String pendingAccount;
		
		/**
		 * Copied into the client session by onAccountResponse only when both are non-blank.
		 */
		String queryAccount;
		String queryToken;
		/**
		 * mobileNumber and identifyType are set by handleHybridLogin; onInvalidSession sends them
		 * with identifyNumber, which must already be set.
		 */
		String mobileNumber;
		String identifyNumber;
		String identifyType;
		String corpName;
		
		/**
		 * True when the stock login's corp flag is anything other than "1"; with valid flag 1 or 2
		 * it changes which listeners the risk prompt gets.
		 */
		boolean needsBranchConfirm;

		/**
		 * Order matters: views and listeners are bound first, then categories load, the trade time
		 * spinner is set up and refreshLoginForm runs, and only then are the launch extras applied
		 * over the refreshed form.
		 */
		@Override
		public void onWellebexCreate(Bundle savedInstanceState) {
			setContentView(R.layout.trade_login_activity);
			// The SSL setup runs before any login request can be sent from this screen.
			NetworkManager.initSslConnection();
			// getExtras() is dereferenced directly here, so the launch intent is expected to carry
			// extras.
			isHybridDt = getIntent().getExtras().getBoolean("isHybridDt");
			isHybridIr = getIntent().getExtras().getBoolean("isHybridIr");
			isHybridData = getIntent().getExtras().getBoolean("isHybridData");
			isHybridMi = getIntent().getExtras().getBoolean("isHybridMi");
			isHybridPc = getIntent().getExtras().getBoolean("isHybridPc");
			isHybridMode = (isHybridDt || isHybridIr) || isHybridData||isHybridPc||isHybridMi;
			isAccountEnable = getIntent().getBooleanExtra("isAccountEnable", false);
			launchIntent = getIntent();
			nextActivityId = launchIntent.getStringExtra("next_activity_id");
			 
			hybridTitle = launchIntent.getExtras().getString("HybridDtTitle");
			tradeTypeRow = (TableRow) findViewById(R.id.tradeTypeRow);// 交易分类
			inputTypeRow = (TableRow) findViewById(R.id.inputtyperow);
			tradeTypeSpinner = (Spinner) findViewById(R.id.tradetypespinner);
			 
			safetyTypeRow = (TableRow) findViewById(R.id.safety_type_row);
			 
			safetyTypeSpinner = (Spinner) findViewById(R.id.safety_type);
			safetyTypeSpinner.setOnItemSelectedListener(safetyTypeSelectListener);
			safetyPwdLabel = (TextView) findViewById(R.id.safety_pwd_label);
			verifyRow = (TableRow) findViewById(R.id.verify_row);
			
			getCodeButton = (Button) findViewById(R.id.getCode);
			getCodeButton.setOnClickListener(buttonClickListener);
			safetyPwdRow = (TableRow) findViewById(R.id.safety_pwd_row);
			salesDepartmentSpinner = (Spinner) findViewById(R.id.sales_department);
			 
			accountTypeSpinner = (Spinner) findViewById(R.id.account_type);
			findViewById(R.id.inputtyperow);
			 
			// A threshold of 1 makes the account dropdown appear after the first typed character.
			accountEdit = (AutoCompleteTextView) findViewById(R.id.accountedit);
			accountEdit.setThreshold(1);
			accountEdit.setText("");

			accountEdit.setOnFocusChangeListener(new FirstFieldFocusTracker(LoginActivity.this));

			passwordEdit = (EditText) findViewById(R.id.password);
			safetyPasswordEdit = (EditText) findViewById(R.id.safety_password);
			captchaReloadView = (TextView) findViewById(R.id.captcha_reload);
			rememberCheckBox = (CheckBox) findViewById(R.id.remember);
			loginButton = (Button) findViewById(R.id.login_btn);
			cancelButton = (Button) findViewById(R.id.cancel_btn);
			resettingButton = (Button) findViewById(R.id.resetting_btn);
			captchaView = (ImageAffix) findViewById(R.id.captcha_view);

			// 交易时间间隔
			tradeTimeSpinner = (Spinner) findViewById(R.id.tradetime);
			aTextView = (TextView) findViewById(R.id.a_tv);
			// The trade time spinner and its label stay hidden unless app_type equals this one
			// value.
			if ("sxzq".equals(AppContext.getInstance().getConfig().getString("app_type"))) {
				tradeTimeSpinner.setVisibility(View.VISIBLE);
				aTextView.setVisibility(View.VISIBLE);
			}
			// end

			passwordEdit.setOnFocusChangeListener(new SecondFieldFocusTracker(LoginActivity.this));
			safetyPasswordEdit.setOnFocusChangeListener(new ThirdFieldFocusTracker(LoginActivity.this));
			rememberCheckBox.setOnCheckedChangeListener(new CheckedStateTracker(LoginActivity.this));// 记住密码

			cancelButton.setOnClickListener(buttonClickListener);
			loginButton.setOnClickListener(buttonClickListener);
			captchaReloadView.setOnClickListener(buttonClickListener);
			captchaView.setOnClickListener(buttonClickListener);

			resettingButton.setOnClickListener(buttonClickListener);

			if (AppContext.getInstance().getDbHelper().getAppType().equals("trade")) {

				openAccountUrl = AppContext.getInstance().getConfig().getString("trade_open_account_url_third");
			} else {
				openAccountUrl = AppContext.getInstance().getConfig().getString("trade_open_account_url_normal");
			}

			// Screen height is stored into TradeDispatcher.mode and width into
			// TradeDispatcher.flags.
			Display display = getWindowManager().getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();

			TradeDispatcher.mode = screenHeight;
			TradeDispatcher.flags = screenWidth;

			// finish() does not return, so with no categories the listener and keyboard setup
			// after this block still run.
			if (AppContext.getInstance().getQuoteStore().getCategories().size() == 0) {
				showToast("未配置交易！");
				finish();
			} else {
				currentTradeType = AppContext.getInstance().getQuoteStore().getCategories().get(0);
				if (AppContext.getInstance().getQuoteStore().getCategories().size() > 0) {

					// 初始化交易分类下拉
					tradeTypeNames = new ArrayList<CharSequence>();
					// Example: category names [A, B, A] give the spinner entries [A, B].
					for (int i = 0; i < AppContext.getInstance().getQuoteStore().getCategories().size(); i++) {
						String tName = AppContext.getInstance().getQuoteStore().getCategories().get(i).getName();
						if (!tradeTypeNames.contains(tName)) {
							tradeTypeNames.add(tName);
						}
					}

					ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(LoginActivity.this,
							android.R.layout.simple_spinner_item, tradeTypeNames.toArray(new CharSequence[0]));
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					tradeTypeSpinner.setAdapter(adapter);
					// A stored tradetype kind only sets tradeTypeIndex here: with stored "3" and
					// kinds [1, 3], tradeTypeIndex becomes 1, which picks the remember keys read
					// by refreshLoginForm; the spinner itself is not moved.
					String tradetype = SettingsStore.getInstance(getApplicationContext()).getString("tradetype");

					int kind = -1;
					if (tradetype != null) {
						try {
							List<CategoryInfo> categories = AppContext.getInstance().getQuoteStore().getCategories();
							try {
								kind = Integer.parseInt(tradetype);
							} catch (Exception ex) {
								kind = -1;
							}
							for (int i = 0; i < categories.size(); i++) {
								if (categories.get(i).getKind() == kind) {
									tradeTypeIndex = i;
									break;
								}
							}
						} catch (NumberFormatException nfe) {
							nfe.printStackTrace();
						}
					}

					// The listener is registered before the selections below are made.
					tradeTypeSpinner.setOnItemSelectedListener(new LoginInputTypeSelectListener(this));
					// A tradeType kind in the intent is turned into its category name and then
					// into the spinner position holding that name.
					int t = launchIntent.getIntExtra("tradeType", -1);
					ArrayAdapter<CharSequence> typeAdapter = (ArrayAdapter<CharSequence>) tradeTypeSpinner.getAdapter();
					if (t != -1) {
						int index = typeAdapter.getPosition(CategoryInfo.typeName(t));
						tradeTypeSpinner.setSelection(index);
					}
					if (!isAccountEnable) {
						tradeTypeSpinner.setEnabled(false);
						tradeTypeSpinner.setBackgroundResource(R.drawable.unselectbox);
					} else {
						tradeTypeSpinner.setBackgroundResource(R.drawable.selectbox);
					}

				} else {
					// 隐藏交易选择分类
					tradeTypeRow.setVisibility(View.GONE);
				}

				// Runs before refreshLoginForm so the whole form is set up before the first
				// refresh.
				setupTradeTimeSpinner();

				refreshLoginForm();// 更新表单内容

				// Cleared after the first refresh so later category switches no longer force the
				// default account type.
				isFirstLoad = false;
			}
			// end

			accountTypeSpinner.setOnItemSelectedListener(new LoginBranchSelectListener(LoginActivity.this));

			scrollView = (ScrollView) findViewById(R.id.sv);
			// The custom keyboard is attached to the scroll view and the three text fields.
			secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
			secondSoftKeyBoard.attachView(scrollView);
			secondSoftKeyBoard.attachView(safetyPasswordEdit);
			secondSoftKeyBoard.attachView(accountEdit);
			secondSoftKeyBoard.attachView(passwordEdit);

			// The timeout dialog takes precedence over the token-error dialog; only when neither
			// flag is set are the login extras copied into the form.
			Bundle bnd = getIntent().getExtras();
			if (bnd != null) {
				boolean isShowTip = bnd.getBoolean("ifshowdialog");
				if (isShowTip) {
					new AlertDialog.Builder(LoginActivity.this).setMessage(R.string.tip_trade_outtime).setPositiveButton("确定", new EmptyLoginDialogListener(this)).show();
				} else {
					isShowTip = bnd.getBoolean("SHOW_TOKEN_ERROR");
					if (isShowTip) {
						new AlertDialog.Builder(LoginActivity.this).setMessage(R.string.tip_trade_token_error).setPositiveButton("确定", new EmptyLoginDialogListener(this)).show();
					} else {
						String login_account = bnd.getString("login_account");
						String login_account_type = bnd.getString("login_account_type");
						String trade_type = null;
						// Without login_trade_type, the int tradeType extra is used; a missing int
						// reads as 0 and becomes "0".
						if (bnd.getString("login_trade_type") == null) {
							int trade_type2 = bnd.getInt("tradeType");
							trade_type = trade_type2 + "";
						} else {
							trade_type = bnd.getString("login_trade_type");
						}
						List<CategoryInfo> categories = AppContext.getInstance().getQuoteStore().getCategories();
						// A blank or "0" trade type is replaced by the first category's kind, so
						// with kinds [1, 3] it becomes "1".
						if ((StringUtils.isBlank(trade_type) || trade_type.equals("0")) && categories != null && categories.size() > 0) {
							trade_type = "" + (categories.get(0).getKind());
						}
						fillLoginFields(login_account, login_account_type, trade_type);
					}
				}
			}

	// Stops the shared lock timer on every create.
	LockTimer.getInstance().stopTimer();
		}

		/**
		 * Applies passed-in values over the refreshed form: the trade type kind is turned into a
		 * category name and selected, the account type is matched by display name, and the account
		 * text is set; empty arguments leave that part unchanged.
		 */
		private void fillLoginFields(String account, String account_type, String trade_type) {
			if (!StringUtils.isEmpty((CharSequence) trade_type)) {
				List<CategoryInfo> categories = AppContext.getInstance().getQuoteStore().getCategories();
				int kind = -1;
				try {
					kind = Integer.parseInt(trade_type);
				} catch (Exception e) {
					kind = -1;
				}
				// Example: trade_type "3" with kinds [1, 3] becomes the name of the second
				// category, and the title menu bar also selects item 1.
				for (int i = 0; i < categories.size(); i++) {
					if (categories.get(i).getKind() == kind) {
						trade_type = categories.get(i).getName();
						if (scrollMenuBar != null) {
							scrollMenuBar.selectItem(i);
						}
						break;
					}
				}
				ArrayAdapter<CharSequence> typeAdapter = (ArrayAdapter<CharSequence>) tradeTypeSpinner.getAdapter();
				// A name that is not in the adapter gives -1 and is ignored, as is an unparsable
				// kind that matches no category.
				int branchindex = typeAdapter.getPosition(trade_type);
				if (branchindex >= 0 && branchindex < typeAdapter.getCount()) {
					tradeTypeSpinner.setSelection(branchindex);
				}
			}
			if (!StringUtils.isEmpty((CharSequence) account_type)) {
				int typeIndex = -1;
				ArrayAdapter<AccountItem> adapter = (ArrayAdapter<AccountItem>) accountTypeSpinner.getAdapter();
				for (int i = 0; i < adapter.getCount(); i++) {
					if (account_type.equals(adapter.getItem(i).name)) {
						typeIndex = i;
						break;
					}
				}
				if (typeIndex >= 0 && typeIndex < adapter.getCount()) {
					accountTypeSpinner.setSelection(typeIndex);
				}
			}
			// An empty account keeps whatever refreshLoginForm filled in.
			if (!StringUtils.isEmpty((CharSequence) account)) {
				accountEdit.setText(account);
			}

		}

		/**
		 * Rebuilds the title menu bar on each resume and, when a trade type comes with the launch
		 * intent, may swap the bar for a plain title fixed to that category.
		 */
		@Override
		protected void onResume() {
			super.onResume();

			// Each radio button in the bar gets the unselected look; then the first one is
			// restyled as selected.
			if (tradeTypeNames != null && tradeTypeNames.size() > 0) {
				String[] tempTitle = new String[tradeTypeNames.size()];
				for (int i = 0; i < tempTitle.length; i++) {
					tempTitle[i] = (String) tradeTypeNames.get(i);
				}
				scrollMenuBar.setItemArray(tempTitle);
				scrollMenuBar.setTextColorRes(R.color.white_list_bg);
				RadioGroup rd = (RadioGroup) scrollMenuBar.getChildAt(0).findViewById(R.id.radioGroup);
				View indexView = ((View) scrollMenuBar.getChildAt(0).findViewById(R.id.index_layout));
				indexView.setVisibility(View.GONE);
				rd.setBackgroundColor(AppContext.getInstance().getContext().getResources().getColor(R.color.title_bg_red));
				rd.setGravity(Gravity.CENTER);
				for (int i = 0; i < rd.getChildCount(); i++) {
					RadioButton rdc = (RadioButton) rd.getChildAt(i);
					rdc.setPadding(10, 10, 10, 10);
					rdc.setBackgroundDrawable(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.title_radio_unselected_bg));
					rdc.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.white_list_bg));
					rdc.setGravity(Gravity.CENTER_VERTICAL);
				}
				rd.getChildAt(0).setBackgroundDrawable(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.title_radio_selected_bg));
				((RadioButton) rd.getChildAt(0)).setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.title_bg_red));
			}
			// end
			int t = launchIntent.getIntExtra("tradeType", -1);
			// A string trade_type extra overrides the int one: stock maps to kind 1, margin to 3,
			// option to 4; other strings keep the int value.
			String stockType = launchIntent.getStringExtra("trade_type");
			if (!TextUtils.isEmpty(stockType)) {
				if (stockType.equals("stock")) {
					t = 1;
				} else if (stockType.equals("margin")) {
					t = 3;
				} else if (stockType.equals("option")) {
					t = 4;
				}
			}
			Boolean showScrollMenuBraTitle = launchIntent.getBooleanExtra("showScrollMenuBraTitle", false);
			if (t != -1) {
				int pos = -1;
				// The scan does not stop early, so the last matching name wins; no match leaves
				// pos at -1.
				for (int i = 0; i < tradeTypeNames.size(); i++) {
					if (tradeTypeNames.get(i).equals(CategoryInfo.typeName(t))) {
						pos = i;
					}
				}
				// The position in tradeTypeNames is then used as a category index, which lines up
				// only when names were not deduplicated away.
				t = pos;
				// With showScrollMenuBraTitle set, the menu bar stays visible and the category is
				// not fixed here.
				if (t != -1 && !showScrollMenuBraTitle) {
					titleText.setVisibility(View.VISIBLE);
					scrollMenuBar.setVisibility(View.GONE);
					titleText.setText(tradeTypeNames.get(t));
					currentTradeType = AppContext.getInstance().getQuoteStore().getCategories().get(t);
					tradeTypeIndex = t;
					// selectTradeType refreshes the form for the fixed category.
					selectTradeType(t);
				}

			}
			// The tab listener is set on each resume, after the bar's items are replaced.
			scrollMenuBar.setListener(infoListener);

		}

		/**
		 * Turns a "|"-joined list of safety codes into spinner items and shows or hides the safety
		 * rows; items are appended, so callers clear safetyTypeItems first.
		 */
		private void buildSafetyTypes(String safe_type) {
			// 务必确定safe_type是否存在
			if (TextUtils.isEmpty(safe_type) || safe_type.equals("0")) {
				if (safetyTypeItems.size() > 0) {
					safetyTypeItems.clear();
				}
			} else {
				// Example: "1|6" gives captcha and SMS items; "2|0|3" gives an empty list, because
				// "0" clears everything so far and stops; codes other than 1, 2, 3 and 6 add
				// nothing.
				String[] array = safe_type.split("\\|");
				for (String type : array) {
					SpinnerItem item = null;
					HashMap<String, String> map = new HashMap<String, String>(2);
					map.put("safety_type", type);
					if (TextUtils.isEmpty(type)) {
						continue;
					} else if (type.equals("0")) {// 不安全
						if (safetyTypeItems.size() > 0) {
							safetyTypeItems.clear();
						}
						break;
					} else {
						if (type.equals("1")) {
							item = new SpinnerItem(this, getResources().getString(R.string.yanzhengma_label), type);

						} else if (type.equals("2")) {
							item = new SpinnerItem(this, "通讯密码", type);
						} else if (type.equals("3")) {
							item = new SpinnerItem(this, "动态口令", type);
						} else if (type.equals("6")) {
							item = new SpinnerItem(this, "短信密码", type);
						}
						if (item != null) {
							safetyTypeItems.add(item);
						}

					}
				}
			}
			// With no items, the spinner keeps whatever adapter it had before.
			if (safetyTypeItems.size() > 0) {
				ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(this, android.R.layout.simple_spinner_item, safetyTypeItems);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				safetyTypeSpinner.setAdapter(adapter);
			}

			// 只有验证码一种方式时直接显示验证码

			if (safetyTypeItems.size() == 1) {
				SpinnerItem type = safetyTypeItems.get(0);

				if (type != null) {
					String typeValue = type.getValue();
					if (!TextUtils.isEmpty(typeValue) && typeValue.equals("1")) {
						safetyTypeRow.setVisibility(View.GONE);
						showSafetyType(0);
					}
				}

			} else if (safetyTypeItems.size() == 0) {
				// No safety method hides the type, captcha and safety password rows together.
				safetyTypeRow.setVisibility(View.GONE);
				verifyRow.setVisibility(View.GONE);
				safetyPwdRow.setVisibility(View.GONE);

			}
		}

		/**
		 * 根据保存的账号记录，为当前交易类型、账号类型和营业部填充账号下拉提示
		 */
		final void loadAccountSuggestions() {
			// Filters the comma-joined records under winner_trade_acfcount to those whose version
			// equals the category kind, whose code equals the selected account type and whose
			// token equals the selected branch code, and offers their extra values as dropdown
			// suggestions.
			String savedAccounts = SettingsStore.getInstance(this).getString("winner_trade_acfcount");
			if (savedAccounts != null) {
				int kind = currentTradeType.getKind();
				String accountType = currentTradeType.getAccountTypes().get(accountTypeSpinner.getSelectedItemPosition()).inputContent;
				String branchNo = "";
				int selectedItemPosition = salesDepartmentSpinner.getSelectedItemPosition();
				// Without branch data or a selection, branchNo stays "" and only records stored
				// with an empty branch match.
				if (selectedItemPosition != -1 && currentTradeType.getBranches() != null) {
					branchNo = currentTradeType.getBranches()[1][selectedItemPosition];
				}
				String[] entries = savedAccounts.split(",");
				List<String> accounts = new ArrayList<String>();
				for (String entry : entries) {
					// Entries that SessionToken.parse returns as null are skipped.
					SessionToken record = SessionToken.parse(entry);
					if (record != null && record.getVersion() == kind && record.getCode().equals(accountType)
							&& record.getToken().equals(branchNo)) {
						accounts.add(record.getExtra());
					}
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.trade_login_account_dropdown_item, accounts);
				accountEdit.setAdapter(adapter);
			}
		}

		/**
		 * Sets the safety input for the item at index: an empty code hides the captcha row, the
		 * get-code button and the input; codes 1, 2, 3 and 6 each set a hint, the captcha row and
		 * the button.
		 */
		void showSafetyType(int index) {
			SpinnerItem item = safetyTypeItems.get(index);
			if (item != null) {
				String code = item.getValue();
				String name = item.getName();
				if (TextUtils.isEmpty(code)) {
					verifyRow.setVisibility(View.GONE);
					getCodeButton.setVisibility(View.GONE);
					safetyPasswordEdit.setVisibility(View.GONE);
				} else {
					if (code.equals("1")) {
						// For captcha (code 1), the captcha row is hidden only when app_type
						// equals one configured value.
						if ("sxzq".equals(AppContext.getInstance().getConfig().getString("app_type"))) {
							verifyRow.setVisibility(View.GONE);
						} else {
							verifyRow.setVisibility(View.VISIBLE);
						}
						getCodeButton.setVisibility(View.GONE);
						safetyPasswordEdit.setHint(R.string.login_safety_verify_hint);
						// Captcha text stays visible as typed; the other three codes mask the
						// input as a password.
						safetyPasswordEdit.setTransformationMethod(SingleLineTransformationMethod.getInstance());
					} else if (code.equals("2")) {
						verifyRow.setVisibility(View.GONE);
						getCodeButton.setVisibility(View.GONE);
						safetyPasswordEdit.setHint(R.string.login_safety_comm_hint);
						safetyPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
					} else if (code.equals("3")) {
						verifyRow.setVisibility(View.GONE);
						getCodeButton.setVisibility(View.GONE);
						safetyPasswordEdit.setHint(R.string.login_safety_dyn_hint);
						safetyPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
					} else if (code.equals("6")) {
						verifyRow.setVisibility(View.GONE);
						// Only SMS (code 6) shows the get-code button.
						getCodeButton.setVisibility(View.VISIBLE);
						safetyPasswordEdit.setHint(R.string.login_safety_sms_hint);
						safetyPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
					}
					// The label takes the item's display name for any non-empty code.
					safetyPwdLabel.setText(name);
				}
			}

		}

		private AdapterView.OnItemSelectedListener safetyTypeSelectListener = new AccountSpinnerSelectListener(this);

		@Override
		public CharSequence getCustomeTitle() {
			// The title is "交易登录" unless a hybrid flag is set, in which case it is "用户登录".
			String title = !isHybridMode ? "交易登录" : "用户登录";
			return title;
		}

		

		private View.OnClickListener buttonClickListener = new LoginButtonClickListener(this);

		CompoundButton.OnCheckedChangeListener rememberCheckedListener = new SecurityInfoCheckListener(this);

		/**
		 * Reads the trade_secu_centertrade flag each call; when true, refreshLoginForm hides the
		 * branch row.
		 */
		static boolean isSecuCenterTrade() {
			return AppContext.getInstance().getConfig().getBoolean("trade_secu_centertrade");
		}

	 

		@Override
		public void setRightHomeButtonText(ImageButton rightbtn) {
			// When function 1-31 is registered, the right button shows one of two drawables chosen
			// by whether the SDK level is above 30; otherwise the base class sets it.
			if (getWinnerApplication().getDbHelper().getAddedFunctions().containsKey("1-31")) {
				if (rightbtn != null)
					if (StringUtils.getSdkLevel() > 30) {
						rightbtn.setImageResource(R.drawable.home_title_btn_anquanshengji);
					} else {
						rightbtn.setImageResource(R.drawable.home_title_btn_anquan);
					}
			} else {
				super.setRightHomeButtonText(rightbtn);
			}
		}

		@Override
		public void handleRightHomeButton() {
			// Opens function 1-31 when it is registered; otherwise the base class handles the
			// button.
			if (getWinnerApplication().getDbHelper().getAddedFunctions().containsKey("1-31")) {
				ActivityNavigator.openActivityById(this, "1-31");

			} else {
				super.handleRightHomeButton();
			}
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// In the trade app, back closes an open keyboard first; otherwise it shows the exit
			// dialog, and the key is consumed either way.
			if (AppContext.getInstance().getDbHelper().isTradeApp()) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if ((softKeyBoard != null && softKeyBoard.isShowing()) || (secondSoftKeyBoard != null && secondSoftKeyBoard.isShowing())) {
						dismissSoftKeyBoard();
					} else {
						ExitDialogs.showExitDialog(this);
					}
					return true;
				} else {
					return super.onKeyDown(keyCode, event);
				}
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}

		@Override
		public void handleLeftHomeButton() {
			// Unlike the back key, this closes an open keyboard and then shows the exit dialog in
			// the same call.
			if (AppContext.getInstance().getDbHelper().isTradeApp()) {
				if ((softKeyBoard != null && softKeyBoard.isShowing()) || (secondSoftKeyBoard != null && secondSoftKeyBoard.isShowing())) {
					dismissSoftKeyBoard();
				}
				ExitDialogs.showExitDialog(this);
			} else {
				super.handleLeftHomeButton();
			}
		}

		/**
		 * Returns the selected type's inputContent; any exception, such as a missing adapter or
		 * position -1, leaves the fallback "1".
		 */
		final String getSelectedAccountType() {
			String accountType = "1";
			try {
				accountType = String.valueOf(((ArrayAdapter<AccountItem>) accountTypeSpinner.getAdapter()).getItem(accountTypeSpinner.getSelectedItemPosition()).inputContent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return accountType;
		}

		/**
		 * Same lookup as getSelectedAccountType but for the display name, falling back to "账号".
		 */
		final String getSelectedAccountTypeName() {
			String name = "账号";
			try {
				name = String.valueOf(((ArrayAdapter<AccountItem>) accountTypeSpinner.getAdapter()).getItem(accountTypeSpinner.getSelectedItemPosition()).name);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return name;
		}

		@Override
		protected final void initTitleBar() {
			super.initTitleBar();
		}

		/**
		 * 切换到指定下标的交易类型并刷新登录界面
		 * @param i
		 */
		final void selectTradeType(int i) {
			// An index past the category list disables account login and hides the input and
			// safety rows.
			if (i >= AppContext.getInstance().getQuoteStore().getCategories().size()) {
				isAccountLoginEnabled = false;
				inputTypeRow.setVisibility(View.GONE);
				safetyTypeRow.setVisibility(View.GONE);
				verifyRow.setVisibility(View.GONE);
				safetyPwdRow.setVisibility(View.GONE);
			} else {
				// The rows are shown before refreshLoginForm so that buildSafetyTypes, which runs
				// inside it, can hide them again for categories with no safety method.
				safetyTypeRow.setVisibility(View.VISIBLE);
				verifyRow.setVisibility(View.VISIBLE);

				safetyPwdRow.setVisibility(View.VISIBLE);
				currentTradeType = AppContext.getInstance().getQuoteStore().getCategories().get(i);
				refreshLoginForm();
				// Suggestions load after the refresh so they use the new category's account type
				// and branch selection.
				loadAccountSuggestions();
				inputTypeRow.setVisibility(View.VISIBLE);

			}
		}

		/**
		 * Pending notices are shown first, tokenNotice before noticeMessage, each with its own
		 * dialog listener; only with both blank does navigation happen.
		 */
		final void finishLoginFlow() {
			if (!StringUtils.isBlank(tokenNotice)) {
				StringUtils.showNoticeDialog(LoginActivity.this, tokenNotice, new ClearAccountListener(LoginActivity.this));
			} else if (!StringUtils.isBlank(noticeMessage)) {
				StringUtils.showNoticeDialog(LoginActivity.this, noticeMessage, new ClearPasswordListener(LoginActivity.this));
			} else {
				// my_hold_page or is_only_login just closes the screen and returns to the caller.
				boolean is_my_hold_page = launchIntent.getBooleanExtra("my_hold_page", false);
				boolean isOnlyLogin = launchIntent.getBooleanExtra("is_only_login", false);

				if (is_my_hold_page || isOnlyLogin) {
					finish();
					return;
				}

				loginSucceeded = false;
				Intent intent = getIntent();

				// An icon_home_data payload is forwarded by local broadcast and the screen
				// finishes.
				if (intent.getSerializableExtra("icon_home_data") != null) {
					Intent homeIconJumpIntent = new Intent("com.wellebex.hsnet.maidanbao.local.homeiconjump");
					homeIconJumpIntent.putExtra("icon_home_data", intent.getSerializableExtra("icon_home_data"));
					LocalBroadcastManager.getInstance(this).sendBroadcast(homeIconJumpIntent);
					finish();

				} else if (!StringUtils.isEmpty((CharSequence) getIntent().getStringExtra("from_activity_id"))) {

					// This branch opens from_activity_id with the current intent and does not
					// finish this activity.
					ActivityNavigator.openActivity(LoginActivity.this, getIntent().getStringExtra("from_activity_id"), getIntent());

				} else {
					if (nextActivityId != null) {
						// Both "my_info_login_return" and the my_info_switch_account extra bind
						// the client id to the fund account; "my_info_login" also opens 1-33.
						if (nextActivityId.equals("my_info_login_return") || intent.getBooleanExtra("my_info_switch_account", false)) {
							TradeRequests2.bindClientId(AppContext.getInstance().getQuoteStore().getClientSession().getClientId(), AppContext.getInstance().getQuoteStore()
									.getClientSession().getFundAccount(), responseHandler);
						} else if (nextActivityId.equals("my_info_login")) {
							TradeRequests2.bindClientId(AppContext.getInstance().getQuoteStore().getClientSession().getClientId(), AppContext.getInstance().getQuoteStore()
									.getClientSession().getFundAccount(), responseHandler);
							ActivityNavigator.openActivity(LoginActivity.this, "1-33", new Intent());
						} else {
							ActivityNavigator.openActivity(LoginActivity.this, nextActivityId, intent);
						}
					} else if (pendingErrorCode == 200 || pendingErrorCode == 28017) {
						int type_index = -1;
						if (currentTradeType.getKind() == 1) {
							type_index = 0;
						} else if (currentTradeType.getKind() == 3) {
							type_index = 1;
						} else if (currentTradeType.getKind() == 4) {
							type_index = 2;
						}

						if (type_index != -1) {
							BasePage page = TradeDispatcher.getInstance().getHomeView();
							// is_account_login is removed in both branches; with it set, the home
							// view tab is left unchanged.
							if (intent.getBooleanExtra("is_account_login", false)) {
								intent.removeExtra("is_account_login");
							} else {

								if (page != null && page instanceof TradeHomeView) {
									((TradeHomeView) page).setCurrentTab(type_index);
								} else if (page != null && page instanceof NewTradeHomeView) {
									((NewTradeHomeView) page).selectTab(type_index);
								} else {
									// With no home view of either type, routeActivity is given
									// nextActivityId, which is null on this path.
									ActivityNavigator.routeActivity(this, nextActivityId, intent);
								}
								intent.removeExtra("is_account_login");
							}
						} else {
							ActivityNavigator.openActivity(LoginActivity.this, nextActivityId, intent);
						}

					} else if (pendingErrorCode == 28017) {
						ActivityNavigator.openActivity(LoginActivity.this, "2-6", intent);
					}
					// Reached on every path except the from_activity_id one, so the login screen
					// closes after routing.
					finish();
				}
			}
		}

		/**
		 * 从通知信息中去除另外两段提示内容，结果存入noticeMessage
		 */
		final void trimLoginNotice(String code, String name, String notice) {
			if (!StringUtils.isBlank(notice)) {
				if (!StringUtils.isBlank(code)) {
					// code and name are removed as literal text.
					notice = notice.replace(code, "");
				}
				if (!StringUtils.isBlank(name)) {
					notice = notice.replace(name, "");
				}
				// The character class matches CR, LF and also the pipe character, so "A\r\n\r\nB"
				// becomes "A\nB"; after trimming, the result is stored even when it is now empty.
				notice = notice.replaceAll("[\n|\r]+", "\n");
				notice=notice.trim();
				// A blank notice leaves noticeMessage as it was; callers assign the raw notice to
				// it first.
				noticeMessage = notice;
			}
		}

		private OnTabCheckedListener infoListener = new TitleRadioGroupListener(this);

		/**
		 * Sets loginSucceeded and returns true.
		 */
		static boolean revokeCaptchaSession(LoginActivity activity) {
			activity.loginSucceeded = true;
			return true;
		}

		/**
		 * Clears tokenNotice so finishLoginFlow moves on to noticeMessage or to navigation.
		 */
		static String clearAccountHistory(LoginActivity activity) {
			activity.tokenNotice = null;
			return null;
		}

		/**
		 * Clears noticeMessage; returns null.
		 */
		static String clearStoredCaches(LoginActivity activity) {
			activity.noticeMessage = null;
			return null;
		}

		/**
		 * Marks the activity's own intent with limit_from_loginactivity and opens page 1-21-4-27-1
		 * for a result.
		 */
		static void openLoginLimitPage(LoginActivity activity) {
			Intent intent = activity.getIntent();
			intent.putExtra("limit_from_loginactivity", true);
			ActivityNavigator.openActivityForResult(activity, "1-21-4-27-1", intent);
		}

		/**
		 * Wrapper giving outside listeners access to the instance method showSafetyType.
		 */
		static void selectSafetyType(LoginActivity activity, int index) {
			activity.showSafetyType(index);
		}

		/**
		 * 处理用户账号登录的应答：跳转目标页面并保存记住的账号
		 */
		static void onLoginFailure(LoginActivity activity, ProtocolMessage event) {
			// Responses are accepted when their retry count equals pendingRequestId or is 0;
			// others are ignored.
			activity.userLoginPacket = new PasswordRequest(event.getPayload());
			if (event.getRetryCount() == activity.pendingRequestId || event.getRetryCount() == 0) {
				activity.loginSucceeded = true;
				// Only function id 20056 copies the typed account into LoginCache.
				if (event.getFunctionId() == 20056) {
					LoginCache.account = activity.accountEdit.getText().toString();
				}
				Intent intent = new Intent();
				String webUrl = activity.getIntent().getStringExtra("web_url");
				if (webUrl != null) {
					intent.putExtra("web_url", webUrl);
				}
				if (activity.hybridTitle != null) {
					intent.putExtra("title", activity.hybridTitle);
				}
				if (!activity.isFinishing()) {
					// The first true hybrid flag picks the page: Dt 1-24, Ir 1-25, Data 1-93, Pc
					// 1-34, Mi 1-33; with none set, only the toast and finish happen.
					if (activity.isHybridDt) {
						ActivityNavigator.openActivity(activity, "1-24", intent);
					} else if (activity.isHybridIr) {
						ActivityNavigator.openActivity(activity, "1-25", intent);
					} else if (activity.isHybridData) {
						ActivityNavigator.openActivity(activity, "1-93", intent);
					} else if (activity.isHybridPc) {
						ActivityNavigator.openActivity(activity, "1-34", intent);
					} else if (activity.isHybridMi) {
						ActivityNavigator.openActivity(activity, "1-33", intent);
					}
					activity.showToast("登录成功");
					LoginCache.loggedIn = true;
					activity.finish();
				}
				// The remember choice is read once here and passed to AccountSubmitTask, which is
				// posted to the UI thread.
				SettingsStore store = SettingsStore.getInstance(activity.getApplicationContext());
				boolean checked = activity.rememberCheckBox.isChecked();
				activity.runOnUiThread(new AccountSubmitTask(activity, store, checked));
				// When checked, the global keys and the per-category keys are written in one
				// transaction, so category index 2 gets remember2 "true" and account2 set to the
				// typed account.
				if (activity.rememberCheckBox.isChecked()) {
					synchronized (store) {
						store.getDatabase().beginTransaction();
						store.saveValue("remember", "true");
						store.saveValue("account", activity.accountEdit.getText().toString());
						store.saveValue("remember" + activity.tradeTypeIndex, "true");
						store.saveValue("account" + activity.tradeTypeIndex, activity.accountEdit.getText().toString());
						store.getDatabase().setTransactionSuccessful();
						store.getDatabase().endTransaction();
					}
				} else {
					// When unchecked, only the per-category keys are removed; the global remember
					// and account keys are kept.
					synchronized (store) {
						store.getDatabase().beginTransaction();
						store.removeValue("remember" + activity.tradeTypeIndex);
						store.removeValue("account" + activity.tradeTypeIndex);
						store.getDatabase().setTransactionSuccessful();
						store.getDatabase().endTransaction();
					}
				}
			}
		}

		static void persistSession(LoginActivity activity, SettingsStore store, boolean remember, ClientSession session) {
			// Posts ModelSubmitTask with the session and remember choice to the UI thread.
			activity.runOnUiThread(new ModelSubmitTask(activity, session, store, remember));
		}

		/**
		 * Wrapper giving outside callers access to the private buildSafetyTypes.
		 */
		static void prepareSafetyTypes(LoginActivity activity, String safetyTypes) {
			activity.buildSafetyTypes(safetyTypes);
		}

		/**
		 * 根据校验应答发送获取短信验证码的请求
		 */
		static void onInvalidSession(LoginActivity activity, ProtocolMessage event) {
			// Builds the SMS send request from the check code and serial in this response plus the
			// identity fields saved on the activity.
			StockSmsCheckPacket checkPacket = new StockSmsCheckPacket(event.getPayload());
			String safetyType = activity.safetyTypeItems.size() > 0
					? activity.safetyTypeItems.get(activity.safetyTypeSpinner.getSelectedItemPosition()).getValue() : "0";
			StockSmsSendPacket sendPacket = new StockSmsSendPacket();
			sendPacket.setIdNumber(activity.identifyNumber);
			sendPacket.setIdType(activity.identifyType);
			sendPacket.setMobile(activity.mobileNumber);
			// The business type is fixed to "H1"; the safety type is the selected spinner value,
			// or "0" when there are no safety items.
			sendPacket.setBusinessType("H1");
			sendPacket.setSafetyType(safetyType);
			sendPacket.setCheckCode(checkPacket.getCheckCode());
			sendPacket.setCheckSerial(checkPacket.getCheckSerial());
			TradeRequests2.sendRequest(sendPacket, activity.responseHandler);
		}

		/**
		 * 在保存的账号列表中加入或移除当前账号
		 */
		static void applyRememberChoice(LoginActivity activity, boolean save) {
			// Builds one record from the kind, account type code, branch code ("" without
			// branches) and typed account, then adds it to or removes it from the comma-joined
			// list under winner_trade_acfcount.
			int kind = activity.currentTradeType.getKind();
			String accountType = activity.currentTradeType.getAccountTypes().get(activity.accountTypeSpinner.getSelectedItemPosition()).inputContent;
			int selectedItemPosition = activity.salesDepartmentSpinner.getSelectedItemPosition();
			String record = SessionToken.format(kind, accountType,
					selectedItemPosition != -1 && activity.currentTradeType.getBranches() != null
							? activity.currentTradeType.getBranches()[1][selectedItemPosition] : "",
					activity.accountEdit.getText().toString());
			String savedAccounts = SettingsStore.getInstance(activity).getString("winner_trade_acfcount");
			// Saving puts the new record at the front: saved "r1,r2" plus r3 gives "r3,r1,r2"; a
			// record already found in the string is not added again.
			if (save) {
				if (savedAccounts == null) {
					SettingsStore.getInstance(activity).insertValue("winner_trade_acfcount", record, null);
				} else if (savedAccounts.indexOf(record) == -1) {
					String merged = record + "," + savedAccounts;
					merged = merged.replace(",,", ",");
					SettingsStore.getInstance(activity).updateValue("winner_trade_acfcount", merged, null);
				}
			} else if (savedAccounts != null && savedAccounts.indexOf(record) != -1) {
				// Removing deletes the record text and collapses ",,": removing r2 from "r1,r2,r3"
				// gives "r1,r3", while removing r1 leaves a leading comma, ",r2,r3".
				String merged = savedAccounts.replace(record, "");
				merged = merged.replace(",,", ",");
				SettingsStore.getInstance(activity).updateValue("winner_trade_acfcount", merged, null);
			}
		}

		/**
		 * Shows a dialog with the masked mobile number and ID type from the query response, and an
		 * ID number field; the positive button's listener gets that field.
		 */
		static void handleHybridLogin(LoginActivity activity, ProtocolMessage event) {
			StockMobileQueryPacket queryPacket = new StockMobileQueryPacket(event.getPayload());
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			View view = ((LayoutInflater) activity.getSystemService("layout_inflater"))
					.inflate(R.layout.trade_user_mobile_query, null);
			TextView phoneView = (TextView) view.findViewById(R.id.phone);
			EditText idNumberEdit = (EditText) view.findViewById(R.id.id_num);
			TextView idTypeView = (TextView) view.findViewById(R.id.id_type);
			activity.mobileNumber = queryPacket.getMobile();
			activity.identifyType = queryPacket.getIdType();
			// 隐藏手机号中间几位
			char[] chars = activity.mobileNumber.toCharArray();
			// Only numbers longer than eight characters are masked, by replacing characters 3 to
			// 6: "01234567890" is shown as "012****7890".
			if (chars.length > 8) {
				chars[6] = '*';
				chars[5] = '*';
				chars[4] = '*';
				chars[3] = '*';
			}
			phoneView.setText(new String(chars));
			idTypeView.setText(StringUtils.getIdTypeName(activity.identifyType));
			builder.setTitle("获取短信密码");
			builder.setView(view);
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("获取验证码", new LoginSubmitClickListener(activity, idNumberEdit)).create().show();
		}

		/**
		 * Marks eligibility as checked and returns true.
		 */
		static boolean forceDismissProgress(LoginActivity activity) {
			activity.eligibilityChecked = true;
			return true;
		}

		/**
		 * 登录成功后的适当性检查及风险提示，之后进入后续流程
		 */
		static void attemptAccountSubmit(LoginActivity activity) {
			// Kind 3 skips the eligibility query and risk prompt and finishes the flow straight
			// away.
			if (activity.currentTradeType.getKind() == 3) {
				activity.finishLoginFlow();
			} else {
				// With auto-test enabled and a counter type other than "2", the eligibility query
				// is skipped.
				if (AppContext.getInstance().getConfig().getBoolean("is_elig_auto_test")
						&& !AppContext.getInstance().getConfig().getString("counter_type").equals("2")) {
					activity.eligibilityChecked = true;
				}
				// When eligibility has not been checked yet, the 103/28034 request is sent and the
				// flow stops here until a response arrives.
				if (!activity.eligibilityChecked && (activity.currentTradeType.getKind() == 1 || activity.currentTradeType.getKind() == 3)) {
					TradeRequests2.sendRequest(new BaseRequest(103, 28034), activity.responseHandler);
				} else if (activity.currentTradeType.getKind() == 1) {
					activity.noticeMessage = activity.stockLoginPacket.getNoticeMessage();
					activity.tokenNotice = activity.stockLoginPacket.getTokenNotice();
					activity.corpName = activity.stockLoginPacket.getCorpRiskInfo();
					// needsBranchConfirm is true for any corp flag other than "1", including null.
					activity.needsBranchConfirm = !"1".equals(activity.stockLoginPacket.getCorpFlag());
					// Removes the corp risk text and the token notice from the main notice so the
					// later dialogs don't repeat them.
					activity.trimLoginNotice(activity.corpName, activity.tokenNotice, activity.noticeMessage);
					if (!StringUtils.isBlank(activity.corpName)) {
						String validFlag = (String) AppContext.getInstance().getQuoteStore().getClientSession().getExtraInfo().get("corp_valid_flag");
						// A blank corp_valid_flag counts as "0", which shows no prompt.
						if (StringUtils.isBlank(validFlag)) {
							validFlag = "0";
						}
						if (!validFlag.equals("0") && (validFlag.equals("1") || validFlag.equals("2") || validFlag.equals("3"))) {
							DialogInterface.OnClickListener listener;
							LoginRetryDialogListener cancelListener;
							// With branch confirmation needed and flag 1 or 2, the prompt gets
							// LoginAboutClickListener and no cancel listener; otherwise it gets
							// finish and retry listeners.
							if (activity.needsBranchConfirm && (validFlag.equals("2") || validFlag.equals("1"))) {
								listener = new LoginAboutClickListener(activity);
								cancelListener = null;
							} else {
								listener = new LoginFinishDialogListener(activity);
								cancelListener = new LoginRetryDialogListener(activity);
							}
							StringUtils.showRatePrompt(activity, activity.corpName, listener, cancelListener);
							// Returns so that navigation waits for the prompt's buttons.
							return;
						}
					}
					activity.finishLoginFlow();
				} else if (activity.currentTradeType.getKind() == 3) {
					activity.noticeMessage = activity.marginLoginPacket.getNoticeMessage();
					activity.tokenNotice = null;
					activity.corpName = activity.marginLoginPacket.getCorpRiskInfo();
					activity.needsBranchConfirm = false;
					activity.trimLoginNotice(activity.corpName, activity.tokenNotice, activity.noticeMessage);
					if (!StringUtils.isBlank(activity.corpName)) {
						String validFlag = (String) AppContext.getInstance().getQuoteStore().getClientSession().getExtraInfo().get("corp_valid_flag");
						if (StringUtils.isBlank(validFlag)) {
							validFlag = "0";
						}
						if (!validFlag.equals("0") && (validFlag.equals("1") || validFlag.equals("2") || validFlag.equals("3"))) {
							LoginFinishDialogListener listener = new LoginFinishDialogListener(activity);
							LoginRetryDialogListener cancelListener = new LoginRetryDialogListener(activity);
							StringUtils.showRatePrompt(activity, activity.corpName, listener, cancelListener);
							return;
						}
					}
					activity.finishLoginFlow();
				} else {
					// Kinds other than 1 and 3 carry no notices, so everything is cleared and the
					// flow finishes at once.
					activity.noticeMessage = null;
					activity.tokenNotice = null;
					activity.corpName = null;
					activity.needsBranchConfirm = false;
					activity.finishLoginFlow();
				}
			}
		}

		/**
		 * Copies queryAccount and queryToken into the client session with query flag "0" only when
		 * both are non-blank.
		 */
		static void onAccountResponse(LoginActivity activity) {
			if (!StringUtils.isBlank(activity.queryAccount) && !StringUtils.isBlank(activity.queryToken)) {
				ClientSession session = AppContext.getInstance().getQuoteStore().getClientSession();
				session.setQueryAccount(activity.queryAccount);
				session.setQueryToken(activity.queryToken);
				session.setQueryFlag("0");
			}
		}

		/**
		 * 校验输入并按当前交易类型发送登录请求
		 */
		static void performLogin(LoginActivity activity) {
			// In account-login mode, all three fields, including the safety password, are
			// required, and the request is sent with code "10000".
			if (activity.isAccountLoginEnabled) {
				activity.userLoginPacket = new PasswordRequest();
				String account = activity.accountEdit.getText().toString();
				String password = activity.passwordEdit.getText().toString();
				String safetyPassword = activity.safetyPasswordEdit.getText().toString();
				if (account.length() != 0 && password.length() != 0 && safetyPassword.length() != 0) {
					activity.progressDialog = ProgressDialog.show(activity, null, "登录中...", true);
					activity.progressDialog.setCancelable(true);
					activity.userLoginPacket.setAccount(account);
					activity.userLoginPacket.setPassword(password);
					activity.userLoginPacket.setCode("10000");
					// The returned id is what onLoginFailure compares against the response's retry
					// count.
					activity.pendingRequestId = NetworkManager.sendPacket(activity.userLoginPacket, activity.responseHandler, false);
				} else {
					new AlertDialog.Builder(activity).setMessage(R.string.longin_invalid_dialog_text)
							.setPositiveButton(R.string.dialog_ok_btn_text, null).show();
				}
				// loginSucceeded is reset whether the request went out or the input-error dialog
				// was shown.
				activity.loginSucceeded = false;
			} else {
				// A packet is created only for kinds 1 to 4; with any other kind nothing is sent,
				// although a progress dialog may still be shown.
				if (1 == activity.currentTradeType.getKind()) {
					activity.stockLoginPacket = new StockLoginPacket();
				} else if (2 == activity.currentTradeType.getKind()) {
					activity.futuresLoginPacket = new FuturesLoginPacket();
				} else if (3 == activity.currentTradeType.getKind()) {
					activity.marginLoginPacket = new MarginLoginPacket();
				} else if (4 == activity.currentTradeType.getKind()) {
					activity.optionLoginPacket = new OptionLoginPacket();
				}
				String safetyType;
				// With no safety items the safety type is "0", so no safety password is required.
				if (activity.safetyTypeItems.size() > 0) {
					safetyType = activity.safetyTypeItems.get(activity.safetyTypeSpinner.getSelectedItemPosition()).getValue();
				} else {
					safetyType = "0";
				}
				String account = activity.accountEdit.getText().toString();
				int selectedItemPosition = activity.salesDepartmentSpinner.getSelectedItemPosition();
				String branchNo;
				// Branch codes come from the second branch row at the spinner's position; without
				// a selection or branch data, "1001" is sent.
				if (selectedItemPosition != -1 && activity.currentTradeType.getBranches() != null) {
					branchNo = activity.currentTradeType.getBranches()[1][selectedItemPosition];
				} else {
					branchNo = "1001";
				}
				if (1 == activity.currentTradeType.getKind()) {
					activity.stockLoginPacket.setSafetyType(safetyType);
					activity.stockLoginPacket.setEntrustWay(activity.currentTradeType.getLabel());
					activity.stockLoginPacket.setBranchNo(branchNo);
				} else if (2 == activity.currentTradeType.getKind()) {
					activity.futuresLoginPacket.setSafetyType(safetyType);
					activity.futuresLoginPacket.setEntrustWay(activity.currentTradeType.getLabel());
					activity.futuresLoginPacket.setBranchNo(branchNo);
				} else if (3 == activity.currentTradeType.getKind()) {
					activity.marginLoginPacket.setSafetyType(safetyType);
					activity.marginLoginPacket.setEntrustWay(activity.currentTradeType.getLabel());
					activity.marginLoginPacket.setBranchNo(branchNo);
				} else if (4 == activity.currentTradeType.getKind()) {
					activity.optionLoginPacket.setSafetyType(safetyType);
					activity.optionLoginPacket.setEntrustWay(activity.currentTradeType.getLabel());
					activity.optionLoginPacket.setBranchNo(branchNo);
				}
				String password = activity.passwordEdit.getText().toString();
				String safetyPassword = activity.safetyPasswordEdit.getText().toString();
				// Account and password must be non-empty; the safety password is required only for
				// captcha (type "1").
				if (account.length() != 0 && password.length() != 0 && (!safetyType.equals("1") || safetyPassword.length() != 0)) {
					// A wrong captcha clears the password and captcha and shows a dialog instead
					// of sending.
					if (safetyType.equals("1") && !safetyPassword.equals(activity.captchaView.getCode())) {
						activity.passwordEdit.setText("");
						activity.passwordEdit.requestFocus();
						activity.safetyPasswordEdit.setText("");
						new AlertDialog.Builder(activity).setMessage(R.string.longin_invalid_captcha_text)
								.setPositiveButton(R.string.dialog_ok_btn_text, null).show();
					} else {
						activity.progressDialog = ProgressDialog.show(activity, null, "登录中...", true);
						activity.progressDialog.setCancelable(true);
						// The account type is read by spinner position from the category's own
						// list, so the positions must line up with that list.
						int accountTypeIndex = activity.accountTypeSpinner.getSelectedItemPosition();
						activity.needsSpecialLogin = false;
						activity.isOptionType = 4 == activity.currentTradeType.getKind();
						if (1 == activity.currentTradeType.getKind()) {
							activity.stockLoginPacket.setAccountType(activity.currentTradeType.getAccountTypes().get(accountTypeIndex).inputContent);
							activity.stockLoginPacket.setAccountFlag(activity.currentTradeType.getAccountTypes().get(accountTypeIndex).contentType);
							activity.stockLoginPacket.setAccount(account);
							activity.stockLoginPacket.setPassword(password);
							activity.stockLoginPacket.setStationInfo(activity.getWinnerApplication().getUserStore().getUserTelephone());
							// Communication password (type "2") sets both the safety and
							// communication password for stock; dynamic password (type "3") and
							// SMS code (type "6") go into their own fields.
							if (safetyType.equals("2")) {
								activity.stockLoginPacket.setSafetyPassword(safetyPassword);
								activity.stockLoginPacket.setCommPassword(safetyPassword);
							} else if (safetyType.equals("3")) {
								activity.stockLoginPacket.setDynamicPassword(safetyPassword);
							} else if (safetyType.equals("6")) {
								activity.stockLoginPacket.setSmsCode(safetyPassword);
							}
							activity.requestId = TradeRequests2.sendRequest(activity.stockLoginPacket, activity.responseHandler);
						} else if (2 == activity.currentTradeType.getKind()) {
							// Futures logins send no account flag and, for type "6", no SMS code.
							activity.futuresLoginPacket.setAccountType(activity.currentTradeType.getAccountTypes().get(accountTypeIndex).inputContent);
							activity.futuresLoginPacket.setAccount(account);
							activity.futuresLoginPacket.setPassword(password);
							activity.futuresLoginPacket.setStationInfo(activity.getWinnerApplication().getUserStore().getUserTelephone());
							if (safetyType.equals("2")) {
								activity.futuresLoginPacket.setCommPassword(safetyPassword);
							} else if (safetyType.equals("3")) {
								activity.futuresLoginPacket.setDynamicPassword(safetyPassword);
							} else if (safetyType.equals("6")) {
							}
							activity.requestId = TradeRequests2.sendRequest(activity.futuresLoginPacket, activity.responseHandler);
						} else if (3 == activity.currentTradeType.getKind()) {
							activity.marginLoginPacket.setAccountType(activity.currentTradeType.getAccountTypes().get(accountTypeIndex).inputContent);
							activity.marginLoginPacket.setAccountFlag(activity.currentTradeType.getAccountTypes().get(accountTypeIndex).contentType);
							activity.marginLoginPacket.setAccount(account);
							activity.marginLoginPacket.setPassword(password);
							activity.marginLoginPacket.setStationInfo(activity.getWinnerApplication().getUserStore().getUserTelephone());
							if (safetyType.equals("2")) {
								activity.marginLoginPacket.setSafetyPassword(safetyPassword);
								activity.marginLoginPacket.setCommPassword(safetyPassword);
							} else if (safetyType.equals("3")) {
								activity.marginLoginPacket.setDynamicPassword(safetyPassword);
							} else if (safetyType.equals("6")) {
								activity.marginLoginPacket.setSmsCode(safetyPassword);
							}
							activity.requestId = TradeRequests2.sendRequest(activity.marginLoginPacket, activity.responseHandler);
							// needsSpecialLogin is set only after the margin request has been
							// handed to TradeRequests2.
							activity.needsSpecialLogin = true;
						} else if (4 == activity.currentTradeType.getKind()) {
							activity.optionLoginPacket.setAccountType(activity.currentTradeType.getAccountTypes().get(accountTypeIndex).inputContent);
							activity.optionLoginPacket.setAccountFlag(activity.currentTradeType.getAccountTypes().get(accountTypeIndex).contentType);
							activity.optionLoginPacket.setAccount(account);
							activity.optionLoginPacket.setPassword(password);
							activity.optionLoginPacket.setStationInfo(activity.getWinnerApplication().getUserStore().getUserTelephone());
							if (safetyType.equals("2")) {
								activity.optionLoginPacket.setCommPassword(safetyPassword);
							} else if (safetyType.equals("3")) {
								activity.optionLoginPacket.setDynamicPassword(safetyPassword);
							} else if (safetyType.equals("6")) {
								activity.optionLoginPacket.setSmsCode(safetyPassword);
							}
							activity.requestId = TradeRequests2.sendRequest(activity.optionLoginPacket, activity.responseHandler);
						}
						// loginSucceeded stays false until a response handler sets it.
						activity.loginSucceeded = false;
					}
				} else {
					// Missing account or password, or a missing captcha when captcha is selected,
					// shows the invalid-input dialog.
					new AlertDialog.Builder(activity).setMessage(R.string.longin_invalid_dialog_text)
							.setPositiveButton(R.string.dialog_ok_btn_text, null).show();
				}
			}
		}
		 
}
