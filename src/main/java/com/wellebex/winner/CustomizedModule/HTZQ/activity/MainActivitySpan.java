/*
 * Clickable text span that, when tapped, starts MainActivity from the login activity, passing the
 * stored user telephone as mobileNo and a type of 0.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.winner.application.base.AppContext;

/**
 * 文字跳转的内部类
 */
final class MainActivitySpan extends ClickableSpan {
    final HTLoginActivity activity;

    MainActivitySpan(HTLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        // The number is read when the span is clicked, not when it is built, so a value stored
        // later is still picked up.
        intent.putExtra("mobileNo", AppContext.getInstance().getUserStore().getValue("user_telephone"));
        intent.putExtra("type",0);
        activity.startActivity(intent);
    }

}
