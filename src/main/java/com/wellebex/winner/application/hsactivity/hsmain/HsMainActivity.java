/*
 * Hosts the app's main pages and owns their shared screen state. onCreate starts ProtectService
 * when needed, restores quote init data, binds PageNavigator to this layout, title bar and bottom
 * menu, opens the first page and registers the icon-jump receiver. Loading, toast and dialog
 * requests go through the handler and the numbered-dialog API, and onPrepareDialog refreshes
 * picker values from inputText. Touches and resumes re-arm the lock timer for unverified logged-in
 * accounts.
 */
package com.wellebex.winner.application.hsactivity.hsmain;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.wellebex.hybrid.BaseActivity;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.viewImpl.HomeView.CpscHomeView;
import com.wellebex.winner.application.base.viewImpl.HomeView.HomeConfigView;
import com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockView;
import com.wellebex.winner.application.base.viewImpl.QuoteView.QuoteFunctionGuideView;
import com.wellebex.winner.application.base.viewImpl.TradeView.NewTradeHomeView;
import com.wellebex.winner.application.base.viewImpl.TradeView.TradeHomeView;
import com.wellebex.winner.application.hsactivity.base.timer.LockTimer;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.menu.ActivityStack;
import com.wellebex.winner.application.menu.navigation.BottomMenuBar;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.application.menu.navigation.TitleBarManager;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.CrashHandler;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.JumpHelper;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.model.SessionData;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.service.ProtectService;
import com.wellebex.winner.userinfo.setting.SettingSystemActivity;
import com.wellebex.winner.userinfo.view.UserInfoWebView;
import com.dorvalia.countly.CountlyManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class HsMainActivity extends BaseActivity {
	/**
	 * Top edge of the visible window frame in pixels, saved on every pause; it is static, so it
	 * stays readable after this instance is gone.
	 */
	public static int lastWindowTop = 0;
	private LinearLayout upLayout;
	protected GridView moreMenuGrid;
	/**
	 * Checked only for null: when set at resume, the trade page opens and the field is cleared.
	 */
	private String pendingTarget;
	/**
	 * Message body of alert dialogs 13, 5 and 3; only dialog 3 picks up a changed value on later
	 * shows, because onPrepareDialog reapplies it.
	 */
	public String warningMessage = "提示";
	protected EditText inputText;
	/**
	 * Created on the main thread during construction, so tasks posted to it run on the UI thread.
	 */
	Handler handler = new Handler();
	/**
	 * Kept as one instance so hideLoading can cancel it with removeCallbacks before it runs.
	 */
	Runnable delayedLoadingTask = new DelayedLoadingTask(this);
	/**
	 * Built lazily by showSoftKeyBoard and set to null on each pause, so the next request creates
	 * a fresh keyboard.
	 */
	protected MySoftKeyBoard softKeyBoard;
	protected MySoftKeyBoard altSoftKeyBoard;
	protected InputMethodManager inputMethodManager;
	/**
	 * Assigned when dialog 0 is first built; until then, showLoading and hideLoading treat the
	 * dialog as not showing.
	 */
	ProgressDialog loadingDialog;
	/**
	 * Set at the end of onCreate so the first resume does not forward onResume to the page just
	 * opened.
	 */
	private boolean skipResumeRefresh = false;

	public final void setPendingTarget(String target) {
		this.pendingTarget = target;
	}

	public final LinearLayout getUpLayout() {
		return this.upLayout;
	}

	private BroadcastReceiver homeIconJumpReceiver = new HomeIconJumpReceiver(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!StringUtils.isServiceRunning(ProtectService.class, this)) {
			Intent protectService = new Intent(this, ProtectService.class);
			startService(protectService);
		}
		// Without a NetworkManager instance, no UI is built: the splash screen starts and this
		// activity finishes.
		if (NetworkManager.getInstance() != null) {
			ActivityStack.getInstance().push(this);

			// With a pending crash recorded, the notification with the app icon id is cancelled
			// and the process is killed.
			boolean isBrushed = CrashHandler
					.hasPendingCrash(getApplicationContext());
			if (isBrushed) {
				((NotificationManager) getSystemService("notification"))
						.cancel(R.drawable.app_icon);
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				// Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before
				// setContentView or Android throws.
				requestWindowFeature(1);
				setContentView(R.layout.hs_main_activity_layout);

				this.inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
				LockTimer.getInstance();
				// Restore the quote init packet from the stored config when none is loaded
				if (SecurityInfoReport.getInstance() == null) {
					// The stored string is decoded and given to the SecurityInfoReport
					// constructor; any exception is swallowed and startup continues.
					String quoteInitData = AppContext.getInstance()
							.getConfig().getString("quote_init_data");
					if (!TextUtils.isEmpty(quoteInitData))
						try {
							byte[] packet = StringUtils
									.decodeBytes(quoteInitData);

							new SecurityInfoReport(packet);
						} catch (Exception e) {
						}
				}
				this.upLayout = ((LinearLayout) findViewById(R.id.main_up_layout));
				PageNavigator.getInstance().setContainer(this.upLayout);
				TitleBarManager.getInstance().bindActivity(this);
				BottomMenuBar.getInstance().init(this);
				PageNavigator.getInstance().registerTradeHome(this);
				PageNavigator.getInstance().addObserver(
						TitleBarManager.getInstance());
				PageNavigator.getInstance().addObserver(BottomMenuBar.getInstance());

				FileLogger.info(HsMainActivity.class, "home has created");

				// The intent's "toActivityId" picks the first page; without it, page "1-4" opens,
				// where onKeyDown offers to exit.
				String id = getIntent().getStringExtra("toActivityId");
				if (id == null)
					PageNavigator.getInstance().openView("1-4", null);
				else {
					PageNavigator.getInstance().openView(id, null);
				}

				this.skipResumeRefresh = true;
				// Registering through LocalBroadcastManager means only broadcasts sent within this
				// process reach the receiver.
				List actionFilter = Arrays
						.asList(new String[] { "com.wellebex.hsnet.maidanbao.local.homeiconjump" });

				if ((actionFilter != null) && (actionFilter.size() > 0)) {
					IntentFilter filter = new IntentFilter();
					Iterator iterator = actionFilter.iterator();
					while (iterator.hasNext()) {
						String action = (String) iterator.next();
						filter.addAction(action);
					}

					LocalBroadcastManager.getInstance(this)
							.registerReceiver(
									this.homeIconJumpReceiver,
									filter);
				}

				SessionData homeSplashData = (SessionData) getIntent()
						.getSerializableExtra("splash_ad_data");

				if (homeSplashData != null)
					JumpHelper.navigate(homeSplashData, this);
			}
		} else {
			Navigator.startSplash(this);
			finish();
		}
	}

	/**
	 * Every touch runs resetSession before normal dispatch, so user input restarts the lock timer
	 * whenever the account is unverified.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		resetSession();
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * For a logged-in but unverified account, starts the lock timer if needed and clears its
	 * finished flag; in every other case nothing changes.
	 */
	private static void resetSession() {
		if (AppContext.getInstance().getQuoteStore().isLoggedIn()) {
			if (!AppContext.getInstance().getQuoteStore().getCurrentAccount()
					.isVerified()) {
				LockTimer.getInstance().startIfNeeded();
				LockTimer.getInstance().finished = false;
			}
		}
	}

	@Override
	protected void onResume() {
		// scaledDensity is replaced by the stored scale, so a value of 1.5 makes 10 sp become 15
		// px in views measured afterwards.
		float fontScale = AppContext.getInstance().getUserStore().getTextScale();
		getResources().getDisplayMetrics().scaledDensity = fontScale;

		resetSession();
		super.onResume();

		CountlyManager.getInstance().startPage("hsMainActivity");
		ActivityNavigator.openLockScreen(this);

		// A pending trade switch takes precedence over refreshing the current page, and clearing
		// the field makes it happen only once.
		if (this.pendingTarget != null) {
			PageNavigator.getInstance().openView("trade", null);
			this.pendingTarget = null;
		} else {
			BasePage basePage = PageNavigator.getInstance().getCurrentView();

			// The first resume after onCreate only clears the flag. Later resumes forward onResume
			// when the page's class is exactly QuoteFunctionGuideView or it is an instance of the
			// other listed views.
			if (this.skipResumeRefresh)
				this.skipResumeRefresh = false;
			else if ((basePage != null)
					&& ((basePage.getClass() == QuoteFunctionGuideView.class)
							|| ((basePage instanceof MyStockView))
							|| ((basePage instanceof HomeConfigView))
							|| ((basePage instanceof UserInfoWebView))
							|| ((basePage instanceof TradeHomeView))
							|| ((basePage instanceof NewTradeHomeView)))) {
				basePage.onResume();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		CountlyManager.getInstance().endPage("hsMainActivity");

		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		lastWindowTop = frame.top;
		if ((this.softKeyBoard != null) && (this.softKeyBoard.isShowing()))
			this.softKeyBoard.hide();
		if ((this.altSoftKeyBoard != null) && (this.altSoftKeyBoard.isShowing())) {
			this.altSoftKeyBoard.hide();
		}
		this.softKeyBoard = null;
		super.onPause();
		PageNavigator.getInstance().getCurrentView().onPause();
	}

	/**
	 * Android calls this once per id and reuses the result, so per-show changes belong in
	 * onPrepareDialog; ids without a case return null.
	 */
	@Override
	protected Dialog onCreateDialog(int dialogId) {
		Dialog dialog = null;
		switch (dialogId) {
		// Gravity 80 is Gravity.BOTTOM, and lp.y lifts the sheet 3 px above the bottom bar, so a
		// 96 px bar gives y = 99. -2 is WRAP_CONTENT.
		case 1:
			this.moreMenuGrid = ((GridView) LayoutInflater.from(this).inflate(
					R.layout.winner_moremenu, null));
			dialog = new Dialog(this, R.style.menuDialog);
			Window window = dialog.getWindow();
			window.setGravity(80);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.y = (BottomMenuBar.getInstance().getLayoutHeight() + 3);
			window.setAttributes(lp);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			LinearLayout contentView = new LinearLayout(this);
			contentView.addView(this.moreMenuGrid);
			Display display = getWindowManager().getDefaultDisplay();
			dialog.addContentView(contentView, new LinearLayout.LayoutParams(
					display.getWidth() - 20, -2));
			break;
		case 13:
			AlertDialog.Builder exitDialog = new AlertDialog.Builder(this)
					.setIcon(17301543).setCancelable(true)
					.setTitle(R.string.confirm_title)
					.setMessage(this.warningMessage);

			dialog = exitDialog.create();

			break;
		case 10:
			dialog = new AlertDialog.Builder(this).setCancelable(true).create();
			break;
		case 8:
			dialog = new TimePickerDialog(this, null, 9, 30, true);
			break;
		case 4:
			dialog = new DatePickerDialog(this, null, 2010, 0, 1);
			((DatePickerDialog) dialog).setButton("确定",
					(DialogInterface.OnClickListener) dialog);
			break;
		case 5:
			dialog = new AlertDialog.Builder(this)
					.setIcon(17301543)
					.setCancelable(true)
					.setTitle(R.string.confirm_title)
					.setMessage(this.warningMessage)
					.create();
			break;
		case 3:
			AlertDialog.Builder rzrqDialog = new AlertDialog.Builder(this)
					.setIcon(17301543).setCancelable(true)
					.setTitle(R.string.dialog_title_waring_defalut)
					.setMessage(this.warningMessage);

			// Unlike the other alerts, dialog 3 ignores the back key.
			rzrqDialog.setCancelable(false);
			dialog = rzrqDialog.create();
			break;
		case 0:
			// The local variable hides the field of the same name, so the dialog is also stored in
			// this.loadingDialog for showLoading and hideLoading.
			ProgressDialog loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage("加载数据,请稍候……");
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCancelable(true);
			loadingDialog.setButton("关闭",
					new DialogCancelListener(this));
			this.loadingDialog = loadingDialog;
			dialog = loadingDialog;
		}

		return dialog;
	}

	@Override
	protected void onPrepareDialog(int dialogId, Dialog dialog) {
		switch (dialogId) {
		default:
			break;
		case 8:
			// Input text is "hour:minute"; hour 0 falls back to the current time
			int hour = 0;
			int minute = 0;
			// Text without a ':' or with non-digits falls back to the current time.
			if ((this.inputText != null)
					&& (this.inputText.getText().toString().trim().length() != 0)) {
				String timeValue = this.inputText.getText().toString();
				try {
					String[] timeValues = timeValue.split(":");
					hour = Integer.parseInt(timeValues[0].trim());
					minute = Integer.parseInt(timeValues[1].trim());
				} catch (Exception e) {
					hour = 0;
					minute = 0;
				}
			}
			// Example: "09:45" gives 9 and 45, but "0:45" still falls back to the current time
			// because only hour is tested.
			if (hour == 0) {
				Calendar calendar = Calendar.getInstance();
				hour = calendar.get(11);
				minute = calendar.get(12);
			}
			((TimePickerDialog) dialog).updateTime(hour, minute);
			break;
		case 4:
			// Input text (or its tag) is yyyyMMdd; anything unparsable falls back to today
			int year = 0;
			int month = 0;
			int day = 0;
			// A non-null tag overrides the text and must be a String, or the cast throws outside
			// the try.
			if (this.inputText != null) {
				String dateStr = this.inputText.getText().toString();
				if (this.inputText.getTag() != null) {
					dateStr = (String) this.inputText.getTag();
				}

				// Digits 0-3 give the year, 4-5 minus one give the zero-based month, and 6-7 give
				// the day. year is assigned last, so a failure midway leaves it 0 and forces the
				// fallback.
				if (dateStr.length() == 8) {
					try {
						int parsedYear = Integer.parseInt(dateStr.substring(0, 4));
						month = Integer.parseInt(dateStr.substring(4, 6)) - 1;
						day = Integer.parseInt(dateStr.substring(6));
						year = parsedYear;
					} catch (Exception e) {
					}
				}
			}
			if (year == 0) {
				Calendar calendar = Calendar.getInstance();
				year = calendar.get(1);
				month = calendar.get(2);
				day = calendar.get(5);
			}
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		case 3:
			AlertDialog d = (AlertDialog) dialog;
			d.setTitle(R.string.dialog_title_waring_defalut);
			d.setMessage(this.warningMessage);
		}
	}

	/**
	 * Nothing is queued while the dialog is visible; otherwise dialog 0 appears two handler turns
	 * later.
	 */
	public final void showLoading() {
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
			return;
		this.handler.post(this.delayedLoadingTask);
	}

	/**
	 * Removing the queued task first cancels a show that has not started; dismissal is posted only
	 * when the dialog is visible now.
	 */
	public final void hideLoading() {
		this.handler.removeCallbacks(this.delayedLoadingTask);
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
			this.handler.post(new DismissLoadingDialogTask(this));
		}
	}

	/**
	 * Left empty so back never finishes the activity by default; back is handled in onKeyDown.
	 */
	@Override
	public void onBackPressed() {
	}

	public final void showToast(String msg) {
		this.handler.post(new ShowToastTask(this, msg));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key 82 is KEYCODE_MENU: the first press opens menu dialog 1 only when the layout has
		// context_menu_ll, and the key is consumed either way.
		if ((keyCode == 82) && (event.getRepeatCount() == 0)) {
			View menuContainer = findViewById(R.id.context_menu_ll);

			if (menuContainer == null) {
				return true;
			}

			showDialog(1);
			return true;

		}

		// Key 4 is KEYCODE_BACK, handled in order: close a visible keyboard, let a CpscHomeView
		// consume it, then confirm exit on "1-4" or switch tabs.
		if (keyCode == 4) {
			if ((this.softKeyBoard != null) && (this.softKeyBoard.isShowing()) || (this.altSoftKeyBoard != null) && (this.altSoftKeyBoard.isShowing())) {
				hideSoftKeyBoards();
				if (PageNavigator.getInstance().getCurrentView()
						.getClass() == MyStockView.class) {
					((MyStockView) PageNavigator.getInstance()
							.getCurrentView()).collapseCurrentPage();
				}
				return true;
			}
			if ((PageNavigator.getInstance().getCurrentView()
					.getClass() == CpscHomeView.class) && true == 
					PageNavigator.getInstance().getCurrentView()
							.onKeyDown(keyCode, event)) {
				return true;
			}
			if (TitleBarManager.getInstance().canGoBack()) {
				if (PageNavigator.getInstance().getCurrentView().getId().equals("1-4")) {
					if ((this.softKeyBoard != null)
							&& (this.softKeyBoard.isShowing())
							|| 
							(this.altSoftKeyBoard != null)
							&& (this.altSoftKeyBoard.isShowing())) {
						hideSoftKeyBoards();
						return true;
					}
					final AlertDialog dialog = new AlertDialog.Builder(this)
							.create();

					StringUtils
							.showCustomDialog(
									this,
									dialog,
									R.layout.alert_dialog_default,
									"确定退出"
											+ HsMainActivity.this
													.getResources().getString(
															R.string.app_name)
											+ "?", null, Boolean.valueOf(false))
							.findViewById(R.id.btn_ok).setOnClickListener(
									new ExitAppClickListener(this, dialog));
					return true;
				}
				// On other pages, back selects the first bottom tab and still falls through to
				// super.onKeyDown.
				BottomMenuBar.getInstance().clickFirst();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	private void hideSoftKeyBoards() {
		if ((this.softKeyBoard != null) && (this.softKeyBoard.isShowing()))
			this.softKeyBoard.hide();
		else if ((this.altSoftKeyBoard != null) && (this.altSoftKeyBoard.isShowing()))
			this.altSoftKeyBoard.hide();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().removeActivity(this);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				this.homeIconJumpReceiver);

		Intent protectService = new Intent(this, ProtectService.class);
		stopService(protectService);
		// The lock timer is marked finished; for a logged-in session it is cancelled instead and
		// the flag is reset to false.
		LockTimer.getInstance().finished = true;
		if (AppContext.getInstance().getQuoteStore().isLoggedIn()) {
			LockTimer.getInstance().cancel();
			LockTimer.getInstance().finished = false;
		}

		super.onDestroy();
		ActivityStack.getInstance().finishAll();
	}

	/**
	 * Returns early when a MyStockView page reports ready. The first call builds and shows the
	 * keyboard; later calls set type 1 only when re-showing a hidden keyboard.
	 */
	public final void showSoftKeyBoard() {
		BasePage basePage = PageNavigator.getInstance().getCurrentView();
		if (basePage instanceof MyStockView) {
			if (((MyStockView) basePage).isCurrentPageReady()) {
				return;
			}
		}

		if (this.softKeyBoard == null) {
			this.softKeyBoard = new MySoftKeyBoard(this, new AddSiteCallback(
					this));
			this.softKeyBoard.show();
		} else if (!this.softKeyBoard.isShowing()) {
			this.softKeyBoard.setKeyboardType(1);
			this.softKeyBoard.show();
		}
	}

	/**
	 * A user_active_mode of 1 opens page "1-55" inside the navigator with its title in the bundle;
	 * any other value starts SettingSystemActivity.
	 */
	public final void openUserSetting() {
		Intent intent = new Intent();
		if (AppContext.getInstance().getConfig().getIntConfig("user_active_mode") == 1) {
			Bundle data = new Bundle();
			data.putString("jumpId", "1-55");
			data.putString("title_name", getString(R.string.mt_user_info));
			PageNavigator.getInstance().openView("1-55", data);
		} else {
			intent.setClass(this, SettingSystemActivity.class);
			startActivity(intent);
		}
	}
}
