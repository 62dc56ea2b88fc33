/*
 * Drives the daily login reward. The store reports the streak, a reward dialog is shown with the
 * amount for that day, and on collect Main's wallet is redrawn and the dialog closed. One class
 * serves both steps: onStreakChecked builds a second instance for the dialog, and that instance
 * later receives onCollect. The two constructors store the same values and differ only in argument
 * order.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.zalbetix.freecash.app.DialogUtil;
import com.zalbetix.freecash.app.Main;
import com.zalbetix.freecash.app.MyApp;
import com.zalbetix.freecash.app.PrefsStore;
import com.zalbetix.freecash.app.R;
import callbacks.LoginStreakCallback;

/**
 * Implementation of {@link LoginStreakCallback} and {@link DialogUtil.CollectCallback} for the daily login reward.
 */
public final class RewardDialogListener
        implements LoginStreakCallback, DialogUtil.CollectCallback {

    public final Object activity;

    public final Object holder;

    public RewardDialogListener(Activity activity, PrefsStore.Marker holder) {
        this.activity = activity;
        this.holder = holder;
    }

    public RewardDialogListener(PrefsStore.Marker holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    // Shows the reward for the reached streak day, or a toast if it was already collected.
    @Override
    public void onStreakChecked(boolean alreadyClaimed, int streakDay) {
        Activity main = (Activity) activity;
        PrefsStore.Marker store = (PrefsStore.Marker) holder;
        // The streak is offset by one, so a streakDay of 0 counts as day 1.
        int day = streakDay + 1;
        if (!alreadyClaimed) {
            // Day 1 pays 0.1, 2 pays 0.5, 3 pays 1.0, 4 pays 1.5, 5 pays 2.0 and 6 pays 2.5; day 7
            // and later pay 3.0, and day 0 or below pays "0.0". For example, a streakDay of 3
            // gives day 4 and a reward of "1.5".
            String reward = day >= 7 ? "3.0" : day == 1 ? "0.1" : day == 2 ? "0.5" : day == 3 ? "1.0" : day == 4 ? "1.5" : day == 5 ? "2.0" : day == 6 ? "2.5" : "0.0";
            DialogUtil.showRewardDialog(main, main.getString(R.string.dialog_reward_title), main.getString(R.string.your_today_reward), reward, R.drawable.gift_icon, new RewardDialogListener(store, main));
        } else {
            Toast.makeText(MyApp.instance, "Reward Already Collected", Toast.LENGTH_SHORT).show();
        }
    }

    // Refreshes the wallet on Main once the reward has been credited, then closes the dialog.
    @Override
    public void onCollect() {
        PrefsStore.Marker onRefresh = (PrefsStore.Marker) holder;
        Activity screen = (Activity) activity;
        // holder must be a MainRefreshHandler. Main's wallet is redrawn through it even when
        // activity is a different screen.
        Main main = ((MainRefreshHandler) onRefresh).main;
        main.bindWallet(main.walletText);
        // The dialog is closed through the activity after the wallet text is updated.
        DialogUtil.closeDialog(screen);
    }
}
