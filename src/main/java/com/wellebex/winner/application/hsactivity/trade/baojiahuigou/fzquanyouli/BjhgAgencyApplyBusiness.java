/*
 * Drives an account-opening entrust page. Building the main view shows a non-cancelable risk
 * dialog whose refuse button is wired to FinishEntrustPageListener, and it returns a
 * TradeProtocolView filled with the agency protocol text. Submitting sends a BaseRequest built
 * with 225 and account_data_char "O". When a 225 reply arrives with an empty or "0" error number,
 * a success alert is shown with NextActivityClickListener attached. The confirmation text, list
 * parameter and list query methods return null, and view actions are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class BjhgAgencyApplyBusiness extends EntrustBusiness
  implements BusinessCallback
{
  public BjhgAgencyApplyBusiness(WinnerTradeEntrustPage page)
  {
    super(page);
  }

  private void showRisk()
  {
    // The agree button has no listener, so it only closes the dialog; because the dialog is not
    // cancelable, the back key cannot dismiss it.
    new AlertDialog.Builder(getContext()).setTitle("风险揭示书").setCancelable(false).setMessage(ProtocolSignHelper.readFileContent("url_agency_risk")).setPositiveButton("同意", null).setNegativeButton("拒绝", new FinishEntrustPageListener(this)).show();
  }

  public String getEntrustConfirmMsg()
  {
    return null;
  }

  public String getListParam()
  {
    return null;
  }

  public void handleEvent(ProtocolMessage message)
  {
    if (225 == message.getStatus())
    {
      BaseRequest baseRequest = new BaseRequest(message.getPayload());
      // A non-empty error number other than "0" ends handling silently, with no failure message.
      if ((!TextUtils.isEmpty(baseRequest.getErrorNo())) && (!baseRequest.getErrorNo().equals("0")))
        return;
      StringUtils.showAlert(getContext(), "开通成功", new NextActivityClickListener(this));
    }
  }

  public boolean checkEtcContract()
  {
    return false;
  }

  public TradeEntrustMainView onCreateEntrustMain()
  {
    showRisk();
    TradeProtocolView tradeProtocolView = new TradeProtocolView(getContext());
    tradeProtocolView.setValue(FieldName.protocol_content, ProtocolSignHelper.readFileContent("url_agency_protocol"));
    return tradeProtocolView;
  }

  @Override
  public void onEntrustViewAction(int action)
  {
  }

  public ResponsePacket onListQuery()
  {
    return null;
  }

  public void onSubmit()
  {
    BaseRequest baseRequest = new BaseRequest(225);
    baseRequest.setString("account_data_char", "O");
    TradeRequests2.sendCommandNoForce(baseRequest, getHandler());
  }
}
