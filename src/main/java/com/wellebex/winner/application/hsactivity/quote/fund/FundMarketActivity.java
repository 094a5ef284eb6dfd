/*
 * Lists fund companies page by page from a network query and opens the fund list of a tapped
 * company. loadPage derives an offset from the page index and the paging flags. It then sends a
 * FundCompanyQuery for 21 rows from that offset, and FundMarketHandler handles the reply. The
 * overrides loadNextPage and loadPreviousPage set the flags, request a page and step currentPage
 * for the page toast.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.dataset.impl.DefaultValue;
import com.wellebex.sdk.data.impl.dataset.value.base.ValueFactory;
import com.wellebex.packet.request.FundCompanyQuery;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.function.DesktopItem;
import com.wellebex.winner.cache.settings.BankFundCache;

/**
 * 基金行情
 */
public class FundMarketActivity extends AbstractListActivity implements AdapterView.OnItemClickListener
{
	ItemSelectAdapter<FundSituationView> adapter;
	/**
	 * 页面的状态--当前页--从第一页开始
	 */
	private int currentPage = 1;

	/**
	 * 请求包ID
	 */
	int requestId = 0;

	/**
	 * 标示是否是界面启动时的第一次加载
	 */
	boolean firstLoad = true;

	/**
	 * 标识银行所在的位置
	 */
	int bankIndex = -1;
	/**
	 * 标示着此次任务是否为分页
	 */
	private boolean isPaging = false;
	/**
	 * 数据值工厂
	 */
	ValueFactory quoteRequester = ValueFactory.create(new DefaultValue());
	/**
	 * 当前页的偏移量
	 */
	private short offset = 0;
	/**
	 * 每一页显示行数
	 */
	public int pageSize = 20;
	/**
	 * 网络响应处理
	 */
	private Handler handler = new FundMarketHandler(this);
	/**
	 * 界面启动时初始化数据的标识
	 */
	boolean initialLoad = true;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.fund_market_company);

		getListView().setFocusable(true);
		getListView().requestFocus();
		getListView().setItemsCanFocus(true);
		
		listView.setOnKeyListener(getKeyListener());
		listView.setOnTouchListener(getTouchListener());
		listView.setOnScrollListener(getScrollListener());
		listView.setOnItemClickListener(this);

		// The bank extra gives the row position where the handler inserts the bank's own company.
		// The fallback -1 means no row is inserted.
		this.bankIndex = StringUtils.parseInt(getIntent().getStringExtra("bank"), -1);
		
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// When initialLoad is false and the last move was forward, currentPage was already
		// advanced, so currentPage - 1 is passed back. For example, after moving to page 2 this
		// passes 1, which gives offset 20 again.
		loadPage(isPaging || initialLoad ? currentPage : currentPage - 1);
	}

	private void loadPage(int currentPageIndex)
	{
		// 显示等待
		showProgressDialog();
		if (isPaging)
		{
			// Backward paging uses a 1-based page: page 3 with pageSize 20 gives offset 40.
			this.offset = (short) ((currentPageIndex - 1) * pageSize);
		}
		else if (initialLoad)
		{
			this.offset = 0;
		}
		else
		{
			// Forward paging passes the page before the target, so index 1 gives offset 20, which
			// is the second page.
			this.offset = (short) (pageSize * currentPageIndex);
		}
		FundCompanyQuery request = new FundCompanyQuery();
		// The offset computed above overwrites any value that loadNextPage or loadPreviousPage
		// stored. 21 rows are requested, one more than pageSize; the handler checks the count
		// against 20.
		request.setPositionStr(String.valueOf(offset));
		request.setRequestNum("21");
		// 发请求
		requestId = NetworkManager.sendRequest(request, handler);
	}

	@Override
	public CharSequence getCustomeTitle()
	{
		// The title comes from desktop item "1-17" when one exists, otherwise from a fixed string.
		DesktopItem item = (DesktopItem) AppContext.getInstance().getDbHelper().getDesktopItems().get("1-17");
		return item != null? item.getName():"基金行情";
	}

	@Override
	protected final void loadNextPage(short offset)
	{
		this.offset = offset;
		isPaging = false;
		loadPage(currentPage);
		StringUtils.showToast("第" + (++this.currentPage) + "页");
	}

	@Override
	protected final void loadPreviousPage(short offset)
	{
		this.offset = (short) (offset - 1);
		// Going back from page 2 reaches the first page, so initialLoad makes the handler insert
		// the bank row again. The offset is 0 either way, since (1 - 1) * 20 is 0.
		if (currentPage == 2)
			initialLoad = true;
		isPaging = true;
		loadPage(currentPage - 1);
		StringUtils.showToast("第" + (--this.currentPage) + "页");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		LinearLayout linearLayout = (LinearLayout) view;
		TextView codeTextView = (TextView) (linearLayout.findViewById(R.id.fundcompanycode));

		String companyCode = codeTextView.getText().toString();
		if(companyCode != null && !companyCode.equals(""))
		{
			// The company that the cache reports as the bank's own is passed on with a fixed code
			// value in place of its listed code. Every other company passes its listed code.
			if(companyCode.equals(BankFundCache.getInstance().getCompanyCode())){
				Intent intent = new Intent();
				intent.putExtra("fund_company_tcode_key", "AAAAAAA");
				Navigator.navigateTo(this, "1-17-1", intent);
			}else{
			Intent intent = new Intent();
			intent.putExtra("fund_company_tcode_key", companyCode);
			Navigator.navigateTo(this, "1-17-1", intent);
			}
		}else
		showToast("没有基金公司代码");
	}
}
