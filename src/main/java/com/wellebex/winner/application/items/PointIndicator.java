/*
 * A row of three dots in which selectPoint moves the on image from the current dot to the given
 * one; initDots builds the dots and must run before selectPoint.
 */
package com.wellebex.winner.application.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.winner.trades.R;

public class PointIndicator extends LinearLayout
{
  private ImageView[] dots;
  private int currentIndex = 0;
  private int dotCount = 0;

  public PointIndicator(Context paramContext)
  {
    super(paramContext);
  }

  public PointIndicator(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public final void initDots()
  {
    // The count is fixed at 3 here, whatever value it held before.
    this.dotCount = 3;
    setGravity(17);
    this.dots = new ImageView[this.dotCount];
    int i = 0;
    while (i < this.dotCount)
    {
      this.dots[i] = new ImageView(getContext());
      this.dots[i].setImageResource(R.drawable.btn_radio_off_main);
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
      localLayoutParams.setMargins(6, 0, 0, 0);
      this.dots[i].setLayoutParams(localLayoutParams);
      addView(this.dots[i]);
      i++;
    }
    selectPoint(0);
  }

  public final void selectPoint(int paramInt)
  {
    // The index must lie in 0 to 2; the previous dot is turned off first, so selecting the current
    // dot just leaves it on.
    this.dots[this.currentIndex].setImageResource(R.drawable.btn_radio_off_main);
    this.dots[paramInt].setImageResource(R.drawable.btn_radio_on_main);
    this.currentIndex = paramInt;
  }
}
