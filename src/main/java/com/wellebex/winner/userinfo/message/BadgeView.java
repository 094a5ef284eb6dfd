/*
 * Draws a small bold badge with white text, either over another view or on its own. Given a
 * target, init wraps the target (or, for a TabWidget, the tab at the given index) in a new
 * FrameLayout and adds the badge to it hidden. Without a target, the badge gives itself a rounded
 * red background, positions itself by badgePosition and shows itself. Every public constructor
 * funnels into the five-argument one, which calls init once.
 */
package com.wellebex.winner.userinfo.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {
    /**
     * Partly transparent red: the leading CC is the alpha byte.
     */
    private static final int badgeColor = Color.parseColor("#CCFF0000");

    private Context context;
    private View target;

    /**
     * Corner selector used by the untargeted branch of init: 1 top-left, 2 top-right, 3
     * bottom-left, 4 bottom-right, 5 centre. Any other value leaves gravity and margins unset.
     */
    private int badgePosition;
    /**
     * The padding between badge and border.
     */
    private int verticalOffset;
    /**
     * Both offsets become the margins from the chosen corner's edges, 5 dp each by default.
     */
    private int horizontalOffset;
    private int backgroundColor;

    /**
     * Records whether init made the badge visible; isShown reports this flag rather than the
     * view's real visibility.
     */
    private boolean visible;
    private ShapeDrawable backgroundDrawable;
    private int position;

    /**
     * These are static, so each new badge's init replaces the animations shared by all instances:
     * a 200 ms fade in and a 200 ms fade out.
     */
    private static Animation showAnimation;
    private static Animation hideAnimation;

    public BadgeView(Context context) {
        this(context, (AttributeSet)null, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Badges an ordinary view; the tab index 0 is only stored, since it is used only when the
     * target is a TabWidget.
     */
    public BadgeView(Context context, View target) {
        this(context, null, android.R.attr.textViewStyle, target, 0);
    }

    public BadgeView(Context context, TabWidget target, int index) {
        this(context, null, android.R.attr.textViewStyle, target, index);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex)  {
        super(context, attrs, defStyle);
        init(context, target, tabIndex);
    }

    /**
     * init BadgeView parameters
     * @param context context
     * @param target the target view to be badged
     * @param tabIndex index of the tab if target is TabWidget
     */
    private void init(Context context, View target, int tabIndex) {
        this.context = context;
        this.target = target;
        this.position = tabIndex;

        // top right
        badgePosition = 2;
        horizontalOffset = dipToPx(5);
        verticalOffset = horizontalOffset;

        backgroundColor = badgeColor;
        setTypeface(Typeface.DEFAULT_BOLD);

        int paddingPixels=dipToPx(5);
        setPadding(paddingPixels, 0, paddingPixels, 0);
        setTextColor(Color.WHITE);

        this.showAnimation = new AlphaAnimation(0, 1);
        this.showAnimation.setInterpolator(new DecelerateInterpolator());
        this.showAnimation.setDuration(200);

        this.hideAnimation = new AlphaAnimation(1, 0);
        this.hideAnimation.setInterpolator(new AccelerateInterpolator());
        this.hideAnimation.setDuration(200);

        this.visible = false;

        if (this.target != null) {
            if (this.target instanceof TabWidget) {
                // The tab view itself becomes the target and is cast to ViewGroup, so the tab must
                // be a ViewGroup for the filling FrameLayout to be added to it.
                View tabView = ((TabWidget) this.target).getChildTabViewAt(tabIndex);
                this.target = tabView;
                FrameLayout group = new FrameLayout(context);
                ((ViewGroup) this.target).addView(group, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

                // In both targeted branches the badge starts GONE and visible stays false.
                this.setVisibility(View.GONE);
                group.addView(this);
            } else {
                // The target must already have a ViewGroup parent. It is removed, and a
                // FrameLayout takes its slot at the same index with the target's layout params.
                // The target and then the badge are added inside it, so the badge draws above the
                // target.
                ViewGroup container = (ViewGroup) this.target.getParent();
                int index = container.indexOfChild(this.target);
                container.removeView(this.target);

                ViewGroup.LayoutParams lp = this.target.getLayoutParams();
                FrameLayout group = new FrameLayout(context);
                container.addView(group, index, lp);
                group.addView(this.target);

                this.setVisibility(View.GONE);
                group.addView(this);

                container.invalidate();
            }

        } else {
            // A background already set by style or attributes is kept. Otherwise a rounded
            // rectangle with 10 dp corner radii, filled with backgroundColor, is built once and
            // reused.
            if (getBackground() == null) {
                if (backgroundDrawable == null) {
                    float r = dipToPx(10);
                    float[] outerR = new float[] { r, r, r, r, r, r, r, r };
                    RoundRectShape rr = new RoundRectShape(outerR, null, null);
                    ShapeDrawable sd = new ShapeDrawable(rr);
                    sd.getPaint().setColor(backgroundColor);
                    backgroundDrawable = sd;
                }
                setBackgroundDrawable(backgroundDrawable);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            switch (badgePosition) {
                case 1:
                    lp.gravity = Gravity.TOP | Gravity.LEFT;
                    lp.setMargins(horizontalOffset, verticalOffset, 0, 0);
                    break;
                case 2:
                    lp.gravity = Gravity.TOP | Gravity.RIGHT;
                    lp.setMargins(0, verticalOffset, horizontalOffset, 0);
                    break;
                case 3:
                    lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    lp.setMargins(horizontalOffset, 0, 0, verticalOffset);
                    break;
                case 4:
                    lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    lp.setMargins(0, 0, horizontalOffset, verticalOffset);
                    break;
                case 5:
                    lp.gravity = Gravity.CENTER;
                    lp.setMargins(0, 0, 0, 0);
                    break;
                default:
                    break;
            }

            setLayoutParams(lp);
            setVisibility(View.VISIBLE);
            this.visible = true;
        }
    }

    @Override
    public boolean isShown() {
        return visible;
    }


    /**
     * Converts dp to pixels with the display density and truncates; at density 1.5, 5 dp gives 7.5
     * and so 7 px.
     */
    private int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }
}
