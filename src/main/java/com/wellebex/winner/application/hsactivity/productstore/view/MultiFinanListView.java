/*
 * Composite screen that inflates product_multifinan_list and wires its three buttons to one shared
 * MultiFinanClickListener. It also configures the three embedded lists it finds in that layout:
 * bank finance, service and insurance. refresh asks each list to load its first page, so it may
 * only run after the constructor's initViews has looked them up.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;

public class MultiFinanListView extends LinearLayout {
	private BankFinanListView bankFinanList;
	private ServiceListView serviceList;
	private InsuranceListView insuranceList;
	private ImageButton bankFinanButton;
	private ImageButton serviceButton;
	private ImageButton insuranceButton;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initViews attaches it to the buttons.
	 */
	private OnClickListener clickListener = new MultiFinanClickListener(this);

	public MultiFinanListView(Context context) {
		super(context);

		this.initViews();
	}

	public MultiFinanListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initViews();
	}

	public final void refresh() {
		this.bankFinanList.loadFirstPage();
		this.serviceList.loadFirstPage();
		this.insuranceList.loadFirstPage();
	}

	private void initViews() {
		LayoutInflater mInflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.product_multifinan_list, this, true);
		this.bankFinanButton = (ImageButton) this
				.findViewById(R.id.multifinan_bankfinan_btn);
		this.serviceButton = (ImageButton) this
				.findViewById(R.id.multifinan_service_btn);
		this.insuranceButton = (ImageButton) this
				.findViewById(R.id.multifinan_insurance_btn);
		this.bankFinanButton.setOnClickListener(this.clickListener);
		this.serviceButton.setOnClickListener(this.clickListener);
		this.insuranceButton.setOnClickListener(this.clickListener);

		this.bankFinanList = (BankFinanListView) this
				.findViewById(R.id.bankfinance_list);
		this.bankFinanList.setNoPaging();
		this.bankFinanList.useSmallPages();

		this.serviceList = (ServiceListView) this
				.findViewById(R.id.service_list);
		// singlePage makes ServiceListPageLoader fit the list to its rows and then set noContent,
		// after which loadPage sends nothing until a pull clears the flag; the next line sets
		// pageSize to 3.
		this.serviceList.setSinglePage();
		this.serviceList.useSmallPages();

		this.insuranceList = (InsuranceListView) this
				.findViewById(R.id.insurance_list);
		this.insuranceList.enableEmptyResult();
		this.insuranceList.setPageSizeThree();
	}
}
