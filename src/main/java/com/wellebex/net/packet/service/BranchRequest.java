/*
 * Builds the service request with function id 50203, which sends a branch string and a province
 * id. It reads error info, city name and region number back from the same dataSet, and each getter
 * returns "" without a dataSet.
 */
package com.wellebex.net.packet.service;

public final class BranchRequest extends ServiceRequest {
    public BranchRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(50203);
	}
    
    public BranchRequest() {
		super(50203);
	}

	public final void setBranch(String cBranch) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("c_branch");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("c_branch", cBranch);
		}
	}

	public final void setProvinceId() {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("l_province_id");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			// The province id is always written as 0, because the method takes no parameter.
			this.dataSet.setLong("l_province_id", 0L);
		}
	}

	@Override
	public final String getErrorInfo() {
        // This overrides ResponsePacket.getErrorInfo, so a message stored through setErrorInfo is
        // ignored and only the error_info column counts.
        return ((this.dataSet == null)?"":this.dataSet.getValue("error_info"));
     }
	public final String getCityName() {
        return ((this.dataSet == null)?"":this.dataSet.getValue("vc_city_name"));
     }
	public final String getRegionNo() {
        return ((this.dataSet == null)?"":this.dataSet.getValue("vc_region_no"));
     }
}
