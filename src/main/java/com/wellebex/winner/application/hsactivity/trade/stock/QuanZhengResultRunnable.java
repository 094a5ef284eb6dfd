package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;
import android.widget.Toast;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.trade.message.EntrustCancelResponse;
import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.trade.request3.StockOrderRequest;
import com.wellebex.winner.application.base.AppContext;

final class QuanZhengResultRunnable
  implements Runnable
{
  final QuanZhengResultHandler handler;
  final Message msg;

  QuanZhengResultRunnable(QuanZhengResultHandler paramQuanZhengResultHandler, Message paramMessage)
  {
    this.handler = paramQuanZhengResultHandler;
    this.msg = paramMessage;
  }

  @Override
  public final void run()
  {
    // Requires msg.obj to be a non-null ProtocolMessage, because the cast and getPriority() run
    // before any check.
    ProtocolMessage localProtocolMessage = (ProtocolMessage)this.msg.obj;
    // The progress dialog is dismissed for every reply, before any branching.
    this.handler.activity.dismissProgressDialog();
    if (localProtocolMessage.getPriority() != 0)
    {
      Toast.makeText(this.handler.activity, localProtocolMessage.getRequestId(), 0).show();
    }
    else
    {
      int i = localProtocolMessage.getStatus();
      byte[] arrayOfByte = localProtocolMessage.getPayload();
      // A null payload skips all handling without any message.
      if (arrayOfByte != null)
        switch (i)
        {
        case 217:
        {
          // Only the first row whose code equals rightsCode is used. It sets rightInfo and the
          // exchange type and hides the amount row. The info is shown and the amount queried only
          // when both name and exchange type are non-blank.
          StockQueryRequest localStockQueryRequest = new StockQueryRequest(arrayOfByte);
          if (localStockQueryRequest.getDataSetRef() != null)
          {
            if (localStockQueryRequest.getRowCount() <= 0)
            {
              this.handler.activity.showToast("查找股票代码失败");
              break;
            }
            for (int j = 0; j < localStockQueryRequest.getRowCount(); j++)
            {
              localStockQueryRequest.setRowIndex(j);
              if (this.handler.activity.rightsCode.equals(localStockQueryRequest.getStockCode()))
              {
                this.handler.activity.rightInfo = new SecuritySubscription(localStockQueryRequest.getStockCode(), (short)(int)localStockQueryRequest.getStockType());
                this.handler.activity.rightInfo.setCode(localStockQueryRequest.getStockName());
                this.handler.activity.stockAccount = localStockQueryRequest.getExchangeType();
                this.handler.activity.amountRow.setVisibility(8);
                if ((localStockQueryRequest.getStockName().trim().length() > 0) && (this.handler.activity.stockAccount.trim().length() > 0))
                {
                  QuanZhengActivity.selectAccountByMarket(this.handler.activity);
                  QuanZhengActivity.queryEnableAmount(this.handler.activity);
                }
                break;
              }
            }
          }
          break;
        }
        case 300:
        {
          // Shows the amount row and fills it with the reply's enable amount.
          StockOrderRequest localStockOrderRequest = new StockOrderRequest(arrayOfByte);
          if (localStockOrderRequest.getDataSetRef() != null)
          {
            String str = localStockOrderRequest.getEnableAmount();
            this.handler.activity.amountRow.setVisibility(0);
            this.handler.activity.amountEnableView.setText(str);
          }
          break;
        }
        case 302:
        // the exercise goes out as EntrustOrderRequest, whose reply comes back under its own function id
        case 7764:
        {
          // Any returned row counts as an accepted order and clears the form. Zero rows reports
          // failure.
          EntrustCancelResponse localEntrustCancelResponse = new EntrustCancelResponse(arrayOfByte);
          if (localEntrustCancelResponse.getDataSetRef() != null)
          {
            if (localEntrustCancelResponse.getRowCount() > 0)
            {
              this.handler.activity.clearForm();
              this.handler.activity.showToast("委托成功！");
              break;
            }
            this.handler.activity.showToast("委托失败！");
          }
          break;
        }
        case 405:
        {
          // Fills available funds from "enable_balance", but only when the reply has at least one
          // row.
          AssetBalance localAssetBalance = new AssetBalance(arrayOfByte);
          if ((localAssetBalance.getDataSetRef() != null) && (localAssetBalance.getRowCount() > 0))
          {
            String str = localAssetBalance.getString("enable_balance");
            this.handler.activity.availableFundsEdit.setText(str);
          }
          break;
        }
        case 407:
        {
          // Stores the accounts only when rows exist. A null data set reports failure, and an
          // empty one passes silently.
          ShareholderAccountRequest localShareholderAccountRequest = new ShareholderAccountRequest(arrayOfByte);
          if (localShareholderAccountRequest.getDataSetRef() != null)
          {
            if (localShareholderAccountRequest.getRowCount() != 0)
              AppContext.getInstance().getQuoteStore().getTradeSession().loadFromRecordsAs(localShareholderAccountRequest);
            break;
          }
          this.handler.activity.showToast("查询股东账号失败!");
          break;
        }
        default:
          break;
        }
    }
  }
}
