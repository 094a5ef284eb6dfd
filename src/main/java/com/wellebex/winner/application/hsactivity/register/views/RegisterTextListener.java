/*
 * Forwards each submitted text to the RegisterView's onPhoneChanged as a String, so the view can
 * update itself for the current phone input.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

/**
 * 文本输入回调
 */
final class RegisterTextListener implements TextSubmitListener {

    final RegisterView view;

    RegisterTextListener(RegisterView view){
        this.view = view;
    }

    @Override
    public final void onTextSubmit(CharSequence editText) {
        this.view.onPhoneChanged(editText.toString());
    }
}
