/*
 * Decides whether to show a home-screen notice and shows it in a popup that holds a web view.
 * checkAndShow is the entry point: with fetch type 2 it asks the server for the latest notice and
 * HomeNoticeResponseCallback posts the result back; otherwise it reads the homeaffiche_ex or
 * homeaffiche config and runs the forced-flag, switch, date-range and already-shown checks before
 * calling showNotice. Content is loaded into the web view, and HomeNoticeWebViewClient shows the
 * popup once the page finishes; the close and dismiss listeners undo that.
 * HomeConfigView.showHitDialog is set true whenever no notice will be shown and false once one is
 * loading.
 */
package com.wellebex.winner.application.base;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.viewImpl.HomeView.HomeConfigView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public final class HomeNoticeManager
{
  /**
   * Set by checkAndShow and used by initPopup, the listeners and setWindowAlpha, so checkAndShow
   * must run before any of them.
   */
  Activity activity;
  /**
   * Created on the thread that builds the manager; HomeNoticeResponseCallback posts
   * HomeNoticeShowTask here, so the popup is built and loaded on that thread and not on the
   * network callback's.
   */
  Handler handler = new Handler();
  /**
   * True when homeaffiche_ex has non-blank text; the extended notice is then used and the saved
   * shown-notice map is never loaded.
   */
  private boolean hasExtendedNotice = false;
  private Button closeButton;
  private DownloadListener downloadListener = new HomeNoticeDownloadListener(this);
  /**
   * Starts at 1 and is replaced by the platform_data_fetch_type config; 2 switches checkAndShow to
   * the server request, and any value other than 1 makes isWithinDateRange expect compact yyyyMMdd
   * dates.
   */
  private int fetchType = 1;
  private String noticeKey;
  PopupWindow popupWindow;
  /**
   * Set by HomeNoticeWebViewClient after the first showing; once true, this manager never shows
   * the popup again, even when later content finishes loading.
   */
  boolean popupShown;
  /**
   * Maps a notice key to whether that notice was already shown; a key mapped to true hides the
   * plain notice in checkAndShow.
   */
  HashMap<String, Boolean> shownNotices = new HashMap();
  private WebView webView;

  public HomeNoticeManager()
  {
    this.fetchType = AppContext.getInstance().getConfig().getIntConfig("platform_data_fetch_type");
    String str = AppContext.getInstance().getConfig().getString("homeaffiche_ex");
    // Blank extended config selects the plain notice path, which needs the saved shown-notice map.
    if ((str == null) || (StringUtils.isBlank(str.trim())))
    {
      loadNoticeIndexes();
      return;
    }
    this.hasExtendedNotice = true;
  }

  /**
   * Rebuilds shownNotices from the JSON object saved under key_home_notice_indexs; the map is
   * cleared only after the text parses, so bad JSON leaves the earlier entries in place and only
   * logs the error.
   */
  private void loadNoticeIndexes()
  {
    String str = AppContext.getInstance().getUserStore().getString("key_home_notice_indexs");
    if (!StringUtils.isBlank(str))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(str);
        Iterator localIterator = localJSONObject.keys();
        this.shownNotices.clear();
        while (localIterator.hasNext())
        {
          String str2 = (String)localIterator.next();
          this.shownNotices.put(str2, (Boolean)localJSONObject.opt(str2));
        }
      }
      catch (JsonParseException localJsonParseException)
      {
        localJsonParseException.printStackTrace();
      }
    }
  }

  /**
   * With true, the first extended notice's content is loaded. With false, the plain homeaffiche
   * notice is marked shown, its date field is saved as previous_notice_day for the newer-date
   * comparison in checkAndShow, and its URL is loaded. Either way the popup is created first and
   * only appears when the page finishes loading.
   */
  private void showNotice(boolean paramBoolean)
  {
    initPopup();
    if (paramBoolean)
    {
      loadNoticeContent(null);
      return;
    }
    HomeConfigView.showHitDialog = false;
    String str1 = AppContext.getInstance().getConfig().getString("homeaffiche");
    String str2 = StringUtils.getField(str1, 0);
    this.noticeKey = StringUtils.getKey(str1);
    String str3 = StringUtils.getUrl(str1);
    this.shownNotices.put(this.noticeKey, Boolean.valueOf(true));
    AppContext.getInstance().getUserStore().setValue("previous_notice_day", str2);
    this.webView.loadUrl(str3);
  }

  /**
   * Returns the first |-separated entry of homeaffiche_ex if it has at least four comma-separated
   * fields, else null; for example "a,b,c,d|e,f" gives "a,b,c,d", while "a,b|c,d,e,f" gives null
   * because later entries are never examined.
   */
  private static String getFirstExtendedNotice()
  {
    String[] arrayOfString1 = AppContext.getInstance().getConfig().getString("homeaffiche_ex").split("\\|");
    String str = null;
    if (arrayOfString1.length > 0)
    {
      String str2 = arrayOfString1[0];
      String[] arrayOfString2 = str2.split("\\,");
      if (arrayOfString2.length >= 4)
        str = str2;
    }
    return str;
  }

  static boolean isNoticeSwitchOpen()
  {
    return AppContext.getInstance().getUserStore().getBoolean("is_common_notice_switch_open");
  }

  public final void checkAndShow(Activity paramActivity)
  {
    this.activity = paramActivity;
    if (!AppContext.getInstance().getConfig().isUpdateRequired())
      return;
    // Fetch type 2 hands the whole decision to HomeNoticeResponseCallback, which checks the forced
    // flag, switch and date range itself.
    if (this.fetchType == 2)
    {
      OkHttpUtil.getWithParam(UserInfoUrls.pressReleaseUrl, "limit", "1", new HomeNoticeResponseCallback(this));
      return;
    }
    String str1 = AppContext.getInstance().getConfig().getString("homeaffiche_ex");
    // i is the column holding the y/n flag, 1 for the plain notice and 2 for the extended one; it
    // is read only when the config has exactly four comma fields, and case is ignored, so a plain
    // config of "a,Y,b,c" forces the notice.
    int i;
    if ((str1 == null) || (StringUtils.isBlank(str1.trim())))
    {
      i = 1;
      str1 = AppContext.getInstance().getConfig().getString("homeaffiche");
    }
    else
    {
      i = 2;
    }
    // the flag column of the notice config forces the notice when it is "y"
    boolean forced = false;
    if (str1 != null)
    {
      String[] arrayOfString = str1.trim().split("\\,");
      if (arrayOfString.length == 4)
      {
        if ("y".equals(arrayOfString[i].toLowerCase()))
          forced = true;
        else if ("n".equals(arrayOfString[i].toLowerCase()))
          forced = false;
      }
    }
    if (forced)
    {
      showNotice(this.hasExtendedNotice);
      return;
    }
    // A notice that is not forced also needs the common notice switch; when the switch is off, the
    // hit dialog is allowed instead.
    if (!isNoticeSwitchOpen())
    {
      HomeConfigView.showHitDialog = true;
      return;
    }
    if (this.hasExtendedNotice)
    {
      // A missing or malformed first extended entry counts as out of range, while empty begin or
      // end fields count as in range.
      String str2 = getFirstExtendedNotice();
      boolean bool;
      if (str2 != null)
      {
        String str3 = StringUtils.getField(str2, 0);
        String str4 = StringUtils.getField(str2, 1);
        bool = isWithinDateRange(str3, str4);
      }
      else
      {
        bool = false;
      }
      if (!bool)
      {
        HomeConfigView.showHitDialog = true;
        return;
      }
      showNotice(this.hasExtendedNotice);
      return;
    }
    // the plain notice is only shown on the day given in its date field
    String str5 = AppContext.getInstance().getConfig().getString("homeaffiche");
    boolean isToday = false;
    if (str5 != null)
    {
      String str6 = StringUtils.getField(str5, 0);
      if (str6 != null)
      {
        // Only a three-part date equal to today's year, month and day passes; Calendar months
        // start at 0, hence the 1 +. A non-numeric part makes parseInt throw.
        String[] arrayOfString1 = str6.split("\\-");
        Calendar localCalendar = Calendar.getInstance();
        if ((arrayOfString1.length == 3) && (localCalendar.get(1) == Integer.parseInt(arrayOfString1[0])) && (1 + localCalendar.get(2) == Integer.parseInt(arrayOfString1[1])) && (localCalendar.get(5) == Integer.parseInt(arrayOfString1[2])))
          isToday = true;
      }
    }
    if (!isToday)
    {
      HomeConfigView.showHitDialog = true;
      return;
    }
    String str7 = AppContext.getInstance().getConfig().getString("homeaffiche");
    // Holds the date of the plain notice last shown, written by showNotice; it is null if none was
    // shown yet, which leaves isNewer false so the key lookup decides.
    String str8 = AppContext.getInstance().getUserStore().getString("previous_notice_day");
    boolean shouldShow = false;
    if (str7 != null)
    {
      String str9 = StringUtils.getField(str7, 0);
      String str10 = StringUtils.getKey(str7);
      // a notice dated after the last shown one resets the shown notices
      boolean isNewer = false;
      if ((str9 != null) && (str8 != null))
      {
        // Year, then month, then day are compared as numbers; for example, month 3 against a
        // previous month 2 of the same year counts as newer, while an equal or older date falls
        // through to the shown-key lookup.
        String[] arrayOfString2 = str9.split("\\-");
        String[] arrayOfString3 = str8.split("\\-");
        if ((arrayOfString2.length == 3) && (arrayOfString3.length == 3))
        {
          if (Integer.parseInt(arrayOfString2[0]) > Integer.parseInt(arrayOfString3[0]))
          {
            isNewer = true;
          }
          else if (Integer.parseInt(arrayOfString2[0]) == Integer.parseInt(arrayOfString3[0]))
          {
            if (Integer.parseInt(arrayOfString2[1]) > Integer.parseInt(arrayOfString3[1]))
              isNewer = true;
            else if ((Integer.parseInt(arrayOfString2[1]) == Integer.parseInt(arrayOfString3[1])) && (Integer.parseInt(arrayOfString2[2]) > Integer.parseInt(arrayOfString3[2])))
              isNewer = true;
          }
        }
      }
      if (isNewer)
      {
        this.shownNotices.clear();
        shouldShow = true;
      }
      else if (str10 != null)
      {
        shouldShow = true;
        Iterator localIterator = this.shownNotices.keySet().iterator();
        while (localIterator.hasNext())
        {
          String str11 = (String)localIterator.next();
          if (str10.equals(str11))
          {
            shouldShow = !((Boolean)this.shownNotices.get(str11)).booleanValue();
            break;
          }
        }
      }
    }
    if (shouldShow)
      showNotice(this.hasExtendedNotice);
  }

  void loadNoticeContent(String paramString)
  {
    HomeConfigView.showHitDialog = false;
    if (TextUtils.isEmpty(paramString))
      paramString = StringUtils.getUrl(getFirstExtendedNotice());
    if ((paramString.startsWith("http://")) || (paramString.startsWith("https://")))
    {
      this.webView.loadUrl(paramString);
      this.webView.getSettings().setJavaScriptEnabled(true);
      this.webView.getSettings().setDefaultTextEncodingName("utf-8");
      this.webView.getSettings().setCacheMode(2);
      return;
    }
    String str = paramString.replace("\n", "<br/>");
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setDefaultTextEncodingName("utf-8");
    this.webView.getSettings().setCacheMode(2);
    this.webView.addJavascriptInterface(this, "myObject");
    this.webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
  }

  /**
   * Builds the popup once and reuses it on later calls, so one web view, client and hasError flag
   * serve every load. The popup is 300 dp square, focusable and not closed by outside touches, and
   * its dismiss listener restores the window alpha.
   */
  public final void initPopup()
  {
    if (this.popupWindow == null)
    {
      View localView = LayoutInflater.from(this.activity).inflate(R.layout.home_notice_view, null);
      this.webView = ((WebView)localView.findViewById(R.id.notice_web_view));
      this.closeButton = ((Button)localView.findViewById(R.id.BTN_close));
      this.webView.setWebViewClient(new HomeNoticeWebViewClient(this));
      this.webView.setDownloadListener(this.downloadListener);
      this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
      this.webView.removeJavascriptInterface("accessibility");
      this.webView.removeJavascriptInterface("accessibilityTraversal");
      this.closeButton.setOnClickListener(new HomeNoticeCloseListener(this));
      this.popupWindow = new PopupWindow(localView);
      this.popupWindow.setWidth(StringUtils.dpToPx(300.0F));
      this.popupWindow.setHeight(StringUtils.dpToPx(300.0F));
      this.popupWindow.setOutsideTouchable(false);
      this.popupWindow.setFocusable(true);
      this.popupWindow.setOnDismissListener(new HomeNoticeDismissListener(this));
    }
  }

  /**
   * Dates are parsed as yyyy-MM-dd for fetch type 1 and as yyyyMMdd otherwise. Empty bounds mean
   * no restriction, while an unparseable bound or an end before the begin gives false. Both dates
   * resolve to midnight, so a notice whose begin and end are both today passes from that midnight
   * until the next one.
   */
  final boolean isWithinDateRange(String paramString1, String paramString2)
  {
    if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
      return true;
    SimpleDateFormat localSimpleDateFormat;
    if (this.fetchType == 1)
      localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    else
      localSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    Date localDate2;
    try
    {
      localDate2 = localSimpleDateFormat.parse(paramString1);
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
      localDate2 = null;
    }
    Date localDate1 = null;
    try
    {
      localDate1 = localSimpleDateFormat.parse(paramString2);
    }
    catch (Exception localException2)
    {
      localException2.printStackTrace();
    }
    Date localDate3 = new Date(System.currentTimeMillis());
    // the end date counts as a whole day
    return (localDate1 != null) && (localDate2 != null) && (localDate1.getTime() + 86400000L >= localDate3.getTime()) && (localDate2.getTime() <= localDate3.getTime()) && (localDate1.getTime() >= localDate2.getTime());
  }

  /**
   * Changes the activity window's alpha: 0.5 when the popup appears and 1.0 again on dismiss.
   */
  public final void setWindowAlpha(float paramFloat)
  {
    Window localWindow = this.activity.getWindow();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    localLayoutParams.alpha = paramFloat;
    localWindow.addFlags(2);
    localWindow.setAttributes(localLayoutParams);
  }
}
