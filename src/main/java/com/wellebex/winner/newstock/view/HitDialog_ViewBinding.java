/*
 * Wires a HitDialog to its layout views: each annotated field is set from the inflated source
 * view, and the three buttons get debounced listeners that call HitDialog.onClick. The click views
 * are also kept in this object so unbind can detach their listeners and clear both the dialog
 * fields and its own references. unbind may run only once per binding.
 */
package com.wellebex.winner.newstock.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellebex.stockwinner.ajzq.R;

public class HitDialog_ViewBinding implements Unbinder {
  private HitDialog target;

  private View checkMoreView;
  private View newStockHitView;
  private View closeView;

/**
 * The findRequired helpers throw when an id is missing or its view has the wrong type; the
 * description strings only label that error with the field and method names.
 */
public HitDialog_ViewBinding(HitDialog target, View source) {
    this.target = target;

    target.mTvNumNewStockPurchase = Utils.findRequiredViewAsType(source, R.id.tv_num_new_stock_purchase, "field 'mTvNumNewStockPurchase'", TextView.class);
    target.mLvNewStock = Utils.findRequiredViewAsType(source, R.id.lv_new_stock, "field 'mLvNewStock'", ListView.class);
    // The view is cast to its field type and also stored in this binding, because unbind needs the
    // raw View to remove the listener after the dialog field has been set to null.
    View checkMoreView = Utils.findRequiredView(source, R.id.btn_check_more, "field 'mBtnCheckMore' and method 'onClick'");
    target.mBtnCheckMore = Utils.castView(checkMoreView, R.id.btn_check_more, "field 'mBtnCheckMore'", Button.class);
    this.checkMoreView = checkMoreView;
    checkMoreView.setOnClickListener(new CheckMoreClickListener(this, target));

    View newStockHitView = Utils.findRequiredView(source, R.id.btn_new_stock_hit, "field 'mBtnNewStockHit' and method 'onClick'");
    target.mBtnNewStockHit = Utils.castView(newStockHitView, R.id.btn_new_stock_hit, "field 'mBtnNewStockHit'", Button.class);
    this.newStockHitView = newStockHitView;
    newStockHitView.setOnClickListener(new NewStockHitClickListener(this, target));

    View closeView = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClick'");
    target.mBtnClose = Utils.castView(closeView, R.id.btn_close, "field 'mBtnClose'", ImageButton.class);
    this.closeView = closeView;
    closeView.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override
  public final void unbind() {
    HitDialog target = this.target;
    // A second unbind fails here, because target is cleared to null on the line below before any
    // other cleanup runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumNewStockPurchase = null;
    target.mLvNewStock = null;
    target.mBtnCheckMore = null;
    target.mBtnNewStockHit = null;
    target.mBtnClose = null;

    checkMoreView.setOnClickListener(null);
    checkMoreView = null;
    newStockHitView.setOnClickListener(null);
    newStockHitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
