/*
 * Keeps a fixed set of shared instances, each pairing a short code with a Java charset name, and
 * decodes the first six bytes of a buffer with that charset. The constructor is private, so the
 * constants declared here are the only instances.
 */
package com.wellebex.a.c.a.a.encoding;

import java.io.UnsupportedEncodingException;

/**
 * 字符集编码，用于把定长字节解码为字符串
 *
 */
public final class AddressCodec {

    /**
     * 支持的字符集
     */
    public static final AddressCodec GBK = new AddressCodec((short) 0, "GBK");
    public static final AddressCodec ASCII = new AddressCodec((short) 1, "ASCII");
    public static final AddressCodec GB2312 = new AddressCodec((short) 2, "GB2312");
    public static final AddressCodec GB18030 = new AddressCodec((short) 3, "GB18030");
    public static final AddressCodec BIG5 = new AddressCodec((short) 4, "Big5");
    public static final AddressCodec UNICODE = new AddressCodec((short) 5, "Unicode");
    public static final AddressCodec UTF8 = new AddressCodec((short) 6, "UTF-8");

    private final String charsetName;
    private final short code;

    /**
     * @param code 类型编码
     *
     * @param charsetName 编码格式
     */
    private AddressCodec(short code, String charsetName) {
        this.code = code;
        this.charsetName = charsetName;
    }

    /**
     * 解码
     *
     * @param addressBuffer 待解码的字节，只取前6个字节
     * @return 返回解码后的字符串，字符集不支持时返回null
     */
    public final String decode(byte[] addressBuffer) {
        String address = null;
        try {
            // Always reads bytes 0 to 5. Bytes past index 5 are ignored, and a buffer shorter than
            // six bytes makes this String constructor throw IndexOutOfBoundsException before any
            // decoding happens.
            address = new String(addressBuffer, 0, 6, this.charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return address;
    }

}
