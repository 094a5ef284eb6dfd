/*
 * Lists collateral-eligible securities in a paged list. Setup sets the menu path, calls the base
 * setup, then fixes the query index and wires the search button. Depending on configuration it
 * also shows a code input with a soft keyboard. Each refresh queries either one code typed into
 * that input or the next page of all records.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.packet.trade.StockAssureRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class DanBWBiaoDiChaXunActivity extends TradePagingListActivity {

	private EditText startDateInput;
	private Button listSearchButton;

	private View.OnClickListener searchClickListener = new DanBWQueryClickListener(
			this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		// text is set before super.onWellebexCreate so the base class sees this menu path during
		// its own setup.
		text = "1-21-9-4-4";
		super.onWellebexCreate(savedInstanceState);
		// Assigned after the base setup, so the base class sees its own value of currentIndex
		// during super.onWellebexCreate.
		currentIndex = 714;
		final String queryType = AppContext.getInstance().getConfig().getString("trade_margin_debt_code_query");
		startDateInput = (EditText) findViewById(R.id.startdateET);
		listSearchButton = (Button) findViewById(R.id.search_btn);
		listSearchButton.setOnClickListener(searchClickListener);

		// The search input row is shown only when the "trade_margin_debt_code_query" setting is
		// "1" or "4". For any other value it stays as the layout leaves it, and no keyboard is
		// attached.
		if (queryType.equals("1") || queryType.equals("4")) {
			findViewById(R.id.search_input).setVisibility(View.VISIBLE);
			// Reuses a keyboard the base class may already have created, and makes one only when
			// none exists.
			if (softKeyBoard == null) softKeyBoard = new MySoftKeyBoard(this, 0);
			softKeyBoard.setInputEdit(startDateInput);
		}
		
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		String stockCode = startDateInput.getText().toString();
		StockAssureRequest requestPacket = new StockAssureRequest();
		// A non-blank code narrows the query to that code and skips paging parameters. A blank
		// field sends a paged query for all records instead.
		if (!StringUtils.isBlank(stockCode)) {
			requestPacket.setStockCode(stockCode);
		} else {
			putPagingParams(requestPacket);
		}
		TradeRequests2.sendRequestWithFlag(requestPacket, responseCallback, true);
		return true;
	}

}
