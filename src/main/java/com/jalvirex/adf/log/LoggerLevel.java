/*
 * Four levels, each holding the matching android.util.Log priority number, which value returns.
 */
package com.jalvirex.adf.log;

public enum LoggerLevel {
	
	INFO(4),DEBUG(3),WARN(5),ERROR(6);
	
	private final int value;
	
	private LoggerLevel(int value){
		this.value = value;
	}
	
	public final int value(){
		return this.value;
	}
}
