/*
 * Home screen that lists phrase categories and opens the phrase list for the chosen one, with an
 * interstitial ad shown in between. onCreate starts a background task that prepares the database
 * with createDatabase, reads the categories into resAsynk, and then binds them to the list on the
 * UI thread. A category tap stores its 1-based number in the static cat_id. It then either shows a
 * loaded ad, whose closing opens ShowItemActivity, or opens that activity at once, and both paths
 * read cat_id. Toolbar buttons open favorites or search, finish the activity, list more apps or
 * share a link.
 */
package com.fenvotia.smphrasebookruen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Written by doInBackground and read in onPostExecute. It stays null if loading throws, and
     * then the list gets no adapter.
     */
    String[] resAsynk = null;
    CustomListAdapterCategory adapter;
    Activity itsAct = this;
    ImageButton btn_morea, btn_sharea, btn_fv, btn_srch, btn_exit;
    ListView list;
    TestAdapter db;
    SsmUniversalClass ssmUclass;
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so the ad listener that runs later sends the last tapped category. It holds the
     * position plus one as text, so the first row gives "1".
     */
    static  String cat_id;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        ssmUclass = new SsmUniversalClass(MainActivity.this);

        list=findViewById(R.id.listCategory);

        new BackgroundTask(this).execute();
        // Called on each creation of this activity, so each creation counts as one launch for the
        // rating prompt.
        AppRater.app_launched(MainActivity.this);


        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {


                cat_id = String.valueOf(position+1);
                showInterstitial();
            }



        });
        btn_fv = findViewById(R.id.btn_fv);
        btn_srch = findViewById(R.id.btn_srch);
        btn_exit = findViewById(R.id.btn_exit);
        btn_morea = findViewById(R.id.btn_moapps);
        btn_sharea = findViewById(R.id.btn_shareapp);
        btn_fv.setOnClickListener(this);
        btn_srch.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        btn_morea.setOnClickListener(this);
        btn_sharea.setOnClickListener(this);
        MobileAds.initialize(this,
                              "YOUR_ADMOB_APP_ID");


        //-----------------AD for Interstitial Ad----------------------------//
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getString(R.string.ad_unit_id));
        // Closing the ad is what moves on to ShowItemActivity. It also starts loading the next ad
        // so that a later tap can show one.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                //load the next interstitial
                loadInterstitial();
                goToSecondActivity();
            }
        });
        loadInterstitial();



    }
    //----Method to Show Interstitial
    private void showInterstitial()
    {
        // When no ad is ready, a load is started for the next tap and the category opens right
        // away.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else
        {
            loadInterstitial();
            goToSecondActivity();
        }
    }

    public void goToSecondActivity()
    {
        Intent i = new Intent();
        i.setClass(MainActivity.this,ShowItemActivity.class);
        i.putExtra("cat_id",cat_id);
        startActivity(i);

    }

    //-----------Interstitial-----------//

    private void loadInterstitial()
    {
        // Load the ad unless one is already loading or loaded.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            // loadInterstitial is reached from onCreate, from onAdClosed and from the fallback
            // path, so calls often overlap and the guard above prevents a second request.
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Dispatches the five toolbar buttons registered in onCreate; any other id is ignored.
        switch (view.getId())
        {
            case R.id.btn_fv:openIntent("fv");
                break;
            case R.id.btn_srch:openIntent("srch");
                break;
            case R.id.btn_exit:
                finish();
                break;
            case R.id.btn_moapps:
                ssmUclass.openMyAllApps();
                break;
            case R.id.btn_shareapp:
                String linkOfMyApp = ssmUclass.getLinkOfMyApp();
                ssmUclass.share_it("Рекомендую 'Английский разговорник'  (Тут собраны часто употребляемых фраз с четким произношением, и с помощью этой приложении легко можно выучить английский язык) " +linkOfMyApp);
                break;
        }
    }

    public void openIntent(String whatAct)
    {
        Intent i = new Intent();
        // Only "fv" and "srch" set a target, and these are the two values onClick passes.
        switch(whatAct)
        {
            case "fv":i.setClass(getApplicationContext(),FavoritesActivity.class);
                break;
            case "srch":i.setClass(getApplicationContext(),SearchActivity.class);
                break;
        }
        startActivity(i);
    }
    /**
     * Runs the database load off the UI thread while a non-cancelable progress dialog blocks
     * input. The dialog is created in the constructor so that onPreExecute can show it before the
     * work begins.
     */
    private class BackgroundTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;

        public BackgroundTask(MainActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
                dialog.setMessage("Загрузка данных...");
                dialog.setCancelable(false);
                dialog.show();
        }

        @Override
        protected void onPostExecute(final Void success) {


            if (dialog.isShowing()) {
                dialog.dismiss();
            }

                if (resAsynk != null)
                {
                   adapter= new CustomListAdapterCategory(itsAct, resAsynk);
                    list.setAdapter(adapter);
                }


        }
        @Override
        protected Void doInBackground(Void... params) {
            try{
                // Any exception is printed and swallowed, which leaves resAsynk null so that
                // onPostExecute sets no adapter.
                db = new TestAdapter(getBaseContext());
                db.createDatabase();
                db.open();
                resAsynk = db.getCategories();
                db.close();
            }catch(Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }
    }

}
