/*
 * List adapter for the message center: the activity supplies a list of EntrustInfo entries through
 * setItems, and getView maps each entry onto one row layout, reusing rows through a view holder
 * kept in the view tag. Fields are read under their model names: quantity picks the icon, filled
 * the badge count, orderNo the title, branch the summary and seat the time.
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
import com.wellebex.winner.model.EntrustInfo;

import java.util.List;

/** 消息中心适配器类 */
final class MessageCenterAdapter extends BaseAdapter {

    private List<EntrustInfo> items; // 消息实体类的列表

    /**
     * @param activity 用户信息的消息中心
     * @param context 当前的运行环境
     */
    MessageCenterAdapter(UserInfoMessageCenterActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    final UserInfoMessageCenterActivity activity;

    private Context context = null;

    /**
     * 设置当前的消息实体列表
     * 
     * @param items 消息实体的列表
     * 
     * @see #items
     */
    public final void setItems(List<EntrustInfo> items) {
        // Must be called before the list asks for its count, since getCount reads items directly;
        // the list reference itself is stored, so later changes to it show after the next redraw.
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for every position, so row data is only reached through getView.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        MessageCenterViewHolder holder;
        final EntrustInfo item = items.get(position);

        // A null view means no recycled row is available, so the layout is inflated and its child
        // views are cached in a holder set as the tag; recycled rows take the holder back from the
        // tag instead of searching again.
        if (view == null) {
            holder = new MessageCenterViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.userinfo_message_center_list_item_layout, parent, false);
            holder.iconView = (ImageView) view.findViewById(R.id.message_center_item_icon);
            holder.badgeView = (BadgeView) view.findViewById(R.id.message_center_item_num_icon);
            holder.titleView = (TextView) view.findViewById(R.id.message_center_item_title);
            holder.newsView = (TextView) view.findViewById(R.id.message_center_item_news);
            holder.timeView = (TextView) view.findViewById(R.id.message_center_item_time);
            view.setTag(holder);
        } else {
            holder = (MessageCenterViewHolder) view.getTag();
        }
        // Initializing the icon of message entry
        switch (item.getQuantity()) {
        case 1:
            holder.iconView.setImageResource(R.drawable.message_notice);
            break;
        case 2:
            holder.iconView.setImageResource(R.drawable.message_stock);
            break;
        case 3:
            holder.iconView.setImageResource(R.drawable.message_hot);
            break;
        case 4:
            holder.iconView.setImageResource(R.drawable.message_deal);
            break;
        case 5:
            holder.iconView.setImageResource(R.drawable.message_service);
            break;
        }

        // A filled count of 0 hides the badge; otherwise the count is shown as text, so 3 shows
        // "3". Visibility is set in both branches because a recycled row may carry the old state.
        if (item.getFilled() == 0) {
            holder.badgeView.setVisibility(View.GONE);
        } else {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText("" + item.getFilled());
        }
        // Setting the title/summary/time of message entry
        holder.titleView.setText(item.getOrderNo());
        // An empty branch shows the placeholder "暂无消息" (no messages yet) instead of a blank
        // summary.
        if (item.getBranch().length() == 0) {
            holder.newsView.setText("暂无消息");
        } else
            holder.newsView.setText(item.getBranch());
        holder.timeView.setText(item.getSeat());
        return view;
    }

}
