/*
 * Shows one category: reads the category id from the launching intent, loads its title and rows
 * through TestAdapter, and fills the header and list. The adapter is created, opened, queried and
 * closed within onCreate. Both the on-screen back button and the system back key lead to
 * MainActivity.
 */
package com.fenvotia.smphrasebookruen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

public class ShowItemActivity extends Activity {
	
	ListView lst;
	TextView txt_header;
	TestAdapter db2;
	
	ImageButton btn_back;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 		
	    
		
        setContentView(R.layout.show_item_layout);
        
        
        
        
        Intent i = getIntent();
        
        // Must be present and numeric, since getCatname parses it as an integer.
        String cat_id = i.getStringExtra("cat_id");
        
         
        //show name title
        db2 = new TestAdapter(this);  
        db2.createDatabase();      
        db2.open();        
        
        txt_header = findViewById(R.id.txtTitle);
        String category_name = db2.getCatname(cat_id);        
        txt_header.setText(category_name);
        
        
        
        //listview implement
        lst = findViewById(R.id.listitems);        
        String[] mylist = db2.getCatItems(cat_id);
         
        
        // getCatItems returns null for a category with no rows, so the list then gets no adapter.
        if(mylist != null){        
                
                CustomListAdapterItems my_items = new CustomListAdapterItems(this, mylist);
        	lst.setAdapter(my_items);        	
        }        
        db2.close();
        
      
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				onBackPressed();
			}
		});
        
}    
    
    
  @Override
  public void onBackPressed() {
	    super.onBackPressed();
	    Intent intent = new Intent(ShowItemActivity.this, MainActivity.class);	    
	    // CLEAR_TOP removes activities above an existing MainActivity in the task instead of
	    // stacking a new copy on top.
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	}  

  
}
