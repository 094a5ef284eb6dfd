/*
 * Holds a list of data sets and converts it to and from the byte format described below. toBytes
 * writes each set's name, columns and rows. parse reads the same layout into new DatasetImpl
 * objects and swaps them in only when the whole body was read, checking every length and count
 * against the bytes still remaining.
 */
package com.wellebex.sdk.dataset.core.common.codec.encoder;

import com.wellebex.core.data.protocol.model.exception.StandardException;
import com.wellebex.core.data.protocol.model.message.RecordStore;
import com.wellebex.core.data.protocol.model.record.Record;
import com.wellebex.dataset.impl.DatasetFactory;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.sdk.data.impl.dataset.value.base.Value;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据集报文体（8号空间）的编解码器，客户端与模拟网关共用
 * <P>所有整数均为4字节大端序；"文本"为4字节长度加内容，长度-1表示null</P>
 * <pre>
 * body    := recordCount:int32 record*
 * record  := name:文本 columnCount:int32 column* rowCount:int32 row*
 * column  := name:文本 type:1字节（列类型字符：S字符串 I整数 L长整数 D浮点数 R字节数组）
 * row     := cell*（每列一个）
 * cell    := 长度:int32 内容（R列为原始字节，其他列为按本编码器字符集编码的文本；长度-1为空值）
 * </pre>
 */
public final class RecordEncoder implements RecordStore {

	/**
	 * 单元格、列名、数据集名使用的字符集
	 */
	private final String charset;

	private final List<Record> records = new ArrayList<Record>();

	public RecordEncoder(String charset) {
		this.charset = charset;
	}

	@Override
	public Record getRecord(int index) {
		return records.get(index);
	}

	@Override
	public void addRecord(Record record) {
		records.add(record);
	}

	@Override
	public int size() {
		return records.size();
	}

	/**
	 * 将已加入的数据集编码为报文体
	 */
	@Override
	public byte[] toBytes() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buffer);
		try {
			out.writeInt(records.size());
			for (Record record : records) {
				// Every added record must be a DatasetImpl; any other Record type throws
				// ClassCastException here.
				DatasetImpl dataset = (DatasetImpl) record;
				writeText(out, dataset.getKey());
				int columnCount = dataset.getCount();
				out.writeInt(columnCount);
				// Column accessors are 1-based, so i runs from 1 to columnCount.
				for (int i = 1; i <= columnCount; i++) {
					writeText(out, dataset.getStringAt(i));
					out.writeByte(dataset.getCharAt(i));
				}
				int rowCount = dataset.getRowCount();
				out.writeInt(rowCount);
				for (int row = 0; row < rowCount; row++) {
					List<Value> cells = dataset.getRow(row);
					for (int i = 1; i <= columnCount; i++) {
						// A row shorter than the column list is padded with null cells, written as
						// length -1.
						Value cell = i <= cells.size() ? cells.get(i - 1) : null;
						if (cell == null) {
							writeBytes(out, null);
						} else if (dataset.getCharAt(i) == 'R') {
							// Non-byte values are turned into bytes with Value's UTF-8, not with
							// this encoder's charset.
							writeBytes(out, cell.convertBytes(null));
						} else {
							writeText(out, cell.convertString(null));
						}
					}
				}
			}
			out.flush();
		} catch (IOException e) {
			throw new StandardException("67", e.getMessage());
		}
		return buffer.toByteArray();
	}

	/**
	 * 解析报文体，成功时以解析出的数据集替换当前内容
	 * @return 格式不符时返回false，当前内容不变
	 */
	public boolean parse(byte[] bytes) {
		if (bytes == null) {
			return false;
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
		List<Record> parsed = new ArrayList<Record>();
		try {
			// Each record needs at least 12 bytes: three 4-byte fields for name length, column
			// count and row count.
			int recordCount = readCount(in, 12);
			for (int r = 0; r < recordCount; r++) {
				DatasetImpl dataset = DatasetFactory.createDataset();
				dataset.setKey(readText(in));
				// Each column needs at least 5 bytes: a 4-byte name length and the type byte.
				int columnCount = readCount(in, 5);
				char[] types = new char[columnCount];
				for (int i = 0; i < columnCount; i++) {
					String name = readText(in);
					types[i] = (char) in.readUnsignedByte();
					dataset.addColumn(name, types[i]);
				}
				// Each row needs at least 4 bytes per column, so with 2 columns and 100 bytes left
				// at most 12 rows pass. With no columns, the floor of 1 still limits the count to
				// the remaining bytes.
				int rowCount = readCount(in, Math.max(1, 4 * columnCount));
				for (int row = 0; row < rowCount; row++) {
					dataset.appendRow();
					for (int i = 0; i < columnCount; i++) {
						byte[] cell = readBytes(in);
						if (cell == null) {
							// A null cell is skipped and keeps whatever value appendRow gave it.
							continue;
						}
						if (types[i] == 'R') {
							dataset.putBytes(i + 1, cell);
						} else {
							dataset.putString(i + 1, new String(cell, charset));
						}
					}
				}
				// 与 reset() 后相同：第一次 next() 落在第一行，不移动时读第一行
				dataset.reset();
				parsed.add(dataset);
			}
		} catch (IOException e) {
			return false;
		} catch (RuntimeException e) {
			return false;
		}
		// Reached only after every record parsed, so a failed parse never leaves a partial list.
		records.clear();
		records.addAll(parsed);
		return true;
	}

	private void writeText(DataOutputStream out, String text) throws IOException {
		writeBytes(out, text == null ? null : text.getBytes(charset));
	}

	private static void writeBytes(DataOutputStream out, byte[] value) throws IOException {
		if (value == null) {
			out.writeInt(-1);
		} else {
			out.writeInt(value.length);
			out.write(value);
		}
	}

	private String readText(DataInputStream in) throws IOException {
		byte[] value = readBytes(in);
		return value == null ? null : new String(value, charset);
	}

	private static byte[] readBytes(DataInputStream in) throws IOException {
		int length = in.readInt();
		if (length == -1) {
			return null;
		}
		// available() on a byte-array stream is the exact number of unread bytes, so a length of
		// 10 with 6 bytes left fails before any allocation.
		if (length < 0 || length > in.available()) {
			throw new IOException("bad length " + length);
		}
		byte[] value = new byte[length];
		in.readFully(value);
		return value;
	}

	/**
	 * 读取个数；每项至少占 minBytes 字节，总数不会超过剩余字节数
	 */
	private static int readCount(DataInputStream in, int minBytes) throws IOException {
		int count = in.readInt();
		// The product is taken as long, so a count such as 1000000000 times 12 cannot overflow int
		// and slip past the check.
		if (count < 0 || (long) count * minBytes > in.available()) {
			throw new IOException("bad count " + count);
		}
		return count;
	}
}
