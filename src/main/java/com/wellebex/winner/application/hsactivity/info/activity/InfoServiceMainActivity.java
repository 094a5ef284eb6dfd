/*
 * Shows a two-level browser of information columns and their notices. On create it asks for the
 * column tree of a site. handleResponse turns a 20018 reply into InfoNode trees with
 * parseServiceTree, hands the top level to the horizontal scroll view and opens the first column.
 * A column with children is listed with InfoServiceAdapter, while a leaf column's notices are
 * fetched page by page and listed with ColligateInfoTitleBinder, with the list's top and bottom
 * events moving pageIndex. The notice arrays, pageIndex, hasMore and currentCode are shared state
 * rewritten by each page reply and read by the paging and tap handlers.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.trade.notice.NoticeDetail;
import com.wellebex.trade.notice.ServiceSite;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceHorizontalScrollView;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;
import com.wellebex.winner.application.hsactivity.info.list.ColligateInfoTitleBinder;
import com.wellebex.winner.application.hsactivity.info.list.InfoNode;
import com.wellebex.winner.application.hsactivity.info.list.InfoServiceAdapter;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.widget.ContainerListener;
import com.wellebex.winner.application.widget.MovePageListView;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;

/**
 * 资讯服务
 */
public class InfoServiceMainActivity extends AbstractStockActivity implements
		ContainerListener {
	/**
	 * Column names read from each ServiceSite row in parseServiceTree, where the length of the
	 * site code sets the row's depth.
	 */
	protected String siteKey = "vc_service_site";
	protected String nameKey = "vc_service_name";
	protected String serviceNoKey = "l_service_no";
	protected String parentNoKey = "l_parent_no";
	/**
	 * Rows shown per notice page; requests ask for one more row than this so the reply shows
	 * whether a next page exists.
	 */
	protected int pageSize = 20;
	private String title = "";
	protected String site = "";
	/**
	 * Zero-based page of the current column; requestPage starts at row pageSize * pageIndex.
	 */
	public int pageIndex = 0;
	/**
	 * Parallel arrays from the last notice page, one slot per row in row order, read by
	 * onItemSelected for the popup.
	 */
	protected String[] titles;
	protected String[] subtitles;
	protected String[] dates;
	/**
	 * Service code of the column whose notices are listed, reused by the paging callbacks.
	 */
	protected String currentCode = "";
	/**
	 * Set by showColligateInfo when the reply held more than pageSize rows.
	 */
	private boolean hasMore = false;
	protected ListView listView;
	protected int selectedIndex;
	protected int itemCount;
	private InfoServiceHorizontalScrollView scrollView;
	/**
	 * Created on the first notice tap and reused afterwards.
	 */
	protected InfoPopupView detailDialog;
	InfoNode currentNode;

	public Handler handler = new MainActivityHandler(this);
	private AdapterView.OnItemClickListener itemClickListener = new InfoServiceMainItemClickListener(this);

	@Override
	public void onWellebexCreate(Bundle paramBundle) {
		super.onWellebexCreate(paramBundle);
		setContentView(R.layout.info_service_main_activity);
		// The cast below requires the layout's list to be a MovePageListView; registering this
		// activity routes its edge events to onReachTop and onReachBottom.
		listView = (ListView) findViewById(R.id.list);
		((MovePageListView) listView).setPageListener(this);
		Intent intent = getIntent();
		site = intent.getStringExtra("info_site");
		title = intent.getStringExtra("activity_title_key");
		// Without an info_site extra the site falls back to HA.
		if (site == null) {
			site = "HA";
		}
		// A title from the activity struct replaces the one from the intent.
		if (getActivityStruct() != null) {
			title = getActivityStruct().getTitle();
		}
		listView.setOnItemClickListener(itemClickListener);
		scrollView = (InfoServiceHorizontalScrollView) findViewById(R.id.item_info_service_table);
		scrollView.setHandler(handler);
		requestSite(handler, site);
	}

	public void requestSite(Handler handler, String site) {
		TradeRequests2.queryInfoSite(handler, site);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Records code as currentCode, then asks for pageSize + 1 rows starting at pageSize *
	 * pageIndex; with pageSize 20 and pageIndex 2 that is 21 rows from offset "40".
	 */
	private void requestPage(Handler handler, String code, int pageIndex) {
		this.currentCode = code;
		TradeRequests2.queryNoticeList(code,
				String.valueOf(pageSize * pageIndex), pageSize + 1, handler);
	}

	/**
	 * Requests the current page of a column; subclasses that page by their own request override it.
	 */
	protected void requestQuote(Handler handler, String no, String lockFlag) {
		requestPage(handler, no, pageIndex);
	}

	/**
	 * Shows the top-level columns in the scroll view and opens the first one, or shows a toast
	 * when the tree is empty.
	 */
	public void showServiceList(ArrayList<InfoNode> list) {
		scrollView.setServices(list);
		if (list.size() > 0) {
			showChildren(list.get(0));
		} else {
			showToast("没有任何栏目数据！");
		}
	}

	/**
	 * A leaf column restarts at page 0 and requests its notices; a column with children is listed
	 * at once, the adapter being set on the UI thread through MainAdapterSetTask. A null item does
	 * nothing.
	 */
	protected final void showChildren(InfoNode item) {
		if (item != null) {
			final ArrayList<InfoNode> list = item.getChildren();
			if (list == null || list.size() <= 0) {
				pageIndex = 0;
				requestPage(handler, item.getService(), pageIndex);
			} else {
				if (list != null && list.size() > 0) {
					InfoServiceAdapter adapter = new InfoServiceAdapter(
							getApplicationContext());
					adapter.setItems(list);
					runOnUiThread(new MainAdapterSetTask(this, adapter));
				} else {
					showToast("没有子栏目数据！");
				}
			}
		}
	}

	/**
	 * An empty reply clears the list and hasMore. Otherwise seekRow(pageSize) is called once per
	 * row beyond pageSize: 21 rows with pageSize 20 give one call and hasMore true, while 15 rows
	 * give hasMore false.
	 */
	private void showColligateInfo(final NoticeDetail result) {
		int row = result.getRowCount();
		if (row == 0) {
			hasMore = false;
			runOnUiThread(new ClearMainAdapterTask(this));
			showToast("没有该栏目内容！");
		} else {
			if (result.getRowCount() > pageSize) {
				int more = result.getRowCount() - pageSize;
				for (int index = 0; index < more; index++) {
					result.seekRow(pageSize);
				}
				hasMore = true;
			} else {
				hasMore = false;
			}
			result.clear();
			// itemCount is read after that step; the arrays are rebuilt only when the cursor
			// reaches a row, otherwise the previous page's arrays stay.
			itemCount = result.getRowCount();
			selectedIndex = 0;
			if (result.moveToNext()) {
				titles = new String[itemCount];
				subtitles = new String[itemCount];
				dates = new String[itemCount];
				for (int index = 0; index < itemCount; index++) {
					result.setRowIndex(index);
					titles[index] = result.getSerialNo();
					subtitles[index] = result.getTitle();
					dates[index] = result.getSendDate();
				}
			}
			final ColligateInfoTitleBinder binder = new ColligateInfoTitleBinder(
					getApplicationContext(), ColligateInfoTitleView.class);
			binder.setDataSet(result);
			binder.setSelectedIndex(getResources().getColor(
					R.color.shallow_background_gray));
			// The binder is installed on the UI thread through SecondAdapterSetTask.
			runOnUiThread(new SecondAdapterSetTask(this, binder));
		}
	}

	/**
	 * Dispatches replies by status: 20018 carries the column tree and 20526 a notice page; other
	 * statuses are ignored.
	 */
	protected void handleResponse(final ProtocolMessage pMessage) {
		switch (pMessage.getStatus()) {
		case 20018: {
			ServiceSite result = new ServiceSite(pMessage.getPayload());
			result.clear();
			final ArrayList<InfoNode> list = new ArrayList<InfoNode>();
			if (result.moveToNext()) {
				parseServiceTree(result, list);
			}
			showServiceList(list);
		}
			break;
		case 20526:
			showColligateInfo(new NoticeDetail(pMessage.getPayload()));
			break;
		}
	}

	@Override
	public final void onReachTop() {
		ListAdapter adapter = listView.getAdapter();
		if (listView.getAdapter() != null && !(adapter instanceof InfoServiceAdapter)
				&& adapter instanceof ColligateInfoTitleBinder) {
			if (pageIndex > 0) {
				pageIndex--;
				hasMore = true;
				requestPage(handler, currentCode, pageIndex);
			} else {
				showBoundaryToast(false);
			}
		}
	}

	@Override
	public final void onReachBottom() {
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null && !(adapter instanceof InfoServiceAdapter)
				&& adapter instanceof ColligateInfoTitleBinder) {
			if (hasMore) {
				pageIndex++;
				hasMore = false;
				requestPage(handler, currentCode, pageIndex);
			} else {
				showBoundaryToast(true);
			}
		}
	}

	private void showBoundaryToast(boolean isLast) {
		if (isLast) {
			showToast("已经是最后一页了");
		} else {
			showToast("已经是第一页了");
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		// The title taken from the intent or the activity struct wins; the struct title is used
		// only when both were null, and the base lookup when there is no struct either.
		return title != null ? title : getActivityStruct() != null ? getActivityStruct().getTitle() : super.getCustomeTitle();
	}

	/**
	 * A column with children passes them to Navigator with key 1-18-1, a leaf passes its code with
	 * key 1-18-3, both titled with the column name; a notice view opens the popup at the tapped
	 * index.
	 */
	protected final void onItemSelected(View view, int index) {
		if (view != null) {
			Intent intent = new Intent();
			if (view instanceof InfoServiceItemView) {
				InfoServiceItemView item = (InfoServiceItemView) view;
				if (item.getChildren() != null && item.getChildren().size() > 0) {
					intent.putExtra("activity_title_key", item.getName());
					intent.putExtra("info_service_data", item.getChildren());
					Navigator
							.navigateTo(InfoServiceMainActivity.this, "1-18-1",
									intent);
				} else {
					intent.putExtra("activity_title_key", item.getName());
					intent.putExtra("info_service", item.getCode());
					Navigator
							.navigateTo(InfoServiceMainActivity.this, "1-18-3",
									intent);
				}
			} else if (view instanceof ColligateInfoTitleView) {
				selectedIndex = index;
				final String titles2[] = titles;
				final String dates2[] = dates;
				final String subtitles2[] = subtitles;
				final int count = itemCount;
				final int idx = selectedIndex;
				if (detailDialog == null) {
					detailDialog = new InfoPopupView(
							InfoServiceMainActivity.this);
				}
				// The popup's titles come from subtitles (getTitle) and its contents from titles
				// (getSerialNo), as stored in showColligateInfo.
				detailDialog.setTitles(subtitles2);
				detailDialog.setContents(titles2);
				detailDialog.setDates(dates2);
				detailDialog.setPosition(idx);
				detailDialog.setCount(count);
				detailDialog.show();
			}
		}
	}

	/**
	 * The first non-blank site code sets this level's length. Equal-length rows become siblings, a
	 * longer row recurses into the last sibling's children, and a shorter row returns false so the
	 * caller's level takes it; the caller then steps back one row so its next moveToNext rereads
	 * it. E.g. codes 01, 0101, 0102, 02 give 01 with children 0101 and 0102, then sibling 02.
	 * Returns true once the rows run out.
	 */
	private boolean parseServiceTree(ServiceSite result, ArrayList<InfoNode> list) {
		boolean flag = false;
		String site = null;
		do {
			String mySite = result.getString(siteKey).trim();
			if (mySite != null && mySite.length() > 0) {
				if (site == null || site.trim().length() <= 0) {
					site = mySite;
				}
				if (mySite.length() == site.length()) {
					String name = result.getString(nameKey);
					String serviceNo = result.getString(serviceNoKey);
					String parentNo = result.getString(parentNoKey);
					InfoNode item = new InfoNode(serviceNo, name);
					item.setBody(parentNo);
					item.setCode(mySite);
					list.add(item);
				} else if (mySite.length() > site.length()) {
					// A longer code with no sibling before it has no node to attach to, so this
					// level returns false.
					if (list.size() > 0) {
						flag = parseServiceTree(result,
								list.get(list.size() - 1).getChildren());
						if (!flag) {
							result.moveToPrevious();
						}
					} else {
						return false;
					}
				} else if (mySite.length() < site.length()) {
					return false;
				}
			}
		} while (result.moveToNext());
		return true;
	}

	/**
	 * Stock switching is turned off here, so the neighbour hooks do nothing.
	 */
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
	 * Visible-range changes from the paging list are not used.
	 */
	@Override
	public final void onVisibleRangeChanged(int paramInt1, int paramInt2) {
	}
}
