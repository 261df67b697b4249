/*
 * Opens the phrase database for the quiz through one DataBaseHelper per instance, public so
 * callers can reach the opened database; open must run before any query, since it builds a missing
 * database and then opens it.
 */
package a5;

import android.content.Context;

import com.fenvotia.smphrasebookruen.DataBaseHelper;

import java.io.IOException;

/**
 * The quiz's access to the phrase database, whose view w(id, txt) holds the phrases.
 */
public class PhraseDatabase {

    public final DataBaseHelper dbHelper;
    public final KeyProvider keyProvider = new KeyProvider();

    public PhraseDatabase(Context context) {
        dbHelper = new DataBaseHelper(context);
    }

    /** Builds the database from the shipped script if it is not there yet, and opens it. */
    public void open() {
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("UnableToCreateDatabase");
        }
        // The returned database is not kept here; the helper holds it open for later calls through
        // dbHelper.
        dbHelper.openDataBase();
    }

    /** The shipped fields are stored readable, so a field is handed back as stored. */
    public static String readField(String field, String key) {
        return field;
    }

    public static class KeyProvider {
        /** The shipped fields need no key. */
        public String getKey() {
            return "";
        }
    }
}
