/*
 * Turns a TradeDetailView page into TickEntry rows on ChengjiaomingxiView and redraws the list.
 * Once the data locates the item, it walks the records, divides each volume by the unit in
 * cursorPosition, formats price and amount, and picks two colors. History-chart records are
 * prepended straight onto view.entries. TradeDetailChart records are gathered in a reversed buffer
 * that is appended at the end. downX and downY carry the previous record's two ratios between
 * records and across runs, and flag chooses dispatchLast or revertLast before the adapter is
 * notified.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import com.wellebex.packet.ItemKey;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.TradeDetailChart;
import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.protocol.packet.TradeDetailView;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

import java.util.LinkedList;

final class MingxiRefreshTask implements Runnable {

	  final TradeDetailView data;
	  final ItemKey quote;
	  final boolean flag;
	  final ChengjiaomingxiView view;
	 
	  MingxiRefreshTask(ChengjiaomingxiView view,TradeDetailView data,ItemKey quote,boolean flag) {
		
		  this.view= view;
		  this.data=data;
		  this.quote=quote;
		  this.flag=flag;  
	  }
	    public final void run() {
	    	if (data != null&& quote != null) {
				if (data.locate(quote)) {
					// velocity holds the previous close and is the reference for the amount color
					// below.
					view.velocity = view.stock.getPreClose();
					view.setStock(view.stock);
					boolean needRefresh;
					new StringBuilder("dataSize=").append(data.size2());
					// A full page is reset and advanced once by refresh before the loop, and its
					// first row is colored from the stored bounds; otherwise the cursor is reset
					// and the first row is colored by ratio comparison.
					if (data.size2() >= view.visibleCount) {
						data.reset();
						if(data.isReady()) {
						   data.refresh();
						}
						needRefresh=false;
					} else if (true == flag
							|| data.size2() < view.visibleCount) {
						data.reset();
						needRefresh=true;
					} else {
						needRefresh=true;
					}
					// cursorPosition is the volume divisor: it is filled from the quote's volume
					// unit only while it is zero, and share-unit stocks force it to 1.
					if (view.cursorPosition == 0) {
						view.cursorPosition = QuoteMath.getVolumeUnit(quote);
					}
					if (StringUtils.isShareUnit(view.stock.getQuote())) {
						view.cursorPosition = 1;
					}
					LinkedList<TickEntry> list=new LinkedList<TickEntry>();
					int index=0;
					while (data.isReady()) {
						data.refresh();
						// A row needs a positive price; for example, a volume of 250 with a unit
						// of 100 gives 2, while 50 gives 0 and is shown as --.
						if (data.getVolumeL() / view.cursorPosition >= 0
								&& data.getRatioA() > 0) {
							int time = view.getTimeOffset(data
									.getPriceField());
							long amount = data.getVolumeL()
									/ view.cursorPosition;
							String amountStr = String.valueOf((int) amount);
							if (amountStr.equals("0")) {
								amountStr = "--";
							} else {
								amountStr = StringUtils.formatVolume(amountStr,
										2);
							}
							int priceColor;
							// Only the first record after a restart compares ratio A with ratio C;
							// later records compare against downX and downY, and a zero bound
							// picks a fixed color.
							if (needRefresh) {
								priceColor = ChengjiaomingxiView.priceColor(
										data.getRatioA(), data
												.getRatioC());

							} else {
								if (view.downY == 0) {
									priceColor = 0xFF07a75a;
								} else if (view.downX == 0) {
									priceColor = 0xFFf24957;
								} else if (data.getRatioA() >= view.downY) {
									priceColor = 0xFFf24957;
								} else if (data.getRatioA() <= view.downX) {
									priceColor = 0xFF07a75a;
								} else {
									priceColor = ChengjiaomingxiView.priceColor(
											data.getRatioA(), data
													.getRatioC());
								}
							}
							int amountColor = ColorConst.compareColor(data.getRatioA(),view.velocity);
							String price = SecurityInfoReport.formatFor(
									quote).format(
									data.getRatioA());
							if (data instanceof TradeDetailHistoryChart) {
								view.entries.addFirst(
												new TickEntry(time, price,amountStr,
														priceColor,
														amountColor));
							} else if (data instanceof TradeDetailChart) {
								// 跳过 rangeStart 时刻的前 rangeEnd 条记录
								if (view.rangeStart == data
										.getPriceField()) {
									// index advances only for records at rangeStart, so records at
									// other times never count toward the skip.
									if(index<view.rangeEnd) {
									   index++;
									}else {
									   list.addFirst(new TickEntry(time,price,
													amountStr,
													priceColor,
													amountColor));
									}
								} else {
								   list.addFirst(
											new TickEntry(time, price,
													amountStr,
													priceColor,
													amountColor));
								}

							}
						}
						// Bounds update from any record with positive volume, including ones left
						// out above, and they color the next record.
						if (data.getVolumeL() > 0) {
							view.downX = data.getRatioB();
							view.downY = data.getRatioC();
						}
						needRefresh = false;
					}
					// Appending after the loop puts chart rows at the end of entries in reverse
					// record order.
					if(data instanceof TradeDetailChart) {
					   view.entries.addAll(list);
					}
					if (flag) {
						view.entries.size();
						view.dispatchLast();
					} else {
						view.revertLast();
					}
					new StringBuilder("mingXiList=").append(view.entries.size());
					view.adapter.notifyDataSetChanged();
					StringUtils.updateListView(view.listView);

				}
			}
	        
	    }
	}
