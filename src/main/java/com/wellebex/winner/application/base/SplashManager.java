/*
 * Coordinates the splash start-up. start2 stores the context and callback, reads the load-balance
 * settings and launches SiteSelectThread. Replies then arrive on resultHandler, a SplashHandler
 * that calls back into this object through package-private fields and methods. sendRegistration,
 * hasValidInitData and finishSplash are shared by the thread and the handler, and finishSplash
 * hands control to the callback once AppContext reports every part ready.
 */
package com.wellebex.winner.application.base;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.a.c.a.a.b.auth.PasswordRequest;
import com.wellebex.packet.request.LoginRequest;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringCipher;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.model.ServerSite;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.trade2.TradeListener;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class SplashManager {

	Context context;
	TradeListener callback;
	AppContext appInstance;
	/**
	 * One-shot guard so that the callback's onToggle(false) and onStart fire at most once per
	 * instance.
	 */
	private boolean needsSync;
	public Handler resultHandler;

	private InetAddress resolvedAddress;
	boolean useLoadBalance;
	String balanceAddressType;

	
	public static int retryCount = 0;
	public static int failCount = 0;
	final int maxRetries = 3;
	String currentSite;
	
	int networkType;
	List<ServerSite> siteList;
	private List<ServerSite> pendingSites;


	public SplashManager() {
		this.needsSync = true;
		this.useLoadBalance = false;
		this.balanceAddressType = "1";
		this.networkType = 1;
		this.currentSite = null;
		this.siteList = new ArrayList<ServerSite>();
		this.pendingSites = new ArrayList<ServerSite>();
		// A Handler built with no looper argument binds to the constructing thread's looper, so
		// this object must be created on a looper thread such as the main thread.
		this.resultHandler = new SplashHandler(this);
	}

	/**
	 * Must run before the rest, since it sets the context, callback and appInstance that most
	 * other methods read.
	 */
	public final void start2(Context uiContext, TradeListener listener) {
		this.context = uiContext;
		this.callback = listener;
		FileLogger.info("SplashActivity", "***START***");
		
		appInstance = AppContext.getInstance();
		useLoadBalance = AppContext.getInstance().getConfig().getBoolean("site_use_load_balance_protocol");
		balanceAddressType = AppContext.getInstance().getConfig().getString("balance_address_type");

		selectSite();
	}
	
	public final void selectSite() {
		
		new SiteSelectThread(this).start();
	}
	
	/**
	 * Returns false only when saved quote data exists but fails to parse; absent or empty data
	 * also returns true, and both true cases mark the quote part ready.
	 */
	final boolean hasValidInitData() {
		boolean foundData = false;
		String savedQuoteData = appInstance.getConfig().getString("quote_init_data");
		if (!TextUtils.isEmpty(savedQuoteData)) {
			// saved quote data only counts when it can still be parsed
			try {
				byte[] decoded = StringUtils2.decodeBytes(savedQuoteData);
				new SecurityInfoReport(decoded);
			} catch (Exception e) {
				return foundData;
			}
		}
		appInstance.markQuoteReady();
		return true;
	}
	
	public final void sendRegistration() {
		String savedAccountId = appInstance.getUserStore().getValue("user_telephone");
		String savedCert = appInstance.getUserStore().getValue("user_cert");

		// Without a saved phone number and certificate no request is sent: the user part is marked
		// ready as unregistered, and the splash may finish at once.
		if (StringUtils2.isEmpty(savedAccountId) || StringUtils2.isEmpty(savedCert)) {
			appInstance.markUserReady();
			appInstance.getUserStore().setValue("is_registed", "false");
			finishSplash();
			return;
		}
		String regSupport = AppContext.getInstance().getConfig().getString("reg_support");
		// Setting 7 sends a password-style request with the certificate as password type 3; any
		// other value sends a LoginRequest with action 3.
		if ("7".equals(regSupport)) {
			PasswordRequest regRequest = new PasswordRequest();
			regRequest.setInputContent("b");
			regRequest.setAccountContent(savedAccountId);
			regRequest.setContentType("0");
			regRequest.setPassword(savedCert);
			regRequest.setPasswordType("3");
			regRequest.setImageCode("666666");
			regRequest.setOpStation(AppContext.getInstance().getUserStore().getUserTelephone());
			NetworkManager.sendEnvelope(regRequest, resultHandler);
		} else {
			LoginRequest regRequest = new LoginRequest();
			regRequest.setActionIn(3L);
			regRequest.setCertificate(savedCert);
			regRequest.setClientVersion("Aph");
			regRequest.setVersion("5.7.2.1");
			// "phone" is the telephony service name; its manager supplies the IMEI and IMSI.
			TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
			regRequest.setImei(DeviceId.readImei(tm));
			regRequest.setImsi(DeviceId.readImsi(tm));
			// With encrypt_for_tel set to 1, the phone number goes through StringCipher.encrypt
			// and the account-specific send.
			if ("1".equals(AppContext.getInstance().getConfig().getString("encrypt_for_tel"))) {

				regRequest.setMobileTel(StringCipher.encrypt(savedAccountId));
				NetworkManager.sendEnvelopeForAccount(regRequest, resultHandler, "wt","true");
			} else {
				regRequest.setMobileTel(savedAccountId);
				NetworkManager.sendEnvelope(regRequest, resultHandler);
			}
		}
	}

	public final void finishSplash() {
		if (appInstance.isAllReady()) {
			ConnectionManager.getInstance().setPort((short) 32);
			if (needsSync) {
				needsSync = false;
				callback.onToggle(false);
				callback.onStart();
			}
		}
	}

	boolean isCertVerifyError(long errorCode) {
		boolean isVerifyError = false;
		// Example: a setting of "1001,1002" matches 1002, but in "1001, 1002" the second entry has
		// a space, fails to parse and so is never matched.
		String[] errorCodes = appInstance.getConfig().getString("cert_verify_error_no").split(",");
		for (String code : errorCodes) {
			try {
				if (Long.valueOf(code) == errorCode) {
					isVerifyError = true;
					break;
				}
			} catch (Exception e) {
				// an unparsable entry ends the search
				break;
			}
		}
		return isVerifyError;
	}

	public final String resolveHost(String domain) {
		String ipAddress = null;
		try {
			this.resolvedAddress = InetAddress.getByName(domain);
			ipAddress = this.resolvedAddress.getHostAddress();
			new StringBuilder("address=").append(this.resolvedAddress.getAddress());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		// Null when the name cannot be resolved; otherwise the textual form of the resolved IP.
		return ipAddress;
	}
}
