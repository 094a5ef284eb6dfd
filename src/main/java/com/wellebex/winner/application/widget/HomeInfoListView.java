/*
 * Shows a list of notices read from one or more services named in the app config. init parses the
 * service list, and requestInfo sends one request per service through one of two network paths
 * chosen by the info_data_mode setting. Replies go to a shared handler. mergeColligateData and
 * mergeExpandData keep the first reply, append later ones, and set merged once anything is
 * appended. Each call then rebuilds the adapter and posts an updater to the view. Once merged,
 * requestInfo sends nothing and clearData keeps the data.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;

import com.wellebex.trade.notice.ClientLock;
import com.wellebex.trade.notice.NoticeDetail;
import com.wellebex.trade.notice.NoticeList;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.list.ColligateInfoPlainBinder;
import com.wellebex.winner.application.hsactivity.info.list.ExpandInfoTitleBinder;
import com.wellebex.winner.application.hsactivity.info.item.ExpandInfoTitleView;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;

public class HomeInfoListView extends MovePageListView {

    private ArrayList<InfoEntry> infoItems;
    NoticeList expandData;
    NoticeDetail colligateData;
    ExpandInfoTitleBinder expandAdapter;
    ColligateInfoPlainBinder colligateAdapter;

    /**
     * Set once a second reply is appended; from then on requestInfo and clearData do nothing.
     */
    boolean merged = false;
    String pendingCode = "";
    String infoDataMode = "0";

    Handler responseHandler = new HomeInfoHandler(this);
    private OnItemClickListener itemClickListener = new HomeInfoItemClickListener(this);

    /** 合并综合资讯数据并重建适配器 */
    static void mergeColligateData(HomeInfoListView view, NoticeDetail data) {
        if (view.colligateData == null) {
            view.colligateData = data;
        } else {
            view.colligateData.append(data);
            view.merged = true;
        }
        // A fresh adapter over the accumulated data is built on every reply, and the updater is
        // posted so its work runs on the UI thread.
        view.colligateAdapter = new ColligateInfoPlainBinder(view.getContext(), ColligateInfoTitleView.class);
        view.colligateAdapter.setData(view.colligateData);
        view.post(new ColligateDataUpdater(view));
    }

    /** 合并展开资讯数据并重建适配器 */
    static void mergeExpandData(HomeInfoListView view, NoticeList data) {
        if (view.expandData == null) {
            view.expandData = data;
        } else {
            view.expandData.append(data);
            view.merged = true;
        }
        view.expandAdapter = new ExpandInfoTitleBinder(view.getContext(), ExpandInfoTitleView.class);
        view.expandAdapter.setData(view.expandData);
        view.post(new ExpandDataUpdater(view));
    }

    public HomeInfoListView(Context context) {
        super(context);
        init();
    }

    public HomeInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeInfoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected final void init() {
        super.init();
        infoDataMode = AppContext.getInstance().getConfig().getString("info_data_mode");
        String settingItems = AppContext.getInstance().getConfig().getString("xnhome_info_no");
        // With no configured services, infoItems stays null and the divider setup below is
        // skipped, which also turns requestInfo and the visibility check into no-ops.
        if (settingItems == null || settingItems.length() == 0) {
            return;
        }

        String[] infos = settingItems.split(",");
        infoItems = new ArrayList<InfoEntry>();
        for (int i = 0; i < infos.length; i++) {
            // Each comma-separated entry must contain a hyphen, and only the text before the first
            // hyphen and between the first and second is kept, so "a-b,c-d" makes two entries.
            infoItems
                    .add(new InfoEntry(this, infos[i].split("-")[0], infos[i]
                            .split("-")[1]));
        }

        setDrawSelectorOnTop(false);
        setCacheColorHint(0);
        setDivider(new ColorDrawable(getResources().getColor(
                R.color.expand_list_divider)));
        setDividerHeight(1);
    }

    /** 请求资讯数据 */
    public final void requestInfo() {
        setOnItemClickListener(itemClickListener);

        if (!merged && infoItems != null) {
            // 只有一条信息数据请求20条数据显示，大于一条请求10条数据显示
            String size;
            // Two or more services get 10 rows each; a single service gets 20.
            if (infoItems.size() > 1) {
                size = "10";
            } else {
                size = "20";
            }

            // In this mode each service gets a NoticeList envelope asking for rows from start 1;
            // otherwise the request helper is called with start 0.
            if (infoDataMode.equals(TradeLabels.codeOneText)) {
                for (InfoEntry info : infoItems) {
                    NoticeList infoRequest = new NoticeList();
                    infoRequest.setServiceNo(info.subtitle);
                    infoRequest.setStart("1");
                    infoRequest.setLimit(size);
                    NetworkManager.sendEnvelope(infoRequest, responseHandler);
                }
            } else {
                for (InfoEntry info : infoItems) {
                    TradeRequests2.queryNoticeList(info.subtitle, "0", Integer.valueOf(size), responseHandler);
                }
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Runs on every window visibility change, not only when the window is shown. The lock
        // request goes out only when the user is logged in and the envelope mode is set; the first
        // configured entry supplies the parent service number.
        if (infoItems != null && StringUtils.isEmpty((CharSequence) pendingCode)) {
            String title = infoItems.get(0).title;
            if (infoDataMode.equals(TradeLabels.codeOneText)) {
                ClientLock clientLock = new ClientLock();
                if (AppContext.getInstance().getQuoteStore().isLoggedIn()) {
                    clientLock.setAppClientId(AppContext.getInstance().getQuoteStore().getCurrentUser().getClientId());
                    clientLock.setParentServiceNo(title);
                    NetworkManager.sendEnvelope(clientLock, responseHandler);
                }
            }
        }
    }

    /** 清空公告数据 */
    public final void clearData() {
        // Merged data is kept; otherwise both data sets and the adapter are dropped.
        if (!merged) {
            expandData = null;
            colligateData = null;
            setAdapter(null);
        }
    }

}
