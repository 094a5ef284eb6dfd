/*
 * Handles the unlock and logout buttons on LockActivity. Unlock compares the typed text with the
 * stored user password. On a match it sends a command, clears the verified flag, routes to the
 * activity named by the intent's "id" extra if one exists, and finishes. On a mismatch it shows an
 * error and empties the field. Logout opens a confirm dialog whose confirm button runs
 * ExitConfirmListener.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

final class LockClickListener
  implements View.OnClickListener
{
  final LockActivity activity;

  LockClickListener(LockActivity paramLockActivity)
  {
    this.activity = paramLockActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    int i = paramView.getId();
    if (i == R.id.unlock_btn)
    {
      // With no user info the session counts as expired, and the long toast asks the user to log
      // out and log in again.
      if (this.activity.userInfo == null)
      {
        Toast.makeText(this.activity, "当前会话失效,请注销后重新登录!", Toast.LENGTH_LONG).show();
      }
      else if (this.activity.userInfo.getPassword().equals(this.activity.pwdEdit.getText().toString()))
      {
        Handler localHandler = new Handler();
        TradeRequests2.sendCommandNoForce(new ResponsePacket(104, 233), localHandler);
        this.activity.userInfo.setVerified(false);
        Intent localIntent = this.activity.getIntent();
        if (localIntent != null)
        {
          String str = localIntent.getStringExtra("id");
          if (str != null)
            ActivityNavigator.routeActivity(this.activity, str, localIntent);
        }
        this.activity.finish();
      }
      else
      {
        // The toast reports a wrong password, and the field is cleared so the whole password must
        // be typed again.
        StringUtils.showToast("密码错误，请重新输入");
        this.activity.pwdEdit.setText("");
      }
    }
    else if (i == R.id.logout_btn)
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
      localBuilder.setTitle("提示").setMessage("确认是否注销").setNegativeButton("取消", null).setPositiveButton("确认", new ExitConfirmListener(this)).create().show();
    }
  }
}
