/*
 * A Runnable that holds a site string fixed at construction and, when run, saves it under
 * "version_site" with an empty fourth argument through saveOrUpdateSetting.
 */
package com.wellebex.winner.cache.version;

import com.wellebex.winner.helper.SettingsStore;

/**
 * 版本站点写入任务
 */
final class VersionSiteWriteTask implements Runnable {
    final ConfigManager outer;
	final SettingsStore result;
	final String value;

	VersionSiteWriteTask(ConfigManager manager, SettingsStore settingsStore, String s) {
        this.outer = manager;
		result = settingsStore;
		value = s;
	}

	@Override
	public void run() {
        ConfigManager.saveOrUpdateSetting(result, "version_site", value, "");
	}

}
