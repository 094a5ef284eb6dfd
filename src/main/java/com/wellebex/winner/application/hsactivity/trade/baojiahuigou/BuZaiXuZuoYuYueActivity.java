/*
 * Query list screen that reuses TDEntrustQueryActivity with its own function code 7727, entry id
 * and trade buttons, and a reservation label on column 3. Refreshing sends a record query to
 * responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Bundle;

import com.wellebex.winner.network.TradeRequests2;

import java.util.HashMap;
import java.util.Map;

public class BuZaiXuZuoYuYueActivity extends TDEntrustQueryActivity {
  
  @Override
  public void onWellebexCreate(Bundle savedInstanceState) {
    super.onWellebexCreate(savedInstanceState);
    // These fields are set after super.onWellebexCreate, so they only affect code that reads them
    // later.
    currentIndex = 7727;
    useTradeButtons = true;
    text = "1-21-11-16";
    Map<Integer, String> columnNames = new HashMap<Integer, String>(4);
    columnNames.put(3, "预约");
    super.setColumnNames(columnNames);
  }

  @Override
  public final String getExtraInfo() {
    return "预约";
  }

  @Override
  final protected boolean shouldRefresh() {
    TradeRequests2.queryRecord(responseCallback);
    return true;
  }
}
