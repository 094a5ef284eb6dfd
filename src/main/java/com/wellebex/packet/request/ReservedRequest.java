/*
 * Function-209 request on module 104 that writes no fields and has only a no-argument constructor.
 */
package com.wellebex.packet.request;

/**
 * 保留接口
 */
public final class ReservedRequest extends FundBase {
	public ReservedRequest() {
		super(209);
	}
}
