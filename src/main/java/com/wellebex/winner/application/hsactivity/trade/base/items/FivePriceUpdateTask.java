/*
 * Runnable that copies one pushed five-level quote into the price and volume text views of a
 * FivePriceInfoView, and acts only when the message is for the held stock. It picks a decimal
 * format from the stock's decimal count and writes each buy and sell price, or "--" for a zero
 * price. It then colors the prices against a reference price and writes the volumes. Each run
 * rewrites every price and volume text, so the view reflects only the latest message.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import com.wellebex.protocol.packet.FiveLevelQuoteMessage;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.helper.NumberFormatter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.text.DecimalFormat;

/**
 * 用推送的五档行情数据刷新五档信息展示View。
 */
final class FivePriceUpdateTask implements Runnable {
	/**
	 * Target view. Its text views are written directly by run.
	 */
	final FivePriceInfoView view;
	/**
	 * Must be a FiveLevelQuoteMessage, because run casts it without a check and would throw
	 * ClassCastException otherwise.
	 */
	final MainPushDataBase data;
	/**
	 * Stock whose quote filters incoming messages and supplies the reference price texts.
	 */
	final StockPosition stock;
	
	FivePriceUpdateTask(FivePriceInfoView view, MainPushDataBase data, StockPosition stock) {
		this.view = view;
		this.data = data;
		this.stock = stock;
	}
	
	@Override
	public final void run() {
		FiveLevelQuoteMessage fiveLevelQuoteMessage = (FiveLevelQuoteMessage) data;
		// Messages for other securities are ignored, leaving the view unchanged.
		if (fiveLevelQuoteMessage.isSameStock(this.stock.getQuote())) {
			// Maps the decimal count to a pattern: 0 gives "0", 1 gives "0.0", 2 gives "0.00", 3
			// gives "0.000" and 4 gives "0.0000". With 1 decimal, a price of 9.87 shows as "9.9".
			int type = SecurityInfoReport.decimalsOf(this.stock.getQuote());
			// Default used when the decimal count matches none of the cases below.
			DecimalFormat priceDecimalFormat = new DecimalFormat("0.00");
			if (type == 2) {
				priceDecimalFormat = new DecimalFormat("0.00");
			} else if (type == 3) {
				priceDecimalFormat = new DecimalFormat("0.000");
			} else if (type == 0) {
				priceDecimalFormat = new DecimalFormat("0");
			} else if (type == 1) {
				priceDecimalFormat = new DecimalFormat("0.0");
			} else if (type == 4) {
				priceDecimalFormat = new DecimalFormat("0.0000");
			}
			// 委买委卖价格
			view.buy1PriceTv.setText("--");
			view.buy2PriceTv.setText("--");
			view.buy3PriceTv.setText("--");
			view.buy4PriceTv.setText("--");
			view.buy5PriceTv.setText("--");
			view.sell1PriceTv.setText("--");
			view.sell2PriceTv.setText("--");
			view.sell3PriceTv.setText("--");
			view.sell4PriceTv.setText("--");
			view.sell5PriceTv.setText("--");
			
			// For both sides, level 1 sits at index 0 and level 5 at index 4.
			float[] buyPrice = new float[] { fiveLevelQuoteMessage.getBuyPrice1(), fiveLevelQuoteMessage.getBuyPrice2(), fiveLevelQuoteMessage.getBuyPrice3(),
					fiveLevelQuoteMessage.getBuyPrice4(), fiveLevelQuoteMessage.getBuyPrice5() };
			float[] sellPrice = new float[] { fiveLevelQuoteMessage.getSellPrice1(), fiveLevelQuoteMessage.getSellPrice2(), fiveLevelQuoteMessage.getSellPrice3(),
					fiveLevelQuoteMessage.getSellPrice4(), fiveLevelQuoteMessage.getSellPrice5() };
			// Reference price for coloring: the previous close text, or the base price text when
			// the quote kind is empty.
			String price = stock.getPreCloseText();
			if (StringUtils.isEmpty(stock.getQuoteKind())) {
				price = stock.getBasePriceText();
			}
			
			// A zero price means the level is empty and shows as "--". The same zero test chooses
			// the color below.
			if (buyPrice[0] != 0) {
				view.buy1PriceTv.setText(priceDecimalFormat.format(buyPrice[0]));
			} else {
				view.buy1PriceTv.setText("--");
			}
			
			if (buyPrice[1] != 0) {
				view.buy2PriceTv.setText(priceDecimalFormat.format(buyPrice[1]));
			} else {
				view.buy2PriceTv.setText("--");
			}
			
			if (buyPrice[2] != 0) {
				view.buy3PriceTv.setText(priceDecimalFormat.format(buyPrice[2]));
			} else {
				view.buy3PriceTv.setText("--");
			}
			
			if (buyPrice[3] != 0) {
				view.buy4PriceTv.setText(priceDecimalFormat.format(buyPrice[3]));
			} else {
				view.buy4PriceTv.setText("--");
			}
			
			if (buyPrice[4] != 0) {
				view.buy5PriceTv.setText(priceDecimalFormat.format(buyPrice[4]));
			} else {
				view.buy5PriceTv.setText("--");
			}
			
			if (sellPrice[0] != 0) {
				view.sell1PriceTv.setText(priceDecimalFormat.format(sellPrice[0]));
			} else {
				view.sell1PriceTv.setText("--");
			}
			
			if (sellPrice[1] != 0) {
				view.sell2PriceTv.setText(priceDecimalFormat.format(sellPrice[1]));
			} else {
				view.sell2PriceTv.setText("--");
			}
			
			if (sellPrice[2] != 0) {
				view.sell3PriceTv.setText(priceDecimalFormat.format(sellPrice[2]));
			} else {
				view.sell3PriceTv.setText("--");
			}
			
			if (sellPrice[3] != 0) {
				view.sell4PriceTv.setText(priceDecimalFormat.format(sellPrice[3]));
			} else {
				view.sell4PriceTv.setText("--");
			}
			
			if (sellPrice[4] != 0) {
				view.sell5PriceTv.setText(priceDecimalFormat.format(sellPrice[4]));
			} else {
				view.sell5PriceTv.setText("--");
			}
			
			// With no reference price, the colors stay as an earlier run left them.
			if (price != null) {
				// The reference text must parse as a float, or Float.valueOf throws
				// NumberFormatException.
				float preClose = Float.valueOf(price);
				if (buyPrice[0] != 0) {
					// FivePriceInfoView.getPriceColor compares the level price with the reference
					// price to pick the color.
					view.buy1PriceTv.setTextColor(FivePriceInfoView.getPriceColor(buyPrice[0], preClose));
				} else {
					// Empty levels get a fixed color that does not depend on the reference price.
					view.buy1PriceTv.setTextColor(-12237499);
				}
				if (buyPrice[1] != 0) {
					view.buy2PriceTv.setTextColor(FivePriceInfoView.getPriceColor(buyPrice[1], preClose));
				} else {
					view.buy2PriceTv.setTextColor(-12237499);
				}
				if (buyPrice[2] != 0) {
					view.buy3PriceTv.setTextColor(FivePriceInfoView.getPriceColor(buyPrice[2], preClose));
				} else {
					view.buy3PriceTv.setTextColor(-12237499);
				}
				if (buyPrice[3] != 0) {
					view.buy4PriceTv.setTextColor(FivePriceInfoView.getPriceColor(buyPrice[3], preClose));
				} else {
					view.buy4PriceTv.setTextColor(-12237499);
				}
				if (buyPrice[4] != 0) {
					view.buy5PriceTv.setTextColor(FivePriceInfoView.getPriceColor(buyPrice[4], preClose));
				} else {
					view.buy5PriceTv.setTextColor(-12237499);
				}
				if (sellPrice[0] != 0) {
					view.sell1PriceTv.setTextColor(FivePriceInfoView.getPriceColor(sellPrice[0], preClose));
				} else {
					view.sell1PriceTv.setTextColor(-12237499);
				}
				if (sellPrice[1] != 0) {
					view.sell2PriceTv.setTextColor(FivePriceInfoView.getPriceColor(sellPrice[1], preClose));
				} else {
					view.sell2PriceTv.setTextColor(-12237499);
				}
				if (sellPrice[2] != 0) {
					view.sell3PriceTv.setTextColor(FivePriceInfoView.getPriceColor(sellPrice[2], preClose));
				} else {
					view.sell3PriceTv.setTextColor(-12237499);
				}
				if (sellPrice[3] != 0) {
					view.sell4PriceTv.setTextColor(FivePriceInfoView.getPriceColor(sellPrice[3], preClose));
				} else {
					view.sell4PriceTv.setTextColor(-12237499);
				}
				if (sellPrice[4] != 0) {
					view.sell5PriceTv.setTextColor(FivePriceInfoView.getPriceColor(sellPrice[4], preClose));
				} else {
					view.sell5PriceTv.setTextColor(-12237499);
				}
			}
			// Volumes are shown only when positive. A zero or negative volume shows as "--".
			long[] buyAmount = new long[] { fiveLevelQuoteMessage.getBuyVolume1(), fiveLevelQuoteMessage.getBuyVolume2(), fiveLevelQuoteMessage.getBuyVolume3(),
					fiveLevelQuoteMessage.getBuyVolume4(), fiveLevelQuoteMessage.getBuyVolume5() };
			long[] sellAmount = new long[] { fiveLevelQuoteMessage.getSellVolume1(), fiveLevelQuoteMessage.getSellVolume2(), fiveLevelQuoteMessage.getSellVolume3(),
					fiveLevelQuoteMessage.getSellVolume4(), fiveLevelQuoteMessage.getSellVolume5() };
			// 委买量
			if (fiveLevelQuoteMessage.getBuyVolume1() > 0) {
				view.buy1AmountTv.setText(NumberFormatter.formatLongAmount(buyAmount[0]));
			} else {
				view.buy1AmountTv.setText("--");
			}
			// 委卖量
			if (fiveLevelQuoteMessage.getSellVolume1() > 0) {
				view.sell1AmountTv.setText(NumberFormatter.formatLongAmount(sellAmount[0]));
			} else {
				view.sell1AmountTv.setText("--");
			}
			
			if (fiveLevelQuoteMessage.getBuyVolume2() > 0) {
				view.buy2AmountTv.setText(NumberFormatter.formatLongAmount(buyAmount[1]));
			} else {
				view.buy2AmountTv.setText("--");
			}
			
			if (fiveLevelQuoteMessage.getBuyVolume3() > 0) {
				view.buy3AmountTv.setText(NumberFormatter.formatLongAmount(buyAmount[2]));
			} else {
				view.buy3AmountTv.setText("--");
			}
			
			if (fiveLevelQuoteMessage.getBuyVolume4() > 0) {
				view.buy4AmountTv.setText(NumberFormatter.formatLongAmount(buyAmount[3]));
			} else {
				view.buy4AmountTv.setText("--");
			}
			
			if (fiveLevelQuoteMessage.getBuyVolume5() > 0) {
				view.buy5AmountTv.setText(NumberFormatter.formatLongAmount(buyAmount[4]));
			} else {
				view.buy5AmountTv.setText("--");
			}
			
			if (fiveLevelQuoteMessage.getSellVolume2() > 0) {
				view.sell2AmountTv.setText(NumberFormatter.formatLongAmount(sellAmount[1]));
			} else {
				view.sell2AmountTv.setText("--");
			}
			
			if (fiveLevelQuoteMessage.getSellVolume3() > 0) {
				view.sell3AmountTv.setText(NumberFormatter.formatLongAmount(sellAmount[2]));
			} else {
				view.sell3AmountTv.setText("--");
			}
			
			if (fiveLevelQuoteMessage.getSellVolume4() > 0) {
				view.sell4AmountTv.setText(NumberFormatter.formatLongAmount(sellAmount[3]));
			} else {
				view.sell4AmountTv.setText("--");
			}
			
			if (fiveLevelQuoteMessage.getSellVolume5() > 0) {
				view.sell5AmountTv.setText(NumberFormatter.formatLongAmount(sellAmount[4]));
			} else {
				view.sell5AmountTv.setText("--");
			}
		}
	}
}
