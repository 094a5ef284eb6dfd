/*
 * Dispatches protocol replies delivered in Message.obj. Status 5006 only logs a market count, 300
 * and 204 go to the owning ConfigManager, and 303 carries a downloaded file. A 303 file is either
 * the splash image, matched by the owner's splashDownloadId, or a config file whose name matches a
 * URL key still stored in SettingsStore. Config files are saved as settings, and the matching key
 * is removed so the same file is handled once.
 */
package com.wellebex.winner.cache.version;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.FileContent;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils2;

import java.io.File;
import java.io.FileOutputStream;

final class TradeMessageHandler extends Handler {

    final ConfigManager owner;

	TradeMessageHandler(ConfigManager configmanager) {
        this.owner = configmanager;
	}

	@Override
	public void handleMessage(Message msg) {
		// Anything other than a ProtocolMessage, including a null obj, is ignored.
		if ((msg.obj != null) && ((msg.obj instanceof ProtocolMessage))) {
			ProtocolMessage message = (ProtocolMessage) msg.obj;
			if (message.getStatus() == 5006) {
                FileLogger.info("初始化 市场数量", new SecurityInfoReport(message.getPayload()).getAllDetails().size() + "");
			}

			if (message.getStatus() == 300 || 204 == message.getStatus()) {
                owner.handleServerResponse(message);
			} else if (message.getStatus() == 303) {
				FileContent fc = new FileContent(message.getPayload());

				SettingsStore result = SettingsStore.getInstance(owner.context);
				// A zero splashDownloadId never matches. Otherwise the id must equal the message's
				// retry count, and only priority 0 qualifies.
				if (owner.splashDownloadId != 0 && owner.splashDownloadId == message.getRetryCount()
						&& message.getPriority() == 0) {
					fc.getFileContent();
					result.remove("splash_image_file");

					byte data[] = fc.getFileBytes();
					try {
						File file = AppContext.getInstance().getContext().getFileStreamPath("hs_splash_image."+ "png");
						// createNewFile does nothing if the file already exists, and the stream
						// then overwrites it. Write failures are printed and swallowed.
						file.createNewFile();
						FileOutputStream startPicture = new FileOutputStream(file);
						startPicture.write(data);
						startPicture.flush();
						startPicture.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {

					if (fc.getFileName().equals(result.getValue("url_trade_function_config"))) {

						String configXml = fc.getFileContent();
						if (StringUtils2.isEmpty(configXml)) {
							// Empty content returns before the pending key is removed, so a later
							// reply with the same file name can still be handled.
							return;
						}
                        System.out.println(configXml);
						result.remove("url_trade_function_config");
                        ConfigManager.saveOrUpdateSetting(result, "trade_config_str", configXml, "");
                        AppContext.getInstance().quoteCache = null;
                        AppContext.getInstance().ensureQuoteCache();

					} else if (fc.getFileName().equals(result.getValue("url_quote_moreitem_config"))) {
						String configXml = fc.getFileContent();
						// Unlike the trade config, empty content here is still saved.
						result.remove("url_quote_moreitem_config");
                        ConfigManager.saveOrUpdateSetting(result, "quote_config_str", configXml, "");
						AppContext.getInstance().refreshMarketItems();
					} else if (fc.getFileName().equals(result.getValue("url_client_info_config"))) {
						String configXml = fc.getFileContent();
						result.remove("url_client_info_config");
                        ConfigManager.saveOrUpdateSetting(result, "url_service_str", configXml, "");
						AppContext.getInstance().refreshWatchItems();
					}
				}
			}
		}
	}
}
