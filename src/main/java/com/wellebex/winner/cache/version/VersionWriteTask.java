/*
 * A Runnable that saves the captured version string under "version" when run;
 * VersionDetailWriteTask writes the same key, so the order in which they run decides the stored
 * value.
 */
package com.wellebex.winner.cache.version;

import com.wellebex.winner.helper.SettingsStore;

/**
 * 版本写入任务
 */
final class VersionWriteTask implements Runnable {
    final ConfigManager outer;
	final SettingsStore result;
	final String value;

	VersionWriteTask(ConfigManager manager, SettingsStore callback, String versionStr) {
        this.outer = manager;
		result = callback;
		value = versionStr;
	}

	@Override
	public void run() {
        ConfigManager.saveOrUpdateSetting(result, "version", value, "");
	}

}
