package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.SettlementFileQuery;
import com.wellebex.winner.helper.ResponseHandler;

/**
 * Handles the settlement-file query response. Only responses with status 207 are processed.
 */
final class ColligateStockResponseListener extends ResponseHandler {
    final ColligateStockInformationView view;

    ColligateStockResponseListener(ColligateStockInformationView view) {
        this.view = view;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message message) {
        final ProtocolMessage response = (ProtocolMessage) message.obj;
        if (response.getStatus() == 207) {
            SettlementFileQuery tableQuery = new SettlementFileQuery(response.getPayload());
            tableQuery.clear();
            this.view.rowCount = tableQuery.getRowCount();
            // one row more than the limit means there is more to load
            if (this.view.rowCount == this.view.maxRows + 1) {
                this.view.limitReached = true;
                tableQuery.seekRow(this.view.maxRows);
                this.view.rowCount = this.view.maxRows;
            } else {
                this.view.limitReached = false;
            }
            this.view.selectedIndex = 0;
            if (tableQuery.moveToNext()) {
                // The arrays are only rebuilt when the cursor can advance. Otherwise the previous
                // arrays stay, while rowCount may already hold the new value.
                this.view.serialNos = new String[this.view.rowCount];
                this.view.titles = new String[this.view.rowCount];
                this.view.sendDates = new String[this.view.rowCount];
                this.view.groups = new String[this.view.rowCount];
                this.view.filepaths = new String[this.view.rowCount];
                for (int i = 0; i < this.view.rowCount; i++) {
                    tableQuery.setRowIndex(i);
                    this.view.serialNos[i] = tableQuery.getSerialNo();
                    this.view.titles[i] = tableQuery.getTitle();
                    this.view.sendDates[i] = tableQuery.getSendDate();
                    this.view.groups[i] = tableQuery.getGroup();
                    this.view.filepaths[i] = tableQuery.getFilepath();
                }
            }
            // This tests the query's own row count, not the capped rowCount. The toast is only
            // shown for a non-blank errorMessage.
            if (tableQuery.getRowCount() > 0) {
                ColligateStockInformationView.access$3900(this.view, tableQuery);
            } else if (this.view.errorMessage != null && this.view.errorMessage.trim().length() > 0) {
                new EmptyMessageToastThread(this).start();
            }
        }
    }
}
