/*
 * A named configuration entry with a default label set at construction and optional local and
 * remote overrides; getLabel returns the most specific label that is set.
 */
package com.wellebex.winner.cache.model;

/**
 * 通用配置数据模型
 */
public final class ConfigItem {

	private String name;

	private String localLabel;

	private String remoteLabel;

	private String defaultLabel;

	private int fileCopy;

	private int storage;

	public ConfigItem(String name, String label, int fileCopy, int storage) {
		super();
		this.name = name;
		this.defaultLabel = label;
		this.fileCopy = fileCopy;
		this.storage = storage;
	}

	public String getName() {
		return name;
	}

	public int getFileCopy() {
		return fileCopy;
	}

	public int getStorage() {
		return storage;
	}

	/**
	 * 获取有效的标签
	 * @return String 标签名称
	 */
	public String getLabel() {
		// Only null counts as unset, so an empty remote label still takes precedence over the
		// local one.
		if (remoteLabel != null) {
			return remoteLabel;
		} else if (localLabel != null) {
			return localLabel;
		} else {
			return defaultLabel;
		}
	}

	public void setLocalLabel(String value) {
		this.localLabel = value;
	}

	public void setRemoteLabel(String value) {
		this.remoteLabel = value;
	}
	
	public String getRemoteLabel() {
		return remoteLabel;
	}
	
	public String toString() {
		// String conversion shows the effective label, and gives null if none of the three labels
		// is set.
		return this.getLabel();
	}
	

}
