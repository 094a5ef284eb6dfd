/*
 * Checkbox handler that saves the selected department to the user store under my_sale_department
 * when the box is checked, and stores null when it is unchecked.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.widget.CompoundButton;

import com.wellebex.winner.application.base.AppContext;

final class MySaleDepartmentCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	 final SalesDepartmentInfoActivity activity;

	 MySaleDepartmentCheckListener(SalesDepartmentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if(isChecked){
			
			// The fields are joined with semicolons in the order name, phone, address,
			// mapLocation, url, so a reader splits on ';' and expects five parts, e.g.
			// "A;1;B;2|3;C". A null field becomes the text "null".
			String departmentIfo = activity.selectedDepartment.name+";"+activity.selectedDepartment.phone+";"+activity.selectedDepartment.address+";"+activity.selectedDepartment.mapLocation+";"+activity.selectedDepartment.url;
					
			AppContext.getInstance().getUserStore()
					.putString("my_sale_department",
							departmentIfo);
		}else{
			AppContext.getInstance().getUserStore().putString("my_sale_department",
					null);
		}
	}

}
