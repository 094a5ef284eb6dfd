/*
 * Receives the replies to IpoConfirmDialog's subscription packets. Every success or error reply
 * first hides the activity's progress indicator. Single order replies are passed to the dialog,
 * batch replies become one alert listing each stock's result, and error replies show the server's
 * error text as a toast.
 */
package com.wellebex.winner.trade.bus.ipo.confirm;

import android.os.Message;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class IpoConfirmHandler extends ResponseHandler
{
    final IpoConfirmDialog dialog;

    IpoConfirmHandler(IpoConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onFinished()
    {
    }

    @Override
    public final void onSuccess(Message message)
    {
        ((AbstractTradeActivity)dialog.context).dismissProgressDialog();

        // Status 302 or 7764 (EntrustOrderRequest's function id) is a single order reply and 1731
        // is a batch reply; other statuses are ignored.
        if (message.obj != null)
        {
            ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;

            // 委托返回
            if (protocolMessage.getStatus() == 302 || protocolMessage.getStatus() == 7764)
            {
                dialog.handleEntrustResponse(protocolMessage);
            }
            // 新股批量申购返回
            else if (protocolMessage.getStatus() == 1731)
            {
                ResponsePacket responsePacket = new ResponsePacket(protocolMessage.getPayload());
                String msg = "";

                // Each row adds its stock code, then either a failure text or " 委托号：" with the
                // number, ending in a newline. For example, a row with code 600000 and entrust_no
                // 12 adds "600000 委托号：12".
                for (int index = 0; index < responsePacket.getRowCount(); index++)
                {
                    responsePacket.setRowIndex(index);
                    msg += responsePacket.getString("stock_code");
                    // An entrust_no of "-1" marks a failed row, and error_result is shown in
                    // preference to entrust_result when it is not blank.
                    if ("-1".equals(responsePacket.getString("entrust_no")))
                    {
                        if (!StringUtils.isBlank(responsePacket.getString("error_result")))
                        {
                            msg += "委托提交失败！" + responsePacket.getString("error_result") + "\n";
                        } else
                        {
                            msg += "委托提交失败！" + responsePacket.getString("entrust_result") + "\n";
                        }
                    } else
                    {
                        msg += " 委托号：" + responsePacket.getString("entrust_no") + "\n";
                    }
                }

                StringUtils.showAlert(dialog.context, msg, new IpoBatchResultListener(dialog));
            }
        }

    }

    @Override
    public final void dispatchResponse(ProtocolMessage protocolMessage)
    {
        // Error replies show the server's error text and hide the progress indicator started by
        // the confirm click.
        StringUtils.showToast(protocolMessage.getErrorInfo());
        ((AbstractTradeActivity)dialog.context).dismissProgressDialog();
    }

}
