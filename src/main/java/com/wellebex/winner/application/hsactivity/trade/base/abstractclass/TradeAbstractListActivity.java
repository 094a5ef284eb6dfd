/*
 * Base screen for trade query lists. Protocol messages arrive through responseCallback, and
 * handleResultMessage posts each non-null payload to the UI thread. handleResponse turns the bytes
 * into a QueryResult and either shows an error toast or passes the result to showResult.
 * showResult fills the three header labels from the result's display columns and installs an
 * ItemSelectAdapter. Tapping a row opens a reused StockDetailDialog for that data row. Subclasses
 * supply listeners, extra info and their requests through shouldRefresh, which runs on every
 * resume and on refresh2.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeListActivity;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupedTableAdapter;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.trades.R;

public abstract class TradeAbstractListActivity extends AbstractTradeListActivity {
	/**
	 * Shown as a toast when a successful query returns zero rows, and as the fallback when an
	 * error carries no text; setting it empty silences only the zero-row toast.
	 */
	protected String emptyMessage = "没有记录!";

	/**
	 * Three header labels bound in onWellebexCreate; fillTitles indexes all three, so they must be
	 * bound before any result is shown.
	 */
	protected TextView[] titleLabels;

	protected LinearLayout[] titleLayouts;

	protected boolean isReady = false;

	protected boolean useTradeButtons = false;
	protected StockDetailDialog detailDialog;// 明细对话框

	protected PopupWindow popupWindow;
	protected ImageButton popButton;

	protected int state = 0;

	public ResponseHandler responseCallback = new TradeListMessageHandler(this);

	private View.OnClickListener popupMenuClickListener = new TradeListClickListener(this);

	/**
	 * The progress dialog is dismissed before the text check, so an error without text still
	 * clears the spinner.
	 */
	protected void handleError(ProtocolMessage message) {
		dismissProgressDialog();
		if (StringUtils.isEmpty((CharSequence) message.getErrorInfo()))
			return;

		showToast(message.getErrorInfo());
	}

	protected void handleResultMessage(Message msg) {
		ProtocolMessage message = (ProtocolMessage) msg.obj;
		// The message status is passed on as the function id of the query.
		int fid = message.getStatus();
		byte[] content = message.getPayload();

		// A null payload is dropped here, so no result and no toast follow. Parsing is posted to
		// the UI thread because it ends in adapter and toast calls.
		if (content != null)
			runOnUiThread(new ListResponseRunnable(this, fid, content));

	}

	public QueryResult response;

	public int currentIndex;

	public String text;

	/**
	 * 将返回的二进制数据解析为查询结果并展示 子类有特殊处理可重载此函数
	 * 
	 * @param content
	 *            返回的数据
	 * @param fid
	 *            功能号
	 */
	protected void handleResponse(byte[] content, int fid) {
		// Overwrites the public response field on every reply, so it always holds the last parsed
		// result.
		response = new QueryResult(content);
		response.setFunctionId(fid);
		if (response == null || response.getDataSet() == null) {
			return;
		}
		// An empty error number or "0" counts as success; any other value, such as "-1", takes the
		// error branch.
		if (StringUtils.isEmpty((CharSequence) response.getErrorNo())
				|| "0".equals(response.getErrorNo())) {
			showResult(response);
			if (response.getRowCount() == 0
					&& !StringUtils.isEmpty((CharSequence) emptyMessage))
				showToast(emptyMessage);
		} else {
			// The server's error text is preferred; emptyMessage stands in when that text is
			// empty.
			if (!TextUtils.isEmpty(response.getErrorInfo()))
				showToast(response.getErrorInfo());
			else
				showToast(emptyMessage);
			FileLogger.info("fid:" + response.getFunctionId(), response.getErrorInfo() + " "
					+ emptyMessage);
		}
	}

	protected void onRawResponse(byte[] content, int fid) {

	}

	/**
	 * 展示查询结果
	 * 
	 * @param result
	 */
	@SuppressWarnings( { "rawtypes", "unchecked" })
	protected void showResult(QueryResult result) {
		fillTitles(result);
		// useTradeButtons picks the row view: SixTradeButtonView rows get the subclass's button
		// listener and extra info, and SixInfoViewBsName rows only show data.
		if (useTradeButtons) {
			// 显示包含交易按钮的界面
			ItemSelectAdapter adapter = new ItemSelectAdapter(
					getApplicationContext(), SixTradeButtonView.class);
			adapter.setDataWithMenu(result, getButtonClickListener(),
					getExtraInfo());
			setListAdapter(adapter);
		} else {
			// 显示普通界面
			ItemSelectAdapter adapter = new ItemSelectAdapter(
					getApplicationContext(), SixInfoViewBsName.class);
			adapter.setData(result);
			setListAdapter(adapter);
		}
	}

	/**
	 * 从QueryResult中获取标题信息填充让界面显示标题行
	 * 
	 * @param result
	 */
	public void fillTitles(QueryResult result) {
		if (result != null) {
			// Six slots paired into three headers; slots without a column stay "". For example,
			// columns named A, B, C give "A/\nB", "C" and "".
			String[] labels = { "", "", "", "", "", "" };
			int[] columns = result.getDisplayColumns();
			if (columns == null) {
				showToast("标题信息返回异常");
			} else {
				// Only the first six display columns are used.
				for (int i = 0; (i < columns.length) && (i < 6); i++) {
					labels[i] = result.getColumnName(columns[i]);
				}
				String tmpLabel1 = mergeLabel(labels[0], labels[1]);
				String tmpLabel2 = mergeLabel(labels[2], labels[3]);
				String tmpLabel3 = mergeLabel(labels[4], labels[5]);
				// 填充标题
				if (tmpLabel1 == null)
					titleLabels[0].setVisibility(View.GONE);
				else
					titleLabels[0].setText(tmpLabel1);
				if (tmpLabel2 == null)
					titleLabels[1].setVisibility(View.GONE);
				else
					titleLabels[1].setText(tmpLabel2);
				if (tmpLabel3 == null)
					titleLabels[2].setVisibility(View.GONE);
				else
					titleLabels[2].setText(tmpLabel3);
				// 如果是空字符串则不显示
				boolean hasFound = false;
				// A trailing "/" is trimmed, so "A/" becomes "A". From the first label whose text
				// is empty onward, that label's parent and every later one are hidden.
				for (TextView item : titleLabels) {
					// 去掉可能的尾部的"/"
					if (!hasFound) {
						String text = item.getText().toString();
						if (text.length() != 0
								&& text.length() - 1 == text.indexOf("/"))
							item.setText(text.substring(0, text.indexOf("/")));
					}
					// 如果是空串即隐藏.
					if ("".equals(item.getText().toString())) {
						hasFound = true;
					}

					if (hasFound) {
						ViewParent view = item.getParent();
						if (view != null && view instanceof View)
							((View) view).setVisibility(View.GONE);
					}

				}
			}
		}
	}

	/**
	 * 合并两个标题
	 * 
	 * @param label1
	 * @param label2
	 * @return
	 */
	private static String mergeLabel(String label1, String label2) {
		// For example, ("Name","Code") gives "Name/\nCode", (null,"Code") gives "Code", ("Name","
		// ") gives "Name" and (null,null) gives null.
		String result = null;
		if (label1 != null)
			result = label1;
		if (label2 == null || label2.trim().isEmpty()) {
			// do nothing
		} else {
			if (result != null) {
				result += "/\n" + label2;
			} else {
				result = label2;
			}
		}
		return result;
	}

	@Override
	protected void onItemClick(ListView l, View v, int position, long id) {
		/*
		 * 给所有有点击症状的列表增加响应函数
		 */
		if (v != null && v.isEnabled() && v instanceof DataSetTableView) {
			// Only enabled DataSetTableView rows react; header or disabled rows are ignored.
			super.onItemClick(l, v, position, id);
			DataSetTableView item = (DataSetTableView) v;
			// Created on the first tap and reused for later taps.
			if (detailDialog == null)
				detailDialog = new StockDetailDialog(this);
			int rowIndex = position;
			try {
				// Grouped adapters map a list position to its data row. If that mapping throws,
				// the raw position is used.
				if (l.getAdapter() instanceof GroupedTableAdapter) {
					rowIndex = ((GroupedTableAdapter) l.getAdapter())
							.getRowIndex(position);
				}
			} catch (Exception e) {

			}
			// Uses a generic title unless the screen has its own title, in which case "详情" is
			// appended to it.
			if (StringUtils.isEmpty(getCustomeTitle())) {
				detailDialog.setTitle(R.string.trade_query_detail_title);
			} else {
				detailDialog.setTitleText(getCustomeTitle() + "详情");
			}
			detailDialog.showDetail((QueryResult) item.getData(), rowIndex);
			detailDialog.show();
		}
	}

	public final void updateListAdapter(ListAdapter adapter) {
		setListAdapter(adapter);
	}

	/**
	 * 请实现该函数 返回值表示所有数据列表附加的额外信息
	 * 
	 * @return
	 */
	public String getExtraInfo() {
		return null;
	}

	/**
	 * 请实现该函数 返回值表示所有数据列表使用在按钮上的点击监听器
	 * 
	 * @return
	 */
	public View.OnClickListener getButtonClickListener() {
		return null;
	}

	/**
	 * 请实现该函数 返回值表示所有数据列表中选择按钮的选中监听器
	 * 
	 * @return
	 */
	public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
		return null;
	}

	@Override
	public CharSequence getCustomeTitle() {
		// A title cached for this activity id wins over the inherited one.
		CharSequence title = AppContext.getInstance().getQuoteCache()
				.getTitle(getActivityId());
		if (title == null)
			title = super.getCustomeTitle();
		return title;
	}

	/**
	 * 在界面恢复及刷新时调用 子类可重载此函数以发送请求
	 */
	protected boolean shouldRefresh() {
		// Callers ignore the return value. Subclasses override this to send their query.
		return false;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		getListView().setOnCreateContextMenuListener(this);
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		getListView().setScrollingCacheEnabled(true);
		getListView().setScrollContainer(true);

		// Each header label and its layout are looked up by fixed ids, so the layout must contain
		// all six views.
		titleLabels = new TextView[3];
		titleLabels[0] = (TextView) findViewById(R.id.tablethlabel1);
		titleLabels[1] = (TextView) findViewById(R.id.tablethlabel2);
		titleLabels[2] = (TextView) findViewById(R.id.tablethlabel3);

		titleLayouts = new LinearLayout[3];
		titleLayouts[0] = (LinearLayout) findViewById(R.id.tablethlayout1);
		titleLayouts[1] = (LinearLayout) findViewById(R.id.tablethlayout2);
		titleLayouts[2] = (LinearLayout) findViewById(R.id.tablethlayout3);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume repeats the subclass's query, so the list is reloaded on return to the
		// screen.
		shouldRefresh();
	}

	public final void refresh2() {
		shouldRefresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// In the trade app the inherited search button is hidden; super.onCreate must run first.
		if (AppContext.getInstance().getDbHelper().isTradeApp())
			searchButton.setVisibility(View.GONE);
	}

	@Override
	protected final boolean isTitleBarHidden() {
		// Activity "1-21-1" returns false at once, without the custom title bar or popup menu.
		if ("1-21-1".equals(getActivityId())) {
			return false;
		}

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.winner_title_trade);
		View content = getLayoutInflater().inflate(R.layout.trade_title_pop,
				null);

		// 创建标题栏弹出菜单
		popupWindow = new PopupWindow(content, -1, -2, true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is needed for outside touches to dismiss the popup on Android.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		content.findViewById(R.id.trade_stock_button).setOnClickListener(
				popupMenuClickListener);
		content.findViewById(R.id.trade_more_button).setOnClickListener(
				popupMenuClickListener);
		StringUtils.setButtonStyle((Button) content.findViewById(R.id.trade_stock_button));

		titleWidget = (RelativeLayout) findViewById(R.id.screen);
		// A request code other than -1 is used as the title bar background color.
		int themeBg = TradeDispatcher.getInstance().getRequestCode();
		if (-1 != themeBg)
			titleWidget.setBackgroundColor(themeBg);
		// For app_type "gszq", a drawable background replaces any color set above.
		if ("gszq".equals(AppContext.getInstance().getConfig()
				.getValue("app_type"))) {
			titleWidget.setBackgroundResource(R.drawable.stock_item_bgd1);
		}

		titleText = (TextView) findViewById(R.id.title_text);
		titleChildText = (TextView) findViewById(R.id.title_child);

		leftBackButton = (ImageButton) findViewById(R.id.left_back_button);
		if (leftBackButton != null)
			leftBackButton.setOnClickListener(getClickListener());

		popButton = (ImageButton) findViewById(R.id.trade_pop_button);
		if (popButton != null)
			popButton.setOnClickListener(popupMenuClickListener);

		if (titleText != null) {
			// A "title" intent extra overrides the custom title, which is trimmed before display.
			String title = getIntent().getStringExtra("title");
			if (title != null) {
				this.titleText.setText(title);
			} else {
				this.titleText.setText(getCustomeTitle().toString().trim());
			}
		}
		return true;
	}

}
