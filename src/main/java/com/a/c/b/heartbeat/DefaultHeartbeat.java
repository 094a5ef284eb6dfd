/*
 * Minimal heartbeat: errors print a fixed banner, ignoring the code and description.
 */
package com.a.c.b.heartbeat;

/**
 * 心跳默认类：onError 只打印错误信息，getTag 返回空字符串
 */
public class DefaultHeartbeat extends Heartbeat {

	@Override
	public final void onError(int errCode, String errDesc) {
		System.out.println("***********心跳发生错误**********");
	}

	@Override
	public final String getTag() {
		return "";
	}
}
