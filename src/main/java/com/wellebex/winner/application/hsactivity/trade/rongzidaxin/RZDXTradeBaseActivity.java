/*
 * Base screen for these trade pages. It wires a stock-code box whose typed text is turned into
 * code queries by CodeInputListener, and it turns the replies into either a resolved stock or a
 * suggestion drop-down. The static handleResponse sorts network replies by function id into fields
 * such as unitPrice, profitValue and queryResult, or into empty hook methods that subclasses
 * override. The lookup flags clearingName, awaitingQuery and skipTextWatch are shared with the
 * package's input listeners and decide how each reply is used.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.comm.packet.business.trade.query.TradeQueryPacket;
import com.wellebex.sdk.comm.packet.business.trade.result.BalanceQueryResult;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.CodeSuggestAdapter;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 融资打新交易基础界面
 *
 */
public class RZDXTradeBaseActivity extends AbstractTradeActivity {

	
	/* 给公有子类使用的初始化 View */
	protected Spinner accountSpinner;
	protected AutoCompleteTextView codeEditText;	//股票代码
	protected TextView nameTextView;  		//股票名称
	protected Spinner firstSpinner;
	protected Spinner secondSpinner;
	protected EditText amountEditText;
	protected TextView availableTextView;
	
	protected ImageView upImageView;
	protected ImageView downImageView;
	protected TextView maxCountTextView;		//最大可买可卖数值
	protected TextView priceTextView;
	protected TextView feeTextView;
	protected TextView limitTextView;
	protected TextView marketTextView;
	protected TextView profitTextView;
	
	protected Button okButton;
	protected Button resetButton;
	//添加持仓查询列表
	protected TradeQueryListView holdingListView;
	
	/**
	 * Total balance minus used balance from the most recent 7782 reply; each value counts as 0
	 * when it is empty or not above 1e-6.
	 */
	protected double profitValue;
	protected QueryResult queryResult;
	protected String lastStockCode;
	
	boolean clearingName = false;
	/**
	 * Set by CodeInputListener when a full-length code is typed. handleStockQuery reads it to
	 * choose between filling in one stock and only showing suggestions, and it is cleared after a
	 * lookup reply is handled.
	 */
	boolean awaitingQuery = false;
	
	/* 给公有子类使用的初始化类变量 */
	
	protected int codeLength = 6;
	protected int queryFunctionId = 302;
	/**
	 * handleResponse compares reply ids with this field. Because the 513 branch is tested first, a
	 * reply with id 513 is never treated as an order reply.
	 */
	protected int orderFunctionId = 403;
	
	protected List<String> stockCodes = new ArrayList<String>();
	protected List<String> stockNames = new ArrayList<String>();
	protected List<String> directions = new ArrayList<String>();
	protected List<String> priceTypes = new ArrayList<String>();
	
	protected List<String> accountList = new ArrayList<String>();  		    //证券账户
	protected List<String> shareholderList = new ArrayList<String>();		//股东账户
	protected List<String> marketList = new ArrayList<String>();			//交易市场
	
	protected String accountCode;
	protected String stockCode;
	/**
	 * Price used to turn profitValue into a maximum count. It starts at 10 and is replaced by the
	 * last price from each reply with function id 513.
	 */
	protected double unitPrice = 10;
	boolean skipTextWatch = false;
	
	StockQueryRequest stockQuery = null;	
	
	protected StockPosition currentStock;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		//初始化View
		initViews();

		// initViews runs first so that the views exist before any reply arrives. The account is
		// element 1 of the user's stock accounts, turned into a string.
		accountCode = "" + AppContext.getInstance().getQuoteStore().getUser().getStockAccounts()[1];
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume, so a subclass that overrides queryData refreshes its data each
		// time the screen comes back.
		queryData();
	}
	
	/**
	 * 填充Spinner
	 * @param data 所要填充的数据
	 * @param spinner 所要填充的控件
	 */
	protected final void fillSpinner(List<String> data, Spinner spinner){
		// A null list or spinner leaves the spinner unchanged. Otherwise the first item is always
		// selected.
		if (data!=null && spinner!=null) {
			//通用数据适配器
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			spinner.setSelection(0);
		}
	}
	
	protected String getPageName() {
		return null;
	}

	protected void queryData() {}
	
	//初始化View
	protected void initViews() {
		codeEditText = (AutoCompleteTextView) findViewById(R.id.code_et);
		nameTextView = (TextView) findViewById(R.id.name_tv);
		codeEditText.setOnItemClickListener(new ItemClickListener(this));

		okButton = (Button) findViewById(R.id.ok_button);
		resetButton = (Button) findViewById(R.id.reset_button);
		
		
		codeEditText.setThreshold(1);
		// The drop-down height is a quarter of TradeDispatcher.mode. CodeInputListener and
		// handleStockQuery set it again after a full-length code has collapsed it to 0.
		codeEditText.setDropDownHeight(TradeDispatcher.mode / 4);
		
		holdingListView = (TradeQueryListView)findViewById(R.id.chicang_view);
		holdingListView.initView();
		holdingListView.setOnChangeListener(new TextCallbackListener(this));
		
		//输入代码连接查询
		codeLength = 6;
		// codeLength is reset to 6 just before being passed here, so a value set by a subclass
		// before initViews is replaced.
		InputFilterWatcher watcher = new InputFilterWatcher(3, codeLength);
		watcher.setTextListener(new CodeInputListener(this));
		watcher.setChangeListener(new DashInputListener(this));
		codeEditText.addTextChangedListener(watcher);
		// Field initializers run during construction, before onWellebexCreate, so
		// cancelClickListener is already set here. The OK and reset buttons share the same
		// listener.
		okButton.setOnClickListener(cancelClickListener);
		resetButton.setOnClickListener(cancelClickListener);
		
		ScrollView view = (ScrollView) findViewById(R.id.sv);
		view.setOnTouchListener(new FocusOnTouchListener(this));
		secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.setScrollView(view);
		secondSoftKeyBoard.setCodeEdit(codeEditText);
		
	}
	
	protected void onDataLoaded(){
	}
	
	/**
	 * A non-empty code alone is not enough; the name view must also be filled, which happens only
	 * after a lookup has resolved a stock.
	 */
	protected boolean checkInput() {
		if ((codeEditText != null) && (codeEditText.getText().toString().length() > 0)) {
			if ((nameTextView != null) && (nameTextView.getText().toString().length() > 0))
				return true;
			StringUtils.alert("股票名称不能为空");
			return false;
		}
		StringUtils.alert("股票代码不能为空");
		return false;
	}

	protected void clearInput() {
		codeEditText.setText("");
		nameTextView.setText("");
	}
	
	//点击取消和确定按钮的事件
	View.OnClickListener cancelClickListener = new ButtonClickListener(this);
	
	protected static void onPostProcess(){
		
	}
	
	View.OnClickListener submitClickListener = new PriceClickListener(this);
	
	protected void onSpecialPacket(ProtocolMessage message){
		
	}
	
	protected void onSecondPacket(ProtocolMessage responseData) {

	}
	
	protected void onQueryPacket(ProtocolMessage message){
		
	}
	
	protected void onReady(){
		
	}
	
	/**
	 * Builds the suggestion drop-down from every row of the query. Each entry is the stock code, a
	 * dash, and the pinyin initials of the trimmed stock name.
	 */
	private void showStockSuggestions(StockQueryRequest request) {
		// Sized by row count, so the contents array has one slot for each row visited by the loop
		// below.
		HashMap<String, SecuritySubscription> infos = new HashMap<String, SecuritySubscription>(request.getRowCount());
		String[] contents = new String[request.getRowCount()];
		int idx = 0;
		request.clear();
		while (request.moveToNext()) {
			SecuritySubscription info = new SecuritySubscription(request.getStockCode(), (short) request.getStockType());
			info.setCode(request.getStockName());
			infos.put(info.getName(), info);
			contents[(idx++)] = (request.getStockCode() + "-" + StringUtils.toPinyinInitials(request.getStockName().trim()));
		}
		CodeSuggestAdapter adapter = new CodeSuggestAdapter(this, infos, contents);

		// The filter is run with the current text before the adapter is attached. Any exception
		// from showDropDown is ignored, so the screen keeps running.
		adapter.getFilter().filter(codeEditText.getText());
		codeEditText.setAdapter(adapter);
		
		try {
			codeEditText.showDropDown();
		} catch (Exception e) {
		}
	}
	
	protected void onAfterQuery(){
		
	}
	
	protected static void onPreQuery(){
		
	}
	
	/**
	 * A reply counts as a success when its error number is empty or "0". Only on success is the
	 * entrust_no shown and the input cleared; otherwise the error info is shown.
	 */
	protected void handleEntrustResult(ProtocolMessage raw){
		BaseRequest response = new BaseRequest(raw.getPayload());
		if (StringUtils.isEmpty(response.getErrorNo()) || "0".equals(response.getErrorNo())) {
			String entrust_no = response.getString("entrust_no");
			StringUtils.showMessage(RZDXTradeBaseActivity.this, "委托成功，委托编号：" + entrust_no + "。");
			clearInput();
		} else {
			StringUtils.showMessage(RZDXTradeBaseActivity.this, "委托失败。" + response.getErrorInfo());
		}
	}
	
	/**
	 * 刷新回调
	 */
	protected ResponseHandler networkCallback = new TradeResponseHandler(this);
	
	/**
	 * 处理代码查询的结果：唯一结果时填入股票信息，多个结果时显示下拉提示
	 */
	static void handleStockQuery(RZDXTradeBaseActivity activity, ProtocolMessage message) {
		// The reply is kept in the stockQuery field and also used as the data for
		// showStockSuggestions.
		activity.stockQuery = new StockQueryRequest(message.getPayload());
		if (activity.stockQuery != null && activity.stockQuery.getDataSet() != null) {
			int rowCount = activity.stockQuery.getRowCount();
			if (activity.awaitingQuery) {
				// Exactly one row resolves the stock: currentStock, stockCode, lastStockCode and
				// the name view are all set before onReady runs. A blank name or symbol then also
				// shows a toast.
				if (rowCount == 1) {
					activity.currentStock = new StockPosition();
					activity.currentStock.setItemKey(new ItemKey(activity.stockQuery.getStockCode(), (short) activity.stockQuery.getStockType()));
					activity.currentStock.setStockName(activity.stockQuery.getStockName());
					activity.stockCode = activity.stockQuery.getSymbol();
					activity.nameTextView.setText(activity.stockQuery.getStockName());
					activity.lastStockCode = activity.stockQuery.getSymbol();
					activity.onReady();
					if (activity.stockQuery.getStockName().trim().length() <= 0 || activity.stockCode.trim().length() <= 0) {
						activity.showToast("无此证券代码");
					}
				} else if (rowCount > 1) {
					activity.codeEditText.setDropDownHeight(TradeDispatcher.mode / 4);
					activity.showStockSuggestions(activity.stockQuery);
				} else {
					if (activity.stockQuery.getRowCount() > 0) {
						return;
					}
					activity.showToast("输入的代码不存在！");
				}
				// Cleared after any lookup reply, so later partial-code replies only show
				// suggestions.
				activity.awaitingQuery = false;
			} else if (rowCount > 0) {
				// A reply to a partial code, with awaitingQuery false, only shows suggestions, and
				// only when there is at least one row.
				activity.showStockSuggestions(activity.stockQuery);
			}
		}
	}
	
	/**
	 * Loads the user's records from the reply into the shared user object and passes the reply's
	 * client id to a new TradeQueryPacket.
	 */
	static void saveUserInfo(ProtocolMessage message) {
		BaseRequest packet = new BaseRequest(message.getPayload());
		AppContext.getInstance().getQuoteStore().getUser().loadFromRecordsB(packet);
		new TradeQueryPacket().setClientId(packet.getClientId());
	}
	
	/**
	 * 按功能号分发交易应答
	 */
	static boolean handleResponse(RZDXTradeBaseActivity activity, ProtocolMessage message) {
		// Ids 36862, 105 and 7797 fall through with no effect. This method always returns false,
		// whichever branch runs.
		if (message.getFunctionId() != 36862) {
			if (message.getFunctionId() == 513) {
				activity.unitPrice = new SnapshotQuote(message.getPayload()).getLastPrice();
			} else if (message.getFunctionId() == activity.orderFunctionId) {
				QueryResult result = new QueryResult(message.getPayload());
				// The order reply is handed to the UI thread through runOnUiThread rather than
				// applied here.
				activity.runOnUiThread(new AdapterRefreshRunnable(activity, result));
			} else if (message.getFunctionId() != 105) {
				if (message.getFunctionId() == 7785) {
					activity.onSpecialPacket(message);
				} else if (message.getFunctionId() == 7782) {
					BalanceQueryResult result = new BalanceQueryResult(message.getPayload());
					result.clear();
					while (result.moveToNext()) {
						String total = result.getTotalBalance();
						String used = result.getUsedBalance();
						// Example: total "5000.00" and used "1234.50" give profitValue 3765.5. An
						// empty, zero or negative value counts as 0.
						activity.profitValue = (total.length() > 0 && Double.parseDouble(total) > 1e-06 ? Double.parseDouble(total) : 0.0)
								- (used.length() > 0 && Double.parseDouble(used) > 1e-06 ? Double.parseDouble(used) : 0.0);
						if (activity.profitTextView != null) {
							DecimalFormat format = new DecimalFormat("0.00");
							// The value is narrowed to a Float before two-decimal formatting, so
							// 3765.5 is shown as "3765.50".
							activity.profitTextView.setText(format.format(Float.valueOf("" + activity.profitValue)));
						}
						if (activity.maxCountTextView != null) {
							// The int cast drops the fraction: with unitPrice 10, a profitValue of
							// 3765.5 shows 376. Each row of the result overwrites profitValue, so
							// the last row is what remains displayed.
							int count = (int) (activity.profitValue / activity.unitPrice);
							activity.maxCountTextView.setText(String.valueOf(count));
						}
					}
				} else if (message.getFunctionId() == 7786) {
					activity.onQueryPacket(message);
				} else if (message.getFunctionId() != 7797) {
					if (message.getFunctionId() == 28762) {
						activity.onSecondPacket(message);
					} else if (message.getFunctionId() == 405) {
						// The result is stored with its index set to 0 for later use by
						// subclasses; nothing is shown here.
						activity.queryResult = new QueryResult(message.getPayload());
						activity.queryResult.setIndex(0);
					}
				}
			}
		}
		return false;
	}
	
}
