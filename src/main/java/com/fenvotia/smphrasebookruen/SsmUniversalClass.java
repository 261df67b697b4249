/*
 * Bundles actions that need only a Context: sharing text, copying to the clipboard, opening store
 * pages and playing bundled audio clips. Every method uses the context given to the constructor.
 * mp holds one player at a time, and each playThisVoice call releases the old player before it
 * starts the next clip.
 */
package com.fenvotia.smphrasebookruen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

public class SsmUniversalClass {

	Context usingThisContext;
	/**
	 * Current clip player, or null before the first clip.
	 */
	MediaPlayer mp;
	
	public SsmUniversalClass(Context con){
		this.usingThisContext = con;
	}	
	
	public void share_it(String str_share){
		Intent i = new Intent();              
         i.setAction(Intent.ACTION_SEND);
         i.putExtra(android.content.Intent.EXTRA_TEXT, str_share);
         i.setType("text/plain");
         // The intent is not wrapped in a chooser, so the system's own resolution picks the app
         // that receives the text.
         usingThisContext.startActivity(i);
	}	
	
	@SuppressWarnings("deprecation")
	public void copyToClip(String txt){	     
	     int sdk = android.os.Build.VERSION.SDK_INT;
	     // Below API 11 only the older text ClipboardManager exists, so newer devices get a
	     // ClipData with a plain-text label instead.
	     if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
	         android.text.ClipboardManager clipboard = (android.text.ClipboardManager) 
	        		 usingThisContext.getSystemService(Context.CLIPBOARD_SERVICE); 
	         clipboard.setText(txt);            
	     } else {
	         android.content.ClipboardManager clipboard = (android.content.ClipboardManager) 
	        		 usingThisContext.getSystemService(Context.CLIPBOARD_SERVICE); 
	         android.content.ClipData clip = android.content.ClipData.newPlainText("text label",txt);
	         clipboard.setPrimaryClip(clip);            
	     }         
	     // Shown after either branch to confirm the copy.
	     Toast toast = Toast.makeText(usingThisContext.getApplicationContext(), "Скопировано" , Toast.LENGTH_SHORT);
	     toast.show();       
	}	
	
	
	public void rateMyApp(){
		// Tries the market: scheme first. If no installed app handles it,
		// ActivityNotFoundException opens the same package page at the web store URL instead.
		try {
		    Uri uri = Uri.parse("market://details?id=" + usingThisContext.getPackageName());
		    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    usingThisContext.startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
		    usingThisContext.startActivity(new Intent(Intent.ACTION_VIEW, 
		    		Uri.parse("http://play.google.com/store/apps/details?id=" + usingThisContext.getPackageName())));
		}  
	}
	
	
	public void openMyAllApps(){
		try {
		    Uri uri2 = Uri.parse("market://search?q=pub:ExamplePublisher");
		    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri2);
		    usingThisContext.startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
		    // Falls back to the developer page from getDeveloperLink when no app handles the
		    // market search.
		    usingThisContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getDeveloperLink())));
		}
	}
	
	public String getLinkOfMyApp(){
		return "http://play.google.com/store/apps/details?id=" + usingThisContext.getPackageName();
	}	
	
	
	
	public void playThisVoice(String clipName){
	
		// Stop, reset and release free the previous player before it is dropped, so a new clip
		// never plays on top of the old one from this instance.
		if(mp != null)  {
			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}   
			   
			
			
			// clipName is a raw resource name without extension: res/raw/hello.mp3 is "hello". It
			// must exist, otherwise the id is 0 and no player is created.
			int resID = usingThisContext.getResources().getIdentifier(clipName , "raw", usingThisContext.getPackageName());        

		   mp = MediaPlayer.create(usingThisContext, resID);
		   mp.start();
		
		
		
		
	}
	
	
	public String getDeveloperLink(){
		return "https://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER";
	}	
		
	
	
	
	

}
