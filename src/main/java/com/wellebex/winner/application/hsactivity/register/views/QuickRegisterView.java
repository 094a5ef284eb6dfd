/*
 * One-tap registration. submit starts a QuickRegisterThread. performQuickRegister reads the phone
 * number kept in the user store plus the device ids, and sends a register request with action 4
 * through this view's own quickHandler rather than the base handler. handleResponse turns the
 * reply into a success or failure dialog posted to the UI thread.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellebex.packet.request.LoginRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringCipher;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.trades.R;

/**
 * 一键注册视图：以本机号码向服务器申请证书，结果以对话框提示
 */
public class QuickRegisterView extends RegisterView {

    ///////////////////////////////////////////////////////////////
    ///////////////////// Constructors //////////////////////
    public QuickRegisterView(Context context) {
        super(context);
    }

    public QuickRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    ///////////////////////////////////////////////////////////////

    private ResponseHandler quickHandler = new QuickRegisterMessageHandler(this);

    @Override
    protected final String getHelpText() {
        return config.getValue("reg_help");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.register_quick;
    }

    /**
     * 一键注册在后台线程中进行
     */
    @Override
    protected final void submit() {
        new QuickRegisterThread(this).start();
    }

    /**
     * 读取本机号码并发送一键注册请求（注册请求 action 4）
     */
    static void performQuickRegister(QuickRegisterView view) {
        TelephonyManager phoneMgr = (TelephonyManager) view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String phone = AppContext.getInstance().getUserStore().getPhoneNumber();
        if (TextUtils.isEmpty(phone)) {
            showToast("无法读取本机号码，请手动注册");
            return;
        }
        // 去掉国家码
        if (phone.startsWith("+86")) {
            // A leading "+86" is removed, so "+8613800138000" is sent as "13800138000"; any other
            // prefix is kept.
            phone = phone.substring(3);
        }
        LoginRequest request = new LoginRequest();
        request.setActionIn(4L);
        String clientSoft = AppContext.getInstance().getConfig().getValue("platfrom_full_name");
        if (TextUtils.isEmpty(clientSoft)) {
            clientSoft = "Aph";
        }
        request.setClientVersion(clientSoft);
        request.setVersion("5.7.2.1");
        request.setImei(DeviceId.readImei(phoneMgr));
        request.setImsi(DeviceId.readImsi(phoneMgr));
        // When encrypt_for_tel is "1", the number is encrypted and sent through the account send
        // variant; otherwise it goes as plain text.
        if ("1".equals(AppContext.getInstance().getConfig().getValue("encrypt_for_tel"))) {
            request.setMobileTel(StringCipher.encrypt(phone));
            NetworkManager.sendEnvelopeForAccount(request, view.quickHandler, "wt", "true");
        } else {
            request.setMobileTel(phone);
            NetworkManager.sendEnvelope(request, view.quickHandler);
        }
    }

    /**
     * 带回证书即成功，否则提示手动注册
     */
    @Override
    protected final void handleResponse(ProtocolMessage response) {
        // Only status 210 is handled. Success needs error number 0 and a non-empty certificate.
        // Every other result, including error 0 with an empty certificate, gets the failure
        // dialog. Nothing is written to the user store here.
        if (response.getStatus() == 210) {
            LoginRequest result = new LoginRequest(response.getPayload());
            if (result.getErrorNo() == 0 && !TextUtils.isEmpty(result.getCertificate())) {
                post(new QuickRegisterSuccessDialog(this, result));
            } else {
                post(new QuickRegisterFailDialog(this, result));
            }
        }
    }
}
