package app.ui;

import android.content.DialogInterface;
import android.graphics.Color;

public final class ButtonColorListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ButtonColorListener(androidx.appcompat.app.AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    // Colours the dialog buttons once shown (-1 positive, -2 negative).
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
        case 0:
            {
                androidx.appcompat.app.AlertDialog alertDialog = dialog;
                alertDialog.getButton(-1).setTextColor(Color.BLACK);
                alertDialog.getButton(-2).setTextColor(Color.RED);
                break;
            }
        case 1:
            {
                androidx.appcompat.app.AlertDialog alertDialog = dialog;
                alertDialog.getButton(-1).setTextColor(Color.RED);
                alertDialog.getButton(-2).setTextColor(Color.BLUE);
                break;
            }
        default:
            {
                dialog.getButton(-1).setTextColor(Color.RED);
                break;
            }
        }
    }
}
