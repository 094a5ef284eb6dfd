/*
 * Receives the meeting-list reply and hands it to the StockVoteMeeting screen. onSuccess only
 * unwraps the message and posts a MeetingListRunnable, and onFinished has no work to do.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class MeetingListHandler extends ResponseHandler
{
  final StockVoteMeeting meeting;

  MeetingListHandler(StockVoteMeeting voteMeeting)
  {
    this.meeting = voteMeeting;
  }

  @Override
  public final void onFinished()
  {
  }

  @Override
  public final void onSuccess(Message msg) {
    // Throws ClassCastException if msg.obj is not a ProtocolMessage.
    ProtocolMessage pm = (ProtocolMessage) msg.obj;
    // The result is passed to the activity's UI thread, because showMeetingList is run from
    // there.
    this.meeting.runOnUiThread(new MeetingListRunnable(this, pm));
  }
}
