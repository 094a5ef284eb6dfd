/*
 * Has no behavior of its own: all five view fields are package-private, start null and are
 * assigned from outside the class.
 */
package com.wellebex.winner.userinfo.message;

import android.widget.ImageView;
import android.widget.TextView;

/** 消息中心消息条目视图存储类 */
final class MessageCenterViewHolder {

    /**
     * Fields are filled once when a row is inflated and reused on recycling.
     */
    ImageView iconView; // 消息条目类上的图标视图
    BadgeView badgeView; // 徽章视图
    TextView titleView; // 标题视图
    TextView newsView; // 消息视图
    TextView timeView; // 时间视图

}
