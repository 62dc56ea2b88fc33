/*
 * A stateless dialog button listener that cancels whichever dialog was clicked; because it has no
 * fields, the single shared INSTANCE serves every dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    // Cancels the dialog whose button was pressed.
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
