package com.wellebex.winner.application.hsactivity.trade.vote;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class VoteResultRunnable
  implements Runnable
{
  final ProtocolMessage result;
  final VoteMessageHandler2 owner;

  VoteResultRunnable(VoteMessageHandler2 mh, ProtocolMessage pm)
  {
    this.owner = mh;
    this.result = pm;
  }

  @Override
  public final void run() {
    this.owner.meeting.showMeetingList(this.result);
  }
}
