/*
 * Implementations take in to its end and write the decoded result to out; ByteDecoder reports
 * malformed input as IOException.
 */
package com.wellebex.winner.helper.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从输入流读出文本，解码后写入输出流
 */
public abstract class AbstractByteDecoder {

    public abstract void decode(InputStream in, OutputStream out) throws IOException;
}
