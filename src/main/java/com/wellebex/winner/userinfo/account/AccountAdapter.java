/*
 * List adapter for the account edit screen. It reads rows straight from the activity's allAccounts
 * and ticks each row's checkbox when a matching entry is in selectedAccounts. Row views are
 * recycled through an AccountViewHolder kept in the view's tag. Entries whose name and account are
 * both blank render as spacer rows. Each bind attaches a fresh AccountItemClickListener, which
 * edits selectedAccounts and updates the select-all box on the activity.
 */
package com.wellebex.winner.userinfo.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.AccountItem;
import com.wellebex.winner.helper.StringUtils;

final class AccountAdapter extends BaseAdapter {
    final UserInfoAccountEditActivity activity;
    /** 上下文 **/
    private Context context = null;

    AccountAdapter(UserInfoAccountEditActivity mUserInfoAccountEditActivity,
            Context context) {
        super();
        activity = mUserInfoAccountEditActivity;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Reads the activity's list live, so callers must call notifyDataSetChanged after
        // loadAccounts refills it.
        return activity.allAccounts.size();
    }

    @Override
    public final Object getItem(int position) {
        // Rows are taken from the activity list by position, so getItem is not used for binding.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder holder = null;
        final AccountItem account = activity.allAccounts.get(position);

        // Inflate and look up child views only for a new row; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            holder = new AccountViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                   R.layout.userinfo_account_edit_list_item_layout,
                    parent, false);
            holder.rowLayout = (LinearLayout) convertView
                    .findViewById(R.id.account_data_row);
            holder.typeText = (TextView) convertView
                    .findViewById(R.id.account_type_tv);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.account_content_tv);
            holder.spaceRow = (TextView) convertView
                    .findViewById(R.id.account_space_row);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.account_check_box);
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }
        // Both fields blank marks a spacer entry, so only the spacer view is shown.
        if (StringUtils.isBlank(account.getName()) && StringUtils.isBlank(account.getAccount())) {
            holder.spaceRow.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.GONE);
        } else {
            holder.spaceRow.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.typeText.setText(account.getName());
            holder.contentText.setText(account.getAccount());
        }
        // Cleared first because a recycled row still carries the previous row's checked state.
        holder.checkBox.setChecked(false);
        for (int i = 0; i < activity.selectedAccounts.size(); i++) {
            AccountItem temp = activity.selectedAccounts.get(i);
            new StringBuilder("temp--").append(temp.getAccount()).append("--")
                    .append(temp.getTradeType()).append("--").append(account.getAccount()).append("--")
                    .append(account.getTradeType());
            // Matching is by account number and trade type, not by object identity. For example, a
            // selected item "A"/"1" ticks any row with account "A" and trade type "1", even after
            // loadAccounts has rebuilt the items.
            if (temp.getAccount().equals(account.getAccount())
                    && temp.getTradeType().equals(account.getTradeType())) {
                holder.checkBox.setChecked(true);
            }
        }
        // Bound anew on every getView so the listener refers to this position's account and
        // holder, not a recycled row's.
        holder.checkBox.setOnClickListener(new AccountItemClickListener(
                this, holder, account));
        return convertView;
    }
}
