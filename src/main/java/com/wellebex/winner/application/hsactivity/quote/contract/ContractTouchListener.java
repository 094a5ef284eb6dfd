/*
 * Touch listener for the contract list that passes each motion event to the activity's gesture
 * detector and reports it consumed exactly when the detector does.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import android.view.MotionEvent;
import android.view.View;

final class ContractTouchListener implements View.OnTouchListener {
    final ContractActivity activity;

    ContractTouchListener(ContractActivity contractActivity) {
        this.activity = contractActivity;
    }

    @Override
    final public boolean onTouch(View view, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
