/*
 * Pairs one integer error code with its message text; the no-argument constructor leaves the code
 * at -1 and the message null.
 */
package com.wellebex.subscribe;

final class ErrorEntry {
     
    private int code = -1;
    private String message = null;
     
    public ErrorEntry() { }
     
    /** 
     * 构造函数 
     * @param code 业务/内部错误码 
     * @param message 错误描述 
     */
    public ErrorEntry(int code, String message) {
         
        this.code = code;
        this.message = message;
    }
     
    public final int getCode() {
         
        return code;
    }
}
