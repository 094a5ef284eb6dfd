/*
 * Reacts to each edit of the keyboard's code field after the change is applied. The trimmed text
 * either matches the configured add_site_order value and releases selectCallback, or starts with a
 * dot and is handled as a site command, or drives the stock list. In that last case, empty text or
 * a target that is not fixed clears the list and asks for suggestions; otherwise the footer is
 * removed and a search is posted.
 */
package com.wellebex.winner.application.items;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trades.R;

final class SearchTextWatcher
  implements TextWatcher
{
  final MySoftKeyBoard keyboard;

  SearchTextWatcher(MySoftKeyBoard paramMySoftKeyBoard)
  {
    this.keyboard = paramMySoftKeyBoard;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    String str1 = this.keyboard.codeEdit.getText().toString().trim();
    String str2 = AppContext.getInstance().getConfig().getString("add_site_order");

    // The config value must be non-empty, so empty text never releases the callback through this
    // check.
    if ((str1.equals(str2)) && (str2 != null) && (!str2.equals("")))
    {
      this.keyboard.selectCallback.release();
    }
    else if (str1.startsWith("."))
    {
      // The field is cleared only when the command was handled.
      if (MySoftKeyBoard.handleSiteCommand(this.keyboard, str1))
        this.keyboard.codeEdit.setText("");
    }
    else
    {

      Drawable localDrawable = this.keyboard.activity.getResources().getDrawable(R.drawable.list_div);
      this.keyboard.stockList.setDivider(localDrawable);
      if ((str1.equals("")) || (!this.keyboard.fixedTarget))
      {
        // Unit 0 is pixels, which matches getDimensionPixelSize.
        this.keyboard.codeEdit.setTextSize(0, this.keyboard.activity.getResources().getDimensionPixelSize(R.dimen.font_smaller));
        this.keyboard.codeEdit.setTextColor(this.keyboard.activity.getResources().getColor(R.color.stock_code_color));
        this.keyboard.searchHelper = null;
        this.keyboard.clearInputView.setVisibility(View.GONE);
        this.keyboard.stockList.removeFooterView(this.keyboard.clearHistoryView);
        this.keyboard.stockList.setAdapter(null);
        this.keyboard.requestSuggestions();
      }
      else
      {
        this.keyboard.clearInputView.setVisibility(View.VISIBLE);
        this.keyboard.noDataLayout.setVisibility(View.GONE);
        MySoftKeyBoard.clearQuerying(this.keyboard);
        this.keyboard.codeEdit.setTextSize(0, this.keyboard.activity.getResources().getDimensionPixelSize(R.dimen.font_small));
        this.keyboard.codeEdit.setTextColor(this.keyboard.activity.getResources().getColor(R.color.stock_name_color));
        this.keyboard.stockList.removeFooterView(this.keyboard.clearHistoryView);

        // The search gets the untrimmed text, unlike the checks above.
        MySoftKeyBoard.postSearch(this.keyboard, this.keyboard.codeEdit.getText().toString());
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
