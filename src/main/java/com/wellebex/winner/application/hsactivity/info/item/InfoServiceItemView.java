/*
 * List row showing one info service as a button inflated from info_service_list_item. It holds the
 * service's name, code, extra string and child InfoNode list. Only the name reaches the screen, as
 * the button text. Code, name and extra start as empty strings and children starts as null.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.application.hsactivity.info.list.InfoNode;

import java.util.ArrayList;

public class InfoServiceItemView extends BaseListItemView {
    private ArrayList<InfoNode> children;
    private String code = "";
    private Button button;
    private String name = "";
    private String extra = "";

    public InfoServiceItemView(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.info_service_list_item, this, true);
        this.button = (Button) findViewById(R.id.info_service_list_item);
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
        // Skips the text update when findViewById found no view with the button id.
        if (this.button != null) {
            this.button.setText(name);
        }
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final ArrayList<InfoNode> getChildren() {
        return this.children;
    }

    public final void setChildren(ArrayList<InfoNode> children) {
        this.children = children;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
