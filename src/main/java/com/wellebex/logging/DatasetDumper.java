/*
 * Renders the dataset carried by a response packet as plain text for logging: an optional header,
 * then each row as name = value lines. It walks the record with reset, hasNext and next, and
 * resets it again at the end so callers find the cursor at the start. It then calls LogFileManager
 * so that the day's log file gets created.
 */
package com.wellebex.logging;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.core.data.protocol.model.record.Record;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 返回包中的数据集信息 <br>
 * 
 * 返回值例如：<br>
 * 数据条数:...... <br>
 * *****第{i}行****** <br>
 * [fieldname1] = [value11] <br>
 * [fieldname2] = [value12] <br>
 * ... <br>
 * [fieldnameN] = [value1N] <br>
 * ------------------------
 * 
 */
public final class DatasetDumper {

	/**
	 * dump出包中的数据集
	 * @param packet 数据包
	 * @return dump信息字符串
	 */
	public static String dumpDataset(String datasetName, ResponsePacket packet,
			boolean printPacketInfo) {
		if (null == packet || null == packet.getDataSet())
			return "";
		Record dataset = packet.getDataSet();

		StringBuffer sbuffer = new StringBuffer();
		// The header, with module id, session id and the current time, replaces the row-count line
		// and the closing separator that are written when printPacketInfo is false.
		if (true == printPacketInfo) {
			sbuffer.append(datasetName + ":  *******" + packet.getModuleId()
					+ "-" + packet.getSessionId() + "******" + "\r\n");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.getDefault());
			sbuffer.append(format.format(Calendar.getInstance().getTime()) + "\r\n");
			sbuffer.append("------------------------" + "\r\n");
		}
		if (!printPacketInfo) {
			// The count is read from the packet, not from the dataset's own rows.
			sbuffer.append("数据条数:" + packet.getRowCount() + "\r\n");
		}

		// 列名向量
		List<String> vecField = new ArrayList<String>();
		// Column numbers are 1-based, so the loop runs from 1 to getCount().
		for (int i = 1; i < dataset.getCount() + 1; i++) {
			vecField.add(dataset.getStringAt(i));
		}

		dataset.reset();
		while (dataset.hasNext()) {
			dataset.next();
			List<String> vecValue = new ArrayList<String>();
			for (int i = 1; i < dataset.getCount() + 1; i++) {
				vecValue.add(dataset.getValueAt(i));
			}
			// getRowIndex is 0-based, so adding 1 labels the first row as row 1.
			sbuffer.append("*****第" + (dataset.getRowIndex() + 1) + "行******"
					+ "\r\n");
			if (vecField.size() > 0 && vecValue.size() > 0) {
				for (int count = 0; count < dataset.getCount(); count++) {
					sbuffer.append(vecField.get(count) + " = "
							+ vecValue.get(count) + "\r\n");
				}
			}
		}
		// Resetting again leaves the cursor at the start, as a fresh reader expects.
		dataset.reset();

		if (!printPacketInfo) {
			sbuffer.append("------------------------" + "\r\n");
		}

		String result = sbuffer.toString();
		// 确保日志文件已创建
		LogFileManager.getInstance();
		return result;

	}

}
