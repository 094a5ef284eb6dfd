/*
 * Base activity for a single-page, sortable quote list shown in an HListView, with push updates
 * and an optional "more" menu dialog. In onWellebexCreate, setContentView triggers
 * onContentChanged, which binds listView. Subclasses then fill the columns through initColumns,
 * and the matching column title is looked up for the current sortField. onResume recomputes
 * columnTotal, registers a fresh SortQueryTask observer and subscribes to PushManager; onPause
 * undoes both. loadData and changeFunction submit list requests whose replies go to handler, and
 * each accepted push is handed to a runnable on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.adapter.MenuButtonAdapter;
import com.wellebex.winner.application.hsactivity.base.adapter.PriceLevelAdapter;
import com.wellebex.winner.application.hsactivity.quote.sort.SortQueryTask;
import com.wellebex.winner.application.widget.HListView;
import com.wellebex.winner.application.widget.OnValueChangedListener;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.IconMenuItem;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSinglePageHListActivity extends AbstractActivity implements PushSubscriber {
	/**
	 * Overwritten from the "list_size" config in onWellebexCreate, then set back to 20 by
	 * changeFunction.
	 */
	protected short pageSize = 20;// 一页显示多少条记录
	/**
	 * buildTitle shows an up arrow when this is 0 and a down arrow for any other value.
	 */
	protected byte sortOrder = 1;
	protected byte[] extraParams;
	private LinearLayout listContainer;
	private LinearLayout contentContainer;
	/** 要显示的列, */
	protected int[] columnIds;
	/** 列标题 */
	protected String[] columnTitles;
	/**
	 * Keyed by column id and rebuilt in onWellebexCreate, skipping ids of -1; used to find
	 * sortTitle for sortField.
	 */
	protected SparseArray<String> columnTitleMap = new SparseArray<String>();
	protected int columnCount;
	protected SinglePageCallback callback;
	/** 显示标题 */
	protected String title = "";
	protected String sortTitle = "";
	/** 功能号 */
	protected int functionId = -1;
	/** 市场 */
	protected short marketType;
	/**
	 * buildTitle treats 0 as "no arrow" and writes the sort title without a direction mark.
	 */
	protected int sortField = 10057;
	/** 本次列表请求 */
	protected int requestId = 0;
	/** 请求的起点 */
	protected short startPosition = 0;
	/** 推送订阅的股票 */
	List<ItemKey> stockKeys;
	/**
	 * When functionId is -1 and this is null or empty, loadData clears the list instead of sending
	 * a request.
	 */
	protected ArrayList<ItemKey> selectedKeys;
	/** 排序请求 */
	protected SortQueryTask sortRequest = null;
	/** 是否开启滑动到两端时的翻页支持 */
	protected boolean enableColumnListener = true;
	protected OnValueChangedListener valueChangedListener;
	public HListView listView;
	public PriceLevelAdapter adapter;
	/** 更多 对话框 */
	private Dialog moreMenuDialog;
	/** 更多菜单 */
	private GridView moreMenuGrid;
	/** 该列表代表的字段的长度 */
	public int columnTotal = 0;
	/** 排序字段标题所在的列 */
	protected int titleColumnIndex = 3;
	/** 请求报文的包序 */
	short sequence;
	protected int pendingIndex = -1;
	protected boolean loaded = false;
	
	protected byte[] levelBytes;
	
	/** 上下文菜单 */
	protected boolean contextMenuEnabled = true;
	protected int pageOffset = 0;
	private List<StockPosition> positions = new ArrayList<StockPosition>();
	/** 是否注册排序请求 */
	protected boolean sortEnabled = true;
	private AdapterView.OnItemClickListener itemClickListener = new SinglePageOffsetClickListener(this);	
	protected int minIndex = 0;
	protected int maxIndex = 0;
	int retryLimit = 6;
	protected boolean dirty = false;
	/** 点击列头切换排序后，首个应答到达时列表回到顶部 */
	boolean pendingRefresh = false;
	/**
	 * Passed to every list and sort request, and also used to queue the initial refresh runnable.
	 */
	public Handler handler = new SinglePageMessageHandler(this);
	/** 是否处于列表切换状态 */
	public boolean switching = false;

	/** 推送数据中是否包含订阅的股票 */
	static boolean containsPushedStock(AbstractSinglePageHListActivity activity, MainPushDataBase dataset) {
		// Returns true at the first subscribed key found in the dataset; a null or empty key list
		// gives false.
		if (activity.stockKeys != null && activity.stockKeys.size() > 0) {
			for (int i = 0; i < activity.stockKeys.size(); i++) {
				if (dataset.containsCode(activity.stockKeys.get(i))) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public final void onPush(MainPushDataBase dataset) {
		// Pushes are dropped until onWellebexCreate has built the adapter and it holds data.
		if (adapter == null || adapter.getData() == null) {
			return;
		}

		// Every accepted push unregisters the sort observer, and only onResume registers a new
		// one.
		NetworkManager.removeObserver(sortRequest);

		runOnUiThread(new SinglePageDataRunnable(this, dataset));
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Exceptions while restoring saved state are printed and swallowed, so the activity keeps
		// starting.
		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final List<ItemKey> getStockCodes() {
		return stockKeys;
	}

	protected final short nextSequence() {
		// The counter wraps modulo 0x01f3 and stays in 0..498; from 498 the next value is 499 %
		// 499 = 0. A fresh activity returns 1 first.
		sequence++;
		sequence %= 0x01f3;
		return sequence;
	}

	@Override
	public void onContentChanged() {		
		super.onContentChanged();
		// setContentView calls this, so listView is bound before onWellebexCreate registers and
		// styles it; an id other than R.id.HList fails fast here.
		listView = (HListView) this.findViewById(R.id.HList);
		if (listView == null) {
			throw new RuntimeException(
					"Your content must have a ListView or a HListView whose id attribute is "
							+ "'android.R.id.list' or 'R.id.HList'");
		}
		listView.setOnItemClickListener(itemClickListener);
		listContainer = (LinearLayout)findViewById(R.id.list);
		contentContainer = (LinearLayout)findViewById(R.id.content);
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.quote_single_page_activity);
		// The refresh is queued on the handler rather than run inline.
		handler.post(new SinglePageRefreshRunnable(this));
		
		// The int config value is narrowed to short.
		pageSize = (short) getWinnerApplication().getConfig().getInt("list_size");

		// 注册上下文菜单
		if (contextMenuEnabled) {
			// contextMenuEnabled must already be set when this method runs to have any effect.
			this.registerForContextMenu(listView);
		}
		// 禁用过滤
		listView.disableTextFilter();
		listView.requestFocus();
		listView.requestFocusFromTouch();

		// 设置样式
		listView.resetHeaderBackground();
		listView.setTextColor3(ColorConst.getColor(R.color.quote_title_text_color));
		// columnIds and columnTitles are read in parallel by index below, so columnTitles needs at
		// least as many entries as columnIds.
		initColumns();

		// 计算排序列的标题
		columnTitleMap.clear();
		sortTitle = "";
		if (columnIds != null) {
			for (int i = 0; i < columnIds.length; ++i) {
				if (columnIds[i] != -1) {
					columnTitleMap.put(columnIds[i], columnTitles[i]);
				}
			}
		}

		// If sortField is not one of the columns, sortTitle stays empty and buildTitle leaves the
		// header unchanged.
		if (columnTitleMap.get(sortField) != null) {
			sortTitle = columnTitleMap.get(sortField);
		}

		// 设置列表的样式
		listView.setColumnCount(columnCount);
		listView.setHeaders(columnTitles, columnIds, new SinglePageTabClickListener(this));
		adapter = new PriceLevelAdapter(this, levelBytes, columnCount);
		listView.setAdapter(adapter);
		int padding = StringUtils.dip2px(6.67f);
		listView.setHorizontalPadding(padding, padding);

		// 设置翻页支持
		if (enableColumnListener) {
			// A subclass-supplied listener replaces the default paging listener.
			if (valueChangedListener == null) {
				listView.setContainerTouchListener(new SinglePagePagingListener(this));
			} else {
				listView.setContainerTouchListener(valueChangedListener);
			}
		}
	}
	
	protected static void onEnterPage() {
	}
	
	protected static void onLeavePage() {
	}
	
	protected void handleResponse(ProtocolMessage message) {
	}
	
	protected void loadData() {
		// Any previous sort observer is dropped; loadData does not register a new one.
		NetworkManager.removeObserver(sortRequest);

		// With no function and no selected stocks, the adapter is emptied and a notify runs on the
		// UI thread. Otherwise the returned request id is kept in requestId.
		if (functionId == -1
				&& (selectedKeys == null || selectedKeys.size() == 0)) {
			if (adapter != null) {
				adapter.setCount(0);
				runOnUiThread(new SinglePageNotifyRunnable(this));
			}
		} else {
			requestId = TradeRequests2.submitListRequest(functionId, marketType,
					pageSize, sortField, sortOrder, extraParams, selectedKeys,
					handler);
		}
	}
	

	/** 更新整个列表的field长度 */
	protected void updateColumnTotal() {
		// Reset first so that a missing field detail contributes 0.
		columnTotal = 0;
		// Sums the units of the 0x1201, 0x1206 and 0x120d details and adds 0x1205 only when the
		// config string is "true". Example: units 10, 20 and 30 with 0x1205 at 5 give 65, or 60
		// without it.
		if (functionId == 0x1201) {
			StockField sf1 = SecurityInfoReport.getInstance().findDetail(0x1201);
			short s1 = sf1 != null ? sf1.unit : 0;
			StockField sf2 = SecurityInfoReport.getInstance().findDetail(0x1206);
			short s2 = sf2 != null ? sf2.unit : 0;
			StockField sf3 = SecurityInfoReport.getInstance().findDetail(0x120d);
			short s3 = sf3 != null ? sf3.unit : 0;
			// The short units are promoted to int before adding, so the sum cannot wrap at the
			// short range.
			columnTotal = s1 + s2 + s3;
			StockField sf4 = SecurityInfoReport.getInstance().findDetail(0x1205);
			if (sf4 != null && getWinnerApplication().getConfig().getString("szmarket_contain_sanban").equals("true")) {
				columnTotal += sf4.unit;
			}
		} else {
			// Other ids use their own detail. 0x1301 without a detail of its own adds the 0x1101
			// unit to the same set as the 0x1201 case.
			StockField sf = SecurityInfoReport.getInstance().findDetail(functionId);
			if (sf != null) {
				columnTotal = sf.unit;
			} else if (functionId == 0x1301) {
				StockField sf1 = SecurityInfoReport.getInstance().findDetail(0x1101);
				short s1 = sf1 != null ? sf1.unit : 0;
				StockField sf2 = SecurityInfoReport.getInstance().findDetail(0x1201);
				short s2 = sf2 != null ? sf2.unit : 0;
				StockField sf3 = SecurityInfoReport.getInstance().findDetail(0x1206);
				short s3 = sf3 != null ? sf3.unit : 0;
				StockField sf4 = SecurityInfoReport.getInstance().findDetail(0x120d);
				short s4 = sf4 != null ? sf4.unit : 0;
				columnTotal = s1 + s2 + s3 + s4;
				StockField sf5 = SecurityInfoReport.getInstance().findDetail(0x1205);
				if (sf5 != null && getWinnerApplication().getConfig().getString("szmarket_contain_sanban").equals("true")) {
					columnTotal += sf5.unit;
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		updateColumnTotal();
		
		// 注册排序请求
		if (sortEnabled) {
			// A new task with the next sequence number is built on every resume using the current
			// sort settings.
			sortRequest = new SortQueryTask(functionId, marketType, pageSize,
					sortField, sortOrder, extraParams, selectedKeys, handler,
					nextSequence());
			NetworkManager.addObserver(sortRequest);
		}
		// 注册自动推送
		PushManager.register(this);
	}

	@Override
	protected void onPause() {
		// 注销排序
		if (sortRequest != null) {
			NetworkManager.removeObserver(sortRequest);
		}

		super.onPause();

		// 注销推送
		PushManager.unregister(this);
	}

	protected abstract void initColumns();

	/**
	 * 功能释义 切换列表的功能号和标题
	 * 
	 * @param functionId_
	 * @param title_
	 */
	public final void changeFunction(int functionId_, String title_) {
		// switching is raised here and not cleared in this method.
		switching = true;
		minIndex = 0;
		maxIndex = 0;
		marketType = 0;
		startPosition = 0;
		
		if (adapter != null) {
			// The reset index range is pushed into the adapter before the new request goes out.
			adapter.setMinIndex(minIndex);
			adapter.setMaxIndex(maxIndex);
		}

		title = title_;
		functionId = functionId_;
		marketType = 0;
		startPosition = 0;
		// This discards the "list_size" config value; columnTotal must be recomputed because it
		// depends on functionId.
		pageSize = 20;
		// 切换列表功能后需要重置这个属性
		updateColumnTotal();

		// 设置标题
		setCustomeTitle(buildTitle());

		// 加载数据
		this.loadData();
	}


	protected final void loadPositions(DdxQueryResponse dqr, int count) {
		// Rebuilt from the first count records. A price that fails to parse leaves that field
		// unset, but the position is still added.
		positions.clear();
		for (int i = 0; i < count; ++i) {
			dqr.setIndex(i);
			StockPosition pos = new StockPosition();
			pos.setStockCode(dqr.getValueString((byte) 1));
			pos.setQuote(dqr.getCurrentRecord());
			try {
				// Raw values are divided by 1000, so "12340" becomes 12.34.
				pos.setPreviousClose(Float.parseFloat(dqr.getValueString((byte) 2)) / 1000);
				pos.setCurrentPrice(Float.parseFloat(dqr.getValueString((byte) 49)) / 1000);
			} catch (Exception e) {
			}
			positions.add(pos);
		}
	}

	/**
	 * 功能释义 开启行情分析(选择此项即为跳转到个股详细页面)
	 * 
	 * @param position
	 */
	protected final void openDetailAt(long position) {
		StockPosition stock = new StockPosition();
		// Returns without navigating when there is no adapter, the row is not a DdxQueryResponse,
		// or the code or name is empty.
		if (adapter != null) {
			Object object = adapter.getItem((int) position);
			if (object == null || !(object instanceof DdxQueryResponse)) {
				return;
			}

			DdxQueryResponse qry = (DdxQueryResponse) adapter
					.getItem((int) position);
			stock.setQuote(qry.getCurrentRecord());
			stock.setStockCode(qry.getValueString((byte) 1));
			if (StringUtils.isEmpty(stock.getStockCode())) {
				return;
			}
			if (StringUtils.isEmpty(stock.getQuote().getName())) {
				return;
			}
			// Hands over whatever list loadPositions last built, so the detail page can step
			// through it.
			AppContext.getInstance().setQuoteList(positions);
			Navigator.openStockDetail((Context) this, stock);
		}
	}
	
	/** 更新行情列表标题内容 */
	@Override
	public CharSequence getCustomeTitle() {
		return buildTitle();
	}
	
	protected final String buildTitle() {
		// Example: sortTitle "X" with sortOrder 1 and a nonzero sortField sets column
		// titleColumnIndex (3 by default) to "X↓". Needs listView to be bound already.
		String arrow = "\u2193";
		if (sortOrder == 0) {
			arrow = "\u2191";
		}
		if (sortField == 0) {
			if (sortTitle != null && sortTitle.trim().length() != 0) {
				listView.setColumnTitle(titleColumnIndex, sortTitle);
			}
		} else {
			if (sortTitle != null && sortTitle.trim().length() != 0) {
				listView.setColumnTitleSafe(titleColumnIndex, sortTitle + arrow);
			}
		}
		// A null title is normalized so callers always get a non-null string.
		if (title == null) {
			title = "";
		}
		return title;
	}

	/**
	 * 设置更多菜单中的菜单项
	 * 
	 * @param menuArray
	 */
	public final void setMoreMenuItems(IconMenuItem[] menuArray) {
		// The grid and dialog are created on the first call only; later calls just swap the grid's
		// adapter. setMenuOffset, showMoreMenu and dismissMoreMenu dereference the dialog, so this
		// must run first.
		if (moreMenuDialog == null) {
			moreMenuGrid = (GridView) LayoutInflater.from(this).inflate(
					R.layout.winner_moremenu, null);
			moreMenuGrid.setOnItemClickListener(menuItemClickListener);
			moreMenuDialog = createMenuDialog(moreMenuGrid);
		}
		ArrayList<IconMenuItem> items = new ArrayList<IconMenuItem>();
		for (int i = 0; i < menuArray.length; i++) {
			items.add(menuArray[i]);
		}
		// This local adapter shadows the list adapter field.
		MenuButtonAdapter adapter = new MenuButtonAdapter(
				getApplicationContext(), items);
		adapter.setClickListener(new SinglePageItemListener(this));
		moreMenuGrid.setAdapter(adapter);
		moreMenuGrid.setNumColumns(3);
	}

	/** more menu 出现的位置 */
	public final void setMenuOffset(int y) {
		// Pins the dialog to the top of the window, shifted down by y pixels.
		moreMenuDialog.getWindow().getAttributes().gravity = Gravity.TOP;
		moreMenuDialog.getWindow().getAttributes().y = y;
	}

	protected final void dismissMoreMenu() {
		moreMenuDialog.dismiss();
	}

	public final void showMoreMenu() {
		moreMenuDialog.show();
	}
	
	/**
	 * 更多菜单的点击监听
	 */
	private AdapterView.OnItemClickListener menuItemClickListener = new SinglePageItemClickListener(this);
}
