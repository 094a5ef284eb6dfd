/*
 * Row view for the financing list: the constructor inflates the row layout and caches its text
 * views, and the setters fill them from row data.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.helper.StringUtils;

public class FinancingListItemView extends BaseListItemView {

  private TextView nameView;
  private TextView riskView;
  private TextView explanationView;

  /**
   * Null or empty text is ignored, so the view keeps whatever text it already shows; setName
   * follows the same rule.
   */
  public final void setExplanation(String explanation) {
    if (!StringUtils.isEmpty((CharSequence) explanation)) {
      explanationView.setText(explanation);
    }
  }

  public final void setName(String  name) {
    if (!StringUtils.isEmpty((CharSequence) name)) {
      nameView.setText(name);
    }
  }

  public FinancingListItemView(Context context) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.product_financing_list_child_view, this, true);
    nameView = (TextView) findViewById(R.id.name);
    riskView = (TextView) findViewById(R.id.risk);
    explanationView = (TextView) findViewById(R.id.explanation);
  }
}
