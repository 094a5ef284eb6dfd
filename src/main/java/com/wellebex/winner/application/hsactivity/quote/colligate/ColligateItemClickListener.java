/*
 * Opens the info popup for a tapped row of a ColligateStockInformationView, choosing the row index
 * by the kind of row view. A stock item row maps its list position through
 * stockAdapter.getRowIndex, while a title row uses the list position directly. Both then pass the
 * view's five column arrays, titleCount and the chosen index to showInfoPopup.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInfoItemView;

final class ColligateItemClickListener implements AdapterView.OnItemClickListener {
    final ColligateStockInformationView view;

    ColligateItemClickListener(ColligateStockInformationView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (view instanceof MyStockInfoItemView) {
            // When the adapter has no item at this position the earlier index is kept, so the
            // popup opens on the last chosen row.
            if (adapterView.getAdapter().getItem(position) != null) {
                this.view.index = this.view.stockAdapter.getRowIndex(position);
            }
            ColligateStockInformationView.showInfoPopup(this.view, this.view.firstColumn, this.view.thirdColumn, this.view.secondColumn, this.view.titleCount, this.view.index, this.view.fourthColumn, this.view.fifthColumn);
        } else if (view instanceof ColligateInfoTitleView) {
            this.view.index = position;
            ColligateStockInformationView.showInfoPopup(this.view, this.view.firstColumn, this.view.thirdColumn, this.view.secondColumn, this.view.titleCount, this.view.index, this.view.fourthColumn, this.view.fifthColumn);
        }
    }
}
