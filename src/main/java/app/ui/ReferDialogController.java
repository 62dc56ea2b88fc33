/*
 * Runs when a login-streak check reports back, and sets up a new install. It writes starting
 * preference values, makes a random 8-character referral code and stores it. It then shows a
 * referral-entry dialog that cannot be dismissed. Both dialog buttons share one CallbackDispatcher
 * built around this controller, so either path reports back through the same object.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalbetix.freecash.app.R;
import com.zalbetix.freecash.app.Splash;

import java.util.Random;

import callbacks.LoginStreakCallback;

public class ReferDialogController implements LoginStreakCallback {
    public final Splash splash;

    public ReferDialogController(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onStreakChecked(boolean alreadyToday, int count) {
        // Every put is followed by its own commit, a synchronous write, so all values are saved
        // before the dialog appears.
        splash.store.prefsEditor.putString("wallet", "0.0");
        splash.store.prefsEditor.commit();
        splash.store.prefsEditor.putString("scratchDate", "12");
        splash.store.prefsEditor.commit();
        splash.store.prefsEditor.putString("play", "unMute");
        splash.store.prefsEditor.commit();

        // Random 8-character refer code
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        Random random = new Random();
        // The code is always 8 characters drawn from 36 symbols, and nothing here checks it
        // against earlier codes.
        StringBuilder sb = new StringBuilder();
        // Each of the 8 positions picks an index from 0 to 35, giving 36^8 possible codes.
        for (int i = 0; i < 8; i++)
            sb.append(chars[random.nextInt(chars.length)]);
        String output = sb.toString();

        splash.store.prefsEditor.putString("referCode", output);
        splash.store.prefsEditor.commit();
        splash.store.prefsEditor.putString("firstReward", "true");
        splash.store.prefsEditor.commit();

        CallbackDispatcher dispatcher = new CallbackDispatcher(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(splash);
        LayoutInflater inflater = splash.getLayoutInflater();
        // The layout is inflated with a null parent because the AlertDialog supplies the
        // container.
        View dialogue = inflater.inflate(R.layout.dilog_refer_id, null);
        builder.setView(dialogue);

        AlertDialog alertDialog = builder.create();
        // Back presses and outside taps do not close the dialog, so closing it is left to the two
        // listeners set below.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        EditText editText = dialogue.findViewById(R.id.ed_refer_user_input);
        Button submit = dialogue.findViewById(R.id.btn_refer_submit);
        TextView noThanks = dialogue.findViewById(R.id.tv_no_thanks);
        TextView title = dialogue.findViewById(R.id.tv_title_refer_dialog_body);

        submit.setOnClickListener(new FormClickListener(editText, alertDialog, dispatcher, title));
        noThanks.setOnClickListener(new DispatchClickListener(alertDialog, dispatcher));

        alertDialog.show();
    }
}
