/*
 * Caches a group header's expand icon and date TextView so recycled header views skip the lookups.
 */
package com.wellebex.winner.application.hsactivity.quote.winners;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder
{
  GroupViewHolder(WinnersListActivity activity)
  {
    this.activity = activity;
  }

  ImageView icon;
  TextView dateText;
  final WinnersListActivity activity;
}
