/*
 * Turns a function-654 reply on module 104 into a map from marker name to ExtraParams, built while
 * the byte-array constructor walks the rows. Each row supplies the name, the marker number as a
 * sequence number, code_num as the mode and a comma-separated markets list parsed into shorts. The
 * map is held in a static field, so each parsed reply replaces the map for every caller.
 */
package com.wellebex.packet.request;

import com.wellebex.packet.request.model.ExtraParams;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MarkerLoader extends FundBase {
	/**
	 * Static and shared: null until a byte-array instance is built, then replaced as a whole by
	 * each new one.
	 */
	private static Map<String, ExtraParams> markers;

	/**
	 * 创建一个新的实例 MarkerLoader.
	 * 
	 * @param bytes
	 */
	public MarkerLoader(byte[] bytes) {
		super(bytes);
		setFunctionId(654);
		// Called before the moveToNext loop so the iteration covers the rows from the start.
		clear();
		// Filled into a local map first and published only at the end, so getMarkers never sees a
		// half-filled map.
		Map<String, ExtraParams> markers = new LinkedHashMap<String, ExtraParams>();
		ExtraParams extraParams = null;
		String marker;
		while (moveToNext()) {
			extraParams = new ExtraParams();
			marker = dataSet != null ? dataSet.getString("marker_name") : "";
			extraParams
					.setSequenceNo(dataSet != null ? dataSet.getLong("marker") : 0);
			extraParams.setLabel(marker);
			extraParams.setMode(dataSet != null ? dataSet.getInt("code_num") : 0);
			extraParams.setShortCodes(parseMarkets());
			// A repeated marker name replaces the earlier entry's value, but the LinkedHashMap
			// keeps that key in its first position.
			markers.put(marker, extraParams);
		}
		MarkerLoader.markers = markers;
	}

	// 按逗号拆分市场代码
	private List<Short> parseMarkets() {
		String codes = dataSet != null ? dataSet.getString("markets") : null;
		List<Short> shorts = null;
		if (codes != null && codes.length() > 0) {
			String[] codeArray = codes.split(",");
			shorts = new ArrayList<Short>();
			for (String code : codeArray) {
				shorts.add(Short.parseShort(code));
			}
		}
		return shorts;
	}

	/**
	 * Builds an empty outgoing request, and leaves the static map unchanged.
	 */
	public MarkerLoader() {
		super(654);
	}

	/**
	 * Returns the shared map itself, not a copy, or null before any reply has been parsed.
	 */
	public static Map<String, ExtraParams> getMarkers() {
		return markers;
	}
}
