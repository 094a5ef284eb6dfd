/*
 * Keeps one shared copy of the product table from queryRepurchaseProductInfo and answers per-stock
 * flag lookups from it. registerCallback sends the query, and AgencyDataHandler later fills
 * agencyInfo and sets loaded. Each getter first moves the table's row cursor to the stock code. It
 * returns a default ("1", or "0" for getStatusValue) when the table is absent, the current row's
 * code differs, or the tested flag is empty.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.agency;

import android.text.TextUtils;

import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;

public final class EntrustStatusHelper
{
  static StockInfoRequest agencyInfo;
  static boolean loaded = false;
  private static final ResponseHandler callback = new AgencyDataHandler();

  static boolean markLoaded()
  {
    loaded = true;
    return true;
  }

  /**
   * Reads false until an AgencyDataHandler success has run, so callers can tell defaults from
   * loaded flags.
   */
  public static boolean isLoaded()
  {
    return loaded;
  }

  public static void registerCallback()
  {
    TradeRequests2.queryRepurchaseProductInfo(callback);
  }

  public static String getPrimaryValue(String stockCode)
  {
    locateItem(stockCode);
    // An empty stockCode skips the search, so the flag comes from whichever row the cursor last
    // stood on.
    if ((agencyInfo != null) && (TextUtils.isEmpty(stockCode) || stockCode.equals(agencyInfo.getStockCode())) && (!TextUtils.isEmpty(agencyInfo.getApptermDateFlag())))
      return agencyInfo.getApptermDateFlag();
    return "1";
  }

  public static String getSecondaryValue(String stockCode)
  {
    locateItem(stockCode);
    if ((agencyInfo != null) && (TextUtils.isEmpty(stockCode) || stockCode.equals(agencyInfo.getStockCode())) && (!TextUtils.isEmpty(agencyInfo.getBuyFlag())))
      return agencyInfo.getBuyFlag();
    return "1";
  }

  // moves the cursor to the row of the given stock code
  private static void locateItem(String stockCode)
  {
    if ((agencyInfo == null) || (TextUtils.isEmpty(stockCode)))
      return;
    // The row cursor is shared state. If no row matches, the cursor stays on the last row, so
    // callers check the stock code before reading that row's flags.
    int j = agencyInfo.getRowCount();
    int i = 0;
    while (true)
    {
      if (i >= j)
        break;
      agencyInfo.setRowIndex(i);
      if (stockCode.equals(agencyInfo.getStockCode()))
        break;
      i += 1;
    }
  }

  public static String getStatusValue(String stockCode)
  {
    locateItem(stockCode);
    if ((agencyInfo != null) && (TextUtils.isEmpty(stockCode) || stockCode.equals(agencyInfo.getStockCode())) && (!TextUtils.isEmpty(agencyInfo.getApptermDateFlag())))
      return agencyInfo.getEndDateFlag();
    return "0";
  }
}
