package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.protocol.message.packet.biz.gold.GoldLoginRequest;
import com.wellebex.net.packet.service.PasswordRequest;
import com.wellebex.trade.transfer.DynamicPasswordRequest;
import com.wellebex.trade.query.AccountContentRequest;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.protocol.message.packet.biz.trade.stock.MobileQueryResponse;
import com.wellebex.protocol.message.packet.biz.trade.stock.SmsCodeRequest;
import com.wellebex.protocol.message.packet.biz.trade.stock.UserInfoResponse;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.CustomizedModule.HTZQ.model.IntervalOption;
import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.PickerView;
import com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview.PickerViewBuilder;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.viewImpl.TradeView.TradeHomeView;
import com.wellebex.winner.application.hsactivity.base.timer.LockTimer;
import com.wellebex.winner.application.hsactivity.info.item.OnTabCheckedListener;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.common.cache.LoginCache;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.model.AccountItem;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.SessionToken;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.ExitDialogs;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易登录界面。
 */
public class HTLoginActivity extends AbstractTradeActivity  {

    /**
     * Handed to the soft keyboard in onWellebexCreate so the form can scroll while the keyboard is
     * open.
     */
    private ScrollView scrollView;
    AutoCompleteTextView accountInput;
    EditText passwordInput;
    EditText safetyPasswordInput;
    CheckBox rememberCheckBox;
    private Button loginButton;
    private Button resettingButton;
    private TextView openAccountButton;
    /**
     * Distinct trade-type names in configuration order; a name seen earlier is skipped. onResume
     * uses them as tab labels and to turn the tradeType extra into a tab position.
     */
    private ArrayList<CharSequence> tradeTypeNames;
    TextView accountTypeView;
    ImageAffix captchaView;

    /**
     * Chosen in onWellebexCreate from one of two config keys, depending on whether the database
     * helper reports the app type "trade".
     */
    private String openAccountUrl = null;


    /**
     * Shared by every instance; refreshAccountSelection appends it to accountTypes in hybrid mode
     * when no item with the same name is present, and compares only by name.
     */
    static final AccountItem defaultAccountItem = new AccountItem("用户账号", "1", "0");
    /**
     * Set in onActivityResult to the position, inside safetyItems, of the last kept entry whose
     * channel matched the returned type.
     */
    private int selectedAccountIndex = 0;
    /**
     * A shallow clone of the current trade type's account list, so appending the hybrid default
     * item never touches the list held by the trade manager; the account picker indexes into this
     * list.
     */
    ArrayList<AccountItem> accountTypes;
    /**
     * Starts as the first configured trade type and is replaced by selectTradeType and onResume;
     * every login packet is chosen by its getTradeType() value.
     */
    CategoryInfo currentTradeType;

    private Intent launchIntent;

    /**
     * Suffix for the per-tab keys "remember", "account", "acctype" and "branchno"; for example
     * index 2 reads "remember2". Set from the stored "tradetype" in initTradeTypes and from the
     * tradeType extra in onResume.
     */
    int tradeTypeIndex;

    /**
     * One request object per login path; performLogin creates a fresh one for the current trade
     * type on each attempt, and handleSecondLogin rebuilds loginRequest from response data.
     */
    PasswordRequest loginRequest;
    AccountInfoRequest stockLoginRequest;
    AccountContentRequest thirdLoginRequest;
    DynamicPasswordRequest fundLoginRequest;
    GoldLoginRequest goldLoginRequest;

    /**
     * Column index into the second row of getBranches(); -1 means no branch, in which case login
     * sends "1001" and the stored token uses an empty branch.
     */
    int selectedBranchIndex = 0;

    /**
     * Stays true until initTradeTypes finishes its first refreshAccountSelection; while true, a
     * hybrid screen with no remembered account shows the default item's label instead of item 0.
     */
    private boolean isInitPending = true;
    /**
     * Set true by bindSocket and handleSecondLogin, and reset to false after each send in
     * performLogin and before routing in navigateAfterLogin.
     */
    boolean loginInProgress = false;

    /**
     * Every request sent from this screen passes this handler, so all responses come back through
     * the same LoginResultHandler.
     */
    Handler responseHandler = new LoginResultHandler(this);
    /**
     * Read once from the launch intent; navigateAfterLogin routes by it and finishes whenever it
     * is non-null.
     */
    private String nextActivityId;

    /**
     * Attached to the tab bar only at the end of onResume.
     */
    private OnTabCheckedListener menuSelectListener = new RadioSelectionListener(this);



    /**
     * Only copied into the session by recordRiskResult, and only when both it and userNo are
     * non-blank.
     */
    String userName;
    String userNo;
    /**
     * Warning, notice and corp texts decide which dialog navigateAfterLogin shows first; a
     * non-blank warning wins over a notice.
     */
    String warningMessage;
    String hybridTitle;
    String noticeMessage;
    String corpMessage;
    /**
     * mobilePhone and idType are filled by handleSmsCheck and later read by showSecondaryError
     * together with idNumber.
     */
    String mobilePhone;
    String idType;
    String idNumber;

    /**
     * Rebuilt on each successful requestCode 0 result from the accounts in the user store whose
     * token matches the returned number.
     */
    private List<LoginInfo> safetyItems;
    ProgressDialog progressDialog;

    /**
     * Marks a login as running and always reports success; nothing else is checked.
     */
    static boolean bindSocket(HTLoginActivity activity) {
        activity.loginInProgress = true;
        return true;
    }

    /**
     * Clears the warning text so navigateAfterLogin skips the warning dialog; the return value is
     * always null.
     */
    static String resetLoginSelection(HTLoginActivity activity) {
        activity.warningMessage = null;
        return null;
    }

    /**
     * Clears the notice text so navigateAfterLogin skips the notice dialog; always returns null.
     */
    static String resetLoginFields(HTLoginActivity activity) {
        activity.noticeMessage = null;
        return null;
    }

    /**
     * Adds the flag to the activity's own launch intent, so the extra stays on that intent after
     * the opened screen returns.
     */
    static void openLimitPage(HTLoginActivity activity) {
        Intent intent = activity.getIntent();
        intent.putExtra("limit_from_loginactivity", true);
        ActivityNavigator.openActivityForResult(activity, "1-21-4-27-1", intent);
    }

    /**
     * Gives outside callers access to the private applySafetyInput; index must be a valid position
     * in safetyTypes.
     */
    static void applySafetyInputFor(HTLoginActivity activity, int index) {
        activity.applySafetyInput(index);
    }

    /**
     * Handles the account-mode login reply: the packet data becomes the new loginRequest, and the
     * rest runs only when the reply's retry count equals the id saved by performLogin or is 0.
     */
    static void handleSecondLogin(HTLoginActivity activity, ResponseEvent packet) {
        activity.loginRequest = new PasswordRequest(packet.getData());
        if (packet.getRetryCount() == activity.loginRequestId || packet.getRetryCount() == 0) {
            activity.loginInProgress = true;
            // Only a reply with function id 20056 copies the typed account into LoginCache.
            if (packet.getFunctionId() == 20056) {
                LoginCache.account = activity.accountInput.getText().toString();
            }
            // Carries web_url and the hybrid title on to the next screen when the launch intent
            // provided them.
            Intent intent = new Intent();
            String webUrl = activity.getIntent().getStringExtra("web_url");
            if (webUrl != null) {
                intent.putExtra("web_url", webUrl);
            }
            if (activity.hybridTitle != null) {
                intent.putExtra("title", activity.hybridTitle);
            }
            // Flags are tried in the order Dt, Ir, Data, Pc, Mi and the first true one picks the
            // target; with none set no screen opens, yet the toast, the logged-in flag and finish
            // still happen.
            if (!activity.isFinishing()) {
                if (activity.hybridDtFlag) {
                    ActivityNavigator.openActivity(activity, "1-24", intent);
                } else if (activity.hybridIrFlag) {
                    ActivityNavigator.openActivity(activity, "1-25", intent);
                } else if (activity.hybridDataFlag) {
                    ActivityNavigator.openActivity(activity, "1-93", intent);
                } else if (activity.hybridPcFlag) {
                    ActivityNavigator.openActivity(activity, "1-34", intent);
                } else if (activity.hybridMiFlag) {
                    ActivityNavigator.openActivity(activity, "1-33", intent);
                }
                activity.showToast("登陆成功");
                LoginCache.loggedIn = true;
                activity.finish();
            }
            // The remember preferences below are written even when the activity was already
            // finishing.
            SettingsStore store = SettingsStore.getInstance(activity.getApplicationContext());
            boolean remember = activity.rememberCheckBox.isChecked();
            // The runnable is only queued on the UI thread; the database writes below run on the
            // calling thread at once.
            activity.runOnUiThread(new LoginRunnable(activity, store, remember));
            if (activity.rememberCheckBox.isChecked()) {
                // Locking the store and wrapping the writes in one transaction keeps the general
                // and per-tab keys consistent; for tab 1 this writes "remember", "account",
                // "remember1" and "account1".
                synchronized (store) {
                    store.getDatabase().beginTransaction();
                    store.putString("remember", "true");
                    store.putString("account", activity.accountInput.getText().toString());
                    store.putString("remember" + activity.tradeTypeIndex, "true");
                    store.putString("account" + activity.tradeTypeIndex, activity.accountInput.getText().toString());
                    store.getDatabase().setTransactionSuccessful();
                    store.getDatabase().endTransaction();
                }
            } else {
                // Unchecking removes only the per-tab keys, so the general "remember" and
                // "account" values from an earlier save stay in the store.
                synchronized (store) {
                    store.getDatabase().beginTransaction();
                    store.remove("remember" + activity.tradeTypeIndex);
                    store.remove("account" + activity.tradeTypeIndex);
                    store.getDatabase().setTransactionSuccessful();
                    store.getDatabase().endTransaction();
                }
            }
        }
    }

    /**
     * Only posts an AccountLoginRunnable to the UI thread; the session and remember flag are
     * handed over unchanged.
     */
    static void doneGoTradeProcess(HTLoginActivity activity, SettingsStore store, boolean remember,
            ClientSession session) {
        activity.runOnUiThread(new AccountLoginRunnable(activity, session, store, remember));
    }

    /**
     * Gives outside callers access to the private buildSafetyTypes; the types string is parsed as
     * "|"-separated codes.
     */
    static void buildSafetyTypes(HTLoginActivity activity, String types) {
        activity.buildSafetyTypes(types);
    }

    /**
     * Builds and sends an SMS code request from a user-info reply: client id and fund account come
     * from the reply, while phone and id type must already have been stored by handleSmsCheck. The
     * safety type is the first configured one, or "0" when none exists.
     */
    static void showSecondaryError(HTLoginActivity activity, ResponseEvent packet) {
        UserInfoResponse response = new UserInfoResponse(packet.getData());
        String safetyType = activity.safetyTypes.size() > 0 ? activity.safetyTypes.get(0).getValue() : "0";
        SmsCodeRequest request = new SmsCodeRequest();
        request.setIdNumber(activity.idNumber);
        request.setIdType(activity.idType);
        request.setMobile(activity.mobilePhone);
        request.setBusinessType("H1");
        request.setSafetyType(safetyType);
        request.setClientId(response.getClientId());
        request.setFundAccount(response.getFundAccount());
        TradeRequests2.sendRequest(request, activity.responseHandler);
    }

    /**
     * Adds or removes the current login in the comma-joined "winner_trade_acfcount" list. The
     * token is built from trade type, account type code, branch and typed account; for example,
     * adding token C to "A,B" gives "C,A,B", and a token already found as a substring is not added
     * again.
     */
    static void saveRememberState(HTLoginActivity activity, boolean add) {
        int tradeType = activity.currentTradeType.getTradeType();
        // Indexes the trade type's own account list with the picker position rather than the
        // cloned accountTypes.
        String accountTypeCode = activity.currentTradeType.getAccountTypes().get(activity.accountPicker.getCurrentItem()).inputContent;
        int branchIndex = activity.selectedBranchIndex;
        String token = SessionToken.format(tradeType, accountTypeCode,
                branchIndex != -1 && activity.currentTradeType.getBranches() != null ? activity.currentTradeType.getBranches()[1][branchIndex] : "",
                activity.accountInput.getText().toString());
        String saved = SettingsStore.getInstance(activity).getString("winner_trade_acfcount");
        if (add) {
            if (saved == null) {
                SettingsStore.getInstance(activity).insertString("winner_trade_acfcount", token, null);
            } else if (saved.indexOf(token) == -1) {
                String merged = token + "," + saved;
                merged = merged.replace(",,", ",");
                SettingsStore.getInstance(activity).updateString("winner_trade_acfcount", merged, null);
            }
        } else if (saved != null && saved.indexOf(token) != -1) {
            // Removing cuts the token text out and collapses the double comma it leaves between
            // neighbours.
            String merged = saved.replace(token, "");
            merged = merged.replace(",,", ",");
            SettingsStore.getInstance(activity).updateString("winner_trade_acfcount", merged, null);
        }
    }

    /**
     * Shows a dialog with the masked phone and id type from a mobile query reply, and keeps the
     * raw phone and id type on the activity for the later SMS request. The id number typed in the
     * dialog goes to TradePasswordSubmitListener.
     */
    static void handleSmsCheck(HTLoginActivity activity, ResponseEvent packet) {
        MobileQueryResponse response = new MobileQueryResponse(packet.getData());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                .inflate(R.layout.trade_user_mobile_query, null);
        TextView phoneView = (TextView) view.findViewById(R.id.phone);
        EditText idNumberInput = (EditText) view.findViewById(R.id.id_num);
        TextView idTypeView = (TextView) view.findViewById(R.id.id_type);
        activity.mobilePhone = response.getMobile();
        activity.idType = response.getIdType();
        char[] chars = activity.mobilePhone.toCharArray();
        // 手机号中间几位打码显示
        if (chars.length > 8) {
            chars[6] = '*';
            chars[5] = '*';
            chars[4] = '*';
            chars[3] = '*';
        }
        phoneView.setText(new String(chars));
        idTypeView.setText(StringUtils.getIdTypeName(activity.idType));
        builder.setTitle("获取短信密码");
        builder.setView(view);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("获取验证码", new TradePasswordSubmitListener(activity, idNumberInput)).create().show();
    }

    /**
     * Only marks the user as eligible so the static navigateAfterLogin skips the eligibility
     * request; always returns true.
     */
    static boolean clearInputs(HTLoginActivity activity) {
        activity.autoTestEligible = true;
        return true;
    }

    /**
     * Decides what must happen before routing: an eligibility check, a risk prompt built from the
     * corp text, or direct navigation. Stock and gold types copy their notice texts from the login
     * request; other types clear them.
     */
    static void navigateAfterLogin(HTLoginActivity activity) {
        int stockValidFlag = -1;
        int goldValidFlag = 0;
        // Each trade type sets its notice fields below before navigateAfterLogin is called.
            if (AppContext.getInstance().getConfig().getBoolean("is_elig_auto_test")
                    && !AppContext.getInstance().getConfig().getValue("counter_type").equals("2")) {
                activity.autoTestEligible = true;
            }
            // For stock and gold types without eligibility, the eligibility request is sent and
            // routing stops here; the reply arrives on responseHandler.
            if (!activity.autoTestEligible && (activity.currentTradeType.getTradeType() == 1 || activity.currentTradeType.getTradeType() == 3)) {
                TradeRequests2.sendRequest(new BaseRequest(103, 28034), activity.responseHandler);
                return;
            }
            if (activity.currentTradeType.getTradeType() == 1) {
                activity.noticeMessage = activity.stockLoginRequest.getNoticeText();
                activity.warningMessage = activity.stockLoginRequest.getWarningText();
                activity.corpMessage = activity.stockLoginRequest.getCorpText();
                // A forced confirm always requires agreement; otherwise agreement is required
                // unless the login reply's confirm flag is "1".
                activity.requireAgreement = StringUtils.isForceConfirm() ? true : !"1".equals(activity.stockLoginRequest.getConfirmFlag());
                // Removes the corp and warning texts from the notice so the same text is not shown
                // twice.
                activity.stripNoticeText(activity.corpMessage, activity.warningMessage, activity.noticeMessage);
                if (!StringUtils.isBlank(activity.corpMessage)) {
                    String corpValidFlag = (String) AppContext.getInstance().getTradeManager().getSession().getExtraInfo().get("corp_valid_flag");
                    // A missing or blank session flag counts as "0", which navigates at once.
                    if (StringUtils.isBlank(corpValidFlag)) {
                        corpValidFlag = "0";
                    }
                    // Maps "0" to "3" onto 0 to 3; any other value keeps -1, falls through the
                    // next switch and navigates without a prompt.
                    switch (corpValidFlag) {
                        case "0":
                            stockValidFlag = 0;
                            break;
                        case "1":
                            stockValidFlag = 1;
                            break;
                        case "2":
                            stockValidFlag = 2;
                            break;
                        case "3":
                            stockValidFlag = 3;
                            break;
                        default:
                            break;
                    }
                    switch (stockValidFlag) {
                        case 0:
                            activity.navigateAfterLogin();
                            return;
                        case 1:
                        case 2:
                        case 3:
                            {
                                DialogInterface.OnClickListener listener;
                                RetryClickListener cancelListener;
                                // Only when agreement is required and the flag is "1" or "2" does
                                // the prompt get a single accept listener and no cancel choice;
                                // every other case gets close and retry listeners.
                                if (activity.requireAgreement && (corpValidFlag.equals("2") || corpValidFlag.equals("1"))) {
                                    listener = new LoginLimitClickListener(activity);
                                    cancelListener = null;
                                } else {
                                    listener = new CloseClickListener(activity);
                                    cancelListener = new RetryClickListener(activity);
                                }
                                StringUtils.showRatePrompt(activity, activity.corpMessage, listener, cancelListener);
                                return;
                            }
                        default:
                            break;
                    }
                }
                activity.navigateAfterLogin();
                return;
            }
            // Gold logins have no warning text and require agreement only when confirm is forced.
            if (activity.currentTradeType.getTradeType() == 3) {
                activity.noticeMessage = activity.goldLoginRequest.getNoticeText();
                activity.warningMessage = null;
                activity.corpMessage = activity.goldLoginRequest.getCorpText();
                if (StringUtils.isForceConfirm()) {
                    activity.requireAgreement = true;
                } else {
                    activity.requireAgreement = false;
                }
                activity.stripNoticeText(activity.corpMessage, activity.warningMessage, activity.noticeMessage);
                if (!StringUtils.isBlank(activity.corpMessage)) {
                    String corpValidFlag = (String) AppContext.getInstance().getTradeManager().getSession().getExtraInfo().get("corp_valid_flag");
                    if (StringUtils.isBlank(corpValidFlag)) {
                        corpValidFlag = "0";
                    }
                    // Unlike the stock path, "0" leaves goldValidFlag at 0 and an unknown value
                    // sets -1; both end in navigation without a prompt.
                    switch (corpValidFlag) {
                        case "0":
                            break;
                        case "1":
                            goldValidFlag = 1;
                            break;
                        case "2":
                            goldValidFlag = 2;
                            break;
                        case "3":
                            goldValidFlag = 3;
                            break;
                        default:
                            goldValidFlag = -1;
                            break;
                    }
                    switch (goldValidFlag) {
                        case 0:
                            activity.navigateAfterLogin();
                            return;
                        case 1:
                        case 2:
                        case 3:
                            {
                                // Gold prompts always offer both buttons, whatever the agreement
                                // setting.
                                DismissClickListener acceptListener = new DismissClickListener(activity);
                                ReconnectClickListener cancelListener = new ReconnectClickListener(activity);
                                StringUtils.showRatePrompt(activity, activity.corpMessage, acceptListener, cancelListener);
                                return;
                            }
                        default:
                            break;
                    }
                }
                activity.navigateAfterLogin();
                return;
            }
            // Any other trade type has no notices, so the instance navigateAfterLogin goes
            // straight to routing.
            activity.noticeMessage = null;
            activity.warningMessage = null;
            activity.corpMessage = null;
            if (StringUtils.isForceConfirm()) {
                activity.requireAgreement = true;
            } else {
                activity.requireAgreement = false;
            }
        activity.navigateAfterLogin();
    }

    /**
     * Writes the risk level name and number into the current session and resets its corp flag to
     * "0", so a later pass through navigateAfterLogin sees no prompt.
     */
    static void recordRiskResult(HTLoginActivity activity) {
        if (!StringUtils.isBlank(activity.userName) && !StringUtils.isBlank(activity.userNo)) {
            ClientSession session = AppContext.getInstance().getTradeManager().getSession();
            session.setCorpRiskLevelName(activity.userName);
            session.setCorpRiskLevel(activity.userNo);
            session.setCorpValidFlag("0");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_ht_login_activity);
        // The SSL connection is set up before any request can be sent from this screen.
        NetworkManager.initSslConnection();

        // The launch intent must carry extras; getExtras() is dereferenced without a null check.
        hybridDtFlag = getIntent().getExtras().getBoolean("isHybridDt");
        hybridIrFlag = getIntent().getExtras().getBoolean("isHybridIr");
        hybridDataFlag = getIntent().getExtras().getBoolean("isHybridData");
        hybridMiFlag = getIntent().getExtras().getBoolean("isHybridMi");
        hybridPcFlag = getIntent().getExtras().getBoolean("isHybridPc");
        // Any one hybrid flag switches the title, the default account item and the hybrid routing
        // in handleSecondLogin.
        isHybridMode = hybridDtFlag || hybridIrFlag || hybridDataFlag || hybridPcFlag || hybridMiFlag;
        accountEnableFlag = getIntent().getBooleanExtra("isAccountEnable", false);
        launchIntent = getIntent();
        nextActivityId = launchIntent.getStringExtra("next_activity_id");

        hybridTitle = launchIntent.getExtras().getString("HybridDtTitle");
        // Timeouts are in seconds; for example "2小时" is 2 * 60 * 60 = 7200.
        ArrayList<IntervalOption> timeOpts = new ArrayList<IntervalOption>();
        timeOpts.add(new IntervalOption("1分钟", 1 * 60));
        timeOpts.add(new IntervalOption("10分钟", 10 * 60));
        timeOpts.add(new IntervalOption("30分钟", 30 * 60));
        timeOpts.add(new IntervalOption("2小时", 2 * 60 * 60));
        timeOpts.add(new IntervalOption("1天", 1 * 24 * 60 * 60));
        timeoutOptions = timeOpts;

        accountTypeView = (TextView) findViewById(R.id.account_type);
        accountTypeView.setOnClickListener(clickListener);
        accountInput = (AutoCompleteTextView) findViewById(R.id.accountedit);
        // Suggestions from the remembered-account adapter appear after one typed character.
        accountInput.setThreshold(1);
        accountInput.setText("");
        accountInput.setOnFocusChangeListener(new AccountFocusTrackListener(this));
        passwordInput = (EditText)HTLoginActivity.this.findViewById(R.id.password);
        safetyPasswordInput = (EditText)HTLoginActivity.this.findViewById(R.id.safety_password);
        rememberCheckBox = (CheckBox) findViewById(R.id.remember);
        loginButton = (Button) findViewById(R.id.login_btn);
        resettingButton = (Button) findViewById(R.id.resetting_btn);
        captchaView = (ImageAffix) findViewById(R.id.captcha_view);
        tradeTimeView = (TextView) findViewById(R.id.tradetime);
        tradeTimeView.setOnClickListener(clickListener);
        passwordInput.setOnFocusChangeListener(new PasswordFocusTrackListener(this));
        safetyPasswordInput.setOnFocusChangeListener(new FocusLogListener(this));
        rememberCheckBox.setOnCheckedChangeListener(new RememberCheckListener(this));

        loginButton.setOnClickListener(clickListener);
        captchaView.setOnClickListener(clickListener);
        resettingButton.setOnClickListener(clickListener);

        if(AppContext.getInstance().getDbHelper().getAppType().equals("trade")){
            openAccountUrl=AppContext.getInstance().getConfig().getValue("trade_open_account_url_third");
        }else{
            openAccountUrl=AppContext.getInstance().getConfig().getValue("trade_open_account_url_normal");
        }

        openAccountButton = (TextView)findViewById(R.id.open_account_btn);
        SpannableString sp = new SpannableString("你还没有交易账号？立即开户");
        // The span covers characters 9 up to 13 of the 13-character text, which is the trailing
        // "立即开户" link; LinkMovementMethod makes it clickable.
        sp.setSpan(registerSpan,9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        openAccountButton.setText(sp);
        openAccountButton.setMovementMethod(LinkMovementMethod.getInstance());


        Display d = getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        // The display height and width are stored in static TradeDispatcher fields for use
        // elsewhere.
        TradeDispatcher.mode = d.getHeight();
        TradeDispatcher.flags = width;

        // Must run before the pickers are built, because it fills accountTypes and
        // currentTradeType.
        initTradeTypes();

        accountPicker = new PickerViewBuilder(this, new AccountSelectedListener(this)).setLayout(R.layout.pickerview_layout, new PickerBindListener(this)).setDefaults().build();
        accountPicker.setItems(accountTypes);

        timePicker = new PickerViewBuilder(this, new TradeTimeSelectedListener(this)).setLayout(R.layout.pickerview_layout, new PickerViewInitializer(this)).setDefaults().build();
        timePicker.setItems(timeoutOptions);
        // The starting timeout position comes from IntervalOption, which also updates the timeout
        // label.
        timePicker.setCurrentItem(IntervalOption.applyTradeInterval(tradeTimeView, timeoutOptions));


        scrollView = (ScrollView) findViewById(R.id.sv);
        // The custom keyboard serves all three inputs and scrolls the form to keep the focused one
        // visible.
        softKeyBoard = new MySoftKeyBoard(this, 0);
        softKeyBoard.setScrollView(scrollView);
        softKeyBoard.addEditText(safetyPasswordInput);
        softKeyBoard.addEditText(accountInput);
        softKeyBoard.addEditText(passwordInput);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The timeout and token-error dialogs take precedence; only when neither flag is set
            // are the prefilled account values restored.
            if (extras.getBoolean("ifshowdialog")) {
                new AlertDialog.Builder(this).setMessage(R.string.tip_trade_outtime).setPositiveButton("确定", new DismissDialogListener(this)).show();
            } else if (extras.getBoolean("SHOW_TOKEN_ERROR")) {
                new AlertDialog.Builder(this).setMessage(R.string.tip_trade_token_error).setPositiveButton("确定", new NoOpListener(this)).show();
            } else {
                String account = extras.getString("login_account");
                String account_type = extras.getString("login_account_type");
                String trade_type;
                // A string trade type wins; otherwise the int extra is used, so a missing int
                // gives "0".
                if (extras.getString("login_trade_type") == null){
                    trade_type = String.valueOf(extras.getInt("tradeType"));
                } else {
                    trade_type = extras.getString("login_trade_type");
                }

                List<CategoryInfo> types = AppContext.getInstance().getTradeManager().getTradeTypes();
                // A blank trade type or "0" falls back to the first configured trade type.
                if (StringUtils.isBlank(trade_type) || trade_type.equals("0")) {
                    if (types != null && types.size() > 0) {
                        trade_type = String.valueOf(types.get(0).getTradeType());
                    }
                }
                restoreLoginSelection(account, account_type, trade_type);
            }
        }

        // Entering the login screen restarts the lock timer.
        LockTimer.getInstance().refresh();
    }

    @Override
    public CharSequence getCustomeTitle() {
        // Hybrid launches show the user-login title instead of the trade-login title.
        if(isHybridMode){
            return "用户登录";
        }
        return "交易登录";
    }

    /**
     * Restores a prefilled login: selects the tab whose trade type equals the parsed code, picks
     * the account type by display name, then fills the account text. Blank arguments leave their
     * parts unchanged.
     */
    private void restoreLoginSelection(String account, String accountType, String tradeType) {
        if (!StringUtils.isEmpty(tradeType)) {
            List<CategoryInfo> types = AppContext.getInstance().getTradeManager().getTradeTypes();
            int value = -1;
            try{
                // An unparsable code leaves -1, which matches no tab unless a trade type is -1.
                value = Integer.parseInt(tradeType);
            } catch (Exception e) {

            }
            for (int i = 0; i < types.size(); i++) {
                CategoryInfo t = types.get(i);
                if (t.getTradeType() == value) {
                    if (scrollMenuBar != null) {
                        scrollMenuBar.selectItem(i);
                    }
                    break;
                }
            }
        }

        if (!StringUtils.isEmpty(accountType)) {
            int matchIndex = -1;
            for (int i = 0; i < accountTypes.size(); i++) {
                AccountItem item = accountTypes.get(i);
                // Account types are matched by display name, not by their code.
                if (accountType.equals(item.name)) {
                    matchIndex = i;
                    break;
                }
            }
            if (matchIndex >= 0 && matchIndex < accountTypes.size()) {
                accountPicker.setCurrentItem(matchIndex);
            }
        }
        if (!StringUtils.isEmpty(account)) {
            accountInput.setText(account);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tab bar is rebuilt on every resume; the first tab is always drawn as selected.
        if(tradeTypeNames!=null&&tradeTypeNames.size()>0){
            String[] ns = new String[tradeTypeNames.size()];
            for(int i=0;i<ns.length;i++){
                ns[i]= (String) tradeTypeNames.get(i);
            }

            scrollMenuBar.setItemArray(ns);
            scrollMenuBar.setTextColorRes(R.color.white_list_bg);

            RadioGroup menuGroup2 = (RadioGroup) scrollMenuBar.getChildAt(0).findViewById(R.id.radioGroup);
            View subView = scrollMenuBar.getChildAt(0).findViewById(R.id.index_layout);
            subView.setVisibility(View.GONE);
            menuGroup2.setBackgroundColor(AppContext.getInstance().getContext().getResources().getColor(R.color.title_bg_red));
            menuGroup2.setGravity(Gravity.CENTER);
            for (int i = 0; i < menuGroup2.getChildCount(); i++) {
                RadioButton w = (RadioButton) menuGroup2.getChildAt(i);
                w.setPadding(10,10,10,10);
                w.setBackgroundDrawable(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.title_radio_unselected_bg));
                w.setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.white_list_bg));
                w.setGravity(Gravity.CENTER_VERTICAL);
            }
            menuGroup2.getChildAt(0).setBackgroundDrawable(AppContext.getInstance().getContext().getResources().getDrawable(R.drawable.title_radio_selected_bg));
            ((RadioButton) menuGroup2.getChildAt(0)).setTextColor(AppContext.getInstance().getContext().getResources().getColor(R.color.title_bg_red));

        }
        // When a tradeType extra is given, it is converted from a trade-type code into a tab index
        // by matching its display name. If the name is not found, the raw code is used as an
        // index when it lies within the tab list.
        int tradeType = launchIntent.getIntExtra("tradeType", -1);
        // When true the tab bar stays visible and tab switching stays possible.
        Boolean preAct = launchIntent.getBooleanExtra("showScrollMenuBraTitle", false);
        if (tradeType != -1) {
            // There is no break, so the last matching name wins.
            for(int i =0; i<tradeTypeNames.size(); i++){
                if(tradeTypeNames.get(i).equals( CategoryInfo.typeName(tradeType))){
                    tradeType = i;
                }
            }
            // The code must fall inside the tab list; the screen then shows a fixed title, hides
            // the tabs and selects that trade type, also moving tradeTypeIndex so the remember
            // keys follow.
            if (!preAct && tradeType < tradeTypeNames.size()) {
                titleText.setVisibility(View.VISIBLE);
                scrollMenuBar.setVisibility(View.GONE);
                titleText.setText(tradeTypeNames.get(tradeType));
                currentTradeType = AppContext.getInstance().getTradeManager().getTradeTypes().get(tradeType);
                tradeTypeIndex = tradeType;
                selectTradeType(tradeType);
            }
        }
        // Attached last, after all the tab setup above is done.
        scrollMenuBar.setListener(menuSelectListener);
    }

    @Override
    public void setRightHomeButtonText(ImageButton imagebtn) {
        // The security-upgrade icon is used only when function "1-31" is configured and the OS
        // version value is above 30.
        if (getWinnerApplication().getDbHelper().getAddedFunctions().containsKey("1-31")) {
            if (imagebtn != null) {
                int sdk = StringUtils.getOsVersion();
                if (sdk > 30)
                    imagebtn.setImageResource(R.drawable.home_title_btn_anquanshengji);
                else
                    imagebtn.setImageResource(R.drawable.home_title_btn_anquan);
            }
        } else {
            super.setRightHomeButtonText(imagebtn);
        }
    }

    @Override
    public void handleRightHomeButton() {
        // With function "1-31" configured, the right title button opens that function instead of
        // the default action.
        if (getWinnerApplication().getDbHelper().getAddedFunctions().containsKey("1-31")) {
            ActivityNavigator.openActivityById(this, "1-31");
        } else {
            super.handleRightHomeButton();
        }
    }

    /**
     * Adjusts the safety field for the code at index: "1" shows plain text, "2", "3" and "6" mask
     * input, an empty code hides the field, and any other code leaves it unchanged.
     */
    private void applySafetyInput(int index) {
        SelectItem item = this.safetyTypes.get(index);
        if (item != null) {
            String code = item.getValue();
            if (!TextUtils.isEmpty(code)) {
                if (code.equals("1")) {
                    //用于验证码的处理
                    safetyPasswordInput.setHint(R.string.login_safety_verify_hint);
                    safetyPasswordInput.setTransformationMethod(SingleLineTransformationMethod.getInstance()); //显示

                } else if (code.equals("2")) {
                    //用于通讯密码的情况
                    safetyPasswordInput.setHint(R.string.login_safety_comm_hint);
                    safetyPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance()); //隐藏
                } else if (code.equals("3")) {
                    //用于动态口令的情况
                    safetyPasswordInput.setHint(R.string.login_safety_dyn_hint);
                    safetyPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance()); //隐藏
                } else if (code.equals("6")) {
                    //用于短信验证码的处理
                    safetyPasswordInput.setHint(R.string.login_safety_sms_hint);
                    safetyPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance()); //隐藏
                }
            } else {
                safetyPasswordInput.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Initialized with the object, before onWellebexCreate runs, so it already exists when the
     * buttons are wired.
     */
    private View.OnClickListener clickListener = new LoginButtonClickListener(this);

    /**
     * Empties the account, password and safety fields; the pickers and the remember box keep their
     * state.
     */
    public final void clearInputs() {
        accountInput.setText("");
        passwordInput.setText("");
        safetyPasswordInput.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-zero result must carry data whose action is "type&number", for example "2&7" gives
        // type "2" and number "7"; any other split leaves both empty.
        if (requestCode == 0) {
            if (resultCode != 0) {
                String tcType = "";
                String tcNo = "";
                String action = data.getAction();
                String[] dataList = action.split("&");
                if (dataList != null && dataList.length == 2) {
                    tcType = dataList[0];
                    tcNo = dataList[1];
                }

                // Stored accounts use six "&"-separated fields: account, type, password, captcha,
                // channel and token; entries with fewer fields keep LoginInfo defaults.
                String[] infoList = getWinnerApplication().getUserStore().getMyAccounts();
                if (infoList == null || infoList.length == 0) {
                    return;
                }

                safetyItems = new ArrayList<LoginInfo>();
                for (int i = 0; i < infoList.length; i++) {
                    LoginInfo item = new LoginInfo(this);
                    String info = infoList[i];
                    if (info != null) {
                        String[] strs = info.split("&");
                        if (strs.length >= 6) {
                            item.accountNo = strs[0];
                            item.accountType = strs[1];
                            item.password = strs[2];
                            item.captcha = strs[3];
                            item.tradeChannel = strs[4];
                            item.token = strs[5];
                        }
                    }
                    // Only accounts whose token equals the returned number are kept; the selected
                    // one is the last kept account whose channel equals the returned type.
                    if (item.token.equals(tcNo)) {
                        safetyItems.add(item);
                        if (item.tradeChannel.equals(tcType)) {
                            selectedAccountIndex = safetyItems.size() - 1;
                        }

                    }
                }

                if (AppContext.getInstance().getTradeManager().getTradeTypes() != null) {
                    for (int i = 0; i < AppContext.getInstance().getTradeManager().getTradeTypes().size(); i++) {
                        if (tcNo.equals("" + AppContext.getInstance().getTradeManager().getTradeTypes().get(i).getTradeType())) {
                            break;
                        }
                    }
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // A true flag drops the current account and closes the login screen; otherwise routing
            // continues as after a normal login.
            boolean isLogout = data.getBooleanExtra("limit_trade_login_about", false);
            if (isLogout) {
                AppContext.getInstance().getTradeManager().removeCurrentAccount();
                //退出成功
                finish();
            } else {
                navigateAfterLogin();
            }
        }

    }

    /**
     * Loads the trade types at startup: with none configured it shows a toast and finishes;
     * otherwise the first type becomes current, tab names are collected without duplicates, and a
     * saved "tradetype" code is turned into tradeTypeIndex.
     */
    private void initTradeTypes() {
        if (AppContext.getInstance().getTradeManager().getTradeTypes().size() == 0) {
            showToast("未配置交易！");
            finish();
        } else {
            // currentTradeType stays the first type even when a stored trade type sets
            // tradeTypeIndex to another position.
            currentTradeType = AppContext.getInstance().getTradeManager().getTradeTypes().get(0);

            if(AppContext.getInstance().getTradeManager().getTradeTypes().size()>0){
                tradeTypeNames = new ArrayList<CharSequence>();
                for(int i=0;i<AppContext.getInstance().getTradeManager().getTradeTypes().size();i++){
                    String typeName = AppContext.getInstance().getTradeManager().getTradeTypes().get(i).getName();
                    if(!tradeTypeNames.contains(typeName)){
                        tradeTypeNames.add(typeName);
                    }
                }

                String tt = SettingsStore.getInstance(getApplicationContext()).getString("tradetype");

                //判断数据库中有无存储之前的交易类型
                if (tt != null) {
                    try {
                        List<CategoryInfo> types = AppContext.getInstance().getTradeManager().getTradeTypes();
                        int targetTradeType = -1;
                        try {
                            targetTradeType = Integer.parseInt(tt);
                        } catch (Exception e) {

                        }
                        for (int i = 0; i < types.size(); i++) {
                            if (types.get(i).getTradeType() == targetTradeType) {
                                tradeTypeIndex = i;
                                break;
                            }
                        }
                    } catch (NumberFormatException ne) {
                        ne.printStackTrace();
                    }
                }

                launchIntent.getIntExtra("tradeType", -1);
            }
            // Runs before isInitPending is cleared, so this first refresh can still show the
            // hybrid default label.
            refreshAccountSelection();
            isInitPending = false;
        }
    }

    /**
     * Resets the form for currentTradeType: rebuilds accountTypes, restores or clears the
     * remembered account and account type label for tradeTypeIndex, then rebuilds the safety types
     * from the type's description.
     */
    private void refreshAccountSelection() {
        this.accountTypes = currentTradeType.getAccountTypes();
        boolean contains = false;
        if (this.accountTypes == null) {
            this.accountTypes = new ArrayList<AccountItem>();
        } else {
            this.accountTypes = (ArrayList<AccountItem>) this.accountTypes.clone();
            for (int i = 0; i < accountTypes.size(); i++) {
                if (defaultAccountItem.name.equals(accountTypes.get(i).name))
                    contains = true;
            }
        }
        int defaultItemIndex = 0;
        // The hybrid default item is added only once; if a same-named item already exists,
        // defaultItemIndex stays 0.
        if (contains == false && isHybridMode) {
            this.accountTypes.add(defaultAccountItem);
            defaultItemIndex = accountTypes.size() - 1;
        }

        SettingsStore settingsStore = SettingsStore.getInstance(getApplicationContext());
        Boolean isRemember = "true".equals(settingsStore.getString("remember" + this.tradeTypeIndex));
        rememberCheckBox.setChecked(isRemember);
        if (isRemember) {
            // An explicit login_account extra takes precedence over the remembered account.
            if (getIntent().getStringExtra("login_account") == null) {
                String account = settingsStore.getString("account" + this.tradeTypeIndex);
                accountInput.setText(account);
            }
            passwordInput.setText("");
            String branchNo = settingsStore.getString("branchno" + this.tradeTypeIndex);

            String accountType = settingsStore.getString("acctype" + this.tradeTypeIndex);
            if (branchNo != null) {
                try {
                    Integer.parseInt(branchNo);
                } catch (NumberFormatException ne) {
                }
            }

            // The stored account-type position defaults to 0 when it is missing or not a number.
            int accountTypeIndex;
            if (accountType != null) {
                try {
                    accountTypeIndex = Integer.parseInt(accountType);
                } catch (NumberFormatException ne) {
                    accountTypeIndex = 0;
                }
            } else {
                accountTypeIndex = 0;
            }

            if (isHybridMode) {
                TCAgent.onEvent(this, "200036");
                accountTypeView.setText(this.accountTypes.get(defaultItemIndex).name);
            } else {
                TCAgent.onEvent(this, "200036");
                accountTypeView.setText(this.accountTypes.get(accountTypeIndex).name);
            }

            passwordInput.requestFocus();
        } else {
            // Without a remembered setting the box is still shown as checked, so the next login
            // saves the account unless the user unchecks it.
            rememberCheckBox.setChecked(true);
            accountInput.setText("");
            accountInput.requestFocus();
            if (isHybridMode && isInitPending) {
                TCAgent.onEvent(this, "200036");
                accountTypeView.setText(this.accountTypes.get(defaultItemIndex).name);
            } else {
                TCAgent.onEvent(this, "200036");
                accountTypeView.setText(this.accountTypes.get(0).name);
            }
            passwordInput.setText("");

        }
        // The one-time flag is cleared on the intent so later refreshes keep whatever the user
        // types.
        if(launchIntent.getBooleanExtra("add_stock_account_login",false)){
            accountInput.setText("");
            launchIntent.putExtra("add_stock_account_login",false);
        }

        // Clearing first matters because buildSafetyTypes only appends to the list.
        if (this.safetyTypes.size() > 0) {
            this.safetyTypes.clear();
        }
        buildSafetyTypes(currentTradeType.getDescription());
    }

    /**
     * Parses "|"-separated safety codes into safetyTypes: "1", "2", "3" and "6" add items, other
     * codes are ignored, and "0", an empty string or a "0" entry empties the list. For example
     * "1|6" gives captcha and SMS items, while "2|0|3" gives none, because the "0" clears and
     * stops the loop.
     */
    private void buildSafetyTypes(String trTypes) {
        if (!TextUtils.isEmpty(trTypes) && trTypes .equals("0")) {
            if (safetyTypes.size() > 0) {
                safetyTypes.clear();
            }
        } else if (!TextUtils.isEmpty(trTypes)) {
            //切分安全验证的类型，并且放到safetyTypes中
            String[] listData = trTypes.split("\\|");
            for (String trType : listData) {
                Map<String, Object> trTypeMap = new HashMap<String, Object>(2);
                SelectItem splitItem = null;
                trTypeMap.put("safety_type", trType);
                if (!TextUtils.isEmpty(trType)) {
                    if (trType.equals("0")) {
                        if (safetyTypes.size() > 0) {
                            safetyTypes.clear();
                        }
                        break;
                    } else if (trType.equals("1")) {
                        splitItem = new SelectItem(this, getResources().getString(R.string.yanzhengma_label), trType);
                    } else if (trType.equals("2")) {
                        splitItem = new SelectItem(this, "通讯密码", trType);
                    } else if (trType.equals("3")) {
                        //用于动态口令的情况
                        splitItem = new SelectItem(this, "动态口令", trType);
                    } else if (trType.equals("6")) {
                        //用于短信验证码的处理
                        splitItem = new SelectItem(this, "短信密码", trType);
                    }
                    if (splitItem != null) {
                        safetyTypes.add(splitItem);
                    }
                }
            }
        } else {
            if (safetyTypes.size() > 0) {
                safetyTypes.clear();
            }
        }
        // The field is adjusted here only for a single captcha item; other single types keep the
        // current input setup.
        if (safetyTypes.size() == 1) {
            SelectItem item = safetyTypes.get(0);
            if (item != null) {
                String code = item.getValue();
                if (!TextUtils.isEmpty(code)) {
                    if (code.equals("1")) {
                        applySafetyInput(0);
                    }
                }
            }
        }
    }

    /**
     * Fills the account suggestions with accounts saved by saveRememberState that match the
     * current trade type, account type code and branch; with nothing saved the old adapter stays.
     */
    final void loadAccountDropdown() {
        // 读取已经登陆过的账号列表
        String acc_str = SettingsStore.getInstance(this).getString("winner_trade_acfcount");

        if (acc_str != null) {
            final int trade_type = currentTradeType.getTradeType();
            // The selection goes through the picker's own list, which may hold the hybrid default
            // item; an index outside it gives the fallback code.
            final String account_type_code = getAccountTypeCode();
            // With no branch chosen this is empty, matching the empty branch that
            // saveRememberState stores.
            String branch_no = "";
            if (selectedBranchIndex != -1 && currentTradeType.getBranches() != null) {
                branch_no = currentTradeType.getBranches()[1][selectedBranchIndex];
            }

            final String[] str_list = acc_str.split(",");

            final List<String> valid_accounts = new ArrayList<>();
            for (String str : str_list) {
                // Entries that SessionToken cannot parse are skipped; each kept entry contributes
                // its account part.
                SessionToken st = SessionToken.parse(str);
                if (st != null) {
                    if (st.getVersion() != trade_type)
                        continue;
                    if (!st.getCode().equals(account_type_code))
                        continue;
                    if (!st.getToken().equals(branch_no))
                        continue;
                    valid_accounts.add(st.getExtra());
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.trade_login_account_dropdown_item, valid_accounts);
            accountInput.setAdapter(adapter);
        }
    }

    /**
     * Any failure, such as a picker position outside accountTypes, falls back to code "1".
     */
    final String getAccountTypeCode() {
        String accountTypeCode;
        try {
            accountTypeCode = String.valueOf(accountTypes.get(accountPicker.getCurrentItem()).inputContent);
        } catch (Exception e) {
            e.printStackTrace();
            accountTypeCode = "1";
        }
        return accountTypeCode;
    }

    /**
     * Any failure falls back to the label "账号".
     */
    final String getAccountTypeName() {
        String accountTypeName;
        try {
            accountTypeName = String.valueOf(accountTypes.get(accountPicker.getCurrentItem()).name);
        } catch (Exception e) {
            e.printStackTrace();
            accountTypeName = "账号";
        }
        return accountTypeName;
    }

    /**
     * Routes after a successful login. A warning dialog comes first, then a notice dialog, each
     * with its own confirm listener; without either it finishes for the holdings page or picks the
     * next screen from the launch extras, nextActivityId and errorCode.
     */
    final void navigateAfterLogin() {
        if (!StringUtils.isBlank(warningMessage)) {
            StringUtils.showNoticeDialog(this, warningMessage, new ExitConfirmListener(this));
        } else if (!StringUtils.isBlank(noticeMessage)) {
            StringUtils.showNoticeDialog(this, noticeMessage, new RetryConfirmListener(this));
        } else if (launchIntent.getBooleanExtra("my_hold_page", false)) {
            finish();
        } else {
            loginInProgress = false;
            Intent intent = getIntent();
            // Home-icon data is forwarded by local broadcast and this screen closes.
            if (intent.getSerializableExtra("icon_home_data") != null) {
                Intent transFerIntent = new Intent("com.wellebex.hsnet.maidanbao.local.homeiconjump");
                transFerIntent.putExtra("icon_home_data", intent.getSerializableExtra("icon_home_data"));
                LocalBroadcastManager.getInstance(this).sendBroadcast(transFerIntent);
                finish();
            } else if (!StringUtils.isEmpty(getIntent().getStringExtra("from_activity_id"))) {
                ActivityNavigator.openActivity(this, getIntent().getStringExtra("from_activity_id"), getIntent());
            } else if (nextActivityId != null) {
                // Both these cases bind the session's client and account ids first; only
                // "my_info_login" also opens "1-33".
                if (nextActivityId.equals("my_info_login_return") || intent.getBooleanExtra("my_info_switch_account", false)) {
                    TradeRequests2.bindClientId(AppContext.getInstance().getTradeManager().getSession().getClientId(),AppContext.getInstance().getTradeManager().getSession().getAccountId(), responseHandler);
                } else if (nextActivityId.equals("my_info_login")) {
                    TradeRequests2.bindClientId(AppContext.getInstance().getTradeManager().getSession().getClientId(),AppContext.getInstance().getTradeManager().getSession().getAccountId(), responseHandler);
                    ActivityNavigator.openActivity(this, "1-33", new Intent());
                } else {
                    ActivityNavigator.openActivity(this, nextActivityId, intent);
                }
                finish();
            } else if (errorCode == 200 || errorCode == 28017) {
                int idx = -1;
                if (currentTradeType.getTradeType() == 1) {
                    idx = 0;
                }

                else if (currentTradeType.getTradeType() == 3)
                    idx = 1;

                else if (currentTradeType.getTradeType() == 4)
                    idx = 2;
                if (idx != -1) {
                    BasePage v = TradeDispatcher.getInstance().getHomeView();
                    // 是否来自于帐号登录界面
                    if (!intent.getBooleanExtra("is_account_login", false)) {
                        if (v != null && v instanceof TradeHomeView) {
                            ((TradeHomeView) v).setCurrentTab(idx);
                        } else {
                            ActivityNavigator.routeActivity(this, nextActivityId, intent);
                        }
                    }
                    intent.removeExtra("is_account_login");
                } else {
                    ActivityNavigator.openActivity(this, nextActivityId, intent);
                }
                finish();
            } else {
                if (errorCode == 28017) {
                    ActivityNavigator.openActivity(this, "2-6", intent);
                }
                finish();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean onKeyDown = false;
        // In the trade app, Back first closes the custom keyboard and otherwise asks to exit;
        // either way the key is consumed.
        if (AppContext.getInstance().getDbHelper().isTradeApp() && keyCode == KeyEvent.KEYCODE_BACK ) {
            if ((softKeyBoard != null && softKeyBoard.isShowing()) || (softKeyBoard != null && softKeyBoard.isShowing())) {
                dismissSoftKeyBoard();
            } else {
                ExitDialogs.showExitDialog(this);
            }
            onKeyDown = true;
        } else {
            onKeyDown = super.onKeyDown(keyCode, msg);
        }
        if (onKeyDown) {
            return true;
        }
        return false;
    }

    @Override
    public void handleLeftHomeButton() {
        // Unlike Back, the left title button closes the keyboard and still shows the exit dialog.
        if (AppContext.getInstance().getDbHelper().isTradeApp()) {
            if ((softKeyBoard != null && softKeyBoard.isShowing()) || (softKeyBoard != null && softKeyBoard.isShowing())) {
                dismissSoftKeyBoard();
            }
            ExitDialogs.showExitDialog(this);
        } else {
            super.handleLeftHomeButton();
        }
    }

    @Override
    protected final void initTitleBar() {
        super.initTitleBar();
    }

    /**
     * Switches the form to the trade type at index and reloads the remembered-account suggestions;
     * an index past the list only turns off account-login mode. It does not change tradeTypeIndex,
     * so a caller that needs the per-tab keys to follow must set that first, as onResume does.
     */
    final void selectTradeType(int index) {
        if(index >=AppContext.getInstance().getTradeManager().getTradeTypes().size() ){
            isAccountLoginMode = false;
        } else {
            currentTradeType = AppContext.getInstance().getTradeManager().getTradeTypes().get(index);
            refreshAccountSelection();
            loadAccountDropdown();  //刷新dropdown
        }
    }

    @Override
    public boolean showCloseBtn() {
        return true;
    }
    /**
     * Stores the cleaned message in noticeMessage; a blank message leaves noticeMessage as it was.
     */
    final void stripNoticeText(String replacetarget, String replacewith, String message) {
        if (!StringUtils.isBlank(message)) {
            if(!StringUtils.isBlank(replacetarget)){
                // The target texts are removed as literal text.
                message = message.replace(replacetarget, "");
            }
            if(!StringUtils.isBlank(replacewith)){
                message = message.replace(replacewith, "");
            }
            // The character class also contains "|", so any run of newlines, carriage returns or
            // bars becomes one newline; for example "X\r\n\r\nY" becomes "X\nY".
            message = message.replaceAll("[\n|\r]+", "\n").trim();
            noticeMessage = message;
        }
    }

    /**
     * Validates the form and sends one login packet. Account-login mode sends a password request
     * with code "10000" and keeps its id for handleSecondLogin; otherwise the packet for trade
     * types 1 to 4 is filled with the first safety type, the branch and the account type from the
     * picker.
     */
    static void performLogin(HTLoginActivity activity) {
        if (activity.isAccountLoginMode) {
            activity.loginRequest = new PasswordRequest();
            String account = activity.accountInput.getText().toString();
            String password = activity.passwordInput.getText().toString();
            String safetyPassword = activity.safetyPasswordInput.getText().toString();
            // Account mode requires all three fields, including the safety field.
            if (account.length() != 0 && password.length() != 0 && safetyPassword.length() != 0) {
                activity.progressDialog = ProgressDialog.show(activity, null, "登录中...", true);
                activity.progressDialog.setCancelable(true);
                activity.loginRequest.setAccount(account);
                activity.loginRequest.setPassword(password);
                activity.loginRequest.setCode("10000");
                activity.loginRequestId = NetworkManager.sendLoginRequest(activity.loginRequest, activity.responseHandler, false);
            } else {
                new AlertDialog.Builder(activity).setMessage(R.string.longin_invalid_dialog_text)
                        .setPositiveButton(R.string.dialog_ok_btn_text, null).show();
            }
            // The flag is reset as soon as the request is queued or rejected, not when the reply
            // arrives.
            activity.loginInProgress = false;
        } else {
            if (1 == activity.currentTradeType.getTradeType()) {
                activity.stockLoginRequest = new AccountInfoRequest();
            } else if (2 == activity.currentTradeType.getTradeType()) {
                activity.fundLoginRequest = new DynamicPasswordRequest();
            } else if (3 == activity.currentTradeType.getTradeType()) {
                activity.goldLoginRequest = new GoldLoginRequest();
            } else if (4 == activity.currentTradeType.getTradeType()) {
                activity.thirdLoginRequest = new AccountContentRequest();
            }
            String safetyType;
            // Only the first configured safety type is sent; with none, "0" is sent.
            if (activity.safetyTypes.size() > 0) {
                safetyType = activity.safetyTypes.get(0).getValue();
            } else {
                safetyType = "0";
            }
            String account = activity.accountInput.getText().toString();
            int branchIndex = activity.selectedBranchIndex;
            String branchNo;
            if (branchIndex != -1 && activity.currentTradeType.getBranches() != null) {
                branchNo = activity.currentTradeType.getBranches()[1][branchIndex];
            } else {
                branchNo = "1001";
            }
            if (1 == activity.currentTradeType.getTradeType()) {
                activity.stockLoginRequest.setSafetyType(safetyType);
                activity.stockLoginRequest.setCounterCode(activity.currentTradeType.getLabel());
                activity.stockLoginRequest.setBranchNo(branchNo);
            } else if (2 == activity.currentTradeType.getTradeType()) {
                activity.fundLoginRequest.setSafetyType(safetyType);
                activity.fundLoginRequest.setCounterCode(activity.currentTradeType.getLabel());
                activity.fundLoginRequest.setBranchNo(branchNo);
            } else if (3 == activity.currentTradeType.getTradeType()) {
                activity.goldLoginRequest.setSafetyType(safetyType);
                activity.goldLoginRequest.setCounterCode(activity.currentTradeType.getLabel());
                activity.goldLoginRequest.setBranchNo(branchNo);
            } else if (4 == activity.currentTradeType.getTradeType()) {
                activity.thirdLoginRequest.setSafetyType(safetyType);
                activity.thirdLoginRequest.setCounterCode(activity.currentTradeType.getLabel());
                activity.thirdLoginRequest.setBranchNo(branchNo);
            }
            String password = activity.passwordInput.getText().toString();
            String safetyPassword = activity.safetyPasswordInput.getText().toString();
            // Account and password are always required, while the safety field is required only
            // for captcha type "1".
            if (account.length() != 0 && password.length() != 0 && (!safetyType.equals("1") || safetyPassword.length() != 0)) {
                // A captcha mismatch clears the password and safety field and sends nothing.
                if (safetyType.equals("1") && !safetyPassword.equals(activity.captchaView.getCode())) {
                    activity.passwordInput.setText("");
                    activity.passwordInput.requestFocus();
                    activity.safetyPasswordInput.setText("");
                    new AlertDialog.Builder(activity).setMessage(R.string.longin_invalid_captcha_text)
                            .setPositiveButton(R.string.dialog_ok_btn_text, null).show();
                } else {
                    activity.progressDialog = ProgressDialog.show(activity, null, "登录中...", true);
                    activity.progressDialog.setCancelable(true);
                    // The picker position indexes the cloned accountTypes, which can include the
                    // hybrid default item.
                    int accountIndex = activity.accountPicker.getCurrentItem();
                    activity.needsSecondLogin = false;
                    activity.isOptionType = 4 == activity.currentTradeType.getTradeType();
                    if (1 == activity.currentTradeType.getTradeType()) {
                        activity.stockLoginRequest.setAccountType(activity.accountTypes.get(accountIndex).inputContent);
                        activity.stockLoginRequest.setExtraCode(activity.accountTypes.get(accountIndex).contentType);
                        activity.stockLoginRequest.setAccount(account);
                        activity.stockLoginRequest.setPassword(password);
                        activity.stockLoginRequest.setDeviceInfo(activity.getWinnerApplication().getUserStore().getUserTelephone());
                        // For the stock type, a communication password fills both the
                        // communication and authentication fields.
                        if (safetyType.equals("2")) {
                            activity.stockLoginRequest.setCommPassword(safetyPassword);
                            activity.stockLoginRequest.setAuthPassword(safetyPassword);
                        } else if (safetyType.equals("3")) {
                            activity.stockLoginRequest.setDynamicPassword(safetyPassword);
                        } else if (safetyType.equals("6")) {
                            activity.stockLoginRequest.setSmsCode(safetyPassword);
                        }
                        activity.requestSerial = TradeRequests2.sendRequest(activity.stockLoginRequest, activity.responseHandler);
                    } else if (2 == activity.currentTradeType.getTradeType()) {
                        activity.fundLoginRequest.setAccountType(activity.accountTypes.get(accountIndex).inputContent);
                        activity.fundLoginRequest.setAccount(account);
                        activity.fundLoginRequest.setPassword(password);
                        activity.fundLoginRequest.setDeviceInfo(activity.getWinnerApplication().getUserStore().getUserTelephone());
                        if (safetyType.equals("2")) {
                            activity.fundLoginRequest.setCommPassword(safetyPassword);
                        } else if (safetyType.equals("3")) {
                            activity.fundLoginRequest.setDynamicPassword(safetyPassword);
                        } else {
                            // For the fund type an SMS code is not copied into the request.
                            safetyType.equals("6");
                        }
                        activity.requestSerial = TradeRequests2.sendRequest(activity.fundLoginRequest, activity.responseHandler);
                    } else if (3 == activity.currentTradeType.getTradeType()) {
                        activity.goldLoginRequest.setAccountType(activity.accountTypes.get(accountIndex).inputContent);
                        activity.goldLoginRequest.setExtraCode(activity.accountTypes.get(accountIndex).contentType);
                        activity.goldLoginRequest.setAccount(account);
                        activity.goldLoginRequest.setPassword(password);
                        activity.goldLoginRequest.setDeviceInfo(activity.getWinnerApplication().getUserStore().getUserTelephone());
                        if (safetyType.equals("2")) {
                            activity.goldLoginRequest.setCommPassword(safetyPassword);
                            activity.goldLoginRequest.setAuthPassword(safetyPassword);
                        } else if (safetyType.equals("3")) {
                            activity.goldLoginRequest.setDynamicPassword(safetyPassword);
                        } else if (safetyType.equals("6")) {
                            activity.goldLoginRequest.setSmsCode(safetyPassword);
                        }
                        activity.requestSerial = TradeRequests2.sendRequest(activity.goldLoginRequest, activity.responseHandler);
                        // Only the gold type marks a second login as needed; the flag is set just
                        // after sending.
                        activity.needsSecondLogin = true;
                    } else if (4 == activity.currentTradeType.getTradeType()) {
                        activity.thirdLoginRequest.setAccountType(activity.accountTypes.get(accountIndex).inputContent);
                        activity.thirdLoginRequest.setExtraCode(activity.accountTypes.get(accountIndex).contentType);
                        activity.thirdLoginRequest.setAccount(account);
                        activity.thirdLoginRequest.setPassword(password);
                        activity.thirdLoginRequest.setDeviceInfo(activity.getWinnerApplication().getUserStore().getUserTelephone());
                        if (safetyType.equals("2")) {
                            activity.thirdLoginRequest.setCommPassword(safetyPassword);
                        } else if (safetyType.equals("3")) {
                            activity.thirdLoginRequest.setDynamicPassword(safetyPassword);
                        } else if (safetyType.equals("6")) {
                            activity.thirdLoginRequest.setSmsCode(safetyPassword);
                        }
                        activity.requestSerial = TradeRequests2.sendRequest(activity.thirdLoginRequest, activity.responseHandler);
                    }
                    activity.loginInProgress = false;
                }
            } else {
                new AlertDialog.Builder(activity).setMessage(R.string.longin_invalid_dialog_text)
                        .setPositiveButton(R.string.dialog_ok_btn_text, null).show();
            }
        }
    }

    // hybrid 所需参数
    boolean isHybridMode = false;
    /**
     * Read from the launch extras in onWellebexCreate; handleSecondLogin tests them in a fixed
     * order to choose the hybrid target.
     */
    boolean hybridDtFlag = false;
    boolean hybridIrFlag = false;
    boolean hybridDataFlag = false;
    boolean hybridPcFlag = false;
    boolean hybridMiFlag = false;
    /**
     * Selects the account password login path in performLogin; only selectTradeType writes it in
     * this class, and only ever to false.
     */
    boolean isAccountLoginMode = false;
    private boolean accountEnableFlag = false;
    /**
     * Ordered safety items; performLogin, showSecondaryError and applySafetyInput all rely on
     * positions in this list, and position 0 is the one sent.
     */
    List<SelectItem> safetyTypes = new ArrayList<SelectItem>(4);

    /**
     * Compared against 200 and 28017 by navigateAfterLogin to choose the home-tab route.
     */
    int errorCode;
    int requestSerial = 0;
    /**
     * Set from sendLoginRequest and compared with the reply's retry count in handleSecondLogin.
     */
    int loginRequestId = 0;
    boolean needsSecondLogin = false;
    boolean isOptionType = false;
    /**
     * Set by the static navigateAfterLogin and read there to pick the prompt buttons.
     */
    boolean requireAgreement;
    /**
     * False until config or the static clearInputs sets it; while false, stock and gold logins
     * send the eligibility request first.
     */
    boolean autoTestEligible;
    String pendingTitle;

    /**
     * Same labels in the same order as the timeout options built in onWellebexCreate.
     */
    private String[] timeLimitLabels = new String[] { "1分钟", "10分钟", "30分钟", "2小时", "1天" };
    TextView tradeTimeView;
    PickerView accountPicker;
    PickerView timePicker;
    /**
     * Interval options in seconds shown by timePicker; filled once in onWellebexCreate.
     */
    ArrayList<IntervalOption> timeoutOptions;

    // hybrid
    ClickableSpan registerSpan = new MainActivitySpan(this);// 立即开户

    CompoundButton.OnCheckedChangeListener rememberListener = new SecurityInfoCheckListener(this);

    private AdapterView.OnItemSelectedListener spinnerListener = new SpinnerSelectListener(this);

}
