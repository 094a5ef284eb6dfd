/*
 * Table of toggle buttons for info services. setServices stores the InfoNode list and posts a
 * ServiceButtonBuilder to the handler, so setHandler must be called before setServices. Clicks go
 * to the ServiceButtonClickHandler held in itemClickListener. selectedButton records the button
 * that selectButton last marked.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.info.list.InfoNode;

import java.util.ArrayList;

public class InfoServiceHorizontalScrollView extends TableLayout {
    Context context;
    Handler handler;
    ToggleButton selectedButton;
    /**
     * Created in the field initializer, so it exists before the constructor body runs.
     */
    View.OnClickListener itemClickListener = new ServiceButtonClickHandler(this);
    ArrayList<InfoNode> services;

    // Moves the checked state from the previously selected button to the given one
    static void selectButton(InfoServiceHorizontalScrollView view, Button button) {
        // A null button changes nothing. A non-null button must be a ToggleButton, because of the
        // cast below.
        if (button != null) {
            // Only the newly selected button gets the select background here; the previous one is
            // unchecked, but its background is not reset.
            button.setBackgroundResource(R.drawable.info_first_servie_button_select);
            if (view.selectedButton != null) {
                view.selectedButton.setChecked(false);
            }
            view.selectedButton = (ToggleButton) button;
            view.selectedButton.setChecked(true);
        }
    }

    public InfoServiceHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void setServices(ArrayList<InfoNode> services) {
        this.services = services;
        this.handler.post(new ServiceButtonBuilder(this));
    }
}
