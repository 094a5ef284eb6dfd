/*
 * One row of the fund list shown by FundCompanyDetailActivity. The constructor inflates the row
 * layout into this view and attaches a row click listener and an order button listener. setData
 * moves the shared FundInfo to this row's position and fills the texts. It also tags the clickable
 * views with that position, so the listeners can select the same row again later.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.FundInfo;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

/**
 * 基金行情列表项
 */
public class FundCompanyDetailView extends DataSetTableView
{
	private TextView nameText;
	private TextView codeText;
	private TextView priceText;
	private TextView statusText;
	private TextView totalNavText;
	private TextView riskLevelText;
	private TableRow rowLayout;

	private Button orderButton;

	public FundCompanyDetailView(Context context)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root and attach set to true places the layout's children
		// inside this view, so findViewById can be called on it directly.
		inflater.inflate(R.layout.funddetail_list_item, this, true);

		nameText = (TextView) findViewById(R.id.funddetailcompanynameTv);
		codeText = (TextView) findViewById(R.id.funddetailcompanycodeTv);
		priceText = (TextView) findViewById(R.id.funddetailcompanypriceTv);
		statusText = (TextView) findViewById(R.id.funddetailcompanystateTv);
		totalNavText = (TextView) findViewById(R.id.funddetailcompanystotalnavTv);
		riskLevelText = (TextView) findViewById(R.id.funddetailcompanysrisklevelTv);
		rowLayout = (TableRow) findViewById( R.id.funddetailcompanyRow);
		rowLayout.setOnClickListener(new FundCompanyDetailRowClickListener(this));
		
		AppContext app = AppContext.getInstance();
		// Hides the total value and risk level block unless function "1-29" is available, the same
		// check the activity makes.
		if (!app.getDbHelper().hasFunction("1-29"))
			findViewById(R.id.fundtotalnavandsrisklevel).setVisibility(View.GONE);

		orderButton = (Button) findViewById(R.id.order);
		orderButton.setOnClickListener(new FundCompanyDetailOrderClickListener(this));
	}

	@Override
	public final void setData(ResponsePacket data, int position)
	{
		super.setData(data, position);
		setTag(position);
		FundInfo dataSet = (FundInfo) data;
		// All rows share one data set, so its row index must be set before any getter reads this
		// row's values.
		dataSet.setRowIndex(position);
		nameText.setText(dataSet.getFundName().trim());
		codeText.setText(dataSet.getFundCode().trim());
		priceText.setText(dataSet.getNav().trim());
		statusText.setText(dataSet.getStatusName().trim());
		totalNavText.setText(dataSet.getTotalNav().trim());
		riskLevelText.setText(dataSet.getFundRisklevelName().trim());
		orderButton.setTag(position);
		// Rows with an empty fund code are the ones the order listener routes by fund name, and
		// their button text is changed to match.
		if ("".equals(dataSet.getFundCode()))
			orderButton.setText("交易");
		rowLayout.setTag(position);
	}
}
