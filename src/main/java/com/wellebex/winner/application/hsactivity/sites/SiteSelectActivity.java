/*
 * Lists server addresses from three config keys as radio rows, preselects the current site, and
 * wires the speed-test, confirm and row listeners, which all share this activity's fields. Probe
 * results flow from the probe thread through pingCallback into pingResults. pingRefresher then
 * copies them into the rows on the handler. Config values come from the app config, then
 * UserInfoPrefs, then SettingsStore, and last from the bundled winner_config properties, whose
 * loaded copy is dropped once the list is built.
 */
package com.wellebex.winner.application.hsactivity.sites;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.sdk.net.api.connection.TrafficListener;
import com.wellebex.net.connection.ServerAddress;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.helper.ResourceUtils;
import com.wellebex.winner.helper.UserInfoPrefs;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.network.NetworkManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class SiteSelectActivity extends AbstractActivity {

	/**
	 * Static, so it outlives this activity; once the confirm button sets it, later pickers take
	 * their preselection from the stored site_current list.
	 */
	static boolean currentSiteOnly = false;

	LinearLayout sitesList;

	Button velocimetryButton;

	Button confirmButton;

	String fastestSite;

	String selectedSite;

	Thread pingThread;

	List<ServerAddress> siteList = new ArrayList<ServerAddress>();

	HashMap<String, String> pingResults = new HashMap<String, String>();

	/**
	 * -1 means no reply yet; the first reply that did not time out replaces it.
	 */
	long minPing = -1;

	Handler handler = new Handler();

	String pendingSite = null;

	private View.OnClickListener buttonClickListener = new SiteActionClickListener(this);

	TrafficListener pingCallback = new SitePingCallback(this);

	Runnable pingRefresher = new SitePingUpdater(this);

	private View.OnClickListener siteItemClickListener = new SiteItemClickListener(this);

	@Override
	public CharSequence getCustomeTitle() {
		return "站点选择";
	}

	@Override
	public void onWellebexCreate(Bundle data) {
		setContentView(R.layout.siteselect_activity);
		sitesList = (LinearLayout) findViewById(R.id.sites_list);
		velocimetryButton = (Button) findViewById(R.id.sites_velocimetry);
		velocimetryButton.setOnClickListener(buttonClickListener);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(buttonClickListener);

		// Sites are appended in key order, so all site_cm rows come first, then site_ct, then
		// site_un.
		loadSiteList("site_cm");
		loadSiteList("site_ct");
		loadSiteList("site_un");

		if (NetworkManager.getSessionNumber() != null) {
			String[] sessions = NetworkManager.getSessionNumber().split(",");
			
			if (currentSiteOnly) {
				sessions = AppContext.getInstance().getUserStore().getString("site_current").split(",");
			}
			// "," splits to an empty array, which leaves selectedSite null so the first row is
			// chosen below.
			if (sessions.length > 0) {
				selectedSite = sessions[0];
			}

			if (sitesList.getChildCount() > 0) {
				sitesList.removeAllViews();
			}
			for (int i = 0; i < siteList.size(); i++) {
				ServerAddress site = siteList.get(i);
				LinearLayout ele = (LinearLayout) getLayoutInflater().inflate(R.layout.siteselect_sitelist_item, null);
				RadioButton siteRadioBtn = (RadioButton) ele.findViewById(R.id.site_radiobtn);
				TextView siteName = (TextView) ele.findViewById(R.id.site_name);
				TextView divider = (TextView) ele.findViewById(R.id.site_divider);
				// If selectedSite matches no listed address, no row starts checked.
				if (selectedSite == null && i == 0) {
					selectedSite = site.getAddress();
					siteRadioBtn.setChecked(true);
				} else {
					if (selectedSite != null && selectedSite.equals(site.getAddress())) {
						siteRadioBtn.setChecked(true);
					} else {
						siteRadioBtn.setChecked(false);
					}
				}
				siteName.setText(site.getExtra());
				ele.setOnClickListener(siteItemClickListener);
				// The radio button is not clickable, so taps reach the row's listener, which keeps
				// the group exclusive.
				siteRadioBtn.setClickable(false);
				// Both tags hold the address: the refresher reads the row tag, and the row
				// listener reads the radio tag.
				ele.setTag(site.getAddress());
				siteRadioBtn.setTag(site.getAddress());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) getResources().getDimension(R.dimen.site_item_height));
				ele.setLayoutParams(lp);
				int padding = StringUtils.dpToPx(10.0F);
				ele.setPadding(padding, 0, padding, 0);
				ele.setGravity(Gravity.CENTER_VERTICAL);
				sitesList.addView(ele);
				if (i == siteList.size() - 1) {
					divider.setVisibility(View.GONE);
				}
			}
			handler.post(pingRefresher);

			winnerConfig = null;
		}
	}

	/**
	 * Reads a comma separated site list from the config and adds each address to siteList.
	 * @param key config key of the site list
	 */
	private void loadSiteList(String key) {
		String sites = readConfigValue(key);
		if (sites != null) {
			String[] addresses = sites.split(",");
			for (String addr : addresses) {
				try {
					// Entries whose ServerAddress constructor throws are skipped, so one bad entry
					// does not drop the rest.
					ServerAddress ipport = new ServerAddress(addr);
					siteList.add(ipport);
				} catch (Exception e) {
				}
			}
		}
	}

	private UserInfoPrefs userInfoPrefs;

	private SettingsStore settingsStore;

	private Properties winnerConfig;

	/**
	 * Looks up a config value from several stores, falling back to the bundled winner_config properties.
	 */
	private String readConfigValue(String key) {
		// Each later store is consulted only when the earlier ones gave null, and each helper is
		// created only on first need.
		String value = AppContext.getInstance().getConfig().getString(key);

		if (value == null) {
			if (userInfoPrefs == null) {
				userInfoPrefs = UserInfoPrefs.getInstance(getApplicationContext());
			}
			value = userInfoPrefs.getString(key);
		}
		if (value == null) {
			if (settingsStore == null) {
				settingsStore = SettingsStore.getInstance(getApplicationContext());
			}
			value = settingsStore.getString(key);
		}
		if (value == null) {
			if (winnerConfig == null) {
				winnerConfig = new Properties();
				InputStream inputstream = null;
				try {
					// A failed load leaves winnerConfig empty but non-null, so it is not retried
					// for later keys.
					inputstream = ResourceUtils.openRawResource(SiteSelectActivity.this, com.wellebex.winner.common.R.raw.winner_config);
					winnerConfig.load(inputstream);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (inputstream != null) {
						try {
							inputstream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			String property = winnerConfig.getProperty(key);
			if (property != null) {
				try {
					// Properties.load from a stream reads bytes as ISO 8859-1, so the value is
					// turned back into its raw bytes and decoded as UTF-8. If that throws, value
					// stays null.
					value = new String(property.getBytes("ISO8859-1"), "UTF-8");
				} catch (Exception e) {
				}
			}
		}
		return value != null ? value : null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the picker and is consumed; other keys return false without reaching the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
}
