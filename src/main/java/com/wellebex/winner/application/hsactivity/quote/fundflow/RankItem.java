/*
 * Holds one ranked entry: an amount, which ItemValueComparator sorts largest first, an index and a
 * name.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

/**
 * 排名项
 */
final class RankItem {
    // 金额
    double amount;
    // 序号
    int index;
    // 名称
    String name;

    public RankItem(double amount, int index, String name) {
        this.amount = amount;
        this.index = index;
        this.name = name;
    }
}
