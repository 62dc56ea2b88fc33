/*
 * A single click listener whose action is chosen by the kind its constructor sets. It can open a
 * category screen, open the store page, skip ahead into Main, or report a chosen redeem amount.
 * target and payload hold the two constructor arguments untyped, and onClick casts them back by
 * kind, so each kind must stay paired with the types its constructor stored.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalbetix.freecash.app.Main;
import com.zalbetix.freecash.app.MyApp;
import com.zalbetix.freecash.app.R;
import com.zalbetix.freecash.app.Redeem;
import com.zalbetix.freecash.app.Refer;
import com.zalbetix.freecash.app.Scratch;
import com.zalbetix.freecash.app.Spin;
import callbacks.CategoryListener;

/**
 * {@link View.OnClickListener} holding two constructor arguments; {@code kind} selects the action.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * 0 means category tap, 1 store link, 2 skip and 3 redeem amount; any other value makes
     * onClick do nothing.
     */
    public final int kind;

    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Opens the screen of the tapped category
                CategoryListener listener = (CategoryListener) target;
                CategoryItem categoryItem = (CategoryItem) payload;
                // The category listener must be the Main activity itself, because it is used to
                // start activities and log events.
                Main main = (Main) listener;
                // Titles are matched exactly, including case. Because the outer switch admits only
                // the five known titles, the inner switch always either sets an intent or returns,
                // and startActivity never gets null. Any other title only shows the toast.
                switch (categoryItem.title) {
                    case "Redeem":
                    case "Scratch Card":
                    case "Daily Login":
                    case "Spin and Win":
                    case "Refer and Earn":
                        Intent intent = null;
                        switch (categoryItem.title) {
                            case "Redeem":
                                intent = new Intent(main, Redeem.class);
                                break;
                            case "Scratch Card":
                                main.logEvent("CATEGORY MAIN", "Scratch Card", "Category Click");
                                intent = new Intent(main, Scratch.class);
                                break;
                            case "Daily Login":
                                main.logEvent("CATEGORY MAIN", "Daily Login", "Category Click");
                                // Daily Login opens no screen. It hands the streak check to the
                                // store with a RewardDialogListener, whose MainRefreshHandler
                                // later redraws Main's wallet. It returns early, so no transition
                                // runs.
                                main.store.checkLoginStreak(new RewardDialogListener(main, new MainRefreshHandler(main, 1)));
                                return;
                            case "Spin and Win":
                                main.logEvent("CATEGORY MAIN", "Spin and Win", "Category Click");
                                intent = new Intent(main, Spin.class);
                                break;
                            case "Refer and Earn":
                                main.logEvent("CATEGORY MAIN", "Refer and Earn", "Category Click");
                                intent =new Intent(main, Refer.class);
                                break;
                        }
                        main.startActivity(intent);
                        // The transition is set right after startActivity so that it applies to
                        // this launch.
                        main.overridePendingTransition(R.anim.enter, R.anim.exit);
                        break;
                    default:
                        Toast.makeText(MyApp.instance, "It's Available after open app 10 days",
                                Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            }
            case 1: {
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) target;
                ShareHelper share = (ShareHelper) payload;
                alertDialog.dismiss();
                // If no app can open the store link, ShareHelper shows a toast instead.
                share.openPlayStore();
                break;
            }
            case 2: {
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) target;
                ShareHelper.ResultHandler onPositive = (ShareHelper.ResultHandler) payload;
                alertDialog.dismiss();
                ((CallbackDispatcher) onPositive).returnToMain("skip");
                break;
            }
            case 3: {
                RedeemAdapter.RedeemViewHolder holder = (RedeemAdapter.RedeemViewHolder) target;
                String amount = (String) payload;
                // The tapped row's amount string is forwarded to the holder's RedeemCallback, for
                // example RedeemResultHandler, which compares it with the wallet.
                holder.callbackRef.get().onAmountChecked(amount);
                break;
            }
        }
    }

    /**
     * The two AlertDialog constructors are told apart only by the static type of the second
     * argument, and that choice decides kind 1 or 2.
     */
    public DispatchClickListener(androidx.appcompat.app.AlertDialog alertDialog, ShareHelper.ResultHandler onPositive) {
        kind = 2;
        target = alertDialog;
        payload = onPositive;
    }

    public DispatchClickListener(androidx.appcompat.app.AlertDialog alertDialog, ShareHelper share) {
        kind = 1;
        target = alertDialog;
        payload = share;
    }

    public DispatchClickListener(RedeemAdapter.RedeemViewHolder holder, String amount) {
        kind = 3;
        target = holder;
        payload = amount;
    }

    public DispatchClickListener(CategoryListener listener, CategoryItem categoryItem) {
        kind = 0;
        target = listener;
        payload = categoryItem;
    }
}
