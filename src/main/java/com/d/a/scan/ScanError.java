package com.d.a.scan;

/**
 * 扫面异常状态</br>
 */
public enum ScanError {

    /**
     * 扫面中断</br>
     */
    CANCELLED_BY_USER,
}
