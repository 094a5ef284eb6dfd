/*
 * Provides the sell variant of the confirm screen. It puts the IS direction into the intent before
 * the base setup runs. For a 0x0417 response on four particular activity ids, it reads one field
 * of the current stock's record from a FilterChart and shows it as a percentage in ratioView.
 * Every other response goes to the base class.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.FilterChart;

//卖出确认界面
public class NewthridmarketConfirmSellActivity extends
		NewthridmarketConfirmBuySellActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The extra is set before super.onWellebexCreate so it is already in the intent when the
		// base class reads it.
		getIntent().putExtra("tradeType", EntrustDirection.IS);
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	protected final void handleResponse(int functionID, byte[] bytes) {
		// For these four ids a 0x0417 response is consumed here, so the base class never runs
		// parseQuoteList for it.
		if (functionID == 0x0417) {
			if (getActivityId().equals("1-21-30-1-4")
					|| getActivityId().equals("1-21-30-1-5")
					|| getActivityId().equals("1-21-30-1-6")
					|| getActivityId().equals("1-21-30-1-7")) {
				FilterChart filterChart = new FilterChart(bytes);
				// With no current stock there is no key to select, so the response is dropped.
				if (filterChart.equals("") || stockInfo == null)
					return;

				ItemKey key = new ItemKey(stockInfo.getStockCode(), stockInfo.getCodeType());

				filterChart.selectRecord(key);
				if (filterChart.findValue((byte) -29) != null) {
					String right = filterChart.findValue((byte) -29).toString();
					if (right != null && !right.equals("")) {
						// Integer division drops the remainder: "1250" gives 12, shown as "12%".
						String ratioViewString = Integer.parseInt(right) / 100
								+ "%";
						ratioView.setText(ratioViewString);
					}
				}

			} else
				super.handleResponse(functionID, bytes);
		} else {
			super.handleResponse(functionID, bytes);
		}

	}
}
