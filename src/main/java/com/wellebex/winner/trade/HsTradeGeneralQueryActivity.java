/*
 * Generic trade query screen configured by activity id. onWellebexCreate builds the request
 * through TradePageFactory, shows or hides the date search view, and fills in the configured
 * parameters. onResume then either hands the list to a presenter or sends the query through
 * TradeRequests2, with QueryResultHandler receiving the reply. Date changes arrive through
 * DateSearchListener, and paging through TradeQueryRefreshListener, which shifts pageIndex and
 * calls requestPage. Row actions open a confirmation dialog whose positive button carries the row
 * result or the contract packet.
 */
package com.wellebex.winner.trade;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.comm.impl.packet.trade.EcontractPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.cache.constants.UrlConstants;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.query.TradeQueryPresenter;
import com.wellebex.winner.trade.views.QuoteUpdateCallback;
import com.wellebex.winner.trade.views.TradeDateSearchView;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Map.Entry;

public class HsTradeGeneralQueryActivity extends AbstractTradeActivity{
	public String queryFlag;
	public String searchCode;
	TitleListView titleList;
	TitleListAdapter adapter;
	ResponseHandler requestCallback = new QueryResultHandler(this);
	ResponsePacket request;
	ResponsePacket secondaryRequest;
	private TradeDateSearchView dateSearchView;
	private boolean dateSearchEnabled;
	boolean isCustomQuery;
	TradeQueryDataSource queryConfig;
	private String todayDate;
	private final int marketFuncId = 333;
	private final String marketFlagValue = "1";
	/**
	 * Starts true and is set to true again in each onResume. DateSearchListener clears it on its
	 * next call instead of reloading.
	 */
	public boolean suppressReload = true;
	/**
	 * TradeQueryRefreshListener moves this offset in steps of pageSize, so two pull-ups go 0, 20,
	 * 40.
	 */
	int pageIndex = 0;
	boolean isLastPage = false;
	static int pageSize = 20;
	private String extraParam;
	
	private QuoteUpdateCallback dateChangeListener = new DateSearchListener(this);
	StockDetailDialog itemAdapter;
	
	// Asks the user to confirm cancelling the electronic contract
	static void showCancelContractDialog(HsTradeGeneralQueryActivity activity, EcontractPacket packet) {
		// With a configured econtract_cancel_prompt the title is "解约协议". When the prompt is empty,
		// both the title and the message fall back to the built-in contract-cancel text.
		String message = AppContext.getInstance().getConfig().getString("econtract_cancel_prompt");
		String title = "解约协议";
		if (StringUtils.isEmpty((CharSequence) message)) {
			title = "合同解约";
			message = "确认进行合同解约？";
		}
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setNegativeButton("取消", new DismissDialogListener(activity))
				.setPositiveButton("确定", new EcontractConfirmListener(activity, packet)).create().show();
	}
	
	/**
	 * 行内按钮：确认后对该行的合同解约（7437），应答在 QueryResultHandler 中提示并刷新
	 */
	final void onSubItemClick(QueryResult result) {
		// Uses the same prompt logic as showCancelContractDialog, but the confirm button gets the
		// row result through FundConfirmClickListener instead of a contract packet.
		String message = AppContext.getInstance().getConfig().getString("econtract_cancel_prompt");
		String title = "解约协议";
		if (StringUtils.isEmpty((CharSequence) message)) {
			title = "合同解约";
			message = "确认进行合同解约？";
		}
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setNegativeButton("取消", new DismissDialogListener(this))
				.setPositiveButton("确定", new FundConfirmClickListener(this, result)).create().show();
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_general_query_activity);
		queryFlag = getIntent().getStringExtra("query_flag");
		searchCode = getIntent().getStringExtra("search_code");
		dateSearchView = (TradeDateSearchView) findViewById(R.id.date_search);
		titleList = (TitleListView) findViewById(R.id.trade_titlelist);
		titleList.setItemListener(titleRefreshListener);
		dateSearchView.setListener(dateChangeListener);
		// The query setup is chosen by this activity's id. A null request leaves request null, so
		// onResume also stops early, and no refresh listener is set.
		queryConfig = TradePageFactory.createQueryHandler(this.getActivityId());
		if ((request = queryConfig.createRequest()) == null) {
			StringUtils.showToast("功能号未配置或配置有误~");
			return;
		}
		
		// Only presenter configurations turn on date search or custom query and fill parameters
		// here; other configurations keep both flags false.
		if (queryConfig instanceof TradeQueryPresenter) {
			TradeQueryPresenter param = (TradeQueryPresenter) queryConfig ;
			dateSearchEnabled = param.isSortEnabled();
			isCustomQuery = param.isCancelEnabled();
			if (dateSearchEnabled) {
				dateSearchView.setVisibility(View.VISIBLE);
				dateSearchView.setFocusable(true);
				dateSearchView.setFocusableInTouchMode(true);
				dateSearchView.requestFocus();
			} else {
				dateSearchView.setVisibility(View.GONE);
			}
			fillQueryParams();
			// Function 333 always gets market_flag "1".
			if(request.getFunctionId() == marketFuncId){
				request.setString("market_flag", marketFlagValue);
			}
			// A stock code from the intent takes priority. Only when it is absent does function
			// 7766 get the stock_account for the configured exchange_type from the current
			// account.
			if (searchCode != null) {
				request.setString("stock_code", searchCode);
			}else if(request.getFunctionId() == 7766){
				Map<String, String> mapTmp = param.getParamMap();
				if(mapTmp != null && mapTmp.containsKey("exchange_type")){
					String exchangeType =mapTmp.get("exchange_type");
					String holderAccount = AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccount(exchangeType);
					request.setString("stock_account", holderAccount);
				}
			}
			// A non-null extra text makes requestData and requestPage send the request tagged,
			// without refilling its parameters.
			extraParam = param.getExtraText();
		}
		titleList.setRefreshListener(new TradeQueryRefreshListener(this));
	}

	/**
	 * Copies the presenter's parameter map into request and resolves the date keys. A start_date
	 * or begin_date entry whose value is "end_date" sets start, begin and end to today. Any other
	 * start or begin value takes the view's begin date, and an end_date key takes the view's end
	 * date, both with dashes removed. Other keys are copied unchanged. queryConfig must be a
	 * TradeQueryPresenter.
	 */
	private void fillQueryParams() {
		Date date = new Date();
		// todayDate is recomputed on every call in yyyyMMdd form.
		todayDate = new SimpleDateFormat("yyyyMMdd").format(date);
		Map<String, String> param = ((TradeQueryPresenter) queryConfig).getParamMap();
		if (param == null) {
			return;
		}
		for (Entry<String, String> entry : param.entrySet()) {
			if (entry.getKey().equals("start_date")
					|| entry.getKey().equals("begin_date")) {
				// For example, a configured entry begin_date=end_date gives a one-day range of
				// today.
				if(entry.getValue().equals("end_date")){
					request.setString(
							"start_date",
							todayDate);
					request.setString(
							"begin_date",
							todayDate);
					request.setString(
							"end_date",
							todayDate);
				}else{
					String startDate = dateSearchView.getBeginDate();
					startDate=startDate.replace("-", "");
					request.setString(
							"start_date",
							startDate);
					request.setString(
							"begin_date",
							startDate);
					
				}
			} else if (entry.getKey().equals("end_date")) {
				String endDate = dateSearchView.getEndDate();
				endDate=endDate.replace("-", "");
				request.setString("end_date",
						endDate);
			} else {
				request.setString(entry.getKey(), entry
						.getValue());
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		 // Function 10454 has serial_no and prod_code cleared and query_type set to "0" on each
		 // resume. This runs before the null check below, so it carries its own null check.
		 if(this.request != null && this.request.getFunctionId() == 10454){
			this.request.setString("serial_no", "");
			this.request.setString("prod_code", "");
			this.request.setString("query_type", "0");
		} 
		suppressReload = true;
		if(request == null) {
			return;
		}
		// A new adapter on each resume drops the rows shown before.
		adapter = new TitleListAdapter(this);
		titleList.setAdapter(adapter);
		// With date search on, an invalid range only shows UrlConstants.dateRangeMessage and sends
		// nothing.
		if (!dateSearchEnabled || dateSearchView.isValid()) {
			if (isCustomQuery) {
				// A custom query replaces queryConfig with the handler for the empty id and lets
				// it drive the list. Its QueryRequestCallback calls requestData when it loads.
				queryConfig = TradePageFactory.createQueryHandler("");
				TradeQueryPresenter param = (TradeQueryPresenter) queryConfig;
				param.attachListView(titleList,titleRefreshListener);
				param.setCallback(new QueryRequestCallback(this));
			} else {
				requestData();
			}
		} else {
			StringUtils.showToast(UrlConstants.dateRangeMessage);
		}
	}

	/**
	 * With extraParam set, the request is sent tagged as it is. Otherwise the parameters are
	 * refilled, custom queries also add the presenter's parameters, and the request is sent
	 * logged.
	 */
	public final void requestData() {
		if(extraParam != null){
			TradeRequests2.sendCommandTagged(this.request, this.requestCallback, true,this.extraParam);
		}else {
			fillQueryParams();
			if (isCustomQuery) {
				((TradeQueryPresenter)queryConfig).addRequestParams(request);
				TradeRequests2.sendCommandLogged(this.request, this.requestCallback, true);
			} else {
				TradeRequests2.sendCommandLogged(this.request, this.requestCallback, true);
			}
		}		
	}
	
	/**
	 * Used by TradeQueryRefreshListener for paging. It behaves like requestData but does not add
	 * presenter parameters.
	 */
	public final void requestPage() {
		if(extraParam != null){
			TradeRequests2.sendCommandTagged(this.request, this.requestCallback, true,this.extraParam);
		} else {
			fillQueryParams();
			TradeRequests2.sendCommandLogged(this.request, this.requestCallback, true);
		}
	}
	
	/**
	 * This listener is set on the list in onWellebexCreate and passed to the presenter in
	 * custom-query mode.
	 */
	private ItemEventListener titleRefreshListener = new QueryDetailListener(this);
}
