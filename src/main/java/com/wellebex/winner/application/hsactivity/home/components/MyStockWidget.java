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

/**
 * Home tile that shows up to three watchlist stocks and updates them from quote replies and
 * pushes.
 */
public final class MyStockWidget extends HomeBaseWidget implements PushSubscriber
{
	/**
	 * Sent with every quote request from requestQuotes; shared by all instances.
	 */
	public static byte[] keyBytes;
	boolean loaded;
	View.OnClickListener itemClickListener;
	ViewGroup container;
	List<StockPosition> stockModels;
	private String currentStockCodes;
	private LinearLayout scrollView;
	private String lastStockCodes;

	static
	{
		byte[] arrayOfByte = new byte[4];
		arrayOfByte[0] = 1;
		arrayOfByte[1] = 2;
		arrayOfByte[2] = 77;
		arrayOfByte[3] = 49;
		keyBytes = arrayOfByte;
	}

	public MyStockWidget(Activity paramActivity, Handler paramHandler)
	{
		super(paramActivity, paramHandler);
		this.loaded = false;
		this.itemClickListener = new MyStockItemClickListener(this);
	}

	/**
	 * Returns an empty list for null or empty input. Order is kept, so index i matches stockModels
	 * index i, which onDataReceived and onPush rely on.
	 */
	private static List<ItemKey> extractFundCodes(List<StockPosition> paramList)
	{
		ArrayList localArrayList = new ArrayList();
		if ((paramList != null) && (paramList.size() > 0))
		{
			Iterator localIterator = paramList.iterator();
			while (true)
			{
				if (!localIterator.hasNext())
				{
					break;
				}
				StockPosition localStockPosition = (StockPosition) localIterator.next();
				localArrayList.add(localStockPosition.getQuote());
			}
		}
		return localArrayList;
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
		// With no saved codes, only a placeholder text is shown and no quotes are requested.
		if (AppContext.getInstance().getUserStore().getStockCodes() == null)
		{
			this.container.removeAllViews();
			TextView localTextView = new TextView(this.activity.getApplicationContext());
			localTextView.setText("无自选股列表");
			localTextView.setTextColor(-11114899);
			localTextView.setPadding(0, 3, 0, 0);
			localTextView.setTextSize(25.0F);
			localTextView.setGravity(1);
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
			this.container.addView(localTextView, localLayoutParams);
			logScreenMetrics();
		}
		else
		{
			logScreenMetrics();
			refreshStockList();
		}
		// Subscribes in both branches; onStop is the matching unsubscribe.
		PushManager.subscribe(this);
	}

	private void logScreenMetrics()
	{
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((WindowManager) this.activity.getApplicationContext().getSystemService("window")).getDefaultDisplay().getMetrics(localDisplayMetrics);
		StringBuilder localStringBuilder = new StringBuilder("----").append(localDisplayMetrics.widthPixels).append(" * ").append(localDisplayMetrics.heightPixels);
	}

	/**
	 * Needs createView to have run first, because scrollView is used here. The codes text must not
	 * be null, because length() is called on it.
	 */
	private synchronized void refreshStockList()
	{
		this.currentStockCodes = AppContext.getInstance().getUserStore().getMyStocksText();
		if (this.currentStockCodes.length() <= 0)
			this.scrollView.setVisibility(8);
		else
			this.scrollView.setVisibility(View.VISIBLE);
		// the list is kept when a previous one exists and the new text is missing or the same
		boolean bool1 = (this.lastStockCodes != null) && ((this.currentStockCodes == null) || this.lastStockCodes.equals(this.currentStockCodes));
		this.lastStockCodes = this.currentStockCodes;
		if (bool1)
		{
			requestQuotes();
			return;
		}
		if (this.stockModels != null)
			this.stockModels.clear();
		else
			this.stockModels = new ArrayList();
		String[] arrayOfString = AppContext.getInstance().getUserStore().getStockCodes();
		int i = 0;
		// At most the first three codes are used, and codes that cannot be resolved are skipped.
		// For example, five saved codes give at most three models.
		while ((i < arrayOfString.length) && (i < 3))
		{
			ItemKey localItemKey = StringUtils.findItem(arrayOfString[i]);
			if (localItemKey != null)
			{
				StockPosition localStockPosition = new StockPosition();
				localStockPosition.setQuote(localItemKey);
				this.stockModels.add(localStockPosition);
			}
			i += 1;
		}
		// Copies are passed to the UI thread and to requests, so stockModels can change under the
		// lock while they are in use.
		showStocks(new ArrayList(this.stockModels));
		requestQuotes();
	}

	private void requestQuotes()
	{
		TradeRequests2.submitContractBytesChecked(extractFundCodes(new ArrayList(this.stockModels)), keyBytes, this.handler);
	}

	private synchronized void showStocks(List<StockPosition> paramList)
	{
		this.activity.runOnUiThread(new MyStockViewUpdater(this, paramList));
	}

	@Override
	public final void createView(ViewGroup paramViewGroup)
	{
		this.style = this.homeContext.createTheme();
		View localView = (ViewGroup) ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.home_mystock_scroll_layout, paramViewGroup);
		this.container = (ViewGroup) localView.findViewById(R.id.container);
		this.scrollView = ((LinearLayout) localView.findViewById(R.id.sv1));
	}

	@Override
	public final synchronized void onDataReceived(ProtocolMessage paramProtocolMessage)
	{
		// Only status 1039 is handled; other replies are ignored.
		switch (paramProtocolMessage.getStatus())
		{
		case 1039:
			List<ItemKey> localList = extractFundCodes(this.stockModels);
			QuoteMessage localQuoteMessage = new QuoteMessage(paramProtocolMessage.getPayload());
			for (int i = 0; i < localList.size(); i++)
			{
				ItemKey localItemKey = (ItemKey) localList.get(i);
				if (localQuoteMessage.selectByCode(localItemKey))
				{
					// Position i in localList is the same as position i in stockModels, because
					// extractFundCodes keeps order.
					StockPosition localStockPosition = (StockPosition) this.stockModels.get(i);
					localStockPosition.setQuote(localItemKey);
					localStockPosition.setStockCode(localQuoteMessage.getName());
					localStockPosition.setPreviousClose(localQuoteMessage.getVolume());
					localStockPosition.setCurrentPrice(localQuoteMessage.getPrice());
					localStockPosition.setPercentText(null);
				}
			}
			showStocks(new ArrayList(this.stockModels));
			break;
		default:
			break;
		}
	}

	@Override
	public final synchronized void onPush(MainPushDataBase paramMainPushDataBase)
	{
		// A null list only becomes an empty one here; an empty list gets no update and nothing is
		// redrawn.
		if (this.stockModels == null)
			this.stockModels = new ArrayList();
		else if (this.stockModels.size() > 0)
		{
			List localList = extractFundCodes(this.stockModels);
			for (int i = 0; i < localList.size(); i++)
			{
				ItemKey localItemKey = (ItemKey) localList.get(i);
				if (paramMainPushDataBase.select(localItemKey))
				{
					StockPosition localStockPosition = (StockPosition) this.stockModels.get(i);
					localStockPosition.setQuote(localItemKey);
					localStockPosition.setCurrentPrice(paramMainPushDataBase.getLastPrice());
					localStockPosition.setPercentText(null);
				}
			}
			showStocks(new ArrayList(this.stockModels));
		}
	}

	@Override
	public final synchronized List<ItemKey> getStockCodes()
	{
		ArrayList localArrayList;
		// The list is built on first call, which also sends a quote request.
		if (this.stockModels == null)
			refreshStockList();
		localArrayList = new ArrayList(this.stockModels);
		return extractFundCodes(localArrayList);
	}
}
