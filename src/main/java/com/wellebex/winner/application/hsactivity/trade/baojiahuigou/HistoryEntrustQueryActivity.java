package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Bundle;

import com.wellebex.trade.entrust.HistoryQueryRequest;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;

public class HistoryEntrustQueryActivity extends TradeWithDateActivity {
  
  @Override
  public void onWellebexCreate(Bundle savedInstanceState) {
    // text and currentIndex are set before super.onWellebexCreate. dateFieldName and resultAdapter
    // are set after it, and these replace the values the base class set.
    text = "1-21-11-9";
	currentIndex = 7750;
	super.onWellebexCreate(savedInstanceState);
    dateFieldName = null;
    resultAdapter = new EntrustDateExtractor(this);
  }

  @Override
  protected final boolean doQuery() {
    this.showProgressDialog();
    // The begin and end dates are sent exactly as typed. This is a logged request with the flag
    // true.
    String begindate = startDateEdit.getText().toString();
    String enddate = endDateEdit.getText().toString();
    HistoryQueryRequest entrustQuery = new HistoryQueryRequest();
    entrustQuery.setBeginDate(begindate);
    entrustQuery.setEndDate(enddate);
    TradeRequests2.sendCommandLogged(entrustQuery, responseCallback, true);
    return true;
  }
}
