/*
 * Info page delegate whose work is to give the page a request packet with function 28427.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;

public class OptionQuerySection extends TradePageDelegate
    implements InfoBusinessCallback {

  public OptionQuerySection(AbstractTradePage abstractTradePage) {
    super(abstractTradePage);
  }
  
  @Override
  public ResponsePacket onCreatePacket() {
    // A new packet is built on each call, so no request state is shared between calls.
    return new ResponsePacket(103, 28427);
  }

  @Override
  public void handleOtherEvent(ProtocolMessage packet) {
  }
}
