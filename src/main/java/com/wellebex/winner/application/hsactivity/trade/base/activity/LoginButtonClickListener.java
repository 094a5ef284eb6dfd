/*
 * Dispatches each click on the LoginActivity form by view id. The get-code button checks the
 * account and sends an account content request with the activity's responseHandler. The login
 * button calls performLogin, cancel finishes the activity, the captcha views redraw the captcha,
 * and reset clears the inputs. The login, captcha and reset branches first log a TCAgent event
 * when talkingDataEnabled equals "1".
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.wellebex.trade.message.AccountContentInput;
import com.wellebex.winner.model.AccountItem;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.tendcloud.tenddata.TCAgent;

final class LoginButtonClickListener
  implements View.OnClickListener
{
  final LoginActivity activity;

  LoginButtonClickListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    int i = paramView.getId();
    if (i == R.id.getCode)
    {
      String str = this.activity.accountEdit.getText().toString();
      int j = this.activity.accountTypeSpinner.getSelectedItemPosition();
      // An empty account shows an alert with only an OK button and sends no request.
      if (str.length() == 0)
      {
        new AlertDialog.Builder(this.activity).setMessage(R.string.longin_invalid_dialog_text).setPositiveButton(R.string.dialog_ok_btn_text, null).show();
        return;
      }
      // The dialog goes into the activity's progressDialog field, and setCancelable(true) lets the
      // user back out while the request is pending.
      this.activity.progressDialog = ProgressDialog.show(this.activity, null, "登录中...", true);
      this.activity.progressDialog.setCancelable(true);
      AccountContentInput localAccountContentInput = new AccountContentInput();
      // The spinner position j is used as an index into the current trade type's account types.
      // For example, position 2 reads entry 2's inputContent and contentType, so a position past
      // the list end throws.
      localAccountContentInput.setInputContent(((AccountItem)this.activity.currentTradeType.getAccountTypes().get(j)).inputContent);
      localAccountContentInput.setContentType(((AccountItem)this.activity.currentTradeType.getAccountTypes().get(j)).contentType);
      localAccountContentInput.setAccountContent(str);
      TradeRequests2.sendRequest(localAccountContentInput, this.activity.responseHandler);
      return;
    }
    if (i == R.id.login_btn)
    {
      if ("1".equals(this.activity.talkingDataEnabled))
        TCAgent.onEvent(paramView.getContext(), "300007");
      LoginActivity.performLogin(this.activity);
      return;
    }
    if (i == R.id.cancel_btn)
    {
      this.activity.finish();
      return;
    }
    if ((i == R.id.captcha_reload) || (i == R.id.captcha_view))
    {
      if ("1".equals(this.activity.talkingDataEnabled))
        TCAgent.onEvent(paramView.getContext(), "300004");
      this.activity.captchaView.invalidate();
      return;
    }
    if (i == R.id.resetting_btn)
    {
      if ("1".equals(this.activity.talkingDataEnabled))
        TCAgent.onEvent(paramView.getContext(), "300008");
      this.activity.clearInputs();
    }
  }
}
