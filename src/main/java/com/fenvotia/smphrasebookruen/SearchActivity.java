/*
 * Search screen that reruns a database search on every edit of the text field and shows the
 * matches in rows built by CustomListAdapterItems. The TestAdapter is created, prepared and opened
 * once in onCreate. It is used by the text watcher, which closes it after each search, and it is
 * closed again in onDestroy.
 */
package com.fenvotia.smphrasebookruen;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

public class SearchActivity extends Activity
{
    EditText txtsearch;
    ListView listsearched;
    Activity itsAct;
    CustomListAdapterItems adapter;
    TestAdapter db;
    ImageButton btn_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        itsAct = this;
        setContentView(R.layout.search_layout);
        txtsearch = findViewById(R.id.txtsearch);
        listsearched = findViewById(R.id.listsearched);
        db=new TestAdapter(itsAct);
        db.createDatabase();
        db.open();
        txtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the whole field after every change, not only the changed characters, so
                // each search uses the full current text.
                String searchText = txtsearch.getText().toString();
                String[] matches  = db.SearchForIt(searchText);
                // A null result clears the list so earlier matches do not stay on screen.
                // Otherwise a new adapter over the fresh matches replaces the old one.
                if (matches != null) {
                    adapter = new CustomListAdapterItems(itsAct, matches);
                    listsearched.setAdapter(adapter);
                }
                else
                    listsearched.setAdapter(null);

                db.close();
            }
        });
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Closed before the superclass teardown so the database is released while the activity
        // still exists.
        db.close();
        super.onDestroy();
    }
}
