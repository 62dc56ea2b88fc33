/*
 * Runs when the splash delay ends and decides where the app goes next. Offline, it shows a
 * blocking Exit dialog and stops. Online, it refills the day's spins when spinDate isn't today,
 * then either starts the first-run refer flow through checkLoginStreak or opens Main and finishes
 * the splash. The network check comes first, so an offline start changes no stored state.
 */
package tasks;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.zalbetix.freecash.app.Main;
import com.zalbetix.freecash.app.PrefsStore;
import com.zalbetix.freecash.app.R;
import com.zalbetix.freecash.app.Splash;

import app.ui.CallbackDispatcher;
import app.ui.DialogCancelListener;
import app.ui.ReferDialogController;

public class SplashDelayTask implements Runnable {
    public final Splash splash;

    public SplashDelayTask(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        ConnectivityManager manager = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            // Without a connection the only way out is Exit, which closes the whole task.
            AlertDialog dialog = new AlertDialog.Builder(splash).setTitle("No Internet")
                    .setMessage("Connect to the internet and open the app again.").setCancelable(false)
                    .setPositiveButton("Exit", new DialogCancelListener(new CallbackDispatcher(splash), 1)).create();
            dialog.show();
            return;
        }
        // The day's spins are given once per calendar day.
        if (!splash.store.readString("spinDate").equals(PrefsStore.todayDate())) {
            splash.store.prefsEditor.putInt("spin", 5);
            splash.store.saveDate("spinDate");
        }
        // An empty firstReward means a first run. SplashTest shows the refer dialog on this path,
        // and Main once the key holds a value.
        if (splash.store.readString("firstReward").equals("")) {
            splash.store.checkLoginStreak(new ReferDialogController(splash));
        } else {
            splash.startActivity(new Intent(splash, Main.class));
            // Uses the custom enter and exit animations, then finishes so that back from Main
            // doesn't return to the splash.
            splash.overridePendingTransition(R.anim.enter, R.anim.exit);
            splash.finish();
        }
    }
}
