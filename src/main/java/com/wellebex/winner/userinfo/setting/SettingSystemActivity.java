/*
 * System settings screen. It shows and edits the notice switch, trade lock time, quote refresh,
 * server address, K-line options and text size. All item taps go to one SettingSystemClickHandler.
 * showTextSizeDialog maps the stored text scale onto a 0 to 10 seek bar in steps of 0.1, and
 * resetData wipes local state, rewrites version rows and asks for a restart.
 */
package com.wellebex.winner.userinfo.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.helper.LocalConfigStore;
import com.wellebex.winner.helper.MessageServiceHelper;
import com.wellebex.winner.helper.SiteOfferManager;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;
import com.wellebex.winner.userinfo.view.SettingItemView;

public class SettingSystemActivity extends UserInfoAbstractActivity {

	SettingItemView tradeLockItem;
	private SettingItemView addressItem;
	/**
	 * Package-visible so the click handler can reach the notice switch; initData sets it from
	 * is_common_notice_switch_open.
	 */
	ToggleButton noticeToggle;
	private Handler handler = new Handler();
	private SettingSystemClickHandler clickListener = new SettingSystemClickHandler(this);

	/**
	 * Minute labels for the trade lock interval choices.
	 */
	final String[] timeOptions = { "5分", "10分", "15分", "30分", "60分", "120分", "180分" };
	/**
	 * Current text scale rounded to one decimal; initData sets it and the dialog converts it to a
	 * seek bar position.
	 */
	float scale = 0;
	/**
	 * Seek bar position held while the dialog is open; it starts at the position for the current
	 * scale.
	 */
	protected int selectedIndex;

	/**
	 * The bar covers minScale to minScale plus 1.0, so position 0 is the minimum and position 10
	 * the maximum. The min, mid and max labels jump to 0, 5 and 10.
	 */
	static void showTextSizeDialog(SettingSystemActivity activity) {
		View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.system_text_settting, null);
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar1);
		seekBar.setMax(10);
		TextView minText = (TextView) view.findViewById(R.id.min);
		TextView midText = (TextView) view.findViewById(R.id.mid);
		TextView maxText = (TextView) view.findViewById(R.id.max);
		// The system scale is rounded first, so the range ends fall on tenths.
		float systemScale = roundToTenth(Resources.getSystem().getDisplayMetrics().scaledDensity);
		roundToTenth((float) (systemScale + 0.5));
		// Example: system scaledDensity 2.0 gives minScale 1.5, and a stored scale of 1.8 then
		// gives progress 18 minus 15, which is 3.
		float minScale = roundToTenth((float) (systemScale - 0.5));
		minText.setOnClickListener(new SeekBarResetListener(activity, seekBar));
		midText.setOnClickListener(new SeekBarSetFiveListener(activity, seekBar));
		maxText.setOnClickListener(new SeekBarSetTenListener(activity, seekBar));
		// 进度每一格对应0.1的字号缩放
		int progress = (int) (activity.scale * 10.0F - minScale * 10.0F);
		seekBar.setProgress(progress);
		// All labels are reset to white and only an exact 0, 5 or 10 turns one red, so position 3
		// leaves all three white.
		minText.setTextColor(activity.getResources().getColor(R.color.white));
		midText.setTextColor(activity.getResources().getColor(R.color.white));
		maxText.setTextColor(activity.getResources().getColor(R.color.white));
		if (progress == 0) {
			minText.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (progress == 5) {
			midText.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (progress == 10) {
			maxText.setTextColor(activity.getResources().getColor(R.color.red));
		}
		activity.selectedIndex = progress;
		// FontSizeSeekListener gets the labels so it can recolour them while the bar moves.
		seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(activity, minText, midText, maxText));
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert)
				.setCancelable(true).setTitle(R.string.confirm_title).setView(view);
		// One listener serves both buttons; it gets minScale and the bar so it can turn the final
		// position back into a scale.
		FontSizeDialogListener dialogListener = new FontSizeDialogListener(activity, minScale, seekBar);
		builder.setPositiveButton(R.string.button_confirm, dialogListener);
		builder.setNegativeButton(R.string.cancel_btn_text, dialogListener);
		builder.create().show();
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.user_setting_layout);
		tradeLockItem = (SettingItemView) findViewById(R.id.SIV_trade_lock_time);
		addressItem = (SettingItemView) findViewById(R.id.SIV_address);
		// 通知开关按钮
		noticeToggle = ((ToggleButton) findViewById(R.id.TB_notice));
	}

	@Override
	protected final void initData() {
		ToggleButton toggleButton = this.noticeToggle;

		if (AppContext.getInstance().getUserStore().getBoolean("is_common_notice_switch_open")) {
			toggleButton.setChecked(true);
		} else {
			toggleButton.setChecked(false);
		}

		// The stored interval is in seconds and is shown in whole minutes; 300 shows as 5分. A
		// value that is not numeric makes parseInt throw.
		String tradeTimeinterval = AppContext.getInstance().getConfig().getString("trade_timeinterval");
		tradeLockItem.setValueText((Integer.parseInt(tradeTimeinterval) / 60) + "分");
		scale = roundToTenth(AppContext.getInstance().getUserStore().getTextScale());
	}
	
	@Override
	protected void onResume() {

		super.onResume();

		// Refreshed on every resume, so a server chosen on the address screen shows when the user
		// returns.
		int siteRandomCount = AppContext.getInstance().getConfig().getInt("site_random_count");

		if (siteRandomCount > 0) {
			addressItem.setValueText("优选主站");
		} else {
			// Example: site_current a:b:c,d takes the first comma entry a:b:c and shows its last
			// colon part, c.
			String siteConfigString = AppContext.getInstance().getUserStore().getSetting("site_current");
			if (siteConfigString != null) {
				String addressStr1 = siteConfigString.split(",")[0];
				String[] addressStr2 = addressStr1.split(":");
				addressItem.setValueText(addressStr2[addressStr2.length - 1]);
			}
		}

	}

	@Override
	protected final void initViews() {
		super.initViews();
		rightText.setVisibility(View.GONE);
		titleText.setText("系统设置");
	}

	@Override
	protected final void initListeners() {
		// Every item shares one handler, which tells them apart by view.
		findViewById(R.id.TV_update).setOnClickListener(clickListener);
		findViewById(R.id.TV_reset_data).setOnClickListener(clickListener);
		findViewById(R.id.SIV_query_flow).setOnClickListener(clickListener);
		addressItem.setOnClickListener(clickListener);
		findViewById(R.id.FL_notice).setOnClickListener(clickListener);
		tradeLockItem.setOnClickListener(clickListener);
		findViewById(R.id.SIV_quote_update).setOnClickListener(clickListener);
		findViewById(R.id.SIV_kline_set).setOnClickListener(clickListener);
		findViewById(R.id.SIV_about).setOnClickListener(clickListener);
		findViewById(R.id.TV_text_size).setOnClickListener(clickListener);
	}

	/** 实现四舍五入的取小数点后1位算法 */
	public static float roundToTenth(float d) {
		// Math.round rounds half up, so 2.26 becomes 22.6, then 23, then 2.3.
		return (Math.round(d * 10)) / (float) 10.0;
	}

	/**
	 * Runs the full local reset: it unbinds the message center when required, clears local, user
	 * and config stores, resets version rows and K-line defaults, then shows a restart dialog.
	 */
	protected final void resetData() {
		Handler requestHandler = handler;
		// The unbind request goes out only when function 1-22 exists and message_center_mode is 1;
		// the bound mobile is then cleared locally.
		if (AppContext.getInstance().getDbHelper().hasFunction("1-22") && AppContext.getInstance().getConfig().getString("message_center_mode").equals("1")) {
			String bindMobile = StringUtils2.getBindMobile();
			DeviceId.getInstance(this);
			TradeRequests2.unbindMessageCenter(bindMobile, DeviceId.getUuid(), requestHandler);
			AppContext.getInstance().getUserStore().putSetting("messagecenter_bind_mobile", "");

			// The message service is stopped only when disable_message_service is set.
			if (AppContext.getInstance().getUserStore().getBoolean("disable_message_service")) {
				MessageServiceHelper.stop(this);
			}
		}
		SiteOfferManager.getInstance().lock();
		LocalConfigStore.getInstance().clear();
		AppContext app = AppContext.getInstance();
		app.getUserStore().clearRecentStocks();
		app.getUserStore().reset();
		app.getConfig().clearCache();
		app.getConfig().clearCache();
		final SettingsStore ac = SettingsStore.getInstance(getApplicationContext());
		// Version rows for data levels 3 and 4 are rewritten with an empty value and level 0,
		// inserting them if they are missing.
		saveSetting(ac, "version", "", 3, "", "", "0");
		saveSetting(ac, "version", "", 4, "", "", "0");
		// K-line options go back to rise type 0 and fuquan type 1.
		AppContext.getInstance().getUserManager().getSettings().put("kline_rise_type", (Object) "0");
		AppContext.getInstance().getUserManager().getSettings().put("kline_fuquan_type", (Object) "1");
		AlertDialog.Builder builder = new AlertDialog.Builder(SettingSystemActivity.this)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.confirm_title)
				.setMessage("重置成功，需要重启系统！");
		builder.setPositiveButton(android.R.string.ok, new ResetConfirmListener(this));
		// The dialog cannot be dismissed, so the reset always ends through ResetConfirmListener.
		builder.setCancelable(false);
		builder.create().show();
	}
	
	/**
	 * Upsert: it looks the row up by key, data level and data version, inserts when the query
	 * returns null and updates otherwise.
	 */
	private static void saveSetting(SettingsStore settingsStore, String key, String value, int dataLevel, String dataVersion, String dataHash, String level) {

		if (settingsStore.query(key, dataLevel, dataVersion) == null) {
			settingsStore.insert(key, dataLevel, value, dataVersion, dataHash, level);
		} else {
			settingsStore.update(key, dataLevel, value, dataVersion, dataHash, level);
		}
	}

}
