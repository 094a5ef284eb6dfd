/*
 * Spinner handler that runs when a region name is selected. It replaces the activity's departments
 * list with that region's list from departmentsByRegion and attaches a fresh address adapter to
 * the department list view.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

final class DepartmentSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SalesDepartmentInfoActivity activity;

    DepartmentSpinnerListener(SalesDepartmentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position,
                                     long id) {
        TextView selectedItem = (TextView) view;
        // The selected row must be a TextView whose text is the region key exactly as stored in
        // departmentsByRegion. A key that is not there sets departments to null.
        String region = (String) selectedItem.getText();
        activity.departments = (List) activity.departmentsByRegion.get(region);
        DepartmentAddressAdapter departmentAddressAdapter = new DepartmentAddressAdapter(
                activity);
        activity.departmentListView.setAdapter(departmentAddressAdapter);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
