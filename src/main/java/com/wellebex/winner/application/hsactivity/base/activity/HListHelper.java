package com.wellebex.winner.application.hsactivity.base.activity;

/**
 * Type of AbstractBaseHListActivity.listHelper. No file in the tree assigns the field or calls a
 * member on it, so the type carries no members.
 */
public class HListHelper {
}
