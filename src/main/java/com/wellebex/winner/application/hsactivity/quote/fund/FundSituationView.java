/*
 * One row of the fund company list used by FundMarketActivity's adapter. setData points the shared
 * FundCompanyQuery at its position and shows the trimmed company name, fund count and company
 * code.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.FundCompanyQuery;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

/**
 * 基金公司状况列表项
 */
public class FundSituationView extends DataSetTableView
{
	private TextView nameText;
	private TextView countText;
	private TextView codeText;

	public FundSituationView(Context context)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.fundsituation_list_item, this, true);

		nameText = (TextView) findViewById(R.id.fundcompanynameTv);
		countText = (TextView) findViewById(R.id.fundnumTv);
		// FundMarketActivity.onItemClick reads this view back by the id fundcompanycode to decide
		// which company to open.
		codeText = (TextView) findViewById(R.id.fundcompanycode);
	}

	@Override
	public final void setData(ResponsePacket data, int position)
	{
		super.setData(data, position);
		FundCompanyQuery dataSet = (FundCompanyQuery) data;
		// The row index must be set before the getters run, since all rows share one data set.
		dataSet.setRowIndex(position);
		nameText.setText(dataSet.getCompanyName().trim());
		countText.setText(dataSet.getFundCount().trim());
		codeText.setText(dataSet.getFundCompany().trim());
		
	}

}
