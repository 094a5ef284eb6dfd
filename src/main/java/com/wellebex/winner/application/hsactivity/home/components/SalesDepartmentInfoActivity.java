/*
 * Activity with two tabs: one shows the user's own sales department from the user store, the other
 * lets the user search departments by region. The search tab's views are inflated the first time
 * it opens. That first visit also shows a progress dialog and sends an AuditRequest whose reply
 * goes to SalesDepartmentHandler. requestDepartments and showRegions are static helpers that take
 * the activity and use its callback handler and region map. showRegions turns the keys of
 * departmentsByRegion into the spinner's choices.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.net.packet.service.AuditRequest;
import com.wellebex.net.packet.service.BranchRequest;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.HsTabView;
import com.wellebex.winner.application.widget.OnPageIndexListener;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.SalesDepartment;
import com.wellebex.winner.network.NetworkManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SalesDepartmentInfoActivity extends AbstractActivity implements OnPageIndexListener{
	private View searchView;
	private View myDepartmentView;
	private LinearLayout myTab;
	private LinearLayout searchTab;
	SalesDepartment selectedDepartment;
	ListView departmentListView;
	Spinner regionSpinner;
	/**
	 * Both maps start empty in onWellebexCreate; showRegions reads departmentsByRegion, so that
	 * map must be filled before it is called.
	 */
	HashMap<String, List<SalesDepartment>> departmentCache;
	HashMap<String, List<SalesDepartment>> departmentsByRegion;
	List<SalesDepartment> departments;
	
	private HsTabView tabView;
	
	/**
	 * Serves as the network reply callback and, through post, runs SpinnerSetupTask.
	 */
	ResponseHandler callback = new SalesDepartmentHandler(this);
	
	/**
	 * 请求营业部列表
	 */
	static void requestDepartments(SalesDepartmentInfoActivity activity) {
		// Sends a BranchRequest with an empty branch through NetworkManager; the reply goes to the
		// activity's callback.
		BranchRequest request = new BranchRequest();
		request.setBranch("");
		request.setProvinceId();
		NetworkManager.sendEnvelope(request, activity.callback);
	}

	/**
	 * 用已获取的地区填充地区下拉框
	 */
	static void showRegions(SalesDepartmentInfoActivity activity) {
		// Dismisses the progress dialog shown when the search tab was first opened, then builds
		// the region choices.
		activity.dismissProgressDialog();
		Set<String> regions = activity.departmentsByRegion.keySet();
		Iterator<String> iterator = regions.iterator();
		// The array is sized from the key set and filled in the map's iteration order, which for a
		// HashMap is not sorted.
		CharSequence[] regionNames = new CharSequence[regions.size()];
		int i = 0;
		while (iterator.hasNext()) {
			regionNames[i] = iterator.next();
			i++;
		}
		ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.spinner_item_mktbuy, regionNames);
		// The adapter is applied by SpinnerSetupTask, run through the callback handler's post
		// rather than directly here.
		activity.callback.post(new SpinnerSetupTask(activity, adapter));
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		departmentCache = new HashMap<String, List<SalesDepartment>>();
		departmentsByRegion = new HashMap<String, List<SalesDepartment>>();
		setContentView(R.layout.sales_departmentinfo_activity);
	    tabView = (HsTabView)findViewById(R.id.tab_view);
		tabView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		myTab = (LinearLayout)findViewById(R.id.tab1);
		searchTab = (LinearLayout)findViewById(R.id.tab2);
		tabView.setOnPageIndexListener(this);
		tabView.addTab(R.string.my_sales_deparment, R.id.tab1);
		tabView.addTab(R.string.sales_deparment_search, R.id.tab2);
		tabView.setTabHeight(40);
		tabView.setTabIndex(0);
	}
	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.title_sales_departmenttitle);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public final void onPageIndex(int index) {
		// The listener receives the tab title's string resource ID, so tabs are matched by
		// R.string values rather than by position.
		if(index == R.string.sales_deparment_search) {
			myTab.setVisibility(View.GONE);
			searchTab.setVisibility(View.VISIBLE);
			// A null searchView marks the first visit. Later visits only switch visibility and do
			// not repeat the inflate or the request.
			if(searchView==null) {
				LayoutInflater factory = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				searchView = factory.inflate(R.layout.sales_department_info, searchTab, true);
				regionSpinner = (Spinner)searchTab.findViewById(R.id.spinner1);
				departmentListView = (ListView)searchTab.findViewById(R.id.LV_departments);
				departmentListView.setOnItemClickListener(new DepartmentItemClickListener(this));
				regionSpinner.setOnItemSelectedListener(new DepartmentSpinnerListener(this));
				showProgressDialog();
				AuditRequest request = new AuditRequest();
				request.setAuditNo("8888");
				request.setAuditDepart();
				NetworkManager.sendEnvelope(request, callback);
			}
		} else if(index == R.string.my_sales_deparment) {
			myTab.setVisibility(View.VISIBLE);
			searchTab.setVisibility(View.GONE);
			SalesDepartment department = AppContext.getInstance().getUserStore().getSaleDepartment();
			// Without a saved department the user sees a warning and is moved to the search tab at
			// index 1.
			if(department==null) {
				new AlertDialog.Builder(this).setTitle(
						R.string.dialog_title_waring_defalut).setMessage(
						R.string.alert_dialog_message).setPositiveButton(
						R.string.dialog_ok_btn_text, null).create().show();
				tabView.setTabIndex(1);
			} else {
				// The detail view is inflated once, but its fields are refilled on every visit, so
				// a changed department is shown.
				if(myDepartmentView==null) {
					LayoutInflater factory = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					myDepartmentView = factory.inflate(R.layout.my_sale_department_view, myTab, true);
				}
				TextView departName = (TextView)myTab.findViewById(R.id.TV_department_name);
				TextView tel = (TextView)myTab.findViewById(R.id.TV_tel_no);
				TextView address = (TextView)myTab.findViewById(R.id.TV_address);
				TextView url = (TextView)myTab.findViewById(R.id.TV_url);
				departName.setText(department.name);
				tel.setText(department.phone);
				address.setText(department.address);
				url.setText(department.url);
				// The phone view carries the number as its tag for DepartmentContactClickListener,
				// and the address view carries mapLocation as its tag.
				tel.setOnClickListener(new DepartmentContactClickListener(this));
				tel.setTag(department.phone);
				address.setTag(department.mapLocation);
			}
		}
	}
}
