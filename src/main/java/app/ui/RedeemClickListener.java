/*
 * A click listener for the Redeem screen: kind 0 finishes the activity, and any other value opens
 * a prefilled e-mail through ShareHelper.sendEmail.
 */
package app.ui;

import android.view.View;

import com.zalbetix.freecash.app.Redeem;

/**
 * {@link View.OnClickListener} for Redeem; {@code kind} selects closing the screen or sending the e-mail.
 */
public final class RedeemClickListener implements View.OnClickListener {
    public final int kind;

    public final Redeem redeem;

    public RedeemClickListener(Redeem redeem, int kind) {
        this.kind = kind;
        this.redeem = redeem;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                redeem.finish();
                break;
            }
            default: {
                // The subject and body are fixed literals, not string resources.
                ShareHelper.sendEmail(redeem, "I want to buy! this app", "Hallo sir,\n\nPlease make a deal - My Budget is - 10,000");
                break;
            }
        }
    }
}
