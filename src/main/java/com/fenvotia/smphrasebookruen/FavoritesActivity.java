/*
 * Shows the saved phrases in the layout of a category screen, under a fixed header. onCreate reads
 * them once through a TestAdapter that it opens and closes around that single read, and the back
 * button only finishes. Nothing refreshes the list later, so FavoritesTest opens the screen again
 * to see an unsave.
 */
package com.fenvotia.smphrasebookruen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the saved phrases with the same row actions as a category.
 */
public class FavoritesActivity extends Activity {

    ListView lst;
    TextView txt_header;
    TestAdapter db;
    ImageButton btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_item_layout);

        txt_header = findViewById(R.id.txtTitle);
        txt_header.setText("Избранное");

        db = new TestAdapter(this);
        db.createDatabase();
        db.open();
        lst = findViewById(R.id.listitems);
        // getCatItemsSaved returns null when nothing is saved, and the list stays empty.
        String[] mylist = db.getCatItemsSaved();
        if (mylist != null) {
            // FavoritesTest relies on this: once the last phrase is unsaved, a reopened screen has
            // no adapter at all, not an empty one.
            lst.setAdapter(new CustomListAdapterItems(this, mylist));
        }
        db.close();

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
