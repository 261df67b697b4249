/*
 * Reads and updates the phrase database: categories, the items in each category, items flagged as
 * saved, and a text search over items. Callers create an instance, call createDatabase and then
 * open before any query, and call close when done. Each query gets its database from
 * DataBaseHelper and turns the cursor rows into strings of the form 'n. field###field###field',
 * numbered from 1. Each list method returns null, not an empty array, when nothing matches.
 */
package com.fenvotia.smphrasebookruen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class TestAdapter {
	
	
    protected static final String TAG = "DataAdapter";
    
    private final Context mContext;
    private SQLiteDatabase mDb;
    private DataBaseHelper mDbHelper;
    
   
    /**
     * Scratch query arguments shared by the query methods. Each method sets the ones it uses
     * before querying, so their values matter only within one call.
     */
    String[] columns = null;
	String selection = null;    
    String[] selectionArgs = null;
    
    String orderBy;    
    String groupBy;
    String useFunc;
    
    
    
    final String table_Category = "category";
    final String table_Items= "items";
    
    public TestAdapter(Context context) 
    {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);        
    }
    
    public TestAdapter createDatabase() throws SQLException 
    {
        try 
        {
            mDbHelper.createDataBase();
        } 
        catch (IOException mIOException)
        {
            // Rethrown as an Error, so callers that catch Exception will not catch a failed
            // creation.
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }
 
    public TestAdapter open() throws SQLException 
    {
        try 
        {
            mDbHelper.openDataBase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        }
        catch (SQLException mSQLException) 
        {
            throw mSQLException;
        }
        return this;
    }
 
    public void close() 
    {
        mDbHelper.close();
    }
 
    
    //get category names
    public String[] getCategories(){ 
    	
        // Columns are read by position from SELECT *, so indexes 1 and 2 depend on the table's
        // column order; a first row holding 'Food' and '12' there becomes '1. Food###12'.
        SQLiteDatabase wdb = mDbHelper.getWritableDatabase();
          
        
 
        Cursor cursor = wdb.rawQuery("SELECT  * FROM " + table_Category, null);
        
        if (cursor.moveToFirst()) {
           String[] mylist = new String[cursor.getCount()];
           int count =0;
        do {
	           mylist[count] = ((count+1) + 
	        			". " + cursor.getString(1)+
	        			"###" + cursor.getString(2));
	           count++;
              } while (cursor.moveToNext());
        cursor.close();
        return mylist;            
        }
        else {
        	cursor.close();
        	return null;
        }
    }
    
    
    
     //get category name
    public String getCatname(String id){
    	
        columns = new String[] {"cat_name","count_items"};
        SQLiteDatabase db2 = mDbHelper.getWritableDatabase();        
        selection = "cat_id=?";
        // Parsing and reformatting normalises the id, so '07' becomes '7'; a null or non-numeric
        // id throws NumberFormatException.
        selectionArgs = new String[] {String.valueOf(Integer.parseInt(id))};      
        Cursor cur = db2.query (table_Category, columns, selection, selectionArgs,  null,  null, null);
        
        // An unknown id gives an empty string rather than null.
        String name = "";
        if (cur.moveToFirst()){            
            name = cur.getString(0);            
        }
        cur.close();
        return name;
    }  
    
    //get category items
    public String[] getCatItems(String id){        
    	columns = new String[] {"item_txt","saved","item_id"};
        SQLiteDatabase db2 = mDbHelper.getWritableDatabase();  
        selection = "cat_id=?";
        // Unlike in getCatname, the id is passed as given, with no integer normalisation.
        selectionArgs = new String[] {id};      
        Cursor cur = db2.query (table_Items, columns, selection, selectionArgs,  null,  null, null);        
        if (cur.moveToFirst()){
           String[] mylist = new String[cur.getCount()];
           int count =0;
           do {
	           // Example: a first row with item_txt 'Hello', saved '0' and item_id '12' gives '1.
	           // Hello###0###12'.
	           mylist[count] = ((count+1) + 
	        			". " + cur.getString(0)+
	        			"###" + cur.getString(1)+
	        			"###" + cur.getString(2));
	           count++;
             } while (cur.moveToNext());
           cur.close();
           return mylist;            
        }
        else {
        	cur.close();
        	return null;
        }
    }
    
    
    
    //update record 
    public void UpdateRecord(String id, String is_saved){		
        SQLiteDatabase db3 = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        selectionArgs = new String[] {id};      
        // is_saved is stored as given; getCatItemsSaved later selects only rows whose saved value
        // is '1'.
        values.put("saved", is_saved);        
        db3.update(table_Items, values, "item_id=?", selectionArgs);
        db3.close();		
	}
    
    //get category items just saved
    public String[] getCatItemsSaved(){        
    	columns = new String[] {"item_txt","saved","item_id"};
        SQLiteDatabase db2 = mDbHelper.getWritableDatabase();  
        selection = "saved=?";
        selectionArgs = new String[] {"1"};      
        Cursor cur = db2.query (table_Items, columns, selection, selectionArgs,  null,  null, null);        
        if (cur.moveToFirst()){
           String[] mylist = new String[cur.getCount()];
           int count =0;
           do {
	           mylist[count] = ((count+1) + 
	        			". " + cur.getString(0)+
	        			"###" + cur.getString(1)+
	        			"###" + cur.getString(2));
	           count++;
             } while (cur.moveToNext());
           cur.close();
           return mylist;            
        }
        else {
        	cur.close();
        	return null;
        }
    }
    
    
  //search for word
    public String[] SearchForIt(String srcText){
    	SQLiteDatabase db2 = mDbHelper.getWritableDatabase();
         
    	String selectQuery = 
    			"SELECT  " + "item_txt, saved, item_id" +
    			" FROM " + table_Items +
    			" WHERE " + "item_txt" + " like ?" +
    			" LIMIT 5;";
              // The text is wrapped in %, so 'ell' matches 'Hello'. LIMIT 5 caps the result at
              // five rows.
              Cursor cursor = db2.rawQuery(selectQuery, new String[] {"%" + srcText + "%"});
              
              // An empty search text returns null; without this check the pattern '%%' would match
              // every item, up to the limit.
              if(srcText.length()  > 0) {
                  if (cursor.moveToFirst()) {
                 String[] mylist = new String[cursor.getCount()];
                 int count =0;
	            do {
	           	    mylist[count] = ((count+1) + 
	        			". " + cursor.getString(0)+
	        			"###" + cursor.getString(1)+
	        			"###" + cursor.getString(2));
	           	    count++;
	                } while (cursor.moveToNext());
	            cursor.close();
	            return mylist;            
	            }
	              else {
	                  cursor.close();
	                  return null;
	              }
              }
              else {
            	  cursor.close();
            	  return null;
              }
        
    }
    
    
    
    
    
    
    
    
      
}
