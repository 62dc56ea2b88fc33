/*
 * Launch screen that draws edge to edge using FLAG_LAYOUT_NO_LIMITS and fades in the logo with
 * R.anim.fade. Animation events are handed to a SplashAnimationListener bound to this activity.
 */
package com.zalbetix.freecash.app;

import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.SplashAnimationListener;
import app.ui.TrackedActivity;

public class Splash extends TrackedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_splash);

        AppCompatImageView mLogo = findViewById(R.id.iv_logo_splash);
        Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        mLogo.startAnimation(animFadein);
        // This activity does nothing itself once the fade starts; whatever happens next is left to
        // SplashAnimationListener.
        animFadein.setAnimationListener(new SplashAnimationListener(this));
    }

}
