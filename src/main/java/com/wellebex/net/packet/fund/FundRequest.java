package com.wellebex.net.packet.fund;

import com.wellebex.sdk.net.client.packet.trade.BaseRequest;

/**
 * Every fund request uses module id 14.
 */
public class FundRequest extends BaseRequest{
	public FundRequest(byte[] bytes) {
		super(bytes);
		setModuleId(14);
}

	public FundRequest(int functionId) {
		super(14, functionId);
	}

}
