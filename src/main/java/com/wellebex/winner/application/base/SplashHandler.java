/*
 * Handles every reply to the splash's network requests on the handler's looper thread, reading
 * ProtocolMessage objects and ignoring anything else. A nonzero priority marks a failure: its
 * payload text is a return code that chooses between onDestroy, onPause and status-specific
 * recovery. Successful replies are routed by status: quote init data, server config, site list,
 * login and registration results, watch-list sync, a configured file and the server time. Many
 * paths call manager.finishSplash, which proceeds only once AppContext reports all parts ready, so
 * these replies can arrive in any order.
 */
package com.wellebex.winner.application.base;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.FileContent;
import com.wellebex.packet.request.LoginRequest;
import com.wellebex.packet.request.TimeStamp;
import com.wellebex.packet.request.VcCodesRequest;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.ResourceUtils;
import com.wellebex.winner.helper.ServerSiteManager;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.network.http.packet.AuthJsonPacket;
import com.wellebex.winner.network.http.packet.JsonPacket;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class SplashHandler extends Handler {

	final SplashManager manager;

	SplashHandler(SplashManager manager) {
		this.manager = manager;
	}

	public final void handleMessage(Message msg) {
		ProtocolMessage response;
		if ((msg.obj != null) && ((msg.obj instanceof ProtocolMessage))) {
			response = (ProtocolMessage) msg.obj;
			if (response.getPriority() != 0) {
				// Integer.parseInt throws if the payload text is not a whole number, so error
				// replies must carry one.
				int returnCode = Integer.parseInt(response.getPayloadText());
				String statusInfo = response.getErrorInfo() + response.getStatus();
				// Toast length 1 is LENGTH_LONG; the text is the error info followed by the status
				// number.
				Toast.makeText(this.manager.context, statusInfo, 1).show();
				
				LoginRequest loginPacket;
				switch (returnCode) {
				case -101:
				case -10400:
					this.manager.callback.onDestroy();
					break;
				case -10200:
				case -10300:
				case -10500:
					this.manager.callback.onPause();
					break;
				default:
					// Other error codes act by status: 210 is a failed login, 5006 falls back to
					// saved quote data, and 831000 marks the user unregistered.
					if (response.getStatus() == 210) {
						loginPacket = new LoginRequest(response.getPayload());
						if (manager.isCertVerifyError(loginPacket.getErrorNo())) {
							this.manager.appInstance.getUserStore().setValue("is_registed", "false");
							this.manager.callback.onResume();
						}
						// Any nonzero error number resets registration and resumes, whether or not
						// it was listed as a certificate error.
						if(loginPacket.getErrorNo() != 0){
							manager.appInstance.getUserStore().setValue("is_registed", "false");
							this.manager.callback.onResume();
						}
					}
					else if (response.getStatus() == 5006) {
						// The result is ignored; the call matters because it marks quote data
						// ready when the saved copy is empty or parses.
						this.manager.hasValidInitData();
						this.manager.finishSplash();
					} else if (response.getStatus() == 831000) {
						this.manager.appInstance.getUserStore().setValue("is_registed", "false");
						this.manager.callback.onResume();
					}
				}
			}
			else if (response.getStatus() == 5006) {
				SecurityInfoReport quoteInfo = null;
				byte[] payload = response.getPayload();
				if ((payload != null) && (payload.length > 0)) {
					try {
						quoteInfo = new SecurityInfoReport(payload);
						// The raw report bytes are stored as encoded text so that hasValidInitData
						// can parse them again on a later start.
						String encodedData = StringUtils2.encodeBytes(quoteInfo.getRawBytes());
						this.manager.appInstance.getConfig().putString("quote_init_data", encodedData);
						FileLogger.info("初始化 市场数量", quoteInfo.getAllDetails() != null ? quoteInfo.getAllDetails().size() + "" : "null");
					} catch (Exception e) {
						e.printStackTrace();
						this.manager.hasValidInitData();
					}
					// Reached even when encoding or storing failed after the report parsed, since
					// the catch does not leave the block.
					this.manager.appInstance.markQuoteReady();
				}
				// Covers an empty payload and a report that failed to parse; both fall back to the
				// stored copy.
				if (quoteInfo == null) {
					this.manager.hasValidInitData();
				}
				this.manager.finishSplash();
			}
			else if (response.getStatus() == 300) {
				this.manager.appInstance.getConfig().handleServerResponse(response);
				this.manager.callback.onToggle(false);
				// A non-empty url_cpsc_home_file triggers a file request; the status 303 branch
				// consumes the matching reply.
				String fileUrl = SettingsStore.getInstance(this.manager.context).getValue("url_cpsc_home_file");
				if (!TextUtils.isEmpty(fileUrl)) {
					TradeRequests.sendCodeRequest(fileUrl, this.manager.resultHandler);
				}

				String calendarUrl = AppContext.getInstance().getConfig().getString("new_stock_calendar_quote_url");
				// The setting is a comma pair: e.g. "a,b" sets JsonPacket to a and AuthJsonPacket
				// to b, while a single part clears both to empty.
				if (calendarUrl.split(",").length < 2){
					JsonPacket.setBaseUrl("");
					AuthJsonPacket.setBaseUrl("");
				}
				else if (AppContext.getInstance().getConfig().getString("app_type").equals("xsdzq")) {
					try {
						// Builds the plain query that is passed through ResourceUtils.encrypt,
						// URL-encoded in UTF-8 and appended to the first URL as the _jm parameter.
						StringBuilder builder = new StringBuilder();
						builder.append("channel=htm5xsd");
						builder.append("&prod=newstock");
						builder.append("&uid=").append(ConnectionManager.getInstance().getToken());
						builder.append("&uidtype=imei");
						builder.append("&os=android");

						String baseUrl= calendarUrl.split(",")[0] + "&_jm=" + URLEncoder.encode(ResourceUtils.encrypt(builder.toString(), "YOUR_16_BYTE_KEY"), "utf-8")	;
						FileLogger.info("HS","encryptString:"+baseUrl);

						JsonPacket.setBaseUrl(baseUrl);
						AuthJsonPacket.setBaseUrl(calendarUrl.split(",")[1]);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}else {

					JsonPacket.setBaseUrl(calendarUrl.split(",")[0]);
					AuthJsonPacket.setBaseUrl(calendarUrl.split(",")[1]);


				}
				// Cloud init starts only after the base URLs are set, and onStop is called
				// whichever URL branch ran.
				AppContext.getInstance().getUserManager().startCloudInit();

				this.manager.callback.onStop();
			} else if (response.getStatus() == 1008) {
				int i = 0;
				FileLogger.warn("MacsBalanceAddressPacket=====>", "MacsBalanceAddressPacket download=====> " + response.getStatus());
				byte[] payload = response.getPayload();
				if ((payload != null) && (payload.length > 0)) {
					if (ServerSiteManager.getInstance().updateSiteList(payload)) {
						this.manager.siteList = ServerSiteManager.getInstance().tcpSites;
						// Failover runs only for a list of two or more sites whose first entry is
						// not preferred; otherwise the sequence below runs on the current
						// connection.
						if ((this.manager.siteList != null) && (!this.manager.siteList.get(0).isPreferred()) && (this.manager.siteList.size() > 1)) {
							// try the balanced sites one after another until a connection succeeds
							for (; i < this.manager.siteList.size(); i++) {
								this.manager.currentSite = (this.manager.siteList.get(i).getIp() + ":7001:" + this.manager.siteList.get(i).getPort() + ":7003:7004");
								NetworkManager.disconnectTrade();
								if (NetworkManager.connect(this.manager.currentSite, this.manager.networkType)) {
									// Same start sequence as SiteSelectThread after a connect:
									// registration, server config, quote data check, time request
									// and watch-list upload.
									manager.sendRegistration();
									this.manager.appInstance.getConfig().requestServerConfig(this.manager.resultHandler);
									String today = StringUtils2.formatDate(Calendar.getInstance());
									String lastDate = this.manager.appInstance.getConfig().getString("quote_init_date");
									if ((lastDate == null) || (!lastDate.equals(today))) {
										AppContext.subscribePushTypes(this.manager.resultHandler);
									} else if (this.manager.hasValidInitData()) {
										this.manager.finishSplash();
									} else {
										AppContext.subscribePushTypes(this.manager.resultHandler);
									}
									TradeRequests.sendWithSession(new ResponsePacket(104, 203), this.manager.resultHandler);
									String stockList = this.manager.context.getSharedPreferences("pre_my_stock_key", 0).getString("my_stock_key", "");
									if (stockList.trim().length() > 0) {
										VcCodesRequest stockSyncRequest = new VcCodesRequest();
										stockSyncRequest.setVcCodes(stockList);
										NetworkManager.sendEnvelope(stockSyncRequest, this.manager.resultHandler);
									}
									this.manager.callback.onToggle(true);
									return;
								}
							}
						}
						// This runs when the failover above did not connect to a balanced site.
						manager.sendRegistration();


						this.manager.appInstance.getConfig().requestServerConfig(this.manager.resultHandler);
						String today = StringUtils2.formatDate(Calendar.getInstance());
						String lastDate = this.manager.appInstance.getConfig().getString("quote_init_date");
						if ((lastDate == null) || (!lastDate.equals(today))) {
							AppContext.subscribePushTypes(this.manager.resultHandler);
						} else if (this.manager.hasValidInitData()) {
							this.manager.finishSplash();
						} else {
							AppContext.subscribePushTypes(this.manager.resultHandler);
						}
						TradeRequests.sendWithSession(new ResponsePacket(104, 203), this.manager.resultHandler);
						String stockList = this.manager.context.getSharedPreferences("pre_my_stock_key", 0).getString("my_stock_key", "");
						if (stockList.trim().length() > 0) {
							VcCodesRequest stockSyncRequest = new VcCodesRequest();
							stockSyncRequest.setVcCodes(stockList);
							NetworkManager.sendEnvelope(stockSyncRequest, this.manager.resultHandler);
						}

						this.manager.callback.onToggle(true);
					}
					else {
						// A site list that updateSiteList rejects leaves the connection as it is
						// and only reports the error.
						post(new QuoteServerErrorToast(this));
					}
				}
				else {
					post(new EmptyAddressToast(this));
					NetworkManager.startSession(this.manager.resultHandler);
				}
			}

			else if (response.getStatus() == 210) {
				LoginRequest loginPacket = new LoginRequest(response.getPayload());
				// The user part counts as ready whatever the login outcome; only a success goes on
				// to finishSplash.
				this.manager.appInstance.markUserReady();
				if (loginPacket.getErrorNo() != 0L) {
					this.manager.appInstance.getUserStore().setValue("is_registed", "false");
					this.manager.callback.onResume();
				}
				else {
					this.manager.appInstance.getUserStore().setValue("is_registed", "true");
					this.manager.finishSplash();
				}
			}
			else if (response.getStatus() == 831000) {
				this.manager.appInstance.markUserReady();
				this.manager.appInstance.getUserStore().setValue("is_registed", "true");
				this.manager.finishSplash();
			}
			else if (response.getStatus() == 231) {
				byte[] payload = response.getPayload();
				VcCodesRequest stockSyncRequest = new VcCodesRequest(payload);
				if (stockSyncRequest.getRecords() != null) {
				String syncedStocks = "";
				// Rows are joined as code-type pairs: e.g. rows A/1 and B/2 give "A-1,B-2,", and
				// the trailing comma is then cut to leave "A-1,B-2".
				for (int i = 0; i < stockSyncRequest.getRowCount(); i++) {
					stockSyncRequest.setIndex(i);
					syncedStocks = syncedStocks + stockSyncRequest.getStockCode() + "-" + stockSyncRequest.getCodeType() + ",";
				}
				if ((syncedStocks.length() > 0) && (syncedStocks.endsWith(","))) {
					syncedStocks = syncedStocks.substring(0, syncedStocks.length() - 1);
				}
				this.manager.appInstance.getUserStore().replaceMyStocks(syncedStocks);
				this.manager.appInstance.getUserStore().setValue("use_macs_mystocks", "false");
				// Clearing the local list stops the connect path from uploading it again, since it
				// only sends a non-empty value; commit writes synchronously.
				SharedPreferences.Editor editor = this.manager.context.getSharedPreferences("pre_my_stock_key", 0).edit();
				editor.putString("my_stock_key", "");
				editor.commit();
				}
			}
			else if (response.getStatus() == 303) {
				FileContent fileResponse = new FileContent(response.getPayload());
				SettingsStore settingsStore = SettingsStore.getInstance(this.manager.context);
				// onResult fires only for the configured file, and the key is then removed so the
				// file is not requested again; the network part is marked ready for any file
				// reply.
				if (fileResponse.getFileName().equals(settingsStore.getValue("url_cpsc_home_file"))) {
					this.manager.callback.onResult(fileResponse);
					settingsStore.remove("url_cpsc_home_file");
				}
				this.manager.appInstance.setNetworkReady(true);
				this.manager.finishSplash();
			}
			else if ((response.getErrorCode() == 104) && (response.getStatus() == 203)) {
				TimeStamp timeResponse = new TimeStamp(response.getPayload());
				SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
				// The time stamp is read as milliseconds since the epoch and formatted as year,
				// month and day digits in the device's default time zone.
				String date = dateFormatter.format(new Date(Long.parseLong(timeResponse.getTimeStamp())));
				this.manager.appInstance.getConfig().putString("quote_init_date", date);
				FileLogger.info("splash新股申购持仓时间--------->" + AppContext.getInstance().getConfig().getString("quote_init_date"));
			}
		}
	}
}
