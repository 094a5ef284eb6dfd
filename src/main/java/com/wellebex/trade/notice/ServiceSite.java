/*
 * Function-20018 request on module 100 that writes a single string column, vc_service_site, adding
 * the column and a first row when the set is empty.
 */
package com.wellebex.trade.notice;

public final class ServiceSite extends NoticeBase {
	public ServiceSite(byte[] buf) {
		super(buf);
		setFunctionId(20018);
	}

	public ServiceSite() {
		super(20018);
	}

	/**
	 * 服务指向
	 * 
	 * @param siteType
	 */
	public final void setServiceSite(String siteType) {
		if (dataSet != null) {
			dataSet.addColumn("vc_service_site");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_service_site", siteType);
		}
	}
}
