/*
 * Shows a splash progress bar that fills over about three seconds, then opens the login screen
 * when no session user is stored, otherwise the home screen. The splash closes itself in both
 * cases. A single Handler runnable re-posts itself every 30 ms until the bar reaches 100.
 */
package com.midevan.app.izipos.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.midevan.app.izipos.Activity.Activity_DangNhap.Activity_DangNhap;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Activity_TrangChu;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.SessionUser;

public class SplashScreen extends AppCompatActivity {
    private ProgressBar progressBar;
    private SessionUser sessionUser;

    /**
     * Total splash time and tick length, both in milliseconds.
     */
    private int time = 3000;
    private int timeSleep = 30;
    int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        initView();

        sessionUser =  new SessionUser(getBaseContext());
        progressBar.setProgress(progress);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick adds (30 * 100) / 3000 = 1 percent, so 100 ticks of 30 ms fill the bar
                // in about 3 s.
                progress += (timeSleep*100)/time;
                progressBar.setProgress(progress);
                if(progress >= 100){
                    handler.removeCallbacks(this);
                    // The stored session picks the next screen, and finish takes the splash off
                    // the back stack, so back does not return to it.
                    if(sessionUser.getSessionUser() == null){
                        Intent intent = new Intent(SplashScreen.this, Activity_DangNhap.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent = new Intent(SplashScreen.this, Activity_TrangChu.class);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    handler.postDelayed(this, timeSleep);
                }
            }
        }, timeSleep);

    }


    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }
}
