package com.wellebex.winner.application.hsactivity.trade.shengangtong;

/**
 * One spinner choice: a display label plus the two codes sent with the declaration.
 */
final class ActionItem
{
  final SHCompanyActionDeclarationActivity activity;
  String label;
  String businessType;
  String corpBehaviorCode;

  public ActionItem(SHCompanyActionDeclarationActivity paramActivity, String paramString1, String paramString2, String paramString3)
  {
    this.activity = paramActivity;
    this.label = paramString1;
    this.businessType = paramString2;
    this.corpBehaviorCode = paramString3;
  }
}
