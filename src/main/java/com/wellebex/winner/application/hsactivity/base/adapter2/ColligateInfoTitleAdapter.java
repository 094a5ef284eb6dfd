/*
 * Shows rows of a ResponsePacket as ColligateInfoTitleView items. The base adapter creates or
 * reuses each item view and then calls bindView. bindView moves the packet's row index to the
 * position and copies three string columns onto the view as summary, date and title.
 */
package com.wellebex.winner.application.hsactivity.base.adapter2;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;

public final class ColligateInfoTitleAdapter extends HsListAdapter<ColligateInfoTitleView> {

    public ColligateInfoTitleAdapter(Context context, Class<ColligateInfoTitleView> itemClass) {
        super(context, itemClass);
    }

    @Override
    public final void bindView(BaseListItemView view, ResponsePacket data, int position) {
        // A null or wrong-typed view, a null packet, or a position outside 0..rowCount-1 leaves
        // the view untouched.
        if (view != null && view instanceof ColligateInfoTitleView && data != null && position >= 0
                && position < data.getRowCount()) {
            // The getString calls below are made after the packet's row index is set to this
            // position.
            data.setRowIndex(position);

            String l_serial_no = data.getString("l_serial_no");
            String l_send_date = data.getString("l_send_date");
            String vc_title = data.getString("vc_title");

            ColligateInfoTitleView txt = (ColligateInfoTitleView) view;
            txt.setSummary(l_serial_no);
            txt.setDate(l_send_date);
            txt.setTitle(vc_title);

            // Zero stands for no colour resource, so the title keeps the colour it already has.
            if (textColorRes != 0) {
                txt.setTextColorRes(textColorRes);
            }
        }
    }

    private int textColorRes;
}
