/*
 * Shows a password-change form whose type spinner lists only the kinds of password that the
 * current investor kind and enabled menus allow. The kind defaults to 1 when no account is
 * current; kind 3 and any kind other than 4 each check three menu ids, while kind 4 either offers
 * one entry or copies tab item names, chosen by a user-store setting. The submit click listener,
 * the response handler and the relogin and empty dialog listeners each get this activity, and the
 * soft keyboard serves the three password fields.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

public class PasswordActivity extends AbstractTradeActivity {
    EditText oldPwdEdit;

    EditText newPwdEdit;

    EditText confirmPwdEdit;

    CharSequence[] accountEntries = null;

    /**
     * Investor kind read at creation; it decides which menu checks build the spinner entries.
     */
    int pwdType = 1;

    Spinner pwdTypeSpinner;

    private Button submitButton;

    CharSequence selectedPwdType = null;

    @Override
    public void onWellebexCreate(Bundle bundle) {
        setContentView(R.layout.trade_password_activity);

        pwdType = 1;
        if (AppContext.getInstance().getQuoteStore().getCurrentAccount() != null)
            pwdType = AppContext.getInstance().getQuoteStore().getCurrentAccount().getInvestorType().getKind();
        // Rebuilt on each creation; with no menu enabled the spinner is empty.
        pwdTypeNames = new ArrayList<String>();
        if (pwdType == 3) {
            if (AppContext.getInstance().getQuoteCache().isMenuEnabled("1-21-9-6-1")) {
                pwdTypeNames.add("交易密码");
            }
            if (AppContext.getInstance().getQuoteCache().isMenuEnabled("1-21-9-6-2")) {
                pwdTypeNames.add("资金密码");
            }
            if (AppContext.getInstance().getQuoteCache().isMenuEnabled("1-21-9-6-3")) {
                pwdTypeNames.add("通讯密码");
            }
        } else if (pwdType == 4) {
            // With the setting equal to "1" a single entry is offered; otherwise names come from
            // the option tab items in their order.
            if (AppContext.getInstance().getUserStore().getValue("trade_home_mode").equals("1")) {
                pwdTypeNames.add("资金密码");
            } else {
                List<TradeMenuItem> items = AppContext.getInstance()
                        .getQuoteCache().getTabItems("option", "1-21-2", null);
                for (TradeMenuItem item : items) {
                    pwdTypeNames.add(item.name);
                }
            }
        } else {
            if (AppContext.getInstance().getQuoteCache().isMenuEnabled("1-21-2")) {
                pwdTypeNames.add("交易密码");
            }
            if (AppContext.getInstance().getQuoteCache().isMenuEnabled("1-21-12")) {
                pwdTypeNames.add("资金密码");
            }
            if (AppContext.getInstance().getQuoteCache().isMenuEnabled("1-21-16")) {
                pwdTypeNames.add("通讯密码");
            }
        }

        oldPwdEdit = (EditText) findViewById(R.id.oldpwd);
        newPwdEdit = (EditText) findViewById(R.id.newpwd);
        confirmPwdEdit = (EditText) findViewById(R.id.checkpwd);
        pwdTypeSpinner = (Spinner) findViewById(R.id.pwdTypeSpinner);
        // Spinner positions follow the order of pwdTypeNames, so position i is the i-th name added
        // above.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pwdTypeNames.toArray(new String[pwdTypeNames.size()]));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pwdTypeSpinner.setAdapter(adapter);

        submitButton = (Button) findViewById(R.id.submit_ok_button);
        submitButton.setOnClickListener(new ChangePasswordClickListener(this));

        ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        softKeyBoard = new MySoftKeyBoard(this, 0);
        softKeyBoard.setScrollView(scrollView);
        softKeyBoard.registerEditText(oldPwdEdit);
        softKeyBoard.registerEditText(newPwdEdit);
        softKeyBoard.registerEditText(confirmPwdEdit);
    }

    Handler responseHandler = new PasswordResultHandler(this);

    private ArrayList<String> pwdTypeNames;

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.menu_mima);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Every configuration change is passed on as if a QWERTY keyboard were attached.
        newConfig.keyboard = Configuration.KEYBOARD_QWERTY;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Positive button of the base class's dialog gets a relogin listener.
     */
    @Override
    public android.content.DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        return new ReloginListener(this);
    }

    @Override
    public android.content.DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
        return new EmptyDialogListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
