/*
 * Feeds the activity's siteList into a list view, one row per server address, showing each
 * address's extra text as its name, its latest probe result from siteMap, and a select icon on the
 * current site. The adapter keeps no data of its own: its methods read siteList, siteMap,
 * currentSite and randomCount from the activity, so callers change those fields and then call
 * notifyDataSetChanged. getView can also write currentSite while none is chosen yet.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.net.connection.ServerAddress;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

final class AddressListAdapter extends BaseAdapter {
    final AddressSelectActivity activity;

    AddressListAdapter(AddressSelectActivity addressSelectActivity) {
        activity = addressSelectActivity;
    }

    @Override
    public final int getCount() {
        // A null siteList counts as empty, so the list has no rows until it is set.
        return activity.siteList != null ? activity.siteList.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return activity.siteList.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AddressViewHolder holder;
        if (view == null) {
            holder = new AddressViewHolder();
            view = View.inflate(activity, R.layout.address_list_item, null);
            // Width -1 is MATCH_PARENT; each row is fixed at 45 dp high.
            view.setLayoutParams(new AbsListView.LayoutParams(-1, StringUtils.dpToPx(45.0f)));
            holder.timeView = (TextView) view.findViewById(R.id.TV_time);
            holder.selectIcon = (ImageView) view.findViewById(R.id.IV_select);
            holder.nameView = (TextView) view.findViewById(R.id.TV_name);
            view.setTag(holder);
        } else {
            holder = (AddressViewHolder) view.getTag();
        }
        ServerAddress serverAddress = activity.siteList.get(i);
        // Without a chosen site the first entry becomes the current one
        if (activity.currentSite == null && i == 0 && activity.randomCount == 0) {
            activity.currentSite = serverAddress.getAddress();
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else if (activity.randomCount != 0 || activity.currentSite == null || !activity.currentSite.equals(serverAddress.getAddress())) {
            // Any nonzero randomCount hides the icon on every row, and so does a currentSite that
            // matches no row's address.
            holder.selectIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(serverAddress.getExtra());
        // siteMap holds either a time as text or "--" for a failed probe, as written by
        // SitePingCallback.
        String str = activity.siteMap.get(serverAddress.getAddress());
        if (str != null) {
            holder.timeView.setText(str);
        }
        return view;
    }

}
