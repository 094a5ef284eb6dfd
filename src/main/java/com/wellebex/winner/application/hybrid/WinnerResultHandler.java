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

/**
 * Turns protocol replies into plugin results, choosing the callback by status and by the request's
 * retry count.
 */
final class WinnerResultHandler extends Handler
{
	WinnerResultHandler(WinnerFramePlugin plugin)
	{
		this.whichPlugin = plugin;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		String realCallbackId = null;
		PluginResult pluginResult = null;
		// Messages without a ProtocolMessage are ignored, and the closing step at the end is
		// skipped too.
		if ((msg.obj != null) && ((msg.obj instanceof ProtocolMessage))) {
			ProtocolMessage protocolMessage = (ProtocolMessage)msg.obj;
			switch (protocolMessage.getStatus())
			{
			case 200:
				StockQuery localStockQuery = new StockQuery(protocolMessage.getPayload());
				JSONArray localJSONArray = new JSONArray();
				try
				{
					// A JSON failure stops the loop, but the rows already added are still
					// returned.
					while (localStockQuery.moveToNext())
					{

						JSONObject localJSONObject1 = new JSONObject();
						localJSONObject1.put("stock_code", localStockQuery.getStockCode());
						localJSONObject1.put("stock_name", localStockQuery.getStockName());
						localJSONObject1.put("stock_type", localStockQuery.getStockType());
						localJSONObject1.put("stock_py", localStockQuery.getStockPy());
						localJSONArray.put(localJSONObject1);
					}
				}catch (JSONException localJSONException1) {

					localJSONException1.printStackTrace();

				} 

				realCallbackId = this.whichPlugin.pendingCallbackId;

				pluginResult = new PluginResult(Status.OK, localJSONArray);

				this.whichPlugin.success(pluginResult, realCallbackId);
				break;

			case 1039:
				List localList;
				// The pending keys are taken out under the plugin's lock so each key list is
				// consumed once.
				synchronized (this.whichPlugin.lock) {
					realCallbackId = this.whichPlugin.pendingCallbackId;
					localList = (List)this.whichPlugin.requestQuotes.remove(new Integer(protocolMessage.getRetryCount()));
				}

				QuoteMessage quoteMessage = new QuoteMessage(protocolMessage.getPayload());
				localJSONArray = new JSONArray();
				JSONObject localJSONObject3 = new JSONObject();
				try
				{
					// If no list was pending for this retry count, localList is null here.
					Iterator localIterator = (localList != null) ? localList.iterator() : Collections.emptyList().iterator();
					while (localIterator.hasNext())
					{
						ItemKey localItemKey = (ItemKey)localIterator.next();
						Object localObject;
						// Only keys found in the quote reply produce a row; the rest are left out.
						if (quoteMessage.selectByCode(localItemKey))
						{
							localObject = new JSONObject();
							((JSONObject)localObject).put("code", quoteMessage.getCode4().getName());
							((JSONObject)localObject).put("codeType", quoteMessage.getCode4().getType());
							((JSONObject)localObject).put("codeName", quoteMessage.getName());

							int index = 1;
							// With index 0 and type mask 4096 the settlement is multiplied by 100;
							// for example, a settlement of 12 gives "1200".
							if ((localItemKey.getIndex() == 0) && (localItemKey.getTypeMask() == 4096)) {
								index = 100;
							}
							((JSONObject)localObject).put("totalAmount", index * quoteMessage.getSettlement() + "");
							((JSONObject)localObject).put("limitPercent", StringUtils.calcLimitPercent(quoteMessage.getPrice(), quoteMessage.getVolume()));
							((JSONObject)localObject).put("limitPrice", StringUtils.calcLimitPrice(localItemKey, quoteMessage.getPrice(), quoteMessage.getVolume()));
							((JSONObject)localObject).put("currentPrice", quoteMessage.getPriceText());
							localJSONArray.put((JSONObject)localObject);
						}
					}
					localJSONObject3.put("data", localJSONArray);
					localJSONObject3.put("extarArgs", this.whichPlugin.quoteTag);
				} catch (JSONException localJSONException2) {

					localJSONException2.printStackTrace();
				}

				pluginResult = new PluginResult(Status.OK, localJSONObject3);

				this.whichPlugin.success(pluginResult, realCallbackId);
				break;

			default:
				JSONObject localJSONObject2 = WinnerFramePlugin.toJsonResult(protocolMessage);
				realCallbackId = this.whichPlugin.pendingCallbackId;
				// A callback registered under this retry count replaces the default one and is
				// removed, so it answers only once.
				if (this.whichPlugin.connectionCallbacks.containsKey(new Integer(protocolMessage.getRetryCount()))) {
					realCallbackId = (String)this.whichPlugin.connectionCallbacks.remove(new Integer(protocolMessage.getRetryCount()));
				}

				pluginResult = new PluginResult(Status.OK, localJSONObject2);

				this.whichPlugin.success(pluginResult, realCallbackId);

				break;

			// A 403 reply always goes to the default callback, even when one is registered for its
			// retry count.
			case 403:
				pluginResult = new PluginResult(Status.OK, WinnerFramePlugin.toJsonResult(protocolMessage));

				realCallbackId = this.whichPlugin.pendingCallbackId;
				this.whichPlugin.success(pluginResult, realCallbackId);
			}

			// Runs after every status, including 403.
			this.whichPlugin.dismissProgress();
		}
	}

	final WinnerFramePlugin whichPlugin;
}
