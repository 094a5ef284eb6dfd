/*
 * Response handler for the stock info view. Status 1039 messages refresh lead prices in the
 * existing rows through ColligateBlockNameTask. Status 5012 messages replace the view's
 * ddxResponse, subscribe to data for every row key on the view's handler, and refresh the relation
 * adapter.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.os.Message;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.ExtendedDdxQueryResponse;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关产品的信息处理
 */
final class ColligateStockResponseHandler extends ResponseHandler {
	final ColligateStockInfoView stockInfoView;

	ColligateStockResponseHandler(final ColligateStockInfoView stockInfoView) {
		super();
		this.stockInfoView = stockInfoView;
	}

	@Override
	public final void dispatchResponse(ProtocolMessage message) {
		// The empty state is shown for every 5012 message before the base class dispatches it,
		// even when that message carries rows.
		if (message.getStatus() == 5012) {
			this.stockInfoView.showWinnersEmpty();
		}
		super.dispatchResponse(message);
	}

	@Override
	public final void onSuccess(Message msg) {
		if (msg.obj != null && msg.obj instanceof ProtocolMessage) {
			// 接收到响应
			ProtocolMessage message = (ProtocolMessage) msg.obj;
			switch (message.getStatus()) {
			case 1039:
				QuoteMessage quote = new QuoteMessage(message.getPayload());
				// 刷新表格
				this.stockInfoView.handler
						.post(new ColligateBlockNameTask(this, quote));
				break;
			case 5012:
				// 当前查询的所有行
				ExtendedDdxQueryResponse ddxResponse = new ExtendedDdxQueryResponse(
						message.getPayload());

				if (ddxResponse.size2() == 0) {
					stockInfoView.showWinnersEmpty();
					// A response with no rows returns here, so the previous ddxResponse and
					// adapter contents are kept.
					return;
				}

				List<ItemKey> ddxKeys = new ArrayList<ItemKey>();
				for (int j = 0; j < ddxResponse.size2(); j++) {
					ddxResponse.setIndex(j);
					// Collects the key from field 0x6C of each row; the loop leaves the response
					// positioned on its last row.
					ddxKeys.add((ItemKey) ddxResponse.getValue((byte) 0x6C));
				}

				// Stored before the adapter is notified; the item click listener reads it later
				// and sets its own index.
				this.stockInfoView.ddxResponse = ddxResponse;
				// 循环订阅所有的键对应的数据
				TradeRequests2.submitContractBytesChecked(ddxKeys,
						new byte[] { 49 },
						this.stockInfoView.handler);

				// 刷新数据
				this.stockInfoView.relationBlockAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}

		}
	}

	@Override
	public final void onFinished() {

	}
}
