/*
 * Decides on each call to app_launched whether to show a rating prompt, keeping a launch counter,
 * a first-launch time and a do-not-show flag in the private preferences file "Rateappssmruen".
 * app_launched updates the counter and the time through one editor and passes that same editor to
 * showRateDialog, so the dialog's buttons write their choices through it later. Rating or
 * declining sets the flag, and after that every later app_launched returns at once. Postponing
 * resets the counter and the start time, so both thresholds must be met again.
 */
package com.fenvotia.smphrasebookruen;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater
{
    /**
     * The prompt needs both thresholds met: at least this many days since the stored start time
     * and at least LAUNCHES_UNTIL_PROMPT launches.
     */
    private final static int DAYS_UNTIL_PROMPT = 3;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 15;//Min number of launches

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void app_launched(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Rateappssmruen", Context.MODE_PRIVATE);
        // Once the flag is set, nothing is counted or written any more.
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // The count goes up before the check, so the prompt can first appear on the fifteenth
        // call: a stored 14 becomes 15, which meets LAUNCHES_UNTIL_PROMPT.
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no start time yet, so the current time is recorded on the first launch
        // and again on the first launch after the postpone button resets it.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which is three days and fits in an int
            // before it is added to the long start time.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(context, editor);
            }
        }

        // Applied after showRateDialog returns, so the new count is stored while the dialog is
        // still open. The buttons apply again later through the same editor.
        editor.apply();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + mContext.getResources().getString(R.string.app_name));
        // Not cancelable, so a back press or an outside tap cannot dismiss it and one of the three
        // buttons must be chosen.
        dialog.setCancelable(false);
        // The window background is transparent so that only the layout's own border drawable
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackground(mContext.getResources().getDrawable(R.drawable.border_dialogue));

        TextView tv = new TextView(mContext);
        tv.setText("Огромное спасибо за использование нашего приложения '"+mContext.getResources().getString(R.string.app_name)+"'."+"Поддержите нас поставив 5 звезд.");
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(23f);
        tv.setPadding(10, 0, 10, 10);
        ll.setPadding(10, 10, 10, 10);
        ll.addView(tv);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 5, 2, 5);

        Button b1 = new Button(mContext);
        b1.setBackground(mContext.getResources().getDrawable(R.drawable.button_gradient_bg));
        b1.setText("Оценить");
        b1.setLayoutParams(params);
        b1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.apply();
                }
                // Opens this package's store page through the market: scheme, or its web page when
                // no store app exists.
                new SsmUniversalClass(mContext).rateMyApp();
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setBackground(mContext.getResources().getDrawable(R.drawable.button_gradient_bg));
        b2.setText("Напомнить мне позже");
        b2.setLayoutParams(params);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    // Restarting both the clock and the count means the prompt comes back only
                    // after another three days and fifteen launches.
                    editor.putLong("date_firstlaunch", System.currentTimeMillis());
                    editor.putLong("launch_count", 0);
                    editor.apply();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setBackground(mContext.getResources().getDrawable(R.drawable.button_gradient_bg));
        b3.setText("Нет, спасибо");
        b3.setLayoutParams(params);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.apply();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }
}
