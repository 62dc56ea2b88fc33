/*
 * Robolectric tests for the Main screen that drive it through its category list, help button and
 * back button. They read results from dialogs, toasts, started intents and the shared prefs. setUp
 * seeds a zero wallet and a set firstReward, and startMain launches Main with or without the
 * COLLECT extra and drains the main looper. tap clicks a list row, and collect presses Collect on
 * the latest dialog and returns its amount. daysAgo builds login dates in dd-MM-yyyy form.
 */
package com.zalbetix.freecash.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Calendar;

import app.ui.CategoryAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private PrefsStore store;

    @Before
    public void setUp() {
        store = new PrefsStore(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the activity built next reads these values.
        store.prefsEditor.putString("wallet", "0.0").putString("firstReward", "true").commit();
    }

    private Main startMain(boolean collect) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class).putExtra("COLLECT", collect);
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
        // Idling runs posted work, such as opening the reward dialog, before the test looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private void tap(Main main, int position) {
        // The row must already be bound; findViewHolderForAdapterPosition returns null for a row
        // not laid out.
        main.categoryList.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // A negative add crosses month and year ends: day 1 of a month minus 1 gives the previous
        // month's last day.
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
    }

    // Collects the reward dialog that shows and returns the amount it offered.
    private static String collect() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String amount = ((TextView) dialog.findViewById(R.id.tv_dialog_amount)).getText().toString();
        dialog.findViewById(R.id.btn_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return amount;
    }

    @Test
    public void signUpRewardLandsInWalletOnScreen() {
        Main main = startMain(true);
        // With COLLECT true, Main opens the sign-up reward at once; 5.0 on a 0.0 wallet shows as
        // 5.0.
        assertEquals("5.0", collect());
        assertEquals("5.0", main.walletText.getText().toString());

        // A missing wallet key counts as zero, so the second sign-up still lands at 5.0.
        store.prefsEditor.remove("wallet").commit();
        main = startMain(true);
        assertEquals("5.0", collect());
        assertEquals("5.0", main.walletText.getText().toString());
    }

    @Test
    public void categoriesRouteAsTheirTitlesSay() {
        Main main = startMain(false);
        CategoryAdapter adapter = (CategoryAdapter) main.categoryList.getAdapter();
        String[] titles = new String[adapter.getItemCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = adapter.items.get(i).title;
        }
        // The positions follow this order, so tap(3) is Spin and Win and tap(2) is Watch Video.
        assertEquals(Arrays.asList("Daily Login", "Scratch Card", "Watch Video", "Spin and Win", "Redeem", "Refer and Earn"), Arrays.asList(titles));

        tap(main, 3);
        assertEquals(Spin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, 2);
        // Watch Video stays locked and only shows a toast.
        assertEquals("It's Available after open app 10 days", ShadowToast.getTextOfLatestToast());

        main.helpButton.performClick();
        // Help sends a mail intent whose subject is the help_sub string.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(main.getString(R.string.help_sub), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative keeps Main open; a second back press builds a fresh dialog whose positive
        // button finishes Main.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void dailyLoginPaysTheDayOnceADay() {
        // Only yesterday is stored, so today is login day 2, worth 0.5.
        store.saveLoginDates(new ArrayList<>(Arrays.asList(daysAgo(1))));
        Main main = startMain(false);
        tap(main, 0);
        assertEquals("0.5", collect());
        assertEquals("0.5", main.walletText.getText().toString());

        // A second tap on the same day only shows a toast and leaves the wallet at 0.5.
        tap(main, 0);
        assertEquals("Reward Already Collected", ShadowToast.getTextOfLatestToast());
        assertEquals("0.5", store.getWallet());
    }

    @Test
    public void loginDayRewardTable() {
        // Index day-2 holds the reward for that login day; days 7 and 8 both pay 3.0, so the table
        // stops rising there.
        String[] expected = {"0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "3.0"};
        for (int day = 2; day <= 8; day++) {
            ArrayList<String> dates = new ArrayList<>();
            // Stores day-1 consecutive past dates ending yesterday. For example, day 4 stores 3, 2
            // and 1 days ago and expects expected[2], which is 1.5.
            for (int i = day - 1; i >= 1; i--) {
                dates.add(daysAgo(i));
            }
            store.saveLoginDates(dates);
            store.prefsEditor.putString("wallet", "0.0").commit();
            Main main = startMain(false);
            tap(main, 0);
            assertEquals("login day " + day, expected[day - 2], collect());
        }

        // A missed day starts the streak again at day 1.
        store.saveLoginDates(new ArrayList<>(Arrays.asList(daysAgo(4), daysAgo(3), daysAgo(2))));
        tap(startMain(false), 0);
        assertEquals("0.1", collect());
    }
}
