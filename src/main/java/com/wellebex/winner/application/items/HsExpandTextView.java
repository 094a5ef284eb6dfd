/*
 * A text block that switches between its laid-out height and the full height of all its lines.
 * initView wires the toggle button to an ExpandToggleListener, and setText posts an
 * ExpandMeasureRunnable. The expanded flag and the two heights are state shared by the measuring
 * step and the toggling step.
 */
package com.wellebex.winner.application.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

public class HsExpandTextView extends LinearLayout
{
  int collapsedHeight;
  TextView contentView;
  Button toggleButton;
  boolean expanded;
  int expandedHeight;

  // Switches between the full and the collapsed text height
  static void access$3900(HsExpandTextView view)
  {
    if (!view.expanded)
    {
      // Both branches flip expanded and set the button label for the next action.
      view.contentView.setHeight(view.expandedHeight);
      view.expanded = !view.expanded;
      view.toggleButton.setText("\u6536\u8d77");
    }
    else
    {
      view.contentView.setHeight(view.collapsedHeight);
      view.expanded = !view.expanded;
      view.toggleButton.setText("\u5168\u6587");
    }
  }

  // Records the collapsed and full heights once the text is laid out
  static void access$4000(HsExpandTextView view)
  {
    // Each new text starts out collapsed.
    view.expanded = false;
    view.collapsedHeight = view.contentView.getMeasuredHeight();
    // The full height is the line count times the line height, so 8 lines at 40 px give 320 px.
    view.expandedHeight = view.contentView.getLineCount() * view.contentView.getLineHeight();
  }

  public HsExpandTextView(Context context)
  {
    super(context);
    initView();
  }

  public HsExpandTextView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    initView();
  }

  private void initView()
  {
    ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.hs_expandable_textview, this);
    this.contentView = ((TextView)findViewById(R.id.expandable_text));
    this.toggleButton = ((Button)findViewById(R.id.expandable_button));
    this.toggleButton.setOnClickListener(new ExpandToggleListener(this));
  }

  public final void setText(CharSequence paramCharSequence)
  {
    this.contentView.setText(paramCharSequence);
    // Posting defers measurement so that the line count and the measured height reflect the new
    // text.
    this.contentView.post(new ExpandMeasureRunnable(this));
  }
}
