/*
 * Encrypts a byte array into a clear header of length and CRC, then a padded payload run through a
 * 16-round Feistel cipher in 8-byte blocks, each chained to the previous ciphertext block. Decrypt
 * reverses this in place. Both directions reset the schedule's chaining words from counter, take
 * 18 round keys and four lookup tables from KeySchedule, and store the last chaining value back.
 * Decrypt returns the payload only when the stated length fits and the CRC of the recovered bytes
 * matches the header.
 */
package com.app.crypto;

import com.a.util.ByteUtils;

public final class CrcCipher {
    /**
     * Passed to lowInt at the start of every encrypt and decrypt, so both directions begin
     * chaining from the same value.
     */
    private long counter;
    /**
     * Shared mutable state: each call overwrites its lo and hi, first from counter and again after
     * the last block.
     */
    KeySchedule schedule;

    public final byte[] encrypt(byte[] data) {
        int length = data.length;
        int checksum = Crc32.checksum(data);
        // Layout: length, checksum, payload, padding
        byte[] out = new byte[(length & -8) + 16];
        ByteUtils.writeInt(out, 0, length);
        ByteUtils.writeInt(out, 4, checksum);
        System.arraycopy(data, 0, out, 8, data.length);
        // The padding value is the total output size minus the payload length, 11 for length 13,
        // not the padding count.
        byte padding = (byte) (out.length - length);
        for (int i = length + 8; i < out.length; i++) {
            out[i] = padding;
        }
        // Must run before lo and hi are read below, or chaining would continue from the previous
        // call's last block.
        this.schedule.lowInt(this.counter);
        KeySchedule keySchedule = this.schedule;
        int readPos = 8;
        int writePos = 8;
        int bodyLength = out.length - 8;
        // The body here is always a multiple of 8, so end equals out.length.
        int end = (bodyLength - (bodyLength % 8)) + 8;
        int[] subkeys = keySchedule.subkeys;
        // Round keys and tables are copied into locals once, so the unrolled rounds avoid repeated
        // field access.
        int p0 = subkeys[0];
        int p1 = subkeys[1];
        int p2 = subkeys[2];
        int p3 = subkeys[3];
        int p4 = subkeys[4];
        int p5 = subkeys[5];
        int p6 = subkeys[6];
        int p7 = subkeys[7];
        int p8 = subkeys[8];
        int p9 = subkeys[9];
        int p10 = subkeys[10];
        int p11 = subkeys[11];
        int p12 = subkeys[12];
        int p13 = subkeys[13];
        int p14 = subkeys[14];
        int p15 = subkeys[15];
        int p16 = subkeys[16];
        int p17 = subkeys[17];
        int[] sbox0 = keySchedule.sbox0;
        int[] sbox1 = keySchedule.sbox1;
        int[] sbox2 = keySchedule.sbox2;
        int[] sbox3 = keySchedule.sbox3;
        int ivLeft = keySchedule.lo;
        int ivRight = keySchedule.hi;
        // Chained block encryption, in place from offset 8
        while (readPos < end) {
            // Packs 8 bytes into two big-endian words; the masks strip sign extension, and the top
            // byte needs none because the shift by 24 discards it.
            int left = out[readPos++] << 24;
            left |= out[readPos++] << 16 & 0xff0000;
            left |= out[readPos++] << 8 & 0xff00;
            left |= out[readPos++] & 0xff;
            int right = out[readPos++] << 24;
            right |= out[readPos++] << 16 & 0xff0000;
            right |= out[readPos++] << 8 & 0xff00;
            right |= out[readPos++] & 0xff;
            // Chaining step: the previous ciphertext block, or lo/hi for the first block, is XORed
            // in together with the first round key.
            left ^= ivLeft ^ p0;
            // Round function f(x) = ((S0[b3] + S1[b2]) ^ S2[b1]) + S3[b0] over the bytes of x from
            // high to low, with wrapping int addition; it works because + binds tighter than ^ in
            // Java. The result is XORed with the round key and then into the other half.
            right ^= ivRight ^ ((sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p1);
            // Rounds alternate halves with keys p2 through p16, giving 16 rounds in all.
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p2;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p3;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p4;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p5;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p6;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p7;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p8;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p9;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p10;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p11;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p12;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p13;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p14;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p15;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p16;
            // Final whitening uses p17; writing right before left below undoes the last round's
            // implicit swap.
            right ^= p17;
            // Output overwrites the 8 bytes just read, which is safe because writePos trails
            // readPos by exactly one block.
            out[writePos++] = (byte) (right >>> 24);
            out[writePos++] = (byte) (right >>> 16);
            out[writePos++] = (byte) (right >>> 8);
            out[writePos++] = (byte) right;
            out[writePos++] = (byte) (left >>> 24);
            out[writePos++] = (byte) (left >>> 16);
            out[writePos++] = (byte) (left >>> 8);
            out[writePos++] = (byte) left;
            // The ciphertext words, in output order, become the chaining value for the next block.
            ivLeft = right;
            ivRight = left;
        }
        // Saved for inspection only, since the next call resets them through lowInt.
        keySchedule.lo = ivLeft;
        keySchedule.hi = ivRight;
        return out;
    }

    /**
     * Overwrites the body of the given array in place and leaves the 8-byte header untouched. It
     * returns null when the stated length is zero or negative, exceeds the body, or fails the CRC
     * check.
     */
    public final byte[] decrypt(byte[] data) {
        int length = ByteUtils.readInt(data, 0);
        int expectedChecksum = ByteUtils.readInt(data, 4);
        // Resets chaining to the same start value encrypt used, so matching counter values pair
        // up.
        this.schedule.lowInt(this.counter);
        KeySchedule keySchedule = this.schedule;
        int bodyLength = data.length - 8;
        // Drops a trailing partial block: 21 bytes give body 13 and end 16, so one block is
        // decrypted and the last 5 bytes stay as they were.
        int end = (bodyLength - (bodyLength % 8)) + 8;
        int[] subkeys = keySchedule.subkeys;
        int p0 = subkeys[0];
        int p1 = subkeys[1];
        int p2 = subkeys[2];
        int p3 = subkeys[3];
        int p4 = subkeys[4];
        int p5 = subkeys[5];
        int p6 = subkeys[6];
        int p7 = subkeys[7];
        int p8 = subkeys[8];
        int p9 = subkeys[9];
        int p10 = subkeys[10];
        int p11 = subkeys[11];
        int p12 = subkeys[12];
        int p13 = subkeys[13];
        int p14 = subkeys[14];
        int p15 = subkeys[15];
        int p16 = subkeys[16];
        int p17 = subkeys[17];
        int[] sbox0 = keySchedule.sbox0;
        int[] sbox1 = keySchedule.sbox1;
        int[] sbox2 = keySchedule.sbox2;
        int[] sbox3 = keySchedule.sbox3;
        int ivLeft = keySchedule.lo;
        int ivRight = keySchedule.hi;
        int writePos = 8;
        int readPos = 8;
        // Chained block decryption, in place from offset 8
        while (readPos < end) {
            // The ciphertext words are kept because the bytes are overwritten below but are still
            // needed as the next chaining value.
            int cipherLeft = data[readPos++] << 24;
            cipherLeft |= data[readPos++] << 16 & 0xff0000;
            cipherLeft |= data[readPos++] << 8 & 0xff00;
            cipherLeft |= data[readPos++] & 0xff;
            int cipherRight = data[readPos++] << 24;
            cipherRight |= data[readPos++] << 16 & 0xff0000;
            cipherRight |= data[readPos++] << 8 & 0xff00;
            cipherRight |= data[readPos++] & 0xff;
            // Undoes the p17 whitening; the block's first word is the encrypted right half,
            // matching encrypt's output order.
            int left = cipherLeft ^ p17;
            // Applies the rounds in reverse key order, p16 down to p1, with the same round
            // function as encrypt.
            int right = (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p16 ^ cipherRight;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p15;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p14;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p13;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p12;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p11;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p10;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p9;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p8;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p7;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p6;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p5;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p4;
            left ^= (sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p3;
            right ^= (sbox0[left >>> 24] + sbox1[left >>> 16 & 0xff] ^ sbox2[left >>> 8 & 0xff]) + sbox3[left & 0xff] ^ p2;
            // The last round also removes the chaining XOR that encrypt added to the left half.
            left ^= ((sbox0[right >>> 24] + sbox1[right >>> 16 & 0xff] ^ sbox2[right >>> 8 & 0xff]) + sbox3[right & 0xff] ^ p1) ^ ivRight;
            // Removes the first round key and the chaining word that encrypt mixed into the right
            // half.
            right ^= p0 ^ ivLeft;
            data[writePos++] = (byte) (right >>> 24);
            data[writePos++] = (byte) (right >>> 16);
            data[writePos++] = (byte) (right >>> 8);
            data[writePos++] = (byte) right;
            data[writePos++] = (byte) (left >>> 24);
            data[writePos++] = (byte) (left >>> 16);
            data[writePos++] = (byte) (left >>> 8);
            data[writePos++] = (byte) left;
            ivLeft = cipherLeft;
            ivRight = cipherRight;
        }
        keySchedule.lo = ivLeft;
        keySchedule.hi = ivRight;
        byte[] result = null;
        // Encrypting an empty array yields length 0, so its decryption returns null. Checking the
        // length before the CRC keeps checksumBody from reading past the array.
        if (length > 0 && length <= data.length - 8 && Crc32.checksumBody(data, length) == expectedChecksum) {
            result = new byte[length];
            // Only the payload is copied, which drops the padding.
            System.arraycopy(data, 8, result, 0, length);
        }
        return result;
    }

    public CrcCipher(String str) {
        // getBytes uses the platform default charset, so the same string can give different keys
        // on differently configured JVMs.
        byte[] bytes = str.getBytes();
        this.counter = 0;
        this.schedule = new KeySchedule(bytes, bytes.length);
    }
}
