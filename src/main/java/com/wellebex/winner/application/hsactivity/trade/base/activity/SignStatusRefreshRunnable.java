/*
 * Turns the sign status codes stored on StockshAndszShowActivity into display text and writes them
 * to its feedback views. It reaches the activity through the SignStatusUpdateRunnable that posted
 * it and that task's handler. The activity id chooses which pair of statuses is refreshed: the id
 * "1-21-4-45-1" refreshes feedBackStatus and telStatus, and any other id, null included, refreshes
 * disclaimerStatus and aboutStatus. Each status is rewritten in place before it is shown, so
 * afterwards the field holds the same text as its view.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

final class SignStatusRefreshRunnable
  implements Runnable
{
  /**
   * Reaches the activity through task.outerHandler.activity, which is the same activity the update
   * task wrote the raw statuses to.
   */
  final SignStatusUpdateRunnable task;

  SignStatusRefreshRunnable(SignStatusUpdateRunnable paramSignStatusUpdateRunnable)
  {
    this.task = paramSignStatusUpdateRunnable;
  }

  // "Y" shows as signed, "I" as not required, any other value as not signed
  @Override
  public final void run()
  {
    // The null check comes first because equals is called on activityId itself.
    if ((this.task.outerHandler.activity.activityId != null) && (this.task.outerHandler.activity.activityId.equals("1-21-4-45-1")))
    {
      // Matching the display text as well as the raw code makes a second run harmless, because a
      // status already set to the signed text maps to itself.
      if (("Y".equals(this.task.outerHandler.activity.feedBackStatus)) || ("已签署".equals(this.task.outerHandler.activity.feedBackStatus)))
      {
        this.task.outerHandler.activity.feedBackStatus = "已签署";
        this.task.outerHandler.activity.feedBackText2.setText(this.task.outerHandler.activity.feedBackStatus);
      }
      else if (("I".equals(this.task.outerHandler.activity.feedBackStatus)) || ("不需签署".equals(this.task.outerHandler.activity.feedBackStatus)))
      {
        this.task.outerHandler.activity.feedBackStatus = "不需签署";
        this.task.outerHandler.activity.feedBackText2.setText(this.task.outerHandler.activity.feedBackStatus);
      }
      else
      {
        // Anything else, including null or an unknown code such as "N", is stored and shown as the
        // not-signed text.
        this.task.outerHandler.activity.feedBackStatus = "未签署";
        this.task.outerHandler.activity.feedBackText2.setText(this.task.outerHandler.activity.feedBackStatus);
      }
      if (("Y".equals(this.task.outerHandler.activity.telStatus)) || ("已签署".equals(this.task.outerHandler.activity.telStatus)))
      {
        this.task.outerHandler.activity.telStatus = "已签署";
        this.task.outerHandler.activity.feedBackText3.setText(this.task.outerHandler.activity.telStatus);
      }
      else if (("I".equals(this.task.outerHandler.activity.telStatus)) || ("不需签署".equals(this.task.outerHandler.activity.telStatus)))
      {
        this.task.outerHandler.activity.telStatus = "不需签署";
        this.task.outerHandler.activity.feedBackText3.setText(this.task.outerHandler.activity.telStatus);
      }
      else
      {
        this.task.outerHandler.activity.telStatus = "未签署";
        this.task.outerHandler.activity.feedBackText3.setText(this.task.outerHandler.activity.telStatus);
      }
    }
    else
    {
      // Applies the same three-way mapping to the disclaimer status and then the about status,
      // writing to feedBackText4 and feedBackText5.
      if (("Y".equals(this.task.outerHandler.activity.disclaimerStatus)) || ("已签署".equals(this.task.outerHandler.activity.disclaimerStatus)))
      {
        this.task.outerHandler.activity.disclaimerStatus = "已签署";
        this.task.outerHandler.activity.feedBackText4.setText(this.task.outerHandler.activity.disclaimerStatus);
      }
      else if (("I".equals(this.task.outerHandler.activity.disclaimerStatus)) || ("不需签署".equals(this.task.outerHandler.activity.disclaimerStatus)))
      {
        this.task.outerHandler.activity.disclaimerStatus = "不需签署";
        this.task.outerHandler.activity.feedBackText4.setText(this.task.outerHandler.activity.disclaimerStatus);
      }
      else
      {
        this.task.outerHandler.activity.disclaimerStatus = "未签署";
        this.task.outerHandler.activity.feedBackText4.setText(this.task.outerHandler.activity.disclaimerStatus);
      }
      if (("Y".equals(this.task.outerHandler.activity.aboutStatus)) || ("已签署".equals(this.task.outerHandler.activity.aboutStatus)))
      {
        this.task.outerHandler.activity.aboutStatus = "已签署";
        this.task.outerHandler.activity.feedBackText5.setText(this.task.outerHandler.activity.aboutStatus);
      }
      else if (("I".equals(this.task.outerHandler.activity.aboutStatus)) || ("不需签署".equals(this.task.outerHandler.activity.aboutStatus)))
      {
        this.task.outerHandler.activity.aboutStatus = "不需签署";
        this.task.outerHandler.activity.feedBackText5.setText(this.task.outerHandler.activity.aboutStatus);
      }
      else
      {
        this.task.outerHandler.activity.aboutStatus = "未签署";
        this.task.outerHandler.activity.feedBackText5.setText(this.task.outerHandler.activity.aboutStatus);
      }
    }
  }
}
