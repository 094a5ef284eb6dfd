/*
 * Handles clicks on the four SMS send buttons (yd, lt, dx and all) of an SMSRegisterView. Each
 * branch follows the same steps. First it checks that the number pair for the clicked button was
 * configured. It then reads reg_protect_time from config; when that is a non-empty numeric string
 * other than "0", it passes the parsed value to DetailViewFactory.animateView for every send
 * button that exists and is visible, not just the clicked one. Finally it sends an SMS, using the
 * first entry of the pair as the destination and the second as the message text.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 短信注册点击监听类
 */
final class SMSRegisterClickListener implements View.OnClickListener {

    final SMSRegisterView view;

    SMSRegisterClickListener(SMSRegisterView view){
        this.view = view;
    }

    @Override
	public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.yd_send_btn) {
            // ydNumbers stays null when config reg_no set no pair for this button; the click is
            // then ignored, with no animation and no SMS.
            if (view.ydNumbers != null) {
                // The value is read from config on every click rather than cached.
                String time = AppContext.getInstance().getConfig().getValue("reg_protect_time");
                // Example: "60" passes all three checks and animateView receives 60. An empty
                // value, "0" or a non-numeric value skips the animation, but the SMS is still
                // sent.
                if(!StringUtils.isEmpty(time) && StringUtils.isNumeric(time) && !time.equals("0")){
                    // All four buttons are animated together, not only the clicked one; the null
                    // and visibility checks skip any button that is absent or not visible.
                    if(view.ydSendButton != null && view.ydSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.ydSendButton, Integer.parseInt(time), true);
                    }
                    if(view.ltSendButton != null && view.ltSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.ltSendButton, Integer.parseInt(time), true);
                    }
                    if(view.dxSendButton != null && view.dxSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.dxSendButton, Integer.parseInt(time), true);
                    }
                    if(view.allSendButton != null && view.allSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.allSendButton, Integer.parseInt(time), true);
                    }
                }
            	// Index 0 is the destination number and index 1 the message text, matching
            	// sendSms(smsNum, smsMsg); when the animation runs, it starts before the send.
            	view.sendSms(view.ydNumbers[0], view.ydNumbers[1]);
            }
        } else if (id == R.id.lt_send_btn) {
            // Same steps as the yd branch, using ltNumbers for the SMS.
            if (view.ltNumbers != null) {
                String time = AppContext.getInstance().getConfig().getValue("reg_protect_time");
                if(!StringUtils.isEmpty(time) && StringUtils.isNumeric(time) && !time.equals("0")){
                    if(view.ydSendButton != null && view.ydSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.ydSendButton, Integer.parseInt(time), true);
                    }
                    if(view.ltSendButton != null && view.ltSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.ltSendButton, Integer.parseInt(time), true);
                    }
                    if(view.dxSendButton != null && view.dxSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.dxSendButton, Integer.parseInt(time), true);
                    }
                    if(view.allSendButton != null && view.allSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.allSendButton, Integer.parseInt(time), true);
                    }
                }
            	view.sendSms(view.ltNumbers[0], view.ltNumbers[1]);
            }
        } else if (id == R.id.dx_send_btn) {
            // Same steps as the yd branch, using dxNumbers for the SMS.
            if (view.dxNumbers != null) {
                String time = AppContext.getInstance().getConfig().getValue("reg_protect_time");
                if(!StringUtils.isEmpty(time) && StringUtils.isNumeric(time) && !time.equals("0")){
                    if(view.ydSendButton != null && view.ydSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.ydSendButton, Integer.parseInt(time), true);
                    }
                    if(view.ltSendButton != null && view.ltSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.ltSendButton, Integer.parseInt(time), true);
                    }
                    if(view.dxSendButton != null && view.dxSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.dxSendButton, Integer.parseInt(time), true);
                    }
                    if(view.allSendButton != null && view.allSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.allSendButton, Integer.parseInt(time), true);
                    }
                }
            	view.sendSms(view.dxNumbers[0], view.dxNumbers[1]);
            }
        } else if (id == R.id.all_send_btn) {
            // Same steps as the yd branch, using allNumbers for the SMS.
            if (view.allNumbers != null) {
                String time = AppContext.getInstance().getConfig().getValue("reg_protect_time");
                if(!StringUtils.isEmpty(time) && StringUtils.isNumeric(time) && !time.equals("0")){
                    if(view.ydSendButton != null && view.ydSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.ydSendButton, Integer.parseInt(time), true);
                    }
                    if(view.ltSendButton != null && view.ltSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.ltSendButton, Integer.parseInt(time), true);
                    }
                    if(view.dxSendButton != null && view.dxSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.dxSendButton, Integer.parseInt(time), true);
                    }
                    if(view.allSendButton != null && view.allSendButton.getVisibility() == View.VISIBLE){
                        DetailViewFactory.animateView(view.allSendButton, Integer.parseInt(time), true);
                    }
                }
            	view.sendSms(view.allNumbers[0], view.allNumbers[1]);
            }
        }
	}
}
