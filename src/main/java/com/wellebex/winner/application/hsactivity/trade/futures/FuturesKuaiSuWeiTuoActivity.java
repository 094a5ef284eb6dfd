/*
 * Builds the quick order screen. The buy-one and sell-one rows and four buttons (buy-one or
 * sell-one price, each for a buy or sell order) all share one QuickTradeClickListener. The
 * listener is a field initialised during construction, so it already exists when onWellebexCreate
 * binds the views to it.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;

/**
 * @bief 快速委托
 */
public class FuturesKuaiSuWeiTuoActivity extends AbstractTradeActivity {
	@Override
	public void onWellebexCreate(Bundle icicle) {
		setContentView(R.layout.trade_futures_kuaisuweituo_activity);

		// The price rows are clickable too and use the same listener as the four order buttons.
		findViewById(R.id.ftt_buy1_tr).setOnClickListener(clickListener);
		findViewById(R.id.ftt_sell1_tr).setOnClickListener(clickListener);

		buyPriceBuyButton = (Button) findViewById(R.id.buyprice_buy_btn);
		sellPriceBuyButton = (Button) findViewById(R.id.sellprice_buy_btn);
		buyPriceSellButton = (Button) findViewById(R.id.buyprice_sell_btn);
		sellPriceSellButton = (Button) findViewById(R.id.sellprice_sell_btn);

		buyPriceBuyButton.setOnClickListener(clickListener);
		sellPriceBuyButton.setOnClickListener(clickListener);
		buyPriceSellButton.setOnClickListener(clickListener);
		sellPriceSellButton.setOnClickListener(clickListener);
	}

	@Override
	public CharSequence getCustomeTitle() {

		// The empty string is always replaced by the ftt_kuaisuweituo resource on the next line.
		String title = "";

		title = getResources().getString(R.string.ftt_kuaisuweituo);

		return title;
	}

	/**
	 * Created while the object is built, before onWellebexCreate runs, so it is ready when the
	 * buttons are bound.
	 */
	private View.OnClickListener clickListener = new QuickTradeClickListener(
			this);

	/** 买一价 下买单 */
	private Button buyPriceBuyButton;
	/** 卖一价 下买单 */
	private Button sellPriceBuyButton;
	/** 买一价 下卖单 */
	private Button buyPriceSellButton;
	/** 卖一价 下卖单 */
	private Button sellPriceSellButton;

}
