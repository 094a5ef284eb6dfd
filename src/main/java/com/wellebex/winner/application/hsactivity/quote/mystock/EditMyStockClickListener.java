/*
 * Handles every click on the edit screen by view id. Back closes the activity, the select-all box
 * copies its state into each code's flag, and delete goes through the confirm dialog. Upload and
 * download each open a dialog whose OK button gets a listener chosen by the account situation. If
 * AppSettings.isUserInfoComplete() is true, both instead navigate to page "1-3" with
 * next_activity_id "1-7-1". Otherwise the stored mystockdefendtype decides: type "1" looks up the
 * trade user's account id, and other types use a dialog that needs no account.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

final class EditMyStockClickListener implements View.OnClickListener {
    final EditMyStockActivity activity;

    EditMyStockClickListener(EditMyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        switch (view.getId()) {
            case R.id.left_back_button:
                activity.finish();
                return;
            case R.id.all_stock_check_box:
                int i;
                // Rewrites every code's flag from the box's new state, then the adapter redraws
                // all rows.
                if (activity.allStockCheckBox.isChecked()) {
                    i = 0;
                    while (i < activity.stockCodes.size()) {
                        activity.checkedStates.put(activity.stockCodes.get(i), "true");
                        i += 1;
                    }
                } else {
                    for (i = 0; i < activity.stockCodes.size(); i += 1) {
                        activity.checkedStates.put(activity.stockCodes.get(i), "false");
                    }
                }
                activity.adapter.notifyDataSetChanged();
                return;
            case R.id.delete_layout:
                EditMyStockActivity.confirmDeleteSelected(activity);
                return;
            case R.id.up_load_layout:
                activity.getWinnerApplication().getUserStore();
                String str2;
                AlertDialog create2;
                if (AppSettings.isUserInfoComplete()) {
                    Intent intent = new Intent();
                    intent.putExtra("next_activity_id", "1-7-1");
                    Navigator.navigateTo(activity, "1-3", intent);
                    return;
                }
                str2 = SettingsStore.getInstance(activity.getApplicationContext()).getString("mystockdefendtype");
                create2 = new AlertDialog.Builder(activity).create();
                // Type "1" needs the trade account id, and without one the user is asked to log in.
                // Other types upload without a token.
                if ("1".equals(str2)) {
                    // str starts as null, so a missing trade user counts the same as an empty
                    // account id in the isEmpty test.
                    str = null;
                    if (AppContext.getInstance().getQuoteStore().getUser() != null) {
                        str = AppContext.getInstance().getQuoteStore().getUser().getAccountId();
                    }
                    if (TextUtils.isEmpty(str)) {
                        // Here OK goes to ClearStockListener with just the dialog. With an
                        // account, UploadLocalStockListener also receives the account id.
                        StringUtils.showDialog(activity, create2, "登录交易", "您未曾登录过交易！请登录交易后上传我的自选。", Boolean.valueOf(false)).findViewById(R.id.btn_ok).setOnClickListener(new ClearStockListener(activity, create2));
                        return;
                    } else {
                        StringUtils.showDialog(activity, create2, "上传自选股至服务器？", "服务器自选股将被覆盖。", Boolean.valueOf(false)).findViewById(R.id.btn_ok).setOnClickListener(new UploadLocalStockListener(activity, str, create2));
                        return;
                    }
                }
                // Reached for any type other than "1", including a missing setting.
                // SubmitStockListListener gets only the dialog.
                StringUtils.showDialog(activity, create2, "提示", "上传自选股至服务器？服务器自选股将被覆盖。", Boolean.valueOf(false)).findViewById(R.id.btn_ok).setOnClickListener(new SubmitStockListListener(activity, create2));
                return;
            case R.id.down_load_layout:
                activity.getWinnerApplication().getUserStore();
                AlertDialog create4;
                if (AppSettings.isUserInfoComplete()) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("next_activity_id", "1-7-1");
                    Navigator.navigateTo(activity, "1-3", intent2);
                    return;
                }
                // str is reused: here it holds the type, and after the type check it holds the
                // account id.
                str = SettingsStore.getInstance(activity.getApplicationContext()).getString("mystockdefendtype");
                create4 = new AlertDialog.Builder(activity).create();
                // Follows the same account rules as upload. An empty id leads to
                // ClearLocalStockListener, an id leads to UploadSingleStockListener with that id,
                // and other types lead to UploadAllStockListener.
                if ("1".equals(str)) {
                    str = null;
                    if (AppContext.getInstance().getQuoteStore().getUser() != null) {
                        str = AppContext.getInstance().getQuoteStore().getUser().getAccountId();
                    }
                    if (TextUtils.isEmpty(str)) {
                        StringUtils.showDialog(activity, create4, "登录交易", "您未曾登录过交易！请登录交易后下载我的自选。", Boolean.valueOf(false)).findViewById(R.id.btn_ok).setOnClickListener(new ClearLocalStockListener(activity, create4));
                        return;
                    } else {
                        StringUtils.showDialog(activity, create4, "下载自选股至本地？", "本地自选股将被覆盖。", Boolean.valueOf(false)).findViewById(R.id.btn_ok).setOnClickListener(new UploadSingleStockListener(activity, str, create4));
                        return;
                    }
                }
                StringUtils.showDialog(activity, create4, "提示", "下载自选股至本地？本地自选股将被覆盖。", Boolean.valueOf(false)).findViewById(R.id.btn_ok).setOnClickListener(new UploadAllStockListener(activity, create4));
                return;
            default:
                return;
        }
    }
}
