/*
 * Horizontal quote list for options whose behaviour splits on the sort_option_type config value
 * read in initContentView. With "0" it uses the parent's loading and click handling, fixed option
 * columns, a fixed market code and auto refresh. Any other value uses stock-style columns, takes
 * the market and label from the bundle and turns auto refresh off. In that mode it sends its own
 * list request and opens an option detail view on click. onResume re-reads the config and reloads
 * once the list view exists.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.viewImpl.AbstractBaseHListView;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

public class StockOptionView extends AbstractBaseHListView {
	/**
	 * Stays "0" until initContentView reads the config, so loadData and handleItemClick take the
	 * parent path before then.
	 */
	private String sortType = "0";

	/**
	 * 构造
	 * 
	 * @param context
	 *            Context
	 * @param view_id
	 *            String
	 */
	public StockOptionView(Context context, String view_id, Bundle bundle) {
		super(context, view_id, bundle);
		super.initView();
	}

	@Override
	public final void initView() {
		super.initView();
	}

	@Override
	protected final void loadData() {
		if (sortType.equals("0"))
			super.loadData();
		else {
			// As the parent's loadData: the previous sorter stops before the new request.
			NetworkManager.removeObserver(sorter);
			// A stockCode of -1 with no requestItems leaves nothing to ask for. The adapter count
			// is set to 0 and a refresh is posted to the UI thread instead of sending a request.
			if (stockCode == -1
					&& (requestItems == null || requestItems.size() == 0)) {
				if (adapter != null) {
					adapter.setCount(0);
					((HsMainActivity) context)
							.runOnUiThread(new AdapterRefreshTask(this));
				}
			} else
				requestId = TradeRequests2.submitListRequestAlt(stockCode,
						startPos, (short) (pageSize + 1), defaultSortId,
						sortOrder, fieldSorts, requestItems, quoteHandler);
		}
	}

	@Override
	protected final void initContentView() {
		// A null config value makes the equals call below throw NullPointerException.
		sortType = AppContext.getInstance().getConfig().getValue("sort_option_type");
		if (sortType.equals("0")) {
			titles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "今开",
					"最高", "最低", "昨结算", "到期时间", "行权价" };
			// titles and columnIds line up by index, 12 entries each. Here -1 marks columns with
			// no column id: 名称, 到期时间 and 行权价.
			columnIds = new int[] { -1, 10049, 10050, 10057, 10059, 10051,
					10048, 10053, 10054, 10180, -1, -1 };
			fieldSorts = new byte[] { 1, 49, 2, 77, 50, 46, 47, 48, 117, 72 };
			fieldTypes = new byte[] { 0, 1, 2, 3, 4, 5, 6, 21, 22, 23, 24, 46,
					47 };
			defaultSortId = 10058;
			label = "期权行情";
			titleColumn = 0;
			stockCode = 28928;
			autoRefresh = true;
		} else {
			titles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收", "成交量",
					"成交额", "最高", "最低", "振幅", "量比", "换手" };
			// In this layout the columns 名称 and 成交量 have no column id, marked by -1.
			columnIds = new int[] { -1, 10049, 10050, 10057, 10059, -1, 10067,
					10053, 10054, 10070, 10060, 10122 };
			fieldSorts = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14,
					12, 3, 93, 72 };
			fieldTypes = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13,
					12 };
			defaultSortId = 10057;
			titleColumn = 3;
			// If the bundle has no market_type, the hex literal is decoded with Short.decode and
			// stored as the int stockCode.
			stockCode = bundle.getInt("market_type",
					Short.decode("0X7100").shortValue());
			label = bundle.getString("market_name");
			// A missing market_name falls back to a fixed label.
			if (label == null)
				label = "上海期权";
			autoRefresh = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// No fallback label is applied here, so a bundle without market_name passes null to
		// setTitle. initContentView below then restores the fallback only in label.
		label = bundle.getString("market_name");
		TitleBarManager.getInstance().setTitle(label);
		if (hListView != null) {
			hListView.requestFocusFromTouch();
			// initContentView runs again so a changed sort_option_type config and bundle take
			// effect before the reload.
			initContentView();
			this.loadData();
		}
	}

	@Override
	protected final void handleItemClick(ListView v, View view, int index,
			long id) {
		if (sortType.equals("0"))
			super.handleItemClick(v, view, index, id);
		else {
			StockPosition s = new StockPosition();
			// The row is looked up with the id, not the index. Nothing opens unless that item is a
			// DdxQueryResponse.
			if (adapter != null && adapter.getItem((int) id) instanceof DdxQueryResponse) {
				DdxQueryResponse selectedStock = (DdxQueryResponse) adapter.getItem((int) id);
				s.setQuote(selectedStock.getCurrentRecord());
				s.setStockCode(selectedStock.getValueString((byte) 1));
				Bundle stockBundle = new Bundle();
				// The built position is passed as a Serializable under option_object_stock to view
				// "1-35-1".
				stockBundle.putSerializable("option_object_stock", s);
				PageNavigator.getInstance().openView("1-35-1",
						stockBundle);
			}
		}
	}
}
