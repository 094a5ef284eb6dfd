package com.wellebex.winner.application.hsactivity.hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.webkit.WebView;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.trades.R;

import java.net.URLEncoder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Generic web page" (1-90, HtmlActivity): settings (1-20) list 评价反馈 when winner_config
 * names web_evaluation_url; the entry opens HtmlActivity on that page, the stand-in's feedback
 * form, which takes the user's opinion.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPageTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Stays null if startStandIns threw.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void settingsFeedbackOpensTheStandInsPage() throws Exception {
        HsMainActivity main = HomeJobs.home(standIns);
        // Navigates by job id; the intent it starts is checked and then built into the settings
        // screen.
        Navigator.navigateTo(main, "1-20");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("1-20 opened no screen", next);
        assertEquals(UserSetActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the preferences exist before findPreference.
        UserSetActivity settings = Robolectric.buildActivity(UserSetActivity.class, next).setup().get();
        Preference feedback = settings.findPreference("pref_evaluation_key");
        assertNotNull("no 评价反馈 in settings", feedback);
        // The listener is invoked directly; true means the click was handled.
        assertTrue(feedback.getOnPreferenceClickListener().onPreferenceClick(feedback));
        HtmlActivity page = HomeJobs.started(settings, HtmlActivity.class);
        assertEquals("1-90", page.getIntent().getStringExtra("activity_id"));
        String url = standIns.getHttp().getBaseUrl() + "/web/evaluation.html";
        // The web view is looked up by its layout id help_contents.
        WebView webView = (WebView) page.findViewById(R.id.help_contents);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        String html = WebPages.fetch(url);
        // Before any submit, the form shows a count of 0 because no earlier test in this class
        // posted feedback.
        assertTrue(html, html.contains("<textarea name=\"content\">") && html.contains("已收到意见 0 条"));
        // the form's submit, as the WebView would send it
        String opinion = "行情刷新很快" + System.nanoTime() % 1000;
        // The form's field goes in the query as content=, URL-encoded in UTF-8, the way a GET form
        // submit sends it.
        html = WebPages.fetch(url + "?content=" + URLEncoder.encode(opinion, "UTF-8"));
        assertTrue(html, html.contains("已收到意见 1 条"));
        assertEquals(opinion, standIns.getHttp().getFeedbacks().get(0));
    }
}
