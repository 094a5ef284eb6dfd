/*
 * Builds the account-management screen, showing the current account, the default trade type and a
 * logout button. It also prepares a full-screen popup that lists the trade types. One
 * AccountManageClickListener instance handles the layout rows, the logout button and every popup
 * row, and it reads popupWindow, defaultTypeText and tradeTypeNames from this activity, so those
 * fields stay package-visible. onResume hides logout when no account exists.
 */
package com.wellebex.winner.application.hsactivity.trade.accountmanager;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trades.R;

import java.util.List;

public class AccountManageActivity extends AbstractTradeActivity {

    private View.OnClickListener accountClickListener;

    PopupWindow                  popupWindow;
    private TextView             accountText;
    TextView                     defaultTypeText;
    private RelativeLayout       rootLayout;
    /**
     * 账户类型
     */
    String[]                     tradeTypeNames = { "普通交易", "融资融券" };

    @Override
    public void onWellebexCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.account_manage_layout);
        accountClickListener = new AccountManageClickListener(this);

        findViewById(R.id.account_change_layout).setOnClickListener(accountClickListener);
        findViewById(R.id.setting_def_trade).setOnClickListener(accountClickListener);
        accountText = (TextView) findViewById(R.id.changeTextView);
        // 默认账户类型
        defaultTypeText = (TextView) findViewById(R.id.def_acount_type);
        // Only when app_type is gszq does the first child of the inherited upLayout get a
        // different background.
        if ("gszq".equals(AppContext.getInstance().getConfig().getString("app_type"))) {
            upLayout.getChildAt(0).setBackgroundResource(R.drawable.stock_item_bgd1);
        }
        // A config value of 1 selects the first name and 3 selects the second, matching the
        // strings the click listener stores. Any other value leaves the layout's own text.
        int defaultTrades = AppContext.getInstance().getConfig().getInt("hs_setting_default_trade_type");
        if (defaultTrades == 1) {
            defaultTypeText.setText(tradeTypeNames[0]);
        } else if (defaultTrades == 3) {
            defaultTypeText.setText(tradeTypeNames[1]);
        }
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentAccount();
        if (session != null) {
            StringBuffer cus = StringUtils.toStringBuffer(session.getAccountContent());
            accountText.setText(cus.toString());
        } else
            accountText.setText("");

        findViewById(R.id.logout_btn).setOnClickListener(accountClickListener);

        // The outer container fills the popup, is transparent and aligns to the bottom, so the
        // list of types sits at the bottom over the dimmed background.
        RelativeLayout linearLayout1 = new RelativeLayout(this);

        ViewGroup.LayoutParams para1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        linearLayout1.setLayoutParams(para1);

        linearLayout1.setGravity(Gravity.BOTTOM);

        linearLayout1.setBackgroundResource(R.color.transparent);

        LinearLayout linearLayout = new LinearLayout(this);
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(para);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // This gray background shows through each row's 1px bottom margin and forms the dividers
        // between rows.
        linearLayout.setBackgroundResource(R.color.gray);
        int typeSize = tradeTypeNames.length;
        for (int i = 0; i < typeSize; i++) {
            String stkTypeName = tradeTypeNames[i];
            TextView txView = new TextView(this);

            LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StringUtils.dpToPx(46.0F));
            para2.bottomMargin = 1;// 底部边距1px

            txView.setLayoutParams(para2);
            txView.setText(stkTypeName);
            txView.setTextSize(16);
            txView.setTypeface(Typeface.DEFAULT_BOLD);
            txView.setGravity(Gravity.CENTER);
            // Row ids are 100 + index, so 普通交易 gets 100 and 融资融券 gets 101. The click listener
            // recognises only these two ids, so adding a name needs a matching branch there.
            txView.setId(100 + i);
            txView.setOnClickListener(accountClickListener);
            txView.setTextColor(getResources().getColor(R.color.black));
            linearLayout.addView(txView);

        }
        linearLayout1.addView(linearLayout);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(linearLayout1);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB 0xb0000000 is black at alpha 176 of 255, drawn behind the rows across the whole
        // screen.
        ColorDrawable color = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(color);
        // Being focusable lets the popup take key input, such as Back, while it is shown.
        popupWindow.setFocusable(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        List<ClientSession> sessionList = AppContext.getInstance().getQuoteStore().getAccounts();
        // Logout is hidden when the account list is null or empty. Nothing here shows it again if
        // accounts appear later in the same activity.
        if (sessionList == null || sessionList.size() == 0) {
            findViewById(R.id.logout_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.account_manage);
    }

}
