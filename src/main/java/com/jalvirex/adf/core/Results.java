/*
 * Declares a result set read by cursor: next moves row by row and reset goes back to the first,
 * while getResult and iterator give rows directly and errorCode with errorMessage report failures.
 */
package com.jalvirex.adf.core;

import java.util.Iterator;
import java.util.Map;

/**
 * 请求结果集
 */
public interface Results {

	public String getString(String key);

	public Integer getInteger(String key);

	public Double getDouble(String key);

	public boolean getBoolean(String key);

	public Object getObject(String key);

	/**
	 * 游标移到下一行
	 */
	public boolean next();

	public int size();

	public Map<String,Object> getResult(int index);

	public Iterator iterator();

	public String errorMessage();

	public int errorCode();

	/**
	 * 游标回到第一行
	 */
	public void reset();
}
