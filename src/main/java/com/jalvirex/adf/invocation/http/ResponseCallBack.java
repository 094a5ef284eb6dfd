package com.jalvirex.adf.invocation.http;

import com.jalvirex.adf.core.CallBack;

/**
 * HTTP请求回调: 200时调用handler, 否则调用exception
 */
public interface ResponseCallBack extends CallBack {
	/**
	 * @param responseCode HTTP状态码
	 * @param callParams 返回内容
	 */
	public void exception(int responseCode, Object... callParams);
}
