/*
 * Handles network replies for InfoSerialsActivity, writing each page into the activity's shared
 * fields and swapping the list adapter on the UI thread. A 20526 reply is a notice page shown with
 * ColligateInfoPlainBinder; a 730011 reply is a notice list, kept in pageRequest and shown with
 * ExpandInfoTitleBinder along with summaries. Both fill serialNos, titles and dates in row order,
 * so a clicked position indexes the same row, and both set hasNextPage and reset selectedIndex.
 * The progress dialog is dismissed on success and again when the request finishes.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;

import com.wellebex.trade.notice.NoticeDetail;
import com.wellebex.trade.notice.NoticeList;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.item.ExpandInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.list.ColligateInfoPlainBinder;
import com.wellebex.winner.application.hsactivity.info.list.ExpandInfoTitleBinder;
import com.wellebex.winner.helper.ResponseHandler;

final class SerialsHandler extends ResponseHandler {
	final InfoSerialsActivity activity;

	SerialsHandler(InfoSerialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {
		activity.dismissProgressDialog();
		ProtocolMessage response = (ProtocolMessage) message.obj;
		switch (response.getStatus()) {
		default:
			break;
		// hasNextPage needs more than pageSize rows here: 21 rows with pageSize 20 mean a next
		// page, 20 rows mean none.
		case 20526: {
			NoticeDetail detail = new NoticeDetail(response.getPayload());
			if (detail.getRowCount() == 0) {
				activity.showToast("无资讯内容！");
				activity.hasNextPage = false;
			} else {
				if (detail.getRowCount() > activity.pageSize) {
					activity.hasNextPage = true;
				} else {
					activity.hasNextPage = false;
				}

				// Rows past pageSize are handled by calling seekRow(pageSize) once for each extra
				// row.
				if (detail.getRowCount() > activity.pageSize) {
					int count = detail.getRowCount() - activity.pageSize;
					for (int index = 0; index < count; index++) {
						detail.seekRow(activity.pageSize);
					}
				}
				detail.clear();

				activity.itemCount = detail.getRowCount();
				activity.selectedIndex = 0;
				// The arrays are rebuilt only when the cursor reaches a row; otherwise they keep
				// the previous page.
				if (detail.moveToNext()) {
					activity.serialNos = new String[activity.itemCount];
					activity.titles = new String[activity.itemCount];
					activity.dates = new String[activity.itemCount];
					for (int i = 0; i < activity.itemCount; i++) {
						detail.setRowIndex(i);
						activity.serialNos[i] = detail.getSerialNo();
						activity.titles[i] = detail.getTitle();
						activity.dates[i] = detail.getSendDate();
					}
				}

				ColligateInfoPlainBinder adapter = new ColligateInfoPlainBinder(
						activity.getApplicationContext(),
						ColligateInfoTitleView.class);
				adapter.setDataSet(detail);
				adapter.setSelectedIndex(activity.getResources().getColor(
						R.color.colligate_dim));
				// The task reaches the activity through this handler to set the adapter on the UI
				// thread.
				activity.runOnUiThread(new SetColligateAdapterTask(this,
						adapter));
			}
			break;
		}
		case 730011: {
			NoticeList result = new NoticeList(response.getPayload());
			// Stored before the empty check, so pageRequest points at the latest reply even when
			// it has no rows.
			activity.pageRequest = result;
			if (result.getRowCount() == 0) {
				activity.showToast("无资讯栏目！");
				activity.hasNextPage = false;
			} else {
				// Pages hold pageSize rows, so a full page may have a next one.
				if (result.getRowCount() >= activity.pageSize) {
					activity.hasNextPage = true;
				} else {
					activity.hasNextPage = false;
				}

				if (result.getRowCount() > activity.pageSize) {
					int count = result.getRowCount() - activity.pageSize;
					for (int index = 0; index < count; index++) {
						result.seekRow(activity.pageSize);
					}
				}

				result.clear();

				activity.itemCount = result.getRowCount();
				activity.selectedIndex = 0;
				if (result.moveToNext()) {
					activity.serialNos = new String[activity.itemCount];
					activity.titles = new String[activity.itemCount];
					activity.dates = new String[activity.itemCount];
					activity.summaries = new String[activity.itemCount];
					for (int index = 0; index < activity.itemCount; index++) {
						result.setRowIndex(index);
						activity.serialNos[index] = result.getIndexNo();
						activity.titles[index] = result.getTitle();
						// Date and time are joined with two spaces for display.
						activity.dates[index] = result.getSendDate() + "  "
								+ result.getSendTime();
						activity.summaries[index] = result.getSummary();
					}
				}

				ExpandInfoTitleBinder adapter = new ExpandInfoTitleBinder(
						activity.getApplicationContext(),
						ExpandInfoTitleView.class);
				adapter.setDataSet(result);
				activity.runOnUiThread(new SetExpandAdapterTask(this, adapter));
			}
			break;
		}
		}
	}

	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}
}
