/*
 * One click listener serves two Scratch-screen buttons, chosen by kind. Kind 0 logs a rate event
 * and opens the store page; any other kind logs a share event and shares the referral code.
 */
package app.ui;

import android.view.View;

import com.zalbetix.freecash.app.Scratch;

public final class ScratchButtonListener implements View.OnClickListener {
    // 0 rates the app, any other value shares it
    public final int kind;

    public ScratchButtonListener(Scratch scratch, int kind) {
        this.kind = kind;
        this.scratch = scratch;
    }

    public final Scratch scratch;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                scratch.logEvent("RATE US SCRATCH", "RATE IT", "Rate it Button Click");
                scratch.shareHelper.openPlayStore();
                return;

            default:
                scratch.logEvent("SHARE SCRATCH", "Share", "Share Button Click");
                // referCode is read at click time, not when the listener is built.
                scratch.shareHelper.shareReferral(scratch.referCode);
                return;
        }
    }

}
