package com.wellebex.common.net.packet.core.request;

/**
 *
 * 业务请求基类，功能号5003
 *
 */
public class SimpleRequestBase extends BaseRequest {
    /**
     * 构造函数
     * @param b 数据
     */
    public SimpleRequestBase(byte[] b) {
        super(b);
        // Set after the bytes are parsed, so the packet always reports module 5003 whatever the
        // super constructor set.
        setModuleId(5003);
    }
    public SimpleRequestBase(int subNo) {
        super(5003, subNo);
    }
    /*
     * UserParam1 as string
     */
    public final String getUserParam1() {
        // Without a data set the user parameters read as an empty string, while the error getters
        // below return null.
        return dataSet != null ? dataSet.getString("UserParam1")
                : "";
    }

    /*
     * UserParam2 as string
     */
    public final String getUserParam2() {
        return dataSet != null ? dataSet.getString("UserParam2")
                : "";
    }

    /*
     * UserParam3 as string
     */
    public final String getUserParam3() {
        return dataSet != null ? dataSet.getString("UserParam3")
                : "";
    }

    /*
     * 错误号
     */
    public final String getErrorNo() {
        return dataSet != null ? dataSet.getString("error_no") : null;
    }

    /*
     * 错误信息
     */
    @Override
    public final String getErrorInfo() {
        return dataSet != null ? dataSet.getString("error_info") : null;
    }

    /*
     * 用户参数的其他写法
     */
    public final String getParam1() {
        return getUserParam1();
    }

    public final String getParam2() {
        return getUserParam2();
    }

    public final String getParam3() {
        return getUserParam3();
    }

}
