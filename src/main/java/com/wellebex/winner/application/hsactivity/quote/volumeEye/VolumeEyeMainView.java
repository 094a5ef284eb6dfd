/*
 * Layout that holds the volume-eye text and chart and starts their data request. The constructors
 * only set default request parameters and create the VolumeEyeHandler. setup must then be called
 * to inflate the children, show the default text and send the request, whose reply the handler
 * turns into text and chart data.
 */
package com.wellebex.winner.application.hsactivity.quote.volumeEye;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.network.TradeRequests2;

public class VolumeEyeMainView extends LinearLayout {
    private short count;
    /**
     * Used both as the first text shown and as the suffix the handler adds to every signal
     * sentence.
     */
    String defaultText;
    /**
     * This handler is passed with the request, so the reply arrives in
     * VolumeEyeHandler.handleMessage.
     */
    public Handler handler;
    private ItemKey request;
    private short requestCode;
    VolumeEyeShapeView shapeView;
    private short startIndex;
    private short subType;
    TextView textView;

    public VolumeEyeMainView(Context context) {
        super(context);
        this.defaultText = "黑球代表大盘会发生系统性风险，红球代表大盘后期趋势会上涨，绿球代表大盘后期趋势会下跌 ";
        this.request = new ItemKey("1A0001", 4352);
        this.requestCode = 16;
        this.startIndex = (short) 0;
        this.subType = (short) 0;
        this.count = 0;
        this.handler = new VolumeEyeHandler(this);
    }

    public VolumeEyeMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.defaultText = "黑球代表大盘会发生系统性风险，红球代表大盘后期趋势会上涨，绿球代表大盘后期趋势会下跌 ";
        this.request = new ItemKey("1A0001", 4352);
        this.requestCode = 16;
        this.startIndex = (short) 0;
        this.subType = (short) 0;
        this.count = 0;
        this.handler = new VolumeEyeHandler(this);
    }

    public final void setup(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.volume_eye_main_item, this, true);
        this.textView = (TextView) findViewById(R.id.volumeeye_text);
        this.textView.setText(this.defaultText);
        this.shapeView = (VolumeEyeShapeView) findViewById(R.id.volumeeye_shape);
        this.request = new ItemKey("1A0001", 4352);
        this.requestCode = 16;
        // Unlike the constructors' count of 0, the request asks for 12 items.
        this.count = 12;
        this.startIndex = (short) 0;
        this.subType = (short) 0;
        TradeRequests2.requestVolumeData(this.request, this.requestCode, this.startIndex, this.subType, this.count, this.handler);
    }
}
