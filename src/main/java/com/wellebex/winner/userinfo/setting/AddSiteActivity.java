/*
 * Screen for adding a server site: AddSiteClickListener saves the four text fields once they pass
 * a non-empty check. Static helpers reset all site-related state and write site records as
 * insert-or-update.
 */
package com.wellebex.winner.userinfo.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.ServerSiteManager;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

/**
 * 
 * 添加站点界面
 * 
 * 
 */
public class AddSiteActivity extends UserInfoAbstractActivity {

	/**
	 * IP输入框
	 */
	TextView siteIp;
	
	/**
	 * 站点名称输入框
	 */
	TextView siteName;
	
	/**
	 * TCP端口号输入框
	 */
	TextView siteTcp;
	
	/**
	 * SSL端口号输入框
	 */
	TextView siteSsl;
	
	/**
	 * 保存按钮
	 */
	private TextView saveButton;

	/**
	 * 重置站点相关数据
	 */
	static void resetSiteData(AddSiteActivity activity) {
		// Each store is emptied and then refilled right away: the site list, the user store
		// (reset, then defaults) and the config (cache cleared, then reloaded).
		ServerSiteManager.getInstance().clear();
		AppContext appContext = AppContext.getInstance();
		appContext.getUserStore().reset();
		appContext.getUserStore().loadDefaults();
		appContext.getConfig().clearCache();
		appContext.getConfig().loadConfig();
		// The activity is used only for its application context when opening the settings store.
		SettingsStore db = SettingsStore.getInstance(activity.getApplicationContext());
		// Both version records, at indexes 3 and 4, are written with an empty state, name and
		// address and a port of "0".
		saveSiteSetting(db, "version", "", 3, "", "", "0");
		saveSiteSetting(db, "version", "", 4, "", "", "0");
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.add_site_activity);
		siteName = (TextView) findViewById(R.id.site_name);
		siteIp = (TextView) findViewById(R.id.site_ip);
		siteTcp = (TextView) findViewById(R.id.site_tcp);
		siteSsl = (TextView) findViewById(R.id.site_ssl);
		saveButton = (TextView) findViewById(R.id.save);
	}

	@Override
	protected final void initData() {
		titleText.setText("添加站点");
	}

	@Override
	protected final void initListeners() {
		saveButton.setOnClickListener(new AddSiteClickListener(this));
	}
	
	/**
	 * 保存配置
	 */
	static void saveSiteSetting(SettingsStore db, String type, String state, int index, String name, String address, String port) {
		// A record is matched by type, index and name, while state, address and port are the
		// values written. For example, the first reset inserts "version" at index 3, and a later
		// reset finds that row and updates it.
		if(db.query(type, index, name) == null)
		{
			db.insert(type, index, state, name, address, port);
		}
		else
		{
			db.update(type, index, state, name, address, port);
		}
	}
	
	
	/**
	 * 清空输入框
	 */
	public final void clearInputs() {
		siteName.setText("");
		siteIp.setText("");
		siteTcp.setText("");
		siteSsl.setText("");
	}

	/**
	 * 
	 * 验证输入框内容是否合法
	 * 
	 */
	public final boolean validateInputs() {
		// Fields are checked in the order name, IP, TCP port, SSL port, and only the first empty
		// one gets a toast. Trimming makes whitespace-only input count as empty, and no format
		// check is made.
		if (TextUtils.isEmpty(siteName.getText().toString().trim())) {
			StringUtils.showToast(this, "站点名称不能为空");
			return false;
		}

		if (TextUtils.isEmpty(siteIp.getText().toString().trim())) {
			StringUtils.showToast(this, "IP地址不能为空");
			return false;
		}

		if (TextUtils.isEmpty(siteTcp.getText().toString().trim())) {
			StringUtils.showToast(this, "TCP端口号不能为空");
			return false;
		}

		if (TextUtils.isEmpty(siteSsl.getText().toString().trim())) {
			StringUtils.showToast(this, "SSL端口号不能为空");
			return false;
		}

		return true;
	}

	/**
	 * 收起软键盘
	 */
	final void hideKeyboard() {
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

}
