/*
 * Extends the share-transfer buy screen by showing the ratio row. Response 1039 is turned into a
 * percentage: the current stock's record is selected, field -29 is divided by 100 with integer
 * division and shown (e.g. "250" shows "2%"). All other responses go to the parent.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.FilterChart;
import com.wellebex.winner.trades.R;

public class NeeqShareTransferEachBuyActivity extends
		ShareTransferEachBuyActivity {

	private LinearLayout ratioLayout;

	@Override
	protected final void initViews() {
		super.initViews();
		ratioLayout = (LinearLayout) findViewById(R.id.ll_ratio);
		// Made visible after the parent's setup, so it overrides the parent's visibility.
		ratioLayout.setVisibility(View.VISIBLE);

	}

	@Override
	protected final void handleResponse(int funcId, byte[] buffer) {
		// 1039应答中取比例显示
		if (funcId == 1039) {
			FilterChart fc = new FilterChart(buffer);
			ItemKey ik = new ItemKey(stockInfo.getStockCode(), stockInfo.getCodeType());
			fc.selectRecord(ik);
			if (fc.findText((byte) -29) != null) {
				String ratio = fc.findText((byte) -29)
						.toString();
				if (ratio != null && !ratio.equals("")) {
					int q = Integer.parseInt(ratio) / 100;
					String str = q + "%";
					ratioView.setText(str);
				}
			}
		} else {
			super.handleResponse(funcId, buffer);
		}
	}
}
