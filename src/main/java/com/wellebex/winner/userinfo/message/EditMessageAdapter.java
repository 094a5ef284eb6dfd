/*
 * Binds the notices in the activity's selectedMessages list to checkbox rows. A row is ticked when
 * its account id also appears in the activity's messages list, which holds the ticked notices.
 * Rows reuse a MessageViewHolder stored as the view's tag.
 */
package com.wellebex.winner.userinfo.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.UserInfo;

final class EditMessageAdapter extends BaseAdapter {
    final UserInfoEditMessageActivity activity;
    /**
     * Stays -1 in this code, which matches no position, so no row is made invisible.
     */
    private int hiddenPosition = -1;

    EditMessageAdapter(UserInfoEditMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getCount() {
        return activity.selectedMessages.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserInfo info = activity.selectedMessages.get(position);
        final MessageViewHolder holder;
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.message_item_list_element, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.notice_center_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.notice_center_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.notice_center_time);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.message_check_box);
            convertView.setMinimumHeight(60);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind because recycled holders move between positions; it
        // captures this row's notice.
        holder.checkBox.setOnClickListener(new MessageItemClickListener(EditMessageAdapter.this,info));
        // The notice's fields are kept in UserInfo's account id, account name and phone slots, and
        // shown as title, content and time.
        holder.titleView.setText(info.getAccountId());
        holder.contentView.setText(info.getAccountName());
        holder.timeView.setText(info.getPhone());
        // The box is cleared first and set to checked only when a match is found.
        holder.checkBox.setChecked(false);
        // Matching is by account id, so a duplicate id in the ticked list ticks every row with
        // that id.
        for (int i = 0; i < activity.messages.size(); i++) {
            UserInfo clickInfo = activity.messages.get(i);
            if (info.getAccountId().equals(clickInfo.getAccountId())) {
                holder.checkBox.setChecked(true);
            }
        }
        if (position == hiddenPosition) {
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
