/*
 * Drives the home screen under Robolectric: the category list, opening a category, the share,
 * more-apps, rate and exit actions, and the rate prompt whose counters live in the Rateappssmruen
 * preferences. Each test starts home through Screens.launchHome, so the category list has loaded
 * first. Each store link is checked twice, first while Robolectric starts any intent, then after
 * withoutStoreApp, when only the web page resolves and the app is expected to open it instead.
 */
package com.fenvotia.smphrasebookruen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static final String WEB_PAGE = "http://play.google.com/store/apps/details?id=com.fenvotia.smphrasebookruen";
    /**
     * One day in milliseconds, 86,400,000; four days back puts the first launch past the three-day
     * wait.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void homeListsCategoriesWithIconsOnceTheProgressDialogCloses() throws Exception {
        ListView list = Screens.launchHome().findViewById(R.id.listCategory);

        assertEquals(4, list.getAdapter().getCount());
        assertEquals("1. Приветствие", Screens.text(Screens.row(list, 0), R.id.item));
        // Icons follow position plus one, so row 3 is expected to show imgcat4.
        ImageView icon = Screens.row(list, 3).findViewById(R.id.icon);
        assertEquals(R.drawable.imgcat4, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // launchHome waited for the list, so the progress dialog, the first one shown, must be
        // dismissed by now.
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
    }

    @Test
    public void categoryTapPassesTheAdAndOpensItsPhrases_backReturnsHome() throws Exception {
        Activity category = Screens.openCategory(Screens.launchHome(), 1);

        assertEquals(ShowItemActivity.class, category.getClass());
        assertEquals("В ресторане", Screens.text(category.getWindow().getDecorView(), R.id.txtTitle));
        ListView items = category.findViewById(R.id.listitems);
        assertEquals(3, items.getAdapter().getCount());
        // Each phrase row shows the phrase with its number, the transcription in brackets and the
        // translation.
        assertEquals("1. A table for two, please", Screens.text(Screens.row(items, 0), R.id.txtContent));
        assertEquals("[ э тэйбл фо: ту:, пли:з ]", Screens.text(Screens.row(items, 0), R.id.txtTran));
        assertEquals("Столик на двоих, пожалуйста", Screens.text(Screens.row(items, 0), R.id.txtEng));

        category.findViewById(R.id.btn_back).performClick();
        assertTrue(category.isFinishing());
        // Back does more than finish: it also starts MainActivity again.
        assertEquals(MainActivity.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAppSendsTheRecommendationWithTheStoreLink() throws Exception {
        MainActivity home = Screens.launchHome();
        home.findViewById(R.id.btn_shareapp).performClick();

        // Robolectric records a started intent without running it, so no chooser or receiving app
        // is needed to read it.
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Рекомендую 'Английский разговорник'"));
        // The store web page ends the text, after a single space.
        assertTrue(text.endsWith(" " + WEB_PAGE));
    }

    @Test
    public void moreAppsOpensTheStoreSearch_orTheWebPageWithoutAStoreApp() throws Exception {
        MainActivity home = Screens.launchHome();
        home.findViewById(R.id.btn_moapps).performClick();
        // Robolectric records any started intent, resolved or not, so this market: link appears
        // although no store app exists.
        assertEquals("market://search?q=pub:ExamplePublisher", shadowOf(home).getNextStartedActivity().getDataString());

        // The fallback page is read from ssmUclass, so the test does not fix its text.
        String developerPage = home.ssmUclass.getDeveloperLink();
        withoutStoreApp(developerPage);
        home.findViewById(R.id.btn_moapps).performClick();
        assertEquals(developerPage, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateMyAppOpensTheStorePage_orTheWebPageWithoutAStoreApp() throws Exception {
        MainActivity home = Screens.launchHome();
        // rateMyApp is called on a new SsmUniversalClass, with no button involved.
        new SsmUniversalClass(home).rateMyApp();
        assertEquals("market://details?id=com.fenvotia.smphrasebookruen", shadowOf(home).getNextStartedActivity().getDataString());

        withoutStoreApp(WEB_PAGE);
        new SsmUniversalClass(home).rateMyApp();
        assertEquals(WEB_PAGE, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitFinishesHome() throws Exception {
        MainActivity home = Screens.launchHome();
        home.findViewById(R.id.btn_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratePromptComesAtTheFifteenthLaunchThreeDaysOn_laterStartsOver() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Rateappssmruen", Context.MODE_PRIVATE);
        // With 13 launches stored and the first launch four days back, this launch counts as the
        // 14th and shows no prompt; the next one, the 15th, does.
        prefs.edit().putLong("launch_count", 13).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();

        Screens.launchHome();
        // A ProgressDialog as the latest dialog means no rate prompt came up on this launch.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        Screens.launchHome();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertFalse(rate instanceof ProgressDialog);
        // The remind-later button, found by its text, must close the prompt and set the launch
        // count back to 0.
        Screens.withText(rate.getWindow().getDecorView(), "Напомнить мне позже").performClick();
        assertFalse(rate.isShowing());
        assertEquals(0, prefs.getLong("launch_count", -1));

        // The count is met again, but the three days start over too.
        prefs.edit().putLong("launch_count", 14).commit();
        Screens.launchHome();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void rateOpensTheStorePage_orTheWebPageWithoutAStoreApp_andThePromptNeverComesBack() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Rateappssmruen", Context.MODE_PRIVATE);
        // With 14 stored and four days gone, this launch is the 15th and brings up the prompt at
        // once.
        prefs.edit().putLong("launch_count", 14).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();

        MainActivity home = Screens.launchHome();
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Оценить").performClick();
        assertEquals("market://details?id=com.fenvotia.smphrasebookruen", shadowOf(home).getNextStartedActivity().getDataString());

        Screens.launchHome();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // Two launches from 14 left the count at 15: the launch after rating was not counted and
        // showed no prompt.
        assertEquals(15, prefs.getLong("launch_count", -1));

        withoutStoreApp(WEB_PAGE);
        // The prompt no longer comes on launch, so showRateDialog is called directly to test its
        // fallback.
        AppRater.showRateDialog(home, null);
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Оценить").performClick();
        assertEquals(WEB_PAGE, shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Only the given web page has an app to open it: market: links find none. */
    static void withoutStoreApp(String webPage) {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, startActivity throws ActivityNotFoundException for any intent
        // no activity resolves, for the rest of the test.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only a VIEW intent with exactly this URI resolves, to the browser entry added here;
        // market: links and every other page still find none.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
    }
}
