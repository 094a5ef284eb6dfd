/*
 * List adapter for notice rows over a list of UserInfo records given at construction; getView
 * inflates or recycles a row, caches its child views in a NoticeViewHolder and fills it from the
 * record. Fields are read under the model's names: accountId as title, accountName as content,
 * phone as time, and the verified flag hides the unread icon.
 */
package com.wellebex.winner.userinfo.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.UserInfo;

import java.util.List;

/** 通知消息的适配器类 */
final class NoticeMessageAdapter extends BaseAdapter {
    /**
     * @param activity 用户信息消息通知
     * @param context 程序运行环境上下文
     * @param items 获取的所有通知信息
     */
    NoticeMessageAdapter(UserInfoNoticeMessageActivity activity, Context context, List<UserInfo> items) {
        this.activity = activity;
        this.context = context;
        // The list reference is stored, so records appended to it appear after
        // notifyDataSetChanged.
        this.items = items;
    }

    final UserInfoNoticeMessageActivity activity;

    private List<UserInfo> items;

    private Context context = null;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for every position; rows are reached only through getView.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        NoticeViewHolder holder;
        final UserInfo item = items.get(position);

        // Inflating only when no recycled view is given, and keeping the holder in the tag, avoids
        // repeated findViewById calls while scrolling.
        if (view == null) {
            holder = new NoticeViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.userinfo_notice_message_list_item_layout, parent, false);
            holder.readIconView = (ImageView) view.findViewById(R.id.notice_center_read_icon);
            holder.titleView = (TextView) view.findViewById(R.id.notice_center_title);
            holder.contentView = (TextView) view.findViewById(R.id.notice_center_content);
            holder.timeView = (TextView) view.findViewById(R.id.notice_center_time);
            view.setTag(holder);
        } else {
            holder = (NoticeViewHolder) view.getTag();
        }
        // Initializing the read icon of notice entry
        if (item.isVerified()) {
            holder.readIconView.setVisibility(View.GONE);
        } else {
            holder.readIconView.setVisibility(View.VISIBLE);
        }
        // Setting the title/content/time of notice entry
        holder.titleView.setText(item.getAccountId());
        holder.timeView.setText(item.getPhone());
        holder.contentView.setText(item.getAccountName());
        return view;
    }

}
