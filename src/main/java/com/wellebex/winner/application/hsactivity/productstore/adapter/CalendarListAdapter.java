/*
 * Fills one product-calendar row view from one row of a response packet. bindView checks the view
 * type and the row range, moves the packet cursor to the requested row, reads the name, code, risk
 * level, status and prod_upper_date fields, and passes each through StringUtils helpers to the
 * matching setter on CalendarListItemView.
 */
package com.wellebex.winner.application.hsactivity.productstore.adapter;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.adapter2.HsListAdapter;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.application.hsactivity.productstore.view.CalendarListItemView;
import com.wellebex.winner.helper.StringUtils;

// 产品日历列表Adapter
public final class CalendarListAdapter extends HsListAdapter<CalendarListItemView> {

    public CalendarListAdapter(Context context, Class<CalendarListItemView> itemViewClass) {
        super(context, itemViewClass);
    }

    @Override
    public void bindView(BaseListItemView itemView, ResponsePacket packet, int index) {

        // A null argument, a view of another type or an index outside 0..rowCount-1 returns with
        // the view untouched; with 3 rows, index 3 returns here.
        if (itemView == null || !(itemView instanceof CalendarListItemView) || packet == null ||
                index < 0 || index >= packet.getRowCount())

            return;

        // The getString calls below read the current row, so the cursor must be set before them.
        packet.setRowIndex(index);

        String name = packet.getString("prod_abbrname");
        String code = packet.getString("prod_code");
        String riskLevelText = StringUtils.riskLevelText(packet.getString("prod_risk_level"));
        String statusText = StringUtils.statusText(packet.getString("prod_status"));
        String upperDate = packet.getString("prod_upper_date");

        CalendarListItemView realItemView = (CalendarListItemView) itemView;

        realItemView.setName(name);
        realItemView.setCode(code);
        realItemView.setLine2Text1(StringUtils.appendSuffix(riskLevelText, "", "风险"));
        realItemView.setLine3Text1(statusText);
        realItemView.setLine3Text2(StringUtils.formatDisplay(upperDate));
    }
}
