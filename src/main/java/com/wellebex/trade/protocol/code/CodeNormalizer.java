/*
 * Replaces one fixed code string with another only when bits 12-15 of loose equal 1 and bits 0-7
 * are zero, e.g. 0x1000 but not 0x1001.
 */
package com.wellebex.trade.protocol.code;

public final class CodeNormalizer {
    public static String normalize(String code, int loose) {
        if ((loose & 0xF000) == 0x1000 && (loose & 0xFF) == 0) {
            if ("1A0001".equals(code)) {
                code = "000001";
            }
        }
        return code;
    }
}
