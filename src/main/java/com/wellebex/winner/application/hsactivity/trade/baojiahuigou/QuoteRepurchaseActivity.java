/*
 * Menu screen for quote repurchase. On creation it registers the entrust status callback if the
 * status data is not yet loaded, and starts loading protocol URLs. Each menu pick is then routed
 * either through a protocol signing check or straight to the target screen.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.Intent;
import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.agency.EntrustStatusHelper;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli.ProtocolSignHelper;
import com.wellebex.winner.helper.ActivityNavigator;

public class QuoteRepurchaseActivity extends TradeMainActivity {
  
  @Override
  public void onWellebexCreate(Bundle savedInstanceState) {
    super.onWellebexCreate(savedInstanceState);
    
    // registerCallback runs only while the status data is not loaded, so a later visit after
    // loading skips it.
    if (!EntrustStatusHelper.isLoaded())
      EntrustStatusHelper.registerCallback();

    ProtocolSignHelper.loadProtocolUrls();
  }
  
  @Override
  protected final void openTradeModule(String id, String title) {
    int purchase;
    // id must not be null, because equals is called on it. 1-21-11-15 goes through confirmAndQuery
    // with mode 0, and 1-21-11-12 and 1-21-11-13 go through queryAgreement with 0 and 1. In each
    // case the callback receives title and id to carry on, and this method returns without opening
    // anything itself.
    if (id.equals("1-21-11-15")) {
      ProtocolSignHelper helper = new ProtocolSignHelper(this, 0, new RepurchaseOpenCallback(this, title, id));
      helper.confirmAndQuery();
      return;
    }
    
    if (id.equals("1-21-11-12") || id.equals("1-21-11-13")) {
      purchase = id.equals("1-21-11-13") ? 1 : 0;
      ProtocolSignHelper helper = new ProtocolSignHelper(this, purchase, new RepurchaseIntentCallback(this, title, id));
      helper.queryAgreement();
      return;
    }
    
    // Any other id is opened directly, with only the title extra.
    Intent intent = new Intent();
    intent.putExtra("title", title);
    ActivityNavigator.openActivity(this, id, intent);
  }
}
