/*
 * Builds the settings screen from the set_main preference resource, wires each entry to a handler,
 * and removes entries that the user's function list or the config does not allow. Taps go either
 * to small listener classes given this activity or to onPreferenceClick here. Dialogs 2 and 3 are
 * built on demand in onCreateDialog. Those helpers share this activity's fields: the search
 * keyboard, the text-size level, the saved scaled density, the analytics switch and the
 * message-service handler. On destroy, the saved text scale is written back into the display
 * metrics.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.menu.ActivityEntry;
import com.wellebex.winner.application.menu.ActivityStructProvider;
import com.wellebex.winner.application.menu.MenuRegistry;
import com.wellebex.winner.function.DesktopItem;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.helper.LocalConfigStore;
import com.wellebex.winner.helper.MessageServiceHelper;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.SiteOfferManager;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.RequestHelper;
import com.wellebex.winner.userinfo.login.UserLoginActivity;
import com.tendcloud.tenddata.TCAgent;

/**
 * 设置页面
 *
 */
public class UserSetActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener, ActivityStructProvider {
	
	/**
	 * Created lazily by TitleClickListener on the first search tap, and set to null on a
	 * configuration change so the next tap builds a fresh one.
	 */
	protected MySoftKeyBoard softKeyBoard;  //搜索软键盘
	/**
	 * Closed by the back key and on a configuration change but, unlike softKeyBoard, never set
	 * back to null here.
	 */
	protected MySoftKeyBoard moreSoftKeyBoard;  //更多软键盘
	public RelativeLayout screenLayout; //整体背景
	protected ImageButton backButton;    //标题后退按钮
	protected ImageButton searchButton;   //标题搜索按钮
	/**
	 * Set to the seek bar's starting progress, 0 to 10, each time the text-size dialog is built.
	 */
	protected int textSizeLevel;  //标识文字大小档位
	//统计
	String talkingDataEnabled;
	
	/**
	 * 在设置页的 显示端口号
	 */
	private String serverPort;
	
	private Preference resetDataPreference = null;
	
	private Preference textSizePreference = null;

	/**
	 * Null when the resource lacks pref_update_key, in which case no click listener is attached;
	 * onResume labels it when a newer suggested version exists.
	 */
	private DoubleTextViewPreference updatePreference = null;
	
	/**
	 * 重置流量的配置项
	 */
	private Preference resetFluxPreference = null;
	
	/**
	 * 查询流量的配置项
	 */
	private Preference queryFluxPreference = null;		

	protected TextView titleText;  //标题
	/**
	 * Taken from the "activity_id" extra; getActivityStruct uses it to look up the menu entry.
	 */
	private String activityId;

	/**
	 * One listener is shared by the back and search title buttons, which it tells apart by view
	 * id.
	 */
	private View.OnClickListener titleClickListener = new TitleClickListener(this);
	
	/**
	 * 保存在onCreate的时候取得的scaled density
	 */
	float savedScaledDensity = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, because PreferenceActivity sets its content view there
		// and a window feature cannot be requested once content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		activityId = intent.getStringExtra("activity_id");
		//记录scaled density
		savedScaledDensity = roundToOneDecimal(AppContext.getInstance().getUserStore().getTextScale());

		final String sessionString = NetworkManager.getSessionNumber();
		if( sessionString != null ){
			// Keeps the text after the last colon of the first comma-separated part, e.g.
			// "h:8080,h2:9090" gives "8080". With no session the field stays unset.
			final String[] s = sessionString.split(",")[0].split(":");
			serverPort = s[s.length - 1];
		}
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.winner_title);		
		
		// Loads the preference tree, which every findPreference call below relies on.
		addPreferencesFromResource(R.layout.set_main);
		screenLayout = (RelativeLayout) findViewById(R.id.screen);
		// The background changes only for app type "gszq", and only when the layout has a view
		// with id screen.
		if("gszq".equals(AppContext.getInstance().getConfig().getValue("app_type")) && null != screenLayout) {
			screenLayout.setBackgroundResource(R.drawable.stock_item_bgd1);
		}
		String aboutString = AppContext.getInstance().getConfig().getValue("about");
		if (null == aboutString) {
			aboutString = "请退出程序，重新进入！";
		}
		aboutString = aboutString.replace("#developversion;", "1.0.1.1");
		aboutString = aboutString.replaceAll("<br/>", "\n");
		// Read once here, then compared with "1" by the click handlers, which call equals on it,
		// so a value is expected.
		talkingDataEnabled = AppContext.getInstance().getConfig().getValue("talkigdata_enable");

		// 系统时长配置
		EditTextPreference tradeLockTimePreference = (EditTextPreference) findPreference("pref_trade_lock_time_key");
		String config_timeinterval = AppContext.getInstance().getConfig().getValue("trade_timeinterval");
		tradeLockTimePreference.setDefaultValue(config_timeinterval);
		// trade_timeinterval must be an integer string. It is shown divided by 60 with integer
		// division: "300" shows as 5 and "90" as 1.
		int defalut_lock_time = Integer.parseInt(config_timeinterval) / 60;
		tradeLockTimePreference.setText("" + defalut_lock_time);
		// 系统时长配置值变更时间的触发
		tradeLockTimePreference.setOnPreferenceChangeListener(new TradeLockTimePreferenceListener(this));
		// 文字尺寸选择
		textSizePreference = findPreference("pref_system_text_size_key");
		textSizePreference.setOnPreferenceClickListener(new TextSizePreferenceClickListener(this));
		
		// 重置数据
		resetDataPreference = findPreference("pref_reset_data_key");
		// Optional entries get a listener only when the resource defines them.
		if( resetDataPreference != null ){
			resetDataPreference.setOnPreferenceClickListener(new ResetSystemPreferenceClickListener(this));
		}
		
		Preference preference = findPreference("pref_site_select");
		if( null != preference )
			preference.setOnPreferenceClickListener(new SiteSelectPreferenceClickListener(this));
		
		//重置流量
		resetFluxPreference = findPreference("pref_reset_flux_key");
		if( resetFluxPreference != null ){
			resetFluxPreference.setOnPreferenceClickListener(new ResetFlowPreferenceClickListener(this));
		}
		
		//查询流量
		queryFluxPreference = findPreference("pref_query_flux_key");
		if( queryFluxPreference != null ){
			queryFluxPreference.setOnPreferenceClickListener(new QueryFlowPreferenceClickListener(this));
		}

		// 检测版本升级
		updatePreference = (DoubleTextViewPreference) findPreference("pref_update_key");
		if (null!=updatePreference)
			updatePreference.setOnPreferenceClickListener(new CheckUpdateClickListener(this));

		// 评价反馈
		String evaluationUrl = AppContext.getInstance().getConfig().getValue("web_evaluation_url");
		// A missing or blank URL removes the entry from the pref_other_key group rather than
		// leaving it without a handler.
		if (null != evaluationUrl && evaluationUrl.trim().length() > 0) {
			Preference evaluationPreference = findPreference("pref_evaluation_key");
			evaluationPreference.setOnPreferenceClickListener(new FeedbackClickListener(this));
		} else {
			Preference evaluationPreference = findPreference("pref_evaluation_key");
			PreferenceGroup group = (PreferenceGroup) findPreference("pref_other_key");
			group.removePreference(evaluationPreference);
		}

		// 帮助
		preference = findPreference(getResources().getString(R.string.pref_help_key));
		if( preference != null )
			preference.setOnPreferenceClickListener(this);

		// 关于
		Preference aboutPreference = findPreference("about");
		if( preference != null )
			aboutPreference.setOnPreferenceClickListener(this);
		
		// 好友推荐
		preference = findPreference("pref_recommend_key");
		if (preference != null) {
			//	当前没有权限，则删除该项
			if (AppContext.getInstance().getDbHelper().hasFunction("1-28")) {
				preference.setOnPreferenceClickListener(this);
			} else {
				PreferenceGroup group = (PreferenceGroup) findPreference("pref_other_key");
				group.removePreference(preference);
			}
		}
		
		CheckBoxPreference noticeBox= (CheckBoxPreference)findPreference("pref_common_notice_key");
		noticeBox.setOnPreferenceClickListener(this);
		// The checked state mirrors the user-store flag that onPreferenceClick toggles.
		syncCheckBoxState("is_common_notice_switch_open", noticeBox);
		
		// 登录安全窗口
		final CheckBoxPreference securityBox = (CheckBoxPreference)findPreference("pref_login_security_key");
		// Without function "1-21-20", the entry is removed from the system settings group.
		if (!AppContext.getInstance().getDbHelper().hasFunction("1-21-20")) {
			PreferenceGroup group = (PreferenceGroup) findPreference("category_system_setting");
			group.removePreference(securityBox);
		} else {
			//查询是否配置显示安全窗口
    		securityBox.setOnPreferenceClickListener(this);
    		// The box shows the inverse of trade_login_show_security_info: it is checked when the
    		// flag is false.
    		securityBox.setChecked(AppContext.getInstance().getConfig().getBoolean("trade_login_show_security_info") ? false : true);
		}
		CheckBoxPreference msgBox = (CheckBoxPreference)findPreference("disable_message_service");
		// The message-service switch needs function "1-22", the same check that bindMessageCenter
		// makes.
		if (!AppContext.getInstance().getDbHelper().hasFunction("1-22")) {
			PreferenceGroup group = (PreferenceGroup) findPreference("category_system_setting");
			group.removePreference(msgBox);
			
		} else {
			//查询消息服务开关设置
			msgBox.setOnPreferenceClickListener(this);
			syncCheckBoxState("disable_message_service", msgBox);
		}
		
		
		//标题后退按钮
		backButton = (ImageButton) this.findViewById(R.id.left_back_button);
		backButton.setOnClickListener(titleClickListener);
		backButton.setImageResource(R.drawable.home_title_btn_back);

		//标题搜索按钮
		searchButton = (ImageButton) this.findViewById(R.id.search_button);
		searchButton.setOnClickListener(titleClickListener);
		searchButton.setImageResource(R.drawable.home_title_search);
		// Search is hidden on this screen, although its listener is still set.
		searchButton.setVisibility(View.GONE);

		//标题
		titleText = (TextView) this.findViewById(R.id.title_text);
		String appType = AppContext.getInstance().getDbHelper().getAppType();
		CharSequence title = "系统设置";

		//获取标题的名字，目的是为之不进行硬编码
		if(appType.equals("stock")){
			if(AppContext.getInstance().getDbHelper().getDesktopItems().get("1-20") != null){
				title = ((DesktopItem) AppContext.getInstance().getDbHelper().getDesktopItems().get("1-20")).getName();
			}
		} else if(appType.equals("future")){
			if(AppContext.getInstance().getDbHelper().getDesktopItems().get("2-3") != null){
				title = ((DesktopItem) AppContext.getInstance().getDbHelper().getDesktopItems().get("2-3")).getName();
			}
		}
		titleText.setText(title.toString().trim());
	}
	
	/**
	 * Mirrors the user-store boolean under key onto the checkbox: true means checked, anything
	 * else unchecked.
	 */
	private static void syncCheckBoxState(final String key, final CheckBoxPreference checkBox) {
		final boolean opened = AppContext.getInstance().getUserStore().getBoolean(key);
		if (opened){
    		checkBox.setChecked(true);
    	} else{
    		checkBox.setChecked(false);
    	}
	}
	
	/**
	 * 保留一位小数
	 */
	 public static float roundToOneDecimal(float aNumber) {
		 // Multiplies by 10, rounds half up, and divides back. For example, 2.75 becomes 27.5,
		 // rounds to 28, then gives 2.8.
		 return ((float) Math.round(aNumber * 10)) / 10;
	 }
	 
	/**
	 * Dialog id for the reset confirmation. Id 3 is the text-size dialog, and any other id goes to
	 * the superclass.
	 */
	int confirmDialogId = 2;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if( id == confirmDialogId ){
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setCancelable(true)
			.setTitle(R.string.confirm_title)
			.setMessage("重置系统数据会清除已经保存的数据(如自选股等用户数据),确定执行?");
			// The same listener object is attached to both the OK and cancel buttons.
			final UserSetDialogClickListener listener = new UserSetDialogClickListener(this);
			builder.setPositiveButton(android.R.string.ok, listener);
			builder.setNegativeButton(android.R.string.cancel, listener);
			dialog = builder.create();
		}else if(id == 3){//文本选择框显示
			LayoutInflater factory = (LayoutInflater) getSystemService(UserSetActivity.this.LAYOUT_INFLATER_SERVICE);
			View view = factory.inflate(R.layout.system_text_settting, null); 
			final  SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar1);
			seekBar.setMax(10);
			TextView min =(TextView) view.findViewById(R.id.min);
			TextView mid =(TextView) view.findViewById(R.id.mid);
			TextView max =(TextView) view.findViewById(R.id.max);
			
			//scaledDensity 默认调0.5
			float maxsd = roundToOneDecimal(Resources.getSystem().getDisplayMetrics().scaledDensity);
			float midsd = roundToOneDecimal((float) (maxsd+0.5));
			float minsd = roundToOneDecimal((float) (maxsd-0.5));
			min.setOnClickListener(new SeekBarResetClickListener(this,seekBar));
			mid.setOnClickListener(new SeekBarPresetFiveClickListener(this,seekBar));
			max.setOnClickListener(new SeekBarPresetTenClickListener(this,seekBar));
			// Progress is the saved scale above minsd, counted in tenths and truncated by the
			// cast. With a system density of 2.0, minsd is 1.5, and a saved 2.0 gives 20 - 15 = 5.
			int pro = (int) ((savedScaledDensity*10)-(minsd*10));
			seekBar.setProgress(pro);
			// All labels start white; only an exact progress of 0, 5 or 10 turns the min, mid or
			// max label red.
			min.setTextColor(getResources().getColor(R.color.white));
			mid.setTextColor(getResources().getColor(R.color.white));
			max.setTextColor(getResources().getColor(R.color.white));
			if(pro==0){
				min.setTextColor(getResources().getColor(R.color.red));
			}else if(pro==5){
				mid.setTextColor(getResources().getColor(R.color.red));
			}else if(pro==10){
				max.setTextColor(getResources().getColor(R.color.red));
			}
			textSizeLevel=pro;
			seekBar.setOnSeekBarChangeListener(new TextScaleSeekBarListener(this,min,mid,max));
			
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setCancelable(true)
			.setTitle(R.string.confirm_title)
			.setView(view);
			TextScaleConfirmClickListener listener2 = new TextScaleConfirmClickListener(this,minsd,seekBar);
			builder.setPositiveButton(R.string.button_confirm, listener2);
			builder.setNegativeButton(R.string.cancel_btn_text, listener2);
			dialog = builder.create();
		}
		else{
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}
	
	/**
	  * 插入或更新配置表
	  */
	 private static void saveOrUpdateRecord(SettingsStore config, String key, String value, int dataType, String account, String tag, String extraStatus) {
		 // A record is identified by key, data type and account together. It is inserted when the
		 // query finds none and updated otherwise.
		 if (null == config.query(key, dataType, account)) {
			 config.insert(key, dataType, value, account, tag, extraStatus);
		 } else {
			 config.update(key, dataType, value, account, tag, extraStatus);
		 }
	 }
	 
	 /**
	 * 绑定消息服务
	 *
	 */
	private static void bindMessageCenter(Context mContext, Handler handler) {
		
		// Returns at once unless the user has function "1-22", the same check that shows the
		// switch in onCreate.
		if (!AppContext.getInstance().getDbHelper().hasFunction("1-22")) {
			return;
		}
		//判断当前是否是消息中心模式
		boolean msgServiceMode = AppContext.getInstance().getConfig().getValue("message_center_mode").equals("1");
		if (msgServiceMode) {
			final String cnum = StringUtils.getUserId();
			final String deviceId = DeviceId.getInstance(mContext).getUuid();
			// The reply to this push-bind query goes to the given handler, which is settingHandler
			// for both callers here.
			RequestHelper.queryPushBind(cnum, deviceId, handler);
			final String bindServer = "";
			AppContext.getInstance().getUserStore().setValue("messagecenter_bind_mobile", bindServer);
			final String pushServiceSwitch = "disable_message_service";
			// When the user has switched the service off, a running service is stopped as well.
			if (AppContext.getInstance().getUserStore().getBoolean(pushServiceSwitch)) {
				//停止消息服务
				MessageServiceHelper.stop(mContext);
			}
		}
	}

	/**
	 * 重置系统数据
	 */
	protected final void resetSystemData() {
		//重置操作前先解绑定消息中心
		bindMessageCenter(this, settingHandler);
		//清理缓存的配置信息
		SiteOfferManager.getInstance().lock();
		LocalConfigStore.getInstance().clear();

		AppContext application = AppContext.getInstance();
		// Runs after bindMessageCenter, which reads the message-service switch from this store.
		application.getUserStore().reset();
		application.getUserStore().clearRecentStocks();
		application.getConfig().clearCache();
		application.getConfig().clearCache();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sp.edit();
		// Puts the text-size preference back to "16"; commit writes it synchronously, before the
		// restart prompt appears.
		editor.putString("pref_content_text_size_key", "16");
		editor.commit();
		SettingsStore config = SettingsStore.getInstance(getApplicationContext());

		// 重置系统时将版本号默认为0
		saveOrUpdateRecord(config, "version", "", 3, "", "", "0");
		saveOrUpdateRecord(config, "version", "", 4, "", "", "0");
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(R.string.confirm_title)
		.setMessage("重置成功，需要重启系统！");
		final ResetConfigClickListener resetClickListener = new ResetConfigClickListener(this);
		builder.setPositiveButton(android.R.string.ok, resetClickListener);
		// Not cancelable and with only an OK button, so the dialog closes only when OK is pressed,
		// which calls ResetConfigClickListener.
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();

		((DoubleTextViewPreference)findPreference("pref_site_select")).setText(this.serverPort + ">");
		AppContext application = AppContext.getInstance();
		// Same test as the update dialog: a negative comparison against c_update_sug_ver labels
		// the entry.
		if (StringUtils.compareVersion("5.7.2.1", application.getConfig().getValue("c_update_sug_ver")) < 0) {
			updatePreference.setText("<有版本升级>");
		}
		final DoubleTextViewPreference isReg = (DoubleTextViewPreference)findPreference("pref_is_reg");
		if (null != isReg) {
			// Shows "<已注册>" or "<未注册>" from the is_registed flag.
			isReg.setText("<" + (application.getUserStore().getBoolean("is_registed") ? "已" : "未") + "注册>");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		final int keyAction = event.getRepeatCount();
		// Only the first back press counts, with repeat count 0. It closes whichever keyboard is
		// showing and consumes the key; otherwise default handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyAction == 0)) {
			if (null != softKeyBoard && softKeyBoard.isShowing()) {
				softKeyBoard.dismiss();
				return true;
			} else if(null != moreSoftKeyBoard && moreSoftKeyBoard.isShowing()){
				moreSoftKeyBoard.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The search keyboard is dropped so the next search tap builds one for the new
		// configuration; the more keyboard is only dismissed.
		if (null != softKeyBoard) {
			softKeyBoard.dismiss();
			softKeyBoard = null;
		}
		if (null != moreSoftKeyBoard) {
			moreSoftKeyBoard.dismiss();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Returns true only for the help entry; every other key, matched or not, ends with false.
		boolean result = true;
		String key = preference.getKey();
		if (key.equals(getResources().getString(R.string.pref_help_key))) {
			if (talkingDataEnabled.equals("1")) 
				TCAgent.onEvent(this, "100000", "帮助声明");
			Navigator.navigateTo(this, "1-19");
		} else {
			if (key.equals("about")) {
				if (talkingDataEnabled.equals("1")) 
					TCAgent.onEvent(this, "100000", "关于");
				Navigator.navigateTo(this, "1-91");
			} else if (key.equals("pref_common_notice_key")) {
				// 公告打钩
				if (talkingDataEnabled.equals("1")) 
					TCAgent.onEvent(this, "100000", "首页公告打钩");
				// Flips the stored flag, saved as a "true" or "false" string; the toast tells the
				// user to restart for it to apply.
				if (AppContext.getInstance().getUserStore().getBoolean("is_common_notice_switch_open")) {
					AppContext.getInstance().getUserStore().setValue("is_common_notice_switch_open", "false");
				} else {
					AppContext.getInstance().getUserStore().setValue("is_common_notice_switch_open", "true");
				}
				StringUtils.showToast("修改成功，请退出程序，重新进入！");
			} else if (key.equals("pref_login_security_key")) {
				// 登录安全窗口设置
				if (AppContext.getInstance().getConfig().getBoolean("trade_login_show_security_info")) {
					AppContext.getInstance().getConfig().setValue("trade_login_show_security_info", "false");
				} else {
					AppContext.getInstance().getConfig().setValue("trade_login_show_security_info", "true");
				}
			} else if (key.equals("disable_message_service")) {
				//开关消息服务设置
				final boolean pushServiceRequired = ((CheckBoxPreference)preference).isChecked();
				AppContext.saveUserSetting(preference.getKey(), String.valueOf(pushServiceRequired));
				// The service is started or stopped only when its running state differs from the
				// new setting.
				if (pushServiceRequired && StringUtils.isServiceRunning(MessageServiceHelper.getServiceClass(), this)) {
					MessageServiceHelper.stop(this);	//停止服务
				} else if (!pushServiceRequired && !StringUtils.isServiceRunning(MessageServiceHelper.getServiceClass(), this)) {
					MessageServiceHelper.start(this);	//开启服务
				}
				if(pushServiceRequired){
					bindMessageCenter(this,settingHandler);
				}
				
				if (pushServiceRequired) {
					//需要禁用资源
					preference.setEnabled(false);
					// While closing, the entry stays disabled, and closeServiceRunnable runs after
					// 5000 ms on settingHandler.
					preference.setSummary("正在关闭中.");
					settingHandler.postDelayed(closeServiceRunnable, 5000);
				}
				
			} else if (key.equals("pref_recommend_key")) {
				//条目跳转
				if(AppContext.getInstance().getUserStore().isUserInfoComplete()){
					// With complete user info, "1-28" is passed as next_activity_id, either to
					// UserLoginActivity when user_active_mode is 1 or to menu entry 1-3. Otherwise
					// "1-28" opens directly.
					Intent intent = new Intent();
					intent.putExtra("next_activity_id", "1-28");

					if( AppContext.getInstance().getConfig().getInt("user_active_mode") == 1 ){
						intent.setClass(this, UserLoginActivity.class);
						ActivityNavigator.startIntentNow(this, intent);
					}else{
						Navigator.navigateTo(this, "1-3", intent);
					}
				}else{
					Navigator.navigateTo(this, "1-28");
				}
			}
			result = false;
		}
		return result;
	}
	
	/**
	 * 处理 服务开关消息的 消息队列
	 */
	ResponseHandler settingHandler = new MessageServiceCallback(this);

	@Override
	public ActivityEntry getActivityStruct() {
		// Looks up the menu entry for the activity_id extra saved in onCreate.
		return MenuRegistry.getInstance().getEntry(activityId);
	}
	
	/**
	 * Posted on settingHandler 5000 ms after the message service is switched off in
	 * onPreferenceClick.
	 */
	private Runnable closeServiceRunnable = new MessageServiceStatusChecker(this);;

	@Override
	protected void onDestroy() {
		// Writes the saved text scale back into this activity's display metrics, skipping zero,
		// the field's initial value.
		if( savedScaledDensity != 0 ){
			getResources().getDisplayMetrics().scaledDensity = savedScaledDensity;
		}
		super.onDestroy();
	}
}
