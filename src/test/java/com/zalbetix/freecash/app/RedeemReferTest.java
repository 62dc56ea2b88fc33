/*
 * Robolectric tests for the Redeem and Refer screens. startRedeem seeds the wallet before it
 * builds Redeem. row fetches a bound row's holder so a test can press its gift button or details
 * link. Redeem outcomes are read from toasts, from the details dialog's text and closing, and from
 * started intents. Refer's code is checked on screen, on the clipboard and inside the share
 * chooser.
 */
package com.zalbetix.freecash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.RedeemAdapter;
import dialogs.RedeemDialog;

@RunWith(RobolectricTestRunner.class)
public class RedeemReferTest {

    private Redeem startRedeem(String wallet) {
        new PrefsStore(RuntimeEnvironment.getApplication()).prefsEditor.putString("wallet", wallet).commit();
        Redeem redeem = Robolectric.buildActivity(Redeem.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return redeem;
    }

    private static RedeemAdapter.RedeemViewHolder row(Redeem redeem, int position) {
        return (RedeemAdapter.RedeemViewHolder) redeem.redeemList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void redeemAnswersByWallet() {
        Redeem redeem = startRedeem("10.5");
        // There are four payout methods, and position 1 is PayPal.
        assertEquals(4, redeem.redeemList.getAdapter().getItemCount());
        assertEquals("PayPal", row(redeem, 1).methodText.getText().toString());
        row(redeem, 0).giftButton.performClick();
        // The shortfall is 1000 minus the wallet: 1000 - 10.5 = 989.5.
        assertEquals("You need 989.5 rupees to redeem", ShadowToast.getTextOfLatestToast());

        redeem = startRedeem("1000.0");
        row(redeem, 0).giftButton.performClick();
        // At exactly 1000.0 the threshold is met, and the answer is Server busy.
        assertEquals("Server busy", ShadowToast.getTextOfLatestToast());

        // Removing the key without restarting changes the answer, so the wallet is read at each
        // click, and a missing wallet counts as 0.
        redeem.store.prefsEditor.remove("wallet").commit();
        row(redeem, 0).giftButton.performClick();
        assertEquals("You need 1000.0 rupees to redeem", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsDialogOpensAndCloses() {
        Redeem redeem = startRedeem("0.0");
        // DialogFragment show commits its transaction asynchronously, so the looper is idled
        // before the dialog is inspected.
        row(redeem, 1).detailsText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RedeemDialog details = row(redeem, 1).detailsDialog;
        assertTrue(details.getDialog().isShowing());
        View view = details.requireView();
        // The details text starts with the row's method name.
        assertTrue(((TextView) view.findViewById(R.id.tv_redeem_details)).getText().toString().startsWith("PayPal"));
        view.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded false means the fragment was removed, not only hidden.
        assertFalse(details.isAdded());

        // The promotion banner sends an ACTION_SEND intent, and the back arrow finishes the
        // screen.
        redeem.findViewById(R.id.promotion_ads).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(redeem).getNextStartedActivity().getAction());
        redeem.findViewById(R.id.iv_btn_back).performClick();
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void referCopiesAndSharesTheCode() {
        // Refer shows whatever code is stored; nothing here generates one.
        new PrefsStore(RuntimeEnvironment.getApplication()).prefsEditor.putString("referCode", "QWER5678").commit();
        Refer refer = Robolectric.buildActivity(Refer.class).setup().get();
        assertEquals("QWER5678", refer.referCodeText.getText().toString());
        refer.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QWER5678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Your Refer Code is copied", ShadowToast.getTextOfLatestToast());

        // The share goes through a chooser, so the text is found on the wrapped EXTRA_INTENT.
        refer.shareButton.performClick();
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("QWER5678"));
    }
}
