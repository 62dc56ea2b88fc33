package app.ui;

import android.content.DialogInterface;

public final class CancelDialogOnClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogOnClickListener INSTANCE = new CancelDialogOnClickListener();

    // Cancels the dialog whose button was pressed.
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
