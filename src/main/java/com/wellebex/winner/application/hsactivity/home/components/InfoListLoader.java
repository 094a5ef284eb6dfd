/*
 * Fetches an info list over HTTP on whatever thread runs it, and builds one row view per entry
 * with a date text followed by a title text. The rows are then posted to the host's handler inside
 * an InfoListPoster, which puts them into the host's flipper. Each row carries its InfoItem as tag
 * and uses the host's click listener. A non-200 status, a missing list, zero rows or any exception
 * ends the run without posting, so the flipper keeps its items.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class InfoListLoader implements Runnable {
    final HomeComponentHost host;
    final String url;

    InfoListLoader(HomeComponentHost host, String url) {
        this.host = host;
        this.url = url;
    }

    public final void run() {
        try {
            // A new DefaultHttpClient is created on every run; the body is read as UTF-8, and only
            // when the status is 200.
            HttpGet h = new HttpGet(url);
            DefaultHttpClient c = new DefaultHttpClient();
            HttpResponse respose = c.execute(h);

            if (respose.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String strResult = EntityUtils.toString(respose.getEntity(), "UTF-8");
                JSONObject obj = new JSONObject(strResult);
                // Without a "List" array in the response, the run ends with no rows.
                JsonArray list = obj.optJSONArray("List");
                if (list != null) {
                    List<LinearLayout> newItems = new ArrayList<LinearLayout>();

                    // For example, a list of 3 entries gives rows 0 and 1, and a list of 10 gives
                    // rows 0 to 4.
                    int i = 0;

                    // at most five entries, the last entry of the list is skipped
                    while (i < list.size() - 1 && i <= 4) {
                        JSONObject item = list.getObject(i);

                        // The entry's "ID" and "InfoTitle" go into the InfoItem, and "date1" fills
                        // the date text.
                        InfoItem infoItem = new InfoItem(host, item.optString("ID"), item.optString("InfoTitle"));

                        LinearLayout newItem = new LinearLayout(host.activity);

                        // One params object is shared by both text views: wrap width and full
                        // height.
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        TextView tvDate = new TextView(host.activity);
                        tvDate.setText(item.optString("date1"));
                        tvDate.setMaxLines(1);
                        // The dimension from getDimen is used as a raw pixel size, because the
                        // unit is COMPLEX_UNIT_PX.
                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.getDimen(R.dimen.font_smaller));
                        tvDate.setGravity(Gravity.CENTER_VERTICAL);
                        tvDate.setTextColor(0xff89898b);
                        // 10dp of right padding separates the date from the title.
                        tvDate.setPadding(0, 0, StringUtils.dpToPx(10.0f), 0);
                        newItem.addView(tvDate, lp);

                        TextView tv = new TextView(host.activity);
                        tv.setMaxLines(1);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringUtils.getDimen(R.dimen.font_smaller));
                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        tv.setTextColor(0xff454545);
                        tv.setText(infoItem.getTitle());
                        newItem.setTag(infoItem);
                        newItem.setOnClickListener(host.clickListener);
                        newItem.addView(tv, lp);

                        newItems.add(newItem);

                        i++;
                    }

                    if (newItems.size() > 0) {
                        // The rows are only built here; they are added to the flipper when the
                        // handler runs InfoListPoster.
                        host.handler.post(new InfoListPoster(this, newItems));
                    }
                }

            } else {
                FileLogger.info("HttpGet方式请求失败");
            }

        } catch (Exception e) {
            // Network, status and JSON errors all end up here; the stack trace is printed and
            // nothing is posted.
            e.printStackTrace();
        }
    }
}
