/*
 * Applies one pushed quote to EntrustActivity when run, but only if the quote is non-null, stock
 * info is set, and the quote selects the current stock's code info. Function id 205 is passed to
 * the five-price view as push data. Any other quote with a non-zero new price updates stock info
 * and refreshes that view: through updateLabels for Hong Kong codes when the config flag is on,
 * otherwise through onStockQuoteReceived.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

final class EntrustQuoteRunnable
  implements Runnable
{
  final EntrustActivity activity;
  final MainPushDataBase quote;

  EntrustQuoteRunnable(EntrustActivity paramEntrustActivity, MainPushDataBase paramMainPushDataBase)
  {
    this.activity = paramEntrustActivity;
    this.quote = paramMainPushDataBase;
  }

  @Override
  public final void run()
  {
    if ((this.quote != null) && (this.activity.stockInfo != null) && (this.quote.select(this.activity.stockInfo.getCodeInfo())))
    {
      if (this.quote.getFunctionId() == 205)
      {
        this.activity.fivePriceView.postPushData(this.activity.stockInfo, this.quote);
      }
      else if (this.quote.getNewPrice() != 0)
      {
        // Only reached when the new price is non-zero, so a quote without a price leaves the
        // previous price and view in place.
        this.activity.stockInfo.setNewPrice(this.quote.getNewPrice());
        // The cached percent text is cleared so it is recomputed from the new price.
        this.activity.stockInfo.setPercentText(null);
        boolean bool = AppContext.getInstance().getConfig().getBoolean("is_support_hk_multi_level");
        if ((StringUtils.isHkMarket(this.activity.stockInfo.getCodeInfo().getCodeType())) && (bool))
          this.activity.fivePriceView.updateLabels(this.quote, this.activity.stockInfo);
        else if (this.activity.fivePriceView != null)
          this.activity.fivePriceView.onStockQuoteReceived(this.activity.stockInfo, (SnapshotQuote)this.quote);
      }
    }
  }
}
