/*
 * Sets the title of one column header of a PullHListView and removes its underline. A negative
 * column or a null title leaves the headers unchanged.
 */
package com.wellebex.winner.application.widget;

import android.widget.TextView;

final class TitleUpdateTask implements Runnable {

    TitleUpdateTask(PullHListView pullhlistview, int i, String s) {
        owner = pullhlistview;
        column = i;
        title = s;
    }

    public final void run() {
        if (column < 0 || title == null) {
            return;
        }
        // Column 0 is the header layout's first child. Column n above 0 is child n - 1 of the
        // columns layout, so column 3 updates child 2, and that child also gets a fixed text
        // color.
        if (column == 0) {
            int paintFlag = ((TextView) owner.headerLayout.getChildAt(column))
                    .getPaintFlags();
            // -9 is ~8, so this clears Paint.UNDERLINE_TEXT_FLAG and keeps the other paint flags.
            paintFlag &= -9;
            ((TextView) owner.headerLayout.getChildAt(column)).setText(title);
            ((TextView) owner.headerLayout.getChildAt(column))
                    .setPaintFlags(paintFlag);
            return;
        }

        int paintFlag = ((TextView) owner.columnsLayout
                .getChildAt(column - 1)).getPaintFlags();
        paintFlag &= -9;
        ((TextView) owner.columnsLayout.getChildAt(column - 1))
                .setText(title);
        ((TextView) owner.columnsLayout.getChildAt(column - 1))
                .setTextColor(-898729);
                ((TextView) owner.columnsLayout.getChildAt(column - 1))
                .setPaintFlags(paintFlag);

    }

    final PullHListView owner;
    final int column;
    final String title;
}
