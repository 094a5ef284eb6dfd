/*
 * Handles the get-verify-code button of a VerifyCodeRegisterView. After checking that the phone
 * has at least 11 characters, it may start a countdown on the button. It then builds a
 * LoginRequest with action 1, the client name, a version, the device IMEI and IMSI, and the
 * recommend text when that input exists. The request is sent with the view's handler. When
 * encrypt_for_tel is "1", the phone is encrypted and the account envelope is used.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.packet.request.LoginRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.countdown.CountDownTimerHelper;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.helper.StringCipher;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.trades.R;

/**
 * 验证码点击事件
 */
final class VerifyCodeClickListener implements View.OnClickListener {

    final VerifyCodeRegisterView view;

    VerifyCodeClickListener (VerifyCodeRegisterView view) {
        this.view = view;
    }


    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.register_get_verify) {
            String phone = this.view.getPhone();
            // 验证手机号码
            if (TextUtils.isEmpty(phone) || phone.length() < 11){
                StringUtils.showToast("手机号码输入不正确！");
                return;
            }

            // 开始倒计时
            String interval = AppContext.getInstance().getConfig().getValue("reg_protect_time");
            // The countdown runs only when reg_protect_time is a non-empty numeric value other
            // than "0"; for example, "60" gives 60 * 1000 = 60000 ms. The timer is created once
            // and then reused, so a later change to the config value does not change its length.
            if(!StringUtils.isEmpty(interval) && StringUtils.isNumeric(interval) && !interval.equals("0")){
                if (this.view.countDownTimer == null) {
                    this.view.countDownTimer = new CountDownTimerHelper(this.view.getVerifyButton, Long.valueOf(interval) * 1000,
                            new VerifyCodeCountdownFinishListener(this.view));
                }
                this.view.countDownTimer.start();
                // The static flag stops onPhoneChanged from re-enabling the button until the
                // countdown finish listener or reset clears it.
                VerifyCodeRegisterView.verifyCodeSent = true;
            }

            // 构造获取验证码请求
            LoginRequest request = new LoginRequest();
            request.setActionIn(1L);
            String clientSoft = AppContext.getInstance().getConfig().getValue("platfrom_full_name");
            if(TextUtils.isEmpty(clientSoft)){
                clientSoft = "Aph";
            }
            request.setClientVersion(clientSoft);
            request.setVersion("5.7.2.1");

            TelephonyManager phoneMgr = (TelephonyManager) this.view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            request.setImei(DeviceId.readImei(phoneMgr));
            request.setImsi(DeviceId.readImsi(phoneMgr));

            // Content is set only when the recommend input exists; otherwise it is left unset on
            // the request.
            if (this.view.recommendInput != null){
                String support = this.view.recommendInput.getText().toString();
                request.setContent(support);
            }

            // 发送请求
            if ("1".equals(AppContext.getInstance().getConfig().getValue("encrypt_for_tel"))) {
                request.setMobileTel(StringCipher.instance.encrypt(phone));
                NetworkManager.sendEnvelopeForAccount(request, this.view.handler, "wt", "true");
            } else {
                request.setMobileTel(phone);
                NetworkManager.sendEnvelope(request, this.view.handler);
            }
        }
    }
}
