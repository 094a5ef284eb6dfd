package com.dorvalia.countly;

/**
 * CountlyManager单例持有器
 * 
 */
final class CountlyHolder{
	/**CountlyManager实例*/
    static final CountlyManager instance = new CountlyManager((byte) 0);
}
