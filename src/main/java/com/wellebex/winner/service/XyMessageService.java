/*
 * Push message client that keeps a heartbeat connection and shows each received message as a
 * notification. initialize reads config, user settings and the telephone number, and gets the
 * notification manager. checkPreconditions requires function 1-22, messages not switched off and a
 * non-blank telephone. connect parses host and port and opens a PushConnection. startPush hands it
 * to a TrafficReporter with an XyMessageCallback. cleanup closes the connection when
 * MessageService tears down.
 */
package com.wellebex.winner.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.function.AppFunctionConfig;
import com.wellebex.winner.settings.AppSettings;
import com.net.heartbeat.HeartbeatManager;
import com.net.heartbeat.PushConnection;
import com.a.c.b.traffic.TrafficReporter;
import com.a.util.Table;

import java.io.IOException;

public class XyMessageService extends MessageService {
	private PushConnection connection;
	private String host;
	private int port;
	int notificationId = 1;
	Notification notification;
	Intent intent;
	NotificationManager notificationManager;
	PendingIntent pendingIntent;
	String telephone = "0";
	private String cachedTelephone = "0";
	String lastContent = "";
	private AppSettings userPrefs;
	private AppFunctionConfig permissionManager;
	private ConfigManager serverConfig;

	// Walks every row of the record set once and rewinds it afterwards
	static void dumpRecordSet(Table records, String columnName) {
		// Resetting at the start means the walk does not depend on where earlier readers left the
		// cursor; the reset at the end leaves it at the first row for the next reader.
		records.reset();
		int columnCount = records.getCount();
		String header = "";
		for (int i = 0; i < columnCount; i++) {
			header = header + "  " + i + "_[" + records.getEntry(i).type + "](" + records.getEntry(i).name + ")"
					+ records.getEntry(i).size;
		}
		int row = 0;
		while (!records.isAtEnd()) {
			String line = "";
			for (int col = 0; col < columnCount; col++) {
				line = line + "   " + records.getValue(col);
				if (columnName.equals(records.getEntry(col).name)) {
					new StringBuilder().append(row).append("___").append(col);
					new StringBuilder().append(records.getValue(col)).append("\t");
				}
			}
			new StringBuilder().append(row).append("___");
			row++;
			records.moveNext();
		}
		records.reset();
	}

	static void showNotification(XyMessageService service, String content, String date) {
		long currentTimeMillis = System.currentTimeMillis();
		service.notification = new Notification(R.drawable.xy_notification_icon, content, currentTimeMillis);
		service.notification.flags |= 0x10;
		service.notification.flags |= 1;
		service.notification.defaults = 1;
		service.notification.ledOnMS = 1000;
		service.notification.ledOffMS = 1000;
		// The id is incremented before notify, so the first notification uses 2, and each later
		// one gets its own id instead of replacing the previous one.
		service.notificationId++;
		service.intent = new Intent(service.context, NotificationDetail.class);
		service.intent.putExtra("content", content);
		service.intent.putExtra("date", date);
		// 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an open NotificationDetail is brought forward
		// rather than stacked again.
		service.intent.setFlags(67108864);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
		// PendingIntent, whose extras always hold the most recent content and date.
		service.pendingIntent = PendingIntent.getActivity(service.context, 0, service.intent, 134217728);
		service.notification.setLatestEventInfo(service.context, "示例助手", content, service.pendingIntent);
		service.notificationManager.notify(service.notificationId, service.notification);
	}

	@Override
	protected final boolean checkPreconditions() {
		boolean bool;
		boolean hasFunc = permissionManager.hasAddedFunction("1-22");
		// Unlike the other push service, network availability is not checked here.
		if (!hasFunc || userPrefs.getBoolean("disable_message_service")) {
			bool = false;
		} else {
			String str = telephone;
			int i = 1;
			if (str != null)
				if (!TextUtils.isEmpty(str.toString().trim())) {

					i = 0;
				}

			// i stays 1 for a null or whitespace-only telephone, so for example "  " returns
			// false.
			bool = i == 0;
		}

		return bool;
	}

	@Override
	protected final boolean connect() {
		// The setting is split at the colon: for "h:9000", host is "h" and port is 9000.
		String[] arrayOfString = serverConfig.getString(
				"message_center_server").split("\\:");
		this.host = arrayOfString[0];
		this.port = Integer.parseInt(arrayOfString[1]);
		try {
			this.connection = ((PushConnection) HeartbeatManager.connect(
					this.host, this.port));
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
			// Only a failed connection returns false, which makes MessageService.onCreate call
			// stopSelf.
			return false;
		}

		return true;
	}

	@Override
	protected final void startPush() {
		new TrafficReporter(this.context, this.connection)
				.start(new XyMessageCallback(this));
	}

	@Override
	protected final void disconnect() {

	}

	@Override
	protected final void cleanup() {
		// Teardown happens only here, because disconnect is empty; the null check covers a connect
		// that failed before any connection was stored.
		if ((this.connection != null) && (this.connection.isConnected())) {
			this.connection.disconnect();
			this.connection.release();
		}
	}

	@Override
	public IBinder onBind(Intent paramIntent) {
		return null;
	}

	@Override
	protected final void initialize() {
		this.serverConfig = AppContext.getInstance().getConfig();
		this.userPrefs = AppContext.getInstance().getUserStore();
		this.permissionManager = AppContext.getInstance().getDbHelper();

		this.notificationManager = ((NotificationManager) this.context
				.getSystemService("notification"));
		this.telephone = this.userPrefs.getSetting("user_telephone");
	}
}
