/*
 * Receives replies for InfoRealtimeActivity and hides the progress dialog. It then builds a data
 * set from the ProtocolMessage payload according to the status code. Status 20526 yields a
 * NoticeDetail shown as colligate data, and 730011 yields a NoticeList shown as quote data. Other
 * codes are dropped. onFinished hides the dialog as well.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.notice.NoticeDetail;
import com.wellebex.trade.notice.NoticeList;
import com.wellebex.winner.helper.ResponseHandler;

final class ResultHandler extends ResponseHandler {
    final InfoRealtimeActivity activity;

    ResultHandler(InfoRealtimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Message message) {
        this.activity.dismissProgressDialog();
        ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;
        switch (protocolMessage.getStatus()) {
            case 20526:
                NoticeDetail noticeDetail = new NoticeDetail(protocolMessage.getPayload());
                // An empty detail reply is ignored silently, unlike an empty list reply, which
                // shows a toast.
                if (noticeDetail.getRowCount() != 0) {
                    noticeDetail.moveToFirst();
                    this.activity.showColligateData(noticeDetail);
                }
                return;
            case 730011:
                NoticeList noticeList = new NoticeList(protocolMessage.getPayload());
                if (noticeList.getRowCount() == 0) {
                    this.activity.showToast("无资讯内容！");
                    return;
                }
                // Both branches move the cursor to the first row before handing the data to the
                // activity.
                noticeList.moveToFirst();
                this.activity.showQuoteData(noticeList);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinished() {
        this.activity.dismissProgressDialog();
    }
}
