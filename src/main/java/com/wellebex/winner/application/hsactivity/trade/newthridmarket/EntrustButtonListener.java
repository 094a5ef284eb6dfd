package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;

final class EntrustButtonListener implements View.OnClickListener {
    final NewthridmarketEntrustBaseActivity activity;

    EntrustButtonListener(NewthridmarketEntrustBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = view.getId();
        if (i == R.id.submit_button) {
            activity.confirmOrder();
        } else if (i == R.id.price_reduce_bt) {
            String s = activity.priceEdit.getText().toString();
            // Whole prices step by one and never go below one; "1" stays "1" because 0 is not
            // greater than 0.
            if (s.indexOf(".") == -1) {
                try {
                    if ((i = Integer.valueOf(Integer.parseInt(s))
                              .intValue()
                    - 1) > 0) {
                        activity.priceEdit.setText(String.valueOf(i));
                        return;
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric whole price is left unchanged.
                    e.printStackTrace();
                }
            } else if (s.indexOf(".") != -1) {
                // Parsing is not guarded here, so text like "1.2.3" or "." throws out of the
                // handler.
                double d = Double.parseDouble(s);
                // 结果不大于0时落入下一分支，价格最终保持不变
                switch (s.length() - s.indexOf(".") - 1) {
                    case 1:
                        d -= 0.1;
                        if (d > 0.0D) {
                            s = new DecimalFormat("0.0").format(d);
                            break;
                        }
                    case 2:
                        d -= 0.01;
                        if (d > 0.0D) {
                            s = new DecimalFormat("0.00").format(d);
                            break;
                        }
                    case 3:
                        d -= 0.001;
                        if (d > 0.0D) {
                            s = new DecimalFormat("0.000").format(d);
                            break;
                        }
                    case 4:
                        d -= 0.0001;
                        if (d > 0.0D)
                            s = new DecimalFormat("0.0000").format(d);
                        break;
                    default:
                        break;
                }
                activity.priceEdit.setText(s);
            }
        } else if (i == R.id.price_add_bt) {
            String s1 = activity.priceEdit.getText().toString();
            if (s1.indexOf(".") == -1) {
                try {
                    i = Integer.valueOf(Integer.parseInt(s1))
                              .intValue()
                    + 1;
                    activity.priceEdit.setText(String.valueOf(i));
                    return;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (s1.indexOf(".") != -1) {
                double d1 = Double.parseDouble(s1);
                // Five or more decimal places leave the text as typed.
                switch (s1.length() - s1.indexOf(".") - 1) {
                    case 1:
                        d1 += 0.1;
                        s1 = (new DecimalFormat("0.0")).format(d1);
                        break;
                    case 2:
                        d1 += 0.01;
                        s1 = (new DecimalFormat("0.00")).format(d1);
                        break;
                    case 3:
                        d1 += 0.001;
                        s1 = (new DecimalFormat("0.000")).format(d1);
                        break;
                    case 4:
                        d1 += 0.0001;
                        s1 = (new DecimalFormat("0.0000")).format(d1);
                        break;
                }
                activity.priceEdit.setText(s1);
                return;
            }
        } else if (i == R.id.numberreduce_bt) {
            String s3;
            int i1;
            s3 = activity.quantityEdit.getText().toString().trim();
            // An empty quantity counts as zero.
            if (s3 == null || s3.equals(""))
                s3 = "0";
            if (s3.indexOf(".") == -1) {
                try {
                    // Whole quantities step by 1000 and stay at zero or above; 500 stays 500
                    // because 500-1000 is negative.
                    if ((i1 = Integer.valueOf(Integer.parseInt(s3))
                              .intValue()
                    - 1000) >= 0) {
                        activity.quantityEdit.setText(String.valueOf(i1));
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (s3.indexOf(".") != -1) {
                // Decimal quantities are not floored, so "500.5" becomes "-499.500".
                double d2 = Double.parseDouble(s3) - 1000D;
                String s2 = (new DecimalFormat("0.000")).format(d2);
                activity.quantityEdit.setText(s2);
                return;
            }
        } else if (i == R.id.numberadd_bt) {
            String s;
            int j;
            s = activity.quantityEdit.getText().toString().trim();
            if (s == null || s.equals("")) {
                s = "0";
            }
            if (s.indexOf(".") == -1) {
                try {
                    // Values near Integer.MAX_VALUE wrap negative after adding 1000.
                    j = Integer.valueOf(Integer.parseInt(s))
                                    .intValue()
                            + 1000;
                    activity.quantityEdit.setText(String.valueOf(j));
                    return;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (s.indexOf(".") != -1) {
                double d4 = Double.parseDouble(s) + 1000D;
                String s5 = (new DecimalFormat("0.000")).format(d4);
                activity.quantityEdit.setText(s5);
                return;
            }
        } else if (i == R.id.number_et) {
            activity.showToast("\u6DF1\u5733\u6570\u91CF\u4F4D\u6570\u4E0D\u80FD\u8D85\u8FC7\uFF19\u4F4D\uFF0C\u4E0A\u6D77\u59D4\u6258\u6570\u91CF\u4E0D\u80FD\u8D85\u8FC7\uFF18\u4F4D");
        } else if (i == R.id.reset) {
            activity.resetForm();
        }
    }
}
