/*
 * Handles the OK button of DanBWDActivity and decides how an order is confirmed and sent. In
 * submit mode it validates the input and quantity, then either submits directly or opens a
 * confirmation dialog; outside submit mode it checks no input and shows a detail dialog only for
 * the "xsdzq" app type. The dialog listeners it creates hold this object and reach the activity
 * through owner, calling submitOrder or submitWithoutConfirm and re-enabling the OK button that
 * the detail dialogs disable.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;

final class DanBWDOkClickListener implements View.OnClickListener
{
  final DanBWDActivity owner;

  DanBWDOkClickListener(DanBWDActivity activity)
  {
    this.owner = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Clicks on any other view id are ignored.
    if (view.getId() == R.id.ok_button)
    {
      if (this.owner.isSubmitMode)
      {
        // When checkInput fails nothing more happens here, and entrustNo is kept.
        if (this.owner.checkInput())
        {
          this.owner.retryCount = 0;
          try
          {
            // retryCount holds the parsed quantity; it is reset to 0 first, so after a failed
            // parse it reads 0.
            this.owner.retryCount = Integer.parseInt(this.owner.quantityEdit.getText().toString());
          }
          catch (Exception i)
          {
        	  // A non-integer such as "1.5" or "abc" stops here, before entrustNo is cleared.
        	  this.owner.showToast("输入的数量不正确！");
            return;
          }

          // Zero or a negative such as "-3" only shows a toast; no dialog is opened and nothing is
          // sent.
          if (this.owner.retryCount <= 0)
          {
        	  this.owner.showToast(R.string.amountiszero);
          }
          else if ((this.owner.isSubmitMode) && (this.owner.isStockAccountEditable()))
          {
            // The "xsdzq" app type gets a detail dialog listing account, code, name, quantity and
            // seat number; other app types get a plain yes/no question.
            if ("xsdzq".equals(AppContext.getInstance().getAppType()))
            {
              // Each label is a resource caption, two spaces, a colon, two spaces and the field's
              // current text.
              String stockAccountLabel = this.owner.getResources().getString(R.string.loffund_stockaccount) + "  :  " + this.owner.stockAccountEdit.getText().toString();
              String stockNameLabel = this.owner.getResources().getString(R.string.lof_fund_name) + "  :  " + this.owner.nameView.getText();
              String fundCodeLabel = this.owner.getResources().getString(R.string.lof_fund_code) + "  :  " + this.owner.codeEdit.getText();
              String quantityLabel = this.owner.getResources().getString(R.string.lof_entrust_count) + "  :  " + this.owner.quantityEdit.getText().toString();
              String entrustNoLabel = this.owner.getResources().getString(R.string.rr_normal_seat_no) + "  :  " + this.owner.seatNoEdit.getText().toString();

              // The outer layout holds a ScrollView, which takes a single child, so the rows go
              // into innerLayout and scroll when they do not fit.
              LinearLayout layout = new LinearLayout(this.owner);
              ScrollView scrollView = new ScrollView(this.owner);
              LinearLayout innerLayout = new LinearLayout(this.owner);

              TextView positionView = new TextView(this.owner.getApplicationContext());
              positionView.setText(stockAccountLabel);
              // -1 is opaque white as an ARGB int; the size 16 is in scaled pixels.
              positionView.setTextColor(-1);
              positionView.setTextSize(16.0F);

              TextView fundCodeView = new TextView(this.owner.getApplicationContext());
              fundCodeView.setText(fundCodeLabel);
              fundCodeView.setTextColor(-1);
              fundCodeView.setTextSize(16.0F);

              TextView fundNameView = new TextView(this.owner.getApplicationContext());
              fundNameView.setText(stockNameLabel);
              fundNameView.setTextColor(-1);
              fundNameView.setTextSize(16.0F);

              TextView optionView = new TextView(this.owner.getApplicationContext());
              optionView.setText(quantityLabel);
              optionView.setTextColor(-1);
              optionView.setTextSize(16.0F);

              TextView positionNumberView = new TextView(this.owner.getApplicationContext());
              positionNumberView.setText(entrustNoLabel);
              positionNumberView.setTextColor(-1);
              positionNumberView.setTextSize(16.0F);

              innerLayout.setPadding(10, 10, 10, 10);
              innerLayout.addView(positionView);
              innerLayout.addView(fundCodeView);
              innerLayout.addView(fundNameView);
              innerLayout.addView(optionView);
              innerLayout.addView(positionNumberView);
              innerLayout.setOrientation(LinearLayout.VERTICAL);
              scrollView.addView(innerLayout);
              layout.addView(scrollView);
              // The OK button stays disabled while the dialog is up, so a second tap cannot open
              // another one; both dialog listeners enable it again.
              this.owner.okButton.setEnabled(false);
              DanBWDConfirmOkListener okListener = new DanBWDConfirmOkListener(this);
              DanBWDConfirmCancelListener cancelListener = new DanBWDConfirmCancelListener(this);
              AlertDialog confirmDialog = new AlertDialog.Builder(this.owner).setPositiveButton(android.R.string.ok, okListener).setNegativeButton(android.R.string.cancel, cancelListener).setIcon(android.R.drawable.ic_dialog_alert).setView(layout).create();
              // Cancelling with the back key goes to the same cancel listener, so OK is re-enabled
              // then too.
              confirmDialog.setOnCancelListener(cancelListener);
              confirmDialog.setTitle("确认信息");
              confirmDialog.show();
            }
            else
            {
              AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
              builder.setMessage("是否确认?");
              builder.setTitle("提示");
              // DanBWDSubmitListener sends through submitOrder; this path never disables the OK
              // button.
              builder.setPositiveButton("是", new DanBWDSubmitListener(this));
              builder.setNegativeButton("否", new DanBWDDismissListener(this));
              builder.create().show();
            }
          }
          else
          {
            DanBWDActivity.submitWithoutConfirm(this.owner);
          }
          // Runs as soon as a dialog is shown, before the user answers, and also after the
          // zero-quantity toast and after a direct submit.
          this.owner.entrustNo = "";
          return;
        }
      }
      else
      {
        // Outside submit mode neither input nor quantity is checked; "xsdzq" gets a detail dialog
        // and other app types submit at once.
        if ("xsdzq".equals(AppContext.getInstance().getAppType()))
        {
          String stockAccountLabel = this.owner.getResources().getString(R.string.loffund_stockaccount) + "  :  " + this.owner.stockAccountEdit.getText().toString();
          String stockNameLabel = this.owner.getResources().getString(R.string.lof_fund_name) + "  :  " + this.owner.nameView.getText();
          String fundCodeLabel = this.owner.getResources().getString(R.string.lof_fund_code) + "  :  " + this.owner.codeEdit.getText();
          String quantityLabel = this.owner.getResources().getString(R.string.lof_entrust_count) + "  :  " + this.owner.quantityEdit.getText().toString();
          String entrustNoLabel = this.owner.getResources().getString(R.string.rr_normal_seat_no) + "  :  " + this.owner.seatNoEdit.getText().toString();
          String optionLabel = this.owner.getResources().getString(R.string.rr_hua_zhuan_max_amount) + "  :  " + this.owner.buySellAmountView.getText().toString();

          LinearLayout layout = new LinearLayout(this.owner);
          ScrollView scrollView = new ScrollView(this.owner);
          LinearLayout innerLayout = new LinearLayout(this.owner);

          TextView positionView = new TextView(this.owner.getApplicationContext());
          positionView.setText(stockAccountLabel);
          positionView.setTextColor(-1);
          positionView.setTextSize(16.0F);

          TextView fundCodeView = new TextView(this.owner.getApplicationContext());
          fundCodeView.setText(fundCodeLabel);
          fundCodeView.setTextColor(-1);
          fundCodeView.setTextSize(16.0F);

          TextView fundNameView = new TextView(this.owner.getApplicationContext());
          fundNameView.setText(stockNameLabel);
          fundNameView.setTextColor(-1);
          fundNameView.setTextSize(16.0F);

          TextView optionView = new TextView(this.owner.getApplicationContext());
          optionView.setText(quantityLabel);
          optionView.setTextColor(-1);
          optionView.setTextSize(16.0F);

          TextView positionNumberView = new TextView(this.owner.getApplicationContext());
          positionNumberView.setText(entrustNoLabel);
          positionNumberView.setTextColor(-1);
          positionNumberView.setTextSize(16.0F);

          TextView remainPositionView = new TextView(this.owner.getApplicationContext());
          remainPositionView.setText(optionLabel);
          remainPositionView.setTextColor(-1);
          remainPositionView.setTextSize(16.0F);

          innerLayout.setPadding(10, 10, 10, 10);
          innerLayout.addView(positionView);
          innerLayout.addView(fundCodeView);
          innerLayout.addView(fundNameView);
          innerLayout.addView(optionView);
          innerLayout.addView(positionNumberView);
          innerLayout.setOrientation(LinearLayout.VERTICAL);
          scrollView.addView(innerLayout);
          layout.addView(scrollView);
          // As in submit mode, OK stays disabled until the confirm or dismiss listener enables it;
          // the cancel listener covers the back key.
          this.owner.okButton.setEnabled(false);
          DanBWDConfirmSubmitListener confirmSubmitListener = new DanBWDConfirmSubmitListener(this);
          DanBWDConfirmDismissListener confirmDismissListener = new DanBWDConfirmDismissListener(this);
          // DanBWDConfirmSubmitListener sends with submitWithoutConfirm, while the submit-mode
          // detail dialog uses submitOrder.
          AlertDialog alertDialog = new AlertDialog.Builder(this.owner).setPositiveButton(android.R.string.ok, confirmSubmitListener).setNegativeButton(android.R.string.cancel, confirmDismissListener).setIcon(android.R.drawable.ic_dialog_alert).setView(layout).create();
          alertDialog.setOnCancelListener(confirmDismissListener);
          alertDialog.setTitle("确认信息");
          alertDialog.show();
          // Returns so that the direct submit below runs only for other app types.
          return;
        }
        DanBWDActivity.submitWithoutConfirm(this.owner);
      }
    }
  }
}
