/*
 * Runs the LOF fund transfer-of-custody screen: it collects fund code, account, quantity and the
 * counterpart seat number, checks them, shows a confirmation dialog and sends an entrust request
 * with business type "LFT". onSubmit checks input and builds the dialog. Its confirm listener
 * receives this activity together with the code, exchange type and price text. submitTransfer
 * builds the request from the shared base-activity fields and the current edit text. resetForm
 * clears that shared state and also cancels pending requests.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.trade.request.entrust.EntrustRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * LOF基金转托管
 */
public class LofFundZTGActivity extends LofFundBaseActivity
{
	/**
	 * Quantity to transfer, sent as the entrust amount.
	 */
	private EditText entrustCountEdit;
	/**
	 * Counterpart seat number; onSubmit requires it and submitTransfer sends it as the seat field.
	 */
	private EditText seatEdit;

	@Override
	public void onWellebexCreate(Bundle bundle)
	{
		setContentView(R.layout.loffund_ztg_activity);
		businessType = "LFT";
		autoSubmit = true;
		secondaryCode = "操作失败!";

		this.initViews();
		enableMoneyView = (TextView) this.findViewById(R.id.loffund_enableMoney_TV);
		enableMergeView = (TextView) this.findViewById(R.id.loffund_entrustMaxCount_TV);
		// Both edits must be found before initSoftKeyboard below, which attaches them to the
		// second keyboard.
		entrustCountEdit = (EditText) this.findViewById(R.id.loffund_entrustCount_ET);
		seatEdit = (EditText) findViewById(R.id.loffund_seat_ET);
		// counter_type 为 2 时隐藏可用限额一栏
		if(AppContext.getInstance().getConfig().getInt("counter_type") == 2){
			this.findViewById(R.id.lfp_entrustMaxCount_row).setVisibility(View.GONE);
		}
		// 创建软键盘
		initSoftKeyboard();

		loadStockAccounts();

		cancelRequests();
	}

	/**
	 * 提交转托管请求
	 */
	protected final void submitTransfer(String stockCode, String stockType)
	{
		// Amount and price are sent as raw edit text with no conversion. The price field is never
		// checked on this screen, so whatever it holds is sent.
		EntrustRequest entrustRequest = new EntrustRequest();
		entrustRequest.setStockCode(stockCode);
		entrustRequest.setExchangeType(stockType);
		entrustRequest.setStockAccount(stockAccount);
		entrustRequest.setEntrustProp(businessType);
		entrustRequest.setEntrustAmount(entrustCountEdit.getText().toString());
		entrustRequest.setEntrustPrice(entrustPriceEdit.getText().toString());
		entrustRequest.setPropSeatNo(seatEdit.getText().toString());

		TradeRequests2.submitEntrustRequest(entrustRequest, resultHandler);
	}

	/**
	 * 检查输入（含对方席位号），并弹出转托管确认框
	 */
	@Override
	public final void onSubmit()
	{
		// 从界面上获取输入参数值
		String stockCode = stockCodeEdit.getText().toString();
		String entrustPriceStr = entrustPriceEdit.getText().toString();
		String currentAccount = stockAccount;
		String moveCount = entrustCountEdit.getText().toString();

		// 检查输入信息的有效性
		if (stockCode == null || stockCode.trim().length() <= 0)
		{
			this.showToast("代码不能为空!");
			return;
		}
		if (currentAccount == null || currentAccount.trim().length() <= 0)
		{
			this.showToast("股东账号不能为空!");
			return;
		}
		//对方席位号不能为空
		if(StringUtils.isBlank(seatEdit.getText().toString())){
			this.showToast("对方席位号不能为空!");
			return;
		}
		//委托数量不可以为空或者 0
		if(StringUtils.isBlank(entrustCountEdit.getText().toString()) 
				|| "0".equals(entrustCountEdit.getText().toString())){
			// The zero test compares text, so only the exact string "0" is rejected; "00" or "0.0"
			// pass.
			this.showToast("委托数量不能为空或0");
			return;
		}

		// 获得stockType
		String stockType = exchangeType;

		// 获取当前“股东账号”列表
		CharSequence[][] stockAccounts = getWinnerApplication().getTradeManager().getCurrentSession()
				.getStockAccounts();

		// 如果未得到当前“股东帐户”列表，重新请求
		if (stockAccounts == null)
		{
			// The reload is only requested and not awaited. The method falls through to the error
			// toast and still builds the dialog with the stockAccount it already holds.
			showProgressDialog();
			TradeRequests2.queryByType(resultHandler, 1);
		}

		// 获取当前选中的“股东帐户”
		if (stockAccounts != null && stockAccounts[0].length != 0)
		{

			// The spinner position is used as is to take the account from row 1 of the list.
			int index = stockAccountSpinner.getSelectedItemPosition();
			stockAccount = stockAccounts[1][index].toString();

		}
		else
		{
			showToast("股东账号获取错误！");
		}

		String stockAccountStr = this.getResources().getString(R.string.loffund_stockaccount) + "  :  "
				+ stockAccount;
		String stockNameStr = this.getResources().getString(R.string.lof_fund_name) + "  :  "
				+ stockNameView.getText().toString();
		String stockCodeStr = this.getResources().getString(R.string.lof_fund_code) + "  :  " + stockCode;
		String moveCountStr = this.getResources().getString(R.string.lof_entrust_count) + "  :  "
				+ entrustCountEdit.getText().toString();

		// The seat line uses a literal label, while the other lines read their labels from
		// resources.
		String opinvseat = "对方席位号" + "  :  " + seatEdit.getText().toString();

		LinearLayout linearLayout = new LinearLayout(this);
		ScrollView scrollView = new ScrollView(this);
		LinearLayout linesLayout = new LinearLayout(this);

		TextView stockTextView = new TextView(this.getApplicationContext());
		stockTextView.setText(stockAccountStr);
		stockTextView.setTextColor(Color.WHITE);
		stockTextView.setTextSize(16);
		TextView stockCodeTextView = new TextView(this.getApplicationContext());
		stockCodeTextView.setText(stockCodeStr);
		stockCodeTextView.setTextColor(Color.WHITE);
		stockCodeTextView.setTextSize(16);
		TextView stockNameTextView = new TextView(this.getApplicationContext());
		stockNameTextView.setText(stockNameStr);
		stockNameTextView.setTextColor(Color.WHITE);
		stockNameTextView.setTextSize(16);

		TextView textView = new TextView(this.getApplicationContext());
		textView.setText(null);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(16);

		TextView moveCountTextView = new TextView(this.getApplicationContext());
		moveCountTextView.setText(moveCountStr);
		moveCountTextView.setTextColor(Color.WHITE);
		moveCountTextView.setTextSize(16);
		TextView confirmTextView = new TextView(this.getApplicationContext());
		confirmTextView.setText("确定要发出委托吗?");
		confirmTextView.setTextColor(Color.WHITE);
		confirmTextView.setTextSize(16);

		TextView tv_opinvseat = new TextView(this.getApplicationContext());
		tv_opinvseat.setText(opinvseat);
		tv_opinvseat.setTextColor(Color.WHITE);
		tv_opinvseat.setTextSize(16);

		// Lines appear as account, code, name, quantity, seat and the confirmation question; the
		// price is not shown.
		linesLayout.setPadding(10, 10, 10, 10);
		linesLayout.addView(stockTextView);
		linesLayout.addView(stockCodeTextView);
		linesLayout.addView(stockNameTextView);
		linesLayout.addView(moveCountTextView);
		linesLayout.addView(tv_opinvseat);
		linesLayout.addView(confirmTextView);
		linesLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(linesLayout);
		linearLayout.addView(scrollView);

		// 提交操作

		purchaseButton.setEnabled(false);
		// The submit button is disabled above and not turned back on in this method. The listener
		// gets the price text even though this screen never checks it.
		DialogInterface.OnClickListener positiveListener = new LofFundZTGConfirmListener(this, stockCode, stockType,
				entrustPriceStr);
		DialogInterface.OnClickListener negativeListener = new LofFundZTGCancelListener(this);

		AlertDialog alertDialog = new AlertDialog.Builder(this).setPositiveButton(android.R.string.ok, positiveListener)
				.setNegativeButton(android.R.string.cancel, negativeListener)
				.setIcon(android.R.drawable.ic_dialog_alert).setView(linearLayout).create();
		alertDialog.setTitle(getResources().getString(R.string.ot_lof_trans_title));
		alertDialog.show();
		alertDialog.show();

	}

	@Override
	public final void initSoftKeyboard()
	{
		// After the base setup, both the quantity edit and the seat edit use the second keyboard.
		super.initSoftKeyboard();
		secondSoftKeyBoard.attachEditText(entrustCountEdit);
		secondSoftKeyBoard.attachEditText(seatEdit);
	}

	@Override
	public final void resetForm()
	{
		stockCodeEdit.setText("");
		stockNameView.setText("");
		entrustPriceEdit.setText("");

		stockCode = null;
		exchangeType = null;
		selectedFund = null;
		stockAccount = null;
		entrustCountEdit.setText("");
		seatEdit.setText("");

		// Unlike the subscription screen, clearing this form also cancels pending requests.
		cancelRequests();
	}
}
