/*
 * Runs a trade entry screen that builds an input view, wires the soft keyboard and both submit
 * buttons, and queries an optional detail list as soon as it is created. Most behaviour is handed
 * to a BusinessCallback that initHandler builds by reflection, so createEntrustMain, submit, view
 * actions, the list packet and the confirm text all depend on that handler being set first. Field
 * reads and writes go through mainView, and writes are posted with runOnUiThread. List replies
 * reach onQueryEvent and then showQueryResult, which shows at most eight titled fields in four
 * paired header cells.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.handler.ErrorEventHandler;
import com.wellebex.winner.application.hsactivity.trade.base.handler.TradeQueryHandler;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeInfoAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.OptionEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.items.OnIndexSelectedListener;
import com.wellebex.winner.application.hsactivity.trade.option.OptionEntrust;
import com.wellebex.winner.application.hsactivity.trade.otc.AgreementSigner;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.menu.ActivityEntry;
import com.wellebex.winner.application.menu.TradeActivityEntry;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.base.AppropriatenessChecker;
import com.wellebex.winner.trade.base.ProductInfo;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WinnerTradeEntrustPage extends AbstractTradePage {
	/**
	 * 主要视图，包含数据输入项。
	 */
	TradeEntrustMainView mainView;
	/**
	 * Business delegate built by initHandler; while it is null, submit and view actions do nothing
	 * and the list packet and confirm message are null.
	 */
	protected BusinessCallback entrustHandler;
	/**
	 * The same object as entrustHandler when that handler also implements ErrorEventHandler;
	 * otherwise errors go to the superclass.
	 */
	private ErrorEventHandler errorHandler;
	/**
	 * 双列显示的列表的标题
	 */
	protected TextView[] titleViews;
	/**
	 * 委托明细列表
	 */
	protected ListView tradeList;

	/**
	 * 列表显示的字段编号
	 */
	protected List<Integer> fieldIndexes;
	
	/**
	 * 列表查询结果
	 */
	public QueryResult queryResult;
	
	/**
	 * These listeners are built with the page when it is constructed, so they already exist when
	 * onWellebexCreate attaches them to views.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new EntrustItemClickListener(this);
	
	private Handler resultHandler = new EntrustMessageHandler(this);
	
	private View.OnClickListener submitClickListener = new EntrustSubmitClickListener(this);
	
	DialogInterface.OnClickListener confirmListener = new EntrustDialogClickListener(this);
	
	private OnIndexSelectedListener mainViewListener = new EntrustItemListener(this);

	/**
	 * Set by showDatePicker just before the dialog opens, as the field that the open picker
	 * belongs to.
	 */
	FieldName dateTargetField;
	
	ProductInfo tradeModeHelper;
	
	protected AppropriatenessChecker tradeRequester;
	
	/**
	 * Created on first use by showOtcAgreement; onActivityResult re-queries the agreement only
	 * after it exists.
	 */
	AgreementSigner otcContractHandler;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Subclasses change the layout through getLayoutId, but the layout must still hold every
		// view id looked up below.
		setContentView(getLayoutId());
		//委托主要内容布局。
		mainView = createEntrustMain();
		// createEntrustMain already falls back to a default view, so this check only matters for
		// overrides that return null.
		if (mainView == null) {
			mainView = new TradeEntrustMainView(this);
		}
		List<EditText> editTexts = mainView.getEditTexts();
		// A keyboard is created only when the view has edit texts; null entries in the list are
		// skipped.
		if (editTexts != null && editTexts.size() > 0) {
			ScrollView tradeMainView = (ScrollView) findViewById(R.id.trade_entrust_main_scroll);
			softKeyBoard = new MySoftKeyBoard(this, 0);
			softKeyBoard.attachScrollView(tradeMainView);
			for (EditText edit : editTexts) {
				if (edit != null) {
					softKeyBoard.registerEditText(edit);
				}
			}
		}
		mainView.setOnStepListener(mainViewListener);
		
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.trade_entrust_main);
		contentLayout.addView(mainView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// Both submit buttons share one listener.
		findViewById(R.id.trade_submit).setOnClickListener(submitClickListener);
		findViewById(R.id.trade_submit_ex).setOnClickListener(submitClickListener);
		// Runs after the main view is in place, and sends the list query at once when the handler
		// supplies a packet.
		setupTradeList();
		
		Intent intent = getIntent();
		String code = intent.getStringExtra("code");
		String optionCode = intent.getStringExtra("option_code");
		String optHoldType = intent.getStringExtra("opthold_type");
		
		//基金
		String fundCode = intent.getStringExtra("fund_code");
		// The fund code is applied only when a prod_status extra is also present; the handler is
		// then told that the code changed.
		if(intent.getStringExtra("prod_status") != null && fundCode != null ){
			postFieldText(FieldName.code, fundCode);
			performViewAction(EntrustActionCodes.CODE_CHANGED);
		}
		
		
		// Option extras apply only to an option view, and the cast below assumes that such a view
		// is paired with an OptionEntrust handler.
		if(mainView instanceof OptionEntrustView){
			if(code!=null && !code.equals("")){
				postFieldText(FieldName.code, code);
			}
			if(optionCode!=null){
				((OptionEntrust)entrustHandler).setOptionCode(optionCode);
			}
			if(optHoldType!=null && !optHoldType.equals("")){
				((OptionEntrustView)mainView).setCoveredFlag(optHoldType);
			}
		}
		
		// Built last, after the views and the intent values are in place.
		tradeRequester = new AppropriatenessChecker(this,new EntrustRefreshListener(this));
	}
	
	protected int getLayoutId(){
		return R.layout.winner_trade_entrust_activity;
	}
	
	public final TradeEntrustMainView getMainView() {
		return mainView;
	}

	/**
	 * Returns the same object as getMainView.
	 */
	public final TradeEntrustMainView getEntrustView() {
		return mainView;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any RESULT_OK re-queries the agreement once the
		// signer exists.
		if(resultCode == RESULT_OK && otcContractHandler != null){
			otcContractHandler.queryAgreement();
		}
	}
	
	public void setupTradeList() {
		//获得列表查询的报文定义。
		ResponsePacket request = getListQueryPacket();
		// With no packet, titleViews and tradeList stay null, so no list result can be displayed.
		if (request == null) {
			//无需查询列表的情况，隐藏列表显示区域。
			findViewById(R.id.trade_list_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.trade_list_layout).setVisibility(View.VISIBLE);
			//初始化呈现标题用的TextView
			titleViews = new TextView[4];
			titleViews[0] = (TextView) findViewById(R.id.trade_list_title1);
			titleViews[1] = (TextView) findViewById(R.id.trade_list_title2);
			titleViews[2] = (TextView) findViewById(R.id.trade_list_title3);
			titleViews[3] = (TextView) findViewById(R.id.trade_list_title4);
			//为列表加上点击事件
			tradeList = (ListView) findViewById(R.id.trade_list);
			tradeList.setOnItemClickListener(itemClickListener);
			//发送列表查询请求
			sendQuery(request);
		}
	}

	
	/**
	 * 发送查询请求给服务器
	 */
	public final void sendQuery( ResponsePacket request) {
		TradeRequests2.sendCommandLogged(request, resultHandler, true);
	}

	@Override
	protected void initHandler() {
		ActivityEntry activityStruct = getActivityStruct();
		if(activityStruct instanceof TradeActivityEntry){
			Class<? extends BusinessCallback> clazz = BusinessCallback.class;
			Class<?> activityClass =((TradeActivityEntry) activityStruct).getTradeActivityClass();
			// Only trade classes that extend BusinessCallback and have a constructor taking this
			// page are used; any reflection failure leaves entrustHandler null and every
			// delegating method falls back.
			if(clazz.isAssignableFrom(activityClass)){
				try {
					// getConstructor matches exact parameter types, so the handler needs a public
					// constructor declared with WinnerTradeEntrustPage, not a subclass type.
					entrustHandler = (BusinessCallback) activityClass.getConstructor(WinnerTradeEntrustPage.class).newInstance(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(entrustHandler != null && entrustHandler instanceof ErrorEventHandler){
				try {
					errorHandler = (ErrorEventHandler) entrustHandler;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final QueryResult getQueryResult() {
		return queryResult;
	}
	

	public void queryByCode(String code) {
		postFieldText(FieldName.code, code);
	}

	protected String getListParamKey() {
		// Falls back to the key stock_code when there is no handler.
		return entrustHandler != null ? entrustHandler.getListParam(): "stock_code";
	}

	@Override
	protected void dispatchEvent(ProtocolMessage message) {
		// Messages are dropped while there is no handler.
		if (entrustHandler != null) {
			entrustHandler.handleEvent(message);
		}
	}
	
	@Override
	protected boolean onErrorEvent(ProtocolMessage message) {
		if(errorHandler != null){
			return errorHandler.handleErrorEvent(message);
		}else{
			return super.onErrorEvent(message);
		}
	}
	
	protected final void onQueryEvent(ProtocolMessage message) {
		// A TradeQueryHandler may reshape the raw result before display; any other handler's
		// result is shown as received.
		if(entrustHandler instanceof TradeQueryHandler){
			showQueryResult(((TradeQueryHandler) entrustHandler).handleTradeQuery(new QueryResult(message.getPayload())));
		}else{
			showQueryResult(new QueryResult(message.getPayload()));
		}
	}
	
	/**
	 * 查询完成后，呈现列表界面。
	 * @param result 查询的结果集合
	 */
	private void showQueryResult(QueryResult result) {
		// The result is stored and the field list is cleared before checks, so even a rejected
		// result replaces the previous ones.
		this.queryResult = result;
		if (fieldIndexes == null) {
			fieldIndexes = new ArrayList<Integer>(8);
		} else {
			fieldIndexes.clear();
		}
		if (result != null) {
			// A negative row count shows a toast and leaves the table and headers as they were.
			if (result.getRowCount() < 0) {
				showToast("无标题");
			} else {
				int[] ids = result.getFieldIds();
				if (ids != null) {
					List<String> titles = new ArrayList<String>(8);
					for (int i=0; i<ids.length; i++) {
						String fieldName = result.getFieldTitle(ids[i]);
						// Fields without a title are skipped, so fieldIndexes holds only titled
						// ids in server order, at most eight.
						if (fieldName != null) {
							titles.add(fieldName.trim());
							fieldIndexes.add(ids[i]);
							if (titles.size() >= 8) break;
						}
					}
					int step = 2;
					int count = titles.size();
					// Titles are paired into cells; for example, five titles A to E give cells
					// "A/\nB", "C/\nD" and "E".
					for (int i=0; i<count; i += step) {
						String title = titles.get(i);
						if (i + 1 < count) {
							title += "/\n" + titles.get(i + 1); 
						}
						titleViews[i/step].setVisibility(View.VISIBLE);
						titleViews[i/step].setText(title);
					}
					// Ceiling division gives the number of used cells, three for five titles, and
					// the cells after it are hidden.
					count = (titles.size() + step - 1) / step;
					for (int i=count; i<titleViews.length; i++) {
						titleViews[i].setVisibility(View.GONE);
					}
				} else {
					// With no ids, fieldIndexes stays empty but a new adapter is still set on the
					// list.
					showToast("标题信息返回异常");
				}
				// Each query result gets a new adapter, fed with the result and the chosen field
				// ids.
				TradeInfoAdapter tradeInfos = new TradeInfoAdapter(this);
				tradeList.setAdapter(tradeInfos);
				tradeInfos.setEightColumns(result, fieldIndexes);
				tradeInfos.notifyDataSetChanged();
			}
		}
	}	
	
	/**
	 * The handler may supply the whole main view, extra views that are appended at wrap-content
	 * height, or neither.
	 */
	protected TradeEntrustMainView createEntrustMain() {
		TradeEntrustMainView main = null;
		View views = null;
		if(entrustHandler != null){
			main = entrustHandler.onCreateEntrustMain();
		}
		if(main == null){
			main = new TradeEntrustMainView(this);
		}
		// the handler's views may write into the main view at once (queryByCode), so it is the page's from here
		mainView = main;
		if(entrustHandler != null){
			views = entrustHandler.onCreateEntrustViews();
		}
		if(views != null){
			main.addView(views,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		return main;
	}
	
	/**
	 * 有确认信息时先弹出确认对话框，否则直接提交。
	 */
	void confirmAndSubmit() {
		// A null or empty message submits at once; otherwise OK goes to confirmListener and Cancel
		// only closes the dialog.
		String message = getConfirmMessage();
		if (TextUtils.isEmpty(message)) {
			submit();
		} else {
			new AlertDialog.Builder(this).setTitle(getCustomeTitle()).setMessage(message)
					.setPositiveButton(android.R.string.ok, confirmListener).setNegativeButton(android.R.string.cancel, null)
					.show();
		}
	}
	
	protected void submit() {
		if(entrustHandler != null){
			// The progress dialog appears only when a handler exists to perform the submit.
			showProgressDialog();
			entrustHandler.onSubmit();
		}
	}
	

	public final void refreshMainView() {
		mainView.onReset();
	}
	

	protected void performViewAction(int code) {
		if(entrustHandler != null){
			entrustHandler.onEntrustViewAction(code);
		}
	}
	
	public final void setSubmitButton(int direction, String text){
		Button submit = (Button)findViewById(R.id.trade_submit);
		// Direction 0 selects the buy background; any other value selects the sell background.
		submit.setBackgroundResource(direction == 0 ? R.drawable.btn_buy : R.drawable.btn_sell);
		submit.setText(text);
		submit.setTextColor(getResources().getColor(R.color.white));
	}

	public final void setSubmitText(CharSequence text){
		Button submit = (Button)findViewById(R.id.trade_submit);
		submit.setText(text);
	}
	
	public final void setSubmitExText(CharSequence text){
		Button submit = (Button)findViewById(R.id.trade_submit_ex);
		submit.setText(text);
	}
	
	public final void hideSubmitExButton(){
		findViewById(R.id.trade_submit_ex).setVisibility(View.GONE);
	}
	
	public final String getFieldText(FieldName field){
		return mainView.getValue(field);
	}
	
	public final Spinner getFieldSpinner(FieldName field){
		return mainView.findSpinner(field);
	}
	
	public final android.widget.TableRow getFieldRow(FieldName field){
		return mainView.findTableRow(field);
	}
	
	public final LinearLayout getFieldLayout(FieldName field){
		return mainView.findLayout(field);
	}
	
	public final CheckBox getFieldCheckBox(FieldName field){
		return mainView.findCheckBox(field);
	}
	
	public final TextView getFieldView(FieldName field){
		return mainView.getTextView(field);
	}

	/**
	 * Alias for getFieldText.
	 */
	public final String getFieldValue(FieldName field){
		return getFieldText(field);
	}

	/**
	 * Alias for getFieldSpinner.
	 */
	public final Spinner getSpinner(FieldName field){
		return getFieldSpinner(field);
	}

	public final EditText getEditText(FieldName field){
		// The cast assumes that the view for the field is an EditText.
		return (EditText) mainView.getTextView(field);
	}

	public final void setFieldValue(FieldName field, String text){
		mainView.setValue(field, text);
	}

	/**
	 * 显示 trade_buttons 区域, 由业务处理在其中放入自己的按钮。
	 */
	public final void prepareTradeButtons(){
		LinearLayout buttons = (LinearLayout) findViewById(R.id.trade_buttons);
		// Clears earlier buttons so that repeated calls do not stack them.
		buttons.removeAllViews();
		buttons.setVisibility(View.VISIBLE);
	}
	
	public final String getFieldSelectedText(FieldName field){
		// Assumes the field has a spinner with a selected item.
		return mainView.findSpinner(field).getSelectedItem().toString();
	}
	
	public final String getFieldSelectedIndex(FieldName field){
		// Gives the position as text, which is -1 when nothing is selected.
		return String.valueOf(mainView.findSpinner(field).getSelectedItemPosition());
	}
	
	public final void postFieldIndex(final FieldName field, final int index){
		// Posted with runOnUiThread so callers off the UI thread can change the selection.
		runOnUiThread(new EntrustSelectionRunnable(this, field, index));
	}
	
	public final void setFieldAdapter(final FieldName field, final SpinnerAdapter adapter){
		Spinner spinner = mainView.findSpinner(field);
		// A field with no spinner is ignored.
		if(spinner != null)spinner.setAdapter(adapter);
	}
	
	public final void postFieldText(final FieldName key, final String text){
		// Posted with runOnUiThread like postFieldIndex.
		runOnUiThread(new EntrustQueryRunnable(this, key, text));
	}

	protected String getConfirmMessage(){
		return entrustHandler != null ? entrustHandler.getEntrustConfirmMsg() : null;
	}
	
	/**
	 * Adds a "label:value\r\n" line for each field whose label view has text, for example
	 * "Code:600000\r\n"; spinner fields use the selected item. Returns an empty string when no
	 * field qualifies.
	 */
	public final String buildSummary(FieldName[] array){
		StringBuffer summary = null;
		for (FieldName field : array) {
			TextView view = mainView.findTextView(field);
			String title = view != null ? view.getText().toString() : null;
			if (!TextUtils.isEmpty(title)) {
				if (summary == null) {
					summary = new StringBuffer();
				}
				summary.append(title);
				summary.append(":");
				
				if (getFieldSpinner(field)!=null) {
					summary.append(getFieldSelectedText(field));
				} else {
					String value = getFieldText(field);
					summary.append(value);
				}
				summary.append("\r\n");
			}
		}
		return summary == null ? "" : summary.toString();
	}
	
	public ResponsePacket getListQueryPacket(){
		return entrustHandler != null ? entrustHandler.onListQuery() : null;
	}

	public final void showDatePicker(FieldName field){
		Calendar c = Calendar.getInstance();

		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		String text = getFieldText(field);
		// Only 8-character yyyyMMdd text seeds the dialog; the text month is 1-based and is
		// lowered by one for Calendar, and unparsable parts take the defaults given to toInt.
		if(text.length() == 8){
			mYear = StringUtils.toInt(text.substring(0, 4), 2012);
			mMonth = StringUtils.toInt(text.substring(4, 6), 1) - 1;
			mDay = StringUtils.toInt(text.substring(6), 1);
		}
		dateTargetField = field;
		new DatePickerDialog(this, createDateSetListener(),mYear, mMonth, mDay).show();
	}

	@Override
	protected final DatePickerDialog.OnDateSetListener createDateSetListener() {
		return new EntrustDateSetListener(this);
	}

	/**
	 * The view is re-enabled by EnableViewRunnable posted on the page handler, and each call
	 * schedules its own re-enable.
	 */
	public final void protectedView(final View view){
		//为防止重复提交，锁定视图2秒。
		view.setEnabled(false);
		getHandler().postDelayed(new EnableViewRunnable(this, view), 2000L);
	}
	
	public final MySoftKeyBoard getSoftKeyBoard(){
		return softKeyBoard;
	}

	/**
	 * 用当前产品信息创建或更新协议签署处理。
	 */
	void showOtcAgreement() {
		// Built once, then set up with the current product fields so callbacks keep the same
		// signer.
		if (otcContractHandler == null) {
			otcContractHandler = new AgreementSigner(this, new EntrustOtcListener(this),
					getFieldText(FieldName.code),
					getFieldText(FieldName.prodta_no),
					getFieldText(FieldName.econtract_flag),
					getFieldText(FieldName.econtract_content),
					getFieldText(FieldName.prodrisk_level),
					getFieldText(FieldName.prod_type));
		}
		{
			// setup also runs right after construction, with the same field values.
			otcContractHandler.setup(getFieldText(FieldName.code),
					getFieldText(FieldName.prodta_no),
					getFieldText(FieldName.econtract_flag),
					getFieldText(FieldName.econtract_content),
					getFieldText(FieldName.prodrisk_level),
					getFieldText(FieldName.prod_type));
		}
	}

	boolean checkEtcContract() {
		// Returns false when there is no handler.
		return entrustHandler == null ? false : entrustHandler.checkEtcContract();
	}
}
