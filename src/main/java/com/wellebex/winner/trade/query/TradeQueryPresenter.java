/*
 * Builds trade query requests, turns query results into title-list rows, and drives paged display
 * in a pull-to-refresh list. createRequest picks the category and function number from the menu
 * item for functionId, and addRequestParams adds the page size and cursor. onResponse trims the
 * extra row, parses the page through parseItems and bindValue, and installs a new adapter.
 * PullToRefreshListener shares currentResult, history, position, hasMore and lock with this class.
 * attachListView should run first, because it creates history and stores the list view that those
 * paths use.
 */
package com.wellebex.winner.trade.query;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.views.listview.ColumnText;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.TitleColumns;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListItem;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class TradeQueryPresenter implements TradeQueryDataSource{
	/**
	 * Set from the menu item by parseFunctionId; when true, every row gets a date taken from
	 * entrust_date or date_back.
	 */
	private boolean sortEnabled;
	private boolean cancelEnabled;
	private String functionId;
	private String paramString;
	/**
	 * Set by setCallback; pull-up calls it to fetch the next page.
	 */
	PageLoader listener;
	TitleListView listView;
	/**
	 * True when the last response held more than pageSize rows.
	 */
	protected boolean hasMore;
	/**
	 * Cursor sent as position_str; null before any pull, which sends an empty cursor for the first
	 * page.
	 */
	protected String position;
	private String extraText;
	protected QueryResult currentResult;
	/**
	 * Column titles rebuilt on every parseItems call; getColumns returns the latest one.
	 */
	private TitleColumns adapter;
	/**
	 * Hold the cells most recently built by bindValue, so a row without such a column sees the
	 * previous row's cell.
	 */
	private ColumnText stockCodeCell;
	private ColumnText bsCell;
	private ColumnText amountCell;
	/**
	 * Empty array used only as a monitor object; PullToRefreshListener synchronises on it.
	 */
	byte[] lock = new byte[0];

	protected short pageSize = 20;// 查询大小
	/**
	 * Pages already viewed; pull-up pushes onto it and pull-down pops from it.
	 */
	protected Stack<QueryResult> history;
	PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshListener(
			this);

	public TradeQueryPresenter(String functionId) {
		this.functionId = functionId;
	}
	
	public TradeQueryPresenter() {
		
	}

	/**
	 * Returns null when the menu item yields function 0 or there is no current session. Example:
	 * an investor kind of 1 with function 10454 gives QueryResult(5003, 10454). Kind 4 gives
	 * category 18, kind 3 gives 112, and any other kind keeps 103.
	 */
	@Override
	public ResponsePacket createRequest() {
		
		QueryResult request;
		
		// With no functionId, a fixed query of category 103, function 401 is built.
		if (TextUtils.isEmpty(functionId)) {
			request = new QueryResult(103, 401);
		} else {

			Map list = AppContext.getInstance()
					.getQuoteCache().getItems();

			// This call also sets sortEnabled, cancelEnabled, paramString and extraText from the
			// menu item, so they change with each request.
			int function = parseFunctionId((TradeMenuItem) list.get(functionId));
			
			if (function==0||AppContext.getInstance().getQuoteStore().getCurrentSession()==null) {
				return null;
			}

			int functionType = AppContext.getInstance().getQuoteStore()
					.getCurrentSession().getInvestorType().getKind();

			int categoryNo = 103;

			// 按交易类型选择查询类别
			switch (functionType) {
			case 1:
				categoryNo = 103;
				if (function == 10454) {
					categoryNo = 5003;
				}
				break;
			case 4:
				categoryNo = 18;
				break;
			case 3:
				categoryNo = 112;
				break;
			default:
				break;
			}
			request = new QueryResult(categoryNo, function);
		}
		return request;
	}

	@Override
	public final TitleColumns getColumns() {
		return adapter;
	}

	/**
	 * Passes function 0, so the 7431 column limit and the withdraw stamp for 10452 and 10453 never
	 * apply on this path.
	 */
	public final List<TitleListItem> parseList(QueryResult items) {
		return parseItems(items, 0);
	}

	/**
	 * The message status is passed as the function number, which selects the column limits and
	 * stamps.
	 */
	@Override
	public final List<TitleListItem> parseResponse(ProtocolMessage message) {
		return parseItems(new QueryResult(message.getPayload()),
				message.getStatus());
	}

	/**
	 * Returns null on an error code or when there are no display columns. Otherwise it returns a
	 * list, empty when the result has no rows. Only the first 6 columns (function 7431) or the
	 * first 8 (otherwise) get titles and cells. For example, 10 display columns with function 0
	 * give a title array of length 10 whose last 2 entries stay null.
	 */
	private List<TitleListItem> parseItems(QueryResult items, int function) {

		String errorNo = items.getString("error_no");
		List<TitleListItem> list = null;

		// Besides an empty error code and "0", the literal header text "错误代码" is also accepted as
		// success.
		if (TextUtils.isEmpty(errorNo) || errorNo.equals("0")
				|| errorNo.equals("错误代码")) {

			int[] cols = items.getDisplayColumns();
			
			if (cols.length == 0) {
				return null;
			}


			DatasetImpl dataset = items.getDataset();
			String[] titles = new String[cols.length];
			int colStart;
			for (colStart = 0; colStart < cols.length; colStart++) {
				if (function == 7431) {
					if (colStart < 6)
						titles[colStart] = items.getColumnTitle(cols[colStart]);
				} else {
					if (colStart < 8)
						titles[colStart] = items.getColumnTitle(cols[colStart]);
				}
			}
			
			// 指数查询使用固定标题
			if("1-21-17-13".equals(functionId)){
				titles=new String[] { "名称", "代码","日期","","分红","" };
			}
			
			// Replacing the adapter field here is what getColumns and onResponse later read.
			adapter = new TitleColumns(titles);
			list = new ArrayList<TitleListItem>();

			// The cursor is moved back before the first row so nextRow visits every row, even if
			// an earlier caller left it on the last row.
			items.beforeFirst(); // reset
			if (items.getRowCount() > 0) {
				while (items.nextRow()) {
					TitleListItem item = new TitleListItem();
					// 指数的title进行单独处理
					if ("1-21-17-13".equals(functionId)) {
						// This query reads fixed keys straight from the dataset instead of using
						// display columns. The "placeholder" keys are bound like any other key.
						String[] mItemKeys = new String[] { "fund_name",
								"fund_code", "date", "placeholder", "shares",
								"placeholder" };
						String value1=items.getString("entrust_date");
						item.setDate(value1);
						// 进行填数据
						for (int indexKey = 0; indexKey < mItemKeys.length; indexKey++) {
							String key1 = mItemKeys[indexKey];
							String value = dataset.getValue(key1);
							bindValue(key1, value, item, function);
						}
					} else {
						// Cells are added in display-column order, and the loop stops at the
						// column cap.
						for (colStart = 0; colStart < cols.length; colStart++) {
							if (function == 7431) {
								if (colStart < 6) {
									if (9123 == function) {
										item.setDate(items.getString("exercise_date"));
									}
									if (sortEnabled) {
										if (StringUtils.isEmpty(items.getString("entrust_date"))){
											item.setDate(items.getString("date_back"));
										} else {
											item.setDate(items.getString("entrust_date"));
										}
									}
									bindValue(dataset.getColumnName(cols[colStart]), items
											.getValue(cols[colStart]).trim(), item, function);
								} else {
									break;
								}
							} else {
								if (colStart < 8) {
									if (9123 == function) {
										item.setDate(items.getString("exercise_date"));
									}
									if (sortEnabled) {
										if (StringUtils.isEmpty(items.getString("entrust_date"))){
											item.setDate(items.getString("date_back"));
										} else {
											item.setDate(items.getString("entrust_date"));
										}
									}
									bindValue(dataset.getColumnName(cols[colStart]), items
											.getValue(cols[colStart]).trim(), item, function);
								} else {
									break;
								}
							}
						}
					}

					// The buy or sell text comes from the last bs cell when there is one, else
					// from bs_name, then entrust_bs.
					String bs = "";
					if (bsCell != null && !"".equals(bsCell)) {
						bs = bsCell.getText();
					} else {
						bs = items.getDataset().getValue("bs_name");
						if (StringUtils.isEmpty(bs)) {
							bs = items.getDataset().getValue("entrust_bs");
						}
					}
					// Text with "卖" colours the code and bs cells with the down colour, and text
					// with "买" uses the up colour. Any other text greys only the code cell, and an
					// empty side colours nothing.
					if (!TextUtils.isEmpty(bs)) {
						if (bs.contains("卖")||bs.contains("卖出")) {
							if (stockCodeCell != null) {
								stockCodeCell.setColor(AppContext.getInstance().getContext().getResources()
										.getColor(R.color.stock_down_color));
							}
							if (bsCell != null && !"".equals(bsCell)) {
								bsCell.setColor(AppContext.getInstance().getContext().getResources()
										.getColor(R.color.stock_down_color));
							}
						} else if (bs.contains("买")||bs.contains("买入")) {
							if (stockCodeCell != null) {
								stockCodeCell.setColor(AppContext.getInstance().getContext().getResources()
										.getColor(R.color.stock_up_color));
							}
							if (bsCell != null && !"".equals(bsCell)) {
								bsCell.setColor(AppContext.getInstance().getContext().getResources()
										.getColor(R.color.stock_up_color));
							}
						}else {
							if (stockCodeCell != null) {
								stockCodeCell.setColor(AppContext.getInstance().getContext().getResources()
										.getColor(R.color._454545));
							}
						}
					}
					// The business_flag of the current row is kept as the item's remark for every
					// row.
					item.setRemark(items.getString("business_flag"));
					list.add(item);
				}

			} else {
				// No rows means an empty, non-null list is returned after this toast.
				StringUtils.showToast("没有委托数据!");
			}
		} else {
			list = null;
		}

		return list;
	}

	/**
	 * Adds one cell for a column key to item. stock_code, bs_name, entrust_bs and entrust_amount
	 * get dedicated cells and return early, so no stamp is set for them. income_balance is
	 * coloured by its sign. All other keys get a plain cell and may then set a stamp. tradeLen
	 * carries the function number passed by parseItems.
	 */
	private void bindValue(String key, String value, TitleListItem item,
			int tradeLen) {

		// -1 表示不染色
		int color = -1;
		if (key.equals("income_balance")) {
			// 盈亏为负显示跌色，否则显示涨色
			if (!TextUtils.isEmpty(value)) {
				// Only a leading '-' counts as negative; "0.00" and "+5" both get the up colour.
				if (value.charAt(0) == '-') {
					color = R.color.stock_down_color;
				} else {
					color = R.color.stock_up_color;
				}
			}
		} else if (key.equals("stock_code")) {
			stockCodeCell = new ColumnText(value);
			item.addColumn(stockCodeCell);

			return;

		} else if (key.equals("bs_name") || key.equals("entrust_bs") ) {
			if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
				if (!key.equals("entrust_bs_name") && !key.equals("bs_name") && !key.equals("entrust_bs")) {
					return;
				}
				// Both app types add the same cell here, because the key is always bs_name or
				// entrust_bs at this point.
				bsCell = new ColumnText(value);
				item.addColumn(bsCell);
				return;
			} else {
				bsCell = new ColumnText(value);
				item.addColumn(bsCell);
				return;
			}

		} else if (key.equals("entrust_amount")) {
			amountCell = new ColumnText(value);
			item.addColumn(amountCell);
			return;
		}

		if (color == -1) {
			item.addColumn(new ColumnText(value));
		} else {
			// The colour resource id is swapped for the actual colour value before the cell is
			// built.
			color = AppContext.getInstance().getContext().getResources()
					.getColor(color);
			item.addColumn(new ColumnText(value, color));
		}

		// 场内基金赎回
		if ("1-21-21-5-1".equals(functionId)) {
			// 设置盖章样式
			int icon = R.drawable.redeem;
			Drawable d = AppContext.getInstance().getContext().getResources().getDrawable(icon);
			item.setStampDrawable1(d);
			item.setText1("赎回");
		} else if (tradeLen == 10452 || tradeLen == 10453
				&& "1".equals(currentResult.getString("withdraw_flag"))) {
			// Because && binds tighter than ||, 10452 always gets this stamp, while 10453 gets it
			// only when withdraw_flag on the current result is "1".
			item.setStampDrawable2(AppContext.getInstance().getContext().getResources()
					.getDrawable(R.drawable.otc_withdraw));
			item.setText3("撤单");
		}
	}
	
	
	
	/**
	 * Returns the number before the first '-' in subFunctionNo, so "10454-2" gives 10454. It
	 * returns 0 for a null item, a null id or a part that is not a number. As a side effect it
	 * copies the menu item's flags, params and hint into fields.
	 */
	private int parseFunctionId(TradeMenuItem item) {
		int tradeLen = 0;
		if (item == null) {
			return tradeLen;
		}
		sortEnabled = item.dateJug;
		cancelEnabled = item.needRefresh;
		String id = item.subFunctionNo;
		paramString = item.params;
		extraText = item.hint;
		
		if (id != null) {
			String[] str = id.split("-");
			try {
				tradeLen = Integer.valueOf(str[0]);
			} catch (Exception ignored) {
			}
		}			
		return tradeLen;
	}
	
	
	public final boolean isSortEnabled() {
		return sortEnabled;
	}
	
	public final boolean isCancelEnabled() {
		return cancelEnabled;
	}
	
	/**
	 * Parses params of the form "a=1;b=2" into {a=1, b=2}. Returns null when params is null or
	 * empty.
	 */
	public final Map<String, String> getParamMap() {
		Map<String, String> map = null;
		if (paramString != null && !"".equals(paramString)) {
			map = new HashMap<String, String>();
			String[] arr = paramString.split(";");
			for (int i = 0; i < arr.length; i++) {
				int start = arr[i].indexOf('=');
				int end = arr[i].length();
				// Entries with no '=' or a leading '=' are skipped. Only the first '=' splits, so
				// "k=v=w" maps k to "v=w".
				if (start > 0) {
					String key = arr[i].substring(0, start);
					String value = arr[i].substring(start + 1, end);
					map.put(key, value);
				}
			}
		}
		
		return map;
	}
	
	public final String getExtraText() {
		return extraText;
	}
	
	public final QueryResult getResult() {
		return currentResult;
	}

	/**
	 * Each call starts a new, empty history, so stored pages are lost on re-attach.
	 */
	public final void attachListView(TitleListView listView,
			ItemEventListener listener) {
		this.listView = listView;
		history = new Stack<QueryResult>();
		if (this.listView != null) {
			this.listView.setRefreshListener(refreshListener);

			if (listener != null)
				this.listView.setItemListener(listener);
		}
	}

	/**
	 * The first load starts at once, so the list view should already be attached.
	 */
	public final void setCallback(PageLoader callback) {
		this.listener = callback;
		this.listener.load();
	}

	public final void addRequestParams(ResponsePacket requset) {
		// One row more than pageSize is requested (21 by default) so onResponse can tell whether
		// another page exists.
		requset.setString("request_num", String.valueOf(pageSize + 1));
		if (position != null) {
			requset.setString("position_str", position);
		} else {
			requset.setString("position_str", "");
		}
	}
	/**
	 * Example: 21 rows arrive, the last is dropped, and 20 are shown with hasMore true; 15 rows
	 * are shown with hasMore false. A null parse result disables refresh instead of replacing the
	 * list.
	 */
	public final void onResponse(ProtocolMessage message) {
		byte[] payload = message.getPayload();
		currentResult = new QueryResult(payload);
		if (currentResult.getRowCount() > pageSize) {
			// 多取的一条只用于判断是否还有下一页
			currentResult.deleteRow(currentResult.getRowCount() - 1);
			hasMore = true;
		} else {
			hasMore = false;
		}
		
		// For status 7413, rows whose aip_allow is empty, null or "0" are removed. The loop walks
		// from the end so deletions do not shift rows not yet visited.
		if(message.getStatus() == 7413) {
			for(int rows = currentResult.getRowCount() ; rows >= 0; rows--) {
				currentResult.setIndex(rows);
				String aipAllow = currentResult.getString("aip_allow");
				if(null == aipAllow|| "".equals(aipAllow) || "0".equals(aipAllow)) {//自动投资允许标志,0-禁止，不允许，1-允许
					currentResult.deleteRow(rows);
				} 
			}
		}
		
		TitleListAdapter listAdapter = new TitleListAdapter(
				AppContext.getInstance().getContext());

		List<TitleListItem> result = parseList(currentResult);
		if (result == null) {
			listView.disableRefresh();
		} else {
			listAdapter.setItems(result);
			listAdapter.setTitleInfo(adapter);
			listView.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();
			// Ends the pull indicator started by a pull-up that triggered this load.
			listView.getListView().onRefreshComplete();
			if (result.size() != 0) {
				history.size();
			}
		}
	}

	/**
	 * Ends the pull indicator so a failed request does not leave the list stuck refreshing.
	 */
	public final void onError() {
		StringUtils.showToast("数据有误或超时");
		listView.getListView().onRefreshComplete();
	}

}
