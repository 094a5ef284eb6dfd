/*
 * Timer task that sends up to 20 stored events per run as a form-encoded POST, then deletes them
 * from the store after an HTTP 200 reply. It does nothing while the service's sendable flag is
 * false.
 */
package com.dorvalia.countly;

import com.wellebex.winner.application.base.AppContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

final class SendTask extends TimerTask {
	private List<EventRecord> list = null;
	/**服务类*/
	final NetworksCountlyService service;
	
	/**
	 * 构造函数
	 * 
	 * @param service
	 * 		服务类实例
	 */
	SendTask(NetworksCountlyService service){
		super();
		this.service = service;
	}

	@Override
	public final void run() {
		// sendable starts false and is changed only by ConnectivityReceiver, so nothing is
		// uploaded before the first connectivity broadcast.
		if(!service.sendable) return;
		
		try {
			list = service.eventStore.loadEvents(Integer.valueOf(20));
			
			try {
				if (list != null && list.size() != 0) {
					StringBuilder sb = new StringBuilder();
					sb.append("sending : ").append(list.size());

					Map<String, String> map = NetworksCountlyService.buildPayload(list);
					
				    // The body looks like appKey=k1&platform=android&secretCode=s&event=%5B...%5D,
				    // with each value URL-encoded as UTF-8.
				    String sfx = "appKey=" + URLEncoder.encode(service.appKey, "UTF-8") + "&";
				    sfx += "platform=" + URLEncoder.encode("android", "UTF-8") + "&";
				    sfx += "secretCode=" + URLEncoder.encode(service.secretCode, "UTF-8") + "&";
				    sfx += "event=" + URLEncoder.encode(map.get("event"), "UTF-8");
					byte[] postData = sfx.getBytes( "UTF-8" );
					
					// The server URL is read from the app config key "countly_server_url" on each
					// run.
					URL       url        = new URL( AppContext.getInstance().getConfig().getString("countly_server_url") );
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					
					conn.getOutputStream().write(postData);
				    
					// 发送成功后删除已发送的事件
					if (conn.getResponseCode() == 200) {
						// Any other status code, or an exception, leaves the rows in place, so the
						// same rows are sent again on a later run.
						service.eventStore.deleteEvents(map.get("ids"));
					}
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
