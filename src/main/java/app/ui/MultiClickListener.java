/*
 * A click listener whose single target is cast back in onClick according to the kind each
 * constructor sets. It dismisses a dialog, composes a help e-mail, shows a redeem details dialog,
 * offers the daily scratch reward, or closes a RedeemDialog. The kinds do not follow constructor
 * order: the ScratchFlow constructor sets 3 and the view holder constructor sets 2.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zalbetix.freecash.app.DialogUtil;
import com.zalbetix.freecash.app.Main;
import com.zalbetix.freecash.app.PrefsStore;
import com.zalbetix.freecash.app.R;
import com.zalbetix.freecash.app.ScratchFlow;
import dialogs.RedeemDialog;

/**
 * {@link View.OnClickListener} holding one target; {@code kind} selects the action.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * 0 means dialog, 1 Main, 2 redeem row, 3 ScratchFlow and 4 RedeemDialog. Any value outside 0
     * to 3 takes the RedeemDialog branch.
     */
    public final int kind;

    public final Object target;

    public MultiClickListener(androidx.appcompat.app.AlertDialog dialog) {
        kind = 0;
        target = dialog;
    }


    public MultiClickListener(Main main) {
        kind = 1;
        target = main;
    }


    public MultiClickListener(ScratchFlow flow) {
        kind = 3;
        target = flow;
    }


    public MultiClickListener(RedeemAdapter.RedeemViewHolder holder) {
        kind = 2;
        target = holder;
    }


    public MultiClickListener(RedeemDialog owner) {
        kind = 4;
        target = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
        case 0:
            {
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) target;
                alertDialog.dismiss();
                break;
            }
        case 1:
            {
                Main main = (Main) target;
                // The subject and body come from string resources. sendEmail targets Gmail and
                // shows a toast when Gmail is missing.
                ShareHelper.sendEmail(main, main.getString(R.string.help_sub), main.getString(R.string.help_body));
                break;
            }
        case 2:
            {
                // Shows the row's redeem dialog fragment
                RedeemAdapter.RedeemViewHolder holder = (RedeemAdapter.RedeemViewHolder) target;
                // The row's context must be a FragmentActivity, or this cast throws.
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) holder.itemView.getContext();
                FragmentManager fm = activity.getSupportFragmentManager();
                // Each tap shows the RedeemDialog instance held by the holder, under its current
                // tag.
                RedeemDialog dialog = holder.detailsDialog;
                String tag = dialog.getTag();
                dialog.show(fm, tag);
                break;
            }
        case 3:
            {
                // Offers the scratch reward unless it was already taken today
                ScratchFlow scratchFlow = (ScratchFlow) target;
                // Equal dates mean today's scratch reward was already offered, so the tap does
                // nothing. Scratch stores this date through CallbackDispatcher when it is
                // cancelled. The reward amount is fixed at "3.5".
                if (!scratchFlow.activity.store.readString("scratchDate").equals(PrefsStore.todayDate())) {
                    Activity activity = scratchFlow.activity;
                    DialogUtil.showRewardDialog(activity, activity.getString(R.string.dialog_reward_scratch_title), scratchFlow.activity.getString(R.string.dialog_reward), "3.5", R.drawable.reward, scratchFlow.activity);
                }
                break;
            }
        default:
            {
                RedeemDialog owner = (RedeemDialog) target;
                // Closes the dialog held by the owner's callback
                CallbackDispatcher dispatcher = (CallbackDispatcher) owner.callback;
                ((RedeemDialog) dispatcher.target).dismiss();
                break;
            }
        }
    }
}
