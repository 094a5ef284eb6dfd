/*
 * Shows a directory of information services in a ListView. Nodes come ready-made from the
 * "info_service_data" extra, or from a site request sent through TradeRequests2 to
 * ServiceListHandler when an "info_site" extra is present; both can happen in one start.
 * showServiceList wraps the nodes in an InfoServiceAdapter and posts it to the UI thread.
 * parseServiceTree builds a node tree from flat ServiceSite records, using the length of each site
 * string to decide its level.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.trade.notice.ServiceSite;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.info.list.InfoNode;
import com.wellebex.winner.application.hsactivity.info.list.InfoServiceAdapter;
import com.wellebex.winner.application.widget.ContainerListener;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;

/**
 * 展示资讯服务目录的ListActivity
 */
public class InfoServiceListActivity extends AbstractActivity implements
        ContainerListener {

    ListView listView;

    /**
     * Column names read from each ServiceSite record; the site string's length sets the tree
     * level.
     */
    private final String siteKey = "vc_service_site";
    private final String nameKey = "vc_service_name";
    private final String serviceNoKey = "l_service_no";
    private final String parentNoKey = "l_parent_no";

    private String title = "";
    private String site = "";

    @SuppressLint("HandlerLeak")
    private Handler handler = new ServiceListHandler(this);

    private AdapterView.OnItemClickListener itemClickListener = new InfoServiceListItemClickListener(
            this);

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.info_serial_activity);
        listView = (ListView) findViewById(R.id.list);

        // 从Intent中取出参数
        Intent intent = this.getIntent();
        title = intent.getStringExtra("activity_title_key");

        @SuppressWarnings("unchecked")
        ArrayList<InfoNode> infoServiceList = (ArrayList<InfoNode>) intent
                .getSerializableExtra("info_service_data");
        site = intent.getStringExtra("info_site");
        // When both extras are present, the extra list is shown first and the site request is
        // still sent afterwards.
        if (infoServiceList != null) {
            this.showServiceList(infoServiceList);
        }

        // 通过Site取得
        if (site != null) {
            requestSite(handler, site);
        }

        listView.setOnItemClickListener(this.itemClickListener);
    }

    /**
     * 发送请求
     * 
     * @param site
     */
    private void requestSite(Handler handler, String site) {
        if (null != site) {
            this.showProgressDialog();

            TradeRequests2.requestInfoSite(handler, site);
        }
    }

    /**
     * 显示当前的资讯服务目录
     * 
     * <p>
     * 使用Adapter对于List进行填充
     * </p>
     * 
     * @param data
     */
    void showServiceList(final ArrayList<InfoNode> data) {
        // A null or empty list leaves the current adapter in place.
        if (data != null && data.size() > 0) {
            InfoServiceAdapter adapter = new InfoServiceAdapter(
                    getApplicationContext());
            adapter.setItems(data);
            // 刷新主UI
            runOnUiThread(new SetServiceAdapterTask(this, adapter));
        }
    }
    
    /**
     * Same level rule as the expand activity's parser, keyed on site strings. With sites AA, AAB,
     * AAC, AB, AA is added, and the recursion adds AAB and AAC and then returns false at AB.
     * previous() steps back so AB is read again here as a sibling. The method returns false on a
     * shorter site or on a longer one with no parent, and the caller takes false as the signal to
     * step back one record.
     */
    boolean parseServiceTree(ServiceSite st, ArrayList<InfoNode> serviceList) {
        String firstSite = null;
        do {
            // 取出每一条记录的site
            String site = st.getString(siteKey).trim();
            // continue moves on through st.next(), so empty sites are skipped without ending the
            // level.
            if (site == null || site.length() <= 0)
                continue;
            
            if (firstSite == null || firstSite.trim().length() <= 0) 
                firstSite = site;
            // 长度与第一条记录相同的，是同一层节点
            if (site.length() == firstSite.length()) {
                String name = st.getString(nameKey);
                String serviceNo = st.getString(serviceNoKey);
                String parentNo = st.getString(parentNoKey);
                InfoNode infoService = new InfoNode(serviceNo, name);
                infoService.setBody(parentNo);
                infoService.setCode(site);
                serviceList.add(infoService);
            } else if (site.length() > firstSite.length()) {
                // 更长的是上一个节点的子节点，没有上一个节点说明格式不对
                if (serviceList.size() <= 0)
                    return false;

                // 递归解析上一个节点的子节点
                if (!parseServiceTree(st, serviceList.get(serviceList.size() - 1).getChildren()))
                    // 子节点解析时已读到上层的记录，退回一条再处理同级节点
                    st.previous();
            } else
                // 更短的属于上一层，交给上一层处理
                return false;
        } while (st.next());

        // 遍历一遍解析没问题
        return true;
    }
    
    /**
     * The paging callbacks do nothing here: the whole directory sits in one list.
     */
    @Override
    public final void onReachTop() {
    }

    @Override
    public final void onReachBottom() {
    }

    @Override
    public CharSequence getCustomeTitle() {
        if (title == null) {
            return super.getCustomeTitle();
        } else {
            return title;
        }
    }

    @Override
    public final void onVisibleRangeChanged(int direction, int start) {
    }
}
