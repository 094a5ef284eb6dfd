/*
 * Site selection screen: it builds a list of server addresses from three comma-separated config
 * entries and shows them under a fixed header row for the preferred site. Listener, thread and
 * ping-callback classes receive the activity and share its package-private fields. These include
 * the site list and map, sitesLoaded, loadThread and the main-thread handler.
 */
package com.wellebex.winner.userinfo.setting;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.net.connection.ServerAddress;
import com.wellebex.sdk.net.api.connection.TrafficListener;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.ResourceUtils;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.UserInfoPrefs;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * 站点界面
 * 
 * 
 */
public class AddressSelectActivity extends UserInfoAbstractActivity {
	
	/**
	 * 列表view
	 */
	private ListView listView;
	
	/**
	 * 内容头部view
	 */
	private View headerView;
	
	/**
	 * 适配
	 */
	AddressListAdapter adapter = new AddressListAdapter(this);
	
	/**
	 * 优选主站选中图标
	 */
	ImageView selectIcon;

	/**
	 * 后台线程
	 */
	Thread loadThread;

	/**
	 * 是否加载了站点
	 */
	boolean sitesLoaded = false;
	
	String defaultSite;
	
	String currentSite;

	/**
	 * 站点list
	 */
	List<ServerAddress> siteList = new ArrayList<ServerAddress>();

	/**
	 * 站点信息map
	 */
	HashMap<String, String> siteMap = new HashMap<String, String>();
	
	private SettingsStore siteDb;
	
	private UserInfoPrefs configStore;

	/**
	 * 更新时间
	 */
	long lastUpdateTime = -1;

	/**
	 * 主线程Handler
	 */
	Handler handler = new Handler();

	int randomCount = 0;

	/**
	 * 线程未运行时启动新的线程
	 */
	static void startLoadThread(AddressSelectActivity activity) {
		// A new SiteTestThread starts only when none exists or the last one has finished, so
		// repeated taps do not start a second test while one is running.
		if (activity.loadThread == null || !activity.loadThread.isAlive()) {
			activity.loadThread = new SiteTestThread(activity);
			activity.loadThread.start();
		}
	}

	static boolean markSitesLoaded(AddressSelectActivity activity) {
		activity.sitesLoaded = true;
		return true;
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.address_select_layout);
		listView = (ListView) findViewById(R.id.lv_general);

		// 初始化适配头部
		headerView = LayoutInflater.from(this).inflate(R.layout.address_list_item, null);
		headerView.findViewById(R.id.TV_time).setVisibility(View.INVISIBLE);
		headerView.findViewById(R.id.unite).setVisibility(View.INVISIBLE);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, StringUtils.dpToPx(45f)));
		selectIcon = (ImageView) headerView.findViewById(R.id.IV_select);
	}

	@Override
	protected final void initData() {
		// Sites are appended in the order of these keys, so all site_cm entries come before
		// site_ct and then site_un.
		loadSitesFromConfig("site_cm");
		loadSitesFromConfig("site_ct");
		loadSitesFromConfig("site_un");

		// currentSite is set only when a session number exists, and it takes the first
		// comma-separated item of site_current. For example, "a,b" gives "a", while "," splits to
		// an empty array and leaves currentSite unset.
		if (NetworkManager.getSessionNumber() != null) {
			String sessions[] = NetworkManager.getSessionNumber().split(",");
			String currentSession = AppContext.getInstance().getUserStore().getString("site_current");
			String sites[] = currentSession.split(",");

			if (sites.length > 0) {
				currentSite = sites[0];
			}
		}

		TextView textView = (TextView) headerView.findViewById(R.id.TV_name);
		textView.setText("优选主站");
		listView.addHeaderView(headerView);

		// A positive site_random_count shows the tick on the header row; zero or less hides it.
		randomCount = AppContext.getInstance().getConfig().getInt("site_random_count");
		if (randomCount > 0) {
			selectIcon.setVisibility(View.VISIBLE);
		} else {
			selectIcon.setVisibility(View.INVISIBLE);
		}

		titleText.setText("站点选择");
		rightText.setText("测速");
		rightText.setVisibility(View.VISIBLE);
		listView.setAdapter(adapter);
	}

	@Override
	protected final void initListeners() {
		rightText.setOnClickListener(new AddressSelectClickListener(this));
		listView.setOnItemClickListener(new SiteItemClickListener(this));
		headerView.setOnClickListener(new SiteResetClickListener(this));
	}
	
	TrafficListener connectionListener = new SitePingCallback(this);
	
	private void loadSitesFromConfig(String parameterKey) {
		String siteUrlString = readSiteValue(parameterKey);
		if (siteUrlString != null) {
			// Each comma-separated entry becomes a ServerAddress; an entry whose constructor
			// throws is skipped, and the rest are still added.
			String[] sites = siteUrlString.split(",");
			for (String site : sites) {
				ServerAddress address;
				try {
					address = new ServerAddress(site);
					siteList.add(address);
				} catch (Exception ex) {
					// Important: Ignore invalid server address
				}

			}
		}
	}

	/**
	 * 取得site配置信息
	 */
	private String readSiteValue(String key) {
		// Sources are tried in order (config, UserInfoPrefs, SettingsStore, then the bundled raw
		// properties file), and the first non-null value wins. An empty string from an earlier
		// source therefore ends the search. Each later source is opened only when needed and then
		// kept in a field.
		String value = null;
		String site = AppContext.getInstance().getConfig().getString(key);

		if (site != null) {
			value = site;
		} else {
			if (configStore == null) {
				configStore = UserInfoPrefs.getInstance(getApplicationContext());
			}
			site = configStore.getString(key);
			if (null != site) {
				value = site;
			} else {
				if (siteDb == null) {
					siteDb = SettingsStore.getInstance(getApplicationContext());
				}
				site = siteDb.getValue(key);

				if (null != site) {
					value = site;
				} else {
					// Properties are loaded once per activity. If loading fails, the empty
					// Properties object is still kept, so later lookups return null without
					// retrying.
					if (properties == null) {
						InputStream ins = null;
						properties = new Properties();
						try {
							ins = ResourceUtils.openRawResource(this, R.raw.winner_config);
							properties.load(ins);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (null != ins) {
								try {
									ins.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
					String property = properties.getProperty(key);
					if (property != null) {
						// 配置文件按ISO8859-1读取，转为UTF-8
						try {
							// Properties.load reads bytes as ISO 8859-1, so turning the text back
							// into those bytes and decoding as UTF-8 recovers multi-byte
							// characters. If that fails, the value stays null.
							value = new String(property.getBytes("ISO8859-1"), "UTF-8");
						} catch (Exception e) {
						}
					}
				}
			}
		}
		return value;
	}
	
	private Properties properties;
}
