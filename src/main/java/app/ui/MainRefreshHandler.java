/*
 * A collect callback that redraws Main's wallet text from the store. The kind argument is accepted
 * but not stored.
 */
package app.ui;

import com.zalbetix.freecash.app.DialogUtil;
import com.zalbetix.freecash.app.Main;
import com.zalbetix.freecash.app.PrefsStore;

/**
 * Implementation of {@link PrefsStore.Marker} and {@link DialogUtil.CollectCallback} that refreshes Main's wallet.
 */
public final class MainRefreshHandler
        implements PrefsStore.Marker, DialogUtil.CollectCallback {

    /**
     * This is also read by RewardDialogListener, which reaches Main through this handler when a
     * reward is collected.
     */
    public final Main main;

    public MainRefreshHandler(Main main, int kind) {
        this.main = main;
    }

    // Updates the wallet display once the daily reward has been added to storage.
    @Override
    public void onCollect() {
        main.bindWallet(main.walletText);
    }
}
