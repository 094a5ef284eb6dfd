/*
 * Holds the four TextViews of one broker row in a child view, linked back to its ChildViewHolder.
 */
package com.wellebex.winner.application.hsactivity.quote.winners;

import android.widget.TextView;

final class BrokerRowHolder
{
  BrokerRowHolder(ChildViewHolder parent)
  {
    this.parent = parent;
  }

  TextView rate;
  TextView balance;
  TextView departmentName;
  TextView otherBalance;
  final ChildViewHolder parent;
}
