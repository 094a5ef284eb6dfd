/*
 * Opens a trade module chosen from this menu. It passes the title, plus the module id as both
 * fromActivity and next_activity_id, to ActivityNavigator.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;

public class MultiBankActivity extends TradeMainActivity {

   @Override
   protected final void openTradeModule(String activityId,
         String title) {
      Intent i=new Intent();
      i.putExtra("title", title);
      // Module 1-21-7-2 opens with key_bank true and 1-21-7-3 with key_bank false; other ids get
      // no key_bank extra.
      if(activityId.equals("1-21-7-2")){
         i.putExtra("key_bank", true);
      }else if(activityId.equals("1-21-7-3")){
         i.putExtra("key_bank", false);
      }else if(activityId.equals("1-21-7-8")){
         i.putExtra("fromActivity", "1-21-7-8");
      }
      // This put runs for every id and replaces any fromActivity value set above.
      i.putExtra("fromActivity", activityId);
      i.putExtra("next_activity_id", activityId);
      ActivityNavigator.openActivity(this, activityId, i);
   }

}
