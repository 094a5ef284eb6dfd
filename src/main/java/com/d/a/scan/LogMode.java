/*
 * Chooses how much caller detail ScanLog.buildMessage adds after the tag: none, the class, or the
 * class and the method.
 */
package com.d.a.scan;

enum LogMode {
	AppName, AppNameWithClass, AppNameWithMethod
}
