/*
 * One object stands in for several callback interfaces. It keeps its receiver as an untyped
 * target, plus a kind number that records which constructor built it. Each callback method casts
 * target back to the type it expects, so a method works only on an instance built with the
 * matching constructor; any other pairing throws ClassCastException. Only onCancelled branches on
 * kind. returnToMain assumes a ReferDialogController and onCollect assumes a Spin.
 */
package app.ui;

import android.content.Intent;

import com.zalbetix.freecash.app.DialogUtil;
import com.zalbetix.freecash.app.Main;
import com.zalbetix.freecash.app.R;
import com.zalbetix.freecash.app.Scratch;
import com.zalbetix.freecash.app.Spin;
import com.zalbetix.freecash.app.Splash;
import dialogs.RedeemDialog;

/**
 * Implementation of {@link RedeemDialog.Callback},
 * {@link DialogUtil.CancelCallback},
 * {@link DialogUtil.CollectCallback} and
 * {@link ShareHelper.ResultHandler}; {@code kind} records which kind of object {@code target} is.
 */
public final class CallbackDispatcher
        implements RedeemDialog.Callback,
        DialogUtil.CancelCallback,
        DialogUtil.CollectCallback,
        ShareHelper.ResultHandler {

    /**
     * 0 means RedeemDialog, 1 Scratch, 2 Spin, 3 Splash and 4 ReferDialogController, as set by the
     * constructors below.
     */
    public final int kind;

    public final Object target;

    // Opens Main with the collect flag and closes the current screen.
    public void returnToMain(String code) {
        // This needs an instance built around a ReferDialogController (kind 4). Its splash
        // activity launches Main and then finishes, so Back does not return to the splash.
        ReferDialogController controller = (ReferDialogController) target;
        Intent intent = new Intent(controller.splash, Main.class);
        intent.putExtra("COLLECT", true);
        controller.splash.startActivity(intent);
        // The transition must be set straight after startActivity for it to apply to this launch.
        controller.splash.overridePendingTransition(R.anim.enter, R.anim.exit);
        controller.splash.finish();
    }

    // Saves the scratch date and closes Scratch; otherwise closes the whole task.
    public void onCancelled() {
        // Kind 1 records today's scratch date before closing Scratch. Every other kind casts to
        // Splash, so only kind 3 instances can reach that branch without a cast failure.
        switch (kind) {
            case 1: {
                Scratch activity = (Scratch) target;
                activity.store.saveDate("scratchDate");
                activity.finish();
                break;
            }
            default: {
                Splash splash = (Splash) target;
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity.
                splash.finishAffinity();
                break;
            }
        }
    }

    // Refreshes the wallet display on Spin.
    @Override
    public void onCollect() {
        // This is valid only for an instance built with the Spin constructor (kind 2). It redraws
        // the wallet text from the stored value.
        Spin spin = (Spin) target;
        spin.bindWallet(spin.walletText);
    }

    public CallbackDispatcher(Scratch scratch) {
        kind = 1;
        target = scratch;
    }

    public CallbackDispatcher(Spin spin) {
        kind = 2;
        target = spin;
    }

    public CallbackDispatcher(Splash splash) {
        kind = 3;
        target = splash;
    }

    public CallbackDispatcher(ReferDialogController controller) {
        kind = 4;
        target = controller;
    }

    public CallbackDispatcher(RedeemDialog dialog) {
        kind = 0;
        target = dialog;
    }
}
