package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

final class DepartmentDetailClickListener implements View.OnClickListener {
	final SalesDepartmentInfoActivity activity;
	
	DepartmentDetailClickListener(SalesDepartmentInfoActivity activity){
        this.activity = activity;
    }
	
	@Override
	public final void onClick(View v) {
		Intent i;
		switch(v.getId()){
		case R.id.TV_tel_no:
			TextView contactTextView = (TextView) v;
			// The cast assumes the view holds plain String text.
			String telNo = (String) contactTextView.getText();
			i = new Intent();
			i.setAction(android.content.Intent.ACTION_DIAL);
			i.setData(Uri.parse("tel:" + telNo));
            activity.startActivity(i);
			break;
		case R.id.TV_url:
			TextView address = (TextView) v;
			Uri uri = Uri.parse("http://"+ (String)address.getText());
			Intent it   =   new Intent(Intent.ACTION_VIEW,uri);   
            activity.startActivity(it); 
			break;
		case R.id.TV_address:
			i = new Intent();
			if(activity.selectedDepartment.mapLocation!=null&&!"".equals(activity.selectedDepartment.mapLocation)){
				// mapLocation is expected as two pipe-separated parts, latitude first and
				// longitude second, matching the order of the extras below.
				String[] baiduMapCoordinate = activity.selectedDepartment.mapLocation.split("\\|");
				if(baiduMapCoordinate.length==2){
					i.setClass(activity, SalesDepartmentMapActivity.class);
					i.putExtra("lat",baiduMapCoordinate[0] );
					i.putExtra("lon", baiduMapCoordinate[1]);
					i.putExtra("coordinate_name", activity.selectedDepartment.address);
					activity.startActivity(i);
				}else{
					StringUtils.showToast("营业部地图信息错误");
				}
			}
			break;
		}
	}

}
