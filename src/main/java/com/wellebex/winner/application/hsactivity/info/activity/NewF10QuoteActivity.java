/*
 * Shows a stock's F10 files: onResume asks for the file directory of the quote key taken from the
 * base class's stock, and processResponse lists the entries and requests a chunk of the first
 * file, whose text processRequest posts into the scrolling text view. The static methods take the
 * activity as an argument and make every view change through runOnUiThread tasks.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.FileChunkRequest;
import com.wellebex.packet.request.FileChunkResponse;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.info.list.InfoAttachment;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;

public class NewF10QuoteActivity extends AbstractStockActivity {
	TextView contentView;
	ScrollView scrollView;
	F10ServiceHorizontalScrollView f10ScrollHost;
	ItemKey stockRequest;
	long stockId;
	long marketId;
	String stockCode;
	/**
	 * Ids returned by TradeRequests2 for the chunk request and the directory request.
	 */
	int requestId;
	int networkTaskId;

	/**
	 * A chunk reply with no rows leaves the current text as it is.
	 */
	static void processRequest(NewF10QuoteActivity activity, FileChunkRequest content) {
		if (content.getRowCount() > 0) {
			String text = content.getContent();
			activity.runOnUiThread(new ScrollAndSetTextTask(activity, text));
		}
	}

	/**
	 * The first row's file path, length and offset are used for the content request; with no
	 * rows the fields keep their earlier values.
	 */
	static void processResponse(NewF10QuoteActivity activity, FileChunkResponse directory) {
		ArrayList<InfoAttachment> list = new ArrayList<InfoAttachment>();
		if (directory.getRowCount() > 0) {
			activity.stockCode = directory.getFilepath();
			activity.stockId = directory.getFileLength();
			activity.marketId = directory.getOffset();
		}
		while (directory.moveToNext()) {
			InfoAttachment item = new InfoAttachment();
			item.setUrl(directory.getFilepath());
			item.setName(directory.getTitle());
			item.setDate(directory.getOffset());
			item.setSize(directory.getFileLength());
			list.add(item);
		}
		activity.runOnUiThread(new UpdateF10ListTask(activity, list));
		// List clicks go to the same responseHandler that receives the network replies.
		activity.f10ScrollHost.setClickHandler(activity.responseHandler);
		// The arguments map to path, offset and length: stockCode, marketId and stockId hold the
		// first file's path, offset and length.
		activity.requestF10(activity.stockCode, activity.marketId,
				activity.stockId, activity.responseHandler,
				activity.stockRequest);
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		super.onWellebexCreate(bundle);
		getIntent();
		setContentView(R.layout.info_new_f10_activity);
		f10ScrollHost = (F10ServiceHorizontalScrollView) findViewById(R.id.info_f10_direc_service_view);
		scrollView = (ScrollView) findViewById(R.id.info_f10_scorll);
		contentView = (TextView) findViewById(R.id.info_f10_content);
		// Quote key of the base class's stock; a null key or name later stops both requests.
		stockRequest = stock.getQuote();
	}

	final void requestF10(String filePath, long offset, long length,
			Handler handler, ItemKey key) {
		// Without a key name no request is sent and requestId keeps its old value.
		if (key != null && key.getName() != null)
			this.requestId = TradeRequests2.queryF10FileChunk(key.getName(), filePath, offset, length, handler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ResponseHandler handler = responseHandler;
		ItemKey key = stockRequest;
		// The directory is requested on every resume, not only after create.
		if (key != null && key.getName() != null) {
			this.networkTaskId = TradeRequests2
					.queryF10FileInfo(key.getName(), handler);
		}
	}

	/**
	 * Both neighbour hooks reopen this activity for the target stock, though canSwitchStock
	 * returns false.
	 */
	@Override
	protected final void showPrevStock(StockPosition target) {
		Navigator
				.openStockActivity(this, NewF10QuoteActivity.class, target);
	}

	@Override
	protected final void showNextStock(StockPosition target) {
		Navigator
				.openStockActivity(this, NewF10QuoteActivity.class, target);
	}

	@Override
	protected final boolean canSwitchStock() {
		return false;
	}

	/**
	 * Maps a status code to a clearing task run on the UI thread; codes other than 501 and 502 are
	 * ignored.
	 */
	static void updateNewsView(NewF10QuoteActivity activity, int code) {
		switch (code) {
		case 501:
			activity.runOnUiThread(new ClearF10ContentTask(activity));
			break;
		case 502:
			activity.runOnUiThread(new ClearF10TextTask(activity));
			break;
		default:
			break;
		}
	}

	/**
	 * Built with this instance, so replies and list clicks reach this activity.
	 */
	ResponseHandler responseHandler = new F10QuoteHandler(this);
}
