/*
 * Base for the calendar tab pages. initViews inflates the shared layout, finds the
 * DivideLineTitleListView, then calls setupAdapter before requestData, so the adapter exists
 * before any reply can arrive. Each subclass sends its request with the shared callback, which
 * turns a successful response into a NewShareQueryPacket and calls onDataReceived. The subclass
 * then posts its list refresh through handler.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.content.Context;
import android.os.Handler;

import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.packet.NewShareQueryPacket;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;

import java.text.DecimalFormat;

/**
 * 新股日历各列表页面的基类，子类负责设置适配器和请求数据。
 *
 */
public abstract class CalendarListView extends TabPage {
	/**
	 * One callback per page; it holds this page and forwards each successful reply to
	 * onDataReceived.
	 */
	protected HttpCallback callback = new CalendarRequestCallback(this);
	protected Handler handler = new Handler();
	protected DivideLineTitleListView titleList;
	/**
	 * Two fixed decimals: 12.5 gives "12.50" and 0.3 gives "0.30".
	 */
	protected DecimalFormat priceFormat = new DecimalFormat("#0.00");
	public CalendarListView(Context context) {
		super(context);
	}

	@Override
	public final void initViews() {
		inflate(getContext(), R.layout.calendar_title_listview, this);
		this.titleList = (DivideLineTitleListView) findViewById(R.id.trade_titlelist);

		setupAdapter();
		requestData();
	}
	/**
	 * 设置数据适配器
	 */
	protected abstract void setupAdapter();

	/**
	 * 开始请求数据
	 */
	protected abstract void requestData();

	/**
	 * 数据返回时，重载这个方法
	 * 
	 * @param packet
	 *            数据报
	 */
	protected abstract void onDataReceived(NewShareQueryPacket packet);
}
