package app.ui;

import android.content.DialogInterface;
import android.graphics.Color;

public final class ButtonColorListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final androidx.appcompat.app.b_2 dialog;

    public ButtonColorListener(androidx.appcompat.app.b_2 dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    // Colours the dialog buttons once shown (-1 positive, -2 negative).
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
        case 0:
            {
                androidx.appcompat.app.b_2 alertDialog = dialog;
                alertDialog.e(-1).setTextColor(Color.BLACK);
                alertDialog.e(-2).setTextColor(Color.RED);
                break;
            }
        case 1:
            {
                androidx.appcompat.app.b_2 alertDialog = dialog;
                alertDialog.e(-1).setTextColor(Color.RED);
                alertDialog.e(-2).setTextColor(Color.BLUE);
                break;
            }
        default:
            {
                dialog.e(-1).setTextColor(Color.RED);
                break;
            }
        }
    }
}
