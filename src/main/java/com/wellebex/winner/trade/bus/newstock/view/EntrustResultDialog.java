/*
 * Dialog that shows the outcome of a new-stock purchase: a coloured summary line, a list of the
 * stocks and two per-exchange values. initView binds the views, then creates an
 * EntrustResultPresenter and asks it for the query and the summary. The presenter fills the views
 * back through showNewStockList and showAccountCounts.
 */
package com.wellebex.winner.trade.bus.newstock.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellebex.winner.application.base.BaseDialog;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trade.bus.newstock.presenter.EntrustResultPresenter;
import com.wellebex.winner.trades.R;

import java.util.List;

public class EntrustResultDialog extends BaseDialog
{
	@BindView(R.id.hu_num_tv)
	TextView mHuNumTv;
	@BindView(R.id.num_new_stock_purchase_title_tv)
	TextView mNumNewStockPurchaseTitleTv;
	@BindView(R.id.shen_num_tv)
	TextView mShenNumTv;
	@BindView(R.id.entrust_btn)
	Button mEntrustBtn;
	@BindView(R.id.ok_btn)
	Button mOkBtn;
	@BindView(R.id.new_stock_lv)
	ListView mNewStockLv;

	EntrustResultPresenter presenter;

	public EntrustResultDialog(final Context context)
	{
		super(context);
	}
	
	@Override
	public final void initView()
	{
		this.setContentView(R.layout.dialog_new_stock_entrust_result);
		ButterKnife.bind(this);
		this.presenter = new EntrustResultPresenter(this);
		this.presenter.queryTodayEntrust();
		this.presenter.showSummary();
	}

	public final void showNewStockList(final SpannableStringBuilder title, final List<IpoStockInfo> list)
	{
		this.mNumNewStockPurchaseTitleTv.setText(title);
		// Empty ViewStubs are added as header and footer before the adapter is set. Each call adds
		// another pair.
		this.mNewStockLv.addHeaderView(new ViewStub(this.context));
		this.mNewStockLv.addFooterView(new ViewStub(this.context));
		final NewStockResultAdapter adapter = new NewStockResultAdapter(this.context, list);
		this.mNewStockLv.setAdapter(adapter);
	}

	public final void showAccountCounts(final String[] array)
	{
		// Index 0 holds the exchange type "1" value and index 1 the type "2" value; either is "--"
		// when the reply had none.
		this.mHuNumTv.setText(array[0]);
		this.mShenNumTv.setText(array[1]);
	}

	@OnClick({R.id.ok_btn, R.id.entrust_btn})
	public void onClick(final View view)
	{
		// Both buttons close the dialog. The entrust button first opens the trade page chosen by
		// the presenter.
		if (view.getId() == R.id.entrust_btn)
		{
			this.presenter.openEntrustPage();
		}
		this.dismiss();
	}
}
