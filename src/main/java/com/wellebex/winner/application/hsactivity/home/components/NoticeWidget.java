/*
 * Drives the home screen notice bar. createView inflates the bar, wires its close button and fills
 * notices in one of two ways, chosen by the platform_data_fetch_type setting. With value 1, a
 * single notice comes from the comma-separated homeaffiche_ex_new setting. Otherwise notices are
 * fetched over HTTP by NoticeCallback, which refills the shared notices list and posts
 * UpdateNoticesTask or HideNoticeTask; onRoll fetches again. createView must run first, because it
 * creates the notices list and noticeView that those tasks use.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;
import com.wellebex.stockwinner.ajzq.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class NoticeWidget extends HomeBaseWidget implements RollListener {
	ViewFlipper flipper;
	/**
	 * Shared with the views UpdateNoticesTask builds, so config and fetched notices respond to
	 * clicks the same way.
	 */
	View.OnClickListener noticeClickListener = new NewsClickListener(this);
	List<NoticeItem> notices;
	View noticeView;
	/**
	 * Overwritten from config in createView; it also selects the date format used by isInPeriod.
	 */
	int dataFetchType = 1;

	public NoticeWidget(Activity context, Handler handler) {
		super(context, handler);
		
	}

	@Override
	public final void refresh() {
		
	}

	@Override
	public final void onDataReceived(ProtocolMessage msg) {
	}

	@Override
	public final void createView(ViewGroup parentView) {
		style = homeContext.createTheme();
		dataFetchType = AppContext.getInstance().getConfig()
				.getInt("platform_data_fetch_type");
		notices = new ArrayList<NoticeItem>();
		noticeView = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(R.layout.home_notice_layout, null);
		parentView.addView(noticeView);
		flipper = (ViewFlipper) noticeView.findViewById(R.id.viewfipper);
		FrameLayout notice = (FrameLayout) noticeView.findViewById(R.id.fl_home_notice);
		ImageButton deleteBtn = (ImageButton) noticeView.findViewById(R.id.home_notice_delete);
		deleteBtn.setOnClickListener(new CloseClickListener(this,notice));
		
		if (dataFetchType == 1) {
			TextView txt = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_notice_item, null);
			txt.setOnClickListener(noticeClickListener);
			flipper.addView(txt);
			// The pattern matches a literal comma, so "a,b,c,d" gives four fields.
			String[] ret = AppContext.getInstance().getConfig()
					.getString("homeaffiche_ex_new").split("\\,");
			// Any other field count leaves the placeholder TextView in the flipper with no text or
			// tag.
			if (ret.length == 4 || ret.length == 5) {
				// Field 2 equal to y in any case shows the notice regardless of dates; otherwise
				// fields 0 and 1 are checked as begin and end.
				if ("y".equals(ret[2].toLowerCase()) || isInPeriod(ret[0], ret[1])) {
					NoticeItem item = null;
					if (ret.length == 5) {
						item = new NoticeItem(this, ret[0], ret[1], ret[2],
								ret[3], ret[4]);
					} else if (ret.length == 4) {
						// With four fields, null fills the fourth constructor slot and field 3 the
						// fifth.
						item = new NoticeItem(this, ret[0], ret[1], ret[2],
								null, ret[3]);
					}
					// The item is set as the tag, as on the views UpdateNoticesTask builds, so the
					// shared click listener sees the same kind of view.
					txt.setTag(item);
					notices.add(item);
					txt.setText(item.getTitle());
				}
			} 
		} else {
			fetchNotices();
		}
		
	}
	
	@Override
	public final void onRoll() {
		fetchNotices();
	}

    private void fetchNotices() {
		// Requests the marquee URL with site_id set to 10; each request gets a new NoticeCallback
		// bound to this widget.
		OkHttpUtil.getWithParam(UserInfoUrls.marqueeUrl, "site_id", "10",
				new NoticeCallback(this));
	}

    // true when today lies between begin and end (end day inclusive), or when either date is missing
    final boolean isInPeriod(String begin, String end) {
		Date endDate = null;
		Date beginDate = null;
		Date curDate = null;
		boolean flag = false;
		if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end)) {
			flag = true;
		} else {
			SimpleDateFormat sdf;
			// Config notices (type 1) use dashed dates in yyyy-MM-dd form; fetched notices use the
			// compact yyyyMMdd form.
			if (dataFetchType == 1) {
				sdf = new SimpleDateFormat("yyyy-MM-dd");
			} else {
				sdf = new SimpleDateFormat("yyyyMMdd");
			}
			try {
				beginDate = sdf.parse(begin);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				endDate = sdf.parse(end);
			} catch (Exception e) {
				e.printStackTrace();
			}
			curDate = new Date(System.currentTimeMillis());
			// Parsed dates fall at midnight, so adding 86400000 ms (24 hours) keeps the whole end
			// day valid; an end date that fails to parse, or one earlier than begin, gives false.
			if (endDate != null && endDate.getTime() + 86400000L >= curDate.getTime()
					&& beginDate.getTime() <= curDate.getTime()
					&& endDate.getTime() >= beginDate.getTime()) {
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public final void onStop() {
	}

	@Override
	public final void onStart() {
	}

}
