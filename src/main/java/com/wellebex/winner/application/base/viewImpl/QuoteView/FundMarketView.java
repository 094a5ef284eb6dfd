/*
 * Shows fund companies one page at a time. loadPage works out a record offset from currentPage and
 * the atFirstPage and isPrevPage flags, then sends a FundCompanyQuery whose replies go to
 * marketHandler. onLoadNext and onLoadPrevious set the direction and move currentPage around that
 * call, and onResume reloads the current page. The package-level static helpers read or set this
 * view's fields from outside; postResult runs FundMarketUpdateRunnable on the UI thread. A bank
 * index taken from the bundle lets insertBankRecords splice blank rows and cached fund parameters
 * into a reply.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.data.impl.dataset.value.base.Value;
import com.wellebex.sdk.data.impl.dataset.value.base.ValueFactory;
import com.wellebex.dataset.impl.DefaultValue;
import com.wellebex.packet.request.FundCompanyQuery;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.viewImpl.AbstractListView;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundSituationView;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.function.DesktopItem;
import com.wellebex.winner.cache.settings.BankFundCache;

import java.util.Map;
import java.util.Vector;

/**
 * Paged list of fund companies; each page is fetched with FundCompanyQuery and the reply reaches
 * the list through marketHandler.
 */
public class FundMarketView extends AbstractListView implements
		AdapterView.OnItemClickListener {

	/**
	 * Page number shown to the user, starting at 1; the navigation methods request a page and then
	 * change this value.
	 */
	private int currentPage = 1;

	/**
	 * Token returned by NetworkManager.sendRequest for the latest page request.
	 */
	int requestId = 0;

	boolean firstPage = true;

	ItemSelectAdapter<FundSituationView> situationHolder;

	/**
	 * Row position where insertBankRecords inserts bank rows; -1 turns insertion off.
	 */
	int selectedIndex = -1;

	/**
	 * Set only by onLoadPrevious; it makes loadPage use the (pageNo - 1) * pageSize2 offset.
	 */
	private boolean isPrevPage = false;

	int listSelection;

	/**
	 * Produces the empty records that insertBankRecords inserts.
	 */
	ValueFactory recordFactory = ValueFactory.create(new DefaultValue());

	/**
	 * Record offset sent as the query position string; the value is cast to short, so it wraps
	 * above 32767.
	 */
	private short pageOffset = 0;

	/**
	 * Page length used in offset arithmetic; each request asks for 21 records, one more than this.
	 */
	public int pageSize2 = 20;
	
	private Handler marketHandler = new FundMarketHandler(this);

	// 选中银行时，插入与结果行数相同的空记录，并附加该银行的基金参数
	static void insertBankRecords(FundMarketView view, FundCompanyQuery query) {
		if (view.selectedIndex != -1) {
			// Adds one blank record per row of the reply, so a 21-row reply gets 21 blanks at
			// selectedIndex. The row index is then moved there before the setString calls.
			Vector<Value> records = new Vector<Value>();
			int rowCount = query.getDataSet().getRowCount();
			for (int i = 1; i <= rowCount; i++) {
				records.add(view.recordFactory.newRecord((Object) null));
			}
			query.getDataSet().insertRow(records, view.selectedIndex);
			query.setRowIndex(view.selectedIndex);
			Map<String, String> fundParams = BankFundCache.getInstance().getCompanyInfo();
			// A null or empty parameter map leaves the inserted rows blank.
			if (fundParams != null && fundParams.size() != 0) {
				for (String key : fundParams.keySet()) {
					String value = fundParams.get(key);
					query.getDataSet().setString(key, value);
				}
			}
		}
	}

	/**
	 * The context is cast to HsMainActivity, so this only works when the view is hosted in that
	 * activity.
	 */
	static void postResult(FundMarketView view, FundCompanyQuery query) {
		((HsMainActivity) view.context).runOnUiThread(new FundMarketUpdateRunnable(view, query));
	}

	/**
	 * This helper and the four below each set one flag and return a fixed value: true here, false
	 * in the others.
	 */
	static boolean startRequesting(FundMarketView view) {
		view.isPagingEnabled = true;
		return true;
	}

	static boolean stopRequesting(FundMarketView view) {
		view.isPagingEnabled = false;
		return false;
	}

	static boolean clearFirstPage(FundMarketView view) {
		view.firstPage = false;
		return false;
	}

	static boolean finishRequesting(FundMarketView view) {
		view.isPagingEnabled = false;
		return false;
	}

	/**
	 * Once this is cleared, forward loads use pageSize2 * pageNo instead of offset 0; onPause and
	 * onLoadPrevious from page 2 set the flag back.
	 */
	static boolean clearAtFirstPage(FundMarketView view) {
		view.atFirstPage = false;
		return false;
	}

	public FundMarketView(Context context, String pageId, Bundle bundle) {
		super(context, pageId, bundle);
		initView();
	}

	@Override
	public final void initView() {
		rootView = (LinearLayout) inflater.inflate(R.layout.fund_market_company,
				null);
		super.initView();
		getListView().setFocusable(true);
		getListView().requestFocus();
		getListView().setItemsCanFocus(true);
		listView.setOnKeyListener(getKeyListener());
		listView.setOnTouchListener(getTouchListener());
		listView.setOnScrollListener(this.getScrollListener());
		this.listView.setOnItemClickListener(this);
		// A missing or unparsable "bank" value falls back to -1, so no bank rows are inserted.
		this.selectedIndex = StringUtils.parseIntOrDefault(this.bundle
				.getString("bank"), -1);

		TitleBarManager manager = TitleBarManager.getInstance();
		// The title comes from desktop item "1-17" when it exists; otherwise the built-in default
		// title is used.
		DesktopItem item = (DesktopItem) AppContext
				.getInstance().getDbHelper().getDesktopItems().get("1-17");
		manager.setTitle(item != null ? item.getName() : "基金行情");
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPause has set atFirstPage, so a forward-direction reload asks for offset 0 whatever
		// currentPage is.
		loadPage(currentPage);
	}

	@Override
	public void onPause() {
		// Makes the next forward load, including the reload in onResume, start at offset 0.
		atFirstPage = true;
	}

	/**
	 * Offsets with pageSize2 = 20: going back to pageNo 2 gives (2-1)*20 = 20; going forward from
	 * page 1 with atFirstPage cleared gives 20*1 = 20; with atFirstPage set it is 0.
	 */
	private void loadPage(int pageNo
			) {
		((HsMainActivity) context).showLoading();
		if (isPrevPage) {
			pageOffset = (short) ((pageNo - 1) * pageSize2);

		} else {
			if (atFirstPage) {
				pageOffset = 0;
			} else {
				pageOffset = (short) (pageSize2 * pageNo);
			}
		}
		FundCompanyQuery requestProcessor = new FundCompanyQuery();
		requestProcessor.setPositionStr(String.valueOf(pageOffset));
		requestProcessor.setRequestNum("21");
		requestId = NetworkManager.sendRequest(requestProcessor, marketHandler);

	}

	boolean atFirstPage = true;

	@Override
	protected final void onLoadNext(short pos) {
		pageOffset = pos;
		isPrevPage = false;
		loadPage(currentPage);
		// The request uses the old currentPage and the toast shows the new one. From page 1,
		// offset 20 is requested and page 2 is announced.
		StringUtils.showToast("第" + ++currentPage + "页");
	}

	@Override
	protected final void onLoadPrevious(short pos) {
		pageOffset = (short) (pos - 1);
		// Stepping back from page 2 lands on page 1, so atFirstPage is restored; loadPage(1) with
		// isPrevPage gives offset (1-1)*20 = 0.
		if (currentPage == 2) {
			atFirstPage = true;
		}
		isPrevPage = true;
		loadPage(currentPage - 1);
		StringUtils.showToast("第" + --currentPage + "页");
	}

	/**
	 * 点击基金公司时跳转到基金公司页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LinearLayout ll=(LinearLayout)view;
		TextView tv_company_code=(TextView) ll.findViewById(R.id.fundcompanycode);
		TextView tv_company_name=(TextView) ll.findViewById(R.id.fundcompanynameTv);
		String fundcompanytcode = tv_company_code.getText().toString();
		String fundcompanyname = tv_company_name.getText().toString();
		// Only rows with a non-empty code navigate. A code equal to the cached bank company code
		// is replaced by a fixed key and sends no name extra.
		if(fundcompanytcode!=null&&!fundcompanytcode.equals("")){
			if(fundcompanytcode.equals(BankFundCache.getInstance().getCompanyCode())){
				Intent intent=new Intent();
				intent.putExtra("fund_company_tcode_key", "AAAAAAA");
				Navigator.navigateTo(this.context, "1-17-1",
						intent);
			}else{
				Intent intent=new Intent();
				intent.putExtra("fund_company_tcode_key", fundcompanytcode);
				intent.putExtra("fundcompanyname", fundcompanyname);
				Navigator.navigateTo(this.context, "1-17-1",
						intent);
			}
		}else{
			((HsMainActivity) context).showToast("没有基金公司代码");
		}
	}

	/**
	 * Any exception, such as a missing button, is printed and ignored.
	 */
	static void disableTitleButtonFocus(FundMarketView view) {
		try {
			((ImageButton) view.findView(R.id.left_back_button)).setFocusable(false);
			((ImageButton) view.findView(R.id.search_button)).setFocusable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
