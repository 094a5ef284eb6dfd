/*
 * Wraps a CustomExpandableListView and holds the state its adapters and click listeners work from:
 * group titles and their selection flags, the quote map, column and sort keys, the sorted stock
 * list and the push receivers. Owners fill this state through the setters and then call
 * refreshGroupAdapter or refreshRankAdapter. Each adapter is created and attached to the list on
 * its first refresh and only notified afterwards. While expandAll is set, every refresh reopens
 * all groups.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.MarketIndexExtChart;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainQuoteExpandList extends LinearLayout {
	private CustomExpandableListView listView;
	private QuoteExpandAdapter groupAdapter;
	private QuoteExpandableAdapter rankAdapter;
	/**
	 * One flag per group title, all set true by setGroupTitles; HuShenMainView reads it to decide
	 * which requests to send.
	 */
	boolean[] selectedGroups;
	HuShenItemClickListener adapterListener;

	MarketIndexExtChart priceReceiver, volumeReceiver, amountReceiver, highReceiver, lowReceiver, openReceiver, closeReceiver,
			turnoverReceiver, ratioReceiver, marketReceiver;

	List<StockPosition> stockList = new ArrayList<StockPosition>();

	/**
	 * Static, so one receiver is shared by every instance.
	 */
	public static MarketIndexExtChart sharedPushReceiver;
	QuoteMessage sortSubscriber;
	/**
	 * setQuoteMap swaps in the caller's map itself, so later changes the caller makes to that map
	 * show through here.
	 */
	Map<String, DdxQueryResponse> quoteMap = new HashMap<String, DdxQueryResponse>();

	/** 证券列表 */
	List<ItemKey> sortedStocks;

	List<String> groupTitles;

	protected byte[] columnKeys, sortKeys;

	private boolean expandAll = true;

	/**
	 * Set only through setLoading, which setState just forwards to.
	 */
	private boolean loading = true;

	OnClickListener clickListener = new GroupButtonClickListener(this);

	ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(this);

	Context context;

	public MainQuoteExpandList(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MainQuoteExpandList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.main_quote_expand_list, this);
		listView = (CustomExpandableListView) findViewById(R.id.expand_list);
		// Child clicks are wired once here and reach ChildClickListener whichever adapter is
		// attached.
		listView.setOnChildClickListener(childClickListener);
	}

	public final void refreshGroupAdapter() {
		// The first call builds the adapter and sets it on the list; later calls only notify it so
		// the list rereads the adapter's data.
		if (groupAdapter == null) {
			groupAdapter = new QuoteExpandAdapter(this);
			listView.setAdapter(groupAdapter);
		} else {
			groupAdapter.notifyDataSetChanged();
		}
		// Groups the user collapsed are opened again on each refresh while expandAll is true.
		if (expandAll) {
			for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
				listView.expandGroup(i);
			}
		}
	}

	public final void refreshRankAdapter() {
		if (rankAdapter == null) {
			rankAdapter = new QuoteExpandableAdapter(this);
			listView.setAdapter(rankAdapter);
		} else {
			rankAdapter.notifyDataSetChanged();
		}
		if (expandAll) {
			for (int i = 0; i < rankAdapter.getGroupCount(); i++) {
				listView.expandGroup(i);
			}
		}
	}

	/** Whether the quote groups are still waiting for their first data. */
	public final void setLoading(boolean loading) {
		this.loading = loading;
	}

	public final void setState(boolean loading) {
		setLoading(loading);
	}

	public final void setExpandAll(boolean expandAll) {
		this.expandAll = expandAll;
	}

	public final void setGroupTitles(List<String> groupTitles) {
		this.groupTitles = groupTitles;
		// A fresh array sized to the titles replaces any earlier selection, e.g. four titles give
		// four true flags.
		selectedGroups = new boolean[groupTitles.size()];
		for (int i = 0; i < selectedGroups.length; i++) {
			selectedGroups[i] = true;
		}
	}

	public final void setQuoteMap(Map<String, DdxQueryResponse> quoteMap) {
		this.quoteMap = quoteMap;
	}

	public final void setColumnKeys(byte[] columnKeys) {
		this.columnKeys = columnKeys;
	}

	public final void setSortKeys(byte[] sortKeys) {
		this.sortKeys = sortKeys;
	}

	public final void setAdapterListener(HuShenItemClickListener itemClickListener) {
		adapterListener = itemClickListener;
	}

	public final void setStockList(QuoteMessage sortSubscriber, List<ItemKey> stocks) {
		this.sortSubscriber = sortSubscriber;
		sortedStocks = stocks;
	}

	/**
	 * Locks on the receiver being passed in, not on a field; a null argument makes synchronized
	 * throw NullPointerException. The other receiver setters follow the same pattern.
	 */
	public final void setPriceReceiver(MarketIndexExtChart pushReceiver) {
		synchronized (pushReceiver) {
			priceReceiver = pushReceiver;
		}
	}

	public final void setVolumeReceiver(MarketIndexExtChart pushReceiver) {
		synchronized (pushReceiver) {
			volumeReceiver = pushReceiver;
		}
	}

	public final void setAmountReceiver(MarketIndexExtChart pushReceiver) {
		synchronized (pushReceiver) {
			amountReceiver = pushReceiver;
		}
	}

	public final void setHighReceiver(MarketIndexExtChart pushReceiver) {
		synchronized (pushReceiver) {
			highReceiver = pushReceiver;
		}
	}

	public final void setLowReceiver(MarketIndexExtChart pushReceiver) {
		synchronized (pushReceiver) {
			lowReceiver = pushReceiver;
		}
	}

	public final void setOpenReceiver(MarketIndexExtChart pushReceiver) {
		synchronized (pushReceiver) {
			openReceiver = pushReceiver;
		}
	}

	public final void setCloseReceiver(MarketIndexExtChart pushReceiver) {
		synchronized (pushReceiver) {
			closeReceiver = pushReceiver;
		}
	}

	public final void setTurnoverReceiver(MarketIndexExtChart pushReceiver) {
		synchronized (pushReceiver) {
			turnoverReceiver = pushReceiver;
		}
	}

	public final void setRatioReceiver(MarketIndexExtChart pushReceiver) {
		synchronized (pushReceiver) {
			ratioReceiver = pushReceiver;
		}
	}

	public final void setMarketReceiver(MarketIndexExtChart pushReceiver) {
		synchronized (pushReceiver) {
			marketReceiver = pushReceiver;
		}
	}
}
