/*
 * A dialog button listener that always cancels the dialog first. It then either forwards to a
 * cancel callback or ends an activity, depending on kind.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.zalbetix.freecash.app.DialogUtil;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * Kinds 0 and 1 come from the callback constructor and 2 from the Activity constructor. Any
     * value other than 0 or 1 treats target as an Activity.
     */
    public final int kind;
    public final Object target;

    public DialogCancelListener(Activity activity) {
        kind = 2;
        target = activity;
    }

    public DialogCancelListener(DialogUtil.CancelCallback onCancel, int kind) {
        this.kind = kind;
        target = onCancel;
    }

    // Cancels the dialog, then notifies the callback or finishes the activity.
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // The callback is cast to CallbackDispatcher, so it must be one; a different
                // CancelCallback implementation would throw ClassCastException here.
                DialogUtil.CancelCallback onCancelled = (DialogUtil.CancelCallback) target;
                dialog.cancel();
                ((CallbackDispatcher) onCancelled).onCancelled();
                break;
            }
            case 1: {
                DialogUtil.CancelCallback onCancel = (DialogUtil.CancelCallback) target;
                dialog.cancel();
                ((CallbackDispatcher) onCancel).onCancelled();
                break;
            }
            default: {
                Activity activity = (Activity) target;
                dialog.cancel();
                // finishAfterTransition runs any exit transition before the activity finishes.
                activity.finishAfterTransition();
                break;
            }
        }
    }
}
