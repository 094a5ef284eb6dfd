package com.wellebex.winner.application.hsactivity.home.components;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.SalesDepartment;

/**
 * Item click handler for the department list that records the tapped department as the activity's
 * selectedDepartment and shows its details in a dialog. The phone and website views share one
 * DepartmentDetailClickListener, and the checkbox uses MySaleDepartmentCheckListener. Those
 * listeners read selectedDepartment when they fire, so it has to be set first.
 */
final class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final SalesDepartmentInfoActivity activity;

    DepartmentItemClickListener(SalesDepartmentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        // This is set before the dialog is built because the listeners attached below read this
        // field when clicked instead of holding the department. A later tap on another row
        // replaces it.
        activity.selectedDepartment = (SalesDepartment) activity.departments.get(position);
        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(
                R.layout.sale_department_detail_popup_window_view, null);
        // Inflating with no parent drops the root's XML layout params, so full width and wrapped
        // height are set here.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        builder.create();
        TextView salesDepartmentName = (TextView) layout
                .findViewById(R.id.TV_department_name);
        salesDepartmentName.setText(activity.selectedDepartment.name);
        TextView departmentAddress = (TextView) layout
                .findViewById(R.id.TV_address);
        departmentAddress.setText(activity.selectedDepartment.address);
        DepartmentDetailClickListener l = new DepartmentDetailClickListener(activity);
        TextView departmentTelNo = (TextView) layout
                .findViewById(R.id.TV_tel_no);
        departmentTelNo.setText(activity.selectedDepartment.phone);
        departmentTelNo
                .setOnClickListener(l);
        TextView departmentWebSite = (TextView) layout
                .findViewById(R.id.TV_url);
        departmentWebSite.setOnClickListener(l);
        departmentWebSite.setText(activity.selectedDepartment.url);
        // Checking or unchecking this box saves or clears the stored department through the
        // selectedDepartment set above.
        CheckBox checkButton = (CheckBox) layout
                .findViewById(R.id.TB_set_my_sale_department);
        checkButton
                .setOnCheckedChangeListener(new MySaleDepartmentCheckListener(activity));
        // show() builds and displays the dialog after all its views are filled and wired.
        builder.show();
    }

}
