/*
 * A full-screen landscape activity that shows one security's chart view. It reads the security and
 * chart type from the launching intent and subscribes to pushes only while resumed. It routes each
 * push to the chart by function id or security code, and on Back it returns the stock view's page
 * index as the result code.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;

import java.util.ArrayList;
import java.util.List;

public class StockDetailLandscapeActivity extends Activity implements PushSubscriber {

	private ColligateLandscapeChartView chartView;

	private String landscapeType = "";

	private StockPosition stock;

	@Override
	protected void onResume() {
		super.onResume();
		// Subscribes on resume and unsubscribes on pause, so pushes reach the chart only while the
		// activity is in front.
		PushManager.addSubscriber(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		PushManager.removeSubscriber(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stock_detail_landscape_activity);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		stock = (StockPosition) getIntent().getSerializableExtra(
				"stock_key");
		landscapeType = getIntent().getStringExtra("stock_detail_landscape_type");
		chartView = (ColligateLandscapeChartView) findViewById(R.id.colligate_landscape_chart_view);
		String state = getIntent().getStringExtra("quote_stock_time");

		chartView.initWithStock(stock, landscapeType);

	}

	public final void setStock(StockPosition stock) {
		this.stock = stock;
		chartView.setStockData(stock);
	}

	@Override
	public final void onPush(MainPushDataBase push) {
		// Function 205 pushes go to the trade update whatever their code. Other pushes must
		// contain this security and are handled as snapshots.
		if( push.getFunctionId() == 205){
			chartView.onTradeUpdate(push);
		}else if( push.containsCode(stock.getQuote())) {
			chartView.onDetailUpdate((SnapshotQuote)push);
			chartView.onQuoteUpdate(push);
		}
	}

	@Override
	public final List<ItemKey> getStockCodes() {
		List<ItemKey> stockList = new ArrayList<ItemKey>();
		// Returns an empty list when no stock has been set, so nothing is subscribed.
		if (stock != null) {
			stockList.add(stock.getQuote());
		}
		return stockList;
	}

	@Override
	protected void onDestroy() {
		chartView.markDataStale();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the page index as the result code, with the current stock in the intent.
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			final Intent intent = new Intent();
			intent.putExtra("stock_key", stock);
			setResult(chartView.getStockView().getPageIndex(), intent);
		}
		return super.onKeyDown(keyCode, event);
	}

}
