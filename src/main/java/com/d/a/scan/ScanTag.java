/*
 * Holder for a single string value, with a package-private constructor.
 */
package com.d.a.scan;

public final class ScanTag {
	String value;

	ScanTag() {
	}
}
