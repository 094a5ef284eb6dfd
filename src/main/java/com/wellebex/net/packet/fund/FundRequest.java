/*
 * Base for fund-module requests. Both constructors fix the module id at 14, and the byte-array
 * constructor does so after its parent call.
 */
package com.wellebex.net.packet.fund;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public class FundRequest extends BaseRequest{
	public FundRequest(byte[] bytes) {
		super(bytes);
		setModuleId(14);
}

	public FundRequest(int functionId) {
		super(14, functionId);
	}

}
