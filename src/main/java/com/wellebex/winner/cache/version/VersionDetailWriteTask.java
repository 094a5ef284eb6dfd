/*
 * Captures a version string, a status code, a message and two extra strings, and on run saves them
 * under "version" through saveOrUpdateSettingWithType. It writes the same "version" key as
 * VersionWriteTask, so whichever task runs last decides the stored value.
 */
package com.wellebex.winner.cache.version;

import com.wellebex.winner.helper.SettingsStore;

/**
 * 版本信息写入任务
 */
final class VersionDetailWriteTask implements Runnable {
    final ConfigManager outer;
	final SettingsStore result;
	final String value;
	final int code;
	final String statusMessage;
	final String data;
	final String extra;

	VersionDetailWriteTask(ConfigManager manager, SettingsStore callback, String versionStr, int status, String describe, String string3, String string4) {
        this.outer = manager;
		result = callback;
		value = versionStr;
		code = status;
		statusMessage = describe;
		data = string3;
		extra = string4;
	}

	@Override
	public void run() {
        ConfigManager.saveOrUpdateSettingWithType(result, "version", value, code, statusMessage, data, extra);
	}

}
