/*
 * Carries the reply and its handler to the UI thread; when run, it passes the reply to the meeting
 * screen reached through the handler's meeting field.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class MeetingListRunnable
  implements Runnable
{
  final ProtocolMessage result;
  final MeetingListHandler owner;

  MeetingListRunnable(MeetingListHandler handler, ProtocolMessage message)
  {
    this.owner = handler;
    this.result = message;
  }

  @Override
  public final void run() {
    this.owner.meeting.showMeetingList(this.result);
  }
}
