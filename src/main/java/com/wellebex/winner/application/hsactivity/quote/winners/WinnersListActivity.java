/*
 * Shows a stock's broker buy and sell lists as an expandable list with one group per trading date.
 * Group 0 comes from the payload handed over in the login state. Other groups are fetched on their
 * first click through requestGroupData and ResponseCallback, and loadPage parses the reply into
 * dataByGroup. The group is then expanded on the UI thread through the handler. dataByGroup and
 * dates are the state shared with WinnersListAdapter, which reads them to build the group headers
 * and the single child of each loaded group.
 */
package com.wellebex.winner.application.hsactivity.quote.winners;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.WinnersListData;
import com.wellebex.winner.cache.CacheManager;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WinnersListActivity extends AbstractStockActivity implements HttpCallback {
    ExpandableListView listView = null;
    private BaseExpandableListAdapter adapter = null;
    /**
     * Parsed pages keyed by group position; the presence of a key is what marks a group as loaded
     * for the adapter and the click listener.
     */
    Map<Integer, WinnersListData> dataByGroup = new HashMap<Integer, WinnersListData>();
    /**
     * Trading dates in list order, one per group, also sent as the trading_date request parameter.
     */
    List<String> dates = new ArrayList<String>();
    /**
     * Created with the activity on the UI thread, so posted runnables touch the list there.
     */
    private Handler handler = new Handler();

    /**
     * Fills a child view from the first entry of the group's data. A null or empty entry list
     * leaves the views as they were.
     */
    static void bindChildView(WinnersListActivity activity, ChildViewHolder holder, int groupPosition) {
        if (activity.dataByGroup.get(groupPosition).data != null && activity.dataByGroup.get(Integer.valueOf(groupPosition)).data.size() != 0) {
            WinnersListData.ContentData data = activity.dataByGroup.get(groupPosition).data.get(0);
            // Net balance is shown in units of ten thousand, rounded
            int netBalance = (int) (data.net_balance / 10000.0 + (data.net_balance < 0 ? -0.5 : 0.5));
            // A net balance of exactly zero takes the else branch, with its colour and label.
            if (data.net_balance > 0.0) {
                holder.netBalance.setTextColor(-898729);
                holder.netRate.setTextColor(-898729);
                holder.name.setText("净买入");
            } else {
                holder.netBalance.setTextColor(-16275622);
                holder.netRate.setTextColor(-16275622);
                // Stripping the minus changes the stored data too, so a later rebind finds it
                // already removed.
                if (data.net_rate.startsWith("-")) {
                    data.net_rate = data.net_rate.substring(1);
                }
                holder.name.setText("净卖出");
                netBalance = -netBalance;
            }
            holder.netRate.setText(data.net_rate);
            String netBalanceText = String.valueOf(netBalance);
            holder.netBalance.setText(netBalanceText);
            holder.type.setText(data.abnormal_type);
            // Row j shows entry j of the list.
            for (int j = 0; j < data.buys.size(); j++) {
                String buyRate = data.buys.get(j).buy_rate;
                holder.buyRows[j].rate.setText("(" + buyRate + ")");
            }
            for (int j = 0; j < data.buys.size(); j++) {
                // Rounds balance/10000 to two decimals: 1234567 / 100 = 12345.67, plus 0.5 and
                // truncated gives 12346, and / 100.0 gives 123.46.
                String text = "" + (long) (data.buys.get(j).buy_balance / 100.0 + 0.5) / 100.0;
                holder.buyRows[j].balance.setText(text);
                holder.buyRows[j].balance.setTextColor(-898729);
            }
            for (int j = 0; j < data.buys.size(); j++) {
                String text = "" + (long) (data.buys.get(j).sale_balance / 100.0 + 0.5) / 100.0;
                holder.buyRows[j].otherBalance.setText(text);
                holder.buyRows[j].otherBalance.setTextColor(-16275622);
            }
            for (int j = 0; j < data.buys.size(); j++) {
                holder.buyRows[j].departmentName.setText(data.buys.get(j).sales_department_name);
            }
            // Sell rows mirror the buy rows, with the roles of the two balances swapped.
            for (int j = 0; j < data.sales.size(); j++) {
                String saleRate = data.sales.get(j).sale_rate;
                holder.saleRows[j].rate.setText("(" + saleRate + ")");
            }
            for (int j = 0; j < data.sales.size(); j++) {
                String text = "" + (long) (data.sales.get(j).sale_balance / 100.0 + 0.5) / 100.0;
                holder.saleRows[j].balance.setText(text);
                holder.saleRows[j].balance.setTextColor(-16275622);
            }
            for (int j = 0; j < data.sales.size(); j++) {
                String text = "" + (long) (data.sales.get(j).buy_balance / 100.0 + 0.5) / 100.0;
                holder.saleRows[j].otherBalance.setText(text);
                holder.saleRows[j].otherBalance.setTextColor(-898729);
            }
            for (int j = 0; j < data.sales.size(); j++) {
                holder.saleRows[j].departmentName.setText(data.sales.get(j).sales_department_name);
            }
        }
    }

    /**
     * Takes the first page from the login state's payload and stores it as group 0.
     * payload must hold WinnersListData with at least one entry, and its list_date supplies
     * every group date.
     */
    @Override
    public void onWellebexCreate(Bundle savedInstanceState)
    {
        super.onWellebexCreate(savedInstanceState);
        setContentView(R.layout.winners_list_layout);
        WinnersListData first = (WinnersListData) AppContext.getInstance().getLoginState().payload;
        String listDates = first.data.get(0).list_date;
        this.dataByGroup.put(Integer.valueOf(0), first);
        // A value such as "d1,d2,d3" yields three groups; getGroupCount returns the size of dates.
        String[] tokens = listDates.split(",");
        for (String token : tokens) {
            this.dates.add(token);
        }
        listView = ((ExpandableListView)findViewById(R.id.EXListView));
        adapter = new WinnersListAdapter(this);
        listView.setAdapter(adapter);
        // Group 0 already has data, so it is expanded without a request.
        listView.expandGroup(0);
        // From here on, a click on a group with no key in dataByGroup starts a request instead of
        // toggling.
        listView.setOnGroupClickListener(new GroupClickListener(this));
    }

    @Override
    protected final void showPrevStock(StockPosition position) {

    }

    @Override
    protected final void showNextStock(StockPosition position) {

    }

    @Override
    protected final boolean canSwitchStock() {
        return false;
    }

    /**
     * Parses the body fetched for the given group. Data is stored only when error_no is 0;
     * otherwise the group stays unloaded and the next click fetches again. Expansion is posted to
     * the handler so the list is touched on the activity's thread.
     */
    public final void loadPage(String body, int group) {
        try {
            // Runs on the HTTP callback's thread. A parse failure or any other exception is
            // swallowed, leaving the group unloaded.
            WinnersListData data = new Gson().fromJson(body, WinnersListData.class);
            if (data.error_no == 0)
            {
                this.dataByGroup.put(Integer.valueOf(group), data);
                this.handler.post(new ExpandGroupRunnable(this, group));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Parses a raw HttpResponse the same way loadPage parses a body string, but takes the group
     * position from the response's status value. A null body or a failed parse leaves dataByGroup
     * unchanged.
     */
    @Override
    public final void onSuccess(HttpResponse response) {
        if (response.getBody() != null) {
            // Decodes with the platform default charset.
            String body = new String(response.getBody());
            // Strip a leading byte order mark
            if (body.startsWith("\ufeff"))
                body = body.substring(1);
            try
            {
                WinnersListData data = new Gson().fromJson(body, WinnersListData.class);
                if (data.error_no == 0)
                {
                    this.dataByGroup.put(Integer.valueOf(response.getStatus()), data);
                    this.handler.post(new ExpandAfterResponseRunnable(this, response));
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Failures are ignored; the group stays unloaded and can be clicked again.
     */
    @Override
    public final void onFailure(Exception e) {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the data handed over in onWellebexCreate once the screen is closed; a screen
        // recreated after a configuration change (rotation) reads it again.
        if (isFinishing()) {
            AppContext.getInstance().getLoginState().payload = null;
        }
    }

    @Override
    public final void updateTitle() {
        super.updateTitle();
        // Size unit 0 is pixels, matching the pixel value returned by getDimensionPixels.
        titleText.setTextSize(0, StringUtils.getDimensionPixels(R.dimen.font_large));
        childTitleText.setTextSize(0, StringUtils.getDimensionPixels(R.dimen.font_large));
        downLayout.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
    }

    /**
     * Requests the page for one group's trading date. Without a stored cloud token no request is
     * sent; a new token is requested instead, and the group must be clicked again.
     */
    static void requestGroupData(WinnersListActivity activity, int groupPosition) {
        CacheManager cacheManager = AppContext.getInstance().getUserManager().getCacheManager();
        String token = cacheManager.getString("cloud_server_token", null);
        Map params = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            params.put("access_token", token);
            params.put("secu_code", StringUtils.getSecuCode(activity.stock));
            // groupPosition must be a valid index into dates.
            params.put("trading_date", activity.dates.get(groupPosition));
            String serverUrl = AppContext.getInstance().getConfig().getValue("cloud_server_url");
            // A blank cloud_server_url config value falls back to the built-in default host;
            // otherwise the same path is appended to the configured base.
            OkHttpUtil.getWithParams(StringUtils.isBlank(serverUrl) ? "https://api.stockinfo.example/info/v3/stock_hero_info" : serverUrl + "/info/v3/stock_hero_info", params,
                    new ResponseCallback(activity, groupPosition));
        } else {
            cacheManager.requestCloudToken();
        }
    }
}
