/*
 * Dialog offering to buy all of today's new stocks. initView binds the views and creates a
 * NewStockPurchasePresenter. The help-purchase button shows the progress bar and starts the
 * enable-amount queries; the other button closes the dialog. The presenter's handler later sets
 * the prompt text, closes this dialog and opens EntrustResultDialog through openEntrustResult.
 */
package com.wellebex.winner.trade.bus.newstock.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellebex.winner.application.base.BaseDialog;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.trade.bus.newstock.presenter.NewStockPurchasePresenter;
import com.wellebex.winner.trades.R;

public class PurchaseDialog extends BaseDialog
{
	@BindView(R.id.tv_num_new_stock_purchase)
	TextView tvNumNewStockPurchase;
	@BindView(R.id.btn_see_again)
	Button btnSeeAgain;
	@BindView(R.id.btn_help_purchase)
	Button btnHelpPurchase;
	@BindView(R.id.wait_pb)
	ProgressBar progressBar;
	/**
	 * The result dialog is created on this context from openEntrustResult.
	 */
	private Context ownerContext;
	NewStockPurchasePresenter presenter;

	public PurchaseDialog(final Context context)
	{
		super(context);
		this.ownerContext = context;
	}

	@Override
	public final void initView()
	{
		this.setContentView(R.layout.dialog_new_stock_purchase);
		ButterKnife.bind(this);
		this.presenter = new NewStockPurchasePresenter(this);
	}

	public final void showPurchaseCount(final SpannableStringBuilder content)
	{
		this.tvNumNewStockPurchase.setText(content);
	}

	@OnClick({R.id.btn_see_again, R.id.btn_help_purchase})
	public void onClick(final View view)
	{
		if (view.getId() == R.id.btn_help_purchase)
		{
			// 0 makes the bar visible while the queries run.
			this.progressBar.setVisibility(0);
			this.presenter.queryEnableAmounts();
		}
		else
		{
			this.dismiss();
		}
	}

	@Override
	public void dismiss()
	{
		// 8 hides the bar on every dismissal, including those started by the presenter's handler.
		this.progressBar.setVisibility(8);
		super.dismiss();
	}

	public final void openEntrustResult()
	{
    	FileLogger.warn("------------------------> 即将打开委托结果页面");
		new EntrustResultDialog(ownerContext).show();
	}

}
