/*
 * Settings screen for the indices shown on the home page. When nothing is loaded yet, onResume
 * reads the saved "home_indexs" list from config. It parses each entry into an ItemKey and a
 * StockPosition, kept in two parallel lists, and requests quotes through TradeRequests2 with
 * QuoteUpdateHandler as the reply handler. The list's drag and delete listeners handle reordering
 * and removal, and onNewIntent replaces the entry at selectedPosition. onPause writes the list
 * back to config as kind-symbol pairs.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.DropListener;
import com.wellebex.winner.application.widget.DragListener;
import com.wellebex.winner.application.widget.ListViewInterceptor;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

public class IndexWidgetSetting extends AbstractActivity {

	int selectedPosition;//当前点击条目位置

	ListViewInterceptor listView;//listview 控件

	StockListAdapter adapter = null;//listview 适配器
	
	/**
	 * stocks and stockInfoList are kept index-aligned: entries are added together, and onNewIntent
	 * replaces the same position in both.
	 */
	List<StockPosition> stocks;//用来显示的股票
	
	private List<ItemKey> stockInfoList;
	
	/**
	 * 消息处理器
	 */
	private Handler handler = new QuoteUpdateHandler(this);
	
	/**
	 * 请求行情时使用的字段
	 */
	public static byte[] requestFlags = new byte[]{
			1
	};
	
	/**
	 * 最近一次请求的ID
	 */
	int requestId;
	
	/**
	 * 拖动监听器
	 */
	private DragListener dragListener = new ItemDragMoveListener(this);
	
	/**
	 * 删除监听器
	 */
	private DropListener deleteListener= new ItemDragEndListener(this);

	
	/**
	 * 保存首页用户自选指数
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StringBuffer indexString = new StringBuffer();
		// Each non-null stock is written as its quote kind, "-", its symbol and a comma, in list
		// order.
		for (int i = 0; i < stocks.size(); i++) {
			StockPosition stock = stocks.get(i);
			if (stock != null) {
				String symbol = stock.getQuoteSymbol();
				indexString.append(stock.getQuoteKind()).append("-").append(symbol);
				if (i < stocks.size()) {
					indexString.append(",");
				}
			}
		}
		getWinnerApplication().getConfig()
				.setValue("home_indexs",
						indexString.toString());
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.index_widget_setting);
		listView = (ListViewInterceptor) findViewById(R.id.edit_mystock_list);
		
		adapter = new StockListAdapter(this);
		
		stocks = new ArrayList<StockPosition>();
		stockInfoList = new ArrayList<ItemKey>();
		listView.setDragListener(dragListener);//设置拖动监听
		listView.setDeleteListener(deleteListener);//设置删除监听
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 重新发请求获取数据并设置页面
	 */
	@Override
	protected void onResume() {
		super.onResume();
		searchButton.setVisibility(View.GONE);
		// Loading only into an empty list keeps in-memory changes when the activity resumes again.
		if(stocks.size()==0){
			//获取首页自选指数
			String indexCodes = AppContext.getInstance().getConfig()
					.getValue("home_indexs");
			String[] codeArray = indexCodes.split(",");
			for (String code : codeArray) {
				ItemKey item = StringUtils.parseItemKey(code);
				StockPosition stockPosition = new StockPosition();
				stockPosition.setQuote(item);
				// Entries that parseItemKey cannot turn into a key are skipped in both lists, so
				// the lists stay aligned.
				if(item!=null){
					stocks.add(stockPosition);
					stockInfoList.add(item);
				}
			}
		}
		
		/***************************************** 请求行情 *****************************************/
		try {
			// The progress dialog appears only when there is something to request; the request
			// itself is sent even for an empty list.
			if(stockInfoList.size()!=0){
				showProgressDialog();
			}
			requestId = TradeRequests2.submitContractBytesChecked(stockInfoList,requestFlags, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		/***************************************** 请求行情 *****************************************/	
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "首页设置";
	}

	/**
	 * 添加新指数时的回调，更新点击过的指数项
	 */
	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		StockPosition stockPosition = (StockPosition) intent.getSerializableExtra("stock_key");
		if (stockPosition != null) {
			// selectedPosition must fall inside the list; otherwise the returned stock is ignored.
			if (selectedPosition >= 0 && stocks.size() > 0 && stocks.size() > selectedPosition) {
				stocks.set(selectedPosition, stockPosition);
				// The key is rebuilt from kind and symbol in the same "kind-symbol" form that
				// onPause saves.
				stockInfoList.set(selectedPosition, StringUtils.parseItemKey(
						stockPosition.getQuoteKind() + "-" + stockPosition.getQuoteSymbol()));
				adapter.notifyDataSetChanged();
			}
		}
	}
}
