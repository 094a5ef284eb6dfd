/*
 * Shows the fields of one query result that the previous screen cached. onWellebexCreate reads
 * dataset_index (default 0) and tid (default app_name) from the intent. It takes the cached struct
 * from ActivityNavigator at that index and builds the list from it with DetailViewFactory. The
 * title comes from the tid string resource. Both dialog buttons get a new
 * DetailCancelConfirmListener.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.DetailViewFactory;

/**
 * 详细信息的显示界面
 */
public class FuturesDetailActivity extends TradeAbstractListActivity {

	/** 详情数据 **/
	QueryResult detailDataSet;
	/** 查询结果的缓存位置 */
	private int datasetIndex;
	/** 消息处理 */
	Handler handler18 = new DetailCancelResultHandler(this);;

	/** 标题 */
	private int titleResId;

	/**
	 * Delegates to the positive listener, so both buttons act the same way.
	 */
	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return getPositiveButtonOnClickListener();
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new DetailCancelConfirmListener(this);
	}

	@Override
	public void onWellebexCreate(Bundle icicle) {
		this.setContentView(R.layout.winner_detail_activity);
		Intent intent = getIntent();
		// 获得前一Activity的查询结果的缓存位置
		datasetIndex = intent.getIntExtra("dataset_index", 0);
		// 获取标题
		titleResId = intent.getIntExtra("tid", R.string.app_name);
		// Cast to QueryResult, so the struct cached at this index must be a QueryResult.
		detailDataSet = (QueryResult) ActivityNavigator.takePendingStruct(datasetIndex);
		this.setListAdapter(DetailViewFactory.buildDetailListFromCache(this
				.getApplicationContext(), detailDataSet));
	}

	@Override
	public CharSequence getCustomeTitle() {
		// titleResId falls back to app_name when the intent has no tid.
		return getResources().getString(titleResId);
	}

}
