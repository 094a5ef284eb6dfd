/*
 * Runnable that passes the calendar view's own adapter back to setTableAdapter, with no paging or
 * toast step.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

final class CalendarListRefresher implements Runnable {
    final CalendarListView view;

    CalendarListRefresher(CalendarListView paramCalendarListView) {
        this.view = paramCalendarListView;
    }

    public final void run() {
        this.view.setTableAdapter(this.view.adapter);
    }
}
