package com.wellebex.listener;

import com.wellebex.exception.SessionException;
import com.wellebex.session.Packet;

/**
 * 请求处理接口.
 */
public interface RequestHandler {

	/**
	 * 请求处理回调方法.
	 * 
	 * @param responsePacket
	 *            包含业务返回内容的数据包.
	 * @return 处理结果错误码.
	 * @throws SessionException
	 *             业务处理的中断异常.
	 */
	int process(Packet responsePacket) throws SessionException;

	/**
	 * 错误编码解析处理.
	 * 
	 * @param error
	 *            错误编码.
	 * @return 处理后的错误编码.
	 */
	int resolveCode(int error) throws SessionException;

}
