/*
 * Holds cipher settings for a connection: a key byte array and key name with accessors, and an
 * algorithm name that the constructor fixes at "blowfish".
 */
package com.wellebex.net.connection;

public final class CipherConfig{

	/**
	 * Padding and version start at 0, and iv, key and transformation start as null; keyName is not
	 * assigned, so getKeyName returns null until setKeyName is called.
	 */
	public CipherConfig(){
		this.padding=0;
		this.version=0;
		this.iv=null;
		this.key=null;
		this.transformation=null;
		this.algorithm="blowfish";
	};

	public final byte[] getKey(){
		return this.key;
	};

	public final void setKey(byte[] key){
		this.key=key;
	};

	/**
	 * 获取加密算法名称
	 * 
	 * @return 算法名称字符串
	 */
	public final String getAlgorithm(){
		return this.algorithm;
	};

	/**
	 * 获取密钥名称
	 * 
	 * @return 密钥名称字符串
	 */
	public final String getKeyName(){
		return this.keyName;
	};

	/**
	 * 设置密钥名称
	 * 
	 * @param s 密钥名称字符串
	 */
	public final void setKeyName(String s){
		this.keyName=s;
	};

	private int padding;
	private int version;
	private String iv;
	private byte key[];
	private String keyName;
	private String transformation;
	private String algorithm;
}
