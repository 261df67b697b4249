/*
 * Follows a favorite from start to end: a greeting saved in its category becomes the one favorite,
 * is unsaved from the favorites screen, and a favorites screen opened afterwards shows nothing.
 */
package com.fenvotia.smphrasebookruen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void aSavedPhraseShowsInFavoritesUntilUnsaved() throws Exception {
        MainActivity home = Screens.launchHome();
        ListView greetings = Screens.openCategory(home, 0).findViewById(R.id.listitems);
        // Row button ids are a base plus the row position, so 100001 is the save button of row 1,
        // and 100000 below is that of row 0.
        Screens.row(greetings, 1).findViewById(100001).performClick();

        Activity favorites = openFavorites(home);
        assertEquals(FavoritesActivity.class, favorites.getClass());
        ListView saved = favorites.findViewById(R.id.listitems);
        assertEquals(1, saved.getAdapter().getCount());
        assertEquals("1. Good morning", Screens.text(Screens.row(saved, 0), R.id.txtContent));

        Screens.row(saved, 0).findViewById(100000).performClick();
        favorites.findViewById(R.id.btn_back).performClick();
        assertTrue(favorites.isFinishing());
        // The first favorites screen was only finished, so a new one is opened; with nothing saved
        // its list has no adapter.
        assertNull(((ListView) openFavorites(home).findViewById(R.id.listitems)).getAdapter());
    }

    static Activity openFavorites(MainActivity home) throws Exception {
        home.findViewById(R.id.btn_fv).performClick();
        return Screens.next(home);
    }
}
