/*
 * Basic information page. It asks the server for the service site tree (status 20018), shows the
 * top-level nodes in a horizontal scroll bar, and either lists a node's child services or loads a
 * paged notice list (status 20526) for a leaf. pageIndex, pageSize, hasMore and currentService
 * track the notice page shown, and onReachTop and onReachBottom move between pages. Taps open
 * deeper service pages or a popup with the page's rows.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.notice.NoticeDetail;
import com.wellebex.trade.notice.ServiceSite;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoPopupView;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceHorizontalScrollView;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;
import com.wellebex.winner.application.hsactivity.info.list.ColligateInfoTitleBinder;
import com.wellebex.winner.application.hsactivity.info.list.InfoNode;
import com.wellebex.winner.application.hsactivity.info.list.InfoServiceAdapter;
import com.wellebex.winner.application.menu.MenuRegistry;
import com.wellebex.winner.application.menu.MenuState;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.application.widget.ContainerListener;
import com.wellebex.winner.application.widget.MovePageListView;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;

/**
 * 基本资讯类
 */
public class InfoServiceMainView  extends BasePage implements ContainerListener {
	
	public InfoServiceMainView(Context context, String type, Bundle data) {
		super(context, type, data);
		initView();
	}
	/**
	 * These four keys name record columns; InfoExpandMainView replaces the last three with its
	 * own.
	 */
	protected String siteKey = "vc_service_site";

	protected String nameKey = "vc_service_name";

	protected String serviceNoKey = "l_service_no";

	protected String parentNoKey = "l_parent_no";

	protected InfoPopupView titlePopup;

	/**
	 * Filled by showTitleAdapter from the notice page: names holds serial numbers, sites holds
	 * titles and numbers holds send dates, one entry per row.
	 */
	protected String[] names;

	protected String[] sites;

	protected String[] numbers;

	/**
	 * Row count of the current notice page and the length of those three arrays.
	 */
	protected int pageCount;

	protected int selectedIndex;

	/**
	 * Notice rows per page; each query asks for one extra row to learn whether a next page exists.
	 */
	protected int pageSize = 20;

	/**
	 * 顶端子栏目滚动条
	 */
	private InfoServiceHorizontalScrollView horizontalScrollView;

	/**
	 * 标题栏
	 */
	private String title = "";

	/**
	 * 当前服务
	 */
	protected String site = "";

	/**
	 * 咨询主视图列表
	 */
	protected ListView listView;

	/**
	 * 当前数据页索引
	 */
	public int pageIndex = 0;

	/**
	 * 当前选项对应数据
	 */
	protected String currentService = "";

	/**
	 * 当前选项对应点击的Node
	 */
	InfoNode currentItem;

	/**
	 * 请求页中是否还有下一页数据
	 */
	private boolean hasMore = false;

	public Handler infoHandler = new InfoMessageHandler(this);

	private AdapterView.OnItemClickListener itemClickListener = new InfoItemClickListener(this);

	@Override
	protected void initView() {
		rootView = (LinearLayout) inflater.inflate(
				R.layout.info_service_main_activity, null);
		// The layout's list must be a MovePageListView, which reports reaching the top and bottom
		// to this page.
		listView = (ListView) findView(R.id.list);
		((MovePageListView) listView).setPageListener(this);		
		site = null;
		if (bundle != null) {
			site = bundle.getString("info_site");
			title = bundle.getString("activity_title_key");
		}
		// Without a site in the bundle, the query uses "HA".
		if (site == null) {
			site = "HA";
		}
		// A menu registry entry for this page id overrides the title from the bundle.
		if (MenuRegistry.getInstance().getEntry(pageId)!=null){
			title=MenuRegistry.getInstance().getEntry(pageId).getTitle();
		}
		listView.setOnItemClickListener(itemClickListener);
		horizontalScrollView = (InfoServiceHorizontalScrollView) findView(R.id.item_info_service_table);
		horizontalScrollView.setHandler(infoHandler);				
		requestPage(infoHandler, site);
	}

	public void requestPage(Handler handler, String type) {
		((HsMainActivity) context).showLoading();
		TradeRequests2.queryInfoSite(handler, type);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		TitleBarManager.getInstance().setTitle(context.getResources().getString(MenuState.ziXun.titleId));
	}

	/**
	 * Requests one notice page and keeps the service as currentService for later paging. Start is
	 * pageSize * index and the limit is pageSize + 1, so index 2 with pageSize 20 asks for 21 rows
	 * starting at 40.
	 */
	private void requestPageIndex(Handler handler, String infoParam, int index) {
		((HsMainActivity) context).showLoading();
		currentService = infoParam;
		TradeRequests2.queryNoticeList(currentService, String.valueOf(pageSize
				* index), pageSize + 1, handler);
	}

	/**
	 * Gives all nodes to the scroll bar and opens the first one; an empty list shows a toast
	 * instead.
	 */
	public void showServiceList(ArrayList<InfoNode> serviceNodes) {
		horizontalScrollView.setServices(serviceNodes);
		if (serviceNodes.size() > 0) {
			showItem(serviceNodes.get(0));
		} else {
			((HsMainActivity) context).showToast("没有任何栏目数据！");
		}
	}

	/**
	 * 显示服务列表
	 * 
	 * @param item
	 */
	protected final void showItem(InfoNode item) {
		if (item != null) {
			// A node with children gets a service adapter on the UI thread; a leaf restarts paging
			// at page 0 and requests its notices.
			ArrayList<InfoNode> childOptions = item.getChildren();
			if (childOptions != null && childOptions.size() > 0) {
				if (childOptions != null && childOptions.size() > 0) {
					InfoServiceAdapter treeAdapter = new InfoServiceAdapter(
							context);
					treeAdapter.setItems(childOptions);
					((HsMainActivity) context).runOnUiThread(new SetListAdapterRunnable(this, treeAdapter));
				} else {
					((HsMainActivity) context).showToast("没有子栏目数据！");
				}
			} else {
				// 若果没有子项，就加载
				pageIndex = 0;
				requestPageIndex(infoHandler, item.getService(), pageIndex);
			}
		}
	}

	/**
	 * Shows a notice page. No rows clears the list and shows a toast; otherwise it sets hasMore,
	 * copies each row into the popup arrays and posts a title adapter. With pageSize 20, a reply
	 * of 21 rows gives a gap of 1 and hasMore true, while 20 or fewer rows give hasMore false.
	 */
	private void showTitleAdapter(NoticeDetail msg) {
		if (msg.getRowCount() == 0) {
			hasMore = false;
			((HsMainActivity) context).runOnUiThread(new ClearAdapterRunnable(this));
			((HsMainActivity) context).showToast("没有该栏目内容！");
		} else {		
			if (msg.getRowCount() > pageSize) {
				int gap = msg.getRowCount() - pageSize;				
				for (int i = 0; i < gap; i++) {
					msg.seekRow(pageSize);
				}
				hasMore = true;
			} else {				
				hasMore = false;
			}
			msg.clear();
			pageCount = msg.getRowCount();
			selectedIndex = 0;
			if (msg.moveToNext()) {				
				names = new String[pageCount];
				sites = new String[pageCount];
				numbers = new String[pageCount];
				for (int i = 0; i < pageCount; i++) {
					msg.setRowIndex(i);
					names[i] = msg.getSerialNo();
					sites[i] = msg.getTitle();
					numbers[i] = msg.getSendDate();
				}
			}
			ColligateInfoTitleBinder adapter = new ColligateInfoTitleBinder(context,ColligateInfoTitleView.class);
			adapter.setDataSet(msg);
			adapter.setSelectedIndex(context.getResources().getColor(R.color.shallow_background_gray));
			((HsMainActivity) context).runOnUiThread(new InfoAdapterSetter(this, adapter));
		}

	}

	/**
	 * Decodes the two replies this page sends: 20018 is parsed into the service tree and 20526 is
	 * a notice page. Other status codes are left to subclasses.
	 */
	protected void handleResponse(ProtocolMessage response) {
		switch (response.getStatus()) {
		case 20018:
			final ServiceSite detailContent = new ServiceSite(response.getPayload());
			detailContent.clear();
			final ArrayList<InfoNode> serviceNodes = new ArrayList<InfoNode>();
			if (detailContent.moveToNext()) {
				// A reply without records skips parsing and passes an empty list, which leads to
				// the no-data toast.
				parseRecords(detailContent, serviceNodes);
			}
			showServiceList(serviceNodes);
			break;
		case 20526:
			final NoticeDetail msg = new NoticeDetail(response.getPayload());
			showTitleAdapter(msg);
			break;
		default:
			break;
		}
	}

	/**
	 * 处理列表列的翻页请求
	 */
	@Override
	public final void onReachTop() {
		ListAdapter adapter = listView.getAdapter();
		// Paging applies only while a notice page adapter is shown, not the service tree.
		if (listView.getAdapter() != null
				&& !(adapter instanceof InfoServiceAdapter)
				&& adapter instanceof ColligateInfoTitleBinder) {
			// Stepping back sets hasMore, since the page just left comes after this one; at page 0
			// a toast reports the first page instead.
			if (pageIndex > 0) {
				pageIndex--;
				hasMore = true;
				requestPageIndex(infoHandler, currentService, pageIndex);
			} else {
				showPageEdge(false);
			}
		}
	}

	/**
	 * 处理列表列的翻页请求
	 */
	@Override
	public final void onReachBottom() {
		ListAdapter adapter = listView.getAdapter();
		if (listView.getAdapter() != null
				&& !(adapter instanceof InfoServiceAdapter)
				&& adapter instanceof ColligateInfoTitleBinder) {
			if (hasMore) {
				pageIndex++;
				// Cleared before the request; showTitleAdapter sets it again from the new page's
				// row count.
				hasMore = false;
				requestPageIndex(infoHandler, currentService, pageIndex);
			} else {
				showPageEdge(true);
			}
		}
	}

	private void showPageEdge(boolean isLast) {
		if (isLast) {
			((HsMainActivity) context).showToast("已经是最后一页了");
		} else {
			((HsMainActivity) context).showToast("已经是第一页了");
		}
	}

	@Override
	public final void onVisibleRangeChanged(int mCurrentCheckedRadioLeft, int currentClientCount) {

	}

	/**
	 * 列表项点击处理
	 * 
	 * @param view
	 * @param position
	 */
	protected final void onItemAction(View view, int position) {
		if (view != null) {
			Intent intent = new Intent();
			// Service items with children open page "1-18-1" with those children; leaf items open
			// "1-18-3" with their code.
			if (view instanceof InfoServiceItemView) {
				InfoServiceItemView infoView = (InfoServiceItemView) view;
				if (infoView.getChildren() != null && infoView.getChildren().size() > 0) {
					intent.putExtra("activity_title_key", infoView.getName());
					intent.putExtra("info_service_data", infoView.getChildren());					
					Navigator.navigateTo(context, "1-18-1", intent);
				} else {
					intent.putExtra("activity_title_key", infoView.getName());
					intent.putExtra("info_service", infoView.getCode());
					Navigator.navigateTo(context, "1-18-3", intent);
				}
			} else if (view instanceof ColligateInfoTitleView) {
				// A notice title tap opens the popup at that row with the whole page's arrays. The
				// popup is built once and reused.
				this.selectedIndex = position;
				String[] infoTitles = names;
				String[] dates = numbers;
				String[] indexes = sites;
				int count = this.pageCount;
				int selectedIndex = this.selectedIndex;
				if (titlePopup == null)
					titlePopup = new InfoPopupView(context);
				titlePopup.setTitles(indexes);
				titlePopup.setContents(infoTitles);
				titlePopup.setDates(dates);
				titlePopup.setPosition(selectedIndex);
				titlePopup.setCount(count);
				titlePopup.show();
			}
		}
	}

	/**
	 * Builds the same kind of tree as in InfoExpandMainView, but keyed on siteKey. Codes as long
	 * as this level's first code are siblings, longer ones recurse into the last sibling's
	 * children, and a shorter one returns false so the caller steps the cursor back and handles
	 * that row.
	 */
	private boolean parseRecords(ServiceSite currentClientLock,
			ArrayList<InfoNode> serviceNodes) {
		String expectedFlag = null;
		do {
			String content = currentClientLock.getString(siteKey).trim();
			if (content == null || content.length() <= 0) {
				continue;
			}
			if (expectedFlag == null || expectedFlag.trim().length() <= 0) {
				expectedFlag = content;

			}
			if (content.length() == expectedFlag.length()) {
				String serviceNo = currentClientLock.getString(nameKey);
				String parentNo = currentClientLock
						.getString(serviceNoKey);
				String site = currentClientLock.getString(this.parentNoKey);
				InfoNode item = new InfoNode(parentNo,serviceNo);
				item.setBody(site);
				item.setCode(content);
				serviceNodes.add(item);				
			} else if (content.length() > expectedFlag.length()) {
				// A deeper code that appears before any node at this level ends parsing with
				// false.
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
