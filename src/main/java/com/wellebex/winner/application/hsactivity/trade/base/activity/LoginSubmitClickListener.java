/*
 * Submits the login form together with an identity number typed into a dialog. It collects the
 * account, password and spinner-selected account type from LoginActivity, and adds the identity
 * kind and mobile number the activity already holds. It sends the request with the activity's
 * responseHandler, then closes the dialog and shows progress.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.trade.message.ContentSubmitRequest;
import com.wellebex.winner.model.AccountItem;
import com.wellebex.winner.network.TradeRequests2;

final class LoginSubmitClickListener
  implements DialogInterface.OnClickListener
{
  final LoginActivity activity;
  final EditText text;

  LoginSubmitClickListener(LoginActivity paramLoginActivity, EditText paramEditText)
  {
    this.activity = paramLoginActivity;
    this.text = paramEditText;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    String str1 = this.activity.accountEdit.getText().toString();
    // The typed identity number is also saved on the activity, so it stays available after this
    // dialog closes.
    this.activity.identifyNumber = this.text.getText().toString();
    int i = this.activity.accountTypeSpinner.getSelectedItemPosition();
    
    ContentSubmitRequest contentSubmitRequest = new ContentSubmitRequest();
    contentSubmitRequest.setIdNo(this.activity.identifyNumber);
    contentSubmitRequest.setIdKind(this.activity.identifyType);
    contentSubmitRequest.setMobileTelephone(this.activity.mobileNumber);
    contentSubmitRequest.setAccountContent(str1);
    String str2 = this.activity.passwordEdit.getText().toString();
    contentSubmitRequest.setPassword(str2);
    // The spinner position indexes the current trade type's account types, and both fields read
    // the same entry; a position past the list end throws.
    contentSubmitRequest.setInputContent(((AccountItem)this.activity.currentTradeType.getAccountTypes().get(i)).inputContent);
    contentSubmitRequest.setContentType(((AccountItem)this.activity.currentTradeType.getAccountTypes().get(i)).contentType);
    TradeRequests2.sendRequest(contentSubmitRequest, this.activity.responseHandler);
    paramDialogInterface.dismiss();
    this.activity.showProgressDialog();
  }
}
