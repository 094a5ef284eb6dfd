/*
 * Click handler for a department's phone and address views that reads its value from the clicked
 * view's tag. A phone tag opens the dialer with that number. An address tag of the form lat|lon
 * opens the map activity, with both parts passed as string extras.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

final class DepartmentContactClickListener implements View.OnClickListener {
	final SalesDepartmentInfoActivity activity;
	
	DepartmentContactClickListener(SalesDepartmentInfoActivity activity){
        this.activity = activity;
    }
	
	@Override
	public final void onClick(View v) {
		Intent i;
		switch(v.getId()){
		case R.id.TV_tel_no:
			i = new Intent();
			String telNo = (String) v.getTag();
			i.setAction(android.content.Intent.ACTION_DIAL);
			i.setData(Uri.parse("tel:" + telNo));
            activity.startActivity(i);
			break;
		case R.id.TV_address:
			i = new Intent();
			String mapInfo = (String) v.getTag();
			// An empty or null tag does nothing. A tag that splits into other than two parts, such
			// as "1|2|3", shows a toast instead. The pipe is escaped because split takes a regex.
			if(mapInfo!=null&&!"".equals(mapInfo)){
				String[] baiduMapCoordinate = mapInfo.split("\\|");
				if(baiduMapCoordinate.length==2){
					i.setClass(activity, SalesDepartmentMapActivity.class);
					i.putExtra("lat",baiduMapCoordinate[0] );
					i.putExtra("lon", baiduMapCoordinate[1]);
					activity.startActivity(i);
				}else{
					StringUtils.showToast("营业部地图信息错误");
				}
			}
			break;
		}
	}

}
