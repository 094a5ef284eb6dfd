/*
 * Checks ByteUtils' four-byte frame header in both directions, including the 24-bit maximum, and
 * the -1 answer for a bad check byte or a header shorter than four bytes.
 */
package com.wellebex.sdk.net.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The gateway frame header: byte 0 is the XOR of bytes 1-3, which hold the body length (24 bits, big-endian). */
public class ByteUtilsTest {

    @Test
    public void headerCarriesLengthAndCheckByte() {
        // 0x012345: b1=0x01, b2=0x23, b3=0x45, b0=0x01^0x23^0x45=0x67
        assertArrayEquals(new byte[] {0x67, 0x01, 0x23, 0x45}, ByteUtils.intToBytes(0x012345));
        // For 9 the length bytes are 0, 0, 9, and 0 ^ 0 ^ 9 = 9 is the check byte.
        assertArrayEquals(new byte[] {9, 0, 0, 9}, ByteUtils.intToBytes(9));
        // Bytes after the first four, here 'x', are ignored.
        assertEquals(0x012345, ByteUtils.bytesToInt(new byte[] {0x67, 0x01, 0x23, 0x45, 'x'}));
        assertEquals(0xFFFFFF, ByteUtils.bytesToInt(ByteUtils.intToBytes(0xFFFFFF)));
    }

    @Test
    public void badCheckByteOrShortHeaderIsRejected() {
        // The check byte 0x66 differs from the expected 0x67 by one bit, which is enough for -1.
        assertEquals(-1, ByteUtils.bytesToInt(new byte[] {0x66, 0x01, 0x23, 0x45}));
        assertEquals(-1, ByteUtils.bytesToInt(new byte[] {0, 0, 9}));
    }
}
