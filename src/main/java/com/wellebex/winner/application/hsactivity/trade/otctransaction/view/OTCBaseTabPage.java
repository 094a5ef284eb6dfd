/*
 * Base class for OTC tab pages that load pages of rows into a pull-to-refresh list. initViews
 * inflates the list, turns pull gestures off, wires the refresh and item-click listeners, and
 * creates the packet stack. Every focus calls the subclass's loadData, and replies reach
 * onResponse. onResponse keeps each non-empty packet, creates the adapter on first use and later
 * swaps in new data, and marks hasMore false when a reply is empty. The handler and listeners
 * receive this page, so they share its fields.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;

import java.util.Stack;

/**
 * 交易查询基类
 */
public abstract class OTCBaseTabPage extends TabPage {

	protected String					title;
	
	protected ResponsePacket	currentData;
	
	protected PullToRefreshListView	listView;

	byte[] emptyBytes = new byte[0];
	
	/**
	 * Created in initViews, so initViews must run before onResponse can add to it.
	 */
	protected Stack<ResponsePacket> dataStack;
	
	private OtcProductAdapter		adapter;
	
	/**
	 * Cleared only by an empty reply. Nothing in the shown code sets it back to true.
	 */
	boolean hasMore = true; // 没有更多数据时置为false

	final Object lock = new Object();

	String currentPosition;

	public OTCBaseTabPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OTCBaseTabPage(Context context, TabDataListener tabDataListener) {
		super(context, tabDataListener);
	}



	@Override
	protected final void initViews() {
		this.inflate(this.getContext(), R.layout.trade_title_pullto_refresh_listview, this);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.pull_to_refresh_listview);
		// Pull gestures are disabled, so the refresh listener attached below receives no pull
		// events until the mode changes.
		this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		this.listView.setOnRefreshListener(this.pullRefreshListener);
		this.listView.setOnItemClickListener(this.itemClickListener);
		dataStack = new Stack<ResponsePacket>();
	}


	@Override
	protected final void restoreFocus() {
		super.restoreFocus();
		 // Runs on every focus, so each return to the page sends a fresh request.
		 this.loadData();
	}

	PullToRefreshBase.OnRefreshListener2 pullRefreshListener = new OtcPullRefreshListener(this);

	/**
	 * 每个子页可能需要不同的数据
	 */
	public abstract void loadData();

	/**
	 * 解析应答数据，无数据时标记没有更多，否则加入列表
	 * 
	 * @param message
	 */
	public final void onResponse(ProtocolMessage message) {
		// Uses the listView created in initViews. An empty reply changes only hasMore, so rows
		// already shown stay. A non-empty reply is pushed onto dataStack, and then it either
		// builds the adapter on first use or replaces the adapter's data with the new packet.
		currentData = new ResponsePacket(message.getPayload());
		
		if(currentData.getRowCount() == 0){
			hasMore = false;
		}else{
			this.dataStack.add(currentData);
			
			if (this.adapter == null) {
				this.adapter = new OtcProductAdapter(this.getContext(), currentData);
				this.listView.setAdapter(this.adapter);
			} else {
				this.adapter.setData(currentData);
			}
		}
	}

	/**
	 * Built with this page, and passed as the reply handler in the subclasses' loadData requests.
	 */
	Handler handler = new OtcBaseResponseHandler(this);
	
	AdapterView.OnItemClickListener itemClickListener = new OtcTabPageItemClickListener(this);
}
