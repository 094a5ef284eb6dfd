/*
 * Base class for the user-info screens. onCreate registers the activity on the shared
 * ActivityStack and then runs initWindow, initLayout, initViews, initData and initListeners in
 * that order. Subclasses must supply initLayout, and their initData and initListeners can rely on
 * the title widgets found in initViews. After the hooks run, the back button is wired to finish.
 * finish removes the activity from the stack before closing it, so the Back key and the back
 * button both keep the stack in step.
 */
package com.wellebex.winner.userinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.winner.application.menu.ActivityStack;
import com.wellebex.winner.trades.R;

public abstract class UserInfoAbstractActivity extends Activity {
    /** 返回按钮 **/
    protected ImageButton backButton;
    /** 右侧文本 **/
    protected TextView rightText;
    /** 右侧图片 **/
    protected ImageView rightImage;
    /** 标题文本 **/
    protected TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in finish; every way of closing the screen here goes through
        // that override.
        ActivityStack.getInstance().push(this);
        initWindow();
        initLayout();
        initViews();
        initData();
        initListeners();
        // findViewById returns null when the title layout has no such id, and the field also stays
        // null if a subclass overrides initViews without calling super.
        if (null != backButton)
            backButton.setOnClickListener(new FinishClickListener(this));

    }

    /**
     * 初始化窗口
     */
    protected void initWindow() {
        // A custom title must be requested before setContentView, which is why initWindow runs
        // before initLayout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    /**
     * 初始化布局文件
     */
    protected abstract void initLayout();

    /**
     * 初试化view
     */
    protected void initViews() {
        // The custom title layout is applied only after the content view exists, which is why this
        // runs after initLayout.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.user_info_title);
        backButton = (ImageButton) findViewById(R.id.left_back_button);
        rightText = (TextView) findViewById(R.id.TV_right);
        rightImage = (ImageView) findViewById(R.id.IM_right);
        titleText = (TextView) findViewById(R.id.title_text);
    }

    /**
     * 初始化监听事件
     */
    protected void initListeners() {
    }

    /**
     * 加载数据
     */
    protected void initData() {
    };

    /*
     * 点击返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key finishes through the overridden finish and reports the key as handled;
        // every other key gets the default handling.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While any view holds focus, a touch that reaches the activity only hides the soft
        // keyboard and returns that result. Default touch handling is skipped in that case.
        if (this.getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        // Removed before super.finish so the stack never holds an activity that is already
        // closing.
        ActivityStack.getInstance().removeActivity(this);
        super.finish();
    }

}
