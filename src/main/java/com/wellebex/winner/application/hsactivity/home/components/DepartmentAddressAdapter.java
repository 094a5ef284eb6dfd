/*
 * List adapter that shows the name and address of each department in the activity's departments
 * list. It reads that list on every call rather than keeping a copy, so a replacement list shows
 * once a new adapter is attached. Rows are inflated once and then reused through convertView.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.SalesDepartment;

final class DepartmentAddressAdapter extends BaseAdapter {
    final SalesDepartmentInfoActivity activity;

    DepartmentAddressAdapter(SalesDepartmentInfoActivity activity) {
        this.activity = activity;
    }

    final public int getCount() {
        return activity.departments.size();
    }

    final public Object getItem(int position) {
        return activity.departments.get(position);
    }

    /**
     * The position doubles as the id, so ids stay stable only while the list order does not
     * change.
     */
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled row is given. A reused row keeps its views, and
        // both text fields are overwritten below, so no old text is left behind.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(
                    R.layout.sale_deparment_address_item_view, null, false);

        }
        TextView salesDepartmentName = (TextView) convertView
                .findViewById(R.id.TV_department_name);
        TextView departmentAddress = (TextView) convertView
                .findViewById(R.id.TV_address);
        SalesDepartment departmentInfo = (SalesDepartment) activity.departments.get(position);
        salesDepartmentName.setText(departmentInfo.name);
        departmentAddress.setText(departmentInfo.address);
        return convertView;
    }

}
