/*
 * Shows the phone-number bind screen as a row of tabs, each backed by a register view in a
 * ViewAnimator. onWellebexCreate reads "reg_support_with_title", or "reg_support" when that is
 * empty, builds the matching views and wires each to one shared soft keyboard and one
 * RegisterCallbacks. PageChangeListener maps the selected tab to the animator child. When a view
 * reports success, RegisterCallbacks calls navigateNext, which routes by the "next_activity_id"
 * extra. The exitPending flag, shared with DialogClickListener, sets the text and buttons of the
 * exit dialog built in onCreateDialog.
 */
package com.wellebex.winner.application.hsactivity.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.register.views.IfsLoginView;
import com.wellebex.winner.application.hsactivity.register.views.IfsRegisterView;
import com.wellebex.winner.application.hsactivity.register.views.QuickRegisterView;
import com.wellebex.winner.application.hsactivity.register.views.RegisterCallback;
import com.wellebex.winner.application.hsactivity.register.views.RegisterView;
import com.wellebex.winner.application.hsactivity.register.views.SMSRegisterView;
import com.wellebex.winner.application.hsactivity.register.views.ThirdPartyLoginView;
import com.wellebex.winner.application.hsactivity.register.views.VerifyCodeRegisterView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.widget.HsTabView4NinePatch;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

/**
 * 绑定的activity
 */
public class PhoneNumLoginActivity extends AbstractTradeActivity {

    /**
     * Read from the "next_activity_id" extra at the end of onWellebexCreate; navigateNext treats
     * null (extra absent) differently from an empty string.
     */
    private String nextActivityId = null;
    /**
     * Views built from config, reset one by one in onDestroy; the extra IfsLoginView added for
     * code "7" is not put here.
     */
    private ArrayList<RegisterView> registerViews = new ArrayList<RegisterView>();

    private HsTabView4NinePatch tabView;
    ViewAnimator viewAnimator;
    /**
     * When true, the exit dialog asks to quit the app and gets a cancel button;
     * DialogClickListener clears it after any click on that dialog.
     */
    boolean exitPending = false;
    DialogInterface.OnClickListener dialogClickListener = new DialogClickListener(this);
    private ResponseHandler responseHandler = new BindResultHandler(this);
    private RegisterCallback registerCallbacks = new RegisterCallbacks(this);

    @Override
    protected void onStart() {
        super.onStart();
        // 注册页面隐藏搜索功能
        searchButton.setVisibility(View.GONE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
            // && binds tighter than ||, so Back only hides whichever keyboard is showing; with no
            // keyboard open it goes to handleLeftHomeButton.
            if (softKeyBoard != null && softKeyBoard.isShowing()
                    || secondSoftKeyBoard != null && secondSoftKeyBoard.isShowing()) {

                dismissSoftKeyBoard();
            } else {
                handleLeftHomeButton();
            }
        } else {
            // Other keys report false, and super.onKeyDown is not called from here.
            handled = false;
        }
        return handled;
    }

    @Override
    public void onWellebexCreate(Bundle icicle) {
        setContentView(R.layout.register_activity);
        this.tabView = (HsTabView4NinePatch) findViewById(R.id.tabview);
        this.viewAnimator = (ViewAnimator) findViewById(R.id.register_viewpage);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        // One keyboard instance is given the page ScrollView and shared by every tab's view
        // through bindKeyBoard.
        secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
        secondSoftKeyBoard.setScrollView(sv);
        // Colon-separated bare codes, e.g. "1:2:7" gives codes 1, 2 and 7 (four tabs, since 7 adds
        // two); it is read even when the titled list is used.
        String[] buf = getWinnerApplication().getConfig().getValue("reg_support").split(":");
        String buf1 = getWinnerApplication().getConfig().getValue("reg_support_with_title");
        RegisterView rv;
        registerViews.clear();
        //若配置了含有标题的绑定模块
        if (!StringUtils.isEmpty(buf1)) {
            // Each entry is "code,title" and entries are separated by colons; e.g. "1:6,Partners"
            // yields an SMS tab titled with reg_sms and a third-party tab titled "Partners".
            String supports[] = buf1.split(":");
            for (String s : supports) {
                String supportTemp[] = s.split(",");
                String support = supportTemp[0];
                // 标题为空时 split 不会返回第二项
                String title = supportTemp.length > 1 ? supportTemp[1] : "";
                rv = null;
                // Codes 1 and 5 both build an SMSRegisterView (titles reg_sms and reg_tel), 2
                // builds the verify-code view, 4 the quick view, 6 the third-party view and 7
                // IfsRegisterView; any other code yields no view and no tab.
                if (support.equals("1")) {
                    if (StringUtils.isEmpty(title)) {
                        title = getResources().getString(R.string.reg_sms);
                    }
                    rv = new SMSRegisterView(this);
                } else if (support.equals("2")) {
                    if (StringUtils.isEmpty(title)) {
                        title = getResources().getString(R.string.reg_verify);
                    }
                    rv = new VerifyCodeRegisterView(this);
                } else if (support.equals("4")) {
                    if (StringUtils.isEmpty(title)) {
                        title = getResources().getString(R.string.reg_quick);
                    }
                    rv = new QuickRegisterView(this);
                } else if (support.equals("5")) {
                    if (StringUtils.isEmpty(title)) {
                        title = getResources().getString(R.string.reg_tel);
                    }
                    rv = new SMSRegisterView(this);
                } else if (support.equals("6")) {
                    if (StringUtils.isEmpty(title)) {
                        title = getResources().getString(R.string.reg_third_party);
                    }
                    rv = new ThirdPartyLoginView(this);
                } else if (support.equals("7")) {
                    if (StringUtils.isEmpty(title)) {
                        title = getResources().getString(R.string.reg_tel);
                    }
                    rv = new IfsRegisterView(this);
                }
                if (rv != null) {
                    // Tab and animator child are added in the same order, so tab n shows child n
                    // when PageChangeListener switches pages.
                    tabView.addTab(title, 14.0F, -1);
                    rv.setListener(this.registerCallbacks);
                    rv.bindKeyBoard(secondSoftKeyBoard);
                    viewAnimator.addView(rv);
                    registerViews.add(rv);

                    if (support.equals("7")) {
                        // Code 7 adds a second tab for IfsLoginView right after the register tab
                        // and reuses the configured title; e.g. "7,Phone" gives two tabs both
                        // titled "Phone", while "7" gives reg_tel then reg_third_party.
                        title = supportTemp.length > 1 ? supportTemp[1] : "";
                        if (StringUtils.isEmpty(title)) {
                            title = getResources().getString(R.string.reg_third_party);
                        }
                        rv = new IfsLoginView(this);
                        tabView.addTab(title, 14.0F, -1);
                        rv.setListener(this.registerCallbacks);
                        rv.bindKeyBoard(secondSoftKeyBoard);
                        viewAnimator.addView(rv);
                    }
                }


            }
        } else {
            //无标题的绑定模块
            for (String support : buf) {
                // Without titles each tab uses its resource string; title starts empty, so the
                // isEmpty checks for codes 6 and 7 always pick the resource.
                String title = "";
                rv = null;
                if (support.equals("1")) {
                    title = getResources().getString(R.string.reg_sms);
                    rv = new SMSRegisterView(this);
                } else if (support.equals("2")) {
                    title = getResources().getString(R.string.reg_verify);
                    rv = new VerifyCodeRegisterView(this);
                } else if (support.equals("4")) {
                    title = getResources().getString(R.string.reg_quick);
                    rv = new QuickRegisterView(this);
                } else if (support.equals("5")) {
                    title = getResources().getString(R.string.reg_tel);
                    rv = new SMSRegisterView(this);
                } else if (support.equals("6")) {
                    if (StringUtils.isEmpty(title)) {
                        title = getResources().getString(R.string.reg_third_party);
                    }

                    rv = new ThirdPartyLoginView(this);
                } else if (support.equals("7")) {
                    if (StringUtils.isEmpty(title)) {
                        title = getResources().getString(R.string.reg_tel);
                    }
                    rv = new IfsRegisterView(this);
                }
                if (rv != null) {
                    tabView.addTab(title, 14.0F, -1);
                    rv.setListener(this.registerCallbacks);
                    rv.bindKeyBoard(secondSoftKeyBoard);
                    viewAnimator.addView(rv);
                    registerViews.add(rv);

                    if (support.equals("7")) {
                        title = getResources().getString(R.string.reg_third_party);
                        rv = new IfsLoginView(this);
                        tabView.addTab(title, 14.0F, -1);
                        rv.setListener(this.registerCallbacks);
                        rv.bindKeyBoard(secondSoftKeyBoard);
                        viewAnimator.addView(rv);
                    }
                }
            }
        }
        // Zero or one tab hides the bar; e.g. "1" alone hides it, while "7" alone shows it because
        // it adds two tabs.
        if (tabView.getTabCount() <= 1) {
            tabView.setVisibility(View.GONE);
        }

        tabView.setNormalBackground(R.drawable.noselect_tab, R.drawable.noselect_tab, R.drawable.noselect_tab);
        tabView.setSelectedBackground(R.drawable.s_select_tab, R.drawable.s_select_tab, R.drawable.s_select_tab);
        int resultColor = getResources().getColor(R.color.home_text_color);
        tabView.setTextColor(resultColor);
        tabView.setOnIndexChangeListener(new PageChangeListener(this));
        tabView.refresh();
        // 下一个界面的ID
        this.nextActivityId = getIntent().getStringExtra("next_activity_id");
    }

    @Override
    public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        // Always the shared listener, so onCreateDialog gives dialog 5 an OK button while that
        // field is non-null.
        return this.dialogClickListener;
    }

    @Override
    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
        // The cancel button is offered only in exit mode; in warning mode the dialog has OK alone.
        return this.exitPending ? this.dialogClickListener : null;
    }

    /**
     * Ids starting with "1-21" finish this screen before routing, and other non-empty ids except
     * "1-7-1" open their activity and return without finishing this one. A null id with the
     * "zhangting" extra opens MainActivity with the stored phone number. Every path that does not
     * return early ends in finish().
     */
    public final void navigateNext() {
        if (nextActivityId != null) {
            if (!TextUtils.isEmpty(nextActivityId)) {
                if (nextActivityId.startsWith("1-21")) {
                    finish();
                    boolean intent = getIntent().getBooleanExtra(
                            "my_hold_page", false);

                    // E.g. "1-21-1" with my_hold_page false opens home; "1-21-1" with it true, or
                    // "1-21-5", goes to routeActivity with this activity's intent.
                    if (nextActivityId.equals("1-21-1") && !intent) {
                        ActivityNavigator.openHome(this);
                    } else {
                        ActivityNavigator.routeActivity(this, nextActivityId,
                                this.getIntent());
                    }

                    return;
                } else if (!"1-7-1".equals(nextActivityId)) {
                    ActivityNavigator.openActivityById(this, nextActivityId);
                    return;
                }
            }
        } else if (this.getIntent() != null
                && this.getIntent().getBooleanExtra("zhangting", false)) {
            // 携带用户手机号打开 MainActivity
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("type", 1);
            AppSettings appSConfig = AppContext.getInstance()
                    .getUserStore();
            AppContext.getInstance().getUserStore();
            intent.putExtra("mobileNo", appSConfig.getString("user_telephone"));
            this.startActivity(intent);
        }
        // Reached for an empty id, for "1-7-1", and for a null id, whether or not MainActivity was
        // started.
        finish();

    }



    @Override
    public String getWaringDialogMessage() {
        // In exit mode the message asks to confirm quitting, with the app name inserted; otherwise
        // the inherited WaringDialogMessage is used.
        return this.exitPending ? "确定退出"
                + getResources().getString(R.string.app_name) + "?"
                : WaringDialogMessage;
    }

    /**
     * Only id 5 is built here, and other ids go to the superclass. Android caches the dialog for
     * an id after the first showDialog, so DialogClickListener calls removeDialog(5) to make the
     * next show rebuild it with the current exitPending text and buttons.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog;
        switch (id) {
            case 5:
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(true).setTitle(getWarningDialogTitle())
                        .setMessage(getWaringDialogMessage());
                // This overrides the setCancelable(true) above, so the dialog can only be closed
                // with its buttons.
                builder.setCancelable(false);
                DialogInterface.OnClickListener onClickListener = getPositiveButtonOnClickListener();
                if (null != onClickListener) {
                    builder.setPositiveButton(android.R.string.ok,
                            onClickListener);
                }
                DialogInterface.OnClickListener negativeListener = getNegativeButtonOnClickListener();
                if (null != negativeListener) {
                    builder.setNegativeButton(android.R.string.cancel,
                            negativeListener);
                }
                dialog = builder.create();
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, and only views listed in registerViews are reset.
        if (registerViews != null && registerViews.size() > 0) {
            for (int i = 0; i < registerViews.size(); i++) {
                RegisterView rv = registerViews.get(i);
                rv.reset();
            }
        }
    }

}
