/*
 * Builds the service request with function id 51206, which sends a client mobile number and a
 * sales mobile number. It reads error_no and error_info back, and the byte-array constructor
 * decodes received bytes before setting the function id.
 */
package com.wellebex.net.packet.service;

public final class SalesMobileRequest extends ServiceRequest {
    public SalesMobileRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(51206);
	}
    
    public SalesMobileRequest() {
		super(51206);
	}

	public final void setMobileTel(String vcMobileTel) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("vc_mobile_tel");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("vc_mobile_tel", vcMobileTel);
		}
	}

	public final void setSalesMobile(String vcSalesMobile) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("vc_sales_mobile");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("vc_sales_mobile", vcSalesMobile);
		}
	}

	public final long getErrorNo() {
        // This returns 0 when there is no dataSet. Otherwise getLong reads error_no from the
        // dataSet.
        return ((this.dataSet == null)?0:this.dataSet.getLong("error_no"));
     }
	@Override
	public final String getErrorInfo() {
        // Only the error_info column is read, and the result is "" without a dataSet.
        return ((this.dataSet == null)?"":this.dataSet.getValue("error_info"));
     }
}
