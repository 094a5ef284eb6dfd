/*
 * Response handler that builds the department lists in two steps. A status 20027 response fills
 * departmentCache with departments grouped by trimmed region number, then calls requestDepartments
 * on the activity. A status 50203 response maps each city name to its cached list in
 * departmentsByRegion, then calls showRegions. Cities whose region has no cached departments are
 * skipped, so only data from the 20027 step can fill departmentsByRegion.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.service.AuditRequest;
import com.wellebex.net.packet.service.BranchRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.SalesDepartment;

import java.util.ArrayList;
import java.util.List;

final class SalesDepartmentHandler extends ResponseHandler {
	final SalesDepartmentInfoActivity activity;

	SalesDepartmentHandler(SalesDepartmentInfoActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onSuccess(Message msg) {
		if(msg.obj!=null && msg.obj instanceof ProtocolMessage){
			ProtocolMessage response = (ProtocolMessage)msg.obj;
			switch (response.getStatus()) {
				case 20027:
					AuditRequest req = new AuditRequest(response.getPayload());
					req.clear();
					while (req.moveToNext()) {
						SalesDepartment departmentInfo = new SalesDepartment();
						departmentInfo.address = req.getAddress();
						departmentInfo.name = req.getDepartName();
						departmentInfo.mapLocation = req.getString("vc_baidu_map");
						departmentInfo.phone = req.getTelNo();
						String regionNo = req.getRegionNo().trim();
						departmentInfo.url = req.getString("vc_url");
						List<SalesDepartment> departmentList = (List<SalesDepartment>)activity.departmentCache.get(regionNo);
						// The first department of a region creates its list and later ones append
						// to it. Putting the same list back changes nothing.
						if(departmentList==null){
							departmentList = new ArrayList<SalesDepartment>();
						}
						departmentList.add(departmentInfo);
						activity.departmentCache.put(regionNo, departmentList);
					}
					SalesDepartmentInfoActivity.requestDepartments(activity);
					break;
				case 50203:
					BranchRequest req2 = new BranchRequest(response.getPayload());
					req2.clear();
					while (req2.moveToNext()) {
						String regionNo = req2.getRegionNo().trim();
						// Blank region numbers and regions with no cached departments are skipped.
						// When two rows share a city name, the later row's list is kept.
						if(!"".equals(regionNo))
						if(activity.departmentCache.get(regionNo)!=null){
							String vc_city_name = req2.getCityName();
							activity.departmentsByRegion.put(vc_city_name, (List<SalesDepartment>) activity.departmentCache.get(regionNo));
						}
					}
					SalesDepartmentInfoActivity.showRegions(activity);
					break;
			}
		}
	}

	@Override
	public final void onFinished() {
		
	}

}
