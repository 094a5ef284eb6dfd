/*
 * Runs the LOF fund subscription screen: it collects fund code, account, price and a subscription
 * figure, checks them, shows a confirmation dialog and sends an entrust request with business type
 * "LFS". onSubmit only checks input and builds the dialog. Its confirm listener receives this
 * activity together with the code, exchange type and price text. submitSubscribe then builds the
 * request from the shared base-activity fields (stockAccount, businessType, resultHandler) and the
 * current edit text. resetForm clears that shared state so the next entry starts empty.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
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
 * LOF基金认购界面
 */
public class LofFundSubscribeActivity extends LofFundBaseActivity
{
	private EditText rgCountEdit;// 认购金额编辑框

	@Override
	public void onWellebexCreate(Bundle bundle)
	{
		setContentView(R.layout.loffund_subscribe_activity);
		businessType = "LFS";
		secondaryCode = "认购操作失败!";
		autoSubmit = true;

		// setContentView comes first so that initViews and the findViewById calls below find views
		// in this layout.
		initViews();
		enableMoneyView = (TextView) this.findViewById(R.id.loffund_enableMoney_TV);
		enableMergeView = (TextView) this.findViewById(R.id.loffund_entrustMaxCount_TV);
		// rgCountEdit must be assigned before initSoftKeyboard below, because the override
		// attaches this field to the second keyboard.
		rgCountEdit = (EditText) this.findViewById(R.id.loffund_rgCount_ET);

		// 按券商类型修改认购栏名称
		if ("xsdzq".equals(AppContext.getInstance().getAppType()))
		{
			((TextView) findViewById(R.id.loffund_rgCount_TV_show)).setText("认购金额");
		}

		// 创建软键盘
		initSoftKeyboard();

		loadStockAccounts();

		cancelRequests();
	}

	/**
	 * Clears the inputs and the selection state that onSubmit and submitSubscribe read, so no
	 * code, exchange type, fund or account survives. Unlike the transfer screen, it does not
	 * cancel pending requests.
	 */
	@Override
	public final void resetForm()
	{
		stockCodeEdit.setText("");
		stockNameView.setText("");
		entrustPriceEdit.setText("");

		stockCode = null;
		exchangeType = null;
		selectedFund = null;
		enableMergeView.setText("");
		stockAccount = null;
		rgCountEdit.setText("");
	}

	/**
	 * 提交前检查输入（含认购数量），并弹出确认框
	 */
	@Override
	public final void onSubmit()
	{

		// 从界面上获取输入参数值
		String stockCode = stockCodeEdit.getText().toString();// 基金代码
		String entrustPriceStr = entrustPriceEdit.getText().toString();// 委托价格
		String currentAccount = stockAccount;// 股东账号
		String rgCount = rgCountEdit.getText().toString();// 认购数量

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
		// An empty or non-positive price stops here; text that is not a number makes
		// Double.valueOf throw NumberFormatException rather than show a toast.
		if (StringUtils.isEmpty(entrustPriceStr) || Double.valueOf(entrustPriceStr) <= 0)
		{
			this.showToast("委托价格不能为空和0!");
			return;
		}
		// LOF认购额不为0或空
		if (StringUtils.isEmpty(rgCount) || Double.valueOf(rgCount) <= 0)
		{
			// Only the wording depends on the app type; the rule is the same in both cases: the
			// figure must parse to a value above 0.
			if ("xsdzq".equals(AppContext.getInstance().getAppType()))
			{
				this.showToast("认购金额不能为0或空，请确认并重新输入!");
			}
			else
			{
				this.showToast("认购数量不能为0或空，请确认并重新输入!");
			}
			return;
		}

		// 获得exchange_type
		String stockType = exchangeType;

		// 获取当前“股东账号”列表
		CharSequence[][] stockAccounts = getWinnerApplication().getTradeManager().getCurrentSession()
				.getStockAccounts();

		// 如果未得到当前“股东帐户”列表，重新请求
		if (stockAccounts == null)
		{
			// The reload is only requested and not awaited. With no list, the method falls through
			// to the error toast below and still opens the dialog using the stockAccount it
			// already holds.
			showProgressDialog();
			TradeRequests2.queryByType(resultHandler, 1);
		}

		// 获取当前选中的“股东账号”
		if (stockAccounts != null && stockAccounts[0].length != 0)
		{
			// Row 0 of stockAccounts is tested for length and row 1 supplies the account at the
			// spinner position. A position of -1 (nothing selected) leaves stockAccount unchanged.
			int index = stockAccountSpinner.getSelectedItemPosition();
			if (index >= 0)
			{
				stockAccount = stockAccounts[1][index].toString();
			}
		}
		else
		{
			showToast("股东账号获取错误！");
		}

		// The dialog shows the account chosen just above, not the currentAccount value that passed
		// the empty check.
		String stockAccountStr = this.getResources().getString(R.string.loffund_stockaccount) + "  :  "
				+ stockAccount;
		String stockNameStr = this.getResources().getString(R.string.lof_fund_name) + "  :  "
				+ stockNameView.getText().toString();
		String stockCodeStr = this.getResources().getString(R.string.lof_fund_code) + "  :  " + stockCode;
		String entrustPriceLine = this.getResources().getString(R.string.lof_entrust_price) + "  :  "
				+ entrustPriceStr;
		String rgCountStr; // 认购数量显示content
		if ("xsdzq".equals(AppContext.getInstance().getAppType()))
		{
			rgCountStr = this.getResources().getString(R.string.rengoubalance_label) + "  :  "
					+ rgCountEdit.getText().toString();
		}
		else
		{
			rgCountStr = this.getResources().getString(R.string.lof_rg_count) + "  :  "
					+ rgCountEdit.getText().toString();
		}

		// linesLayout stacks the summary lines vertically, the ScrollView lets long content
		// scroll, and the outer layout becomes the dialog's view.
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
		TextView entrustPriceTextView = new TextView(this.getApplicationContext());
		entrustPriceTextView.setText(entrustPriceLine);
		entrustPriceTextView.setTextColor(Color.WHITE);
		entrustPriceTextView.setTextSize(16);

		TextView rgCountTextView = new TextView(this.getApplicationContext());
		rgCountTextView.setText(rgCountStr);
		rgCountTextView.setTextColor(Color.WHITE);
		rgCountTextView.setTextSize(16);
		TextView textView = new TextView(this.getApplicationContext());
		textView.setText("确定要发出委托吗?");
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(16);

		linesLayout.setPadding(10, 10, 10, 10);
		linesLayout.addView(stockTextView);
		linesLayout.addView(stockCodeTextView);
		linesLayout.addView(stockNameTextView);
		linesLayout.addView(entrustPriceTextView);
		linesLayout.addView(rgCountTextView);
		linesLayout.addView(textView);
		linesLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(linesLayout);
		linearLayout.addView(scrollView);

		// 提交操作
		purchaseButton.setEnabled(false);
		// The submit button is disabled above, and nothing in this method turns it back on. The
		// listener gets the price as text, not as a parsed number.
		DialogInterface.OnClickListener positiveListener = new LofFundSubscribeConfirmListener(this, stockCode,
				stockType, entrustPriceStr);
		DialogInterface.OnClickListener negativeListener = new LofFundSubscribeCancelListener(this);

		AlertDialog alertDialog = new AlertDialog.Builder(this).setPositiveButton(android.R.string.ok, positiveListener)
				.setNegativeButton(android.R.string.cancel, negativeListener)
				.setIcon(android.R.drawable.ic_dialog_alert).setView(linearLayout).create();
		alertDialog.setTitle(getResources().getString(R.string.ot_lof_subscribe_title));
		alertDialog.show();
		// Touches outside the dialog do not dismiss it, so it closes through its buttons or the
		// back action.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * 提交认购、申购
	 */
	protected final void submitSubscribe(String stockCode, String stockType)
	{
		// Builds the entrust from the shared fields and the current edit text, not from onSubmit's
		// local values.
		EntrustRequest entrustRequest = new EntrustRequest();
		entrustRequest.setStockCode(stockCode);
		entrustRequest.setExchangeType(stockType);
		entrustRequest.setStockAccount(stockAccount);
		entrustRequest.setEntrustProp(businessType);
		// A price text of exactly "0.0" is sent as "1"; any other text, including "0", is sent
		// unchanged.
		if (entrustPriceEdit.getText().toString().equals("0.0"))
		{
			entrustRequest.setEntrustPrice("1");
		}
		else
		{
			entrustRequest.setEntrustPrice(entrustPriceEdit.getText().toString());
		}
		// 委托数量 = 认购金额 / 委托价格
		entrustRequest.setEntrustAmount(Double.valueOf(rgCountEdit.getText().toString())
				/ Double.valueOf(entrustPriceEdit.getText().toString()) + "");

		// Worked example of the amount above: figure 10000 and price 1.25 give "8000.0", since a
		// double joined with "" keeps its decimal part. The reply goes to resultHandler.
		TradeRequests2.submitEntrustRequest(entrustRequest, resultHandler);
	}

	/**
	 * 创建软键盘，并把认购金额编辑框交给它
	 */
	@Override
	public final void initSoftKeyboard()
	{
		// The base keyboard setup runs before the subscription field is attached.
		super.initSoftKeyboard();
		secondSoftKeyBoard.attachEditText(this.rgCountEdit);
	}

}
