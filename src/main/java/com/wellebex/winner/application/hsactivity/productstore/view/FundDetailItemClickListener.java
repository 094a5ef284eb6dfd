/*
 * Item click listener for the fund detail info list. It records the tapped row's title, then sends
 * a request holding that row's index_no, using the view's handler, whose 730015 branch shows the
 * content in the popup.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.info.activity.InfoPopupView;
import com.wellebex.winner.network.NetworkManager;

final class FundDetailItemClickListener implements AdapterView.OnItemClickListener {
    final FundDetailView detailView;

    FundDetailItemClickListener(FundDetailView paramFundDetailView) { this.detailView = paramFundDetailView; }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored until a 730010 response has filled infoList.
        if (this.detailView.infoList != null) {
            // The popup is created on the first click and reused after that.
            if (this.detailView.holder == null)
                this.detailView.holder = new InfoPopupView(this.detailView.getContext());
            // setRowIndex selects the clicked row, so the title and the index number read next
            // both come from that row.
            this.detailView.infoList.setRowIndex(position);
            this.detailView.infoTitle = this.detailView.infoList.getString("title");
            String indexNo = this.detailView.infoList.getIndexNo();
            ResponsePacket localResponsePacket = new ResponsePacket(117, 730015);
            localResponsePacket.setString("index_no", indexNo);
            NetworkManager.sendRequest(localResponsePacket, this.detailView.handler);
        }
    }
}
