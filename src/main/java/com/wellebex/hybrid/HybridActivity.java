/*
 * Builds a screen that hosts a HybridLayout as its content and puts a navigation bar in the window
 * title area. Plugin requests enter through exec, which uses reflection to call the public method
 * named by the action. Those methods take a JSONArray, a callback id and a Plugin. Most handlers
 * post their view changes with runOnUiThread. The button handlers also register click listeners
 * that report back through the plugin and keep the callback open. Every view field stays null
 * until onCreate has run, so handlers must not be called before that.
 */
package com.wellebex.hybrid;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.hybrid.api.Plugin;
import com.wellebex.hybrid.api.PluginResult;
import com.wellebex.hybrid.api.PluginResult.Status;
import com.wellebex.hybrid.utils.JsonUtils;
import com.wellebex.hybrid.utils.ResUtil;
import com.wellebex.hybrid.widget.HybridLayout;
import com.wellebex.hybrid.widget.HybridNaviBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p><b>Function: </b>编写Activity的基类，也可直接使用。</p>
 * <p><b>Summary: </b>实现导航条等控制的方法,封装了HybridLayout、HybridNaviBar和HybridView。</p>
 * 
 */
public class HybridActivity extends BaseActivity {

    /**
     * Set from the HybridLayout at the end of onCreate, together with header and footer.
     */
    private HybridView hybridView;

    private LinearLayout header;

    LinearLayout footer;

    Button naviButton1;

    Button naviButton2;

    TextView naviTitle;

    /**
     * Only assigned on the branch that builds a HybridNaviBar. When the hl_navi_bar layout exists
     * it stays null, and showNavBar and hideNavBar then do nothing.
     */
    ViewGroup windowTitle;

    private LinearLayout naviBar;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before any content is set. requestWindowFeature must also run
        // before setContentView, because Android rejects feature requests made after content has
        // been added.
        int resourceId = ResUtil.getResourceId(this, "R.style.hl_theme_hybrid");
        setTheme(resourceId);

        // 修改Title
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        HybridLayout hybridLayout = new HybridLayout(this);
        setContentView(hybridLayout);

        // 存在导航条布局时使用自定义标题栏，否则把HybridNaviBar放入系统标题栏容器
        if (ResUtil.getResourceId(this, "R.layout.hl_navi_bar") != 0) {
            int titleWindow = ResUtil.getResourceId(this, "R.layout.hl_navi_bar");
            // This runs after setContentView, which is the order a custom title requires: request
            // the feature first, add the content, then set the title layout.
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, titleWindow);
            naviBar = (LinearLayout) findViewById(ResUtil.getResourceId(this, "R.id.hl_navi_bar"));
            naviButton1 = (Button) findViewById(ResUtil.getResourceId(this, "R.id.hl_navi_button1"));

            // A button whose text is empty or only whitespace is hidden at start. For example, " "
            // trims to length 0, so the button becomes GONE.
            if (naviButton1.getText() == null || naviButton1.getText().toString().trim().length() == 0) {
                naviButton1.setVisibility(View.GONE);
            }

            naviButton2 = (Button) findViewById(ResUtil.getResourceId(this, "R.id.hl_navi_button2"));
            if (naviButton2.getText() == null || naviButton2.getText().toString().trim().length() == 0) {
                naviButton2.setVisibility(View.GONE);
            }

            naviTitle = (TextView) findViewById(ResUtil.getResourceId(this, "R.id.hl_text_title"));
        } else {
            // This local variable shadows the field. The field is assigned explicitly a few lines
            // below.
            HybridNaviBar naviBar = new HybridNaviBar(this);
            naviButton1 = naviBar.getNaviButton1();
            naviButton2 = naviBar.getNaviButton2();
            naviTitle = naviBar.getNaviTitle();
            this.naviBar = naviBar;
            try {
                // The platform's internal title container id is looked up by reflection. If the
                // class or field is missing, or the container is not found, the exception is
                // caught and printed. The bar is then left unattached.
                Class<?> clz = Class.forName("com.android.internal.R$id");
                Field field = clz.getField("title_container");
                int titleId = (Integer) field.get(null);
                windowTitle = (ViewGroup) getWindow().findViewById(titleId);
                windowTitle.addView(naviBar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These fields come from the HybridLayout created above, so they do not depend on which
        // branch built the navigation bar.
        hybridView = hybridLayout.getHybridView();
        header = hybridLayout.getHeader();
        footer = hybridLayout.getFooter();
    }

    /**
     * Returns nothing, so exec reports PluginResult.OK for this action.
     */
    public void showNavBar(JSONArray args, String callbackId, Plugin plugin) {
        if (windowTitle != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    windowTitle.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void hideNavBar(JSONArray args, String callbackId, Plugin plugin) {
        if (windowTitle != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    windowTitle.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Null or empty args give JSON_EXCEPTION. When naviTitle is null the call returns OK without
     * changing anything. With args ["Home"], the title text becomes "Home" and the title is made
     * visible.
     */
    public PluginResult setNavBarTitle(JSONArray args, String callbackId, Plugin plugin) {
        if (args == null || args.length() == 0) {
            return PluginResult.JSON_EXCEPTION;
        } else {
            if (naviTitle != null) {
                try {
                    final String title = args.getString(0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            naviTitle.setText(title);
                            naviTitle.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    return PluginResult.JSON_EXCEPTION;
                }
            }
        }
        return PluginResult.OK;
    }

    public void hideLeftNavButton(JSONArray args, String callbackId, Plugin plugin) {
        if (naviButton1 != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    naviButton1.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The first argument must be a JSON object whose "text" value is the label, with "back" passed
     * as the fallback. The method returns OK with keepCallback set, so the same callbackId can
     * later carry click events.
     */
    public PluginResult setupLeftNavButton(JSONArray args, final String callbackId, final Plugin plugin) {
        if (args.length() == 0) {
            return PluginResult.JSON_EXCEPTION;
        }

        try {
            final JSONObject json = args.getJSONObject(0);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    naviButton1.setText(JsonUtils.getStr(json, "text", "back"));
                    naviButton1.setVisibility(View.VISIBLE);
                }
            });

            // setOnClickListener replaces any earlier listener. If this handler is called a second
            // time, clicks report to the newest callbackId and plugin.
            naviButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("onClicked", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each click sends {"onClicked":true} and keeps the callback, so repeated
                    // clicks all reach the caller.
                    PluginResult result = new PluginResult(Status.OK, jsonObject);
                    result.setKeepCallback(true);
                    plugin.success(result, callbackId);
                }
            });

            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
            pluginResult.setKeepCallback(true);
            return pluginResult;
        } catch (JSONException e) {
            e.printStackTrace();
            return PluginResult.JSON_EXCEPTION;
        }
    }

    /**
     * Same contract as setupLeftNavButton, applied to the second button. Here the listener is
     * registered before the label update is posted.
     */
    public PluginResult setupRightNavButton(JSONArray args, final String callbackId, final Plugin plugin) {
        if (args.length() == 0) {
            return PluginResult.JSON_EXCEPTION;
        }

        try {
            final JSONObject json = args.getJSONObject(0);
            naviButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("onClicked", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PluginResult result = new PluginResult(Status.OK, jsonObject);
                    result.setKeepCallback(true);
                    plugin.success(result, callbackId);
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    naviButton2.setText(JsonUtils.getStr(json, "text", "back"));
                    naviButton2.setVisibility(View.VISIBLE);
                }
            });
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
            pluginResult.setKeepCallback(true);
            return pluginResult;
        } catch (JSONException e) {
            e.printStackTrace();
            return PluginResult.JSON_EXCEPTION;
        }
    }

    /**
     * Only hides the button. The click listener stays registered, so it fires again once the
     * button is shown.
     */
    public void hideRightNavButton(JSONArray args, String callbackId, Plugin plugin) {
        if (naviButton2 != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    naviButton2.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Only checks that at least one argument is present. On success it returns OK without running
     * any animation.
     */
    public PluginResult turnPageAnimation(JSONArray args, String callbackId, Plugin plugin) {
        if (args == null || args.length() == 0) {
            return PluginResult.JSON_EXCEPTION;
        }
        return new PluginResult(Status.OK);
    }

    /**
     * Shows the footer from HybridLayout; this method and hideToolBarMenu are its only toggles
     * here.
     */
    public void showToolBarMenu(JSONArray args, String callbackId, Plugin plugin) {
        if (footer != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    footer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void hideToolBarMenu(JSONArray args, String callbackId, Plugin plugin) {
        if (footer != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    footer.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * getMethod only finds public methods, including inherited ones, whose parameters are exactly
     * (JSONArray, String, Plugin). An unknown action throws NoSuchMethodException, which is
     * caught, so the result is OK. An exception inside the handler arrives wrapped in
     * InvocationTargetException and is also reported as OK.
     */
    public PluginResult exec(String action, JSONArray args, String callbackId, Plugin plugin) {
        Object result = null;
        PluginResult r = PluginResult.OK;

        try {
            // 通过反射调用与action同名的方法
            Method method = getClass().getMethod(action, JSONArray.class, String.class, Plugin.class);
            if (method != null) {
                result = method.invoke(this, args, callbackId, plugin);
            }
            Class<?> returnType = method.getReturnType();
            // Void handlers make invoke return null, so they fall back to OK. For example,
            // "hideNavBar" yields OK, while "setNavBarTitle" with [] yields JSON_EXCEPTION.
            if (result == null || !returnType.equals(PluginResult.class)) {
                return r;
            }
            r = (PluginResult) result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * All getters return null before onCreate runs.
     */
    public HybridView getHybridView() {
        return hybridView;
    }

    public LinearLayout getHeader() {
        return header;
    }

    public LinearLayout getFooter() {
        return footer;
    }

    public Button getNaviButton1() {
        return naviButton1;
    }

    public Button getNaviButton2() {
        return naviButton2;
    }

    public TextView getNaviTitle() {
        return naviTitle;
    }

    /**
     * Holds either the layout's hl_navi_bar view or the HybridNaviBar, depending on which branch
     * onCreate took.
     */
    public LinearLayout getNaviBar() {
        return naviBar;
    }

}
