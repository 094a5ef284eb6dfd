/*
 * Fetches a timestamp over HTTP on a background thread, stores it in the presenter's params and
 * schedules the page callback; a non-200 status or any exception posts nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.stockprice;

import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.json.JSONObject;

import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class TimeStampFetchTask implements Runnable {

	final StockPricePresenter presenter;
	final String url;

	TimeStampFetchTask(StockPricePresenter presenter, String url) {
		this.presenter = presenter;
		this.url = url;
	}

	@Override
	public final void run() {
		try {

			HttpGet httpRequest = new HttpGet(url); // 创建网络 请求对象
			HttpClient httpClient = new DefaultHttpClient(); // 使用 客户端对象
			HttpResponse response = httpClient.execute(httpRequest); // 执行请求
																		// 并返	回结果
																		// 码，与	http协	议有关
			if (response.getStatusLine().getStatusCode() == 200) { // 判断响应码
				// Only the first key of the returned JSON object is used. A body with one pair
				// stores that pair's value as timeStamp; an empty object stores nothing, but the
				// callback is still posted.
				String strResult = EntityUtils.toString(response.getEntity(),"UTF-8");
				JSONObject json = new JSONObject(strResult);
				Iterator<String> iteKeys = json.keys();
				if (iteKeys.hasNext()) {
					String key = iteKeys.next();
					String value =  json.getString(key);
					presenter.params.put("timeStamp", value);
				}
				FileLogger.info("HttpGet方式请求成功，返回数据如下：");
				// Posted with a 100 ms delay through the presenter's handler rather than run from
				// this thread.
				presenter.handler.postDelayed(new AppCallBackTask(presenter), 100);
			} else {
				FileLogger.info("HttpGet方式请求失败");
			}
		} catch (Exception e) {
		}

	}

}
