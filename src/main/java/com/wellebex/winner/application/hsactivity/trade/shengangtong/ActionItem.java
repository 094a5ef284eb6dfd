/*
 * Value holder for one company-action choice: a label, a business type and a behavior code, which
 * are read back by list position when a declaration is submitted.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

final class ActionItem
{
  final SHCompanyActionDeclarationActivity activity;
  String label;
  String businessType;
  String corpBehaviorCode;

  public ActionItem(SHCompanyActionDeclarationActivity activity, String label, String businessType, String corpBehaviorCode)
  {
    this.activity = activity;
    this.label = label;
    this.businessType = businessType;
    this.corpBehaviorCode = corpBehaviorCode;
  }
}
