/*
 * Launches home through Screens and prints each category row's item text in list order; with no
 * assertions, it fails only if a step throws, as when the categories never load and getAdapter is
 * null.
 */
package com.fenvotia.smphrasebookruen;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: the app from its launcher, under Robolectric; prints the home screen's rows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ListView list = Screens.launchHome().findViewById(R.id.listCategory);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(Screens.text(Screens.row(list, i), R.id.item));
        }
    }
}
