/*
 * Tests the buttons of the first restaurant phrase: save toggles the saved flag and its icon, copy
 * and share give the same three-part text, and hear plays that row's clip, stopping any clip still
 * playing. Before each test the restaurant category is opened anew from a launched home. Button
 * ids are a base plus the row position: save 100000, copy 40000, share 1 and hear 200000, so row
 * 1's hear button is 200001.
 */
package com.fenvotia.smphrasebookruen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The buttons of a phrase row, in the restaurant category opened from home. */
@RunWith(RobolectricTestRunner.class)
public class PhraseRowTest {

    /**
     * The row's three texts joined by ";\n\n": the phrase with its number, the transcription
     * without the brackets and padding the row shows, and the translation, with no semicolon after
     * it.
     */
    static final String COPIED = "1. A table for two, please;\n\nэ тэйбл фо: ту:, пли:з;\n\nСтолик на двоих, пожалуйста";

    Activity category;
    ListView items;

    @Before
    public void openRestaurantCategory() throws Exception {
        category = Screens.openCategory(Screens.launchHome(), 1);
        items = category.findViewById(R.id.listitems);
    }

    @Test
    public void saveFlipsTheFlagAndTheIcon_aSecondTapFlipsBoth() {
        // One view is kept for both taps so its background can be read after each.
        View save = Screens.row(items, 0).findViewById(100000);

        save.performClick();
        assertEquals(R.drawable.a1, shadowOf(save.getBackground()).getCreatedFromResId());
        // The saved row is item 4 with flag 1.
        assertArrayEquals(new String[] {"1. A table for two, please##э тэйбл фо: ту:, пли:з##Столик на двоих, пожалуйста###1###4"},
                new TestAdapter(category).getCatItemsSaved());

        save.performClick();
        assertEquals(R.drawable.a0, shadowOf(save.getBackground()).getCreatedFromResId());
        // With nothing saved, getCatItemsSaved gives null, not an empty array.
        assertNull(new TestAdapter(category).getCatItemsSaved());
    }

    @Test
    public void copyPutsThePhraseOnTheClipboard() {
        Screens.row(items, 0).findViewById(40000).performClick();

        ClipboardManager clipboard = (ClipboardManager) category.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(COPIED, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Скопировано", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsThePhrase() {
        Screens.row(items, 0).findViewById(1).performClick();

        Intent sent = shadowOf(category).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(COPIED, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void hearPlaysTheRowsClip_aNewClipStopsThePlayingOne() {
        // Robolectric's player needs media info for each source; this gives every source 200 ms
        // and no preparation delay, so playback can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        CustomListAdapterItems adapter = (CustomListAdapterItems) items.getAdapter();

        Screens.row(items, 0).findViewById(200000).performClick();
        MediaPlayer first = adapter.ssmUClass.mp;
        // Row 0 here is item 4, and its clip is vc4, the name SsmGetVc builds for 4.
        assertEquals(R.raw.vc4, shadowOf(first).getSourceResId());
        assertTrue(first.isPlaying());

        Screens.row(items, 1).findViewById(200001).performClick();
        // The second tap stops the first player, and the field now holds another one, so it is
        // read again below.
        assertFalse(first.isPlaying());
        assertEquals(R.raw.vc5, shadowOf(adapter.ssmUClass.mp).getSourceResId());
        assertTrue(adapter.ssmUClass.mp.isPlaying());
    }
}
