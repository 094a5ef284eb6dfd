/*
 * Handles a quote snapshot reply for CompleteCalendarListView. For each code in codes, it takes
 * element 2 of that code's array, or element 3 when element 2 is zero or negative. It writes this
 * value into column 7 of the item at the same index. Column 8 gets the percentage change against
 * the issue price in column 3, coloured by the comparison. FutureCalendarAdapterRefresher is then
 * posted to the page's handler.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.network.http.packet.RealQuotePacket;
import com.wellebex.winner.trade.views.listview.ColumnText;

final class SnapshotResponseCallback implements HttpCallback {
	final CompleteCalendarListView listView;

	SnapshotResponseCallback(CompleteCalendarListView listView) {
		this.listView = listView;
	}

	@Override
	public void onSuccess(HttpResponse response) {
		RealQuotePacket p = new RealQuotePacket(response);

		JSONObject json = p.getBody();
		try {
			JSONObject snap = json.optJSONObject("data").optJSONObject("snapshot");
			for (int i = 0; i < listView.codes.size(); i++) {
				String rate = snap.optJSONArray(listView.codes.get(i)).optString(2);

				try {
					float ratee = Float.valueOf(rate);

					if (ratee <= 0) {
						rate = snap.optJSONArray(listView.codes.get(i)).optString(3);
						ratee = Float.valueOf(rate);
					}

					// Column 7 gets the value in the text the reply returned, not reformatted.
					listView.items.get(i).setColumn7(new ColumnText(rate));

					Float cp = Float.valueOf(listView.items.get(i).getColumn3().getText());

					// For a value of 15 and a price of "10.00", (15 - 10) / 10 * 100 gives
					// "50.00%".
					ColumnText column8 = new ColumnText( listView.priceFormat.format((ratee - cp) / cp * 100) + "%");
					column8.setColor(ColorConst.compareColor(ratee, cp));
					listView.items.get(i).setColumn8(column8);
				}catch(Exception e) {
					
				}

			}
			listView.handler.post(new FutureCalendarAdapterRefresher(this));
		} catch (JsonParseException e) {
			// A parse error posts no refresh.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Exception loginException) {
	}
}
