/*
 * Rebuilds TurnChengjiaomingxiView's rows from a TradeDetailView page after clearing them. Once
 * the data locates the item, the records are read in order from a reset cursor. Records with at
 * least one volume unit and a positive price become TickEntry rows, appended in order and colored
 * by the same bound rules that SingleTickTask uses. The bounds, the divisor in flag and lastValue
 * stay on the view for later pushes, and flag picks dispatchLast or revertLast at the end.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import com.wellebex.packet.ItemKey;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.TradeDetailView;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

final class TickBatchTask implements Runnable {

	  final TradeDetailView data;
	  final ItemKey quote;
	  final boolean flag;
	  final TurnChengjiaomingxiView view;
	 
	  TickBatchTask(TurnChengjiaomingxiView view,TradeDetailView data,ItemKey quote,boolean flag) {
		
		  this.view= view;
		  this.data=data;
		  this.quote=quote;
		  this.flag=flag;  
	  }
	    public final void run() {
	    	if (data != null&& quote != null) {
				if (data.locate(quote)) {
					view.rows.removeAll(view.rows);
					view.lastValue = view.stock.getPreClose();
					view.setStock(view.stock);
					boolean needRefresh;
					new StringBuilder("dataSize=").append(data.size2());
					// needRefresh only sets how the first row is colored; the cursor is reset
					// again below in every case, so this branch does not change which records are
					// read.
					if (data.size2() >= view.pageSize) {
						needRefresh=false;
					} else if (true == flag
							|| data.size2() < view.pageSize) {
						data.reset();
						needRefresh=true;
					} else {
						needRefresh=true;
					}
					if (view.flag == 0) {
						view.flag = QuoteMath.getVolumeUnit(quote);
					}
					if (StringUtils.isShareUnit(view.stock.getQuote())) {
						view.flag = 1;
					}
					data.reset();
					while (data.isReady()) {
						data.refresh();
						// Zero-unit volumes are dropped here, not shown as --; for example, a
						// volume of 50 with flag 100 gives 0 and no row.
						if (data.getVolumeL() / view.flag > 0
								&& data.getRatioA() > 0) {
							int time = view.getMinuteAt(data
									.getPriceField());
							long amount = data.getVolumeL()
									/ view.flag;
							String amountStr = StringUtils.formatVolume(String.valueOf((int) amount), 2);
							
							int priceColor;
							// Only the first record uses ratio comparison; later ones use the
							// previous record's bounds, and a zero offsetY or offsetX picks a
							// fixed color.
							if (needRefresh) {
								priceColor = TurnChengjiaomingxiView.priceColor(
										data.getRatioA(), data
												.getRatioC());

							} else {
								if (view.offsetY == 0) {
									priceColor = 0xFF07a75a;
								} else if (view.offsetX == 0) {
									priceColor = 0xFFf24957;
								} else if (data.getRatioA() >= view.offsetY) {
									priceColor = 0xFFf24957;
								} else if (data.getRatioA() <= view.offsetX) {
									priceColor = 0xFF07a75a;
								} else {
									priceColor = TurnChengjiaomingxiView.priceColor(
											data.getRatioA(), data
													.getRatioC());
								}
							}
							// The amount color compares the price with the previous close stored
							// in lastValue.
							int amountColor = ColorConst.compareColor(data.getRatioA(),view.lastValue);
							String price = SecurityInfoReport.formatFor(
									quote).format(
									data.getRatioA());
	                         view.rows.add(
											new TickEntry(time, price,
													amountStr,
													priceColor,
													amountColor));
						}
						// Bounds advance on any record with positive volume, even one that
						// produced no row.
						if (data.getVolumeL() > 0) {
							view.offsetX = data.getRatioB();
							view.offsetY = data.getRatioC();
						}
						needRefresh = false;

					}
					
					if (flag) {
						view.rows.size();
						TurnChengjiaomingxiView.dispatchLast(view);
					} else {
						TurnChengjiaomingxiView.revertLast(view);
					}
					new StringBuilder("mingXiList=").append(view.rows.size());
					
                  

				}
			}
	        
	    }
	}
