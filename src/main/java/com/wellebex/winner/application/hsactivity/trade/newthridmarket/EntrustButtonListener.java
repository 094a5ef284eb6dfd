/*
 * Handles the entry form's buttons for a NewthridmarketEntrustBaseActivity by view id. Submit
 * confirms the order and reset clears the form. The price buttons step the price by one unit of
 * its last shown digit, and the quantity buttons step the quantity by 1000. Each step reads the
 * current field text and parses it as an int when it has no dot, or as a double otherwise. It then
 * writes the result back, and text that fails to parse is left as it is.
 */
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
        // The id variable is reused below to hold the stepped integer price.
        int i = view.getId();
        if (i == R.id.submit_button) {
            activity.confirmOrder();
        } else if (i == R.id.price_reduce_bt) {
            String priceText = activity.priceEdit.getText().toString();
            if (priceText.indexOf(".") == -1) {
                try {
                    // Integer prices go down by 1 only while the result stays above 0: "5" becomes
                    // "4", but "1" stays "1". Empty text throws NumberFormatException and is left
                    // alone.
                    if ((i = Integer.parseInt(priceText) - 1) > 0) {
                        activity.priceEdit.setText(String.valueOf(i));
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (priceText.indexOf(".") != -1) {
                double price;
                try {
                    price = Double.parseDouble(priceText);
                } catch (NumberFormatException e) {
                    // Text like "1.2.3" or "." is left unchanged.
                    return;
                }
                // 结果不大于0时落入下一分支，价格最终保持不变
                switch (priceText.length() - priceText.indexOf(".") - 1) {
                    // The count of digits after the dot picks the step, so "12.35" has two digits
                    // and 12.35 minus 0.01 formatted with "0.00" gives "12.34". Text ending in a
                    // dot, or with more than four decimals, hits default and is written back
                    // unchanged.
                    case 1:
                        price -= 0.1;
                        if (price > 0.0D) {
                            priceText = new DecimalFormat("0.0").format(price);
                            break;
                        }
                    case 2:
                        price -= 0.01;
                        if (price > 0.0D) {
                            priceText = new DecimalFormat("0.00").format(price);
                            break;
                        }
                    case 3:
                        price -= 0.001;
                        if (price > 0.0D) {
                            priceText = new DecimalFormat("0.000").format(price);
                            break;
                        }
                    case 4:
                        price -= 0.0001;
                        if (price > 0.0D)
                            priceText = new DecimalFormat("0.0000").format(price);
                        break;
                    default:
                        break;
                }
                activity.priceEdit.setText(priceText);
            }
        } else if (i == R.id.price_add_bt) {
            String priceText = activity.priceEdit.getText().toString();
            if (priceText.indexOf(".") == -1) {
                try {
                    // Integer prices go up by 1 with no upper check; "9" becomes "10".
                    i = Integer.parseInt(priceText) + 1;
                    activity.priceEdit.setText(String.valueOf(i));
                    return;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (priceText.indexOf(".") != -1) {
                double price;
                try {
                    price = Double.parseDouble(priceText);
                } catch (NumberFormatException e) {
                    return;
                }
                // Same digit-count rule as the decrease path, but with no positivity check: "3.5"
                // becomes "3.6" and "0.99" becomes "1.00". Zero or more than four decimals leave
                // the text as it was.
                switch (priceText.length() - priceText.indexOf(".") - 1) {
                    case 1:
                        price += 0.1;
                        priceText = (new DecimalFormat("0.0")).format(price);
                        break;
                    case 2:
                        price += 0.01;
                        priceText = (new DecimalFormat("0.00")).format(price);
                        break;
                    case 3:
                        price += 0.001;
                        priceText = (new DecimalFormat("0.000")).format(price);
                        break;
                    case 4:
                        price += 0.0001;
                        priceText = (new DecimalFormat("0.0000")).format(price);
                        break;
                }
                activity.priceEdit.setText(priceText);
                return;
            }
        } else if (i == R.id.numberreduce_bt) {
            String quantityText;
            int quantity;
            quantityText = activity.quantityEdit.getText().toString().trim();
            // Blank text is treated as "0"; for this button 0 minus 1000 is negative, so a blank
            // field stays as it is.
            if (quantityText == null || quantityText.equals(""))
                quantityText = "0";
            if (quantityText.indexOf(".") == -1) {
                try {
                    // Whole quantities drop by 1000 only if the result is not negative: "2500"
                    // gives "1500", "1000" gives "0", and "800" is left unchanged.
                    if ((quantity = Integer.parseInt(quantityText) - 1000) >= 0) {
                        activity.quantityEdit.setText(String.valueOf(quantity));
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (quantityText.indexOf(".") != -1) {
                double decimalQuantity;
                try {
                    // Quantities with a dot have no lower bound and are written with three
                    // decimals: "1500.5" gives "500.500" and "200.5" gives "-799.500".
                    decimalQuantity = Double.parseDouble(quantityText) - 1000D;
                } catch (NumberFormatException e) {
                    return;
                }
                String formatted = (new DecimalFormat("0.000")).format(decimalQuantity);
                activity.quantityEdit.setText(formatted);
                return;
            }
        } else if (i == R.id.numberadd_bt) {
            String quantityText;
            int quantity;
            quantityText = activity.quantityEdit.getText().toString().trim();
            // Blank text counts as "0", so pressing this on an empty field writes "1000".
            if (quantityText == null || quantityText.equals("")) {
                quantityText = "0";
            }
            if (quantityText.indexOf(".") == -1) {
                try {
                    quantity = Integer.parseInt(quantityText) + 1000;
                    activity.quantityEdit.setText(String.valueOf(quantity));
                    return;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (quantityText.indexOf(".") != -1) {
                double decimalQuantity;
                try {
                    // As in the decrease path, dotted text is written with three decimals, e.g.
                    // "12.5" gives "1012.500".
                    decimalQuantity = Double.parseDouble(quantityText) + 1000D;
                } catch (NumberFormatException e) {
                    return;
                }
                String formatted = (new DecimalFormat("0.000")).format(decimalQuantity);
                activity.quantityEdit.setText(formatted);
                return;
            }
        } else if (i == R.id.number_et) {
            // Tapping the quantity field itself only shows a fixed toast; the field is not
            // changed.
            activity.showToast("\u6DF1\u5733\u6570\u91CF\u4F4D\u6570\u4E0D\u80FD\u8D85\u8FC7\uFF19\u4F4D\uFF0C\u4E0A\u6D77\u59D4\u6258\u6570\u91CF\u4E0D\u80FD\u8D85\u8FC7\uFF18\u4F4D");
        } else if (i == R.id.reset) {
            activity.resetForm();
        }
    }
}
