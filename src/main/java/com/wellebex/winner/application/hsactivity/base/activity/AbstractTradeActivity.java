/*
 * Base screen for trade pages: onCreate pushes the activity onto the shared ActivityStack and
 * requests a custom title window feature before the onWellebexCreate hook runs. The page's content
 * is then placed inside an outer frame layout, and the title bar buttons are wired to one shared
 * click listener. Subclasses change behaviour through hooks such as isTitleBarHidden, showSearch,
 * showCloseBtn, the dialog title and button listener getters, and refresh. Dialogs are built once
 * per id by onCreateDialog and refreshed by onPrepareDialog. The progress dialog is also kept in a
 * field so that repeated show and dismiss calls can check whether it is showing. Lifecycle
 * callbacks dismiss the custom keyboards, notify CountlyManager and restart the LockTimer.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.LockTimer;
import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.stockprice.WebHomeTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.MyRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.RepurchaseBucangActivity;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.RepurchaseReturnEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.RepurchaseZhanqiActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.menu.ActivityEntry;
import com.wellebex.winner.application.menu.ActivityRegistry;
import com.wellebex.winner.application.menu.ActivityStack;
import com.wellebex.winner.application.menu.ActivityStructProvider;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.CrashHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.trades.R;
import com.dorvalia.countly.CountlyManager;

import java.util.Calendar;

public abstract class AbstractTradeActivity extends Activity implements
		ActivityStructProvider {

	/**
	 * Ids passed to showDialog. onCreateDialog here builds only RECEIVE_DATA, WARNING, DATE,
	 * CONFIRM, TIME, SELF_DEFINE and SINGLE_DEFINE, so for every other id it returns null unless a
	 * subclass overrides it.
	 */
	public final static int DIALOG_RECEIVE_DATA = 0;
	public final static int DIALOG_MORE_MENU = 1;
	public final static int DIALOG_SEARCHs_STOCK = 2;
	public final static int DIALOG_WARNING = 3;
	public final static int DIALOG_DATE = 4;
	public final static int DIALOG_CONFIRM = 5;
	public final static int DIALOG_SELL_OR_BUY = 6;
	public final static int DIALOG_ZIXUANPAIXU = 7;
	public final static int DIALOG_TIME = 8;
	public static final int DIALOG_DIEJIA = 9;
	public static final int DIALOG_SELF_DEFINE = 10;
	public final static int DIALOG_BANKUAI = 11;
	public final static int DIALOG_DELETE_STOCK = 12;
	public final static int DIALOG_SINGLE_DEFINE = 13;

	public static final int DELAY_SHOWPROGRESS = 0;

	public String getActivityId() {
		return activityId;
	}

	/**
	 * Text shown by the warning, confirm and single dialogs through getWaringDialogMessage.
	 * onPrepareDialog re-reads it only for DIALOG_WARNING, so for the other two it must be set
	 * before their first show.
	 */
	public String WaringDialogMessage = "提示";

	/**
	 * Custom keyboards. onPause and the back key dismiss whichever is showing.
	 * handleRightHomeButton creates softKeyBoard lazily, and because onPause clears that
	 * reference, the next search press after a pause builds a new keyboard.
	 */
	public MySoftKeyBoard softKeyBoard;
	public MySoftKeyBoard secondSoftKeyBoard;

	/**
	 * onPrepareDialog reads this field to preset the date and time pickers, so point it at the
	 * field being edited before showing DIALOG_DATE or DIALOG_TIME.
	 */
	public EditText inputEdit;

	/**
	 * Outer frame inflated in onCreate. Both setContentView overrides put the page's views inside
	 * upLayout and then install mainLayout as the real window content.
	 */
	public LinearLayout mainLayout;

	/** 中间主活动内容区容器 */
	public LinearLayout upLayout;

	/** 返回按钮 */
	public ImageButton leftBackButton;
	/** 消息按钮 */
	protected ImageButton messageButton;
	/** 搜索按钮 */
	protected ImageButton searchButton;
	/** 关闭按钮 */
	protected ImageButton closeButton;
	/** 设置按钮 */
	protected ImageButton setButton;
	/** 顶部条目按钮 */
	public ScrollMenuBar scrollMenuBar;
	/** 标题栏弹出菜单 */
	public PopupWindow popupWindow;
	/** 当前交易的产品代码和名称 */
	public String productCode;
	public String productName;

	protected InputMethodManager inputMethodManager;

	/**
	 * Static, so shared by every instance. They are 0 until the first onCreate, and each later
	 * onCreate overwrites them with the default display size.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	/** 默认的事件监听器 */
	protected View.OnClickListener clickListener;

	protected TextView titleChildText;

	protected TextView editMyStockText;

	/**
	 * Read from the "activity_id" intent extra. It is the key for the registry entry, the custom
	 * title lookup and the top bar check in initTitleBar.
	 */
	public String activityId;
	/** 标题文本 */
	public TextView titleText;
	public RelativeLayout titleWidget;

	/** 标题栏上的交易、刷新、查询、撤单按钮（initTitleButtons 设置） */
	protected View tradeButton;
	protected View refreshButton;
	protected View queryButton;
	protected View cancelOrderButton;
	/** 标题栏上的帮助按钮（setupHelpButton 设置），默认不显示 */
	protected View helpButton;
	/** 内容中的股东帐号行（hideExtraRow 设置） */
	protected View accountRow;
	/** 标题下方的副标题（hideExtraView 设置） */
	protected View extraView;

	/**
	 * Built in the constructor so the listener already exists when initTitleBar attaches it during
	 * onCreate.
	 */
	public AbstractTradeActivity() {
		clickListener = new TradeButtonClickListener(this);
	}

	/**
	 * 自己本页特性的初始化方法,包括设置表现的layout
	 */
	public void onWellebexCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order below matters. No content may be set before requestWindowFeature, the subclass
		// content must exist before hideExtraRow and initTitleBar look up views in it, and the
		// title buttons must be found before their images are set.
		super.onCreate(savedInstanceState);

		// When CrashHandler reports a pending crash, the notification with id R.drawable.app_icon
		// is cancelled and the process is killed instead of building this screen.
		if (CrashHandler.hasPendingCrash(getApplicationContext())) {
			((NotificationManager) getSystemService("notification"))
					.cancel(R.drawable.app_icon);
			android.os.Process.killProcess(android.os.Process.myPid());
			return;
		}

		// 初始化ActivityId
		this.activityId = getIntent().getStringExtra("activity_id");

		// 保存到桟
		ActivityStack.getInstance().push(this);

		// Inflated without a parent so that setContentView can later install it as the window
		// content. upLayout is the slot that page layouts go into.
		mainLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.abstract_activity_main_layout, null);
		upLayout = (LinearLayout) mainLayout.findViewById(R.id.main_up_layout);

		// requestWindowFeature has to be called before any content is set, which is why it comes
		// ahead of onWellebexCreate, where subclasses call setContentView.
		if (this instanceof WebHomeTradeActivity) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} else {

			// The four repurchase pages keep the default title. initTitleBar repeats the same
			// check so that it calls setFeatureInt only when the custom title feature was actually
			// requested.
			boolean iswebview = false;
			if (this instanceof RepurchaseReturnEntrustPage)
				iswebview = true;
			if (this instanceof RepurchaseZhanqiActivity)
				iswebview = true;
			if (this instanceof RepurchaseBucangActivity)
				iswebview = true;
			if (this instanceof MyRepurchaseActivity)
				iswebview = true;
			if (!iswebview) {
				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			}
		}
		onWellebexCreate(savedInstanceState);
		hideExtraRow(upLayout);
		initTitleBar();
		setLeftHomeButtonText(leftBackButton);
		setRightHomeButtonText(searchButton);

		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		inputMethodManager = (InputMethodManager) getSystemService("input_method");
		// When no SecurityInfoReport instance exists yet, one is constructed from the bytes that
		// StringUtils.toBytes makes of the quote_init_data config value. An empty value skips this
		// step, and any exception is swallowed.
		if (SecurityInfoReport.getInstance() == null) {
			String qubase = getWinnerApplication().getConfig().getValue(
					"quote_init_data");
			if (!TextUtils.isEmpty(qubase))
				try {
					byte[] sd = StringUtils.toBytes(qubase);
					new SecurityInfoReport(sd);
				} catch (Exception e) {
				}

		}
		// initTitleBar hides the search button already; this only keeps it hidden, and skips it
		// if the title bar is hidden and searchButton stayed null.
		if ((!showSearch() || AppContext.getInstance().getDbHelper().isTradeApp())
				&& searchButton != null)
			searchButton.setVisibility(View.GONE);
		// Swaps the back button for the close button. Both come from the title bar, so a subclass
		// that returns true here also needs the title bar to be shown.
		if (showCloseBtn()) {
			leftBackButton.setVisibility(View.GONE);
			closeButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing when isTitleBarHidden returns true, which leaves every title view field null
	 * for the rest of onCreate.
	 */
	protected void initTitleBar() {
		if (!isTitleBarHidden()) {
			int layoutresid = R.layout.winner_title;
			boolean iswebview=false;
			if(this instanceof RepurchaseReturnEntrustPage)	iswebview=true;
			if(this instanceof RepurchaseZhanqiActivity)iswebview=true;
			if(this instanceof RepurchaseBucangActivity)iswebview=true;
			if(this instanceof MyRepurchaseActivity)iswebview=true;
			if (!iswebview) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, layoutresid);
			}

			titleWidget = (RelativeLayout) findViewById(R.id.screen);
			// A request code of -1 means no colour. Any other value is used directly as the
			// background colour int.
			int Code = TradeDispatcher.getInstance().getRequestCode();
			if (-1 != Code && titleWidget != null) {
				titleWidget.setBackgroundColor(Code);
			}

			// A missing R.id.screen leaves titleWidget null, so it is checked before each use.
			if (titleWidget != null) {
				// This runs after the colour above, so for app_type "gszq" the drawable replaces
				// any dispatcher colour.
				if ("gszq".equals(AppContext.getInstance().getConfig().getValue(
						"app_type"))) {

					titleWidget.setBackgroundResource(R.drawable.stock_item_bgd1);
				}
			}

			titleText = (TextView) findViewById(R.id.title_text);
			scrollMenuBar = (ScrollMenuBar) findViewById(R.id.top_bar);
			// For activity id "1-21-1" the scrolling top bar is shown in place of the title text.
			if (getActivityId() != null && getActivityId().equals("1-21-1")) {
				scrollMenuBar.setVisibility(View.VISIBLE);
				titleText.setVisibility(View.GONE);
			}
			titleChildText = (TextView) findViewById(R.id.title_child);
			messageButton = (ImageButton) findViewById(R.id.message_button);
			leftBackButton = (ImageButton) findViewById(R.id.left_back_button);
			closeButton = (ImageButton) findViewById(R.id.close_button);
			editMyStockText = (TextView) findViewById(R.id.edit_my_stock);

			if (leftBackButton != null) {
				leftBackButton.setOnClickListener(clickListener);
			}

			if (closeButton != null) {
				closeButton.setOnClickListener(clickListener);

			}

			searchButton = (ImageButton) findViewById(R.id.search_button);
			if (searchButton != null) {
				searchButton.setOnClickListener(clickListener);
				// Starts hidden. onCreate may hide it again, and nothing in this class makes it
				// visible.
				searchButton.setVisibility(View.GONE);
			}

			setButton = (ImageButton) findViewById(R.id.set_button);
			if (setButton != null) {
				setButton.setOnClickListener(clickListener);
			}

			if (titleText != null) {
				// A "title" intent extra takes precedence over getCustomeTitle, whose text is
				// trimmed before it is shown.
				String title = getIntent().getStringExtra("title");
				if (title != null) {
					titleText.setText(title);
				} else {
					titleText.setText(getCustomeTitle().toString().trim());
				}
			}
			initTitle();
		}
	}

	/**
	 * 标题栏建好后设置其上的交易按钮、帮助按钮和副标题
	 */
	protected boolean initTitle() {
		// Called at the end of initTitleBar, after titleChildText has been looked up, because
		// hideExtraView reads it. initTitleBar ignores the return value.
		initTitleButtons();
		setupHelpButton();
		hideExtraView();
		return true;
	}

	/**
	 * 交易界面的标题栏显示交易、刷新、查询、撤单按钮：交易打开证券交易（1-21-4），刷新调用 refresh，
	 * 查询打开通用查询（1-21-4-5-2），撤单打开撤单（1-21-4-5）；不需要的界面重写后隐藏
	 */
	protected boolean initTitleButtons() {
		// Each of the four buttons is optional in the title layout. Those present get the shared
		// listener and are forced visible, so an override that wants them hidden must hide them
		// after calling super.
		tradeButton = findViewById(R.id.trade_btn);
		refreshButton = findViewById(R.id.refresh);
		queryButton = findViewById(R.id.query);
		cancelOrderButton = findViewById(R.id.cancel_order_button);
		View[] buttons = {tradeButton, refreshButton, queryButton, cancelOrderButton};
		for (View button : buttons) {
			if (button != null) {
				button.setOnClickListener(clickListener);
				button.setVisibility(View.VISIBLE);
			}
		}
		return true;
	}

	/**
	 * 帮助按钮默认隐藏，需要的界面显示它并设置点击事件
	 */
	protected void setupHelpButton() {
		helpButton = findViewById(R.id.help_button);
		if (helpButton != null) {
			helpButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 内容中的股东帐号行：没有当前交易帐号时隐藏
	 */
	protected void hideExtraRow(ViewGroup fv) {
		// onCreate passes upLayout, so the row is searched for only in the page content and only
		// after onWellebexCreate has filled it.
		accountRow = fv.findViewById(R.id.account_row);
		if (accountRow != null && !AppContext.getInstance().getQuoteStore().hasCurrentAccount()) {
			accountRow.setVisibility(View.GONE);
		}
	}

	/**
	 * 副标题没有内容时隐藏
	 */
	protected void hideExtraView() {
		// extraView aliases titleChildText. If the subtitle was empty at this point it stays GONE
		// even when text is set later, unless the view is made visible again.
		extraView = titleChildText;
		if (extraView != null && TextUtils.isEmpty(titleChildText.getText())) {
			extraView.setVisibility(View.GONE);
		}
	}

	protected boolean isTitleBarHidden() {
		return false;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Clears upLayout before inflating, so calling this again swaps the page body while
		// keeping the outer frame.
		LayoutInflater inflater = LayoutInflater.from(this);
		this.upLayout.removeAllViews();
		inflater.inflate(layoutResID, this.upLayout);
		super.setContentView(this.mainLayout);
	}

	@Override
	public void setContentView(View view) {
		// Unlike the resource variant, this appends without clearing upLayout, so repeated calls
		// stack views.
		this.upLayout.addView(view);
		super.setContentView(this.mainLayout);
	}

	public AppContext getWinnerApplication() {
		return AppContext.getInstance();
	}

	protected final View.OnClickListener getClickListener() {
		return this.clickListener;
	}

	/** 是否全局搜索stock ID 控制开关 */
	public boolean showSearch() {
		return true;
	}

	/** 是否关闭按钮 控制开关 */
	public boolean showCloseBtn() {
		return false;
	}

	@Override
	protected void onPause() {
		// Both keyboards are dismissed so they do not stay over the paused window. Only
		// softKeyBoard is dropped; secondSoftKeyBoard keeps its instance.
		CountlyManager.getInstance().onPause(this);
		if (softKeyBoard != null) {
			if (softKeyBoard.isShowing()) {
				softKeyBoard.dismiss();
			}
		}

		if (secondSoftKeyBoard != null) {
			if (secondSoftKeyBoard.isShowing()) {
				secondSoftKeyBoard.dismiss();
			}
		}
		softKeyBoard = null;
		super.onPause();
	}

	/** 添加动态标题 */
	public void setCustomeTitle(String title) {
		// runOnUiThread lets callers on any thread change the title. Off the UI thread the update
		// is posted rather than run at once.
		runOnUiThread(new TradeTitleRunnable(this, title));
	}

	public CharSequence getCustomeTitle() {
		String str;

		// Fallback order: the quote cache title for this activity id, then the registry entry's
		// title, then the app name. When there is no quote cache at all, the app name is used at
		// once.
		if (AppContext.getInstance().getQuoteCache() == null) {
			str = getResources().getString(R.string.app_name);
		} else {
			str = AppContext.getInstance().getQuoteCache().getTitle(getActivityId());
			if (str == null) {
				ActivityEntry entry = ActivityRegistry.getInstance().getEntry(
						getActivityId());
				if (entry != null) {
					str = entry.getTitle();
					if (str != null)
						return str;
				}
				str = getResources().getString(R.string.app_name);
			}
		}
		return str;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog calls this only the first time an id is shown, and later shows reuse that
		// dialog. Only what onPrepareDialog refreshes can change between shows.
		Dialog dialog = null;
		switch (id) {
		case DIALOG_RECEIVE_DATA:
			ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setMessage("加载数据,请稍候……");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setButton("关闭",
					new TradeDialogCancelListener(this));
			// Kept in a field so the show and dismiss helpers can test isShowing directly.
			this.progressDialog = progressDialog;
			break;
		case DIALOG_WARNING:
			AlertDialog.Builder wDialogbuilder = new AlertDialog.Builder(this).setIcon(
					android.R.drawable.ic_dialog_alert).setCancelable(true)
					.setTitle(getWarningDialogTitle()).setMessage(
							getWaringDialogMessage());
			// Overrides the earlier setCancelable(true), so the back key cannot close the warning
			// and only its buttons dismiss it.
			wDialogbuilder.setCancelable(false);
			DialogInterface.OnClickListener yesListener = getPositiveButtonOnClickListener();
			if (yesListener != null) {
				wDialogbuilder.setPositiveButton(android.R.string.ok,
						yesListener);
			}
			DialogInterface.OnClickListener noListener = getNegativeButtonOnClickListener();
			if (noListener != null) {
				wDialogbuilder.setNegativeButton(android.R.string.cancel,
						noListener);
			}

			dialog = wDialogbuilder.create();
			break;
		case DIALOG_DATE:
			DatePickerDialog datePickerDialog = new DatePickerDialog(this,
					getDateSetListener(), 2010, 0, 1);
			dialog = datePickerDialog;
			// Passing the dialog as its own button listener runs DatePickerDialog's own click
			// handling, which delivers the chosen date to its OnDateSetListener.
			datePickerDialog.setButton("确定", datePickerDialog);
			break;
		case DIALOG_CONFIRM:

			AlertDialog.Builder wconDialogbuilder = new AlertDialog.Builder(this).setIcon(
					android.R.drawable.ic_dialog_alert).setCancelable(true)
					.setTitle(getConfirmDialogTitle()).setMessage(
							getWaringDialogMessage());
			DialogInterface.OnClickListener yesListener1 = getPositiveButtonOnClickListener();
			if (yesListener1 != null) {
				wconDialogbuilder.setPositiveButton(android.R.string.ok,
						yesListener1);
			}
			DialogInterface.OnClickListener noListener1 = getNegativeButtonOnClickListener();
			if (noListener1 != null) {
				wconDialogbuilder.setNegativeButton(android.R.string.cancel,
						noListener1);
			}

			dialog = wconDialogbuilder.create();
			break;
		case DIALOG_TIME:
			// Built with a null listener and a 24-hour clock. onPrepareDialog resets the shown
			// time before every show.
			dialog = new TimePickerDialog(this, null, 9, 30, true);
			break;

		case DIALOG_SELF_DEFINE:
			AlertDialog.Builder setFilterbuilder = new AlertDialog.Builder(this)
					.setCancelable(true);
			dialog = setFilterbuilder.create();
			break;

		case DIALOG_SINGLE_DEFINE:

			// Same as DIALOG_CONFIRM except that it gets only the positive button.
			AlertDialog.Builder wconDialogbuilder1 = new AlertDialog.Builder(this).setIcon(
					android.R.drawable.ic_dialog_alert).setCancelable(true)
					.setTitle(getConfirmDialogTitle()).setMessage(
							getWaringDialogMessage());
			DialogInterface.OnClickListener yesListener2 = getPositiveButtonOnClickListener();
			if (yesListener2 != null) {
				wconDialogbuilder1.setPositiveButton(android.R.string.ok,
						yesListener2);
			}
			dialog = wconDialogbuilder1.create();
			break;
		default:
			break;
		}
		return dialog;

	}

	/**
	 * Subclasses supply the listener through createDateSetListener. It is read only once, when
	 * onCreateDialog first builds the date dialog.
	 */
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return createDateSetListener();
	}

	protected DatePickerDialog.OnDateSetListener createDateSetListener() {
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs before every show. The warning text and buttons are refreshed here, but CONFIRM and
		// SINGLE_DEFINE keep what they had when first built.
		switch (id) {
		case DIALOG_WARNING:
			AlertDialog alertDialog = (AlertDialog) dialog;
			alertDialog.setTitle(getWarningDialogTitle());
			alertDialog.setMessage(getWaringDialogMessage());
			DialogInterface.OnClickListener yesListener = getPositiveButtonOnClickListener();
			if (yesListener != null) {
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(
						android.R.string.ok), yesListener);
			}
			DialogInterface.OnClickListener noListener = getNegativeButtonOnClickListener();
			if (noListener != null) {
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(
						android.R.string.cancel), noListener);
			}
			break;
		case DIALOG_DATE:
			int year = 0, month = 0, day = 0;
			if (this.inputEdit != null) {
				String date = this.inputEdit.getText().toString();
				// The tag, when present, takes precedence over the text and must be a String, or
				// the cast throws.
				if (this.inputEdit.getTag() != null) {
					date = (String) this.inputEdit.getTag();
				}
				// Only 8-character yyyyMMdd text is parsed. The first four characters give the
				// year, the next two give the month minus one for the 0-based picker, and the rest
				// give the day.
				if (date.length() == 8) {
					try {
						// 年份只在整个日期解析成功后才采用,否则使用当前日期
						int parsedYear = Integer.parseInt(date.substring(0, 4));
						month = Integer.parseInt(date.substring(4, 6)) - 1;
						day = Integer.parseInt(date.substring(6));
						year = parsedYear;
					} catch (Exception e) {
					}
				}
			}
			// year is still 0 when inputEdit is null, the text is not 8 characters long, or a part
			// is not numeric. In each of these cases today's date is used.
			if (year == 0) {
				Calendar now = Calendar.getInstance();
				// MONTH is 0-based.
				year = now.get(Calendar.YEAR);
				month = now.get(Calendar.MONTH);
				day = now.get(Calendar.DAY_OF_MONTH);
			}
			((DatePickerDialog) dialog).updateDate(year, month, day);

			break;
		case DIALOG_TIME:
			String time = "";
			int hour = 0;
			int minute = 0;
			if (this.inputEdit != null
					&& this.inputEdit.getText().toString().trim().length() != 0) {
				time = this.inputEdit.getText().toString();
				// Expects "H:mm"; text without a colon or with non-digits falls back to the
				// current time.
				try {
					// For example, "14:05" gives hour 14 and minute 5. Text without a colon or
					// with non-digits throws here and resets hour to 0.
					hour = Integer.parseInt(time.split(":")[0].trim());
					minute = Integer.parseInt(time.split(":")[1].trim());
				} catch (Exception e) {
					hour = 0;
				}
			}
			// Hour 0 counts as no input, so text such as "0:45" also ends up showing the current
			// hour and minute.
			if (hour == 0) {
				Calendar now = Calendar.getInstance();
				hour = now.get(Calendar.HOUR_OF_DAY);
				minute = now.get(Calendar.MINUTE);
			}
			((TimePickerDialog) dialog).updateTime(hour, minute);
		}
	}

	/**
	 * Set when onCreateDialog first builds DIALOG_RECEIVE_DATA and null until then.
	 */
	ProgressDialog progressDialog;

	public void showProgressDialog() {
		try {
			// Skips showDialog while the dialog is already up, so repeated calls during a load
			// show it only once. Any exception is printed and ignored.
			if (progressDialog == null || !progressDialog.isShowing()) {
				showDialog(DIALOG_RECEIVE_DATA);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isProgressDialogShowing() {
		if (progressDialog != null && progressDialog.isShowing()) {
			return true;
		}
		return false;
	}

	public void showProgressDialog(DialogInterface.OnCancelListener listener) {
		try {
			if (progressDialog == null || !progressDialog.isShowing()) {
				showDialog(DIALOG_RECEIVE_DATA);
			}
			// The listener is attached after showDialog, so it also applies on the very first
			// call, when the dialog is created there.
			if (progressDialog != null) {
				progressDialog.setOnCancelListener(listener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Runnable hideProgressTask = new TradeShowDialogRunnable(this);
	protected Handler handler = new Handler();

	public void dismissProgressDialog() {
		// Cancels any pending post of hideProgressTask first. dismissDialog is called only while
		// the dialog is showing, because it throws for an id that was never shown.
		handler.removeCallbacks(hideProgressTask);
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissDialog(DIALOG_RECEIVE_DATA);
		}
	}

	public int getConfirmDialogTitle() {
		return R.string.confirm_title;
	}

	public int getWarningDialogTitle() {
		return R.string.dialog_title_waring_defalut;
	}

	public String getWaringDialogMessage() {
		return WaringDialogMessage;
	}

	/**
	 * The default null means the warning and confirm dialogs get no buttons. Override both getters
	 * to add OK and Cancel.
	 */
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return null;
	}

	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return null;
	}

	public void showToast(int msgId) {
		StringUtils.showToast(msgId);
	}

	public void showToast(String Msg) {
		StringUtils.showToast(Msg);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While a custom keyboard is showing, back closes it and the event is consumed. Otherwise
		// the key goes to the default handling and on to onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((softKeyBoard != null && softKeyBoard.isShowing())
					|| (secondSoftKeyBoard != null && secondSoftKeyBoard.isShowing())) {
				dismissSoftKeyBoard();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public final void dismissSoftKeyBoard() {
		// Closes at most one keyboard per call, and softKeyBoard is checked first.
		if (softKeyBoard != null && softKeyBoard.isShowing()) {
			softKeyBoard.dismiss();
		} else if (secondSoftKeyBoard != null && secondSoftKeyBoard.isShowing()) {
			secondSoftKeyBoard.dismiss();
		}
	}

	public void disposeKeyBoard() {
		dismissSoftKeyBoard();
	}

	public void refresh() {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void onShowSoftKeyboard() {
	}

	/** 清空输入项 */
	public void clearInputs() {
	}

	/** 产品风险等级高于客户风险等级时的提示 */
	public void showRiskWarning() {
	}

	public void onExitSoftBoard() {
	}

	@Override
	public ActivityEntry getActivityStruct() {
		return ActivityRegistry.getInstance().getEntry(this.activityId);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 启用锁屏
		if (AppContext.getInstance().getQuoteStore().hasCurrentAccount()) {
			if (!AppContext.getInstance().getQuoteStore().getCurrentAccount().isVerified())
				LockTimer.getInstance().startIfNeeded();
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 计算字体大小
	 */
	protected void onResume() {
		// Writes the user's text scale into the shared DisplayMetrics.scaledDensity, which
		// sp-based sizes read.
		float newfontSize = AppContext.getInstance().getUserStore()
				.getTextScale();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		metrics.scaledDensity = newfontSize;

		CountlyManager.getInstance().onResume(this);
		ActivityNavigator.openLockScreen(this);
		// LockTimer is not started on LoginActivity. On every other page it is started if needed
		// and its finished flag is cleared.
		if (!(this instanceof LoginActivity)) {
			LockTimer.getInstance().startIfNeeded();
			LockTimer.getInstance().finished = false;
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (softKeyBoard != null) {
			softKeyBoard.release();
		}
		super.onDestroy();
	}

	/** 头部按钮的点击事件 */

	public void setLeftHomeButtonText(ImageButton button) {
		if (button != null)
			button
					.setImageResource(R.drawable.home_title_btn_back);
	}

	public void handleLeftHomeButton() {
		finish();
	}

	public void setRightHomeButtonText(ImageButton button) {
		if (button != null)
			button
					.setImageResource(R.drawable.home_title_search);
	}

	public void handleRightHomeButton() {
		// On the first search press the keyboard is built in type 1. Later, a hidden keyboard is
		// reset to type 1 and shown again, and nothing happens while one is already showing.
		if (this.softKeyBoard == null) {
			this.softKeyBoard = new MySoftKeyBoard(this, 1);
			this.softKeyBoard.show();
		} else if (!this.softKeyBoard.isShowing()) {
			this.softKeyBoard.setKeyboardType(1);
			this.softKeyBoard.show();
		}
	}

	public void handlesetButton() {
		ActivityNavigator.openActivityById(AbstractTradeActivity.this, "1-20");
	}

	@Override
	public void finish() {
		// Pairs with the push in onCreate, so a page the user closes leaves ActivityStack before
		// the normal finish.
		ActivityStack.getInstance().removeActivity(this);
		super.finish();
	}

}
