/*
 * Processes one ETF server reply on the UI thread. It closes the progress dialog, toasts errors,
 * and lets the reply status pick the decoder and the activity fields to update. Account replies
 * load the current session and may resume a pending fund query or entrust. Fund replies set
 * exchangeType and pass the matched stock on. Balance, amount and holding replies fill views or
 * codeList, and entrust replies show the outcome dialog. failureShown allows one failure message
 * until something resets it.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.EnableAmount;
import com.wellebex.trade.message.EntrustCancelResponse;
import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.packet.SecuritySubscription;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;

final class ETFResponseRunnable
  implements Runnable
{
  final ETFHandler handler;
  final Message message;

  ETFResponseRunnable(ETFHandler handler, Message message)
  {
    this.handler = handler;
    this.message = message;
  }

  @Override
  public final void run()
  {
    int i = 0;
    ProtocolMessage response = (ProtocolMessage)this.message.obj;
    // The dialog is closed before any branch, so it goes away for errors and empty payloads too.
    this.handler.activity.dismissProgressDialog();
    if (response.getPriority() != 0)
    {
      Toast.makeText(this.handler.activity, response.getErrorInfo(), Toast.LENGTH_SHORT).show();
      return;
    }
    byte[] payload = response.getPayload();
    // A reply without payload ends here with no message shown.
    if (payload == null)
      return;
    int status = response.getStatus();
    if (status == 407)
    {
      ShareholderAccountRequest accounts = new ShareholderAccountRequest(payload);
      if (accounts.getData() != null)
        AppContext.getInstance().getQuoteStore().getCurrentSession().loadFromRecordsAs(accounts);
      // When rows exist, both flags are checked independently; if both are set, the fund query is
      // issued before the entrust.
      if (accounts.getRowCount() > 0)
      {
        if (this.handler.activity.pendingAccountLoad)
          this.handler.activity.queryFundInfo();
        if (this.handler.activity.queryInProgress)
          this.handler.activity.submitEntrust();
      }
      else if (!this.handler.activity.failureShown)
      {
        // The flag is set before the toast, so later empty replies stay quiet until failureShown
        // is reset, for example by ETFConfirmListener.
        this.handler.activity.failureShown = true;
        this.handler.activity.showToast("查询股东账号失败!");
      }
    }
    else if (status == 217)
    {
      StockQueryRequest funds = new StockQueryRequest(payload);
      if (funds.getData() != null)
      {
        if (funds.getRowCount() > 0)
        {
          for (int row = 0; row < funds.getRowCount(); row++)
          {
            funds.setIndex(row);
            // Rows are matched by fund code against currentCode; the first match sets exchangeType
            // and returns, so later rows are never read.
            if (this.handler.activity.currentCode.equals(funds.getFundCode()))
            {
              SecuritySubscription stock = new SecuritySubscription(funds.getFundCode(), (short)funds.getMarketType());
              stock.setCode(funds.getStockCode());
              this.handler.activity.exchangeType = funds.getExchangeType();
              // handleStockInfo runs only when both the stock code and the exchange type are
              // non-blank; otherwise the match still ends processing silently.
              if ((funds.getStockCode().trim().length() > 0) && (this.handler.activity.exchangeType.trim().length() > 0))
                this.handler.activity.handleStockInfo(stock);
              return;
            }
          }
          // Rows that exist but do not match show nothing; the toast below appears only for a
          // reply with data and zero rows.
          return;
        }
        this.handler.activity.showToast("查找基金代码失败");
      }
    }
    else if (status == 405)
    {
      QueryResult result = new QueryResult(payload);
      if (result.getData() != null)
      {
        if (result.getRowCount() > 0)
        {
          result.setIndex(0);
          this.handler.activity.enableMoneyValueView.setText(result.getString("enable_balance"));
        }
        else if (!this.handler.activity.failureShown)
        {
          this.handler.activity.failureShown = true;
          this.handler.activity.showToast("当前没有可用资金!");
        }
      }
    }
    else if (status == 301)
    {
      EnableAmount enableAmount = new EnableAmount(payload);
      if (enableAmount.getData() != null)
      {
        if (enableAmount.getRowCount() > 0)
        {
          this.handler.activity.enablePurchaseUpLimitView.setText(enableAmount.getEnableAmount());
        }
        else if (!this.handler.activity.failureShown)
        {
          this.handler.activity.failureShown = true;
          this.handler.activity.showToast("当前没有可以申购的lof基金!");
        }
      }
    }
    else if (status == 403)
    {
      QueryResult result = new QueryResult(payload);
      int rowCount = result.getRowCount();
      if (result.getData() != null)
      {
        if (rowCount > 0)
        {
          // isLoading separates the first holdings load, which fills codeList and the list view,
          // from later replies that only update the value view.
          if (this.handler.activity.isLoading)
          {
            // 收集持仓代码列表
            result.beforeFirst();
            // Each index is paired with one nextRow after beforeFirst, so three rows fill
            // codeList[0] to codeList[2].
            int codeCount = result.getRowCount();
            this.handler.activity.codeList = new String[codeCount];
            for (; i < codeCount; i++)
            {
              result.nextRow();
              this.handler.activity.codeList[i] = result.getString("stock_code");
            }
            this.handler.activity.showQueryResult(result);
            this.handler.activity.isLoading = false;
          }
          else
          {
            this.handler.activity.enableMoneyValueView.setText(result.getString("enable_amount"));
          }
        }
        else
        {
          // With no holdings, the holdings area is hidden, a toast is shown and the value view is
          // reset to 0, even if failureShown is already set.
          this.handler.activity.findViewById(R.id.etfchicanglinear).setVisibility(View.GONE);
          this.handler.activity.showToast("当前您没有持仓");
          this.handler.activity.enableMoneyValueView.setText("0");
        }
      }
    }
    else if (status == 302)
    {
      EntrustCancelResponse entrustResult = new EntrustCancelResponse(payload);
      if (entrustResult.getData() != null)
      {
        // The failure text follows isPurchase at the time the reply is handled, not at the time
        // the order was sent.
        String failureText = this.handler.activity.isPurchase ? "申购操作失败!" : "赎回操作失败!";
        if (entrustResult.getRowCount() > 0)
        {
          ETFPurchaseRedemptActivity.showWarningDialog(this.handler.activity, "委托成功,委托编号：" + entrustResult.getEntrustNo());
          this.handler.activity.clearInputs();
        }
        else if (!this.handler.activity.failureShown)
        {
          this.handler.activity.failureShown = true;
          ETFPurchaseRedemptActivity.showWarningDialog(this.handler.activity, failureText);
        }
      }
    }
  }
}
