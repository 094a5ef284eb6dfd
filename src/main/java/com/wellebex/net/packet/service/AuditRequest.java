/*
 * Builds the service request with function id 20027, which sends an audit number and a department
 * value. It reads region number, address, department name and telephone back from the same
 * dataSet. The no-arg constructor gets a fresh dataset from ResponsePacket, so its setters take
 * effect. The byte-array one decodes first and then sets the function id.
 */
package com.wellebex.net.packet.service;

public final class AuditRequest extends ServiceRequest {
    public AuditRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(20027);
	}
    
    public AuditRequest() {
		super(20027);
	}

	/**
	 * This takes no argument. Every call writes the long 10000 into vc_audit_depart, even though
	 * the column is added through addStringColumn.
	 */
	public final void setAuditDepart() {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("vc_audit_depart");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setLong("vc_audit_depart", 10000L);
		}
	}

	public final void setAuditNo(String vcAuditNo) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("vc_audit_no");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("vc_audit_no", vcAuditNo);
		}
	}

	public final String getRegionNo() {
        // This returns "" without a dataSet and otherwise the current vc_region_no value. The
        // other three getters below follow the same pattern.
        return ((this.dataSet == null)?"":this.dataSet.getValue("vc_region_no"));
     }
	public final String getAddress() {
        return ((this.dataSet == null)?"":this.dataSet.getValue("vc_address"));
     }
	public final String getDepartName() {
        return ((this.dataSet == null)?"":this.dataSet.getValue("vc_depart_name"));
     }
	public final String getTelNo() {
        return ((this.dataSet == null)?"":this.dataSet.getValue("vc_tel_no"));
     }
}
