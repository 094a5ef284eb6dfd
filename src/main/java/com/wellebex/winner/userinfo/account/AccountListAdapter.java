/*
 * Feeds a list of AccountItem entries to an Android list view, one inflated row per entry. The
 * list is held by reference, so getCount and getView read whatever it contains at call time.
 * getView reuses recycled rows through a view holder kept in each row's tag. Entries whose name
 * and account are both empty become blank spacer rows instead of data rows.
 */
package com.wellebex.winner.userinfo.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.AccountItem;
import com.wellebex.winner.helper.StringUtils;

import java.util.List;

final class AccountListAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Same list object the caller passed in; getCount returns its size and getView indexes it by
	 * position.
	 */
	private List<AccountItem> accountList;

	final UserInfoAccountManagerActivity activity;
	AccountListAdapter(UserInfoAccountManagerActivity paramUserInfoAccountManagerActivity, Context paramContext, List paramList)
	{
		super();
		this.activity = paramUserInfoAccountManagerActivity;
		this.context = paramContext;
		this.accountList = paramList;
	}


	@Override
	public final int getCount() {
		return this.accountList.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return null;
	}

	@Override
	public final long getItemId(int paramInt) {
		// Ids are simply positions, so they shift whenever the list contents change.
		return paramInt;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AccountItem account;
		AccountListViewHolder holder;
		 account= this.accountList.get(position);
		// A row is inflated only when no recycled view is offered; its child views are looked up
		// once and cached in the tag, which the else branch reads back.
		if (convertView == null)
		{

			holder = new AccountListViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.userinfo_account_list_item_layout, parent, false);
			holder.dataRow = ((LinearLayout)convertView.findViewById(R.id.account_data_row));
			holder.typeText = ((TextView)convertView.findViewById(R.id.account_type_tv));
			holder.contentText = ((TextView)convertView.findViewById(R.id.account_content_tv));
			holder.spaceRow = ((TextView)convertView.findViewById(R.id.account_space_row));
			convertView.setTag(holder);
		}
		else
		{
			holder =  (AccountListViewHolder)convertView.getTag();
		}


		// 名称和账号都为空时显示为空白分隔行
		if ((StringUtils.isEmpty(account.getName())) && (StringUtils.isEmpty(account.getAccount())))
		{
			// Both rows' visibilities are set in each branch because a recycled view may still
			// show the other state from its previous position.
			holder.spaceRow.setVisibility(View.VISIBLE);
			holder.dataRow.setVisibility(View.GONE);
		}
		else
		{
			holder.spaceRow.setVisibility(View.GONE);
			holder.dataRow.setVisibility(View.VISIBLE);
			holder.typeText.setText(account.getName());
			holder.contentText.setText(account.getAccount());
		}
		return convertView;
	}
}
