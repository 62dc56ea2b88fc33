/*
 * Robolectric tests for the splash start: a fresh install, a later start, an offline start, and
 * the refer dialog's two ways out. startSplash builds Splash and advances the looper four seconds
 * so the delayed start step has run. Results are read from the latest dialog, the stored prefs,
 * the next started activity, and whether the splash is finishing. assertMainWithCollect checks
 * that Main was started with COLLECT set.
 */
package com.zalbetix.freecash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Splash startSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    @Test
    public void freshInstallShowsReferDialogAndInitialisesStore() {
        Splash splash = startSplash();
        // A fresh install stops on the refer dialog, which has the code input.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.ed_refer_user_input) != null);
        PrefsStore store = new PrefsStore(splash);
        // The first run sets up defaults: a 0.0 wallet, an 8-character refer code, play set to
        // unMute, a login list holding only today as a JSON array, and 5 spins.
        assertEquals("0.0", store.getWallet());
        assertEquals(8, store.readString("referCode").length());
        assertEquals("unMute", store.readString("play"));
        assertEquals("[\"" + PrefsStore.todayDate() + "\"]", store.readString("loginDate"));
        assertEquals(5, store.prefs.getInt("spin", 0));
        // No activity starts until the refer dialog is answered.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartOpensMain() {
        // A non-empty firstReward marks a later start, which goes straight to Main and finishes
        // the splash.
        new PrefsStore(RuntimeEnvironment.getApplication()).prefsEditor.putString("firstReward", "true").commit();
        Splash splash = startSplash();
        assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkOnlyExitShowsAndClosesTheTask() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the start offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Splash splash = startSplash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button is hidden, which leaves Exit alone.
        assertEquals(android.view.View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // firstReward still reads empty, so nothing was recorded before Exit.
        assertEquals("", new PrefsStore(splash).readString("firstReward"));
    }

    @Test
    public void referDialogSubmitAndNoThanksOpenMainWithCollect() {
        Splash splash = startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView warning = dialog.findViewById(R.id.tv_title_refer_dialog_body);
        // Submitting an empty code turns the warning text red and keeps the dialog open with
        // nothing started.
        dialog.findViewById(R.id.btn_refer_submit).performClick();
        assertEquals(Color.RED, warning.getCurrentTextColor());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.ed_refer_user_input)).setText("FRIEND42");
        // With a code, Submit opens Main with COLLECT set, dismisses the dialog and finishes the
        // splash.
        dialog.findViewById(R.id.btn_refer_submit).performClick();
        assertMainWithCollect(shadowOf(splash).getNextStartedActivity());
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());

        Splash other = Robolectric.buildActivity(Splash.class).setup().get();
        // firstReward is cleared before the looper runs, so the delayed step reads it empty and
        // shows the refer dialog again.
        new PrefsStore(other).prefsEditor.remove("firstReward").commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // No thanks skips the code and still opens Main with COLLECT.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_thanks).performClick();
        assertMainWithCollect(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    private static void assertMainWithCollect(Intent intent) {
        assertEquals(Main.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("COLLECT", false));
    }
}
