/*
 * Base layout for the registration forms. The constructor inflates the subclass's layout into this
 * vertical LinearLayout. It then wires the phone watcher, the recommender row, the help text and
 * the activation button, each only if the layout contains it. getLayoutId and getHelpText are
 * called from this constructor before any subclass field is initialized, so subclasses must not
 * rely on their own fields there. Requests go out through the shared handler and replies come back
 * to handleResponse. Progress reaches the optional RegisterCallback through notifyStart,
 * notifyStop and notifyRegistered.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.service.MobileRequest;
import com.wellebex.packet.request.LoginRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringCipher;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.trades.R;

/**
 * 绑定（注册）页面的基类：手机号输入、推荐人、帮助信息、激活按钮，以及与服务器的注册交互（功能号 210）。
 */
public abstract class RegisterView extends LinearLayout {

    public RegisterView(Context context) {
        super(context);
        init();
    }

    public RegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected ConfigManager config;
    protected EditText phoneInput;
    EditText recommendInput;
    /**
     * Set before init runs, because this class's field initializers run before its constructor
     * body; subclasses send their own requests with it too.
     */
    ResponseHandler handler = new RegisterMessageHandler(this);
    private RegisterCallback listener;

    private void init() {
        // config is assigned first because getHelpText, called later in init, reads it in every
        // subclass shown.
        config = AppContext.getInstance().getConfig();
        setOrientation(VERTICAL);
        inflate(getContext(), getLayoutId(), this);

        phoneInput = (EditText) findViewById(R.id.register_phone);
        if (phoneInput != null) {
            InputFilterWatcher watcher = new InputFilterWatcher(1, 11);
            watcher.setTextListener(new RegisterTextListener(this));
            phoneInput.addTextChangedListener(watcher);
        }

        recommendInput = (EditText) findViewById(R.id.recommend_phone);
        // 推荐人一行仅在配置 reg_recommend 为 true 时显示
        View recommendRow = findViewById(R.id.recommend_row);
        // A layout with the row but without reg_recommend set to "true" hides the row and nulls
        // recommendInput. That way bindKeyBoard, requestVerifyCode and submitRecommend all skip
        // it.
        if (recommendRow != null && !"true".equals(config.getValue("reg_recommend"))) {
            recommendRow.setVisibility(View.GONE);
            recommendInput = null;
        }

        TextView helpView = (TextView) findViewById(R.id.register_info);
        if (helpView != null) {
            String help = getHelpText();
            // An empty help text hides the label instead of leaving a blank line.
            if (StringUtils.isEmpty(help)) {
                helpView.setVisibility(View.GONE);
            } else {
                helpView.setText(help);
            }
        }

        Button activation = (Button) findViewById(R.id.activation);
        if (activation != null) {
            activation.setOnClickListener(new RegisterActivationClickListener(this));
        }
    }

    protected abstract String getHelpText();

    protected abstract int getLayoutId();

    public void setListener(RegisterCallback listener) {
        this.listener = listener;
    }

    public void bindKeyBoard(MySoftKeyBoard keyBoard) {
        if (phoneInput != null) {
            keyBoard.attachEditText(phoneInput);
        }
        if (recommendInput != null) {
            keyBoard.attachEditText(recommendInput);
        }
    }

    /**
     * 当前输入的手机号码（去掉首尾空格）
     */
    protected String getPhone() {
        // Returns an empty string rather than null when the layout has no phone field, so callers'
        // length checks reject it.
        if (phoneInput == null) {
            return "";
        }
        return phoneInput.getText().toString().trim();
    }

    /**
     * 手机号码输入变化
     */
    protected void onPhoneChanged(String phone) {
    }

    /**
     * 激活：校验手机号码后向服务器申请证书，并提交推荐人
     */
    protected void submit() {
        String phone = getPhone();
        // Any trimmed number shorter than 11 characters is rejected, for example a 10-digit entry;
        // longer input passes this check.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            StringUtils.showToast("手机号码输入不正确！");
            return;
        }
        notifyStart();
        // The base flow sends an empty check code. The recommender request goes out separately
        // right after, and both replies reach the same handler.
        requestVerifyCode("");
        submitRecommend();
    }

    /**
     * 离开页面时释放状态
     */
    public void reset() {
    }

    protected void notifyStart() {
        if (listener != null) {
            listener.onSendStart();
        }
    }

    protected void notifyStop() {
        if (listener != null) {
            listener.onSendFailure();
        }
    }

    protected void notifyRegistered() {
        if (listener != null) {
            listener.onSendSuccess();
        }
    }

    public static void showToast(String message) {
        StringUtils.showToast(message);
    }

    /**
     * 以验证码换取证书（注册请求 action 2）
     */
    protected void requestVerifyCode(String verifyCode) {
        LoginRequest request = new LoginRequest();
        request.setActionIn(2L);
        String clientSoft = config.getValue("platfrom_full_name");
        if (TextUtils.isEmpty(clientSoft)) {
            clientSoft = "Aph";
        }
        request.setClientVersion(clientSoft);
        request.setVersion("5.7.2.1");
        TelephonyManager phoneMgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        request.setImei(DeviceId.readImei(phoneMgr));
        request.setImsi(DeviceId.readImsi(phoneMgr));
        // The check code and, when the row is shown, the recommender text travel in the same
        // action 2 request.
        request.setCheckCode(verifyCode);
        if (recommendInput != null) {
            request.setContent(recommendInput.getText().toString());
        }
        // When encrypt_for_tel is "1", the phone is encrypted and sent through the account
        // variant. Any other value, including a missing one, sends it in clear.
        if ("1".equals(config.getValue("encrypt_for_tel"))) {
            request.setMobileTel(StringCipher.encrypt(getPhone()));
            NetworkManager.sendEnvelopeForAccount(request, handler, "wt", "true");
        } else {
            request.setMobileTel(getPhone());
            NetworkManager.sendEnvelope(request, handler);
        }
    }

    /**
     * 提交推荐人：推荐人手机号不为空时，以推荐请求告知服务器
     */
    protected void submitRecommend() {
        if (recommendInput == null) {
            return;
        }
        String recommender = recommendInput.getText().toString().trim();
        // A blank or whitespace-only recommender sends nothing.
        if (recommender.length() == 0) {
            return;
        }
        MobileRequest request = new MobileRequest();
        request.setActionIn();
        request.setMobileTel(getPhone());
        request.setMobileTel2(recommender);
        NetworkManager.sendEnvelope(request, handler);
    }

    /**
     * 服务器应答：注册成功（带回证书）时保存手机号与证书，失败时提示错误信息
     */
    protected void handleResponse(ProtocolMessage response) {
        // Only status 210 is handled. A nonzero error number posts the error dialog. Error 0 with
        // a certificate stores phone, certificate and the registered flag, then notifies. Error 0
        // without a certificate changes nothing and notifies no one.
        switch (response.getStatus()) {
            case 210:
                LoginRequest result = new LoginRequest(response.getPayload());
                if (result.getErrorNo() != 0) {
                    post(new RegisterErrorDialog(this, result));
                } else if (!TextUtils.isEmpty(result.getCertificate())) {
                    // The phone is read from the field at reply time, not at send time.
                    AppContext.getInstance().getUserStore().putValue("user_telephone", getPhone());
                    AppContext.getInstance().getUserStore().putValue("user_cert", result.getCertificate());
                    AppContext.getInstance().getUserStore().putValue("is_registed", "true");
                    notifyRegistered();
                }
                break;
            default:
                break;
        }
    }
}
