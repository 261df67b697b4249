/*
 * Builds and opens the SQLite phrase database. Callers run createDataBase and then openDataBase:
 * the first fills a new database file from the asset script in one transaction and closes the
 * helper, and the second opens the file again through SQLiteOpenHelper, which keeps it for later
 * calls. onCreate and onUpgrade take no part, since the script does all the building.
 */
package com.fenvotia.smphrasebookruen;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's phrase database. The first time, createDataBase builds it from the SQL script
 * shipped in assets; after that the existing database is kept, so saved flags last.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    static final String DB_NAME = "phrasebook.db";
    static final String DB_SCRIPT = "phrasebook.sql";

    private final Context mContext;

    public DataBaseHelper(Context context) {
        // The version is fixed at 1, so onUpgrade never runs and a changed script reaches only
        // installs that have no database file yet.
        super(context, DB_NAME, null, 1);
        this.mContext = context;
    }

    public void createDataBase() throws IOException {
        // getDatabasePath gives the file SQLiteOpenHelper uses for DB_NAME, so its presence alone
        // decides whether the script runs.
        if (mContext.getDatabasePath(DB_NAME).exists()) {
            return;
        }
        String script = readAsset(DB_SCRIPT);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // A statement ends at a semicolon followed by optional whitespace and a newline, so no
            // line inside a statement may end in a semicolon; for example "A;\n\nB;\n" gives A and
            // B, and split drops the trailing empty piece.
            for (String statement : script.split(";\\s*\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // Unless every statement ran and setTransactionSuccessful was reached, endTransaction
            // rolls all of them back; close runs either way.
            db.endTransaction();
            close();
        }
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        return getReadableDatabase();
    }

    private String readAsset(String name) throws IOException {
        try (InputStream in = mContext.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding the whole buffer once keeps multibyte UTF-8 characters, such as Cyrillic,
            // from being cut at a chunk edge.
            return out.toString("UTF-8");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come from the shipped script in createDataBase.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
