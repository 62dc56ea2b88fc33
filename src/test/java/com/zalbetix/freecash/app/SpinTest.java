/*
 * Robolectric tests for the Spin screen: spending spins, paying the landed slot, the no-spin case,
 * the sound toggle, and which slots can come up. startSpin seeds a 1.0 wallet, the spin count and
 * the play setting before it builds the screen. Time is advanced with idleFor so the wheel's timed
 * work finishes and the reward dialog appears, and the amount is read from tv_dialog_amount.
 */
package com.zalbetix.freecash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import model.SpinItem;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    private Spin startSpin(int spins, String play) {
        new PrefsStore(RuntimeEnvironment.getApplication()).prefsEditor
                .putString("wallet", "1.0").putInt("spin", spins).putString("play", play).commit();
        Spin spin = Robolectric.buildActivity(Spin.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return spin;
    }

    @Test
    public void playSpendsASpinAndPaysTheLandedSlot() {
        // Registers the spin sound with ShadowMediaPlayer, 100 ms long with no preparation delay,
        // so the player can prepare and start under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.spin)),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        Spin spin = startSpin(3, "unMute");
        spin.playButton.performClick();
        // One press spends one spin, 3 to 2, and starts the sound while play is unMute.
        assertEquals(2, spin.store.prefs.getInt("spin", -1));
        assertTrue(spin.player.isPlaying());
        // Ten seconds covers the spin until the reward dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        Dialog reward = ShadowDialog.getLatestDialog();
        String amount = ((TextView) reward.findViewById(R.id.tv_dialog_amount)).getText().toString();
        Set<String> values = new HashSet<>();
        for (SpinItem item : spin.createSpinItems()) {
            values.add(item.value);
        }
        // The amount must be one of the wheel's own slot values, but never the 500 slot.
        assertTrue(values.contains(amount));
        assertNotEquals("500", amount);
        reward.findViewById(R.id.btn_collect).performClick();
        // The expected wallet is the float sum in Java's text form: 1.0 + 2.5 gives 3.5, and 1.0 +
        // 2 gives 3.0.
        String expected = String.valueOf(1.0f + Float.parseFloat(amount));
        assertEquals(expected, spin.store.getWallet());
        assertEquals(expected, spin.walletText.getText().toString());
    }

    @Test
    public void noSpinLeftShowsTheToastAndNeverGoesBelowZero() {
        Spin spin = startSpin(0, "mute");
        spin.playButton.performClick();
        // With zero spins, the press only shows a toast, and no dialog is ever created.
        assertEquals("No Spin Left for today. please try it tomorrow", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Calling spinWheel(0) directly still leaves the stored count at 0.
        spin.spinWheel(0);
        assertEquals(0, spin.store.prefs.getInt("spin", -1));
    }

    @Test
    public void soundButtonTogglesMuteAndIcon() {
        Spin spin = startSpin(1, "unMute");
        // The drawable's resource id is compared against two fixed ids; it switches at each press
        // and then back.
        assertEquals(2131165317, shadowOf(spin.soundButton.getDrawable()).getCreatedFromResId());
        spin.soundButton.performClick();
        assertEquals("mute", spin.store.readString("play"));
        assertEquals(2131165318, shadowOf(spin.soundButton.getDrawable()).getCreatedFromResId());
        spin.soundButton.performClick();
        assertEquals("unMute", spin.store.readString("play"));
        assertEquals(2131165317, shadowOf(spin.soundButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everySlotButTheBigOneCanBeWon() {
        // The test uses zero spins and mute, and calls spinWheel directly, so the play button's
        // zero-spin toast is not involved.
        Spin spin = startSpin(0, "mute");
        Set<String> won = new HashSet<>();
        for (int i = 0; i < 120; i++) {
            spin.spinWheel(1);
            // Six seconds per round lets each spin finish, and the dialog is dismissed so the next
            // round reads a fresh one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Dialog reward = ShadowDialog.getLatestDialog();
            won.add(((TextView) reward.findViewById(R.id.tv_dialog_amount)).getText().toString());
            reward.dismiss();
        }
        // Across 120 rounds, the amounts won must be exactly these seven; 500 never appears.
        assertEquals(new HashSet<>(java.util.Arrays.asList("2", "2.5", "6", "0.5", "1", "5", "4")), won);
    }
}
