/*
 * Runs the collateral transfer form in one of two directions, submit or return, chosen by the
 * "next_activity_id" extra. With config value 0 or 4 and a current session that has no parent, the
 * screen forwards to "1-21-9-4-6" and closes. Otherwise it builds the form, fills the
 * shareholder-account spinner and sends a holdings query. Every reply goes to responseHandler, and
 * the package's listeners call the static bridges at the bottom to fill the name, accounts, seat
 * number and amounts. The submit methods then read the shared marketType, stockInfo and account
 * fields, so a code lookup must set them first.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.packet.protocol.biz.margin.guarantee.GuaranteeReturnRequest;
import com.wellebex.sdk.packet.protocol.biz.margin.guarantee.GuaranteeSubmitRequest;
import com.wellebex.sdk.packet.protocol.biz.margin.guarantee.MarginHoldingPacket;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.sdk.packet.protocol.biz.trade.GuaranteeTransferRequest;
import com.wellebex.sdk.packet.protocol.biz.trade.HoldingQueryRequest;
import com.wellebex.packet.trade.StockAssureRequest;
import com.wellebex.sdk.packet.protocol.biz.trade.StockHoldingPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.CodeSuggestAdapter;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.helper.ValueChecker;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DanBWDActivity extends AbstractTradeActivity {
	boolean confirmed = false;
	/**
	 * True only when the id is "1-21-9-4-1" and no redirect happens. It picks the title, hides or
	 * keeps the contract-number row, sets transfer direction "1" or "2", and decides how holding
	 * rows are turned into account lists.
	 */
	boolean isSubmitMode = false;
	AutoCompleteTextView codeEdit;//证券代码输入框
	EditText quantityEdit;//数量EditText
	Button okButton;//委托按钮
	EditText stockAccountEdit;//自有股东账户EditText
	EditText commonStockAccountEdit;//普通股东账户EditText
	TextView nameView;//证券名称TextView
	TextView counterpartyFundAccountView;//担保资金账户
	TextView buySellAmountView;
	private TableRow numberRow;//合同编号行
	private TableRow commonStockAccountRow;//普通股东账户层
	TableRow seatNoRow;//席位号行
	EditText seatNoEdit;
	Spinner stockAccountSpinner;//自有股东账户选择Spinner
	private ImageView stockAccountButton;//股东账户选择按钮
	private LinearLayout stockAccountLayout;
	
	int retryCount = 0;
	
	/**
	 * Set to false in onWellebexCreate whenever the submit config is non-zero. It is exposed
	 * through isStockAccountEditable.
	 */
	boolean stockAccountEditable = true;
	
	private boolean busy = false;
	private boolean pending = false;
	private Map<String, String> paramMap = null;
	/**
	 * Position rows read by onResultApplied. This class never assigns it, so it must be set from
	 * the package before that callback runs, or the callback does nothing.
	 */
	QueryResult cachedResult;
	/**
	 * Holds the session's option label for marketType and the first account of that market, and is
	 * also written into the seat-number field.
	 */
	String shareholderCode;
	
	/**担保模式类型，取自配置margin_guarantee_submit*/
	int guaranteeType = 0;//担保模式类型
	
	/**请求的id**/
	int requestId = -1;

	/**交易市场**/
	String marketType;
	/**记录证券信息**/
	SecuritySubscription stockInfo;//证券信息
	/**记录客户账户信息**/
	ClientSession account;//客户账户信息
	/**合同编号*/
	String entrustNo;
	/**股东账号列表**/
	ArrayList<String> stockAccountList = new ArrayList<String>();//股东账号列表
	/**
	 * Maps a security code to the holder info of the last matching holding row, because each match
	 * overwrites the previous entry.
	 */
	HashMap<String, String> stockCodeSessionMap;
	
	boolean initialized;
	
	/**定义持仓查询ListView**/
	protected TradeQueryListView positionListView;//持仓查询列表
	/**
	 * Keeps a multi-row code lookup result while its suggestion dropdown is shown.
	 */
	StockQueryRequest searchResult;
	
	/**
	 * Chooses the mode and may redirect, then wires the views, calls the base create, fills the
	 * spinner and starts the holdings query. The query runs last so its reply finds the views and
	 * stockCodeSessionMap ready.
	 */
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		String actId = intent.getStringExtra("next_activity_id");
		
		if (actId.equals("1-21-9-4-1")) {// 担保委托提交
			int configValue = AppContext.getInstance().getConfig()
					.getIntValue("margin_guarantee_submit");
			// For example, config 4 with a parent session does not redirect, and the screen stays
			// in submit mode. Config 1 never redirects.
			boolean splitType = ((configValue == 0 || configValue == 4) 
					&& AppContext.getInstance().getQuoteStore().getCurrentSession().getParent() == null);
			
			
			if(splitType)
			{
				// The "dbw_login" extra tells the target screen the direction: true for submit
				// here, false in the return branch below.
				intent.putExtra("dbw_login", true);
				ActivityNavigator.openActivity(this, "1-21-9-4-6", intent);
				finish();
				return;
			}
			else
			{
				isSubmitMode = true;
			}
			
		} else if (actId.equals("1-21-9-4-2")) {// 担保委托返回
			int configValue = AppContext.getInstance().getConfig()
					.getIntValue("margin_guarantee_back");
			
			boolean splitType = ((configValue == 0 || configValue == 4) 
					&& AppContext.getInstance().getQuoteStore().getCurrentSession().getParent() == null);
			
			
			if(splitType)
			{
				intent.putExtra("dbw_login", false);
				ActivityNavigator.openActivity(this, "1-21-9-4-6", intent);
				finish();
				return;
			}
			else
			{
				isSubmitMode = false;
			}
			
		}
		// Always read from "margin_guarantee_submit", even in return mode. The same key backs
		// getGuaranteeSubmitType, so both stay equal unless the config changes while the screen is
		// open.
		guaranteeType = AppContext.getInstance().getConfig().getIntValue("margin_guarantee_submit");
		if(guaranteeType != 0){
			this.stockAccountEditable = false;
		}
		// The parent session supplies branch, client id, password, fund account and the
		// market-to-accounts map used by later lookups and submits.
		account = AppContext.getInstance().getQuoteStore().getCurrentSession()
				.getParent();
		
		this.setContentView(R.layout.trade_securitiesmargin_dbw_activity);
		stockAccountSpinner = (Spinner)findViewById(R.id.myStockAccountSp);

		nameView = (TextView) findViewById(R.id.name_tv);
		codeEdit = (AutoCompleteTextView) findViewById(R.id.code_et);
		codeEdit.setOnItemClickListener(new DanBWItemClickListener(this));//添加代码输入框AutoCompleteTextView的点击列表项后的监听器
		counterpartyFundAccountView = (TextView) findViewById(R.id.duiFangZiJinAccount);
		numberRow = (TableRow) findViewById(R.id.com_num_no);
		// In submit mode buySellAmountView is never looked up and stays null. resetInput and
		// onResultApplied touch it only in return mode for this reason.
		if(this.isSubmitMode){
			numberRow.setVisibility(View.GONE);
		}else{
			buySellAmountView = (TextView) findViewById(R.id.buy_sell_amount);
		}
		stockAccountLayout = (LinearLayout) findViewById(R.id.ptstockaccountline);
		stockAccountEdit = (EditText) this.findViewById(R.id.pt_sa_editText);
		stockAccountButton = (ImageView) this.findViewById(R.id.pt_sa_btn);
		
		quantityEdit = (EditText) findViewById(R.id.shuLiang);
		okButton = (Button) findViewById(R.id.ok_button);
		commonStockAccountEdit = (EditText)this.findViewById(R.id.com_stockaccoutn_et);
		seatNoRow = (TableRow) this.findViewById(R.id.input_com_seat_no_row);
		commonStockAccountRow = (TableRow)this.findViewById(R.id.com_stock_account);
		seatNoEdit = (EditText)this.findViewById(R.id.com_seat_no_et);
		
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.bindScrollView(scrollView);
		
		secondSoftKeyBoard.bindEditText(codeEdit);
		secondSoftKeyBoard.bindEditText(quantityEdit);
		// Mode 2 swaps the own-account picker for the common-account field. Both branches keep the
		// seat row visible and bind it to the custom keyboard.
		if(getGuaranteeSubmitType() == 2){
			stockAccountLayout.setVisibility(View.GONE);
			commonStockAccountEdit.setVisibility(View.VISIBLE);
			seatNoRow.setVisibility(View.VISIBLE);
			secondSoftKeyBoard.bindEditText(commonStockAccountEdit);
			secondSoftKeyBoard.bindEditText(seatNoEdit);
		}else{
			stockAccountLayout.setVisibility(View.VISIBLE);
			commonStockAccountEdit.setVisibility(View.GONE);
			seatNoRow.setVisibility(View.VISIBLE);
			secondSoftKeyBoard.bindEditText(seatNoEdit);
			secondSoftKeyBoard.bindEditText(stockAccountEdit);
		}
		stockAccountButton.setOnClickListener(new AccountOptionsClickListener(this));//添加自有股东账户选择监听器
		stockAccountSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));//设置股东账号列表选择时的监听器
		positionListView = (TradeQueryListView)findViewById(R.id.chicang_view);
		positionListView.initView();
		positionListView.setOnChangeListener(new CodeSelectCallback(this));

		
		super.onWellebexCreate(savedInstanceState);
		
		// Created before queryHoldings, because both holding-result handlers write into it.
		this.stockCodeSessionMap = new HashMap<String, String>();
		
		fillStockAccountSpinner();// 初始化自有股东账户的Spinner
		
		InputFilterWatcher filterWatcher = new InputFilterWatcher(1, 6);
		filterWatcher.setTextListener(new StockCodeWatcher(this));
		filterWatcher.setChangeListener(new MinusSignWatcher(this));
		// Each change of the code text passes through the filter watcher, which forwards to
		// StockCodeWatcher and MinusSignWatcher.
		codeEdit.addTextChangedListener(filterWatcher);
		
		//提交按钮监听器
		okButton.setOnClickListener(this.submitClickListener);
		queryHoldings();
	}



	@Override
	public CharSequence getCustomeTitle() {
		return this.isSubmitMode ? getResources().getString(R.string.rr_dbwdtj) : getResources().getString(R.string.rr_dbwdfh);
	}

	/**
	 * 更新证券信息
	 * @param result-包含句柄、名称等内容
	 */
	private void updateStockInfo(SecuritySubscription result){
		// The spinner entry is chosen by matching marketType against options[0], taking the first
		// match. This works because fillStockAccountSpinner builds spinner row i from column i of
		// the same options.
		this.stockInfo = result;
		String securityCode = this.codeEdit.getText().toString();
		//根据该证券的所在的市场设置股东账户
		CharSequence[][] options = AppContext.getInstance().getQuoteStore().getCurrentSession()
					.getSortedOptions();
		if (options != null) {
			for (int i = 0; i < options[0].length; i++) {
				if (options[0][i].equals(this.marketType)) {
					this.stockAccountSpinner.setSelection(i);
					break;
				}
			}
		}
		// A null result keeps a placeholder whose label is the typed code, so stockInfo is
		// non-null and checkInput gets past its code check. A result with code type 0 becomes
		// null, so checkInput rejects it.
		this.quantityEdit.setText("");
		// 更新数量
		this.clearQuantity();
		//判断是否成功
		if (this.stockInfo == null) {
			this.nameView.setText("");
			this.showToast("股票代码在行情服务器中不存在,请确认!");
			this.stockInfo = new SecuritySubscription();
			this.stockInfo.setLabel(securityCode);
		}else{
			this.nameView.setText(this.stockInfo.getStockName());
			if(this.stockInfo.getCodeType() == 0){
				this.showToast("指数不能进行买卖,请重新输入!");
				this.stockInfo = null;
				this.clearQuantity();
			}
		}		
	}
	
	private void clearQuantity() {
		this.quantityEdit.setText("");
	}

	/**
	 * 填充股东账户Spinner
	 */

	final void fillStockAccountSpinner() {
		CharSequence[][] options = AppContext.getInstance().getQuoteStore().getCurrentSession()
				.getSortedOptions();
		Spinner spinner = this.stockAccountSpinner;

		if (options != null) {
			// Row i reads getMarketName(options[0][i]) + "-" + options[1][i]. Later code strips
			// the market prefix again and indexes options[1] by the spinner position, so rows must
			// stay in options order.
			CharSequence[] dispName = new CharSequence[options[0].length];
			for (int i = 0; i < dispName.length; i++) {
				dispName[i] = StringUtils.getMarketName(options[0][i]).toString() + "-"
						+ options[1][i];
			}
			ArrayAdapter<CharSequence> adapter = 
					new ArrayAdapter<CharSequence>(this,
							android.R.layout.simple_spinner_item, dispName);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
		}
	}
	
	/**
	 * 查询证券信息
	 */
	final void queryStockInfo(String securityCode) {
		// Sends the code with the current marketType, which handleHoldingsResult sets before it
		// calls this.
		StockAssureRequest request = new StockAssureRequest();
		request.setStockCode(securityCode);
		request.setExchangeType(marketType);
		TradeRequests2.submitSpecialRequest(request, this.responseHandler);
	}
	//提交按钮点击监听器
	private View.OnClickListener submitClickListener = new DanBWDOkClickListener(this);//担保委托主界面委托提交按钮监听器
	
	/**
	 * Every request sent from this class uses this handler, so all replies come back through
	 * DanBWMessageHandler.
	 */
	Handler responseHandler = new DanBWMessageHandler(this);
	
	/**
	 * 检查输入是否合规范
	 * @return
	 */
	final boolean checkInput() {
		// The checks run in order: empty code, then missing stockInfo, then the amount rule in
		// ValueChecker. Only the first failure is shown, and any non-zero amount error code is
		// passed to showToast.
		boolean isValid = false;
		if (TextUtils.isEmpty(this.codeEdit.getText())) {
			this.showToast(R.string.codeisnull);
		}
		else if(this.stockInfo == null){
			this.showToast("无此证券代码！");
		}
		else {
			int errorCode = ValueChecker.validateAmount(this.quantityEdit.getText().toString());
			if (errorCode != 0) {
				this.showToast(errorCode);
			}else{
				isValid = true;
			}
		}
		return isValid;
	}

	/**
	 * 显示确认对话框
	 * @param securityCode:证券代码
     * @param securityName:证券名称
	 */
	private void showConfirmDialog(String securityCode, String securityName) {
		// The dialog cannot be cancelled, so one of the two buttons must be pressed. The "reset"
		// button uses DanBWConfirmListener and the "continue" button uses DanBWCancelListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String message = "代码为:" + securityCode + "的股票 " + securityName + " 当前没有持仓,不能做担保提交!";
		if(!this.isSubmitMode){
			message = "代码为:" + securityCode + "的股票 " + securityName + " 当前没有持仓,不能做担保返还!";
		}
		message += "是否继续委托?";
		builder.setTitle("温馨提示");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setMessage(message);
		builder.setNegativeButton("重置", new DanBWConfirmListener(this));	
		builder.setPositiveButton("继续",new DanBWCancelListener(this));	
		builder.setCancelable(false);
		
		builder.show();
	}
	
	/**
	 * 处理持仓查询结果，筛选与当前证券代码对应的股东账号
	 */
	private void handleStockHoldingResult(StockHoldingPacket packet) {
		String securityCode = this.codeEdit.getText().toString();
		String securityName = this.nameView.getText().toString();
		// Rows are read through a cursor, so setIndex must come before each field read. Only rows
		// whose code equals the typed code add an account. Zero rows and zero matches both lead to
		// the confirm dialog.
		if (packet.getRowCount() > 0) {
			int rowCount = packet.getRowCount();
			ArrayList<String> accounts = new ArrayList<String>();
			for (int i = 0; i < rowCount; i++) {
				packet.setIndex(i);
				if (packet.getStockCode().equals(securityCode)) {
					String holderInfo = packet.getHolderInfo();
					String stockAccount = packet.getStockAccount();
					// Submit mode shows "market name-account", finding the market by reverse
					// lookup in the session map. Return mode uses the helper's display name
					// instead.
					accounts.add(this.isSubmitMode
							? StringUtils.getMarketName(findMarketByAccount(stockAccount)) + "-" + stockAccount
							: TradeAccountHelper.findDisplayName(stockAccount));
					this.stockCodeSessionMap.put(securityCode, holderInfo);
				}
			}
			if (accounts.size() > 0) {
				// Submit mode replaces stockAccountList and shows its first entry. Return mode
				// passes the list to fillSpinner, which only moves the selection if the spinner
				// already has an adapter.
				if (this.isSubmitMode) {
					this.stockAccountList = accounts;
					this.stockAccountEdit.setText(this.stockAccountList.get(0));
				} else {
					fillSpinner(accounts, this.stockAccountSpinner);
				}
			} else {
				showConfirmDialog(securityCode, securityName);
			}
		} else {
			showConfirmDialog(securityCode, securityName);
		}
	}
	
	/**
	 * 处理融资融券持仓查询结果，筛选与当前证券代码对应的股东账号
	 */
	private void handleMarginHoldingResult(MarginHoldingPacket packet) {
		String securityCode = this.codeEdit.getText().toString();
		String securityName = this.nameView.getText().toString();
		// Same filter as handleStockHoldingResult, applied to margin holding rows.
		if (packet.getRowCount() > 0) {
			int rowCount = packet.getRowCount();
			ArrayList<String> accounts = new ArrayList<String>();
			for (int i = 0; i < rowCount; i++) {
				packet.setIndex(i);
				if (packet.getStockCode().equals(securityCode)) {
					String holderInfo = packet.getHolderInfo();
					String stockAccount = packet.getStockAccount();
					accounts.add(this.isSubmitMode
							? StringUtils.getMarketName(findMarketByAccount(stockAccount)) + "-" + stockAccount
							: TradeAccountHelper.findDisplayName(stockAccount));
					this.stockCodeSessionMap.put(securityCode, holderInfo);
				}
			}
			if (accounts.size() > 0) {
				if (this.isSubmitMode) {
					this.stockAccountList = accounts;
					this.stockAccountEdit.setText(this.stockAccountList.get(0));
				} else {
					fillSpinner(accounts, this.stockAccountSpinner);
				}
			} else {
				showConfirmDialog(securityCode, securityName);
			}
		} else {
			showConfirmDialog(securityCode, securityName);
		}
	}
	
	/**
	 * 弹出股东账号选择框
	 * @param accounts-可选的股东账号
	 */
	private void showStockAccountDialog(String[] accounts) {
		// The light theme wrapper styles both the list and the dialog. Passing -1 means no row
		// starts checked, and ChoiceClickListener gets the array to map the tapped index back to
		// an account.
		ContextThemeWrapper wrapper = new ContextThemeWrapper(this, android.R.style.Theme_Light);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(wrapper, android.R.layout.simple_list_item_1, accounts);
		AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
		builder.setTitle("选择股东账号");
		builder.setSingleChoiceItems(adapter, -1, new ChoiceClickListener(this, accounts));
		builder.setNegativeButton("取消", new DismissClickListener(this));
		builder.create().show();
	}
	
	private void resetNameAndQuantity() {
		this.nameView.setText("");
		this.quantityEdit.setText("");
		// Rebuilds the spinner from the session options, so any selection made by fillSpinner is
		// lost.
		fillStockAccountSpinner();
	}
	
	/**
	 * 清空输入内容
	 */
	private void resetInput() {
		this.nameView.setText("");
		this.codeEdit.setText("");
		this.quantityEdit.setText("");
		// Clearing stockInfo forces a fresh code lookup before checkInput passes again. marketType
		// and the own-account text are not cleared.
		this.stockInfo = null;
		if (!this.isSubmitMode) {
			this.buySellAmountView.setText("");
		}
		this.codeEdit.requestFocus();
		this.commonStockAccountEdit.setText("");
		this.seatNoEdit.setText("");
		this.confirmed = false;
	}
	
	/**
	 * 提交担保委托
	 */
	private void submitGuarantee() {
		if (checkInput()) {
			showProgressDialog();
			GuaranteeSubmitRequest request = new GuaranteeSubmitRequest();
			// The fund account is taken from the counterparty view that handleHoldingsResult fills
			// from the parent session. The stock account text "market-account" is stripped back to
			// the bare account.
			request.setFundAccount(this.counterpartyFundAccountView.getText().toString());
			request.setBranchNo(this.account.getBranchNo());
			request.setClientId(this.account.getClientId());
			request.setPassword(this.account.getPassword());
			request.setStockAccount(TradeAccountHelper.stripMarketPrefix(this.stockAccountEdit.getText().toString()));
			request.setExchangeType(this.marketType);
			request.setStockCode(this.codeEdit.getText().toString());
			request.setAmount(this.quantityEdit.getText().toString());
			request.setSessionNo(this.account.getExtraInfo().get("SessionNo"));
			request.setInitDate(AppContext.getInstance().getQuoteStore().getCurrentSession().getExtraInfo().get("init_date"));
			request.setParam("UserCode", this.account.getExtraInfo().get("UserCode"));
			request.setParam("op_entrust_way", AppContext.getInstance().getConfig().getValue("entrust_way_secu"));
			request.setParam("op_station", AppContext.getInstance().getUserStore().getUserTelephone());
			RequestSender.send(request, this.responseHandler, false);
		}
	}
	
	/**
	 * 提交担保划转
	 */
	private void submitTransfer() {
		if (checkInput()) {
			// In mode 2 a blank common account is rejected except in markets "1" and "D". The
			// check runs before showProgressDialog, so no dialog is left open on return.
			if (getGuaranteeSubmitType() == 2
					&& this.commonStockAccountEdit.getText().toString().trim().length() <= 0 && !this.marketType.equals("1")
					&& !this.marketType.equals("D")) {
				StringUtils.showMessage(this, "普通股东账号不能为空!");
				return;
			}
			// The seat number is the session's option label for the current market and the
			// spinner's stripped account.
			AppContext.getInstance().getQuoteStore().getCurrentSession().getSortedOptions();
			showProgressDialog();
			GuaranteeTransferRequest request = new GuaranteeTransferRequest();
			TradeRequests2.initRequest(request);
			request.setFundAccount(AppContext.getInstance().getQuoteStore().getCurrentSession().getFundAccount());
			request.setStockCode(this.stockInfo.getStockCode());
			request.setExchangeType(this.marketType);
			request.setStockAccount(getSelectedStockAccount(this.stockAccountSpinner));
			request.setAmount(this.quantityEdit.getText().toString());
			if (this.entrustNo != null && this.entrustNo.trim().length() > 0) {
				request.setEntrustNo(this.entrustNo);
			}
			request.setPassword(AppContext.getInstance().getQuoteStore().getCurrentSession().getPassword());
			request.setSeatNo(AppContext.getInstance().getQuoteStore().getCurrentSession()
					.getOptionLabel(this.marketType, getSelectedStockAccount(this.stockAccountSpinner)));
			request.setClientId(AppContext.getInstance().getQuoteStore().getCurrentSession().getClientId());
			request.setOppositeFundAccount(this.counterpartyFundAccountView.getText().toString());
			// The opposite side depends on the mode. Mode 2 sends the typed common account and
			// seat. Mode 1 with "trade_dbw_one_stockaccount" equal to "0" in market "1" or "D"
			// sends both as empty. Every other case sends the seat field and the stripped
			// own-account text.
			if (getGuaranteeSubmitType() == 2) {
				request.setOppositeStockAccount(this.commonStockAccountEdit.getText().toString());
				request.setOppositeSeatNo(this.seatNoEdit.getText().toString());
			} else if (this.guaranteeType == 1
					&& AppContext.getInstance().getConfig().getValue("trade_dbw_one_stockaccount").equals("0")
					&& (this.marketType.equals("1") || this.marketType.equals("D"))) {
				request.setOppositeSeatNo("");
				request.setOppositeStockAccount("");
			} else {
				request.setOppositeSeatNo(this.seatNoEdit.getText().toString());
				request.setOppositeStockAccount(TradeAccountHelper.stripMarketPrefix(this.stockAccountEdit.getText().toString()));
			}
			request.setOppositePassword(this.account.getPassword());
			request.setOppositeClientId(this.account.getClientId());
			request.setOpStation(AppContext.getInstance().getUserStore().getUserTelephone());
			if (this.isSubmitMode) {
				request.setTransferDirection("1");
			} else {
				request.setTransferDirection("2");
			}
			showProgressDialog();
			RequestSender.send(request, this.responseHandler, false);
		}
	}
	
	/**
	 * 提交担保返还
	 */
	private void submitReturn() {
		// This method runs no checkInput, so entrustNo and the quantity text are sent as they
		// stand.
		GuaranteeReturnRequest request = new GuaranteeReturnRequest();
		request.setEntrustNo(this.entrustNo);
		request.setAmount(this.quantityEdit.getText().toString());
		request.setInitDate(AppContext.getInstance().getQuoteStore().getCurrentSession().getExtraInfo().get("init_date"));
		request.setFundAccount(this.counterpartyFundAccountView.getText().toString());
		request.setBranchNo(this.account.getBranchNo());
		request.setClientId(this.account.getClientId());
		request.setPassword(this.account.getPassword());
		request.setSessionNo(this.account.getExtraInfo().get("SessionNo"));
		request.setParam("UserCode", this.account.getExtraInfo().get("UserCode"));
		request.setParam("op_entrust_way", AppContext.getInstance().getConfig().getValue("entrust_way_secu"));
		request.setParam("op_station", AppContext.getInstance().getUserStore().getUserTelephone());
		RequestSender.send(request, this.responseHandler, false);
	}
	
	/**
	 * 查询持仓
	 */
	final void queryHoldings(){

		// Return mode queries all holdings. Submit mode queries by code for the parent account
		// with config 0 or 4, or the transfer config with 3. Other values send nothing and show no
		// progress dialog. The returned id is kept in requestId.
		if(isSubmitMode == false){
			showProgressDialog();
			this.requestId = TradeRequests2.queryAllHoldings(this.responseHandler, null, true);
		}else{
			if(this.guaranteeType == 4 || this.guaranteeType == 0){
				showProgressDialog();
				this.requestId = TradeRequests2.queryHoldingsByCode(this.responseHandler, null, this.account, true);
			}
			else if(this.guaranteeType == 3){
				showProgressDialog();
				requestId = TradeRequests2.queryCollateralTransferConfig(responseHandler);
			}
			else if(this.guaranteeType == 2){
			}
		}
	}
	
	/**
	 * 处理证券代码查询结果
	 * @param response-查询到的证券信息
	 */
	private void handleHoldingsResult(StockQueryRequest response) {
		// The security code goes into the constructor and the name into setCode, and nameView
		// shows the name at once.
		SecuritySubscription si = new SecuritySubscription(response.getStockCode(), (short)response.getType());
		si.setCode(response.getName());
		nameView.setText(response.getName());
		String stockSortId = response.getExchangeType();
		// True only when the new exchange type is non-empty and equals the previous marketType.
		// For example, previous "1" and new "1" keeps the current account list, while "1" then "2"
		// rebuilds it further down.
		boolean isSameStockSortId;
		if(stockSortId.length()>0 && stockSortId.equals(marketType)){
			isSameStockSortId = true;
		}else{
			isSameStockSortId = false;
		}
		
		marketType = stockSortId;

		// marketType is already overwritten here, so an empty reply also clears the market before
		// the placeholder path in updateStockInfo runs.
		if (response.getName().trim().length() <= 0 || marketType.trim().length() <= 0) {
			this.updateStockInfo(null);
			return;
		}
		//根据市场代码，更新股东框信息
		this.updateStockInfo(si);
		Map<String, List<String>> stockAccountMap = this.account.getValuesByKey();
		AppContext.getInstance().getQuoteStore().getCurrentSession().getParent().getSortedOptions();
		// Mode 1 first sets the common-account and seat row visibility, then both modes 1 and 3
		// ask for seat info. The account used sits at options[1][selected spinner position].
		if(this.guaranteeType == 1){
			if(AppContext.getInstance().getConfig().getValue("trade_dbw_one_stockaccount").equals("0")){
				if(marketType.equals("1") || marketType.equals("D")){
					commonStockAccountRow.setVisibility(View.GONE);
					seatNoRow.setVisibility(View.GONE);
				}
				else{
					commonStockAccountRow.setVisibility(View.VISIBLE);
					seatNoRow.setVisibility(View.VISIBLE);
				}
			}
			else{
				commonStockAccountRow.setVisibility(View.VISIBLE);
				seatNoRow.setVisibility(View.VISIBLE);
			}
			CharSequence[][] capitalAccounts = AppContext.getInstance().getQuoteStore().getCurrentSession().getSortedOptions();
			if(capitalAccounts != null){
				TradeRequests2.querySeatInfo(this.responseHandler, AppContext.getInstance().getQuoteStore().getCurrentSession(), marketType, capitalAccounts[1][this.stockAccountSpinner.getSelectedItemPosition()].toString());
			}
		}else if(this.guaranteeType == 3){
			CharSequence[][] capitalAccounts = AppContext.getInstance().getQuoteStore().getCurrentSession().getSortedOptions();
			if(capitalAccounts != null){
				TradeRequests2.querySeatInfo(this.responseHandler, AppContext.getInstance().getQuoteStore().getCurrentSession(), marketType, capitalAccounts[1][this.stockAccountSpinner.getSelectedItemPosition()].toString());
			}
		}else{
			if(this.guaranteeType == 0 || this.guaranteeType == 4){
				// With an empty account map, modes 0 and 4 request the shareholder accounts and
				// stop here, so no stock query is sent from this call.
				if(stockAccountMap == null || stockAccountMap.size() == 0){
					//没有数据则进行查询
					TradeRequests2.queryShareholderAccount(this.responseHandler, this.account);
					return;
				}
			}
			if(this.guaranteeType == 2){
				if(marketType.equals("1") || marketType.equals("D")){
					this.commonStockAccountRow.setVisibility(View.GONE);
					this.seatNoRow.setVisibility(View.GONE);
				}else{
					this.commonStockAccountRow.setVisibility(View.VISIBLE);
					this.seatNoRow.setVisibility(View.VISIBLE);
				}
			}
			else{
					// For the key equal to marketType, the first account fills the seat,
					// common-account and counterparty fund fields. Every account of that market is
					// listed as "market name-account". No matching key only shows a toast.
					Iterator<String> keys = stockAccountMap.keySet().iterator();
					boolean isFinded = false;
					ArrayList<String> mAccountList = new ArrayList<String>();
					
					while(keys.hasNext()){
						String accountKey = keys.next();
						List<String> value = stockAccountMap.get(accountKey);
						if(accountKey.equals(marketType)){
							if(!isFinded){
								this.shareholderCode = this.account.getOptionLabel(marketType, value.get(0));
								this.seatNoEdit.setText(this.shareholderCode);
								this.commonStockAccountEdit.setText(value.get(0));
								this.counterpartyFundAccountView.setText(this.account.getFundAccount());
								isFinded = true;
							}
							for (String account : value) {
								mAccountList.add(StringUtils.getMarketName(accountKey)+"-"+account);
							}
						}
					}
					if(!isFinded){
						showToast("该股票找不到对应股东账号！");
					}
					else{	
						if(!isSameStockSortId){
							this.stockAccountList = mAccountList;
							this.stockAccountEdit.setText(this.stockAccountList.get(0));
						}
						// Modes 0 and 4 continue with queryStockInfo, which uses the marketType
						// set above.
						if((this.guaranteeType == 0 || this.guaranteeType == 4)){
							this.queryStockInfo(codeEdit.getText().toString());
						}
						else if(this.guaranteeType == 1){
							this.showProgressDialog();
							if(isSubmitMode){
								TradeRequests2.queryCollateralTransferable(this.responseHandler, this.marketType, TradeAccountHelper.stripMarketPrefix(stockAccountEdit.getText().toString()), this.stockInfo.getCode());
							}
							else{
								TradeRequests2.queryCollateralTransferable(this.responseHandler, stockSortId, stockInfo.getCode());
							}
						}
					}
			}
		}
	}

	/**
	 * 获取当前股东账号
	 * @param spinner
	 * @return
	 */
	private static String getSelectedStockAccount(Spinner spinner) {
		// The selected item is cast to String and stripped of its market prefix. This is the same
		// form the submit requests expect.
		return TradeAccountHelper.stripMarketPrefix((String)spinner.getSelectedItem());
	}
	
	/**
	 * 根据证券账户找对应的市场
	 */
	
	final String findMarketByAccount(String account) {
		// Returns the first map key whose list contains the account, following the map's iteration
		// order. It returns null when the map is empty or nothing matches.
		String ret = null;
		Map<String, List<String>> accountsMap = this.account.getValuesByKey();
		if( accountsMap.size() > 0){
			Iterator<String> keys = accountsMap.keySet().iterator();
			while(keys.hasNext()){
				String accountKey = keys.next();
				List<String> value = accountsMap.get(accountKey);
				if(value == null || value.size() <= 0){
					continue;
				}
				Iterator<String> values = value.iterator();
				while(values.hasNext()){
					String value2 = values.next();
					if(account.equals(value2)){
						return accountKey;
					}
				}
			}
		}
		return ret;		
	}
	/**
	 * 填充Spinner的数据
	 * @param account-账号列表
	 * @param spinner-要填充的Spinner
	 */
	private void fillSpinner(ArrayList<String> accounts, Spinner spinner) {
		if(spinner == null){
			return;
		}
		// An adapter is built only when the spinner has none. Otherwise each account selects the
		// first row whose extracted account equals it, so with accounts [a, b] that are both
		// present the selection ends on b's row.
		if(spinner.getAdapter() == null){
			CharSequence[] dispName = new CharSequence[accounts.size()];
			for (int i = 0; i < accounts.size(); i++) {
				dispName[i] = TradeAccountHelper.findDisplayName(accounts.get(i));
			}
			
			ArrayAdapter<CharSequence> adapter = 
					new ArrayAdapter<CharSequence>(this,
							android.R.layout.simple_spinner_item, dispName);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
		}
		else{
			for (String account: accounts) {
				if(spinner.getAdapter() != null){
					for(int i = 0; i < spinner.getAdapter().getCount(); i++){
						if(account.equals(StringUtils.extractAccount((String)spinner.getAdapter().getItem(i)))){
							spinner.setSelection(i);
							break;
						}
					}
				}
			}
		}
	}
	
	protected final boolean isStockAccountEditable(){
		return this.stockAccountEditable;
	}
	/**
	 * 弹出业务错误警告提示框
	 * @param context
	 * @param message
	 */
	public static void showWarningDialog(Activity context, String message) {
		// The OK button has a null listener, so pressing it just dismisses. setCancelable(false)
		// blocks dismissal by back or outside touch.
		AlertDialog.Builder confirm = new AlertDialog.Builder(context);
		confirm.setTitle("温馨提示");
		confirm.setPositiveButton(R.string.dialog_ok_btn_text, null);
		confirm.setCancelable(false);
		confirm.setMessage(message);
		confirm.show();
	}
	
	/**
	 * 外部操作，填充股票代码
	 * @param stockCode
	 */
	protected final void setStockCode(String stockCode){
		// stockInfo is cleared before the text is set, so the code watcher fired by setText starts
		// a fresh lookup and checkInput fails until it completes.
		this.stockInfo = null;
		this.codeEdit.setText(stockCode);
	}

	/**
	 * 处理证券代码查询结果：多个匹配时弹出下拉列表，否则直接更新证券信息
	 */
	private void handleCodeQueryResult(StockQueryRequest result) {
		int index = 0;
		// Rows whose code differs from the typed text are skipped. At the first exact match, a
		// single-row result goes straight to handleHoldingsResult. A multi-row result opens the
		// suggestion list instead.
		if (result.getRowCount() > 0) {
			int rowCount = result.getRowCount();
			int row = 0;
			while (row < rowCount) {
				result.setIndex(row);
				if (!this.codeEdit.getText().toString().equals(result.getStockCode())) {
					row++;
					continue;
				}
				if (rowCount > 1) {
					this.searchResult = result;
					// The dropdown is a quarter of the screen height. Every row becomes
					// "code-formatted name", and each stockMap entry is keyed by the value passed
					// to setCode, which is the name.
					this.codeEdit.setDropDownHeight(AppContext.screenHeight / 4);
					HashMap<String, SecuritySubscription> stockMap = new HashMap<String, SecuritySubscription>(result.getRowCount());
					String[] items = new String[result.getRowCount()];
					result.beforeFirst();
					while (result.nextRow()) {
						SecuritySubscription stock = new SecuritySubscription(result.getStockCode(), (short) result.getType());
						stock.setCode(result.getName());
						stockMap.put(stock.getCode(), stock);
						items[index] = result.getStockCode() + "-" + StringUtils.formatName(result.getName().trim());
						index++;
					}
					CodeSuggestAdapter adapter = new CodeSuggestAdapter(this, stockMap, items);
					adapter.getFilter().filter(this.codeEdit.getText());
					this.codeEdit.setAdapter(adapter);
					// Both the normal and the failing path return, so the mode-4 holding query
					// below is skipped while suggestions are shown.
					try {
						this.codeEdit.showDropDown();
						return;
					} catch (Exception e) {
						return;
					}
				}
				handleHoldingsResult(result);
				break;
			}
			// Return mode with config 4 sends an "R1" holding query. It includes only the
			// non-empty market, code and spinner account. It is also sent when rows exist but none
			// match the typed code.
			if (!this.isSubmitMode && this.guaranteeType == 4) {
				HoldingQueryRequest request = new HoldingQueryRequest();
				if (!TextUtils.isEmpty(this.marketType)) {
					request.setExchangeType(this.marketType);
				}
				String securityCode = this.codeEdit.getText().toString();
				if (!TextUtils.isEmpty(securityCode)) {
					request.setStockCode(securityCode);
				}
				String stockAccount = getSelectedStockAccount(this.stockAccountSpinner);
				if (!TextUtils.isEmpty(stockAccount)) {
					request.setStockAccount(stockAccount);
				}
				request.setQueryMode("R1");
				TradeRequests2.submitHoldingQuery(request, this.responseHandler);
			}
			return;
		}
		showToast("查找股票代码失败");
	}

	/**
	 * Reads the config on each call instead of using the guaranteeType field.
	 */
	static int getGuaranteeSubmitType() {
		return AppContext.getInstance().getConfig().getIntValue(
				"margin_guarantee_submit");
	}

	// 供本包监听器与应答任务调用的入口
	static void clearInputs(DanBWDActivity activity) {
		activity.resetInput();
	}

	final void clearInput() {
		resetInput();
	}

	static void prepareStockQuery(DanBWDActivity activity) {
		activity.clearQuantity();
	}

	static void clearStockFields(DanBWDActivity activity) {
		activity.resetNameAndQuantity();
	}

	static void submitOrder(DanBWDActivity activity) {
		activity.submitGuarantee();
	}

	/**
	 * Both this bridge and proceedAfterFreeze run the same transfer submit, including its
	 * checkInput.
	 */
	static void submitWithoutConfirm(DanBWDActivity activity) {
		activity.submitTransfer();
	}

	static void proceedAfterFreeze(DanBWDActivity activity) {
		activity.submitTransfer();
	}

	static void unlockCollateral(DanBWDActivity activity) {
		activity.submitReturn();
	}

	static void showAccountChoices(DanBWDActivity activity, String[] accounts) {
		activity.showStockAccountDialog(accounts);
	}

	static void onStockQueryResult(DanBWDActivity activity, StockQueryRequest result) {
		activity.handleCodeQueryResult(result);
	}

	final void fillSelectedRow(StockQueryRequest result) {
		handleHoldingsResult(result);
	}

	static void handleStockHolding(DanBWDActivity activity, MarginHoldingPacket packet) {
		activity.handleMarginHoldingResult(packet);
	}

	/**
	 * Routes a stock holding packet to the same account filter that margin packets use.
	 */
	static void handleSeatInfo(DanBWDActivity activity, StockHoldingPacket packet) {
		activity.handleStockHoldingResult(packet);
	}

	/**
	 * 持仓列表刷新后，返还模式下按已输入的代码更新可划转数量。
	 */
	static void onResultApplied(DanBWDActivity activity) {
		// Scans every row, so when several rows share the typed code the last row's
		// "enable_amount" ends up displayed.
		QueryResult positions = activity.cachedResult;
		if (activity.isSubmitMode || positions == null) {
			return;
		}
		String code = activity.codeEdit.getText().toString();
		for (int i = 0; i < positions.getRowCount(); i++) {
			positions.setRowIndex(i);
			if (code.equals(positions.getString("stock_code"))) {
				activity.buySellAmountView.setText(positions.getString("enable_amount"));
			}
		}
	}
}
