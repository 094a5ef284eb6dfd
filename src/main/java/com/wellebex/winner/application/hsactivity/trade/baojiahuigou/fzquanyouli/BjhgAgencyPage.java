/*
 * Wraps the agency entry view in a page with a 登记 submit button and a row of query tabs above a
 * trade list. initHandler uses reflection to build the EntrustQueryParams class named by the
 * activity entry, passing this page to its constructor, and stores it as both paramsHolder and
 * entrustHandler. setupTradeList builds the query tabs from paramsHolder's radio names once, then
 * sets up the list. buildListParams returns paramsHolder's list params when a handler is set, and
 * otherwise a single stock_code field.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeItemHolder;
import com.wellebex.winner.application.menu.ActivityEntry;
import com.wellebex.winner.application.menu.TradeActivityEntry;
import com.wellebex.winner.trades.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class BjhgAgencyPage extends WinnerTradeEntrustPage {

	/**
	 * Cleared after the first setupTradeList call, so the query tabs are added only once.
	 */
	private boolean needsInit = true;
	private EntrustQueryParams paramsHolder;
	private RadioGroup.LayoutParams tabLayoutParams;
	public Button submitButton;
	public RadioGroup queryTabGroup;
	protected AdapterView.OnItemClickListener bankItemClickListener = new BankItemClickListener(
			this);
	ListView tradeListView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		submitButton = (Button) findViewById(R.id.trade_submit);
		submitButton.setText("登记 ");
	}

	protected final ArrayList<TradeItemHolder> buildListParams() {
		ArrayList<TradeItemHolder> list = new ArrayList<TradeItemHolder>();
		if (this.entrustHandler != null) {
			list = paramsHolder.getListParams();
		} else {
			list.add(new TradeItemHolder(FieldName.code, "stock_code"));
		}
		return list;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.winner_trade_entrust_radio_query_activity;
	}

	@Override
	public final void setupTradeList() {
		// With paramsHolder null, as after a failed initHandler, no query tabs are added, but
		// needsInit is still cleared.
		if (needsInit) {
			queryTabGroup = (RadioGroup) findViewById(R.id.query_radio_group);
			if (paramsHolder != null) {
				ArrayList<Integer> nameRes = paramsHolder.getRadioQuery();

				for (int i = 0; i < nameRes.size(); i++) {
					int res = nameRes.get(i);
					RadioButton button = addRadio(queryTabGroup, res, i);
					// Clicking the first button starts the page with the first query tab checked.
					if (i == 0) {
						button.performClick();
					}
				}
			}
			needsInit = false;
		}
		super.setupTradeList();
		tradeListView = (ListView) findViewById(R.id.trade_list);
		tradeListView.setOnItemClickListener(bankItemClickListener);
		// The adapter is cleared so the list starts empty each time this runs.
		tradeListView.setAdapter(null);
	}

	private RadioButton addRadio(RadioGroup group, int res, int i) {
		RadioButton button = new RadioButton(this);
		button.setButtonDrawable(android.R.color.transparent);
		button.setBackgroundResource(R.drawable.tabs_item_bg);
		button.setTextColor(getResources().getColorStateList(
				R.color.color_list_trade_main_tab));
		button.setGravity(Gravity.CENTER);
		button.setText(res);
		// The tag is the button's index in the getRadioQuery list.
		button.setTag(i);
		button.setClickable(false);
		button.setOnCheckedChangeListener(new PageCheckedListener(this));

		if (tabLayoutParams == null) {
			tabLayoutParams = new RadioGroup.LayoutParams(0,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			tabLayoutParams.weight = 1;
		}
		group.addView(button, tabLayoutParams);
		return button;
	}

	@Override
	protected final void initHandler() {
		// Only a TradeActivityEntry whose class is EntrustQueryParams or a subclass is used. That
		// class needs a public constructor taking BjhgAgencyPage. Any failure is printed and
		// leaves paramsHolder and entrustHandler unset.
		ActivityEntry struct = getActivityStruct();
		if (struct instanceof TradeActivityEntry) {
			Class<EntrustQueryParams> target = EntrustQueryParams.class;
			Class<?> c = ((TradeActivityEntry) struct).getTradeActivityClass();
			if (target.isAssignableFrom(c)) {
				try {
					Constructor<?> constructor = c
							.getConstructor(BjhgAgencyPage.class);
					paramsHolder = (EntrustQueryParams) constructor
							.newInstance(BjhgAgencyPage.this);
					entrustHandler = paramsHolder;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
