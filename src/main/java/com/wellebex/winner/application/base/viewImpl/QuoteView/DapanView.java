/*
 * Shows a single-page quote list of index codes read from the app config. initPageLayout sets the
 * columns, picks a config key from the "index_type" argument and parses that key's comma list into
 * codeList. onResume resets sorting to the first column and requests quotes for that list, and
 * updateTotalCount takes the total from codeList.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.content.Context;
import android.os.Bundle;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.viewImpl.AbstractSinglePageHListView;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;

public class DapanView extends AbstractSinglePageHListView {
	public String indexKey = "page_indexs";
	Bundle args;

	@Override
	protected final void updateTotalCount() {
		totalCount = codeList.size();
	}

	public DapanView(Context context, String jumpId, Bundle bundle) {
		super(context, jumpId, bundle);
		args = bundle;
		initView();
	}

	public final void initView() {
		super.initView();
	}

	@Override
	protected final void initPageLayout() {
		columnNames = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高",
				"最低", "振幅", "量比" };
		columnIds = new int[] { -1, 10049, 10050, 10057,
				-1, 10051, 10067, -1, -1, -1,
				-1 };
		fieldTypes = new byte[] { 1, 49,
				77, 2, 50,
				51, 47, 48,
				3, 93, 72 };
		fieldFormats = new byte[] { 0,
				1, 2,
				3,
				4, 5,
				6, 7, 22, 23,
				10, 13};
		categoryId = -1;
		Bundle b = args;
		if (b != null) {
			// An "index_type" of "sz_indexs" or "zz_indexs" selects that config key and sort
			// label; any other value, a missing key or no bundle falls back to "page_indexs".
			String which = b.getString("index_type");
			if (which != null) {
				// 上证
				if (which.equals("sz_indexs")) {
					indexKey = "sz_indexs";
					sortKey = "上证指数";
				}
				// 中证
				else if (which.equals("zz_indexs")) {
					indexKey = "zz_indexs";
					sortKey = "中证指数";
				}
				// 默认为大盘
				else {
					indexKey = "page_indexs";
					sortKey = "大盘指数";
				}
			} else {
				indexKey = "page_indexs";
				sortKey = "大盘指数";
			}
		} else {
			indexKey = "page_indexs";
			sortKey = "大盘指数";
		}

		try {
			String indexs = AppContext.getInstance().getConfig().getString(indexKey);

			// A null or empty config string leaves codeList untouched.
			if (indexs != null && indexs.length() != 0) {
				String indexAr[] = indexs.split(",");
				if (codeList == null) {
					codeList = new ArrayList<ItemKey>();
				} else {
					codeList.clear();
				}
				for (String index : indexAr) {

					ItemKey info = StringUtils.toItemKey(index);
					// Entries that StringUtils.toItemKey cannot turn into a key are skipped, so
					// one bad code does not drop the rest.
					if (info == null) {
						continue;
					}
					codeList.add(info);
				}
			}

		} catch (Exception ex) {
			// An exception in the middle of the loop leaves codeList holding the codes parsed so
			// far.
			StringUtils.showMessage("指数缓存出错！");
			ex.printStackTrace();
		}

		titleColumn = 0;
		sortFieldId = 0;
		loading = true;
	}

	@Override
	public void onResume() {
		super.onResume();

		this.sortOrder = 1;
		this.titleColumn = 0;
		this.sortFieldId = 0;
		this.loading = true;
		refreshAdapterPlain();
		requestQuotes();
	}
}
