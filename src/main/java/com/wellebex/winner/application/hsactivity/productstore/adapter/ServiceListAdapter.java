/*
 * Binds one service product row onto a ServiceListItemView. It shows the name and code, a period
 * text derived from the product code, a term with a day unit, and the par value. Invalid view,
 * packet or index arguments are ignored before the row cursor moves.
 */
package com.wellebex.winner.application.hsactivity.productstore.adapter;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter2.HsListAdapter;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.application.hsactivity.productstore.view.ServiceListItemView;
import com.wellebex.winner.helper.StringUtils;

/**
 * 服务类产品列表Adapter
 */
public final class ServiceListAdapter extends HsListAdapter<ServiceListItemView> {

    public ServiceListAdapter(Context context, Class<ServiceListItemView> itemViewClass) {
        super(context, itemViewClass);
    }

    @Override
    public void bindView(BaseListItemView itemView, ResponsePacket packet, int index) {

        if (itemView == null || !(itemView instanceof ServiceListItemView) || packet == null ||
                index < 0 || index >= packet.getRowCount())

            return;

        packet.setRowIndex(index);
        ServiceListItemView realItemView = (ServiceListItemView) itemView;

        String prodAbbrName = packet.getString("prod_abbrname");
        // The period text is built from prod_code through getTermMonths, as the detail screens do.
        String periodMonths = StringUtils.getTermMonths(packet.getString("prod_code"));
        // The term gets the unit 天 (days) through appendSuffix, the same helper the calendar
        // adapter uses to add 风险 to the risk text.
        String timeLimit = StringUtils.appendSuffix(packet.getString("prod_term"), "", "天");

        realItemView.setName(prodAbbrName);
        realItemView.setCode(packet.getString("prod_code"));
        realItemView.setPeriodMonths(periodMonths);
        realItemView.setTimeLimit(timeLimit);
        // The par value is shown exactly as the packet returns it, with no rounding or display
        // formatting.
        realItemView.setPrice(packet.getString("prod_parvalue"));
    }
}
