/*
 * A click listener for two dialog forms, selected by kind: one credits a reward amount to the
 * stored wallet, and one submits a text entry. view, field and callback are stored untyped and
 * cast back in onClick to the types the matching constructor stored. Both actions dismiss the
 * dialog before calling back.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbetix.freecash.app.DialogUtil;

/**
 * {@link View.OnClickListener} for the reward and input dialogs; {@code kind} selects the action.
 */
public final class FormClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * This holds the Activity for kind 0 or the input EditText for kind 1.
     */
    public final Object view;

    /**
     * This holds the amount string for kind 0 or the warning TextView for kind 1.
     */
    public final Object field;

    public final Object callback;
    public final androidx.appcompat.app.AlertDialog dialog;

    public FormClickListener(Activity activity, String amount, androidx.appcompat.app.AlertDialog dialog, DialogUtil.CollectCallback onCollect) {
        kind = 0;
        view = activity;
        callback = onCollect;
        this.dialog = dialog;
        field = amount;
    }

    public FormClickListener(EditText inputField, androidx.appcompat.app.AlertDialog dialog, ShareHelper.ResultHandler onDone, TextView warningTextView) {
        kind = 1;
        view = inputField;
        this.dialog = dialog;
        callback = onDone;
        field = warningTextView;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Adds the reward amount to the stored wallet
                Activity activity = (Activity) view;
                String amount = (String) field;
                DialogUtil.CollectCallback callback = (DialogUtil.CollectCallback) this.callback;
                // The wallet is a float written as a string under the "wallet" key in the "DB"
                // preferences, and "0.0" is used when it is absent.
                SharedPreferences prefs = activity.getSharedPreferences("DB", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                String walletValue = prefs.getString("wallet", "0.0");
                // For example, a stored "2.5" plus an amount of "0.5" writes "3.0". A non-numeric
                // value on either side makes parseFloat throw NumberFormatException before
                // anything is written.
                float newAmount = Float.parseFloat(walletValue) + Float.parseFloat(amount);
                editor.putString("wallet", String.valueOf(newAmount));
                // The stored value is updated before onCollect runs, so a wallet redraw inside the
                // callback reads the new sum.
                editor.commit();
                dialog.dismiss();
                // Notifies the owning screen so the collected reward can be reflected in the UI.
                callback.onCollect();
                break;
            }
            case 1: {
                // Passes on non-empty input, otherwise highlights the warning
                TextView warningTextView = (TextView) field;
                EditText inputField = (EditText) view;
                ShareHelper.ResultHandler onDone = (ShareHelper.ResultHandler) callback;
                String input = inputField.getText().toString();
                // Only the exact empty string is rejected, so input of spaces alone passes. On
                // empty input the dialog stays open and only the warning turns red.
                if (!input.equals("")) {
                    // onDone must be a CallbackDispatcher around a ReferDialogController; the
                    // typed text is passed to it as the code.
                    dialog.dismiss();
                    ((CallbackDispatcher) onDone).returnToMain(input);
                } else {
                    warningTextView.setTextColor(Color.RED);
                }
                break;
            }
        }
    }

}
