/*
 * Holds the TextViews of one child view: four summary fields plus five buy rows and five sell
 * rows.
 */
package com.wellebex.winner.application.hsactivity.quote.winners;

import android.widget.TextView;

final class ChildViewHolder
{
  public ChildViewHolder(WinnersListActivity activity)
  {
    this.activity = activity;
    int i = 0;
    // The rows are created here with null views; the adapter assigns every view before any binding
    // reads them.
    this.buyRows = new BrokerRowHolder[5];
    this.saleRows = new BrokerRowHolder[5];
    for (int j = 0; j < 5; j++)
      this.buyRows[j] = new BrokerRowHolder(this);
    while (i < 5)
    {
      this.saleRows[i] = new BrokerRowHolder(this);
      i++;
    }
  }

  final WinnersListActivity activity;
  final BrokerRowHolder[] buyRows;
  final BrokerRowHolder[] saleRows;
  TextView netBalance;
  TextView netRate;
  TextView type;
  TextView name;
}
