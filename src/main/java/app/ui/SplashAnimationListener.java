/*
 * When the splash animation ends, this waits 2000 ms and then runs SplashDelayTask with the
 * Splash. The start and repeat events do nothing.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.zalbetix.freecash.app.Splash;

import tasks.SplashDelayTask;

public class SplashAnimationListener implements Animation.AnimationListener {
    public final Splash splash;

    public SplashAnimationListener(Splash splash) {
        this.splash = splash;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting to the main looper runs the task on the UI thread, 2000 ms after the animation
        // ends.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashDelayTask(splash), 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
