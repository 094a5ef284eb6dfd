/*
 * Text-submit listener for QuanZhengActivity's code field. Once the submitted text is exactly six
 * characters, it saves codeEdit's text as rightsCode and sends a type 4 history query whose reply
 * goes to responseHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.network.TradeRequests2;

final class SixDigitInputListener
  implements TextSubmitListener
{
  final QuanZhengActivity activity;

  SixDigitInputListener(QuanZhengActivity paramQuanZhengActivity)
  {
    this.activity = paramQuanZhengActivity;
  }

  @Override
  public final void onTextSubmit(CharSequence paramCharSequence)
  {
    if (paramCharSequence.length() == 6)
    {
      this.activity.rightsCode = this.activity.codeEdit.getText().toString();
      TradeRequests2.queryHistoryByType(this.activity.responseHandler, 4, this.activity.rightsCode);
    }
  }
}
