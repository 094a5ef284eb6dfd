package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;
import android.widget.LinearLayout;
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

/**
 * Applies one ETF network reply. The status picks the branch: 407 is accounts, 217 is fund lookup,
 * 405 is cash, 301 is purchase limit, 403 is positions, and 302 is the entrust result.
 */
final class ETFResponseRunnable
  implements Runnable
{
  final ETFHandler handler;
  final Message message;

  ETFResponseRunnable(ETFHandler paramETFHandler, Message paramMessage)
  {
    this.handler = paramETFHandler;
    this.message = paramMessage;
  }

  @Override
  public final void run()
  {
    int i = 0;
    // Assumes that obj is always a non-null ProtocolMessage.
    ProtocolMessage localProtocolMessage = (ProtocolMessage)this.message.obj;
    // The progress dialog is dismissed before any branch runs, so it closes even when the method
    // returns early.
    this.handler.activity.dismissProgressDialog();
    if (localProtocolMessage.getPriority() != 0)
    {
      Toast.makeText(this.handler.activity, localProtocolMessage.getRequestId(), 0).show();
      return;
    }
    byte[] arrayOfByte = localProtocolMessage.getPayload();
    // A missing payload ends the method silently.
    if (arrayOfByte == null)
      return;
    int j = localProtocolMessage.getStatus();
    if (j == 407)
    {
      ShareholderAccountRequest localShareholderAccountRequest = new ShareholderAccountRequest(arrayOfByte);
      if (localShareholderAccountRequest.getData() != null)
        AppContext.getInstance().getQuoteStore().getCurrentSession().loadFromRecordsAs(localShareholderAccountRequest);
      if (localShareholderAccountRequest.getRowCount() > 0)
      {
        if (this.handler.activity.pendingAccountLoad)
          this.handler.activity.queryFundInfo();
        if (this.handler.activity.queryInProgress)
          this.handler.activity.submitEntrust();
      }
      else if (!this.handler.activity.pendingNameQuery)
      {
        this.handler.activity.pendingNameQuery = true;
        this.handler.activity.showToast("查询股东账号失败!");
      }
    }
    else if (j == 217)
    {
      StockQueryRequest localStockQueryRequest = new StockQueryRequest(arrayOfByte);
      if (localStockQueryRequest.getData() != null)
      {
        if (localStockQueryRequest.getRowCount() > 0)
        {
          // The row matching currentCode is used, and the method returns after that first match.
          // If no row matches, nothing happens.
          for (int k = 0; k < localStockQueryRequest.getRowCount(); k++)
          {
            localStockQueryRequest.setIndex(k);
            if (this.handler.activity.currentCode.equals(localStockQueryRequest.getFundCode()))
            {
              SecuritySubscription localSecuritySubscription = new SecuritySubscription(localStockQueryRequest.getFundCode(), (short)(int)localStockQueryRequest.getMarketType());
              localSecuritySubscription.setCode(localStockQueryRequest.getStockCode());
              this.handler.activity.accountCode = localStockQueryRequest.getExchangeType();
              // The follow-up runs only when both the code and the exchange type are non-blank.
              if ((localStockQueryRequest.getStockCode().trim().length() > 0) && (this.handler.activity.accountCode.trim().length() > 0))
                this.handler.activity.handleStockInfo(localSecuritySubscription);
              return;
            }
          }
          return;
        }
        this.handler.activity.showToast("查找基金代码失败");
      }
    }
    else if (j == 405)
    {
      QueryResult localQueryResult = new QueryResult(arrayOfByte);
      if (localQueryResult.getData() != null)
      {
        if (localQueryResult.getRowCount() > 0)
        {
          localQueryResult.setIndex(0);
          String str = localQueryResult.getString("enable_balance");
          this.handler.activity.enableMoneyValueView.setText(str);
        }
        else if (!this.handler.activity.pendingNameQuery)
        {
          this.handler.activity.pendingNameQuery = true;
          this.handler.activity.showToast("当前没有可用资金!");
        }
      }
    }
    else if (j == 301)
    {
      EnableAmount localEnableAmount = new EnableAmount(arrayOfByte);
      if (localEnableAmount.getData() != null)
      {
        if (localEnableAmount.getRowCount() > 0)
        {
          String str = localEnableAmount.getEnableAmount();
          this.handler.activity.enablePurchaseUpLimitView.setText(str);
        }
        else if (!this.handler.activity.pendingNameQuery)
        {
          this.handler.activity.pendingNameQuery = true;
          this.handler.activity.showToast("当前没有可以申购的lof基金!");
        }
      }
    }
    else if (j == 403)
    {
      QueryResult localQueryResult = new QueryResult(arrayOfByte);
      int m = localQueryResult.getRowCount();
      if (localQueryResult.getData() != null)
      {
        if (m > 0)
        {
          // When loading, every stock_code is collected into codeList and the table is shown.
          // Otherwise only enable_amount is displayed.
          if (this.handler.activity.isLoading)
          {
            // 收集持仓代码列表
            localQueryResult.beforeFirst();
            int n = localQueryResult.getRowCount();
            this.handler.activity.codeList = new String[n];
            // i starts at 0, which is its value from the top of run().
            for (; i < n; i++)
            {
              localQueryResult.nextRow();
              this.handler.activity.codeList[i] = localQueryResult.getString("stock_code");
            }
            this.handler.activity.showQueryResult(localQueryResult);
            this.handler.activity.isLoading = false;
          }
          else
          {
            // This is read with no setIndex call, so the current row depends on QueryResult's
            // default cursor.
            String str = localQueryResult.getString("enable_amount");
            this.handler.activity.enableMoneyValueView.setText(str);
          }
        }
        else
        {
          ((LinearLayout)this.handler.activity.findViewById(R.id.etfchicanglinear)).setVisibility(8);
          this.handler.activity.showToast("当前您没有持仓");
          this.handler.activity.enableMoneyValueView.setText("0");
        }
      }
    }
    else if (j == 302)
    {
      // The entrust number is shown on success. On failure, the message matches the purchase or
      // redemption direction.
      EntrustCancelResponse localEntrustCancelResponse = new EntrustCancelResponse(arrayOfByte);
      if (localEntrustCancelResponse.getData() != null)
      {
        String str2 = this.handler.activity.isPurchase ? "申购操作失败!" : "赎回操作失败!";
        if (localEntrustCancelResponse.getRowCount() > 0)
        {
          String str1 = localEntrustCancelResponse.getEntrustNo();
          ETFPurchaseRedemptActivity.showWarningDialog(this.handler.activity, "委托成功,委托编号：" + str1);
          this.handler.activity.clearInputs();
        }
        else if (!this.handler.activity.pendingNameQuery)
        {
          this.handler.activity.pendingNameQuery = true;
          ETFPurchaseRedemptActivity.showWarningDialog(this.handler.activity, str2);
        }
      }
    }
  }
}
