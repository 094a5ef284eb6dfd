/*
 * Derives per-key Blowfish tables: the constructor copies the shared pi words, folds the key into
 * the subkeys, then refills subkeys and S-boxes with successive encryptions, each of which already
 * uses every table rewritten before it. piFractionWords and arctanInverse run only once, when the
 * class loads.
 */
package com.app.crypto;

import java.math.BigInteger;

/**
 * Blowfish 的密钥扩展：P 数组（subkeys，18 个字）和 4 个 S 盒（各 256 个字）
 * <P>初值是圆周率小数部分的十六进制数字，依次填入 P 数组和 S 盒；类加载时按 Machin 公式
 * pi = 16*atan(1/5) - 4*atan(1/239) 算出，再混入密钥，并用加密零块的结果依次替换。</P>
 */
public class BlowfishKey {
    private static final int ROUNDS = 16;
    /**
     * 18 subkey words plus 4 S-boxes of 256 words, 1042 words in all, laid out in the order the
     * constructor copies them.
     */
    private static final int[] PI_WORDS = piFractionWords(18 + 4 * 256);

    int[] subkeys = new int[ROUNDS + 2];
    int[] sbox0 = new int[256];
    int[] sbox1 = new int[256];
    int[] sbox2 = new int[256];
    int[] sbox3 = new int[256];

    /**
     * @param key 密钥字节
     * @param length 使用的密钥长度，密钥按此长度循环混入 P 数组
     */
    public BlowfishKey(byte[] key, int length) {
        System.arraycopy(PI_WORDS, 0, subkeys, 0, 18);
        System.arraycopy(PI_WORDS, 18, sbox0, 0, 256);
        System.arraycopy(PI_WORDS, 18 + 256, sbox1, 0, 256);
        System.arraycopy(PI_WORDS, 18 + 512, sbox2, 0, 256);
        System.arraycopy(PI_WORDS, 18 + 768, sbox3, 0, 256);
        // j walks the key cyclically: with length 3, the first subkey takes bytes 0,1,2,0 and the
        // next starts at byte 1. length must not exceed key.length or key[j] throws.
        int j = 0;
        for (int i = 0; i < subkeys.length; i++) {
            int data = 0;
            for (int k = 0; k < 4; k++) {
                data = (data << 8) | (key[j] & 0xff);
                j++;
                if (j >= length) {
                    j = 0;
                }
            }
            subkeys[i] ^= data;
        }
        // The block starts at zero and is carried from one table to the next, so every S-box value
        // depends on all earlier outputs.
        int[] block = new int[2];
        fill(subkeys, block);
        fill(sbox0, block);
        fill(sbox1, block);
        fill(sbox2, block);
        fill(sbox3, block);
    }

    private void fill(int[] table, int[] block) {
        for (int i = 0; i < table.length; i += 2) {
            encryptBlock(block);
            table[i] = block[0];
            table[i + 1] = block[1];
        }
    }

    private int f(int x) {
        // Additions wrap modulo 2^32 as Java int arithmetic, and >>> keeps the top index in 0..255
        // even for negative x.
        return ((sbox0[x >>> 24] + sbox1[x >>> 16 & 0xff]) ^ sbox2[x >>> 8 & 0xff]) + sbox3[x & 0xff];
    }

    /**
     * 就地加密一个块：block[0] 为左半，block[1] 为右半
     */
    private void encryptBlock(int[] block) {
        int left = block[0];
        int right = block[1];
        left ^= subkeys[0];
        // Each pass does two rounds, so i = 1, 3, ..., 15 covers all 16 rounds with subkeys 1 to
        // 16.
        for (int i = 1; i < ROUNDS; i += 2) {
            right ^= f(left) ^ subkeys[i];
            left ^= f(right) ^ subkeys[i + 1];
        }
        right ^= subkeys[ROUNDS + 1];
        // Storing right first gives the swapped halves Blowfish's final step requires.
        block[0] = right;
        block[1] = left;
    }

    /**
     * 圆周率小数部分的前 count 个 32 位字（十六进制数字 243F6A88 85A308D3 ...）
     */
    private static int[] piFractionWords(int count) {
        // 64 extra bits absorb the truncation of every integer division, keeping rounding errors
        // below the bits that are kept.
        int guard = 64;
        int bits = count * 32 + guard;
        BigInteger pi = arctanInverse(5, bits).shiftLeft(4).subtract(arctanInverse(239, bits).shiftLeft(2));
        // Subtracting 3 leaves only the fraction, and shifting out the guard leaves exactly
        // count*32 bits.
        BigInteger fraction = pi.subtract(BigInteger.valueOf(3).shiftLeft(bits)).shiftRight(guard);
        int[] words = new int[count];
        for (int i = 0; i < count; i++) {
            // intValue keeps the low 32 bits, so word 0 holds the highest 32 fractional bits.
            words[i] = fraction.shiftRight((count - 1 - i) * 32).intValue();
        }
        return words;
    }

    /**
     * atan(1/x)，按 2^bits 放大的定点数
     */
    private static BigInteger arctanInverse(int x, int bits) {
        BigInteger xSquared = BigInteger.valueOf((long) x * x);
        BigInteger power = BigInteger.ONE.shiftLeft(bits).divide(BigInteger.valueOf(x));
        BigInteger sum = power;
        boolean subtract = true;
        // Each step divides the running power by x squared with truncation, and the loop stops
        // once it reaches zero, which bounds the number of terms by bits.
        for (int n = 3; power.signum() != 0; n += 2) {
            power = power.divide(xSquared);
            BigInteger term = power.divide(BigInteger.valueOf(n));
            sum = subtract ? sum.subtract(term) : sum.add(term);
            subtract = !subtract;
        }
        return sum;
    }
}
