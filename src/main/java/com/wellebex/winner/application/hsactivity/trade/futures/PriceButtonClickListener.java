/*
 * Dispatches clicks on the futures order screen by view id. Label views copy their text unchanged
 * into the price or amount field, and the four order buttons open the entrust confirmation with a
 * direction and an open/close pair. Four image buttons step the price or the amount down or up.
 * Price steps use activity.pendingValue when it is positive; otherwise the step is one unit of the
 * last decimal place typed. After each edit the cursor is moved to the end of the field.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Toast;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;

/**
 * 普通委托 按钮点击事件监听器.
 *  
 */
final class PriceButtonClickListener implements View.OnClickListener {
	final FuturesPuTongWeiTuoActivity activity;

	PriceButtonClickListener(FuturesPuTongWeiTuoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.chicang_buy_tv) {
			activity.amountEdit.setText(activity.buyPositionText.getText());

		} else if (id == R.id.chicang_sell_tv) {
			activity.amountEdit.setText(activity.sellPositionText.getText());
		} else if (id == R.id.limitdown_tv) {
			activity.priceEdit.setText(activity.limitDownText.getText());
		} else if (id == R.id.dailylimit_tv) {
			activity.priceEdit.setText(activity.dailyLimitText.getText());
		} else if (id == R.id.last_close_tv) {
			activity.priceEdit.setText(activity.lastCloseText.getText());
		} else if (id == R.id.zuixin_tv) {
			activity.priceEdit.setText(activity.latestPriceText.getText());
		} else if (id == R.id.ftt_buy1_price_tv) {
			activity.priceEdit.setText(activity.buy1PriceText.getText());
		} else if (id == R.id.ftt_buy1_amount_tv) {
			activity.amountEdit.setText(activity.buy1AmountText.getText());
		} else if (id == R.id.ftt_sell1_price_tv) {
			activity.priceEdit.setText(activity.sell1PriceText.getText());
		} else if (id == R.id.ftt_sell1_amount_tv) {
			activity.amountEdit.setText(activity.sell1AmountText.getText());
		} else if (id == R.id.buy_open) {
			// Each order button passes its own pair of strings to showEntrustConfirm, and nothing
			// is sent from here.
			FuturesPuTongWeiTuoActivity.showEntrustConfirm(activity, "买入", "开仓");
		} else if (id == R.id.buy_close) {
			FuturesPuTongWeiTuoActivity.showEntrustConfirm(activity, "买入", "平仓");
		} else if (id == R.id.sale_open) {
			FuturesPuTongWeiTuoActivity.showEntrustConfirm(activity, "卖出", "开仓");
		} else if (id == R.id.sale_close) {
			FuturesPuTongWeiTuoActivity.showEntrustConfirm(activity, "卖出", "平仓");
		} else if (id == R.id.ImageButton01) {// 价格减号
			String Price = activity.priceEdit.getText().toString();

			// A positive pendingValue is used as a fixed step through StringUtils.subtract. The
			// result is clamped at 0 and shown through String.valueOf, so a result of 3 prints as
			// "3.0".
			if (activity.pendingValue > 0) {
				try {
					activity.presetPrice = Double.parseDouble(Price);
					activity.presetPrice = StringUtils.subtract(
							activity.presetPrice, activity.pendingValue);
					if (activity.presetPrice < 0)
						activity.presetPrice = 0;

					activity.priceEdit.setText(String
							.valueOf(activity.presetPrice));
					// Moving the selection to the end after setText lets typing continue after the
					// new value.
					Editable PriceEditable = activity.priceEdit.getText();
					Selection.setSelection(PriceEditable,
							PriceEditable.length());

				} catch (NumberFormatException e) {
					// Unparsable text, including an empty field, leaves the price unchanged and
					// shows this toast.
					Toast.makeText(activity, "价格格式有误，请检查", Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}
			} else {
				// Without a decimal point the price is stepped as an integer by 1. It changes only
				// while the result stays above 0, so "5" becomes "4" and "1" stays "1", and an
				// empty field is caught as a NumberFormatException.
				if (Price.indexOf(".") == -1) {// 无小数点
					try {
						Integer temp = Integer.parseInt(Price);
						if ((--temp) > 0) {
							activity.priceEdit.setText(String.valueOf(temp));
							Editable PriceEditable = activity.priceEdit
									.getText();
							Selection.setSelection(PriceEditable,
									PriceEditable.length());
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} else {// 有小数点
					if (Price.indexOf(".") != -1) {
						try {
							activity.presetPrice = Double.parseDouble(Price);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							return;
						}
						// 结果不为正时继续减下一位精度
						switch (Price.length() - Price.indexOf(".") - 1) {
						// The case is the count of digits after the point. For example "12.35" has
						// 2 and steps by 0.01 to "12.34", while five or more digits match no case
						// and leave the text as typed.
						case 1:
							activity.presetPrice -= 0.1;
							if (activity.presetPrice > 0) {
								// DecimalFormat rounds away double error and keeps the typed
								// precision, so "1.5" becomes "1.4".
								DecimalFormat f = new DecimalFormat("0.0");
								Price = f.format(activity.presetPrice);
								break;
							}
						case 2:
							activity.presetPrice -= 0.01;
							if (activity.presetPrice > 0) {
								DecimalFormat f = new DecimalFormat("0.00");
								Price = f.format(activity.presetPrice);
								break;
							}
						case 3:
							activity.presetPrice -= 0.001;
							if (activity.presetPrice > 0) {
								DecimalFormat f = new DecimalFormat("0.000");
								Price = f.format(activity.presetPrice);
								break;
							}
						// Case 4 formats only a positive result; otherwise Price keeps its typed
						// text. For "0.1", 0.1 minus 0.1 is 0, control falls through every case,
						// and the field stays "0.1" while presetPrice ends at about -0.0111.
						case 4:
							activity.presetPrice -= 0.0001;
							if (activity.presetPrice > 0) {
								DecimalFormat f = new DecimalFormat("0.0000");
								Price = f.format(activity.presetPrice);
							}
							break;
						}
						// The field is rewritten even when no case matched, which also moves the
						// cursor to the end.
						activity.priceEdit.setText(Price);
						Editable PriceEditable = activity.priceEdit.getText();
						Selection.setSelection(PriceEditable, PriceEditable
								.length());
					}
				}
			}

		} else if (id == R.id.ImageButton02) {// 价格加号
			String Price = activity.priceEdit.getText().toString();

			// The same fixed pendingValue step as the minus button, but through StringUtils.add
			// and with no upper limit.
			if (activity.pendingValue > 0) {
				try {
					activity.presetPrice = Double.parseDouble(Price);
					activity.presetPrice = StringUtils.add(
							activity.presetPrice, activity.pendingValue);
					activity.priceEdit.setText(String
							.valueOf(activity.presetPrice));
					Editable PriceEditable = activity.priceEdit.getText();
					Selection.setSelection(PriceEditable,
							PriceEditable.length());
				} catch (NumberFormatException e) {
					Toast.makeText(activity, "价格格式有误，请检查", Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}
			} else {
				// The integer increment has no bound check, so "9" becomes "10"; an empty field
				// fails to parse and is ignored.
				if (Price.indexOf(".") == -1) {// 无小数点
					try {
						Integer temp = Integer.parseInt(Price);
						activity.priceEdit.setText(String.valueOf(++temp));
						Editable PriceEditable = activity.priceEdit.getText();
						Selection.setSelection(PriceEditable,
								PriceEditable.length());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} else {// 有小数点
					if (Price.indexOf(".") != -1) {
						try {
							activity.presetPrice = Double.parseDouble(Price);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							return;
						}
						// Adds one unit of the last typed decimal place and reformats to the same
						// number of places. For example "2.35" becomes "2.36" and "9.9" becomes
						// "10.0".
						switch (Price.length() - Price.indexOf(".") - 1) {
						case 1:
							activity.presetPrice += 0.1;
							DecimalFormat f1 = new DecimalFormat("0.0");
							Price = f1.format(activity.presetPrice);
							break;
						case 2:
							activity.presetPrice += 0.01;
							DecimalFormat f2 = new DecimalFormat("0.00");
							Price = f2.format(activity.presetPrice);
							break;
						case 3:
							activity.presetPrice += 0.001;
							DecimalFormat f3 = new DecimalFormat("0.000");
							Price = f3.format(activity.presetPrice);
							break;
						case 4:
							activity.presetPrice += 0.0001;
							DecimalFormat f4 = new DecimalFormat("0.0000");
							Price = f4.format(activity.presetPrice);
							break;
						}
						activity.priceEdit.setText(Price);
						Editable PriceEditable = activity.priceEdit.getText();
						Selection.setSelection(PriceEditable, PriceEditable
								.length());
					}
				}
			}
		} else if (id == R.id.ImageButton03) {// 数量减号
			// The amount is trimmed and treated as a whole count that this button never takes
			// below 1: "3" becomes "2" and "1" stays "1". Blank or non-numeric text is caught and
			// ignored.
			String amount = activity.amountEdit.getText().toString().trim();
			try {
				Integer Tamount = Integer.parseInt(amount);
				if ((--Tamount) > 0) {
					activity.amountEdit.setText(String.valueOf(Tamount));
					Editable amountEditable = activity.amountEdit.getText();
					Selection.setSelection(amountEditable, amountEditable
							.length());
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (id == R.id.ImageButton04) {// 数量加号
			String amount = activity.amountEdit.getText().toString().trim();
			// An empty amount starts at "1" instead of failing to parse.
			if (amount.trim().length() > 0) {
				try {
					Integer Tamount = Integer.parseInt(amount);
					activity.amountEdit.setText(String.valueOf(++Tamount));
					Editable amountEditable = activity.amountEdit.getText();
					Selection.setSelection(amountEditable, amountEditable
							.length());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else {
				activity.amountEdit.setText("1");
				Editable amountEditable = activity.amountEdit.getText();
				Selection.setSelection(amountEditable, amountEditable.length());
			}
		}
	}
}
