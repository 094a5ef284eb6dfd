/*
 * Full-screen dialog that lists the fields of one query result row. Its buttons close it, open a
 * close-position screen, or open a search screen. showDetail selects the row and builds the list
 * adapter through DetailViewFactory, and bindIntent enables the search button.
 * StockDetailClickListener acts on clicks by reading detailData, context and intent from the
 * package-visible fields.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.countdown.ViewGroupAdapter;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.trades.R;

/**
 * 详情展示对话框,由DetailViewFactory生成详细信息的列表适配器
 */
public final class StockDetailDialog extends Dialog {
	
	private TextView titleView;
	
	private Button closeButton;
	
	private Button searchButton;
	
	private Button closePositionButton;
	
	private ListView detailList;
	
	/**
	 * The row cursor is left at the shown index, and the click listener reads from that row.
	 */
	QueryResult detailData;
	
	Context context;
	
	Intent intent;
	
	/**
	 * Field initializers run before the constructor body, so the listener exists when the buttons
	 * are wired.
	 */
	View.OnClickListener clickListener = new StockDetailClickListener(this);
	
	public StockDetailDialog(Context context) {
		super(context, R.style.FullScreenDialog);
		this.context = context;
		// Touching outside the dialog dismisses it.
		setCanceledOnTouchOutside(true);
		View contentView = View.inflate(context, R.layout.trade_list_item_detail_window, null);
		setContentView(contentView);
		
		closePositionButton = (Button) contentView.findViewById(R.id.ping_cang_btn);
		closePositionButton.setOnClickListener(clickListener);
		
		titleView = (TextView) contentView.findViewById(R.id.title_tv);
		titleView.setText("详情");
		
		detailList = (ListView) contentView.findViewById(R.id.detail_list);
		closeButton = (Button) contentView.findViewById(R.id.close_btn);
		searchButton = (Button) contentView.findViewById(R.id.search_btn);
		
		// The search button gets its listener only in bindIntent.
		closeButton.setOnClickListener(clickListener);
	}
	
	/** intent中定义了打开哪个界面 */
	public final void bindIntent(Intent intent) {
		this.intent = intent;
		// An empty or missing caption extra keeps the layout's text on the search button.
		if (!TextUtils.isEmpty(this.intent.getStringExtra("search_fuction_name"))) {
			searchButton.setText(this.intent.getStringExtra("search_fuction_name"));
		}
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(clickListener);
	}
	
	/**
	 * @param data
	 *            证券详细信息
	 * @param index
	 *            显示详细信息的表单序号
	 */
	public final void showDetail(QueryResult data, int index) {
		// Out-of-range rows are ignored and the previous detail stays. With 3 rows, for example,
		// index 3 or -1 returns at once.
		if (data == null || data.getRowCount() <= index || index < 0) {
			return;
		}
		data.setIndex(index);
		this.detailData = data;
		ViewGroupAdapter listAdapter = DetailViewFactory.buildDetailListFromCache(context, data);
		detailList.setAdapter(listAdapter);
	}
	
	public final void setTitleText(String titleText) {
		titleView.setText(titleText);
	}
	
	@Override
	public final void setTitle(int titleId) {
		titleView.setText(titleId);
	}
	
	public final void setPingCangVisible(boolean isVisible) {
		if (isVisible) {
			closePositionButton.setVisibility(View.VISIBLE);
			closeButton.setVisibility(View.GONE);
		} else {
			// Hiding the close-position button does not restore a close button hidden by an
			// earlier call with true.
			closePositionButton.setVisibility(View.GONE);
		}
	}
	
}
