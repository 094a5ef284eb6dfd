/*
 * Holds an info entry's id and title together with its host; InfoListLoader builds one per row and
 * sets it as that row view's tag.
 */
package com.wellebex.winner.application.hsactivity.home.components;

final class InfoItem {
    final HomeComponentHost host;
    private String title;
    private String id;

    public final String getTitle() {

        return title;
    }

    public InfoItem( HomeComponentHost host, String id,String title) {
        this.host = host;
        this.id = id;
        this.title = title;
    }
}
