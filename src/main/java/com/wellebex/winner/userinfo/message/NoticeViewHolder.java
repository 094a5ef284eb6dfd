/*
 * Caches a notice row's four child views so a recycled row is filled without looking them up
 * again.
 */
package com.wellebex.winner.userinfo.message;

import android.widget.ImageView;
import android.widget.TextView;

/** 通知消息视图类 */
final class NoticeViewHolder {

    ImageView readIconView; // 通知图标视图

    TextView titleView; // 通知标题视图

    TextView contentView; // 通知内容视图

    TextView timeView; // 通知时间视图

}
