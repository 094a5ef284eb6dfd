/*
 * Tab page that shows a list of trade query menu entries and opens the matching screen on tap.
 * initViews builds the list view and attaches the click listener. Each restoreFocus reloads
 * entries from the provider and installs a fresh adapter. The click listener reads the same items
 * list, so positions stay aligned.
 */
package com.wellebex.winner.trade.query;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.winner.trade.model.TradeItem;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;

import java.util.List;

public class TradeQueryListPage extends TabPage {
	
	/**
	 * Created at field initialisation, so it exists before initViews attaches it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new TradeQueryItemClickListener(this);
	private ListView listView;
	private TradeQueryItemsProvider provider;
	/**
	 * Package-level so TradeQueryItemClickListener can map a tapped position to its entry.
	 */
	List<TradeItem> items;
	
	public TradeQueryListPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TradeQueryListPage(Context context) {
		super(context);
	}
	
	@Override
	public final void initViews() {
		inflate(getContext(), R.layout.trade_query_listview, this);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * Runs when the tab regains focus, so the list reflects the provider's current entries each
	 * time. If no provider is set, the earlier items, or null, are shown. Needs initViews to have
	 * run, since listView is used here.
	 */
	@Override
	protected final void restoreFocus() {
		
		if (provider != null) {
			items = provider.getItems();
		}
		TradeQueryListAdapter adapter = new TradeQueryListAdapter(getContext());
		adapter.setItems(items);
		listView.setAdapter(adapter);
	}

	public final void setItemsProvider(TradeQueryItemsProvider provider) {
		this.provider = provider;
	}
}
