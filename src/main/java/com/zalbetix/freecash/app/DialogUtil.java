/*
 * Builds the app's two custom AlertDialogs from layouts and keeps the latest one in a static
 * field. Each show method inflates a layout and fills its views. It attaches click listeners that
 * are given the dialog, so they can dismiss it, records the dialog in lastDialog and only then
 * shows it. closeDialog later dismisses whatever dialog was recorded last, so each new show
 * replaces the one it can reach. CollectCallback is handed to the reward dialog's Collect
 * listener.
 */
package com.zalbetix.freecash.app;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.DispatchClickListener;
import app.ui.FormClickListener;
import app.ui.MultiClickListener;
import app.ui.ShareHelper;
import dialog.OutsideTouchListener;

public class DialogUtil
{
    // The dialog shown last, so closeDialog can dismiss it.
    public static AlertDialog lastDialog;

    public interface CollectCallback {
        void onCollect();
    }

    public interface CancelCallback {
    }

    public static void showRewardDialog(Activity activity, String title, String message, String amount, int iconRes, CollectCallback callback)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_reward, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        ((ImageView)view.findViewById(R.id.iv_dialog_icon)).setImageResource(iconRes);
        ((TextView)view.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView)view.findViewById(R.id.tv_dialog_message)).setText(message);
        ((TextView)view.findViewById(R.id.tv_dialog_amount)).setText(amount);
        // Collect gets the amount text, the dialog and the callback. ScratchTest shows that
        // pressing it dismisses the dialog and adds the amount shown to the wallet: 3.5 on a
        // wallet of 1.0 makes 4.5.
        view.findViewById(R.id.btn_collect).setOnClickListener(new FormClickListener(activity, amount, dialog, callback));
        // Close is given only the dialog, not the callback.
        view.findViewById(R.id.tv_close).setOnClickListener(new MultiClickListener(dialog));
        lastDialog = dialog;
        dialog.show();
    }

    public static void showCongratsDialog(Activity activity)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_congrats, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(true).create();
        // ScratchTest shows Rate both dismisses the dialog and, through ShareHelper, opens the
        // store page built from market_link plus the package name.
        view.findViewById(R.id.btn_rate).setOnClickListener(new DispatchClickListener(dialog, new ShareHelper(activity)));
        view.findViewById(R.id.tv_close).setOnClickListener(new MultiClickListener(dialog));
        lastDialog = dialog;
        dialog.show();
        // A touch outside the content, inset by the window background's padding, closes the dialog.
        View decor = dialog.getWindow().getDecorView();
        // The insets are read after show(), from the shown window's decor view. ScratchTest finds
        // that a tap at (1, 1) closes the dialog while one at the centre leaves it open.
        Rect insets = new Rect(decor.getPaddingLeft(), decor.getPaddingTop(), decor.getPaddingRight(), decor.getPaddingBottom());
        decor.setOnTouchListener(new OutsideTouchListener(dialog, insets));
    }

    public static void closeDialog(Activity activity)
    {
        // Skips when nothing was shown yet, when the last dialog is already gone, or when the
        // activity is finishing; only the most recent dialog is reachable.
        if (lastDialog != null && lastDialog.isShowing() && !activity.isFinishing()) {
            lastDialog.dismiss();
        }
    }
}
