/*
 * Upload settings: a network policy and an interval in seconds. The one-argument constructor fixes
 * networks to WHOLE_NETWORK and the interval to 10, keeping its argument as lifePolicy. The
 * no-argument constructor leaves networks null and the interval 0.
 */
package com.dorvalia.countly;

/**
 * 数据发送配置信息
 *
 */
public final class SendConfig {
	/**数据发送网络策略*/
	private NetworkPolicy networks;
	/**发送时间间隔（秒）*/
	private int timeInterval;
	/**生命周期策略*/
	private NetworkPolicy lifePolicy;
	
	/**
	 * 构造函数
	 */
	protected SendConfig(NetworkPolicy lifePolicy){
		networks = NetworkPolicy.WHOLE_NETWORK;
		timeInterval = 10;
		
		this.lifePolicy = lifePolicy;
	}
	
	/**
	 * 构造函数
	 */
	protected SendConfig(){
	}
	
	/**
	 * 获取数据发送网络策略
	 * 
	 * @return 网络策略
	 */
	public final NetworkPolicy getNetworks() {
		return networks;
	}
	
	/**
	 * 获取发送时间间隔
	 * 
	 * @return 时间间隔
	 */
	public final int getTimeInterval() {
		return timeInterval;
	}
}
