/*
 * Compares a chosen redeem amount with the stored wallet balance and always answers with a short
 * toast.
 */
package app.ui;

import android.widget.Toast;

import com.zalbetix.freecash.app.MyApp;
import com.zalbetix.freecash.app.Redeem;
import callbacks.RedeemCallback;

public class RedeemResultHandler implements RedeemCallback {
    public final Redeem redeem;

    public RedeemResultHandler(Redeem redeem) {
        this.redeem = redeem;
    }

    @Override
    public void onAmountChecked(String amount) {
        // An empty wallet string counts as 0. Any other value must parse as a float, or
        // NumberFormatException is thrown.
        float walletBalance = redeem.store.getWallet().equals("") ? 0 : Float.parseFloat(redeem.store.getWallet());
        float rewardAmount = Float.parseFloat(amount);
        Toast message;
        if (walletBalance >= rewardAmount) {
            message = Toast.makeText(MyApp.instance, "Server busy", Toast.LENGTH_SHORT);
        } else {
            // For example, a wallet of "2.5" and an amount of "10" give 10 − 2.5 = 7.5, shown as
            // "You need 7.5 rupees to redeem".
            message = Toast.makeText(MyApp.instance, "You need " + (rewardAmount - walletBalance) + " rupees to redeem", Toast.LENGTH_SHORT);
        }
        message.show();
    }
}
