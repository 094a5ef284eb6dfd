/*
 * Holds one row's title, code and value text together with the activity it belongs to; only the
 * activity reference is fixed once built.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

final class ActionEntry {
    final HKCompanyActionDeclarationActivity activity;
    String title;
    String code;
    String value;

    public ActionEntry(HKCompanyActionDeclarationActivity activity, String title, String code, String value) {
        this.activity = activity;
        this.title = title;
        this.code = code;
        this.value = value;
    }
}
