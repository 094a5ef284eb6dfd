/*
 * Runnable that fills the financing detail view with prod_desc in directionView and prod_extend_1
 * in explainView, with no formatting or default text.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.net.packet.ResponsePacket;

final class FinancingDetailBinder implements Runnable {
    final FinancingDetailView detailView;
    final ResponsePacket data;
    FinancingDetailBinder(FinancingDetailView paramFinancingDetailView, ResponsePacket paramResponsePacket) {
        this.detailView = paramFinancingDetailView;
        this.data = paramResponsePacket;
    }
    public final void run() {
        this.detailView.directionView.setText(this.data.getString("prod_desc"));
        this.detailView.explainView.setText(this.data.getString("prod_extend_1"));
    }
}
