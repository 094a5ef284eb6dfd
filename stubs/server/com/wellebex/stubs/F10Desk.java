/*
 * Stand-in for the gateway's F10 company-data files (module 104, 501 directory / 502 file part),
 * which can't be had: each security of the TradeBook has its own directory of files, written from
 * its own data, and a part of a file is cut from the file's text by offset and length. Test code
 * only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * F10 资料：501 某证券的文件目录（vc_filepath、vc_title、l_offset、l_length），502 按 vc_filepath、
 * l_offset、l_length 取文件的一段（vc_content）
 */
public final class F10Desk {

	public static final int MODULE = 104;

	/** 一个文件 */
	public static final class File {
		public final String path;
		public final String title;
		public final String text;

		File(String path, String title, String text) {
			this.path = path;
			this.title = title;
			this.text = text;
		}
	}

	private final TradeBook book;
	/** 按证券代码：其目录 */
	private final Map<String, List<File>> directories = new LinkedHashMap<String, List<File>>();

	F10Desk(TradeBook book) {
		this.book = book;
	}

	/** 证券的目录，首次问到时由证券自身数据写出：公司概况、股本与价格 */
	public synchronized List<File> directory(String code) {
		List<File> files = directories.get(code);
		TradeBook.Security s = book.getSecurity(code);
		if (files == null && s != null) {
			files = new ArrayList<File>();
			files.add(new File("f10/" + code + "/gsgk.txt", "公司概况",
					"证券简称：" + s.name + "\n证券代码：" + s.code + "\n上市市场：" + ("1".equals(s.exchangeType) ? "上海证券交易所" : "深圳证券交易所")));
			files.add(new File("f10/" + code + "/jgzb.txt", "价格指标",
					"昨日收盘：" + s.preClose.toPlainString() + "\n涨停价：" + s.upPrice().toPlainString() + "\n跌停价：" + s.downPrice().toPlainString()));
			directories.put(code, files);
		}
		return files == null ? new ArrayList<File>() : files;
	}

	synchronized File file(String code, String path) {
		for (File f : directory(code)) {
			if (f.path.equals(path)) {
				return f;
			}
		}
		return null;
	}

	private static long number(String value) {
		try {
			return value == null ? 0 : Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	void registerWith(GatewayServer gateway) {
		gateway.register(MODULE, 501, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				GatewayServer.Table t = new GatewayServer.Table().column("vc_filepath").column("vc_title")
						.column("l_offset").column("l_length");
				for (File f : directory(String.valueOf(r.param("vc_code")).trim())) {
					t.row(f.path, f.title, "0", String.valueOf(f.text.length()));
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(MODULE, 502, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				File f = file(String.valueOf(r.param("vc_code")).trim(), r.param("vc_filepath"));
				if (f == null) {
					throw new TradeBook.TradeException(-93, "文件" + r.param("vc_filepath") + "不存在");
				}
				int from = (int) Math.min(Math.max(0, number(r.param("l_offset"))), f.text.length());
				long length = number(r.param("l_length"));
				int to = length <= 0 ? f.text.length() : (int) Math.min(f.text.length(), from + length);
				GatewayServer.Table t = new GatewayServer.Table().column("vc_filepath").column("vc_content");
				t.row(f.path, f.text.substring(from, to));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
