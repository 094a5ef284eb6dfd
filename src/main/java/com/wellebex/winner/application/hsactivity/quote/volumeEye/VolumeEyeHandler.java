/*
 * Handles responses to the volume-eye data request. An error response shows its text. A
 * status-5010 response is parsed into a snapshot packet, its latest flagged record picks the
 * explanatory text, and the packet is handed to the chart. Any other status is ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.volumeEye;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.QuoteSnapshotPacket;
import com.wellebex.protocol.packet.body.QuoteRecord;
import com.wellebex.winner.helper.StringUtils;

final class VolumeEyeHandler extends Handler {
    final VolumeEyeMainView view;

    VolumeEyeHandler(VolumeEyeMainView volumeeyemainview) {
        this.view = volumeeyemainview;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        // Messages whose obj is not a ProtocolMessage are ignored.
        if (msg.obj != null && (msg.obj instanceof ProtocolMessage)) {
            ProtocolMessage response = (ProtocolMessage) msg.obj;
            // A non-zero priority is treated as an error: its info is shown when non-empty, and an
            // empty error is dropped silently.
            if (response.getPriority() != 0) {
                String errorInfo = response.getErrorInfo();
                if (errorInfo == null || errorInfo.length() <= 0) {
                    return;
                }
                StringUtils.showMessage(errorInfo);
                return;
            }
            switch (response.getStatus()) {
                case 5010:
                    QuoteSnapshotPacket item = new QuoteSnapshotPacket(response.getPayload());
                    QuoteRecord itemSelected = null;
                    // latest record that carries a signal
                    for (int num = item.getDataSize() - 1; num >= 0; num--) {
                        item.setIndex(num);
                        QuoteRecord currentItem = item.getCurrentItem();
                        if (currentItem.getFlag() != 0) {
                            itemSelected = currentItem;
                            break;
                        }
                    }
                    String showText = this.view.defaultText;
                    if (itemSelected != null) {
                        // Only counts 0, 65280 and 16711680 add a sentence in front of the default
                        // text. Any other count, or no flagged record, shows the default text
                        // alone.
                        switch (itemSelected.getCount()) {
                            case 0:
                                showText = "最近一次风险出现在20120918日，系统性风险非常高，市场中长期跌幅比较大，会达到20%以上。" + this.view.defaultText;
                                break;
                            case 65280:
                                showText = "大盘在20120918交易日开始变盘，前期上涨趋势已经不能持续，有下跌的风险。" + this.view.defaultText;
                                break;
                            case 16711680:
                                new StringBuilder("系统性风险已经充分释放，可以考虑买入。").append(this.view.defaultText);
                                showText = "大盘在20120918交易日开始变盘，前期下跌趋势已经开始扭转，可以考虑买入。" + this.view.defaultText;
                                break;
                        }
                    }
                    // The text goes through View.post so that it is set on the UI thread.
                    this.view.post(new SetTextTask(this.view, showText));
                    // The chart gets the whole packet, not only the selected record; a chart that
                    // is not yet bound skips this step.
                    if (this.view.shapeView != null) {
                        this.view.shapeView.setData(item);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
