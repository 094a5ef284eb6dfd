/*
 * Shows the funds of one fund company as a list, filled either from the bank fund cache or from a
 * network request. loadPage records the wanted page in targetPage and shows a progress dialog. The
 * cached path builds a FundInfo from the cached rows and posts it at once. The network path sends
 * a request whose reply arrives in FundCompanyDetailHandler. Both paths end in
 * FundCompanyDetailRefreshTask on the UI thread, which copies targetPage into pageIndex and
 * rebinds the adapter. The fields are package-private so the listener, handler and task classes
 * can read and write this shared paging state.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.wellebex.dataset.impl.DefaultValue;
import com.wellebex.sdk.data.impl.dataset.value.base.ValueFactory;
import com.wellebex.packet.request.FundInfo;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.cache.settings.BankFundCache;

import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class FundCompanyDetailActivity extends AbstractListActivity
{
	ItemSelectAdapter<FundCompanyDetailView> adapter;

	/**
	 * The page currently shown, starting at 1. It changes only when the refresh task copies
	 * targetPage into it, so a request that fails leaves it unchanged.
	 */
	int pageIndex = 1;
	/**
	 * Id returned by the last network send. The handler drops any reply whose sender id differs
	 * from it, unless that sender id is 0.
	 */
	int requestId = 0;
	int targetPage = 0;
	/**
	 * True until the refresh task first creates the adapter; later refreshes reuse that adapter.
	 */
	boolean firstLoad = true;
	public int pageSize = 20;
	private ValueFactory quoteRequester = ValueFactory.create(new DefaultValue());
	/**
	 * Set by the refresh task to whether the last result filled a whole page. It decides whether
	 * loadNextPage requests again or shows the edge toast.
	 */
	boolean hasMore = true;
	private ImageButton backButton;
	private Handler handler = new FundCompanyDetailHandler(this);
	/**
	 * Lets the refresh task make the title bar buttons non-focusable once, after the first result.
	 */
	boolean firstRun = true;
	View.OnClickListener navListener = new FundCompanyDetailNavListener(this);
	private String fundCompanyCode;
	private String fundCompanyName;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.fund_company_detail);
		
		AppContext app = AppContext.getInstance();
		// Hides funddetail2 unless the database helper reports function "1-29";
		// FundCompanyDetailView makes the same check for each row.
		if (!app.getDbHelper().hasFunction("1-29"))
			findViewById(R.id.funddetail2).setVisibility(View.GONE);
		
		Intent data = getIntent();
		// FundMarketActivity puts the company code under this key. The name extra may be absent,
		// in which case getCustomeTitle falls back to a fixed title.
		fundCompanyCode = data.getStringExtra("fund_company_tcode_key");
		fundCompanyName = data.getStringExtra("fundcompanyname");
		
		getListView().setFocusable(true);
		getListView().requestFocus();
		getListView().setItemsCanFocus(true);		

		listView.setBackgroundResource(R.drawable.bgd);

		listView.setOnKeyListener(getKeyListener());
		listView.setOnTouchListener(getTouchListener());
		listView.setOnScrollListener(getScrollListener());
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloads the current page on every resume, including the first start.
		loadPage(pageIndex);
	};
	void loadPage(int target)
	{
		this.targetPage = target;
		showProgressDialog();
		
		// When the cache reports this code as a company it holds, no request is sent and the
		// cached fund list is shown instead.
		if(BankFundCache.getInstance().isCompany(fundCompanyCode))
		{
			FundInfo request = new FundInfo();
			java.util.List<Map<String, String>> fundList = BankFundCache.getInstance().getFundList();
			
			for ( Map<String, String> fund : fundList)
			{
				Set<String> keySet = fund.keySet();
				// Each cached map becomes one new row. Each of its keys is added as a column and
				// then set on that row.
				request.getDataSet().addRow();
				for (String key : keySet)
				{
					String value = fund.get(key);
					request.getDataSet().addColumn(key);
					request.getDataSet().setValue(key, value);
				}
			}
			showCompanyData(request);
			
		}
		else
		{
			FundInfo request = new FundInfo();
			request.setFundCompany(fundCompanyCode);
			// The reply reaches the handler, which compares its sender id with requestId to ignore
			// replies to earlier requests.
			requestId = NetworkManager.sendRequest(request, handler);
		}
	}

	void showCompanyData(FundInfo request)
	{
		runOnUiThread(new FundCompanyDetailRefreshTask(this,request));
	}
	

	@Override
	public CharSequence getCustomeTitle()
	{
		// Without a name extra the title falls back to "基金行情".
		return fundCompanyName==null?"基金行情":fundCompanyName;
	}

	@Override
	protected final void loadNextPage(short offset)
	{
		// A short last page means nothing more to fetch, so the edge toast is shown instead of a
		// request.
		if (hasMore)
			loadPage(-1);
		else
			showEdgeToast(true);
	}
	
	@Override
	protected final void initTitleBar()
	{
		super.initTitleBar();

		backButton = (ImageButton) findViewById(R.id.left_back_button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setImageResource(R.drawable.home_title_btn_back);
		backButton.setOnClickListener(new FundCompanyDetailCloseListener(this));

		searchButton = (ImageButton) findViewById(R.id.search_button);
		searchButton.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void handleRightHomeButton()
	{
		// The keyboard is created and shown on the first press. Later presses reshow it with type
		// 1, and only when it is hidden.
		if (softKeyBoard == null)
		{
			softKeyBoard = new MySoftKeyBoard(this, new FundCompanyDetailJumpListener(this));
			softKeyBoard.show();
		}
		else if(!softKeyBoard.isShowing())
		{
			softKeyBoard.setKeyboardType(1);
			softKeyBoard.show();
		}
	}
	
}
