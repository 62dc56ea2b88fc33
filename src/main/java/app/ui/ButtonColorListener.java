/*
 * Recolours an AppCompat AlertDialog's buttons as it appears, picking a palette from the integer
 * mode fixed at construction.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Color;

public final class ButtonColorListener implements DialogInterface.OnShowListener {
    /**
     * Mode 0 gives a black positive and a red negative button, and mode 1 a red positive and a
     * blue negative. Any other value colours only the positive button red and leaves the negative
     * button as themed.
     */
    public final int mode;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ButtonColorListener(androidx.appcompat.app.AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    // Colours the dialog buttons once shown.
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The colouring runs in onShow because an AlertDialog creates its buttons only when it is
        // shown, so getButton cannot return them earlier. It uses the stored dialog, not the
        // interface argument.
        switch (mode) {
        case 0:
            {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
                break;
            }
        case 1:
            {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
                break;
            }
        default:
            {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
                break;
            }
        }
    }
}
