/*
 * Extends the basic info page into a two-level view: a row of market tabs, each with an expandable
 * list whose groups are service categories and whose children are notice lists. Markets come from
 * the "xninfo_market_type" config entry or, without it, from a service query. Choosing a tab loads
 * or reuses that market's categories, refreshGroups binds a cached adapter, and expanding a group
 * fetches its notices. handleResponse stores replies in groupList and childDataMap, and view
 * changes are posted as Runnables to the UI thread.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.notice.ClientLock;
import com.wellebex.trade.notice.NoticeList;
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
 * 扩展基本资讯界面
 */
public class InfoExpandMainView extends InfoServiceMainView {	
	private OnTabCheckedListener radioListener = new MarketCheckedListener(this);
        /**
         * 放在主菜单中的视图
         */
        InfoMainExpandView expandView;
	/**
	 * 总的表列表
	 */
	public ArrayList<InfoNode> groupList;
	/**
	 * 当前选中的市场类型index
	 */
	int selectedGroup;
	/**
	 * Position of the group last expanded; the next 730011 notice response is stored under this
	 * key.
	 */
	int expandedGroup;
	/**
	 * 扩转区的列表组adapter
	 */
	ExpandInfoListAdapter groupAdapter;
	/**
	 * 缓存adapter的hashmap
	 */
	private HashMap<Integer, ExpandInfoListAdapter> groupAdapterCache;
	/**
	 * 扩转区的子列表data
	 */
	HashMap<Integer, NoticeList> childDataMap;
        /**
         * When empty, service responses are parsed as the market list; otherwise they become the
         * selected market's children.
         */
        String parentServiceNo;
        /**
         * 展开扩展列表子条目的侦听器
         */
    	private ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(this);
        
	public InfoExpandMainView(Context context, String type, Bundle data) {
		super(context, type, data);
		initView();
	}

	@Override
	protected final void initView() {
		super.initView();
		rootView = (LinearLayout) inflater.inflate(R.layout.info_expand_main,
				null);
	
		// Limits each notice request; sendChildRequest asks for pageSize + 1 rows, so 3.
		pageSize = 2;
		expandView = (InfoMainExpandView) findView(R.id.info_main_view);
		expandView.setMenuListener(radioListener);
		expandView.setGroupExpandListener(new GroupExpandListener(this));
		expandView.setChildClickListener(childClickListener);
		nameKey = "service_name";
		serviceNoKey = "service_no";
		parentNoKey = "parent_service_no";
		String industryType = AppContext.getInstance().getConfig()
				.getValue("xninfo_market_type");
		if (!StringUtils.isEmpty(industryType)) {
			// initView runs from the base constructor and again from this one, and this null check
			// keeps the second run from adding the configured markets a second time.
			if (groupList == null) {
				groupList = new ArrayList<InfoNode>();
				// Each comma-separated entry is split on "-" into three parts. Parts 1 and 0 build
				// the node and part 2 becomes its branch number, so "X-Y-true" gives InfoNode("Y",
				// "X") with branch "true", which turns on the login check and the branch_no_send
				// field.
				String[] marketArray = industryType.split(",");
				InfoNode item = null;
				for (int i = 0; i < marketArray.length; i++) {
					String[] itemSplits = marketArray[i].split("-");
					item = new InfoNode(itemSplits[1], itemSplits[0]);
					item.setBranchNo(itemSplits[2]);
					groupList.add(item);
				}
			}
			final ArrayList<String> menus = new ArrayList<String>();
			for (int menuIndex = 0; menuIndex < groupList.size(); menuIndex++) 
			{
				menus.add(groupList.get(menuIndex).getTitle());
			}	
			((Activity) context).runOnUiThread(new MarketListUpdater(this, menus));
		} else {
			// Without configured markets, the market list is fetched from the server instead.
			sendServiceRequest("");
                }
	}

	/**
	 * 详细查询资讯类型
	 * 
	 * @param parentServiceNo
	 */
	void sendServiceRequest(String parentServiceNo) {
               
		ClientLock request = new ClientLock();
		if (AppContext.getInstance().getQuoteStore().isLoggedIn()) {
			request.setAppClientId(AppContext.getInstance().getQuoteStore().getCurrentAccount().getClientId());
		}
		request.setParentServiceNo(parentServiceNo);
		NetworkManager.sendEnvelope(request, infoHandler);
	}

	/**
	 * Left empty so that the base initView, which calls requestPage, sends no site query for this
	 * page.
	 */
	@Override
	public final void requestPage(Handler handler, String type) {
	}

	protected final void sendChildRequest(Handler handler, String inquireType,
			String flag) {
		NoticeList childRequest = new NoticeList();
		childRequest.setServiceNo(inquireType);
		// With pageIndex 0 and pageSize 2, the request sends start "1" and limit "3".
		childRequest.setStart(String.valueOf(pageIndex + 1));
		childRequest.setLimit(String.valueOf(pageSize + 1));
		// flag carries the group's branch number. Only "true" adds the current account's branch,
		// and only when an account exists.
		if (flag.equals("true")) {
			if (AppContext.getInstance().getQuoteStore().getCurrentAccount() != null) {
				childRequest.setString("branch_no_send", AppContext.getInstance()
					.getQuoteStore().getCurrentAccount().getBranchNo());
			}
		}
		NetworkManager.sendEnvelope(childRequest, handler);
	}

	@Override
	public final void showServiceList(ArrayList<InfoNode> serviceNodes) {
		super.showServiceList(serviceNodes);
                this.groupList = serviceNodes;
		if (serviceNodes != null && serviceNodes.size() > 0) {
			final ArrayList<String> list = new ArrayList<String>();
	         for (int i = 0; i < serviceNodes.size(); i++) {
                 list.add(serviceNodes.get(i).getTitle());
	            }
	            ((Activity)context).runOnUiThread(new ServiceListUpdater(this, list));
		}
	}

	@Override
	protected final void handleResponse(ProtocolMessage response) {
		super.handleResponse(response);
		switch (response.getStatus()) {	
		case 710106:
			final ClientLock detailContent = new ClientLock(
					response.getPayload());
			detailContent.clear();
			ArrayList<InfoNode> serviceNodes = new ArrayList<InfoNode>();
			if (detailContent.moveToNext()) {
				if (StringUtils.isEmpty(parentServiceNo)) {
					parseRecords(detailContent, serviceNodes);
				} else {
					InfoNode item;
					String content;
					String serviceNo;
					String parentNo;
					// Flat list: each record becomes a node with its parent number as body and its
					// lock flag, which ChildClickListener checks later.
					do {
						content = detailContent.getString(nameKey);
						serviceNo = detailContent.getString(serviceNoKey);
						parentNo = detailContent.getString(parentNoKey);
						item = new InfoNode(serviceNo, content);
						item.setBody(parentNo);
						item.setLockFlag(detailContent.getLockFlag());
						serviceNodes.add(item);
					} while (detailContent.moveToNext());
				}
			}
                        if (StringUtils.isEmpty(parentServiceNo)){
                            showServiceList(serviceNodes); 
                            
                         } else{
                        	 // Nodes fetched for a market are kept as its children, so switching
                        	 // back to that market rebinds without a new request.
                        	 groupList.get(selectedGroup).setChildren(serviceNodes);
                         }
                        refreshGroups();
                        
			break;
		case 730011:
			final NoticeList resultset = new NoticeList(response.getPayload());
			if (childDataMap != null && groupAdapter != null) {
				childDataMap.put(expandedGroup, resultset);
				((Activity) context).runOnUiThread(new RefreshExpandViewRunnable(this));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Binds the adapter for the selected market. The first visit creates a child map and an
	 * adapter and caches them under selectedGroup. Later visits reuse the cached adapter and take
	 * back its child map, so notices already loaded for that market stay.
	 */
	final void refreshGroups() {
		if (groupAdapterCache == null) {
			groupAdapterCache = new HashMap<Integer, ExpandInfoListAdapter>();
		}
		if (groupAdapterCache.get(selectedGroup) == null) {
			childDataMap = new HashMap<Integer, NoticeList>();
			groupAdapter = new ExpandInfoListAdapter(groupList,childDataMap, context,selectedGroup);
			groupAdapterCache.put(selectedGroup, groupAdapter);
		} else {
			groupAdapter = groupAdapterCache.get(selectedGroup);
			childDataMap = groupAdapter.getChildDataMap();
		}		
		((Activity) context).runOnUiThread(new ExpandFirstGroupRunnable(this));
	}
	
	/**
	 * Builds a tree from consecutive records whose codes get longer at each level. Example with
	 * codes 01, 0101, 0102, 02: 01 is added, 0101 recurses into 01's children, where 0101 and 0102
	 * are added. 02 is shorter, so the inner call returns false, the cursor steps back and the
	 * outer moveToNext revisits 02 and adds it next to 01.
	 */
	private boolean parseRecords(ClientLock currentClientLock,
			ArrayList<InfoNode> serviceNodes) {
		String expectedFlag = null;
		do {
			String content = currentClientLock.getString(this.serviceNoKey)
					.trim();
			// In a do-while loop, continue jumps to moveToNext, so rows with an empty code are
			// skipped.
			if (content == null || content.length() <= 0) {
				continue;
			}
			if (expectedFlag == null || expectedFlag.trim().length() <= 0) {
				expectedFlag = content;

			}
			if (content.length() == expectedFlag.length()) {
				String serviceNo = currentClientLock.getString(nameKey);
				String parentNo = currentClientLock
						.getString(this.serviceNoKey);
				String site = currentClientLock.getString(parentNoKey);
				InfoNode item = new InfoNode(parentNo, serviceNo);
				item.setBody(site);
				item.setCode(content);
				serviceNodes.add(item);				
			} else if (content.length() > expectedFlag.length()) {
				if (serviceNodes.size() <= 0)
					return false;
				if (!parseRecords(currentClientLock, serviceNodes
						.get(serviceNodes.size() - 1).getChildren())) {
					currentClientLock.moveToPrevious();
				}
			} else {
				return false;
			}
		} while (currentClientLock.moveToNext());
		return true;
	}
}
