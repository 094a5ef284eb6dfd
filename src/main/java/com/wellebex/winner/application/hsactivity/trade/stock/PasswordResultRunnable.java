/*
 * Processes one password-change reply on the UI thread. Messages whose obj is not a
 * ProtocolMessage are skipped; for the rest it hides the progress dialog and picks a reply parser
 * from the pair of the activity's pwdType and the message status, dropping any other pair without
 * a message. Every branch follows the same steps: parse the payload, toast the server error when
 * the error number is not "0", and otherwise maybe update the stored trade password, show a
 * success dialog and clear the three fields. The branches differ only in the parser class, whether
 * re-login is checked, and which listener the dialog's button gets.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.core.protocol.packet.biz.margin.MarginPasswordChangeRequest;
import com.wellebex.trade.transfer.ChangePasswordRequest;
import com.wellebex.core.protocol.packet.biz.trade.futures.FuturesPasswordChangeRequest;
import com.wellebex.api.comm.net.packet.biz.reply.ErrorReply;
import com.wellebex.core.protocol.packet.biz.trade.stock.PasswordChangeRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

final class PasswordResultRunnable
  implements Runnable
{
  final PasswordResultHandler handler;
  final Message msg;

  PasswordResultRunnable(PasswordResultHandler handler, Message msg)
  {
    this.handler = handler;
    this.msg = msg;
  }

  @Override
  public final void run()
  {
    // The progress dialog is dismissed only inside this branch.
    if ((this.msg.obj != null) && ((this.msg.obj instanceof ProtocolMessage)))
    {
      this.handler.activity.dismissProgressDialog();
      ProtocolMessage message = (ProtocolMessage)this.msg.obj;
      // A nonzero priority counts as failure: all fields are cleared and the text from
      // getErrorInfo() is toasted.
      if (message.getPriority() != 0)
      {
        this.handler.activity.oldPwdEdit.setText("");
        this.handler.activity.newPwdEdit.setText("");
        this.handler.activity.confirmPwdEdit.setText("");
        Toast.makeText(this.handler.activity, message.getErrorInfo(), Toast.LENGTH_LONG).show();
      }
      else
      {
        // The conditions below accept pwdType 1 with status 201 or 28018, pwdType 2 with 28018,
        // pwdType 3 with 201, and pwdType 4 with 201. For example, pwdType 2 with status 201
        // matches none of them and nothing is shown.
        int status = message.getStatus();
        byte[] payload = message.getPayload();
        if ((this.handler.activity.pwdType == 1) && (status == 201))
        {
          // A null payload, or a reply with no data set, ends processing with no message.
          if (payload != null)
          {
            // The reply class is chosen by pwdType. The steps below use only getDataSetRef,
            // getErrorNo and getErrorInfo on it.
            PasswordChangeRequest reply = new PasswordChangeRequest(payload);
            if (reply.getDataSetRef() != null)
            {
              // Any error number other than "0" is shown as a toast, and the fields keep their
              // contents so the user can retry.
              if (!reply.getErrorNo().equals("0"))
              {
                Toast.makeText(this.handler.activity, reply.getErrorInfo(), Toast.LENGTH_LONG).show();
              }
              else
              {
                // Only spinner position 0 writes the new password into the trade session; other
                // positions leave it unchanged. This reads newPwdEdit, so it must stay ahead of
                // the clearing further down.
                if (this.handler.activity.pwdTypeSpinner.getSelectedItemPosition() == 0)
                  AppContext.getInstance().getQuoteStore().getTradeSession().setPassword(this.handler.activity.newPwdEdit.getText().toString());
                // When StringUtils.needRelogin() is true, the current account is removed before
                // the dialog appears, and its close button finishes the activity through
                // PasswordChangeFinishListener. Otherwise the button has no listener and only
                // closes the dialog.
                if (StringUtils.needRelogin())
                {
                  // The message is the label stored by PasswordChangeConfirmListener plus a
                  // suffix; for example, the label 交易密码 gives 交易密码修改成功，请重新登陆.
                  String text = this.handler.activity.selectedPwdType + "修改成功，请重新登陆";
                  AppContext.getInstance().getQuoteStore().removeCurrentAccount();
                  new AlertDialog.Builder(this.handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", new PasswordChangeFinishListener(this)).setTitle("密码修改").setMessage(text).show();
                }
                else
                {
                  String text = this.handler.activity.selectedPwdType + "修改成功";
                  new AlertDialog.Builder(this.handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("密码修改").setMessage(text).show();
                }
                // The fields are cleared right after show() while the dialog is still open, since
                // show() does not block.
                this.handler.activity.oldPwdEdit.setText("");
                this.handler.activity.newPwdEdit.setText("");
                this.handler.activity.confirmPwdEdit.setText("");
              }
            }
          }
        }
        else if ((this.handler.activity.pwdType == 1) && (status == 28018))
        {
          // Same flow as the status 201 branch above, except that the payload is parsed as
          // ErrorReply.
          if (payload != null)
          {
            ErrorReply reply = new ErrorReply(payload);
            if (reply.getDataSetRef() != null)
            {
              if (!reply.getErrorNo().equals("0"))
              {
                Toast.makeText(this.handler.activity, reply.getErrorInfo(), Toast.LENGTH_LONG).show();
              }
              else
              {
                if (this.handler.activity.pwdTypeSpinner.getSelectedItemPosition() == 0)
                  AppContext.getInstance().getQuoteStore().getTradeSession().setPassword(this.handler.activity.newPwdEdit.getText().toString());
                if (StringUtils.needRelogin())
                {
                  String text = this.handler.activity.selectedPwdType + "修改成功，请重新登陆";
                  AppContext.getInstance().getQuoteStore().removeCurrentAccount();
                  new AlertDialog.Builder(this.handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", new PasswordChangeFinishListener(this)).setTitle("密码修改").setMessage(text).show();
                }
                else
                {
                  String text = this.handler.activity.selectedPwdType + "修改成功";
                  new AlertDialog.Builder(this.handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("密码修改").setMessage(text).show();
                }
                this.handler.activity.oldPwdEdit.setText("");
                this.handler.activity.newPwdEdit.setText("");
                this.handler.activity.confirmPwdEdit.setText("");
              }
            }
          }
        }
        else if ((this.handler.activity.pwdType == 2) && (status == 28018))
        {
          // pwdType 2 never checks needRelogin and never removes the account. Its dialog always
          // asks the user to log in again, and its button opens the next screen through
          // PasswordChangeLogListener without finishing this activity.
          if (payload != null)
          {
            ChangePasswordRequest reply = new ChangePasswordRequest(payload);
            if (reply.getDataSetRef() != null)
            {
              if (!reply.getErrorNo().equals("0"))
              {
                Toast.makeText(this.handler.activity, reply.getErrorInfo(), Toast.LENGTH_LONG).show();
              }
              else
              {
                if (this.handler.activity.pwdTypeSpinner.getSelectedItemPosition() == 0)
                  AppContext.getInstance().getQuoteStore().getTradeSession().setPassword(this.handler.activity.newPwdEdit.getText().toString());
                String text = this.handler.activity.selectedPwdType + "修改成功，请重新登录";
                new AlertDialog.Builder(this.handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("是", new PasswordChangeLogListener(this)).setTitle("密码修改").setMessage(text).show();
                this.handler.activity.oldPwdEdit.setText("");
                this.handler.activity.newPwdEdit.setText("");
                this.handler.activity.confirmPwdEdit.setText("");
              }
            }
          }
        }
        else if ((this.handler.activity.pwdType == 3) && (status == 201))
        {
          if (payload != null)
          {
            // pwdType 3 matches pwdType 1, except that the re-login dialog's button uses
            // PasswordChangeExitListener.
            MarginPasswordChangeRequest reply = new MarginPasswordChangeRequest(payload);
            if (reply.getDataSetRef() != null)
            {
              if (!reply.getErrorNo().equals("0"))
              {
                Toast.makeText(this.handler.activity, reply.getErrorInfo(), Toast.LENGTH_LONG).show();
              }
              else
              {
                if (this.handler.activity.pwdTypeSpinner.getSelectedItemPosition() == 0)
                  AppContext.getInstance().getQuoteStore().getTradeSession().setPassword(this.handler.activity.newPwdEdit.getText().toString());
                if (StringUtils.needRelogin())
                {
                  String text = this.handler.activity.selectedPwdType + "修改成功，请重新登陆";
                  AppContext.getInstance().getQuoteStore().removeCurrentAccount();
                  new AlertDialog.Builder(this.handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", new PasswordChangeExitListener(this)).setTitle("密码修改").setMessage(text).show();
                }
                else
                {
                  String text = this.handler.activity.selectedPwdType + "修改成功";
                  new AlertDialog.Builder(this.handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("密码修改").setMessage(text).show();
                }
                this.handler.activity.oldPwdEdit.setText("");
                this.handler.activity.newPwdEdit.setText("");
                this.handler.activity.confirmPwdEdit.setText("");
              }
            }
          }
        }
        else if ((this.handler.activity.pwdType == 4) && (status == 201) && (payload != null))
        {
          FuturesPasswordChangeRequest reply = new FuturesPasswordChangeRequest(payload);
          if (reply.getDataSetRef() != null)
          {
            if (!reply.getErrorNo().equals("0"))
            {
              Toast.makeText(this.handler.activity, reply.getErrorInfo(), Toast.LENGTH_LONG).show();
            }
            else
            {
              if (this.handler.activity.pwdTypeSpinner.getSelectedItemPosition() == 0)
                AppContext.getInstance().getQuoteStore().getTradeSession().setPassword(this.handler.activity.newPwdEdit.getText().toString());
              String text = this.handler.activity.selectedPwdType + "修改成功";
              new AlertDialog.Builder(this.handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("密码修改").setMessage(text).show();
              this.handler.activity.oldPwdEdit.setText("");
              this.handler.activity.newPwdEdit.setText("");
              this.handler.activity.confirmPwdEdit.setText("");
            }
          }
        }
      }
    }
  }
}
