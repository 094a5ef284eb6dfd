/*
 * Base Android screen that each app activity extends. onCreate reads the launching intent, pushes
 * the activity onto ActivityStack when a menu entry exists for its id, inflates a shared main
 * layout and requests the title window feature. It then calls the subclass hook and finally fills
 * in the shared title bar. Both setContentView overloads place subclass content inside upLayout of
 * that main layout, and ListProvider subclasses first get a container with a FunctionBar tab
 * strip. The numbered dialogs are built in onCreateDialog and refreshed in onPrepareDialog from
 * overridable hooks, WaringDialogMessage and dateTimeInput. Pause, back-key and destroy handling
 * hide or release the soft keyboards, and finish removes the activity from the stack.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.hybrid.BaseActivity;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockView;
import com.wellebex.winner.application.hsactivity.base.listener.ListProvider;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.application.hsactivity.base.timer.LockTimer;
import com.wellebex.winner.application.hsactivity.home.ZhiGuActivity;
import com.wellebex.winner.application.hsactivity.hybird.HybridBrowserActivity;
import com.wellebex.winner.application.hsactivity.info.activity.FZInfo;
import com.wellebex.winner.application.hsactivity.info.activity.NewF10QuoteActivity;
import com.wellebex.winner.application.hsactivity.info.activity.StockInformationMoreActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.menu.ActivityEntry;
import com.wellebex.winner.application.menu.ActivityStack;
import com.wellebex.winner.application.menu.ActivityStructProvider;
import com.wellebex.winner.application.menu.MenuRegistry;
import com.wellebex.winner.application.widget.FunctionBar;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.CrashHandler;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.IconMenuItem;
import com.dorvalia.countly.CountlyManager;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Base screen for the app: wires the custom title bar, the two soft keyboards, the numbered
 * dialogs and the activity stack. Subclasses supply content in onWellebexCreate instead of
 * onCreate.
 */
public abstract class AbstractActivity extends BaseActivity implements ActivityStructProvider {
	/**
	 * Dialog ids passed to showDialog. The base onCreateDialog builds a dialog only for ids 0, 3,
	 * 4, 5, 8, 10 and 13, and returns null for any other id, including this one.
	 */
	public static final int DIALOG_MORE_MENU = 1;
	/** 显示股票查询 */
	public static final int DIALOG_SEARCHs_STOCK = 2;
	/** 通用提示对话框 */
	public static final int DIALOG_WARNING = 3;
	/** 日期控件 */
	public static final int DIALOG_DATE = 4;
	/** 通用确认对话框 */
	public static final int DIALOG_CONFIRM = 5;
	/** 买卖报价对话框 */
	public static final int DIALOG_SELL_OR_BUY = 6;
	/** 自选股排序对话框 */
	public static final int DIALOG_ZIXUANPAIXU = 7;
	/** 时间选择控件 */
	public static final int DIALOG_TIME = 8;

	public static final int DIALOG_DIEJIA = 9;
	/** 选择自定义 */
	public static final int DIALOG_SELF_DEFINE = 10;

	public static final int DIALOG_BANKUAI = 11;

	public static final int DIALOG_DELETE_STOCK = 12;

	public static final int DIALOG_SINGLE_DEFINE = 13;

	/** 数据返回等待对话框 */
	public static final int DIALOG_RECEIVE_DATA = 0;

	public static final int DELAY_SHOWPROGRESS = 0;

	/**
	 * getWaringDialogMessage returns this field. onPrepareDialog re-reads it for DIALOG_WARNING on
	 * every show, but DIALOG_CONFIRM and DIALOG_SINGLE_DEFINE read it only when they are first
	 * created.
	 */
	public String WaringDialogMessage = "提示";

	/**
	 * Assigned by onCreateDialog for DIALOG_RECEIVE_DATA and kept so the show and dismiss helpers
	 * can check isShowing. It stays null until the first showProgressDialog call.
	 */
	ProgressDialog progressDialog;

	protected ImageButton messageButton;
	protected ImageButton leftBackButton;
	protected ImageButton searchButton;
	protected ImageButton setButton;
	public RelativeLayout titleWidget;
	public TextView titleText;
	public TextView childTitleText;
	protected TextView editMyStockText;
	/**
	 * Created lazily by handleRightHomeButton and reset to null in onPause, so a fresh keyboard is
	 * built after each pause.
	 */
	public MySoftKeyBoard softKeyBoard;

	/**
	 * Hidden on pause and on the back key, but never cleared or released here.
	 */
	protected MySoftKeyBoard secondSoftKeyBoard;
	protected InputMethodManager inputMethodManager;

	protected FunctionBar functionBar;
	/**
	 * upLayout and mainLayout are inflated in onCreate just before onWellebexCreate. Both
	 * setContentView overloads dereference upLayout, so they cannot run earlier than that.
	 */
	public LinearLayout upLayout;
	public LinearLayout mainLayout;

	/** 当对话框显示时，设置输入的目标文本框 */
	public EditText dateTimeInput;

	/**
	 * initTitle attaches this to the back, search and set buttons.
	 */
	protected View.OnClickListener buttonClickListener = new TitleButtonClickListener(this);

	/**
	 * Created during field initialisation, so it posts to the thread that constructs the activity.
	 * dismissProgressDialog uses it to drop pending hideProgressRunnable callbacks.
	 */
	Handler handler = new Handler();

	/**
	 * Read by setContentView for ListProvider screens. It is passed to FunctionBar.setStyle, and a
	 * value of 0 also adds a one-pixel separator under the bar, so it must be set before
	 * setContentView runs.
	 */
	public int selectedIndex = 0;

	private BroadcastReceiver networkReceiver = new ExitReceiver(this);;

	/**
	 * Taken from the "activity_id" intent extra and null when that extra is absent. It is the key
	 * for MenuRegistry and the quote cache title lookup.
	 */
	private String activityId;

	public AbstractActivity() {
		super();

	}

	public String getActivityId() {
		return activityId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 判断是否有异常退出的信息
		if (CrashHandler.hasPendingCrash(getApplicationContext())) {
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(R.drawable.app_icon);
			// A pending crash record ends the process at once, so none of the setup in the else
			// branch runs and onWellebexCreate is never called.
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			// An "isview" extra equal to "true" skips the stack push, the window-feature request
			// and initTitle, so the title views stay null.
			Intent orgi = getIntent();
			activityId = orgi.getStringExtra("activity_id");
			String mIsview = orgi.getStringExtra("isview");
			if (!"true".equals(mIsview)) {
				// The activity is pushed only when MenuRegistry has an entry for activityId.
				if (getActivityStruct() != null) {
					ActivityStack.getInstance().push(this);
				}
			}
			// Inflated before requestWindowFeature and onWellebexCreate because setContentView puts
			// the subclass layout into upLayout.
			mainLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.abstract_activity_main_layout, null);
			upLayout = (LinearLayout) mainLayout.findViewById(R.id.main_up_layout);

			// requestWindowFeature must run before any content is set, so this has to come before
			// onWellebexCreate, which calls setContentView.
			if (!"true".equals(mIsview)) {
				// The "no_title" extra forces a title-less window, whatever the concrete class is.
				if (getIntent().getBooleanExtra("no_title", false)) {
					requestWindowFeature(Window.FEATURE_NO_TITLE);
				} else {
					if (this instanceof HybridBrowserActivity || this instanceof NewF10QuoteActivity
							|| this instanceof StockInformationMoreActivity || this instanceof FZInfo) {
						requestWindowFeature(Window.FEATURE_NO_TITLE);
					} else if (this instanceof ZhiGuActivity) {
						requestWindowFeature(Window.FEATURE_NO_TITLE);
					} else {
						requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
					}
				}
			}
			// The subclass builds its content here, after the window feature is fixed and before
			// the title views are looked up.
			onWellebexCreate(savedInstanceState);

			if (!"true".equals(mIsview)) {
				// FEATURE_CUSTOM_TITLE's setFeatureInt takes effect once content is set, so the
				// title bar is filled only after onWellebexCreate.
				initTitle();
			}
			// This runs even in the isview case, where leftBackButton is null and the call does
			// nothing.
			setLeftHomeButtonText(leftBackButton);
			// 获取app类型
			String strAppType = AppContext.getInstance().getAppType();

			// For app type "sczq" the search button keeps its layout image.
			if (!"sczq".equals(strAppType)) {
				setRightHomeButtonText(searchButton);
			}

			// 获取inputMethodManager
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			// 特殊情况下拦截报价数据为空指针
			if (SecurityInfoReport.getInstance() == null) {

				// Builds a SecurityInfoReport from the "quote_init_data" config string. An empty
				// string skips this, and any parse exception is swallowed so creation continues.
				String info = getWinnerApplication().getConfig().getString("quote_init_data");
				if (!TextUtils.isEmpty(info)) {
					try {
						byte[] bytes = StringUtils.toBytes(info);
						new SecurityInfoReport(bytes);
					} catch (Exception e) {

					}
				}
			}
			// searchButton is null when the title has no search button, so each use below checks
			// for null first.
			if (!showSearch()) {
				if (searchButton != null) searchButton.setVisibility(View.GONE);
			} else {
				// A trade app hides the search button even when showSearch returns true.
				if (AppContext.getInstance().getDbHelper().isTradeApp()) {
					if (searchButton != null) searchButton.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On every touch, if an account exists and is not verified, the lock timer is started when
		// needed. The event is always passed on to the superclass.
		if (AppContext.getInstance().getQuoteStore().hasCurrentAccount()) {
			if (!AppContext.getInstance().getQuoteStore().getCurrentAccount().isVerified()) {
				LockTimer.getInstance().startIfNeeded();
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 初始化title
	 */
	protected void initTitle() {
		// Subclasses that return true from hasCustomTitle skip all of this, so every title view
		// field stays null. Each view can also be null when the layout lacks it or the window has
		// no title.
		if (!hasCustomTitle()) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.winner_title);

			titleWidget = (RelativeLayout) findViewById(R.id.screen);
			// The background is swapped only when the configured app type is "gszq" and the layout
			// has the screen view.
			if ("gszq".equals(AppContext.getInstance().getConfig().getString("app_type"))
					&& titleWidget != null) {
				titleWidget.setBackgroundResource(R.drawable.stock_item_bgd1);
			}

			titleText = (TextView) findViewById(R.id.title_text);
			childTitleText = (TextView) findViewById(R.id.title_child);
			messageButton = (ImageButton) findViewById(R.id.message_button);
			leftBackButton = (ImageButton) findViewById(R.id.left_back_button);
			editMyStockText = (TextView) findViewById(R.id.edit_my_stock);

			if (leftBackButton != null) {
				leftBackButton.setOnClickListener(buttonClickListener);
			}

			searchButton = (ImageButton) findViewById(R.id.search_button);

			if (searchButton != null) {
				searchButton.setOnClickListener(buttonClickListener);
			}

			setButton = (ImageButton) findViewById(R.id.set_button);

			if (setButton != null) {
				setButton.setOnClickListener(buttonClickListener);
			}

			if (titleText != null) {
				// A "title" intent extra takes precedence over the lookup in getCustomeTitle.
				String titleStr = getIntent().getStringExtra("title");
				if (titleStr != null) {
					titleText.setText(titleStr);
				} else {
					titleText.setText(getCustomeTitle().toString().trim());
				}
			}
		}
	}

	protected boolean hasCustomTitle() {
		return false;
	}

	@Override
	public void setContentView(int layoutResID) {
		// getInterfaces lists only the interfaces declared directly on the runtime class. A class
		// that inherits ListProvider from a superclass, without declaring it itself, takes the
		// plain upLayout path.
		boolean isInterface = false;
		// 查找该类实现的接口是否包含ListProvider
		for (Class<?> clazz : getClass().getInterfaces()) {
			if (ListProvider.class.isAssignableFrom(clazz)) {
				isInterface = true;
				break;
			}
		}

		if (isInterface) {
			ViewGroup container = ((ListProvider) this).getContainer();
			// When the provider returns no container, a full-size vertical LinearLayout is built.
			// titles must then be non-null. With two or more titles a FunctionBar tab strip is
			// added, and with a single title no bar is added.
			if (container == null) {

				ViewFilter filter = ((ListProvider) this).getFilter();
				String[] titles = ((ListProvider) this).getTitles();
				ArrayList<Integer> selectedIndexs = ((ListProvider) this).getSelectedIndexes();

				container = new LinearLayout(this);
				LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				layoutParam.setMargins(0, 0, 0, 0);
				container.setLayoutParams(layoutParam);
				((LinearLayout) container).setOrientation(LinearLayout.VERTICAL);
				if (titles.length > 1) {
					functionBar = new FunctionBar(this);
					functionBar.setStyle(selectedIndex);
					functionBar.setTabs(titles, filter, selectedIndexs);

					((LinearLayout) container).addView(functionBar);

					if (selectedIndex == 0) {
						ImageView imageView = new ImageView(this);
						imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
						imageView.setBackgroundColor(getResources().getColor(R.color.quote_title_line_bg_color));
						((LinearLayout) container).addView(imageView);
					}
				}
			}
			// The subclass layout is inflated under the optional function bar, and the container
			// is then handed to setContentView(View), which appends it to upLayout.
			this.getLayoutInflater().inflate(layoutResID, container);
			setContentView(container);
		} else {
			LayoutInflater mInflater = LayoutInflater.from(this);
			// Clearing upLayout first means a repeated call replaces the earlier content rather
			// than stacking it.
			upLayout.removeAllViews();
			mInflater.inflate(layoutResID, upLayout);
			super.setContentView(mainLayout);
		}

	}

	@Override
	public void setContentView(View view) {
		// Appends without clearing, so two calls leave both views stacked in upLayout.
		upLayout.addView(view);
		super.setContentView(mainLayout);
	}

	public AppContext getWinnerApplication() {
		return AppContext.getInstance();
	}

	@Override
	protected void onResume() {
		CountlyManager.getInstance().onResume(this);
		// The user's text scale is written into the shared display metrics before super.onResume,
		// so sp-sized text laid out afterwards uses it. The lock screen check runs after the
		// activity has resumed.
		float scale = AppContext.getInstance().getUserStore().getTextScale();
		Resources resource = this.getResources();
		DisplayMetrics dm = resource.getDisplayMetrics();
		dm.scaledDensity = scale;
		super.onResume();
		ActivityNavigator.openLockScreen(this);
	}

	protected final View.OnClickListener getButtonClickListener() {
		return buttonClickListener;
	}

	@Override
	protected void onPause() {
		// Both keyboards are hidden, but only the first is dropped. The next search tap therefore
		// creates a new keyboard, while secondSoftKeyBoard is reused.
		CountlyManager.getInstance().onPause(this);
		if (softKeyBoard != null) {
			if (softKeyBoard.isShowing()) {
				softKeyBoard.hide();
			}
		}
		if (secondSoftKeyBoard != null) {
			if (secondSoftKeyBoard.isShowing()) {
				secondSoftKeyBoard.hide();
			}
		}
		softKeyBoard = null;

		super.onPause();
	}

	public void setCustomeTitle(String text) {
		// Posted through runOnUiThread so callers on a background thread can set the title safely.
		this.runOnUiThread(new ActivityTitleUpdater(this, text));
	}

	public void setChildTitle(String text) {
		if (childTitleText != null) {
			childTitleText.setText(text);
		}
	}

	public boolean showSearch() {
		return true;
	}

	public CharSequence getCustomeTitle() {
		String customerTitle = null;
		// The lookup order is the quote cache title, then the menu entry title, then the app name.
		// With no quote cache, the app name is used without consulting MenuRegistry.
		if (AppContext.getInstance().getQuoteCache() == null) {
			customerTitle = getResources().getString(R.string.app_name);
		} else {
			customerTitle = AppContext.getInstance().getQuoteCache().getTitle(getActivityId());
			if (customerTitle == null) {
				ActivityEntry entry = MenuRegistry.getInstance().getEntry(getActivityId());
				if (entry != null) {
					customerTitle = entry.getTitle();
					if (customerTitle != null) {
						return customerTitle;
					}
				}
				customerTitle = getResources().getString(R.string.app_name);
			}
		}
		return customerTitle;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_SELF_DEFINE: {
			// Created cancelable with no title, message or buttons.
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(true);
			dialog = builder.create();
		}
			break;
		case DIALOG_SINGLE_DEFINE: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
					.setCancelable(true).setTitle(getConfirmDialogTitle()).setMessage(getWaringDialogMessage());
			DialogInterface.OnClickListener positiveButtonOnClickListener = getPositiveButtonOnClickListener();
			if (positiveButtonOnClickListener != null) {
				builder.setPositiveButton(android.R.string.ok, positiveButtonOnClickListener);
			}
			dialog = builder.create();
		}
			break;
		case DIALOG_TIME: {
			// 9:30 in 24-hour mode is only the initial value, since onPrepareDialog sets the real
			// time before each show. The listener is null unless getTimeSetListener is overridden.
			dialog = new TimePickerDialog(this, getTimeSetListener(), 9, 30, true);
		}
			break;
		case DIALOG_RECEIVE_DATA: {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载数据,请稍候……");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);

			// The "关闭" button goes to CancelDialogListener, and setCancelable(true) also lets the
			// back key cancel the dialog.
			progressDialog.setButton("关闭", new CancelDialogListener(this));
			dialog = progressDialog;
		}
			break;
		case DIALOG_DATE: {
			// Uses 2010-01-01 as a placeholder that onPrepareDialog replaces. The OK button is the
			// dialog itself, so the picker's own listener, from getDateSetListener, handles it.
			dialog = new DatePickerDialog(this, getDateSetListener(), 2010, 0, 1);
			((DatePickerDialog) dialog).setButton("确定", (DatePickerDialog) dialog);
		}
			break;
		case DIALOG_WARNING: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
					.setCancelable(true).setTitle(getWarningDialogTitle()).setMessage(getWaringDialogMessage());
			// The later setCancelable(false) overrides the earlier true, so this dialog closes
			// only through its buttons.
			builder.setCancelable(false);
			DialogInterface.OnClickListener positiveButtonOnClickListener = getPositiveButtonOnClickListener();
			if (positiveButtonOnClickListener != null) {
				builder.setPositiveButton(android.R.string.ok, positiveButtonOnClickListener);
			}
			DialogInterface.OnClickListener negativeButtonOnClickListener = getNegativeButtonOnClickListener();
			if (negativeButtonOnClickListener != null) {
				builder.setNegativeButton(android.R.string.cancel, negativeButtonOnClickListener);
			}
			dialog = builder.create();
		}
			break;
		// onPrepareDialog does not refresh this case, so the title, message and listeners read on
		// first creation stay for later shows.
		case DIALOG_CONFIRM: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
					.setCancelable(true).setTitle(getConfirmDialogTitle()).setMessage(getWaringDialogMessage());
			DialogInterface.OnClickListener positiveButtonOnClickListener = getPositiveButtonOnClickListener();
			if (positiveButtonOnClickListener != null) {
				builder.setPositiveButton(android.R.string.ok, positiveButtonOnClickListener);
			}
			DialogInterface.OnClickListener negativeButtonOnClickListener = getNegativeButtonOnClickListener();
			if (negativeButtonOnClickListener != null) {
				builder.setNegativeButton(android.R.string.cancel, negativeButtonOnClickListener);
			}
			dialog = builder.create();
		}
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * Builds a bottom-anchored, cancel-on-outside-touch dialog holding the grid. Its width is the
	 * display width minus 20 pixels, so a 720-pixel display gives 700.
	 */
	protected final Dialog createMenuDialog(GridView menuGridView) {
		Dialog menuDialog = new Dialog(this, R.style.menuDialog);
		Window window = menuDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(window.getAttributes());

		menuDialog.setCancelable(true);
		menuDialog.setCanceledOnTouchOutside(true);
		LinearLayout container = new LinearLayout(this);
		container.addView(menuGridView);
		menuDialog.addContentView(container,
				new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth() - 20,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		return menuDialog;
	}

	protected TimePickerDialog.OnTimeSetListener getTimeSetListener() {
		return null;
	}

	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, final Dialog dialog) {
		switch (id) {
		case DIALOG_TIME: {
			// An hour of 0 marks "no usable input". For example, "14:05" gives 14 and 5, while
			// "00:15" or unparseable text falls back to the current hour and minute.
			int hour = 0;
			int miniute = 0;
			// Expects "HH:mm"; text with no colon or a non-number falls back to the current time.
			if (dateTimeInput != null && dateTimeInput.getText().toString().trim().length() != 0) {
				String time = dateTimeInput.getText().toString();
				try {
					hour = Integer.parseInt(time.split(":")[0].trim());
					miniute = Integer.parseInt(time.split(":")[1].trim());
				} catch (Exception e) {
					hour = 0;
				}
			}
			if (hour == 0) {
				Calendar c;
				c = Calendar.getInstance();
				hour = c.get(Calendar.HOUR_OF_DAY); // 获取当前小时
				miniute = c.get(Calendar.MINUTE); // 获取当前分钟
			}
			((TimePickerDialog) dialog).updateTime(hour, miniute);
		}
			break;
		case DIALOG_DATE: {
			// dateTimeInput's tag, which must be a String, replaces its text. Only an
			// eight-character value is parsed, as 4+2+2 digits, with the month lowered by one to
			// Calendar's zero-based month, so month digits 03 become 2. Any other length or a
			// parse failure leaves year at 0, and the whole date becomes today.
			int year = 0;
			int month = 0;
			int day = 0;
			if (dateTimeInput != null) {
				String dataStr = dateTimeInput.getText().toString();
				if (dateTimeInput.getTag() != null) {
					dataStr = (String) (dateTimeInput.getTag());
				}
				if (dataStr.length() == 8) {
					try {
						int parsedYear = Integer.parseInt(dataStr.substring(0, 4));
						month = Integer.parseInt(dataStr.substring(4, 6)) - 1;
						day = Integer.parseInt(dataStr.substring(6));
						// 年份只在日期全部解析成功后才生效
						year = parsedYear;
					} catch (Exception e) {

					}
				}
			}
			if (year == 0) {
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
			}
			((DatePickerDialog) dialog).updateDate(year, month, day);
		}
			break;
		// Title, message and buttons are refreshed on every show. A null listener leaves the
		// button set at creation in place rather than removing it.
		case DIALOG_WARNING: {
			AlertDialog alertDialog = (AlertDialog) dialog;
			alertDialog.setTitle(getWarningDialogTitle());
			alertDialog.setMessage(getWaringDialogMessage());
			DialogInterface.OnClickListener positiveButtonOnClickListener = getPositiveButtonOnClickListener();
			if (positiveButtonOnClickListener != null) {
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(android.R.string.ok),
						positiveButtonOnClickListener);
			}
			DialogInterface.OnClickListener negativeButtonOnClickListener = getNegativeButtonOnClickListener();
			if (negativeButtonOnClickListener != null) {
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
						getResources().getString(android.R.string.cancel), negativeButtonOnClickListener);
			}
		}
			break;
		}

	}

	/**
	 * handleMenuItem(处理menu选项被选中的时候)
	 */
	protected boolean onMenuItemClick(View v, IconMenuItem mi) {
		// Only the mt_ZuiJin item is handled: it navigates to the item's tag with type "history".
		// Every other item returns false so the caller can handle it.
		boolean handled = true;
		switch (mi.titleId) {
		default:
			handled = false;
			break;
		case R.string.mt_ZuiJin: {
			Intent intent = new Intent();
			intent.putExtra("type", "history");
			Navigator.navigateTo(AbstractActivity.this, mi.getTag(), intent);
		}
			break;
		}
		return handled;
	}

	public void showProgressDialog() {
		try {
			// showDialog is skipped while the dialog is already visible, and any exception is only
			// printed.
			if (!(progressDialog != null && progressDialog.isShowing())) {
				showDialog(DIALOG_RECEIVE_DATA);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isProgressDialogShowing() {
		boolean result = false;
		if (progressDialog != null) {
			result = progressDialog.isShowing();
		}
		return result;
	}

	public void showProgressDialog(DialogInterface.OnCancelListener cancelListener) {
		try {
			// A listener can only be attached once the dialog exists, so it is attached after
			// showDialog has created it.
			if (!(progressDialog != null && progressDialog.isShowing())) {
				showDialog(DIALOG_RECEIVE_DATA);
			}
			// This also runs when the dialog was already showing, so it replaces any earlier
			// cancel listener.
			if (progressDialog != null) {
				progressDialog.setOnCancelListener(cancelListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismissProgressDialog() {
		// Pending hideProgressRunnable callbacks are removed first. dismissDialog keeps the dialog
		// cached, so a later showDialog(DIALOG_RECEIVE_DATA) reuses it without calling
		// onCreateDialog again.
		handler.removeCallbacks(hideProgressRunnable);
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissDialog(DIALOG_RECEIVE_DATA);
		}
	}

	Runnable hideProgressRunnable = new ShowDialogTask(this);

	/**
	 * getConfirmDialogTitle(得到通用确认对话框的title,子类若不重写就使用默认的)
	 */
	public int getConfirmDialogTitle() {
		return R.string.confirm_title;
	}

	/**
	 * getWarningDialogTitle(得到通用警告提示对话框的title,子类若不重写就使用默认的)
	 */
	public int getWarningDialogTitle() {
		return R.string.dialog_title_waring_defalut;
	}

	/**
	 * getWaringDialogMessage(得到通用警告提示对话框的提示信息,子类若不重写就使用默认的)
	 */
	public String getWaringDialogMessage() {
		return WaringDialogMessage;
	}

	/**
	 * getPositiveButtonOnClickListener(得到通用提示框确定按钮的监听器,子类若要监听就重写该方法)
	 */
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return null;
	}

	/**
	 * getNegativeButtonOnClickListener(得到通用提示框取消按钮的监听器,子类若要监听就重写该方法)
	 */
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return null;
	}

	public void showToast(int info) {
		StringUtils.toast(info);
	}

	public void showToast(String info) {
		StringUtils.toast(info);
	}

	@Override
	public void onBackPressed() {
		// Goes straight to the overridden finish, so the stack removal below always runs.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press while either keyboard is visible is consumed and hides one keyboard instead
		// of leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((softKeyBoard != null && softKeyBoard.isShowing())
					|| (secondSoftKeyBoard != null && secondSoftKeyBoard.isShowing())) {
				// 隐藏键盘
				hideKeyBoards();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Hides at most one keyboard, with the first taking priority. If both are visible, the second
	 * stays up until the next call.
	 */
	private void hideKeyBoards() {
		if (softKeyBoard != null && softKeyBoard.isShowing()) {
			softKeyBoard.hide();
		} else if (secondSoftKeyBoard != null && secondSoftKeyBoard.isShowing()) {
			secondSoftKeyBoard.hide();
		}
	}

	/**
	 * 隐藏当前显示的键盘
	 */
	public void disposeKeyBoard() {
		hideKeyBoards();
	}

	public void refresh() {

	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
	}

	public void onExitSoftBoard() {

	}

	public void onShowSoftKeyboard() {

	}

	@Override
	public ActivityEntry getActivityStruct() {
		// Returns null when activityId is null or unregistered, and onCreate then skips the stack
		// push.
		return MenuRegistry.getInstance().getEntry(activityId);
	}

	@Override
	protected void onDestroy() {

		// onPause has already reset softKeyBoard to null, so this releases only a keyboard created
		// after the last pause.
		if (softKeyBoard != null) {
			softKeyBoard.release();
		}
		super.onDestroy();
	}

	public abstract void onWellebexCreate(Bundle savedInstanceState);

	public void setLeftHomeButtonText(ImageButton button) {
		if (button != null) {
			button.setImageResource(R.drawable.home_title_btn_back);
		}
	}

	protected static void resetHook() {

	}

	public void handleLeftHomeButton() {
		finish();
	}

	public void setRightHomeButtonText(ImageButton button) {
		if (button != null) {
			button.setImageResource(R.drawable.home_title_search);
		}
	}

	public void handleRightHomeButton() {

		// 搜索股票
		if (softKeyBoard == null) {
			// A keyboard created on the first tap shows with its default type, and later shows
			// reset the type to 1. A tap while it is already showing does nothing.
			softKeyBoard = new MySoftKeyBoard(this, new ResultShower(this));
			softKeyBoard.show();
		} else if (!softKeyBoard.isShowing()) {
			softKeyBoard.setKeyboardType(1);
			softKeyBoard.show();
		}
	}

	public void handlesetButton() {
		Navigator.navigateTo(this, "1-20");
	}

	@Override
	public void finish() {

		// Only an exact MyStockView instance, not a subclass, has its current page collapsed.
		// Every finish path, including back and the left button, removes the activity from
		// ActivityStack before the platform finishes it.
		if (PageNavigator.getInstance().getCurrentView() != null
				&& PageNavigator.getInstance().getCurrentView().getClass() == MyStockView.class) {
			((MyStockView) PageNavigator.getInstance().getCurrentView()).collapseCurrentPage();
		}
		ActivityStack.getInstance().removeActivity(this);
		super.finish();
	}

}
