/*
 * Callback that receives, as text, the amount found by a redeem check.
 */
package callbacks;

public interface RedeemCallback {
    void onAmountChecked(String amount);
}
