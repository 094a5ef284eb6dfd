/*
 * Shows information services as a two-level expandable list and fetches each group's children and
 * notice pages over the network. Group names come from the "titles" intent extra when present;
 * otherwise onWellebexCreate calls requestServiceList and they come from the service records in
 * the response. handleResponse takes status 710106 records as either the group tree (parsed by
 * code length in parseServiceTree) or the children of the group at currentIndex. It takes status
 * 730011 notice lists into responseCache under requestIndex. refreshAdapter keeps one adapter per
 * group index, and responseCache is always the child data map of the adapter currently selected.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ExpandableListView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.notice.ClientLock;
import com.wellebex.trade.notice.NoticeList;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.info.item.InfoMainExpandView;
import com.wellebex.winner.application.hsactivity.info.item.OnTabCheckedListener;
import com.wellebex.winner.application.hsactivity.info.list.ExpandInfoListAdapter;
import com.wellebex.winner.application.hsactivity.info.list.InfoNode;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资讯主界面展开Activity
 */

public class InfoExpandMainActivity extends InfoServiceMainActivity {

    private OnTabCheckedListener expandItemListener = new TabCheckListener(this);
    /**
     * Group that the next 710106 response fills and whose adapter refreshAdapter selects or
     * creates.
     */
    int currentIndex;
    String titles2;
    /**
     * Created lazily in refreshAdapter and keyed by group index, so each group keeps its adapter
     * and cached notice data across switches.
     */
    private HashMap<Integer, ExpandInfoListAdapter> adapterCache;

    /**
     * Replaced whenever refreshAdapter switches adapter, so a notice list is stored into whichever
     * group's adapter is current when it arrives.
     */
    HashMap<Integer, NoticeList> responseCache;
    ExpandInfoListAdapter expandAdapter;
    InfoMainExpandView expandView;

    private ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(
            this);

    /**
     * Key under which the next 730011 notice list is stored in responseCache.
     */
    int requestIndex;
    int requestMode;
    public ArrayList<InfoNode> serviceList;

    @Override
    public void onWellebexCreate(Bundle bundle) {
        super.onWellebexCreate(bundle);

        setContentView(R.layout.info_expand_main);
        // requestQuote sends pageSize + 1 as the page size, so this value requests 3 rows.
        pageSize = 2;

        expandView = (InfoMainExpandView) findViewById(R.id.info_main_view);
        expandView.setMenuListener(expandItemListener);

        expandView.setGroupExpandListener(new GroupExpandListener(this));

        expandView.setChildClickListener(childClickListener);
        // Column names that handleResponse and parseServiceTree read from each service record.
        nameKey = "service_name";
        serviceNoKey = "service_no";
        parentNoKey = "parent_service_no";

        // Expected as comma-separated entries of at least three dash-separated parts: title,
        // service number, branch number. For example, "News-101-8" becomes a node with service
        // number 101, title News and branch 8.
        titles2 = getIntent().getStringExtra("titles");

        if (!StringUtils.isEmpty(titles2)) {
            // A list that already exists is reused and not rebuilt from the extra.
            if (serviceList == null) {
                serviceList = new ArrayList<InfoNode>();
                String[] temp1 = titles2.split(",");
                for (int i = 0; i < temp1.length; i++) {
                    String[] temp2 = temp1[i].split("-");
                    InfoNode infoNode = new InfoNode(temp2[1], temp2[0]);
                    infoNode.setBranchNo(temp2[2]);
                    serviceList.add(infoNode);
                }
            }

            ArrayList<String> nameList = new ArrayList<String>();
            for (int i = 0; i < serviceList.size(); i++) {
                nameList.add(serviceList.get(i).getTitle());
            }

            runOnUiThread(new ChildListRefresher(this, nameList));
        } else {
            // Without titles, the top-level service list is requested with an empty service
            // number.
            requestServiceList("");
        }
    }

    /**
     * The user id is attached only when the quote store has a current account. The request goes
     * out on the inherited handler.
     */
    void requestServiceList(String serviceNo) {
        ClientLock clientLock = new ClientLock();
        if (AppContext.getInstance().getQuoteStore().hasCurrentAccount()) {
            clientLock.setUserId(AppContext.getInstance().getQuoteStore().getSession().getClientId());
        }
        clientLock.setServiceNo(serviceNo);
        NetworkManager.send(clientLock, handler);
    }

    /**
     * 覆盖父类的返回
     */
    @Override
    protected final void handleResponse(ProtocolMessage protocolMessage) {
        super.handleResponse(protocolMessage);

        // Status 710106 carries service records; the local serviceList below shadows the field.
        if (710106 == protocolMessage.getStatus()) {
            ClientLock clientLock = new ClientLock(protocolMessage.getPayload());
            clientLock.beforeFirst();
            ArrayList<InfoNode> serviceList = new ArrayList<InfoNode>();

            // next() moves the cursor onto the first record, because parseServiceTree reads the
            // current record before advancing. An empty response skips parsing and yields an empty
            // list.
            if (clientLock.next()) {
                if (StringUtils.isEmpty(titles2)) {
                    parseServiceTree(clientLock, serviceList);
                } else {
                    // With titles, the records are read flat as children of one group, each
                    // keeping its lock flag.
                    do {
                        String name = clientLock.getString(nameKey);
                        String serviceNo = clientLock.getString(serviceNoKey);
                        String parentNo = clientLock.getString(parentNoKey);
                        InfoNode infoService = new InfoNode(serviceNo, name);
                        infoService.setBody(parentNo);
                        infoService.setLockFlag(clientLock.getLockFlag());
                        serviceList.add(infoService);
                    } while (clientLock.next());
                }
            }

            if (StringUtils.isEmpty(titles2)) {
                showServiceList(serviceList);
            } else {
                // With titles, the records become the children of the group at currentIndex; an
                // empty response sets an empty child list.
                this.serviceList.get(currentIndex).setChildren(serviceList);
            }
            refreshAdapter();
        }

        else if (730011 == protocolMessage.getStatus()) {
            NoticeList quoteData = new NoticeList(protocolMessage.getPayload());
            // A notice list that arrives before any adapter exists is dropped.
            if (responseCache != null && expandAdapter != null) {
                responseCache.put(requestIndex, quoteData);
                runOnUiThread(new ExpandFirstGroupTask(this));
            }
        }
    }

    @Override
    public final void requestSite(Handler handler, String no) {
    }

    @Override
    protected final void requestQuote(Handler handler, String no, String lockFlag) {
        NoticeList clientNoticeList = new NoticeList();
        clientNoticeList.setServiceNo(no);
        // pageIndex is zero-based and the page number sent is one-based: pageIndex 0 requests page
        // 1.
        clientNoticeList.setPageNo(String.valueOf((pageIndex + 1)));
        clientNoticeList.setPageSize(String.valueOf((pageSize + 1)));
        // lockFlag may be null. The branch number is sent only when the flag is "true" and a
        // session exists.
        if ("true".equals(lockFlag)) {
            if (AppContext.getInstance().getQuoteStore().getSession() != null) {
                clientNoticeList.putParam("branch_no_send", AppContext.getInstance()
                        .getQuoteStore().getSession().getBranchNo());
            }
        }
        NetworkManager.send(clientNoticeList, handler);
    }

    @Override
    public final void showServiceList(ArrayList<InfoNode> serviceList) {
        super.showServiceList(serviceList);
        // Stored as the field so that refreshAdapter builds adapters over this list. Group names
        // are posted only when the list is non-empty.
        this.serviceList = serviceList;
        if (serviceList != null && serviceList.size() > 0) {
            ArrayList<String> nameList = new ArrayList<String>();
            for (int i = 0; i < serviceList.size(); i++) {
                nameList.add(serviceList.get(i).getTitle());
            }
            runOnUiThread(new GroupListRefresher(this, nameList));
        }
    }

    /**
     * 更新二级列表
     */
    final void refreshAdapter() {
        if (adapterCache == null) {
            adapterCache = new HashMap<Integer, ExpandInfoListAdapter>();
        }
        // On the first visit to a group, a fresh data map and adapter are created over the whole
        // serviceList. Later visits reuse that adapter and take back its child data map.
        if (adapterCache.get(currentIndex) == null) {
            responseCache = new HashMap<Integer, NoticeList>();
            expandAdapter = new ExpandInfoListAdapter(serviceList,
                    responseCache, this, currentIndex);
            adapterCache.put(currentIndex, expandAdapter);
        } else {
            expandAdapter = adapterCache.get(currentIndex);
            responseCache = expandAdapter.getChildDataMap();
        }
        runOnUiThread(new NotifyAdapterTask(this));
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "资讯产品";
    }

    /**
     * Reads records from the current cursor position into serviceList. The first non-empty code
     * fixes this level's code length: an equal length adds a sibling, a longer one recurses into
     * the last sibling's children, and a shorter one returns false with the cursor on that record.
     * For codes 01, 0101, 0102, 02: 01 is added, and the recursion adds 0101 and 0102. It returns
     * false at 02, so previous() steps back to 0102 and next() brings 02 back at this level. The
     * method returns true when the records run out.
     */
    private boolean parseServiceTree(ClientLock clientLock,
            ArrayList<InfoNode> serviceList) {
        String defaultLockFlag = null;
        do {
            // 取出每一条记录的编号
            String nodeCode = clientLock.getString(serviceNoKey).trim();
            // In a do-while loop, continue jumps to the next() condition, so the cursor still
            // advances past an empty code.
            if (nodeCode == null || nodeCode.length() <= 0) {
                continue;
            }

            if (defaultLockFlag == null || defaultLockFlag.trim().length() <= 0) {
                defaultLockFlag = nodeCode;
            }

            // 长度与第一条记录相同的，是同一层节点
            if (nodeCode.length() == defaultLockFlag.length()) {
                String name = clientLock.getString(nameKey);
                String serviceNo = clientLock.getString(serviceNoKey);
                String parentNo = clientLock.getString(parentNoKey);
                InfoNode infoService = new InfoNode(serviceNo, name);
                infoService.setBody(parentNo);
                infoService.setCode(nodeCode);
                serviceList.add(infoService);
            } else if (nodeCode.length() > defaultLockFlag.length()) {
                // 更长的是上一个节点的子节点，没有上一个节点说明格式不对
                if (serviceList.size() <= 0) {
                    // A longer code with no sibling before it has no parent to attach to.
                    return false;
                }

                // 递归解析上一个节点的子节点
                if (!parseServiceTree(clientLock,
                        serviceList.get(serviceList.size() - 1).getChildren())) {
                    // 子节点解析时已读到上层的记录，退回一条再处理同级节点
                    clientLock.previous();
                }
            } else {
                // 更短的属于上一层，交给上一层处理
                return false;
            }
        } while (clientLock.next());

        // 遍历一遍解析没问题
        return true;
    }
}
