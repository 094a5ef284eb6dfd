/*
 * Runs on the UI thread to show the outcome of a login reply that LoginResultHandler did not take
 * down its success path, using that handler's activity.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.widget.Toast;

import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.helper.StringUtils;

final class LoginErrorRunnable implements Runnable
  {
    final LoginResultHandler loginHandler;
    final ResponseEvent response;

    LoginErrorRunnable(LoginResultHandler paramLoginHandler, ResponseEvent paramResponse)
    {
      loginHandler = paramLoginHandler;
      response = paramResponse;
    }

    @Override
    public final void run() {
      // Status 200 or 28017 with payload text "716044" rebuilds the activity's safety types from a
      // non-empty auth_product_type, then still falls through to the error toast below.
      if (((response.getStatus() == 200) || (response.getStatus() == 28017)) && (response.getPayloadText().equals("716044"))) {
        String str = new BaseRequest(response.getPayload()).getString("auth_product_type");
        if (!StringUtils.isEmpty(str)) {
          if (loginHandler.activity.safetyTypes.size() > 0) {
        	loginHandler.activity.safetyTypes.clear();
          }
          HTLoginActivity.buildSafetyTypes(loginHandler.activity, str);
        }
      } else if ((response.getStatus() == 28034) || (response.getStatus() == 28039)){
    	HTLoginActivity.clearInputs(loginHandler.activity);
        HTLoginActivity.navigateAfterLogin(loginHandler.activity);
        return;
      }

      // Every other case shows the error text for a short time (0 is Toast.LENGTH_SHORT), clears
      // both password fields and redraws the captcha view.
      Toast.makeText(loginHandler.activity, response.getErrorInfo(), 0).show();
      loginHandler.activity.passwordInput.setText("");
      loginHandler.activity.safetyPasswordInput.setText("");
      loginHandler.activity.captchaView.invalidate();
    }
  }
