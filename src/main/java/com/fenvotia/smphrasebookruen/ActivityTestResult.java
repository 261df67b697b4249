/*
 * Shows the right and wrong counts passed in the Intent and offers two exits: taking the quiz
 * again or returning to MainActivity. Each exit starts its target with FLAG_ACTIVITY_CLEAR_TOP.
 * The back key must be pressed twice within 3000 ms before it returns to MainActivity.
 */
package com.fenvotia.smphrasebookruen;

import a3.ThemeResolver;

import a5.ThemePreferences;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityTestResult extends AppCompatActivity {

    public ThemePreferences themePrefs;
    /**
     * Armed by the first back press and disarmed by a Handler after 3000 ms.
     */
    public boolean backPressedOnce = false;
    public int buttonBackgroundRes;

    public Button btnTestAgain;
    public Button btnFinished;
    public TextView txtCountRight;
    public TextView txtCountWrong;

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MainActivity.class);
            // CLEAR_TOP removes the activities above an existing MainActivity in the task rather
            // than stacking a new copy on top of them.
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity( intent );
            return;
        }

        backPressedOnce = true;

        Toast.makeText(this, R.string.exit_press_back_twice_message_tr, Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 3000);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themePrefs = new ThemePreferences(this);

        setTheme( ThemeResolver.resolve( themePrefs.getInt("ThemeShpref", 0) ) );

        setContentView(R.layout.activity_test_result);

        btnTestAgain = findViewById(R.id.btn_test_again);
        btnFinished = findViewById(R.id.btn_finished);

        txtCountRight = findViewById(R.id.txtCountRight);
        txtCountWrong = findViewById(R.id.txtCountWrong);

        Intent intent = getIntent();
        // Both counts show as -1 when the extra is absent.
        int rightCount = intent.getIntExtra("count_right", -1);
        int wrongCount = intent.getIntExtra("count_wrong", -1);

        txtCountRight.setText(" :" + String.valueOf( rightCount ) + " правильных ответов");
        txtCountWrong.setText(" :" + String.valueOf( wrongCount ) + " неправильных ответов" );

        // ActivityTest sends 1; 0 is used when the extra is absent.
        int fromActivity = intent.getIntExtra( "fromActivity", 0  );

        buttonBackgroundRes = R.drawable.button_white;

        if( themePrefs.getBoolean( "IsDarkTheme", false) ){
            buttonBackgroundRes = R.drawable.button_black;
        }

        btnTestAgain.setBackground( getResources().getDrawable( buttonBackgroundRes ) );
        btnFinished.setBackground( getResources().getDrawable( buttonBackgroundRes ) );

        btnTestAgain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // Only fromActivity 1 gives this Intent ActivityTest as its target class.
                if( fromActivity == 1 ){
                    intent.setClass(getApplicationContext(), ActivityTest.class );
                }
                intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity( intent );
            }
        });

        btnFinished.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MainActivity.class );
                intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity( intent );
            }
        });


    }

}
