/*
 * Robolectric tests for the Scratch screen: revealing the card, claiming the day's reward, the
 * congratulations dialog, leaving early, and sharing. setUp seeds a 1.0 wallet, a scratchDate that
 * isn't today so a scratch is open, and a refer code. startAndScratch builds the screen and sweeps
 * moves over the card until it reports revealed, and touch sends a down and up pair at one point.
 * Dialogs are read through ShadowDialog.getLatestDialog, so a test that sees no new dialog still
 * finds the previous one.
 */
package com.zalbetix.freecash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    @Before
    public void setUp() {
        new PrefsStore(RuntimeEnvironment.getApplication()).prefsEditor
                .putString("wallet", "1.0").putString("scratchDate", "12").putString("referCode", "ABCD1234").commit();
    }

    private Scratch startAndScratch() {
        Scratch scratch = Robolectric.buildActivity(Scratch.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Moves at a tenth of the width and height cover a 10 by 10 grid, which is enough for the
        // card to report revealed.
        View card = scratch.scratchView;
        long now = SystemClock.uptimeMillis();
        for (int y = 0; y < card.getHeight(); y += card.getHeight() / 10) {
            for (int x = 0; x < card.getWidth(); x += card.getWidth() / 10) {
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        return scratch;
    }

    @Test
    public void scratchRevealsAndCollectPaysOncePerDay() {
        Scratch scratch = startAndScratch();
        assertTrue(scratch.scratchView.isRevealed());
        scratch.collectButton.performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        // The scratch reward is 3.5 here.
        assertEquals("3.5", ((TextView) reward.findViewById(R.id.tv_dialog_amount)).getText().toString());
        reward.findViewById(R.id.btn_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 1.0 + 3.5 = 4.5, both in prefs and on screen; scratchDate becomes today, the card is
        // reset and Collect is dimmed to alpha 0.4.
        assertEquals("4.5", scratch.store.getWallet());
        assertEquals("4.5", scratch.walletText.getText().toString());
        assertEquals(PrefsStore.todayDate(), scratch.store.readString("scratchDate"));
        assertFalse(scratch.scratchView.isRevealed());
        assertEquals(0.4f, scratch.collectButton.getAlpha(), 0.001f);
        // Collecting the reward also opens the congratulations dialog, whose Rate button closes it
        // and opens market_link plus the package name.
        Dialog congrats = ShadowDialog.getLatestDialog();
        assertTrue(congrats.isShowing());
        congrats.findViewById(R.id.btn_rate).performClick();
        assertFalse(congrats.isShowing());
        Intent store = shadowOf(scratch).getNextStartedActivity();
        assertEquals(scratch.getString(R.string.market_link) + scratch.getPackageName(), store.getDataString());

        // Already claimed today: Collect offers nothing more.
        scratch.collectButton.performClick();
        // assertSame shows that the second press created no dialog.
        assertSame(congrats, ShadowDialog.getLatestDialog());
    }

    @Test
    public void congratsDialogClosesOnCloseAndOnOutsideTouchOnly() {
        Scratch scratch = startAndScratch();
        // onCollect is called directly, skipping the reward dialog, to open the congratulations
        // dialog.
        scratch.onCollect();
        Dialog congrats = ShadowDialog.getLatestDialog();
        congrats.findViewById(R.id.tv_close).performClick();
        assertFalse(congrats.isShowing());

        scratch.onCollect();
        // Idled so the dialog's decor view has its size before the touches.
        shadowOf(Looper.getMainLooper()).idle();
        congrats = ShadowDialog.getLatestDialog();
        View decor = congrats.getWindow().getDecorView();
        // A tap at the centre lands on the content and keeps the dialog; a tap at (1, 1) lies in
        // the decor's padding inset and closes it.
        touch(decor, decor.getWidth() / 2f, decor.getHeight() / 2f);
        assertTrue(congrats.isShowing());
        touch(decor, 1, 1);
        assertFalse(congrats.isShowing());
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP 10 ms apart form one tap for the touch listener.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAfterRevealAsksToExitWithoutClaim() {
        Scratch scratch = startAndScratch();
        // Back after reveal, before the claim, asks first.
        scratch.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(scratch.isFinishing());
        scratch.onBackPressed();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each back press builds a new dialog.
        assertNotSame(dialog, again);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scratch.isFinishing());
        // Leaving still stamps scratchDate with today while the wallet stays at 1.0, so the day's
        // scratch is spent without pay.
        assertEquals(PrefsStore.todayDate(), scratch.store.readString("scratchDate"));
        assertEquals("1.0", scratch.store.getWallet());
    }

    @Test
    public void shareSendsTheReferCode() {
        // No scratching is needed: share works before reveal and sends the refer code from setUp.
        Scratch scratch = Robolectric.buildActivity(Scratch.class).setup().get();
        scratch.shareText.performClick();
        Intent chooser = shadowOf(scratch).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("ABCD1234"));
    }
}
