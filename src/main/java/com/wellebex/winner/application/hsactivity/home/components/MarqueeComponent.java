/*
 * Shows a flipping announcement strip. refresh parses the marquee config and requests notices.
 * onDataReceived fills three parallel lists from a 20526 reply and posts MarqueeUpdateTask to the
 * UI thread, which rebuilds the flipper's children, while MarqueeItemClickListener reads the same
 * lists by tag index. createView must run before a reply is shown, because the task uses
 * container. A sale department button is shown or hidden by config.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.trade.notice.NoticeDetail;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;

public final class MarqueeComponent extends HomeBaseWidget {
	/**
	 * Holds the id returned by the latest requestNotices call.
	 */
	protected int requestId;
	ViewGroup container;
	protected boolean fallbackShown = false;
	private String marqueeCode = null;
	/**
	 * 15 stays in effect when the config gives no page size.
	 */
	private int pageSize = 15;
	private NoticeDetail noticeDetail;
	View.OnClickListener itemClickListener = new MarqueeItemClickListener(this);
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> dates = new ArrayList<String>();
	ArrayList<String> serials = new ArrayList<String>();


	public MarqueeComponent(Activity context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void refresh() {
		String config = AppContext.getInstance().getConfig().getString("marquee");
		if (config == null || config.length() == 0) {
			return;
		}

		// The config form is [label:]code[-size]. For example, "News:0101-20" gives marqueeCode
		// 0101 and pageSize 20, while "0101" gives code 0101 and keeps the current pageSize.
		String[] array = config.split("-");
		int index = array[0].indexOf(":");
		if (index == -1) {
			marqueeCode = array[0];
		} else {
			marqueeCode = array[0].substring(index + 1);
		}
		if (array.length > 1) {
			// The current pageSize is passed as the fallback value.
			pageSize = StringUtils.parseInt(array[1], pageSize);
		}

		requestId = TradeRequests2.requestNotices(marqueeCode, "0", pageSize, handler);
	}

	@Override
	public void createView(ViewGroup parent) {

		style = homeContext.createTheme();
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(
				R.layout.home_announcement_flipper_layout, parent);
		container = (ViewGroup) root.findViewById(R.id.home_annu_container);
		// Alpha 0 makes the container background fully transparent.
		container.setBackgroundColor(Color.argb(0, 255, 0, 0));
		ImageButton saleDepartment = (ImageButton) root
				.findViewById(R.id.IB_sale_department);
		// When sale_department_available is false the button is removed from the layout; otherwise
		// its clicks go to SaleDepartmentClickListener.
		if (!AppContext.getInstance().getConfig()
				.getBoolean("sale_department_available")) {
			saleDepartment.setVisibility(View.GONE);
		} else {
			saleDepartment.setOnClickListener(new SaleDepartmentClickListener(
					this));
		}
		((ViewFlipper) container).startFlipping();
	}

	@Override
	public void onDataReceived(ProtocolMessage message) { // 公告

		switch (message.getStatus()) {
		case 20526:
			noticeDetail = new NoticeDetail(message.getPayload());
			// A reply whose first row names another service code is ignored and the current lists
			// stay as they are. An empty reply goes on and clears them.
			if (noticeDetail.nextRow() && !noticeDetail.getServiceNo().equals(marqueeCode)) {
				break;
			}
			// Rewinds the cursor, because the check above consumed the first row.
			noticeDetail.beforeFirst();
			// The three lists grow in step, so one index gives the title, date and serial of the
			// same notice. The lists are emptied first, so they hold only this reply's rows.
			titles.clear();
			dates.clear();
			serials.clear();
			while (noticeDetail.nextRow()) {
				titles.add(noticeDetail.getTitle());
				dates.add(noticeDetail.getSendDate());
				serials.add(noticeDetail.getSerialNo());
			}
			// Two or fewer notices, including none, set fallbackShown.
			if (titles == null || titles.size() <= 2) {
				fallbackShown = true;
			}
			// The rebuild is posted to the UI thread because it changes views.
			activity.runOnUiThread(new MarqueeUpdateTask(this));
			break;
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
}
