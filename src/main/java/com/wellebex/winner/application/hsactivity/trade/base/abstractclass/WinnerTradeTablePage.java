/*
 * A generic query table screen. On every resume it builds a request packet, sends it through a
 * shared pager, and shows each matching reply as up to six columns whose names are paired into at
 * most three titles. The request helper comes from the trade activity entry and is built
 * reflectively with this page as its argument. Replies with other function ids go to that helper.
 * Tapping a row opens a reusable detail dialog; with the default createRequestPacket and no
 * helper, nothing is ever requested.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeInfoAdapter;
import com.wellebex.winner.application.menu.TradeActivityEntry;
import com.wellebex.winner.application.widget.pulllist.PullToRefreshListView;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class WinnerTradeTablePage extends AbstractTradePage {

	/**
	 * Set in initHandler; it stays null when the entry's class does not implement
	 * InfoBusinessCallback or its construction fails.
	 */
	private com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback pageHelper;

	/**
	 * Three title cells, each showing one column name or two names joined by a slash.
	 */
	protected TextView[] titleViews;
	protected PullToRefreshListView listView;
	protected TradeInfoAdapter adapter;
	/**
	 * The latest reply whose function id matched; showDetail reads its rows from here.
	 */
	public QueryResult currentResponse;
	private com.wellebex.winner.application.hsactivity.trade.base.support.PagedLoader tableRequest;

	/**
	 * Reply column indexes in display order, at most six, rebuilt on every updateTable call and
	 * handed to the adapter.
	 */
	protected List<Integer> fieldIndexes;
	protected AdapterView.OnItemClickListener itemClickListener = new TableItemClickListener(this);// 列表点击事件
	/**
	 * Set by loadData only when a packet was created; TablePageQuery writes the paging fields into
	 * it.
	 */
	ResponsePacket requestPacket;// 查询请求的协议包
	private com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog detailDialog;

	@Override
	public void onWellebexCreate(Bundle arg0) {
		int contentId = getLayoutId();
		setContentView(contentId);
		titleViews = new TextView[3];
		titleViews[0] = (TextView) findViewById(R.id.trade_list_title1);
		titleViews[1] = (TextView) findViewById(R.id.trade_list_title2);
		titleViews[2] = (TextView) findViewById(R.id.trade_list_title3);

		listView = (PullToRefreshListView) findViewById(R.id.trade_list);
		listView.setOnItemClickListener(itemClickListener);
		listView.setPageState(1, true, true);
		listView.setPagedLoader(getTableRequest());
	}

	protected int getLayoutId() {
		return R.layout.winner_trade_list_activity;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so returning to the screen restarts paging and refetches.
		loadData();
	}

	@Override
	protected void initHandler() {
		com.wellebex.winner.application.menu.ActivityEntry activityEntry = getActivityStruct();
		if (activityEntry instanceof TradeActivityEntry) {
			Class<com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback> helperTypeClass = com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback.class;
			Class<?> helperClass = ((TradeActivityEntry) activityEntry).getTradeActivityClass();
			if (helperTypeClass.isAssignableFrom(helperClass)) {// 这里对是否具有可用的接口进行判断，如果有则对实现类对象作实例化，以便后续使用
				try {
					// The helper class needs a public constructor taking AbstractTradePage. Any
					// failure is printed and leaves pageHelper null.
					Constructor<?> constructor = helperClass.getConstructor(AbstractTradePage.class);
					pageHelper = (InfoBusinessCallback) constructor.newInstance(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected void loadData() {
		// A null packet leaves the previous requestPacket and the table untouched.
		ResponsePacket pack = createRequestPacket();
		if (pack != null) {
			requestPacket = pack;
			com.wellebex.winner.application.hsactivity.trade.base.support.PagedLoader table = getTableRequest();
			if (table != null) {
				// resetPage then loadCurrentPage sends the request through
				// TablePageQuery.loadPage, which fills in position_str and request_num.
				table.resetPage();
				table.loadCurrentPage();
			} else {
				TradeRequests2.sendCommandLogged(pack, titleText, true);
			}
		}
	}

	/**
	 * Created lazily so that onWellebexCreate and loadData share one pager instance.
	 */
	private com.wellebex.winner.application.hsactivity.trade.base.support.PagedLoader getTableRequest() {
		if (tableRequest == null) {
			tableRequest = new TablePageQuery(this);
		}
		return tableRequest;
	}

	protected ResponsePacket createRequestPacket() {
		if (pageHelper != null) {
			return pageHelper.onCreatePacket();
		}
		return null;
	}

	@Override
	protected void onResponseEvent(ProtocolMessage msg) {
		// A reply belongs to this page only when its status equals the request's function id.
		// Anything else, including every reply before a request exists, goes to
		// dispatchOtherEvent.
		if (requestPacket != null && msg.getStatus() == requestPacket.getFunctionId()) {
			currentResponse = new QueryResult(msg.getPayload());
			// tableRequest is not null here, because onWellebexCreate has already created it
			// through getTableRequest.
			tableRequest.handleResponse(currentResponse);
			// The pager sees the reply first, then the rows are drawn and both the refresh and
			// load indicators are closed.
			updateTable(currentResponse);
			listView.refreshComplete();
			listView.loadComplete();
		} else {
			dispatchOtherEvent(msg);
		}
	}

	/**
	 * 将非本页查询请求的返回交由页面辅助对象处理
	 *
	 * @param msg
	 */
	protected void dispatchOtherEvent(ProtocolMessage msg) {
		// 如有页面辅助对象，则将其他返回事件交给它处理
		if (pageHelper != null) {
			pageHelper.handleOtherEvent(msg);
		}
	}

	/**
	 * A null result, as passed by loadPage, only empties fieldIndexes and leaves the titles and
	 * adapter as they were.
	 */
	protected void updateTable(QueryResult queryResult) {
		if (fieldIndexes == null) {
			fieldIndexes = new ArrayList<>(6);
		} else {
			fieldIndexes.clear();
		}
		if (queryResult != null) {
			// A negative row count stops here, before any title or row changes.
			if (queryResult.getRowCount() < 0) {
				showToast("无标题");
				return;
			}

			int[] indexs = queryResult.getColumnIndexes();
			if (indexs != null) {
				List<String> fields = new ArrayList<>(6);
				// Columns whose name is null are skipped and do not count toward the limit of six.
				for (int i = 0; i < indexs.length; i++) {
					String name = queryResult.getColumnName(indexs[i]);
					if (name != null) {
						fields.add(name.trim());
						fieldIndexes.add(indexs[i]);
						if (fields.size() >= 6) {
							break;
						}
					}
				}

				int count = fields.size();
				int x = 0;
				// Names are taken two at a time. For names A, B, C, D and E the titles become A/B,
				// C/D and E, and x ends at 3. Because there are at most six names, x never passes
				// 2 inside the loop.
				for (int i = 0; i < count; i += 2) {
					String title = fields.get(i);
					if (i + 1 < count) {
						title += "/" + fields.get(i + 1);
					}
					titleViews[x].setVisibility(View.VISIBLE);
					titleViews[x].setText(title);
					x++;
				}
				// (n+1)/2 title cells are in use and the rest are hidden; for example, 3 names
				// fill 2 cells and hide the third.
				for (int i = (fields.size() + 1) / 2; i < titleViews.length; i++) {
					titleViews[i].setVisibility(View.GONE);
				}
			} else {
				showToast("标题信息返回异常");
			}

			// The adapter is created once and reused. An empty reply discards it, so the next
			// reply with rows builds a fresh one.
			if (adapter == null) {
				adapter = createAdapter();
				listView.setAdapter(adapter);
			}
			if (queryResult.getRowCount() == 0) {
				showToast("无记录");
				adapter = null;
				listView.setAdapter((ListAdapter) null);
			} else {
				// Rows are bound using the column indexes collected above, so titles and cells
				// line up.
				adapter.setSixColumns(queryResult, fieldIndexes);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * index is a list position. adapter.mapPosition turns it into a row of currentResponse, and a
	 * negative result shows nothing.
	 */
	protected final void showDetail(int index) {
		QueryResult queryResult = currentResponse;
		if (adapter != null && queryResult != null) {
			// Show detail
			if (detailDialog == null) {
				// Built on first use and reused for every later tap.
				detailDialog = new com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog(this);
			}

			int j = adapter.mapPosition(index);
			if (j >= 0) {
				if (!TextUtils.isEmpty(getCustomeTitle())) {
					detailDialog.setTitleText(getCustomeTitle() + "详情");
				} else {
					detailDialog.setTitle(R.string.trade_query_detail_title);
				}
				detailDialog.showDetail(queryResult, j);
				// Only on page 1-21-24-2-3 does the config value option_hold_detail_pingcang set
				// PingCang visibility: "1" shows it and any other value hides it.
				if (this.getActivityId() != null && this.getActivityId().equals("1-21-24-2-3")) {
					if (AppContext.getInstance().getConfig()
							.getValue("option_hold_detail_pingcang").equals("1")) {
						detailDialog.setPingCangVisible(true);
					} else {
						detailDialog.setPingCangVisible(false);
					}
				}
				detailDialog.show();
			}
		}
	}

	protected TradeInfoAdapter createAdapter() {
		return new TradeInfoAdapter(this);
	}

	public final TradeInfoAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Returns null before the first reply with rows and after an empty one, because adapter is
	 * null then.
	 */
	public final QueryResult getResponseItem(int position) {
		return adapter == null ? null : (QueryResult) adapter.getItem(position);
	}
}
