/*
 * Binds one financing product row onto a FinancingListItemView, showing only the full product name
 * and its description. Invalid view, packet or index arguments are ignored, and the row cursor is
 * moved to the index before the two fields are read.
 */
package com.wellebex.winner.application.hsactivity.productstore.adapter;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter2.HsListAdapter;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.application.hsactivity.productstore.view.FinancingListItemView;

/**
 * 融资产品列表Adapter
 */
public final class FinancingListAdapter extends HsListAdapter<FinancingListItemView> {

    public FinancingListAdapter(Context context, Class<FinancingListItemView> itemViewClass) {
        super(context, itemViewClass);
    }

    @Override
    public void bindView(BaseListItemView itemView, ResponsePacket packet, int index) {

        if (itemView == null || !(itemView instanceof FinancingListItemView) || packet == null ||
                index < 0 || index >= packet.getRowCount())

            return;

        packet.setRowIndex(index);

        FinancingListItemView realItemView = (FinancingListItemView) itemView;
        // This list reads prod_name rather than the prod_abbrname field the other product adapters
        // use, even though the variable is called prodAbbrName.
        String prodAbbrName = packet.getString("prod_name");
        String prodExplain = packet.getString("prod_desc");

        realItemView.setName(prodAbbrName);
        realItemView.setExplanation(prodExplain);
    }
}
