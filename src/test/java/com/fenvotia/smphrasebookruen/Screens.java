/*
 * Brings up activities for the tests: launchHome opens the launcher activity and waits for its
 * categories, start builds whatever activity an explicit intent names, and next and openCategory
 * follow the intent a screen has just started. row and text read list rows, and withText finds a
 * view by its text. Every helper returns a started, resumed activity or views of one, so callers
 * can click and read at once.
 */
package com.fenvotia.smphrasebookruen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Brings up the app's screens as Android does, for the tests and the README's start. */
final class Screens {

    /** The manifest's launcher activity, once its background category load has finished. */
    static MainActivity launchHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity home = (MainActivity) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ListView list = home.findViewById(R.id.listCategory);
        // Polls up to 1000 times, 10 ms apart, about 10 seconds: the sleep lets the background
        // load run and idling the main looper delivers its result; after that it returns anyway,
        // possibly with no adapter.
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    /** The activity that the intent names: created, started, resumed and visible. */
    static Activity start(Intent intent) throws Exception {
        // Needs an explicit intent: an implicit one has no component and throws here, and a class
        // that is not an Activity fails asSubclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the given one started last. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started intent is followed
        // once; with none left it gives null and start throws.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Taps a row of the home screen and follows it, past the ad, to the category. */
    static Activity openCategory(MainActivity home, int position) throws Exception {
        ListView list = home.findViewById(R.id.listCategory);
        // The row position doubles as the item id.
        list.performItemClick(row(list, position), position, position);
        return next(home);
    }

    static View row(ListView list, int position) {
        // Passing no convertView asks the adapter for a fresh row on each call; keep one result
        // when a tap and a later read must see the same views.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The view below root whose text is the given one, or null. */
    static View withText(View root, String text) {
        // Depth first: the root, then each child in order; the first exact match wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
