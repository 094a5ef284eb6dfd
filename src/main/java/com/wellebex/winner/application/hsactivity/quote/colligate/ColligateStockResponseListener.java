/*
 * Parses a table reply with status 207 into the five column arrays and the paging state of a
 * ColligateStockInformationView. The row count decides paging: exactly pageSize + 1 rows sets
 * hasNextPage and keeps only pageSize rows. Columns are then copied row by row; the list is shown
 * when any row came back, and otherwise a non-blank view title is shown as a toast from a helper
 * thread. Replies with any other status are ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.SettlementFileQuery;
import com.wellebex.winner.helper.ResponseHandler;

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
            this.view.titleCount = tableQuery.getRowCount();
            // one row more than the limit means there is more to load
            if (this.view.titleCount == this.view.pageSize + 1) {
                this.view.hasNextPage = true;
                // With pageSize 20 and 21 rows returned, titleCount becomes 20, so the 21st row is
                // never copied into the columns.
                tableQuery.seekRow(this.view.pageSize);
                this.view.titleCount = this.view.pageSize;
            } else {
                this.view.hasNextPage = false;
            }
            // The selected index resets to 0 for every new reply.
            this.view.index = 0;
            // The arrays are replaced only when the cursor has a first row; otherwise the earlier
            // column arrays stay in place.
            if (tableQuery.moveToNext()) {
                this.view.firstColumn = new String[this.view.titleCount];
                this.view.secondColumn = new String[this.view.titleCount];
                this.view.thirdColumn = new String[this.view.titleCount];
                this.view.fourthColumn = new String[this.view.titleCount];
                this.view.fifthColumn = new String[this.view.titleCount];
                for (int i = 0; i < this.view.titleCount; i++) {
                    // setRowIndex moves the cursor to row i before any getter reads from it.
                    tableQuery.setRowIndex(i);
                    this.view.firstColumn[i] = tableQuery.getSerialNo();
                    this.view.secondColumn[i] = tableQuery.getTitle();
                    this.view.thirdColumn[i] = tableQuery.getSendDate();
                    this.view.fourthColumn[i] = tableQuery.getGroup();
                    this.view.fifthColumn[i] = tableQuery.getFilepath();
                }
            }
            // The raw row count is tested here, so a reply trimmed to pageSize still counts as
            // non-empty.
            if (tableQuery.getRowCount() > 0) {
                ColligateStockInformationView.showInfoList(this.view, tableQuery);
            } else if (this.view.title != null && this.view.title.trim().length() > 0) {
                new EmptyMessageToastThread(this).start();
            }
        }
    }
}
