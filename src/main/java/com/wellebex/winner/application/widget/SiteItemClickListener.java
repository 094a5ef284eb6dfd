/*
 * Opens the target of a tapped GridItem. An item with a missing or blank url only shows a "not yet
 * available" toast. The R.string.zong_he_zi_xun item navigates to key "1-18" with a site code and
 * a title. Every other item opens its url under key "1-24", with its title added as an extra
 * unless it is the R.string.cai_jing_wei_bo item.
 */
package com.wellebex.winner.application.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

final class SiteItemClickListener implements
		AdapterView.OnItemClickListener {

	final AEStyle style;

	SiteItemClickListener(AEStyle style) {
		this.style = style;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View currentView,
			int pos, long id) {
		String url;
		// The adapter must return GridItem objects, as GridItemAdapter does.
		GridItem item = (GridItem) parent.getItemAtPosition(pos);
		url = item.url;
		// Because of trim, a url made only of spaces counts as blank.
		if (url == null || url.trim().length() == 0) {
			StringUtils.showToast(this.style.getContext(), "暂未开通");

			return;
		}

		Intent intent = new Intent();

		if (item.titleRes == R.string.zong_he_zi_xun){
			intent.putExtra("info_site", "HA");
			intent.putExtra("activity_title_key", "综合资讯");
			Navigator.navigateTo(this.style.getContext(), "1-18", intent);
		}else{
			intent.putExtra("web_url", url);
			// Only the R.string.cai_jing_wei_bo item is opened without a title extra.
			if (item.titleRes != R.string.cai_jing_wei_bo) {
				String title = this.style.getResources().getString(item.titleRes);
				intent.putExtra("title", title);
				Navigator.navigateTo(this.style.getContext(), "1-24", intent);
			} else {
				Navigator.navigateTo(this.style.getContext(), "1-24", intent);
			}
		}
	}
}
