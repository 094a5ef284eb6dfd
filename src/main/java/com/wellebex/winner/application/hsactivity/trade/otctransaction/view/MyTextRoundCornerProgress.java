/*
 * Draws a rounded progress bar with a text label. It is a background layout with a progress layout
 * inside it, and the inner bar's width is scaled by progress/max. init reads two styled attribute
 * sets, inflates the bar layout, and registers a one-shot layout listener that first positions the
 * label. onSizeChanged records the width and calls updateView, which rebuilds the backgrounds,
 * padding, bar width and label styling. Until that first size change, width is 0, so earlier calls
 * to updateProgress produce a bar of zero width. In edit mode, the constructors show only a
 * preview label and skip init. The layout fields are then null, so the other methods are meant to
 * run outside edit mode.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 进度条控件
 */
public class MyTextRoundCornerProgress extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener{

    /**
     * Corner radius in pixels. It defaults to 6dp converted by StringUtils.dipToPx.
     */
    private int radius;
    private int backgroundPadding;
    private float max;
    /**
     * setProgress and setMax keep this value between 0 and max. The value read from attributes in
     * init is not clamped.
     */
    private float progress;
    /**
     * Set only in onSizeChanged, and 0 before the first layout pass.
     */
    private int width;
    private int backgroundColor;
    private int progressColor;
    // text progress
    private int textColor;
    private int textSize;
    private int textMargin;
    private String progressText;
    private LinearLayout backgroundLayout;
    private LinearLayout progressLayout;
    private TextView progressTextView;
    private ProgressChangeListener	responseHandler;

    public MyTextRoundCornerProgress(Context context) {
        super(context);
        if (isInEditMode()) {
            setupPreview(context);
        } else {
            init(context, null);
        }
    }

    public MyTextRoundCornerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            setupPreview(context);
        } else {
            init(context, attrs);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MyTextRoundCornerProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            setupPreview(context);
        } else {
            init(context, attrs);
        }
    }

    /**
     * Used only in edit mode. It fills the view with a centered label showing the class's simple
     * name on a default color, so the layout editor has something to draw.
     */
    private void setupPreview(Context context) {
        setGravity(Gravity.CENTER);
        TextView previewText = new TextView(context);
        previewText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewText.setGravity(Gravity.CENTER);
        previewText.setText(getClass().getSimpleName());
        previewText.setTextColor(Color.WHITE);
        previewText.setBackgroundColor(getResources().getColor(R.color.otc_transction_default));
        addView(previewText);
    }

    private void init(Context context, AttributeSet attrs) {

        // Each TypedArray is recycled right after its values are read. The second set is obtained
        // only after the first has been released.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgress);

        radius = (int) a.getDimension(R.styleable.RoundCornerProgress_rcRadius, StringUtils.dipToPx(6));
        backgroundPadding = (int) a.getDimension(R.styleable.RoundCornerProgress_rcBackgroundPadding, StringUtils.dipToPx(0));

        max = a.getFloat(R.styleable.RoundCornerProgress_rcMax, 100);
        progress = a.getFloat(R.styleable.RoundCornerProgress_rcProgress, 0);
        
        int defaultBackgroundColor = context.getResources().getColor(R.color.gray_font);
        backgroundColor = a.getColor(R.styleable.RoundCornerProgress_rcBackgroundColor, defaultBackgroundColor);
        
        int defaultProgerssColor = context.getResources().getColor(R.color.white);
        progressColor = a.getColor(R.styleable.RoundCornerProgress_rcProgressColor, defaultProgerssColor);
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.TextRoundCornerProgress);
        textColor = a.getColor(R.styleable.TextRoundCornerProgress_rcTextProgressColor, Color.WHITE);
        textSize = (int) a.getDimension(R.styleable.TextRoundCornerProgress_rcTextProgressSize, StringUtils.dipToPx(16));
        textMargin = (int) a.getDimension(R.styleable.TextRoundCornerProgress_rcTextProgressMargin, StringUtils.dipToPx(10));
        progressText = a.getString(R.styleable.TextRoundCornerProgress_rcTextProgress);
        a.recycle();

        // Clears any children first, so that after inflation the view holds only the bar layout's
        // children.
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.layout_text_round_corner_progress_bar, this);
        backgroundLayout = (LinearLayout) findViewById(R.id.layout_background);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progress);
        progressTextView = (TextView) findViewById(R.id.tv_progress);
        // The listener runs after the first layout, when the label has been laid out inside its
        // parent.
        progressTextView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before adjusting, so the adjustment runs only once.
        progressTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        adjustProgressLabel();
    }

    /**
     * Passing 0 to addRule clears each horizontal anchoring rule, and the cleared params are
     * applied. Then ALIGN_LEFT to layout_progress is added back, so the label's left edge follows
     * the progress bar. The cast requires the label's parent in the inflated layout to be a
     * RelativeLayout.
     */
    private void adjustProgressLabel(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressTextView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_LEFT, 0);
        params.addRule(RelativeLayout.ALIGN_RIGHT, 0);
        params.addRule(RelativeLayout.LEFT_OF, 0);
        params.addRule(RelativeLayout.RIGHT_OF, 0);
        progressTextView.setLayoutParams(params);

        progressTextView.getMeasuredWidth();

        params = (RelativeLayout.LayoutParams) progressTextView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.layout_progress);
        progressTextView.setLayoutParams(params);
    }

    /**
     * Set max value
     */
    public final void setMax(float newMax) {
        // A negative newMax leaves max unchanged. Zero is accepted.
        if (newMax >= 0) {
            this.max = newMax;
        }
        // Lowering max below the current progress pulls progress down with it. For example,
        // progress 80 with setMax(50) gives progress 50.
        if (this.progress > newMax) {
            this.progress = newMax;
        }
        updateProgress();
    }

    /**
     * Set current progress. Value shall be between 0 to Max value
     */
    public final void setProgress(float newProgress) {
        // Out-of-range input is clamped. With max 100, setProgress(120) stores 100 and
        // setProgress(-3) stores 0. The bar is then resized and the label re-anchored.
        if (newProgress < 0) {
            this.progress = 0;
        } else if (newProgress > max) {
            this.progress = max;
        } else {
            this.progress = newProgress;
        }
        updateProgress();
        adjustProgressLabel();
        
        if(responseHandler!=null){
        	getId();
        }
    }

    public final void applyDefaultRadius() {
        // This is 6 raw pixels. init instead converts its default through dipToPx.
        this.radius = 6;
        updateBackground();
        updateProgress();
    }
    public final void setProgressColor(int color) {
        this.progressColor = color;
        updateProgress();
    }

    public final void setProgressBackgroundColor(int color) {
        this.backgroundColor = color;
        updateBackground();
    }

    /**
     * The width comes only from here, so bar sizing works only after the view has been measured.
     * Edit mode skips it because the preview has no bar layouts.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isInEditMode()) {
            this.width = w;
            updateView();
        }
    }

    /**
     * Reapplies every stored style value in one pass: background, padding, bar, label text, size,
     * margins, anchoring and color.
     */
    private void updateView() {
        updateBackground();
        backgroundLayout.setPadding(backgroundPadding, backgroundPadding, backgroundPadding, backgroundPadding);
        updateProgress();
        progressTextView.setText(progressText);
        progressTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        MarginLayoutParams params = (MarginLayoutParams) progressTextView.getLayoutParams();
        params.setMargins(textMargin, 0, textMargin, 0);
        progressTextView.setLayoutParams(params);
        adjustProgressLabel();
        progressTextView.setTextColor(textColor);

        // Schedules a ProgressResetRunnable, built with this view, to run 5 ms later on this
        // view's message queue.
        postDelayed(new ProgressResetRunnable(this), 5);
    }

    public final void updateProgress() {
        GradientDrawable drawable = createDrawable(progressColor);
        // Integer division halves the padding before subtracting it. With radius 18 and padding 5,
        // round = 18 - 2 = 16.
        int round = radius - backgroundPadding / 2;
        // GradientDrawable takes x and y radii for each of the four corners, so eight equal values
        // give uniform corners.
        drawable.setCornerRadii(new float[] { round, round, round, round,
                round, round, round, round });
        progressLayout.setBackgroundDrawable(drawable);
        ViewGroup.LayoutParams progressParams = progressLayout.getLayoutParams();
        // The inner width is the view width minus padding on both sides, scaled by progress/max.
        // With width 300, padding 10, max 100 and progress 25, the result is 280 / (100/25) = 70
        // px. If progress is 0, max/progress is Infinity in float arithmetic, so the width is 0.
        // If both are 0, the NaN result casts to 0.
        progressParams.width = (int) ((width - backgroundPadding * 2) / (max / progress));
        progressLayout.setLayoutParams(progressParams);
    }

    private void updateBackground() {
        GradientDrawable drawable = createDrawable(backgroundColor);
        int round = radius - backgroundPadding / 2;
        drawable.setCornerRadii(new float[] { round, round, round, round,
                round, round, round, round });
        backgroundLayout.setBackgroundDrawable(drawable);
    }

    /**
     * Creates a new solid rectangle each time, so the bar and the background never share one
     * drawable.
     */
    private static GradientDrawable createDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }
}
