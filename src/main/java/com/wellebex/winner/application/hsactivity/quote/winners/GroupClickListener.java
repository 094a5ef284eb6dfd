/*
 * Intercepts group clicks so that a group is expanded only once its data has been loaded.
 */
package com.wellebex.winner.application.hsactivity.quote.winners;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  final WinnersListActivity activity;

  GroupClickListener(WinnersListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
  {
    boolean handled;
    // Groups without loaded data are fetched first and expanded once the data arrives
    if (!this.activity.dataByGroup.containsKey(Integer.valueOf(groupPosition)))
    {
      WinnersListActivity.requestGroupData(this.activity, groupPosition);
      // Returning true consumes the click, so the list does not toggle the still empty group.
      handled = true;
    }
    else
    {
      // A loaded group falls through to the list's own expand and collapse handling.
      handled = false;
    }
    return handled;
  }
}
