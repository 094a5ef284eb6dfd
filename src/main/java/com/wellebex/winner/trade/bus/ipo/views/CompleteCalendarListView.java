/*
 * Fills the not-yet-issued list. It asks for up to 200 entries, and for each entry it builds a row
 * with name, code, formatted issue price and prospectus date. For each row it also adds the code
 * with an exchange suffix to codes. SnapshotResponseCallback later pairs codes.get(i) with
 * items.get(i) to fill columns 7 and 8. The rows are handed to the adapter on the handler through
 * DataSetChangedRunnable.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpManager;
import com.wellebex.winner.network.http.packet.NewShareQueryPacket;
import com.wellebex.winner.trade.views.listview.ColumnText;
import com.wellebex.winner.trade.views.listview.TitleColumns;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.ArrayList;

/**
 * 未发行的新股
 * 
 * 
 */
@SuppressLint("SimpleDateFormat")
public class CompleteCalendarListView extends CalendarListView {
	/**
	 * Holds every entry of the last reply in list order, so OpenDetailListener can use a row
	 * number directly as an index.
	 */
	JsonArray dataArray;
	TitleListAdapter adapter;
	/** 行情快照的回调 */
	HttpCallback callback2 = new SnapshotResponseCallback(this);

	/**
	 * Index i must match items index i for the snapshot callback.
	 */
	ArrayList<String> codes = new ArrayList<String>();
	ArrayList<TitleListItem> items;

	public CompleteCalendarListView(Context context) {
		super(context);
	}

	@Override
	protected final void onDataReceived(NewShareQueryPacket packet) {
		// A fresh list is built for each reply and only reaches the adapter when the posted
		// runnable runs.
		items = new ArrayList<TitleListItem>();
		JSONObject json = packet.getBody();
		try {
			// Expects {"data":[{"k":[row, ...]}]} and takes the array under whatever the first key
			// of the first element is.
			JSONObject json1 = json.optJSONArray("data").getJSONObject(0);
			JsonArray array = json1.optJSONArray(json1.names().optString(0));
			dataArray = array;
			int count = dataArray.length();

			for (int i = 0; i < count; i++) {
				JSONObject detail = dataArray.getJSONObject(i);
				CalendarItem item = new CalendarItem();

				ColumnText column1;
				ColumnText column2;
				ColumnText column3;
				ColumnText column4 = null;
				ColumnText column5 = null;
				ColumnText column6 = null;
				ColumnText column7 = null;

				column1 = new ColumnText(detail.optString("prod_name"));
				column2 = new ColumnText(detail.optString("prod_code"));

				String prod_code = detail.optString("prod_code");
				// Codes starting with 6 or 7 get ".XSHG"; all others get ".XSHE". For example,
				// "601234" becomes "601234.XSHG" and "300123" becomes "300123.XSHE".
				if (!(prod_code.startsWith("6") || prod_code.startsWith("7"))) {
					prod_code += ".XSHE";
				} else {
					prod_code += ".XSHG";
				}
				codes.add(prod_code);

				String issue_price = detail.optString("issue_price");
				// An empty price is shown as "0.00". "12.5" is formatted to "12.50". Non-numeric
				// text throws in the try below and is kept as received.
				if (detail.optString("issue_price").equals("")) {
					issue_price = "0.00";
				}
				try {
					issue_price = priceFormat
							.format(Double.valueOf(issue_price));
				} catch (Exception e) {

				}
				column3 = new ColumnText(issue_price);

				String diluted_pe_ratio = detail.optString("diluted_pe_ratio");
				try {
					diluted_pe_ratio = priceFormat.format(Double.valueOf(diluted_pe_ratio));
				} catch (Exception e) {

				}
				
				column4 = new ColumnText(null);

				column5 = new ColumnText("--");
				// An empty date shows "--". Otherwise the time part is dropped by converting from
				// "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd".
				if (detail.optString("prospectus_date").equals("")) {
					column6 = new ColumnText("--");
				} else
					column6 = new ColumnText(StringUtils.convertDateFormat(
							detail.optString("prospectus_date"),
							"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

				// Only columns 1-3 and 8 get values: name, code, price and date. Column 4 is
				// cleared and columns 5-7 are null.
				item.setColumn1(column1);
				item.setColumn2(column2);
				item.setColumn3(column3);

				item.clearColumn4();

				item.setColumn5(null);

				String worth_value = detail.optString("lot_rate_online");
				try {
					double d = Double.valueOf(worth_value);
					StringBuilder sb = new StringBuilder();
					sb.append(priceFormat.format(d*100));
					sb.append("%");

					worth_value = sb.toString();
				} catch (Exception e) {

				}
					column7 = new ColumnText(null);
				

				item.setColumn6(null);
				item.setColumn7(null);
				item.setColumn8(column6);

				items.add(item);
			}
			// This runs on the network callback thread, so the rows are handed to the adapter and
			// the list notified together on the UI handler.
			handler.post(new DataSetChangedRunnable(this));
		} catch (JsonParseException e) {
			// On a parse error nothing is posted, so the adapter keeps the rows it had.
			e.printStackTrace();
		}
	}

	@Override
	protected final void setupAdapter() {
		adapter = new TitleListAdapter(getContext());
		adapter.setTitleInfo(new TitleColumns("申购代码", null, "发行价", null, "发行日期",
				null, null, null));
		// A row click opens the detail screen for the dataArray entry at that row.
		adapter.setItemListener(new OpenDetailListener(this));
		titleList.setAdapter(adapter);
	}

	@Override
	protected final void requestData() {
		// Asks for the "not_issued" category with a page count of 200.
		NewShareQueryPacket p = new NewShareQueryPacket("not_issued");
		p.setPageCount("200");
		HttpManager.getInstance().send(p, callback);
	}
}
