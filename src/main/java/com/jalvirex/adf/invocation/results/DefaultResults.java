/*
 * Wraps a JSON reply holding errorNo, errorInfo and an optional results array of row objects, and
 * reads it as a cursor. int_index names the current row, and each typed getter reads one key from
 * that row with a fixed default. next advances the cursor and reset returns it to row 0. Because
 * the cursor starts on row 0, the first row can be read before any call to next.
 */
package com.jalvirex.adf.invocation.results;

import com.jalvirex.adf.core.Results;
import com.jalvirex.adf.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultResults implements Results {

	private JSONArray results = null;

	private int int_index = 0;

	private int errorCode;

	private String errorMessage;
		
	/**
	 * If the text does not parse, or lacks errorNo or errorInfo, the exception is logged and
	 * results stays null, so size is 0; optJSONArray also leaves null when results is not an
	 * array.
	 */
	public DefaultResults(String strResults){
		JSONObject jo;
		try {
			jo = new JSONObject(strResults);
			this.errorCode = jo.getInt("errorNo");
	        this.errorMessage = jo.getString("errorInfo");
	        
	        if(jo.has("results")){
	        	this.results = jo.optJSONArray("results");
	        }
		} catch (JSONException e) {
			Logger.info(this.getClass(), "results无法解析为数组", e);
		}
	}
	
	private JSONObject jsonObject(int index){
		JSONObject obj = null;
		try {
			// A negative index (where the cursor sits after next runs off the end) or an empty
			// result yields an empty object, so the getters fall back to their defaults.
			if(index < 0 || this.size() == 0){
				obj= new JSONObject();
			}else{
				obj= results.getJSONObject(index);
			}
		} catch (JSONException e) {
			Logger.info(this.getClass(), "该下标对应的值不存在", e);
		}
		return obj;
	}
	
	@Override
	public String getString(String key) {
		JSONObject jsonObject = this.jsonObject(this.int_index);
		return jsonObject.optString(key, null);
	}

	@Override
	public Integer getInteger(String key) {
		JSONObject jsonObject = this.jsonObject(this.int_index);
		return jsonObject.optInt(key, -1);
	}

	@Override
	public Double getDouble(String key) {
		JSONObject jsonObject = this.jsonObject(this.int_index);
		return jsonObject.optDouble(key, -1D);
	}

	@Override
	public boolean getBoolean(String key) {
		JSONObject jsonObject = this.jsonObject(this.int_index);
		return jsonObject.optBoolean(key, false);
	}

	@Override
	public Object getObject(String key) {
		JSONObject jsonObject = this.jsonObject(this.int_index);
		return jsonObject.opt(key);
	}

	@Override
	public boolean next() {
		boolean hasNext = true;
		this.int_index += 1;
		if (this.int_index < this.size()) {
			hasNext = true;
		} else {
			hasNext = false;
			this.int_index = -1;
		}
		return hasNext;
	}
	
	@Override
	public int size() {
		return  this.results == null ? 0 : results.length();
	}

	@Override
	public Map<String,Object> getResult(int index) {
		Map<String,Object> mapResult = new HashMap<String, Object>();
		
		JSONObject jo = this.jsonObject(index);
		Iterator<String> ite = jo.keys();
		while(ite.hasNext()){
			String key = ite.next();
			mapResult.put(key,jo.opt(key));
		}
		return mapResult;
	}
	
	@Override
	@Deprecated
	public Iterator iterator() {
		return null;
	}

	@Override
	public String errorMessage() {
		return this.errorMessage;
	}

	@Override
	public int errorCode() {
		return this.errorCode;
	}

	@Override
	public void reset() {
		this.int_index = 0;
	}

}
