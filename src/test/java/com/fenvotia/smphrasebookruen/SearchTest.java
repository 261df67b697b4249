/*
 * Drives the search screen opened from home. Each setText is read back at once, so the list is
 * expected to change on the text change itself. "how m" gives the two phrases holding it, a single
 * space is cut to five of its eleven matches, empty text removes the adapter, and back finishes.
 */
package com.fenvotia.smphrasebookruen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void typingListsUpToFivePhrasesThatContainTheText_emptyClears_backFinishes() throws Exception {
        MainActivity home = Screens.launchHome();
        home.findViewById(R.id.btn_srch).performClick();
        Activity search = Screens.next(home);
        EditText field = search.findViewById(R.id.txtsearch);
        ListView found = search.findViewById(R.id.listsearched);

        field.setText("how m");
        // The lower-case query matches phrases starting "How", so matching ignores case.
        assertEquals(2, found.getAdapter().getCount());
        assertEquals("1. How much is a ticket?", Screens.text(Screens.row(found, 0), R.id.txtContent));
        assertEquals("2. How much does it cost?", Screens.text(Screens.row(found, 1), R.id.txtContent));

        // Eleven phrases hold a space.
        field.setText(" ");
        assertEquals(5, found.getAdapter().getCount());

        field.setText("");
        assertNull(found.getAdapter());

        search.findViewById(R.id.btn_back).performClick();
        assertTrue(search.isFinishing());
    }
}
