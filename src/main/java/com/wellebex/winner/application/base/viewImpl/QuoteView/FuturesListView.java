/*
 * Lists the futures contracts of one market. initView parses the "futures_market" config string
 * into marketMap, keyed by market name. parseMarketCodes takes the bundle's "market_name", falling
 * back to a fixed name, and splits that market's entry into the parallel stockCodes and stockNames
 * arrays. A new FuturesListAdapter is then built over this page. onResume repeats the parse and
 * the adapter setup, so a changed bundle takes effect.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;

import java.util.HashMap;
import java.util.Map;

public class FuturesListView extends BasePage {
	private ListView listView;

	private FuturesListAdapter adapter;

	/**
	 * Maps a market name to its comma-separated list of "code-name" pairs.
	 */
	private Map<String, String> marketMap = new HashMap<String, String>();

	/**
	 * Item clicks go to a FuturesItemClickListener that is given this page.
	 */
	AdapterView.OnItemClickListener itemClickListener = new FuturesItemClickListener(
			this);
	
	Context context3;

	String[] stockCodes, stockNames;

	private String marketName;

	public FuturesListView(Context context, String pageId, Bundle bundle) {
		super(context, pageId, bundle);
		context3 = context;
		initView();
	}

	@Override
	public final void initView() {
		rootView = (LinearLayout) inflater.inflate(R.layout.futures_list_layout,
				null);

		String market_names = AppContext.getInstance().getConfig().getString(
				"futures_market");
		// Entries are separated by "#" and each must hold "name:list". An entry without ":" makes
		// temp[1] throw ArrayIndexOutOfBoundsException.
		String[] futures = market_names.split("#");

		for (int i = 0; i < futures.length; i++) {
			String[] temp = futures[i].split(":");
			marketMap.put(temp[0], temp[1]);
		}

		listView = (ListView) findView(R.id.futures_list);
		parseMarketCodes();
		adapter = new FuturesListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		TitleBarManager.getInstance().setTitle(marketName);
	}

	private void parseMarketCodes() {
		marketName = bundle.getString("market_name");

		if (marketName == null) {
			marketName = "中金";
		}

		String codes = marketMap.get(marketName);
		// A market name missing from marketMap leaves codes null, and split then throws. Each pair
		// must contain "-": "A1-x,B2-y" gives codes {A1, B2} and names {x, y}.
		String[] singleCodes = codes.split(",");

		stockNames = new String[singleCodes.length];
		stockCodes = new String[singleCodes.length];
		for (int i = 0; i < singleCodes.length; i++) {
			stockCodes[i] = singleCodes[i].split("-")[0];
			stockNames[i] = singleCodes[i].split("-")[1];
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		parseMarketCodes();
		// The adapter is rebuilt so that it reads the arrays just reparsed.
		adapter = new FuturesListAdapter(this);
		listView.setAdapter(adapter);
		TitleBarManager.getInstance().setTitle(marketName);
	}
}
