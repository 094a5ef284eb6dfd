package com.dorvalia.countly;

/**
 * 数据发送网络策略（WIFI、WIFI与2G/3G以及生命周期级别）
 *
 */
public enum NetworkPolicy {
	/**仅WIFI下发送*/
	WIFE_ONLY,
	/**WIFI与2G/3G下均发送*/
	WHOLE_NETWORK,
	/**全生命周期数据发送*/
	WHOLE_LIFE,
	/**停止发送并销毁CountlyManager实例*/
	STOP_WITH_DESTROY
}
