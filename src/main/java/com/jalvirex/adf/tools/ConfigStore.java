/*
 * Process-wide static store of configuration sections, each a map from key to string value, filled
 * by ConfigParse through initialize. Lookups upper-case both the section name and the key,
 * matching the upper-cased keys ConfigParse writes. Calling initialize again merges, replacing any
 * section of the same name whole.
 */
package com.jalvirex.adf.tools;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class ConfigStore {
	
	private static HashMap<String,HashMap<String,String>> storeMap = null;
	
	static {
		storeMap = new HashMap<String,HashMap<String,String>>();
	}
	
	public static void addConfig(String name,HashMap<String,String> map){
		ConfigStore.storeMap.put(name.toUpperCase(), map);
	}
	
	/**
	 * Returns the stored map itself, or null for an unknown section.
	 */
	public static HashMap<String,String> getConfig(String name){
		return ConfigStore.storeMap.get(name.toUpperCase());
	}
	
	/**
	 * A missing section or key gives the empty string; a key stored with a null value returns
	 * null.
	 */
	public static String getConfigValue(String name,String key){
		if(ConfigStore.storeMap.containsKey(name.toUpperCase()) &&
				ConfigStore.storeMap.get(name.toUpperCase()).containsKey(key.toUpperCase())){
			return ConfigStore.storeMap.get(name.toUpperCase()).get(key.toUpperCase());
		}else{
			return "";
		}
	}
	
	/**
	 * Only a missing entry gets 0; a present but non-numeric value makes parseInt throw
	 * NumberFormatException.
	 */
	public static int getIntConfigValue(String name,String key){
		if(ConfigStore.storeMap.containsKey(name.toUpperCase()) &&
				ConfigStore.storeMap.get(name.toUpperCase()).containsKey(key.toUpperCase())){
			return Integer.parseInt(ConfigStore.storeMap.get(name.toUpperCase()).get(key.toUpperCase()));
		}else{
			return 0;
		}
	}
	
	public static double getDoubleConfigValue(String name,String key){
		if(ConfigStore.storeMap.containsKey(name.toUpperCase()) &&
				ConfigStore.storeMap.get(name.toUpperCase()).containsKey(key.toUpperCase())){
			return Double.parseDouble(ConfigStore.storeMap.get(name.toUpperCase()).get(key.toUpperCase()));
		}else{
			return 0D;
		}
	}
	
	public static boolean getBooleanConfigValue(String name,String key){
		if(ConfigStore.storeMap.containsKey(name.toUpperCase()) &&
				ConfigStore.storeMap.get(name.toUpperCase()).containsKey(key.toUpperCase())){
			// parseBoolean gives true only for "true" in any letter case; anything else is false.
			return Boolean.parseBoolean(ConfigStore.storeMap.get(name.toUpperCase()).get(key.toUpperCase()));
		}else{
			return false;
		}
	}
	
	public static void initialize(InputStream inputStream){
		ConfigParse configParse = new ConfigParse(inputStream);
		configParse.parseConfig();
	}
	public static void initialize(XmlPullParser xmlPullParser){
		ConfigParse configParse = new ConfigParse(xmlPullParser);
		configParse.parseConfig();
	}
}
