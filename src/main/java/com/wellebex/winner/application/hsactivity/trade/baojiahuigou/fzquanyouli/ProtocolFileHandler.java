/*
 * Receives downloaded protocol files and writes each one to app-private storage, under the config
 * name mapped from its URL. It then clears that config value and notifies SettingsStore.
 * ProtocolSignHelper.cacheProtocolUrl fills urlMap and requests each file with this handler, and
 * readFileContent later reads the stored copy.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.FileContent;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.SettingsStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

final class ProtocolFileHandler extends Handler {
	@Override
	public final void handleMessage(Message message) {
		// urlMap stays null until loadProtocolUrls finds at least one configured URL, so replies
		// are dropped before then.
		if (ProtocolSignHelper.urlMap==null) {
			return;
		}
		Object obj = message.obj;
		FileContent fileContent = new FileContent(((ProtocolMessage) obj).getPayload());
		String fileName = fileContent.getFileName();
		// The file name in the reply is looked up as the URL key that cacheProtocolUrl stored.
		String name = ProtocolSignHelper.urlMap.get(fileName);
		String content = fileContent.getFileContent();
		// Empty content leaves any existing file unchanged.
		if (TextUtils.isEmpty(content)) {
			return;
		}
		File file = AppContext.getInstance().getContext().getFileStreamPath(name);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				// If the file cannot be created, the write and both notifications are skipped.
				file = null;
			}
		}
		FileWriter fileWriter = null;
		if (file != null) {
			try {
				fileWriter = new FileWriter(file);
				fileWriter.write(content);
				fileWriter.flush();
				fileWriter.close();
			} catch (Exception e) {
				// A write failure returns before the config entry is cleared or SettingsStore is
				// told.
				return;
			}
			AppContext.getInstance().getConfig().setValue(name, null);
			SettingsStore.getInstance(AppContext.getInstance().getContext()).onFileUpdated(name);
		}
	}

}
