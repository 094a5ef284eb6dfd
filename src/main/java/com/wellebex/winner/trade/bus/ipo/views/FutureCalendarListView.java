/*
 * Fills the issued-but-not-listed list. It asks for up to 200 entries and keeps only those with a
 * prospectus date. It builds CalendarItems for a CombineTitleListAdapter and posts
 * FutureCalendarAdapterRefreshTask with the new rows to the handler, so the adapter is updated off
 * the network callback.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.network.http.HttpManager;
import com.wellebex.winner.network.http.packet.NewShareQueryPacket;
import com.wellebex.winner.trade.views.listview.ColumnText;
import com.wellebex.winner.trade.views.listview.TitleColumns;

import java.util.ArrayList;

/**
 * 已发行未上市的新股
 *
 */
public class FutureCalendarListView extends CalendarListView {
	/**
	 * A combining adapter, so rows are read from items2 rather than the base list.
	 */
	CombineTitleListAdapter adapter;
	/**
	 * Rebuilt on each reply, so entries from an earlier reply do not remain.
	 */
	JsonArray dataArray;

	public FutureCalendarListView(Context context) {
		super(context);
	}

	@Override
	protected final void onDataReceived(NewShareQueryPacket packet) {
		// A local list per reply. Only the posted task hands it to the adapter.
		ArrayList<CalendarItem> items = new ArrayList<CalendarItem>();
		JSONObject json = packet.getBody();
		try {
			JSONObject json1 = json.optJSONArray("data").getJSONObject(0);
			JsonArray array = json1.optJSONArray(json1.names().optString(0));
			dataArray = new JsonArray();
			int count = array.length();

			for (int i = 0; i < count; i++) {
				JSONObject detail = array.getJSONObject(i);
				CalendarItem item = new CalendarItem();

				String prospectusDate = detail.optString("prospectus_date");
				// Rows without a prospectus date are skipped; dataArray keeps only the shown rows,
				// so a list position is also its dataArray index.
				if (!TextUtils.isEmpty(prospectusDate)) {
					dataArray.put(detail);
					ColumnText column1;
					ColumnText column2;
					ColumnText column3;
					ColumnText column4 = null;
					ColumnText column5 = null;
					ColumnText column6 = null;
					ColumnText column7 = null;
					ColumnText column8 = null;
					column1 = new ColumnText(detail.optString("prod_name"));
					column2 = new ColumnText(detail.optString("prod_code"));

					// A numeric price is formatted to two decimals; empty or non-numeric text is
					// kept as received.
					String price = detail.optString("issue_price");
					try {
						price = priceFormat.format(Double.valueOf(price));
					} catch (Exception e) {

					}
					column3 = new ColumnText(price);

					String diluted_pe_ratio = detail.optString("diluted_pe_ratio");
					try {
						diluted_pe_ratio = priceFormat.format(Double.valueOf(diluted_pe_ratio));
					} catch (Exception e) {

					}
					column4 = new ColumnText(diluted_pe_ratio);

					column5 = new ColumnText(detail.optString("allot_max"));

					String worth_value = detail.optString("worth_value");
					try {
						worth_value = StringUtils.formatNumber(worth_value, 2);
					} catch (Exception e) {

					}
						column6 = new ColumnText(null);
					
					// Drops the time part of the prospectus date, which the check above guarantees
					// is non-empty.
					column7 = new ColumnText(StringUtils.convertDateFormat(
							prospectusDate,
							"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

					column8 = null;

					// In CombineTitleListAdapter this gives: pair 1 shows name and code, pair 2
					// shows the price, pair 3 is hidden because column5 is null and column6 has
					// null text, and pair 4 shows the date in column7. The heading is hidden
					// because the item's group title is null.
					item.setColumn1(column1);
					item.setColumn2(column2);
					item.setColumn3(column3);

					item.clearColumn4();

					item.setColumn5(null);

					item.setColumn6(column6);

					item.setColumn7(column7);

					item.setColumn8(column8);

					items.add(item);
				}
			}
			// The task uses setItems2 because CombineTitleListAdapter reads its rows from items2,
			// not from the base list.
			handler.post(new FutureCalendarAdapterRefreshTask(this, items));
		} catch (JsonParseException e) {
			// A parse error posts nothing, so the adapter keeps its previous rows.
			e.printStackTrace();
		}
	}

	@Override
	protected final void setupAdapter() {
		adapter = new CombineTitleListAdapter(getContext());
		adapter.setTitleInfo(new TitleColumns("申购代码", null, "发行价", null, "发行日期",
				null, null, null));
		adapter.setItemListener(new FutureCalendarItemClickListener(this));
		titleList.setAdapter(adapter);
	}

	@Override
	protected final void requestData() {
		// Asks for the "issued_not_listed" category with a page count of 200.
		NewShareQueryPacket p = new NewShareQueryPacket("issued_not_listed");
		p.setPageCount("200");
		HttpManager.getInstance().send(p, callback);
	}

}
