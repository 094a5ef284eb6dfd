package com.jalvirex.adf.database;

import com.jalvirex.adf.core.Parameter;

/**
 * ****************************************************
 * 文件名:Row.java
 * 文件功能描述: 记录中的一行,列名对应列值
 * *****************************************************
 */
public class Row extends Parameter {
}
