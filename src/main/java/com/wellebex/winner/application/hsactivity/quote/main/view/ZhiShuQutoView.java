/*
 * Shows a row of index quote cells and keeps them current from two sources: combined quote replies
 * decoded by handlePushData, and live pushes received through onPush. bindQuotes must run first.
 * It builds one cell, one StockPosition and one placeholder QuoteItem for each ItemKey. Updates
 * find their QuoteItem by matching its code to the key's name, and updateItemViews pairs cells
 * with items by position. handlePushData supplies the name and previous close that onPush compares
 * live prices against. Both paths write into itemDataList, and the text changes are posted to the
 * UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.quote.stock.StockField;
import com.wellebex.packet.ItemKey;
import com.wellebex.image.layout.Command;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.home.components.IndexComponent;
import com.wellebex.winner.model.QuoteItem;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ZhiShuQutoView extends LinearLayout implements PushSubscriber{

	Context context;

	public ZhiShuQutoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public ZhiShuQutoView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	/**
	 * init runs after every field initializer, and quoteList has none of its own, so this empty
	 * list stays until bindQuotes replaces it.
	 */
	private void init(){
		quoteList = new ArrayList<ItemKey>();
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Zero-length array used only as the monitor for onPush's scan.
	 */
	private byte[] syncLock = new byte[0];
	ArrayList<ItemKey> quoteList;
	
	Timer refreshTimer = new Timer();
	/**
	 * updateItemViews pairs itemViews with itemDataList by position, so bindQuotes fills both in
	 * the same key order.
	 */
	private List<LinearLayout> itemViews = new ArrayList<LinearLayout>();
	private List<StockPosition> quoteModels = new ArrayList<StockPosition>();
	List<QuoteItem> itemDataList = new ArrayList<QuoteItem>();
	private Handler updateHandler = new ZhiShuMessageHandler(this);
	
	/**
	 * The given list itself becomes quoteList, and getStockCodes returns that same list. Cells and
	 * items are appended, so their positions match quoteList only when these lists start empty.
	 */
	public final void bindQuotes(ArrayList<ItemKey> quotes) {
		quoteList = quotes;
		for (int i = 0; i < quoteList.size(); i++) {
			LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.zhi_shu_quote_item, null);
			// Width 0 with weight 1 shares the row equally among cells in a horizontal layout.
			// Each cell's tag is its key's name, and all cells share itemClickListener.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			item.setLayoutParams(params);
			item.setGravity(Gravity.CENTER);
			item.setTag(quoteList.get(i).getName());
			item.setOnClickListener(itemClickListener);
			itemViews.add(item);
			addView(item);
		}
		for (int i = 0; i < quotes.size(); i++) {
			StockPosition positionModel = new StockPosition(quotes.get(i));
			quoteModels.add(positionModel);			
			// Every text starts as "--" and loaded starts false. code is then overwritten with the
			// key's name, which is the join key for both update paths.
			QuoteItem quoteData = new QuoteItem();
    		quoteData.code = "--";
    		quoteData.name = "--";
    		quoteData.nameColor = 394758;
    		quoteData.changeText = "--";
    		quoteData.changeColor = 4868168;
    		quoteData.trendColor = -1;
    		quoteData.volumeText = "--";
    		quoteData.amountText = "--";
    		quoteData.ratioText = "--";
    		quoteData.loaded = false;
			quoteData.code = quotes.get(i).getName();
			itemDataList.add(quoteData);
		}
	}
	/**
	 * The TextViews are looked up on the calling thread, and the changes are posted with post.
	 * Each Runnable holds a reference to its QuoteItem, so it shows the field values at run time,
	 * not at post time. itemViews needs at least as many entries as itemDataList.
	 */
	private void updateItemViews() {
		for (int i = 0; i < itemDataList.size(); i++) {
			LinearLayout itemLayout = itemViews.get(i);
			final TextView valueTextView = (TextView) itemLayout.findViewById(R.id.zhi_shu_value);
			final TextView percentTextView = (TextView) itemLayout.findViewById(R.id.zhi_shu_percent);
			final TextView priceTextView = (TextView) itemLayout.findViewById(R.id.zhi_shu_price);
			final TextView nameTextView = (TextView) itemLayout.findViewById(R.id.zhi_shu_name);	
			final QuoteItem data = itemDataList.get(i);
			final ItemKey key = quoteList.get(i);
			post(new Runnable() {				
				public void run() {
					nameTextView.setText(data.name);
					priceTextView.setTextColor(data.trendColor);
					priceTextView.setText(data.volumeText);
					percentTextView.setText(data.ratioText);
					percentTextView.setTextColor(data.trendColor);
					valueTextView.setText(data.changeText);
					valueTextView.setTextColor(data.trendColor);				
				}
			});
		}
	}
	@Override
	public final void onPush(MainPushDataBase rawData) {
		// the scale carries over from one matched code to the next
		float scale = 1000f;
		// The whole scan holds syncLock. The latest price is divided by the key type's scale; for
		// example, latest 12345 with scale 1000 gives 12.345.
		synchronized (syncLock) {
			for (int i = 0; i < quoteList.size(); i++) {
				ItemKey key = quoteList.get(i);
				if (rawData.containsCode(key)) {
					Command command = rawData.findItem(key);
					SecurityInfoReport.getInstance();
					StockField field = SecurityInfoReport.findDetail(key.getType());
					if (field != null) {
						scale = field.scale;
					}
					float volume = command.getData().getData();
					float price = command.getData().getLatest() / scale;
					
					for(int j = 0 ; j < itemDataList.size() ; j++){
						if(itemDataList.get(j).code.equals(key.getName())){						
							// previousClose is set only by handlePushData's quote branch, and
							// every comparison here uses it.
							itemDataList.get(j).trendColor = ColorConst.compareColor(price, itemDataList.get(j).previousClose);
							// For keys with index 0 and type mask 4096, the raw value is
							// multiplied by 100 before formatting. For example, 1.5 is passed as
							// "150.0" with 2 digits.
							int unit = 1;
							if (key.getIndex() == 0 && key.getTypeMask() == 4096) {
								unit = 100;
							}
							itemDataList.get(j).changeText = StringUtils.formatDecimal(volume * unit + "", 2);
							itemDataList.get(j).volumeText = SecurityInfoReport.formatFor(key).format(price);
							itemDataList.get(j).amountText = StringUtils.formatChange(key, price, itemDataList.get(j).previousClose);
							itemDataList.get(j).ratioText = StringUtils.formatPercent(price, itemDataList.get(j).previousClose);
							
							StockPosition positionModel = new StockPosition();
							positionModel.setPreviousClose(itemDataList.get(j).previousClose);
							positionModel.setCurrentPrice(price);
							positionModel.setQuote(key);
						}
					}
					// Repaints every cell once for each matched key, not once per push.
					updateItemViews();
				}
			}
		}
	}

	@Override
	public final List<ItemKey> getStockCodes() {
		return quoteList;
	}
	
	/**
	 * A single listener instance is shared by all cells; it exists before the constructor body
	 * runs, so it is ready when bindQuotes uses it.
	 */
	View.OnClickListener itemClickListener = new IndexClickListener(this);
	
	public final void requestQuotes() {

		// The batch request goes out with updateHandler as its reply target before this view
		// registers with PushManager.
		TradeRequests2.submitBatchCode(quoteList, IndexComponent.requestKeys, updateHandler);
		PushManager.subscribe(this);
	}

	public final void handlePushData(ProtocolMessage msg) {
		// 36862 is 0x8FFE, the combined status; other statuses are ignored.
		switch (msg.getStatus()) {
		case 36862: {
				CombinedPacket itemCombine = new CombinedPacket(msg.getPayload());
				if (itemCombine.getPackets() != null) {
					int count = itemCombine.getPacketCount();
					for (int i = 0; i < count; i++) {
						byte[] payload = itemCombine.getPacketBytes(i);
						MinuteBaseMessage message = PacketFactory.create(payload);
						if (message instanceof QuoteMessage) {
							QuoteMessage quote = (QuoteMessage) message;
							for (int j = 0; j < quoteList.size(); j++) {
								ItemKey key =  quoteList.get(j);
								// Each key the quote selects updates the QuoteItems whose code
								// equals the key's name: the name, getVolume() stored as
								// previousClose, the loaded flag and the texts. changeText is the
								// settlement times the same 100 unit rule used in onPush.
								if (quote.selectByCode(key)) {
									for(int k = 0; k < itemDataList.size() ; k++){
										if(itemDataList.get(k).code.equals(key.getName())){
											itemDataList.get(k).name = quote.getName();
											itemDataList.get(k).previousClose = quote.getVolume();
											itemDataList.get(k).loaded = true;
											itemDataList.get(k).nameColor = -16777216;
											int unit = 1;
											if (key.getIndex() == 0 && key.getTypeMask() == 4096) {
												unit = 100;
											}
											itemDataList.get(k).changeText = StringUtils.formatDecimal(unit * quote.getSettlement()+"",2);
											itemDataList.get(k).changeColor = -16777216;
											itemDataList.get(k).trendColor = ColorConst.compareColor(quote.getPrice(), quote.getVolume());
											itemDataList.get(k).volumeText = SecurityInfoReport.formatFor(key).format(quote.getPrice());
											itemDataList.get(k).amountText = StringUtils.formatChange(key, quote.getPrice(), quote.getVolume());
											itemDataList.get(k).ratioText = StringUtils.formatPercent(quote.getPrice(), quote.getVolume());
										}									
									}
									
								}
							}
							updateItemViews();
						} else if (message instanceof TrendPacket) {
							// Trend packets are matched by the name in their quote info. Color and
							// change texts use the previousClose that an earlier quote stored, and
							// changeText comes from the packet's change ratio text.
							TrendPacket trend = (TrendPacket) message;
							for(int k = 0; k < itemDataList.size() ; k++){
								if(itemDataList.get(k).code.equals(trend.getQuoteInfo().getName())){									
									StockPosition positionModel = new StockPosition();
									positionModel.setPreviousClose(itemDataList.get(k).previousClose);
									positionModel.setCurrentPrice(trend.getLatestPrice());
									positionModel.setQuote(trend.getQuoteInfo());
									itemDataList.get(k).trendColor = ColorConst.compareColor(trend.getLatestPrice(), itemDataList.get(k).previousClose);
									itemDataList.get(k).changeText = StringUtils.formatDecimal(trend.getChangeRatioText(),2);
									itemDataList.get(k).volumeText = SecurityInfoReport.formatFor(trend.getQuoteInfo()).format(trend.getLatestPrice());
									itemDataList.get(k).amountText = StringUtils.formatChange(trend.getQuoteInfo(), trend.getLatestPrice(), itemDataList.get(k).previousClose);
									itemDataList.get(k).ratioText = StringUtils.formatPercent(trend.getLatestPrice(), itemDataList.get(k).previousClose);
								}									
							}														
							updateItemViews();
						} else if (message instanceof LeadingIndexChart) {
							// Updates the same fields in the same way as the trend branch.
							LeadingIndexChart trend = (LeadingIndexChart) message;
							for(int k = 0; k < itemDataList.size() ; k++){
								if(itemDataList.get(k).code.equals(trend.getQuoteInfo().getName())){									
									StockPosition positionModel = new StockPosition();
									positionModel.setPreviousClose(itemDataList.get(k).previousClose);
									positionModel.setCurrentPrice(trend.getLatestPrice());
									positionModel.setQuote(trend.getQuoteInfo());
									itemDataList.get(k).trendColor = ColorConst.compareColor(trend.getLatestPrice(), itemDataList.get(k).previousClose);					
									itemDataList.get(k).changeText = StringUtils.formatDecimal(trend.getChangeRatioText(),2);
									itemDataList.get(k).volumeText = SecurityInfoReport.formatFor(trend.getQuoteInfo()).format(trend.getLatestPrice());
									itemDataList.get(k).amountText = StringUtils.formatChange(trend.getQuoteInfo(), trend.getLatestPrice(), itemDataList.get(k).previousClose);
									itemDataList.get(k).ratioText = StringUtils.formatPercent(trend.getLatestPrice(), itemDataList.get(k).previousClose);
								}									
							}							
						}
						// Runs after every sub-packet of any type, in addition to the calls inside
						// the branches.
						updateItemViews();
					}
					
				}
			}
			break;
		default:
			break;
		}
	}
	
}
