/*
 * Screen for collecting the available funds of many bank accounts into the default account in one
 * step. On refresh it queries the account list through transferHandler, and the reply fills
 * bankAccount and checkAdapter. Rows are checked through the item and select-all listeners. The
 * collect button starts a batch whose progress is tracked in the package-private fields shared
 * with the listener and handler classes.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeCheckView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class MultiBankFastTransferActivity extends
		TradeListActivity<SixTradeCheckView> {

	private int counter = 0;
	/**
	 * Starts true so the first account load checks the select-all box; RestoreSelectAllTask then
	 * sets it to false.
	 */
	boolean allChecked = true;
	CheckBox selectAllBox;
	private Button collectButton;
	QueryResult bankAccount;
	ItemSelectAdapter<SixTradeCheckView> checkAdapter;
	int finishedCount;		//转账之后的完成数
	/**
	 * Maps each submitted request id to its list row; it is cleared when a batch ends.
	 */
	SparseIntArray requestIdMap;		//请求编号和银行账户的映射
	/**
	 * Holds the rows of the current batch. A row is removed when FastTransferResponseTask handles
	 * its reply, so the rows left at the end are reported as failures.
	 */
	ArrayList<Integer> failedIndexes;	//失败的账号
	/**
	 * Error text per row, keyed by row index and filled by MultiBankFastTransferHandler.
	 */
	SparseArray<String> failedMessages;
	int totalCount;					//需要转账的账户总数

	@Override
	public void onWellebexCreate(Bundle bundle) {

		setContentView(R.layout.multi_bank_fast_transfer);
		selectAllBox = (CheckBox) findViewById(R.id.choiceAll);
		collectButton = (Button) findViewById(R.id.huiji);
		selectAllBox.setOnCheckedChangeListener(selectAllListener);
		collectButton.setOnClickListener(new CollectButtonClickListener(this));
		super.onWellebexCreate(bundle);
		// requestIdMap must exist before the collect confirmation puts request ids into it.
		requestIdMap = new SparseIntArray();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "一键汇集";
	}

	@Override
	protected final boolean shouldRefresh() {
		// Each refresh reissues the account query behind a progress dialog that the handler
		// dismisses.
		requestAccounts();
		return true;
	}

	final void requestAccounts() {
		showProgressDialog();
		TradeRequests2.queryBankAccounts(transferHandler);
	}

	/**
	 * Field initializers run in the constructor, before onWellebexCreate, so these listeners
	 * already exist when the views are wired there.
	 */
	ResponseHandler transferHandler = new MultiBankFastTransferHandler(this);
	CompoundButton.OnCheckedChangeListener itemCheckListener = new ItemCheckChangeListener(
			this);
	CompoundButton.OnCheckedChangeListener selectAllListener = new SelectAllChangeListener(
			this);

	@Override
	public final CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {

		return itemCheckListener;
	}

	@Override
	protected final void onItemClick(ListView l, View v, int position, long id) {
		// The clicked row view is passed, so it matches the adapter position even when the list is
		// scrolled.
		checkAdapter.toggleCheck(position, (SixTradeCheckView) v);
	}

}
