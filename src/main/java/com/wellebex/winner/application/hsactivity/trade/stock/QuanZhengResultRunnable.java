/*
 * Handles one reply for QuanZhengActivity on the UI thread, after hiding the progress dialog. A
 * nonzero priority shows the error text; otherwise the status picks a parser for the payload. A
 * stock lookup fills rightInfo and starts account selection and an enable-amount query, and an
 * amount reply shows the available amount. An order reply clears the form on success, a balance
 * reply fills the available funds, and an account list loads the account spinner. Unknown statuses
 * and null payloads do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.trade.message.EntrustCancelResponse;
import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.trade.request3.StockOrderRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.TradeAccountHelper;

final class QuanZhengResultRunnable
  implements Runnable
{
  final QuanZhengResultHandler handler;
  final Message msg;

  QuanZhengResultRunnable(QuanZhengResultHandler handler, Message msg)
  {
    this.handler = handler;
    this.msg = msg;
  }

  @Override
  public final void run()
  {
    // Callers must post a ProtocolMessage in obj; there is no type check here.
    ProtocolMessage response = (ProtocolMessage)this.msg.obj;
    this.handler.activity.dismissProgressDialog();
    if (response.getPriority() != 0)
    {
      Toast.makeText(this.handler.activity, response.getErrorInfo(), Toast.LENGTH_SHORT).show();
    }
    else
    {
      int status = response.getStatus();
      byte[] payload = response.getPayload();
      if (payload != null)
        switch (status)
        {
        case 217:
        {
          StockQueryRequest stocks = new StockQueryRequest(payload);
          if (stocks.getDataSetRef() != null)
          {
            // An empty result set shows a lookup-failure toast; a null data set ends with no
            // message.
            if (stocks.getRowCount() <= 0)
            {
              this.handler.activity.showToast("查找股票代码失败");
              break;
            }
            // Rows are scanned for an exact match with the saved rightsCode. The first match wins
            // and ends the loop; no match leaves the activity's previous values as they were.
            for (int row = 0; row < stocks.getRowCount(); row++)
            {
              stocks.setRowIndex(row);
              if (this.handler.activity.rightsCode.equals(stocks.getStockCode()))
              {
                this.handler.activity.rightInfo = new SecuritySubscription(stocks.getStockCode(), (short)stocks.getStockType());
                this.handler.activity.rightInfo.setCode(stocks.getStockName());
                this.handler.activity.stockAccount = stocks.getExchangeType();
                // The amount row stays hidden until a status 300 reply fills in the enable amount
                // and shows the row again.
                this.handler.activity.amountRow.setVisibility(View.GONE);
                // Follow-up queries go out only when both the stock name and the exchange type are
                // non-blank after trimming; for example, an exchange type of "  " skips them.
                if ((stocks.getStockName().trim().length() > 0) && (this.handler.activity.stockAccount.trim().length() > 0))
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
          StockOrderRequest order = new StockOrderRequest(payload);
          if (order.getDataSetRef() != null)
          {
            this.handler.activity.amountRow.setVisibility(View.VISIBLE);
            this.handler.activity.amountEnableView.setText(order.getEnableAmount());
          }
          break;
        }
        case 302:
        // the exercise goes out as EntrustOrderRequest, whose reply comes back under its own function id
        case 7764:
        {
          EntrustCancelResponse entrustResult = new EntrustCancelResponse(payload);
          if (entrustResult.getDataSetRef() != null)
          {
            // Any row counts as success; zero rows shows a failure toast and keeps the form.
            if (entrustResult.getRowCount() > 0)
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
          AssetBalance balance = new AssetBalance(payload);
          if ((balance.getDataSetRef() != null) && (balance.getRowCount() > 0))
          {
            // availableFundsEdit is filled only when at least one row exists.
            this.handler.activity.availableFundsEdit.setText(balance.getString("enable_balance"));
          }
          break;
        }
        case 407:
        {
          // Stores the accounts, and gives them to the account spinner that create left empty,
          // only when rows exist. A null data set reports failure, and an empty one passes silently.
          ShareholderAccountRequest accounts = new ShareholderAccountRequest(payload);
          if (accounts.getDataSetRef() != null)
          {
            if (accounts.getRowCount() != 0)
            {
              AppContext.getInstance().getQuoteStore().getTradeSession().loadFromRecordsAs(accounts);
              this.handler.activity.accountSpinner.setAdapter(TradeAccountHelper.buildMarketAdapter(this.handler.activity));
            }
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
