/*
 * Checks that building and opening the database a second time keeps a saved flag: a new adapter
 * over the same application must return item 3 as the one saved row.
 */
package com.fenvotia.smphrasebookruen;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void aSavedPhraseStaysSavedWhenTheDatabaseIsCreatedAndOpenedAgain() {
        TestAdapter first = new TestAdapter(RuntimeEnvironment.getApplication()).createDatabase().open();
        first.UpdateRecord("3", "1");
        first.close();

        TestAdapter again = new TestAdapter(RuntimeEnvironment.getApplication()).createDatabase().open();
        // Rows read phrase##transcription##translation###flag###id, so flag 1 and id 3 match the
        // values passed to UpdateRecord.
        assertArrayEquals(new String[] {"1. How are you?##хау а: ю?##Как дела?###1###3"}, again.getCatItemsSaved());
    }
}
