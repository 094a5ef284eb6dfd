/*
 * Shows up to three of the user's own stocks on the home screen and keeps their prices current.
 * onStart either shows placeholder text when the user has no stock codes, or builds stockModels
 * and requests quotes; it then subscribes to pushes, and onStop unsubscribes. Quote replies and
 * pushes update stockModels in place by index. showStocks carries every change to the screen by
 * posting a copy to MyStockViewUpdater on the UI thread. The methods that read or change
 * stockModels are synchronized on the widget.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MyStockWidget extends HomeBaseWidget implements PushSubscriber
{
	/**
	 * Sent with every quote request by requestQuotes; the static block sets its bytes once.
	 */
	public static byte[] keyBytes;
	boolean loaded;
	View.OnClickListener itemClickListener;
	ViewGroup container;
	/**
	 * Holds at most three positions, in the order of the user's stock codes. It stays null until
	 * refreshStockList or onPush first runs.
	 */
	List<StockPosition> stockModels;
	private String currentStockCodes;
	private LinearLayout scrollView;
	/**
	 * Code text from the previous refresh, compared with the current text to decide whether the
	 * list is rebuilt.
	 */
	private String lastStockCodes;

	static
	{
		byte[] bytes = new byte[4];
		bytes[0] = 1;
		bytes[1] = 2;
		bytes[2] = 77;
		bytes[3] = 49;
		keyBytes = bytes;
	}

	public MyStockWidget(Activity activity, Handler handler)
	{
		super(activity, handler);
		this.loaded = false;
		this.itemClickListener = new MyStockItemClickListener(this);
	}

	/**
	 * Returns a new list of each position's quote key in the same order, or an empty list for null
	 * or empty input, so callers can pair index i with stockModels.get(i).
	 */
	private static List<ItemKey> extractQuoteKeys(List<StockPosition> positions)
	{
		ArrayList keys = new ArrayList();
		if ((positions != null) && (positions.size() > 0))
		{
			Iterator iterator = positions.iterator();
			while (true)
			{
				if (!iterator.hasNext())
				{
					break;
				}
				StockPosition position = (StockPosition) iterator.next();
				keys.add(position.getQuote());
			}
		}
		return keys;
	}

	@Override
	public final void refresh()
	{
		logScreenMetrics();
	}

	@Override
	public final void onStop()
	{
		PushManager.unsubscribe(this);
	}

	@Override
	public final void onStart()
	{
		// A null code array means the user has no stock list. The container then holds only
		// placeholder text centred horizontally, and no quotes are requested.
		if (AppContext.getInstance().getUserStore().getStockCodes() == null)
		{
			this.container.removeAllViews();
			TextView emptyText = new TextView(this.activity.getApplicationContext());
			emptyText.setText("无自选股列表");
			emptyText.setTextColor(-11114899);
			emptyText.setPadding(0, 3, 0, 0);
			emptyText.setTextSize(25.0F);
			emptyText.setGravity(1);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
			this.container.addView(emptyText, params);
			logScreenMetrics();
		}
		else
		{
			logScreenMetrics();
			refreshStockList();
		}
		// The subscription happens in both branches, so onPush can run before stockModels exists;
		// onPush then only creates an empty list.
		PushManager.subscribe(this);
	}

	private void logScreenMetrics()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) this.activity.getApplicationContext().getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
		StringBuilder text = new StringBuilder("----").append(metrics.widthPixels).append(" * ").append(metrics.heightPixels);
	}

	private synchronized void refreshStockList()
	{
		this.currentStockCodes = AppContext.getInstance().getUserStore().getMyStocksText();
		if (this.currentStockCodes.length() <= 0)
			this.scrollView.setVisibility(View.GONE);
		else
			this.scrollView.setVisibility(View.VISIBLE);
		// the list is kept when a previous one exists and the new text is missing or the same
		boolean keepList = (this.lastStockCodes != null) && ((this.currentStockCodes == null) || this.lastStockCodes.equals(this.currentStockCodes));
		this.lastStockCodes = this.currentStockCodes;
		// For example, two refreshes with the same code text rebuild the list once; afterwards
		// they only request quotes again for the existing models.
		if (keepList)
		{
			requestQuotes();
			return;
		}
		if (this.stockModels != null)
			this.stockModels.clear();
		else
			this.stockModels = new ArrayList();
		String[] codes = AppContext.getInstance().getUserStore().getStockCodes();
		int i = 0;
		// i counts codes, not added positions, so an unknown code still uses a slot. With codes
		// [x, y, z, w] and x unknown to StringUtils.findItem, only y and z are shown.
		while ((i < codes.length) && (i < 3))
		{
			ItemKey key = StringUtils.findItem(codes[i]);
			if (key != null)
			{
				StockPosition position = new StockPosition();
				position.setQuote(key);
				this.stockModels.add(position);
			}
			i += 1;
		}
		showStocks(new ArrayList(this.stockModels));
		requestQuotes();
	}

	private void requestQuotes()
	{
		TradeRequests2.submitContractBytesChecked(extractQuoteKeys(new ArrayList(this.stockModels)), keyBytes, this.handler);
	}

	private synchronized void showStocks(List<StockPosition> positions)
	{
		// Passing a copy keeps the UI thread from iterating stockModels while pushes or replies
		// change it.
		this.activity.runOnUiThread(new MyStockViewUpdater(this, positions));
	}

	@Override
	public final void createView(ViewGroup parent)
	{
		this.style = this.homeContext.createTheme();
		View view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.home_mystock_scroll_layout, parent);
		this.container = (ViewGroup) view.findViewById(R.id.container);
		this.scrollView = ((LinearLayout) view.findViewById(R.id.sv1));
	}

	@Override
	public final synchronized void onDataReceived(ProtocolMessage message)
	{
		switch (message.getStatus())
		{
		case 1039:
			List<ItemKey> keys = extractQuoteKeys(this.stockModels);
			QuoteMessage quote = new QuoteMessage(message.getPayload());
			for (int i = 0; i < keys.size(); i++)
			{
				ItemKey key = keys.get(i);
				// A matched position takes the quote's name as its stock code, its volume as
				// previous close and its price, and its percent text is cleared.
				if (quote.selectByCode(key))
				{
					// Position i in keys is the same as position i in stockModels, because
					// extractQuoteKeys keeps order.
					StockPosition position = this.stockModels.get(i);
					position.setQuote(key);
					position.setStockCode(quote.getName());
					position.setPreviousClose(quote.getVolume());
					position.setCurrentPrice(quote.getPrice());
					position.setPercentText(null);
				}
			}
			showStocks(new ArrayList(this.stockModels));
			break;
		default:
			break;
		}
	}

	@Override
	public final synchronized void onPush(MainPushDataBase push)
	{
		if (this.stockModels == null)
			this.stockModels = new ArrayList();
		else if (this.stockModels.size() > 0)
		{
			List keys = extractQuoteKeys(this.stockModels);
			for (int i = 0; i < keys.size(); i++)
			{
				ItemKey key = (ItemKey) keys.get(i);
				// A push updates only the last price; name and previous close keep the values from
				// the last quote reply.
				if (push.select(key))
				{
					StockPosition position = this.stockModels.get(i);
					position.setQuote(key);
					position.setCurrentPrice(push.getLastPrice());
					position.setPercentText(null);
				}
			}
			showStocks(new ArrayList(this.stockModels));
		}
	}

	@Override
	public final synchronized List<ItemKey> getStockCodes()
	{
		ArrayList models;
		// A null list is built on demand, which also sends a quote request before the keys are
		// returned.
		if (this.stockModels == null)
			refreshStockList();
		models = new ArrayList(this.stockModels);
		return extractQuoteKeys(models);
	}
}
