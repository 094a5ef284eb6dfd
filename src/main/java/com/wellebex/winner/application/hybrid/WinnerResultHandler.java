/*
 * Turns network replies into results for the hybrid page. Each ProtocolMessage is sorted by status
 * into a stock list, a quote list or a generic JSON result, sent through WinnerFramePlugin.success
 * to a callback id, and then the plugin's progress indicator is dismissed. Callback ids come from
 * the plugin's pendingCallbackId or, for generic results, from connectionCallbacks keyed by the
 * message's retry count; quote requests likewise keep their ItemKey lists in requestQuotes under
 * that count. Messages whose obj is not a ProtocolMessage are ignored and do not trigger the
 * dismiss.
 */
package com.wellebex.winner.application.hybrid;

import android.os.Handler;
import android.os.Message;

import com.wellebex.hybrid.api.PluginResult;
import com.wellebex.hybrid.api.PluginResult.Status;
import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.packet.request.StockQuery;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WinnerResultHandler extends Handler
{
	WinnerResultHandler(WinnerFramePlugin plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		String realCallbackId = null;
		PluginResult pluginResult = null;
		if ((msg.obj != null) && ((msg.obj instanceof ProtocolMessage))) {
			ProtocolMessage protocolMessage = (ProtocolMessage)msg.obj;
			switch (protocolMessage.getStatus())
			{
			case 200:
				StockQuery stockQuery = new StockQuery(protocolMessage.getPayload());
				JSONArray rows = new JSONArray();
				try
				{
					// The try wraps the whole loop, so a JSONException stops reading further rows,
					// but the rows already built are still sent.
					while (stockQuery.moveToNext())
					{

						JSONObject row = new JSONObject();
						row.put("stock_code", stockQuery.getStockCode());
						row.put("stock_name", stockQuery.getStockName());
						row.put("stock_type", stockQuery.getStockType());
						row.put("stock_py", stockQuery.getStockPy());
						rows.put(row);
					}
				}catch (JSONException e) {

					e.printStackTrace();

				} 

				realCallbackId = this.plugin.pendingCallbackId;

				pluginResult = new PluginResult(Status.OK, rows);

				this.plugin.success(pluginResult, realCallbackId);
				break;

			case 1039:
				List<ItemKey> keys;
				// Both reads happen under plugin.lock, and removing the entry means each key list
				// is consumed by one reply only.
				synchronized (this.plugin.lock) {
					realCallbackId = this.plugin.pendingCallbackId;
					keys = this.plugin.requestQuotes.remove(new Integer(protocolMessage.getRetryCount()));
				}

				QuoteMessage quoteMessage = new QuoteMessage(protocolMessage.getPayload());
				rows = new JSONArray();
				JSONObject result = new JSONObject();
				try
				{
					// If no list was pending for this retry count, keys is null here.
					Iterator iterator = (keys != null) ? keys.iterator() : Collections.emptyList().iterator();
					while (iterator.hasNext())
					{
						ItemKey key = (ItemKey)iterator.next();
						JSONObject quote;
						// Keys missing from the reply produce no row, so data can be shorter than
						// the key list; rows keep the order of the keys.
						if (quoteMessage.selectByCode(key))
						{
							quote = new JSONObject();
							quote.put("code", quoteMessage.getCode4().getName());
							quote.put("codeType", quoteMessage.getCode4().getType());
							quote.put("codeName", quoteMessage.getName());

							int multiplier = 1;
							// With index 0 and type mask 4096 the settlement is scaled by 100 (a
							// settlement of 3 becomes 300) before it is turned into a string by
							// concatenation.
							if ((key.getIndex() == 0) && (key.getTypeMask() == 4096)) {
								multiplier = 100;
							}
							quote.put("totalAmount", multiplier * quoteMessage.getSettlement() + "");
							quote.put("limitPercent", StringUtils.calcLimitPercent(quoteMessage.getPrice(), quoteMessage.getVolume()));
							quote.put("limitPrice", StringUtils.calcLimitPrice(key, quoteMessage.getPrice(), quoteMessage.getVolume()));
							quote.put("currentPrice", quoteMessage.getPriceText());
							rows.put(quote);
						}
					}
					result.put("data", rows);
					// The key "extarArgs" sends plugin.quoteTag back to the page as it stands.
					result.put("extarArgs", this.plugin.quoteTag);
				} catch (JSONException e) {

					e.printStackTrace();
				}

				pluginResult = new PluginResult(Status.OK, result);

				this.plugin.success(pluginResult, realCallbackId);
				break;

			default:
				JSONObject json = WinnerFramePlugin.toJsonResult(protocolMessage);
				realCallbackId = this.plugin.pendingCallbackId;
				// A callback registered for this retry count takes precedence and is removed so it
				// is used once; otherwise pendingCallbackId receives the result.
				if (this.plugin.connectionCallbacks.containsKey(new Integer(protocolMessage.getRetryCount()))) {
					realCallbackId = this.plugin.connectionCallbacks.remove(new Integer(protocolMessage.getRetryCount()));
				}

				pluginResult = new PluginResult(Status.OK, json);

				this.plugin.success(pluginResult, realCallbackId);

				break;

			case 403:
				pluginResult = new PluginResult(Status.OK, WinnerFramePlugin.toJsonResult(protocolMessage));

				realCallbackId = this.plugin.pendingCallbackId;
				this.plugin.success(pluginResult, realCallbackId);
			}

			// Runs after the result is sent, for every status.
			this.plugin.dismissProgress();
		}
	}

	final WinnerFramePlugin plugin;
}
