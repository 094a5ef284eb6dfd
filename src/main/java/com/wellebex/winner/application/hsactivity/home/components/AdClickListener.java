/*
 * Handles a tap on one of AdvertiseWidget's ad images. It records the tapped ItemInfo on the
 * widget and copies its code and value into the widget's shared intent. Then it either sends a
 * TimeShareHistoryReport request, whose reply goes to the widget's handler, or opens screen "1-65"
 * at once, depending on the configured app type.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.helper.ActivityNavigator;
import com.tendcloud.tenddata.TCAgent;

final class AdClickListener implements View.OnClickListener{
    
    final AdvertiseWidget owner;
    final int index;
    AdClickListener(AdvertiseWidget owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public final void onClick(View v) {
        // The ItemInfo comes from the tag set in AdvertiseWidget.onStart. Storing it on the owner
        // lets AdResultHandler read it when the reply arrives.
        owner.currentAd = (ItemInfo) v.getTag();
        
        if(AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")){
            // The event id is 100007 plus the image position, so the third image (index 2) reports
            // "100009".
            TCAgent.onEvent(v.getContext(), (100007 + index)+"",owner.currentAd.getValue());
        }
        
        owner.intent.putExtra("url", owner.currentAd.getCode());
        owner.intent.putExtra("title_name", owner.currentAd.getValue());

        String app_type = AppContext.getInstance().getConfig().getString("app_type");
        // For "sxzq", navigation waits until the report reply reaches owner.handler.
        if ("sxzq".equals(app_type)) {
            TimeShareHistoryReport req = new TimeShareHistoryReport();
            req.setCode(new ItemKey("4352-1A0001"));
            NetworkManager.sendEnvelope(req, owner.handler);
        } else {
            ActivityNavigator.openActivity(owner.activity, "1-65", owner.intent);
        }

    }
}
