/*
 * Push message client built on the MessageService lifecycle. initialize reads the server config,
 * user settings, telephone number and function table, and checkPreconditions decides from them
 * whether to run. connect opens HsMessageConnection from the message_center_server setting.
 * startPush then logs in with this device's id and stores the returned sessionId, which disconnect
 * later passes back. Pushed records go through dispatchMessage to onPushReceived, which logs them,
 * shows a notification and sends a receipt.
 */
package com.wellebex.winner.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.core.data.protocol.model.record.RecordList;
import com.wellebex.listener.MessageListener;
import com.wellebex.session.Packet;
import com.wellebex.exception.SessionException;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.sdk.dataset.core.common.codec.encoder.RecordEncoder;
import com.wellebex.sdk.net.biz.data.packet.ResponsePacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.function.AppFunctionConfig;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;

import java.util.HashMap;

public class HsMessageService extends MessageService {
	private ConfigManager serverConfig;
	private AppFunctionConfig permissionManager;
	private String deviceId;
	private String tokenKey;
	private int sessionId;
	private String telephone;
	private AppSettings userPrefs;
    public int primaryPort;
    public int secondaryPort;
	public int tertiaryPort;
	public int maxRetries;
	MessageListener pushListener;

	private String pushAppId;

	public HsMessageService() {

		this.tokenKey = "token";
		this.primaryPort = 62003;
		this.secondaryPort = 62005;
		this.tertiaryPort = 62001;

		this.maxRetries = 100;
		this.pushAppId = "com.wellebex.cpsb.push";
		// The instance returned by getInstance is discarded; the call is made only so that it runs
		// before the static getUuid reads the device id.
		DeviceId.getInstance(AppContext.getInstance().getContext());
		this.deviceId = DeviceId.getUuid();
		// -1 stays in place until startPush logs in successfully, so disconnect receives -1 if the
		// login never ran or threw.
		this.sessionId = -1;
		this.pushListener = new MessageRelayListener(this);
	}

	// Logs a received push packet, shows its first record as a notification and reports the receipt
	static void onPushReceived(HsMessageService service, ResponsePacket packet) {
		// The builder is created only when at least one dataset exists, so a packet with no
		// datasets skips logging, notification and receipt entirely.
		StringBuilder builder = null;
		int count = packet.getDataSets().getCount();
		if (count != 0) {
			builder = new StringBuilder();
		}
		for (int i = 0; i < count; i++) {
			DatasetImpl dataSet = packet.getDataSets().getDataSet(i);
			// Dataset rows and columns are 1-based here; each cell is logged as "name:value"
			// followed by CRLF, across every dataset.
			for (int row = 1; row <= dataSet.getRowCount(); row++) {
				for (int col = 1; col <= dataSet.getColumnCount(); col++) {
					builder.append(dataSet.getColumnName(col) + ":" + dataSet.getStringAt(row, col) + "\r\n");
				}
			}
		}
		if (builder != null) {
			String log = builder.toString() + "\r\n";
			FileLogger.info("log.txt", log);
			// Only the first dataset supplies the notification fields, even when the loop above
			// logged several.
			DatasetImpl dataSet = packet.getDataSets().getDataSet(0);
			String content = dataSet.getString("content");
			int bizType = dataSet.getInt("biz_type");
			int msgId = dataSet.getInt("msg_id");
			String msgTime = dataSet.getString("msg_time");
			int opType = dataSet.getInt("optype");
			String extend = dataSet.getString("extend");
			String title = dataSet.getString("title");
			String pushUserId = dataSet.getString("push_user_id");
			String gateId = dataSet.getString("gate_id");
			// A blank content shows no notification, but the receipt below is still sent.
			if (!isBlank(content)) {
				if (isBlank(title)) {
					title = "投资赢家";
				}
				Bundle bundle = new Bundle(2);
				bundle.putString("ACCESS", "PUSH");
				bundle.putInt("msg_id", msgId);
				bundle.putString("title", title);
				bundle.putString("content", content);
				bundle.putString("msg_time", msgTime);
				bundle.putInt("biz_type", bizType);
				bundle.putInt("optype", opType);
				bundle.putString("extend", extend);
				bundle.putString("push_user_id", pushUserId);
				Intent intent = new Intent();
				intent.setAction("com.wellebex.winner.message.view");
				intent.putExtras(bundle);
				Notification notification = new Notification(R.drawable.app_icon, content, System.currentTimeMillis());
				// Together these set auto-cancel on tap, the LED light flag and the default sound,
				// and flash the LED one second on, one second off.
				notification.flags |= 0x10;
				notification.flags |= 1;
				notification.defaults = 1;
				notification.ledOnMS = 1000;
				notification.ledOffMS = 1000;
				RemoteViews views = new RemoteViews(service.context.getPackageName(), R.layout.view_push_status);
				views.setTextViewText(R.id.content, content);
				notification.contentView = views;
				// msgId is the request code, so different messages get separate PendingIntents;
				// 134217728 is FLAG_UPDATE_CURRENT, so a repeated msgId replaces the extras of the
				// existing one.
				PendingIntent broadcast = PendingIntent.getBroadcast(service.context, msgId, intent, 134217728);
				notification.setLatestEventInfo(service.context, title, content, broadcast);
				((NotificationManager) service.context.getSystemService("notification")).notify(1, notification);
			}
			// The receipt is sent for every packet that had datasets, whether or not a
			// notification was shown.
			HashMap<String, String> map = new HashMap<>();
			map.put("push_user_gate_id", gateId);
			map.put("push_receipt_status", "2");
			HsMessageConnection.sendParams(map);
		}
	}
	
	// Re-encodes the records of a pushed message as a body and hands them to onPushReceived
	static void dispatchMessage(HsMessageService service, MessageSession session) {
		RecordList records = session.getRecordList();
		if (records == null) {
			return;
		}
		// The records are encoded to bytes and parsed back as a ResponsePacket, so session pushes
		// and packet pushes share one handling path.
		RecordEncoder encoder = new RecordEncoder("UTF8");
		for (int i = 0; i < records.size(); i++) {
			encoder.addRecord(records.getRecord(i));
		}
		onPushReceived(service, new ResponsePacket(encoder.toBytes()));
	}

	/**
	 * Null, empty and whitespace-only values all count as blank; for example "  " trims to "" and
	 * gives true.
	 */
	static boolean isBlank(CharSequence paramCharSequence) {
		return (paramCharSequence == null) || (TextUtils.isEmpty(paramCharSequence.toString().trim()));
	}
	
	@Override
	protected final void cleanup() {
		HsMessageConnection.disconnect();
	}

	@Override
	protected final boolean connect() {
		boolean ok = false;
		String addr = this.serverConfig.getString("message_center_server");
		if (!StringUtils.isEmpty((CharSequence) addr)) {
			String[] arrayOfString = addr.split("\\:");
			String ipAddr = null;
			
			ipAddr = arrayOfString[0] + ":" + arrayOfString[1] + ":" + 
					arrayOfString[1] + ":" + arrayOfString[1] + 
					":" + arrayOfString[1];

			if (ipAddr != null && ipAddr.length() >= 5) {
				ok = HsMessageConnection.connect(ipAddr, this.context);
			}
		}

		return ok;
	}
	
	@Override
	protected final void disconnect() {
		// Sends the stored sessionId to the connection; MessageService calls this right before
		// cleanup disconnects the connection.
		HsMessageConnection.queryData(this.sessionId);
	}
	
	@Override
	protected final void initialize() {
		this.serverConfig = AppContext.getInstance().getConfig();
		this.userPrefs = AppContext.getInstance().getUserStore();
		this.telephone = this.userPrefs.getSetting("user_telephone");
	    this.permissionManager = AppContext.getInstance().getDbHelper();           
	}

	@Override
	protected final boolean checkPreconditions() {
		// The checks short-circuit in order, so without network the function table and user
		// settings are never read.
		return (StringUtils.isNetworkAvailable(this.context)) 
				&& (permissionManager.hasAddedFunction("1-22")) 
				&& (!isBlank(this.telephone)) 
				&& (!this.userPrefs.getBoolean("disable_message_service"));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	protected final void startPush() {
		try {
			Packet bizData = new Packet();
			bizData.setTopic(this.pushAppId);
			bizData.putParam(this.tokenKey, this.deviceId);
			bizData.markDone();
			
			// If login throws SessionException, the exception is only printed and sessionId keeps
			// its previous value.
			this.sessionId = HsMessageConnection
					.login(this.telephone, bizData, this.pushListener);
		} catch (SessionException e) {
			e.printStackTrace();
		}
	}
}
