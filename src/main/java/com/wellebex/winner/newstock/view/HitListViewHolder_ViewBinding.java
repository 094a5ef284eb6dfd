/*
 * Does the work behind ButterKnife.bind for HitListViewHolder: the constructor finds both text
 * views in the row and stores them in the holder, and unbind clears them again.
 */
package com.wellebex.winner.newstock.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellebex.stockwinner.ajzq.R;

public class HitListViewHolder_ViewBinding implements Unbinder {
  private HitListViewHolder target;

public HitListViewHolder_ViewBinding(HitListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
    // quoted field name goes into that error message.
    target.stockNameTv = Utils.findRequiredViewAsType(source, R.id.stock_name_tv, "field 'stockNameTv'", TextView.class);
    target.stockCodeTv = Utils.findRequiredViewAsType(source, R.id.stock_code_tv, "field 'stockCodeTv'", TextView.class);
  }

  @Override
  public final void unbind() {
    HitListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the null check above and throws.
    this.target = null;

    target.stockNameTv = null;
    target.stockCodeTv = null;
  }
}
