package com.jalvirex.adf.core;

/**
 * 远程调用接口
 */
public interface Invoke {
	/**
	 * 同步调用
	 * @param url
	 * @param dataInfo 请求参数
	 * @param method GET或POST
	 * @return
	 */
	public Results invoke(String url, Parameter dataInfo, int method);

	/**
	 * 异步调用
	 * @param url
	 * @param dataInfo 请求参数
	 * @param method GET或POST
	 * @param callback
	 */
	public void invoke(String url, Parameter dataInfo, int method, CallBack callback);
}
