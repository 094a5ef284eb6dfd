/*
 * Page-indicator dots in a centered row. refresh rebuilds dotCount ImageViews from the selector
 * drawable and marks one as selected, and next, previous and selectIndex move the selection by
 * toggling setSelected on two children. The start index can come from the view's tag, and
 * setDotCount rebuilds the row.
 */
package com.wellebex.winner.application.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class NoticeNum extends LinearLayout
{
  private Context context;
  private int dotCount = 3;
  private int selectedIndex = 0;
  private int selectorRes;

  public NoticeNum(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    refresh();
  }

  public NoticeNum(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    this.context = context;
    this.selectorRes = R.drawable.selector_home_radio;
    refresh();
  }

  private void refresh()
  {
	  removeAllViews();

	  setGravity(17);
	  // A tag, if set, must be a String holding the start index; a tag of any other type falls
	  // back to 0.
	  Object localObject1 = getTag();

	  if (localObject1 != null)
		  try
	  {
		  this.selectedIndex = Integer.parseInt((String)localObject1);
	}
	catch (ClassCastException localClassCastException)
	{
		this.selectedIndex = 0;
		localClassCastException.printStackTrace();
	}
	 localObject1 = new LinearLayout.LayoutParams(-2, -2);
	((LinearLayout.LayoutParams)localObject1).leftMargin = StringUtils.dpToPx(5.0F);
		((LinearLayout.LayoutParams)localObject1).rightMargin = StringUtils.dpToPx(5.0F);

		// With one dot or none, the whole row is hidden (GONE) and no children are added.
		if (this.dotCount > 1) {
			setVisibility(View.VISIBLE);
			for (int i = 0; i < this.dotCount; i++) {
				ImageView localImageView = new ImageView(this.context);
				localImageView.setLayoutParams((ViewGroup.LayoutParams)localObject1);
				localImageView.setBackgroundResource(this.selectorRes);
				addView(localImageView);
			}

			// An index left from a larger count, such as 4 after shrinking to 3 dots, resets to 0.
			if (this.selectedIndex >= this.dotCount) {
				this.selectedIndex = 0;
			}
			(getChildAt(this.selectedIndex)).setSelected(true);
		} else {
			setVisibility(8);
		}
  }

  public final void next()
  {
   
    // Wraps around, so with 3 dots index 2 moves to 0.
    selectIndex((this.selectedIndex + 1) % this.dotCount);
  }

  public final void previous()
  {
	    // Index 0 wraps to the last dot, which is 2 when there are 3 dots.
	    selectIndex(this.selectedIndex == 0 ? this.dotCount - 1 : this.selectedIndex - 1);
  }

  public final void selectIndex(int paramInt)
  {
    // Selecting the dot that is already current does nothing.
    if (paramInt != this.selectedIndex)
    {
      (getChildAt(this.selectedIndex)).setSelected(false);
      (getChildAt(paramInt)).setSelected(true);
      this.selectedIndex = paramInt;
    }
  }

  public final void setDotCount(int paramInt)
  {
    this.dotCount = paramInt;
    refresh();
  }

  public final void setSelectorResId(int paramInt)
  {
    // Used only by the next refresh, such as the one setDotCount triggers; dots that already exist
    // keep their background.
    this.selectorRes = paramInt;
  }
}
