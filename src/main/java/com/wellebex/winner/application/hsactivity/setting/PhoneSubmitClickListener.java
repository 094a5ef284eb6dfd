/*
 * Checks the phone number typed into the EditText and sends a MobileRequest through
 * NetworkManager. The request carries that number and the stored "user_telephone" value, and the
 * reply goes to the activity's networkHandler. The typed number is also saved in the activity's
 * requestedPhoneNumber.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.view.View;
import android.widget.EditText;

import com.wellebex.net.packet.service.MobileRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

final class PhoneSubmitClickListener implements View.OnClickListener {
    PhoneSubmitClickListener(FriendRecommendActivity friendRecommendActivity1, EditText editText1) {
        activity = friendRecommendActivity1;
        phoneInput = editText1;
    }

    @Override
    public final void onClick(View view)
    {
        String s = phoneInput.getText().toString();
        if(s == null || s.trim().length() != 11)
        {
            StringUtils.showToast(activity, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u7535\u8BDD\u53F7\u7801");
        } else
        {
            // The clicked view is animated before the request is built and sent.
            DetailViewFactory.animateView(view, 1, false);
            MobileRequest mobilerequest = new MobileRequest();
            mobilerequest.setActionIn();
            mobilerequest.setMobileTel(phoneInput.getText().toString());
            mobilerequest.setMobileTel2(AppContext.getInstance().getUserStore().getString("user_telephone"));
            activity.requestedPhoneNumber = phoneInput.getText().toString();
            NetworkManager.sendEnvelope(mobilerequest, activity.networkHandler);
        }
    }

    final FriendRecommendActivity activity;
    final EditText phoneInput;
}
