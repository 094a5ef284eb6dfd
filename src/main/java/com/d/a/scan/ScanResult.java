/*
 * Result codes passed to UpdateCallback.onResult and selected by the CheckTask notifiers.
 */
package com.d.a.scan;

/**
 * 版本检查结果枚举
 */
public enum ScanResult {
	CANCELLED_BY_USER, NO_UPDATE, ERR_UNKNOWN
}
