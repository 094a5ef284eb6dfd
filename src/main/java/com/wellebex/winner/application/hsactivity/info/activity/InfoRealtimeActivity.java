/*
 * Lists real-time notices for the markets named in the "xnrealtime_market_type" config value.
 * requestRealtimeData sends one request per market, either as a NoticeList with system number 115
 * or through TradeRequests2, depending on the "info_data_mode" config value; replies go to
 * ResultHandler. showQuoteData and showColligateData append each reply to the data gathered so
 * far, rebuild a binder over all of it and post the adapter change to the UI thread. Touches on
 * the list are forwarded to a gesture detector driven by RealtimeFlingListener.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.trade.notice.NoticeDetail;
import com.wellebex.trade.notice.NoticeList;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.item.ExpandInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.list.ColligateInfoPlainBinder;
import com.wellebex.winner.application.hsactivity.info.list.ExpandInfoTitleBinder;
import com.wellebex.winner.function.DesktopItem;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 实时资讯ListActivity
 */

public class InfoRealtimeActivity extends AbstractActivity {

    ExpandInfoTitleBinder expandAdapter;
    NoticeList quoteData;
    NoticeDetail colligateData;
    ColligateInfoPlainBinder colligateAdapter;
    ListView listView;
    /**
     * Replaced from the "info_data_mode" config value in requestRealtimeData before it is
     * compared.
     */
    String dataMode = "0";

    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(
            this);

    private Handler handler = new ResultHandler(this);

    /**
     * 追加综合资讯数据并刷新列表
     */
    void showColligateData(NoticeDetail data) {
        // The first reply is kept as is and later ones are appended, so replies from several
        // markets build up one list. A new binder is built each time over the whole accumulated
        // data.
        if (colligateData == null) {
            colligateData = data;
        } else {
            colligateData.append(data);
        }
        colligateAdapter = new ColligateInfoPlainBinder(getApplicationContext(),
                ColligateInfoTitleView.class);
        colligateAdapter.setData(colligateData);
        runOnUiThread(new SetRealtimeGridAdapterTask(this));
    }

    /**
     * 追加资讯列表数据并刷新列表
     */
    void showQuoteData(NoticeList data) {
        // Same accumulation as showColligateData: the first NoticeList is kept and later ones are
        // appended before a fresh binder is set.
        if (quoteData == null) {
            quoteData = data;
        } else {
            quoteData.append(data);
        }
        expandAdapter = new ExpandInfoTitleBinder(getApplicationContext(),
                ExpandInfoTitleView.class);
        expandAdapter.setData(quoteData);
        runOnUiThread(new SetRealtimeListAdapterTask(this));
    }

    @Override
    public void onWellebexCreate(Bundle bundle) {

        setContentView(R.layout.info_realtime_activity);

        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this.itemClickListener);

        // gestureListener is a field initializer, so it is already set when this runs even though
        // it is declared at the end of the class.
        gestureDetector = new GestureDetector(this, this.gestureListener);
        listView.setOnTouchListener(new TouchForwarder(this));

        requestRealtimeData();
    }

    @Override
    public CharSequence getCustomeTitle() {
        String desktopName = "";
        // The name of desktop item "1-44" is used when the lookup succeeds. Any exception from the
        // lookup, the cast or getName falls back to the "title" extra, then to the default text.
        try {
            DesktopItem desktopItem = (DesktopItem) AppContext.getInstance()
                    .getDbHelper().getDesktopItems().get("1-44");
            desktopName = desktopItem.getName();

        } catch (Exception e) {
            if (!StringUtils.isEmpty(getIntent().getStringExtra("title"))) {
                desktopName = getIntent().getStringExtra("title");
            } else {
                desktopName = "实时资讯";
            }
        }

        return desktopName;
    }

    /**
     * 请求实时资讯数据
     */
    private void requestRealtimeData() {
        showProgressDialog();
        dataMode = AppContext.getInstance().getConfig().getValue("info_data_mode");
        String dateAnsyByInfoService = AppContext.getInstance().getConfig()
                .getValue("xnrealtime_market_type");
        // Without a market list no request is sent.
        if (dateAnsyByInfoService == null
                || dateAnsyByInfoService.length() == 0)
            return;
        String[] dateSnyArrayOne = dateAnsyByInfoService.split(",");
        String pageSize;
        // Two or more markets share the screen at 10 rows each; a single market gets 20. For
        // example, "a-1,b-2" splits into 2 entries, giving 10.
        if (dateSnyArrayOne.length > 1) {
            pageSize = "10";
        } else {
            pageSize = "20";
        }
        if (dataMode.equals(TradeLabels.codeOneText)) {
            for (int i = 0; i < dateSnyArrayOne.length; i++) {
                // The part after the first dash is the market id, so the entry "x-7" requests
                // market 7. Every entry needs at least one dash.
                String market_id = dateSnyArrayOne[i].split("-")[1];
                NoticeList clientNoticeList = new NoticeList();
                clientNoticeList.setServiceNo(market_id);
                clientNoticeList.setPageNo(String.valueOf((1)));
                clientNoticeList.setPageSize(pageSize);
                clientNoticeList.setSystemNo(115);
                NetworkManager.send(clientNoticeList, handler);
            }
        } else {
            for (int i = 0; i < dateSnyArrayOne.length; i++) {
                String market_id = dateSnyArrayOne[i].split("-")[1];
                // This path asks for offset "0" with the same page size parsed back to an int.
                TradeRequests2.requestInfoList(market_id, "0", Integer
                        .valueOf(pageSize).intValue(), this.handler);
            }
        }
    }

    private android.view.GestureDetector.OnGestureListener gestureListener = new RealtimeFlingListener(
            this);
    GestureDetector gestureDetector;

}
