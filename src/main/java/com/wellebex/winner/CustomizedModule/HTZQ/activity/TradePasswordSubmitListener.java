/*
 * Submit button for an ID-entry dialog. It reads the account text and the typed ID and fills a
 * ContentSubmitRequest with the activity's ID kind, mobile number, password and the selected
 * account item's input and content types. It then sends the request to the activity's
 * responseHandler, closes the dialog and shows a progress dialog while the reply is awaited.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.trade.message.ContentSubmitRequest;
import com.wellebex.winner.model.AccountItem;
import com.wellebex.winner.network.TradeRequests2;

final class TradePasswordSubmitListener
        implements DialogInterface.OnClickListener {
    final HTLoginActivity activity;
    final EditText inputText;

    TradePasswordSubmitListener(HTLoginActivity paramHTLoginActivity, EditText paramEditText) {
        activity = paramHTLoginActivity;
        inputText = paramEditText;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String str1 = activity.accountInput.getText().toString();
        // The typed ID is kept on the activity, where LoginResultHandler later uses it as the last
        // operating station when the server sends none.
        activity.idNumber = inputText.getText().toString();
        int i = activity.accountPicker.getSelectedIndex();
        ContentSubmitRequest localContentSubmitRequest = new ContentSubmitRequest();
        localContentSubmitRequest.setIdNo(activity.idNumber);
        localContentSubmitRequest.setIdKind(activity.idType);
        localContentSubmitRequest.setMobileTelephone(activity.mobilePhone);
        localContentSubmitRequest.setAccountContent(str1);
        localContentSubmitRequest.setPassword(activity.passwordInput.getText().toString());
        localContentSubmitRequest.setInputContent(((AccountItem) activity.currentTradeType.getItems().get(i)).inputContent);
        localContentSubmitRequest.setContentType(((AccountItem) activity.currentTradeType.getItems().get(i)).contentType);
        TradeRequests2.sendCommandNoForce(localContentSubmitRequest, activity.responseHandler);
        paramDialogInterface.dismiss();
        // LoginResultHandler dismisses this progress dialog whenever it handles a message.
        activity.showProgressDialog();
    }
}
