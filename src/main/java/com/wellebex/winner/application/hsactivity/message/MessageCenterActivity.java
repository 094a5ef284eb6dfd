/*
 * Shows the user's push messages in a paged, pull-to-refresh list grouped by creation date. Every
 * request goes through TradeRequests2 with the shared resultHandler, whose replies rebuild adapter
 * and messageList or open the detail window. The title checkbox switches between the full list and
 * the checked list and restarts paging; the list's end and start callbacks step pages forward and
 * back. A message id delivered by broadcast waits in pendingMessageId until a list reply locates
 * and marks it.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.wellebex.sdk.client.core.packet.push.PushMessageList;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupTitleProvider;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupedTableAdapter;
import com.wellebex.winner.application.hsactivity.home.components.HomeNewsComponent;
import com.wellebex.winner.application.hsactivity.info.activity.PageNavigator;
import com.wellebex.winner.application.widget.ItemCallback;
import com.wellebex.winner.application.widget.pulllist.PullToRefreshListView;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;
import com.wellebex.winner.function.DesktopItem;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class MessageCenterActivity extends AbstractActivity implements ItemCallback {

	/**
	 * 消息列表数据适配器。
	 */
	GroupedTableAdapter<MessageItemView> adapter;

	/**
	 * 消息列表对象。
	 */
	PushMessageList messageList;

	/**
	 * 消息列表视图。
	 */
	PullToRefreshListView listView;

	/**
	 * 打开推送消息时的正文请求号，显示正文后重置为 -1。
	 */
	int selectedIndex = -1;

	/**
	 * 一条消息正文显示框
	 */
	MessageDetailWindow detailWindow;
	
	/**
	 * 消息列表分页，切换开关时重置。
	 */
	PageNavigator pager = new PageNavigator();
	
	/**
	 * 等待打开的推送消息ID
	 */
	String pendingMessageId = "-1";
	
	/**
	 * 消息状态开关
	 */
	private CheckBox selectAllBox;
	
	/**
	 * 状态开关切换监听器。
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new ToggleCheckedListener(this);
	
	/**
	 * 列表项点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);
	
	/**
	 * 查看消息正文时的页面跳转响应监听器，视情况更新当前消息状态。
	 */
	OnStepListener pageListener = new PageNavigationListener(this);
	
	/**
	 * Groups list rows under headers taken from each row's create_date.
	 */
	final GroupTitleProvider dateKeyProvider = new MessageDateKeyProvider(this);
	
	/**
	 * 当前查看的消息行索引。
	 */
	int currentIndex;
	
	/**
	 * Request number of the last full list request; checkedRequestId holds the one for the checked
	 * list.
	 */
	int refreshRequestId;
	
	int checkedRequestId;
	
	/**
	 * Whether the activity is between onResume and onPause.
	 */
	private boolean resumed;
	
	/**
	 * One handler receives list, content and read receipt replies alike.
	 */
	ResponseHandler resultHandler = new MessageResultHandler(this);

	@Override
	public void onWellebexCreate(Bundle bundle) {

		setContentView(R.layout.message_center_activity);

		listView = (PullToRefreshListView) findViewById(R.id.message_list);
		listView.setOnItemClickListener(itemClickListener);
		listView.setItemCallback(this);

		// Reading the broadcast here lets the first list reply open the pending message.
		readMessageIdFromBroadcast();
	}
	
	@Override
	protected final void initTitle()
	{
		super.initTitle();
		
		// 添加消息状态开关
		LinearLayout layout = (LinearLayout) findViewById(R.id.title_button_layout);
		layout.setVisibility(View.VISIBLE);
		
		selectAllBox = new CheckBox(this);
		layout.addView(selectAllBox, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		selectAllBox.setButtonDrawable(R.drawable.checkbox_selector_message_status);
		selectAllBox.setOnCheckedChangeListener(checkedListener);
		
		// The search button is hidden but kept in the layout at 1×1 px rather than removed.
		ViewGroup.LayoutParams params = searchButton.getLayoutParams();
		params.width = 1;
		params.height = 1;
		searchButton.setLayoutParams(params);
		searchButton.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume() {

		super.onResume();
		resumed = true;
		// 每次进入时取消开关勾选并重新请求列表。
		selectAllBox.setChecked(false);
		// If the box was checked, unchecking it above fires ToggleCheckedListener, which resets
		// paging and sends its own full list request besides this one.
		refreshRequestId = TradeRequests2.requestMessageList(StringUtils.getUserId(), pager.getStartIndex(), pager.getPageSize(), resultHandler);	
	}

	@Override
	protected void onPause() {
		resumed = false;
		super.onPause();
	}

	/**
	 * 读取广播中的消息ID。
	 */
	private void readMessageIdFromBroadcast() {

		// "-1" means no pending message; a bundle without msg_id yields getInt's default 0, giving
		// "0".
		pendingMessageId = "-1";
		if (BaseBroadcastReceiver.hasPendingExtras()) {
			Bundle bundle = BaseBroadcastReceiver.takePendingExtras();
			if (bundle != null && !bundle.isEmpty()) {
				pendingMessageId = "" + bundle.getInt("msg_id");
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		readMessageIdFromBroadcast();

		if (!pendingMessageId.equals("-1")) {
			// selectedIndex receives the request number of the content request, not a row
			// position.
			selectedIndex = findMessageIndex(pendingMessageId);
			TradeRequests2.sendReadReceipt(StringUtils.getUserId(), pendingMessageId, resultHandler);
		}
	}
	
	/**
	 * 设置消息的阅读状态，并刷新。
	 */
	final void markCurrentRead() {

		// Acts on messageList's current row, so callers position it first; a read receipt goes out
		// only for status "0", then the row is set to "3" locally and the list redrawn.
		if (messageList.getPushReceiptStatus().equals("0")) {
			TradeRequests2.sendReadReceipt(StringUtils.getUserId(), messageList.getPushMsgId(), resultHandler);
		}
		messageList.setPushReceiptStatus("3");
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sends a content request for the message id and returns its request number; the reply opens
	 * the detail window.
	 */
	int findMessageIndex(String messageId) {
		return TradeRequests2.requestMessageContent(messageId, resultHandler);
	}

	@Override
	public CharSequence getCustomeTitle() {
		// Uses the name of desktop item "1-22" when present, else the fixed title.
		DesktopItem item = (DesktopItem) AppContext.getInstance().getDbHelper()
				.getDesktopItems().get("1-22");
		return item != null ? item.getName() : "消息中心";
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// 检查是否有未读消息，如有，设置首页标志。
		if (messageList != null) {
			// Scans rows from clear() with moveToNext, as the result handler does; the first
			// unread row ("0") sets the home page flag and ends the scan.
			messageList.clear();
			while (messageList.moveToNext()) {
				if ("0".equals(messageList.getPushReceiptStatus())) {
					HomeNewsComponent.hasRemoteData = true;
					return;
				}
			}
		}
	}
	
	/**
	 * Called after the pager moves, so the start index already reflects the new page.
	 */
	private void requestMessages()
	{
		// 根据开关状态重新请求消息列表。
		if (selectAllBox.isChecked()) {
			checkedRequestId = TradeRequests2.requestCheckedMessageList(StringUtils.getUserId(), pager.getStartIndex(), pager.getPageSize(), resultHandler);
		} else {
			refreshRequestId = TradeRequests2.requestMessageList(StringUtils.getUserId(), pager.getStartIndex(), pager.getPageSize(), resultHandler);
		}
	}

	@Override
	public final void onEnd() {
		// List end callback: requests the next page only when the pager has one.
		if (pager.hasNextPage()) {
			pager.nextPage();
			requestMessages();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// The lifecycle onStart runs while resumed is false, so only the list's own start callback
		// during a resumed session steps back a page.
		if (resumed && pager.hasPreviousPage()) {
			pager.previousPage();
			requestMessages();
		}
	}

	@Override
	public void handleLeftHomeButton() {
		if (detailWindow != null && detailWindow.isShowing()) {
			detailWindow.dismiss();
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back first closes an open detail window and finishes the activity only when none is
		// showing; either way the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (detailWindow != null && detailWindow.isShowing()) {
				detailWindow.dismiss();
			} else {
				finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
