/*
 * Scratch-card screen. A ScratchFlow listener handles the card reveal, the rate and share texts go
 * to ScratchButtonListener with codes 0 and 1, and the wallet is rebound on each onStart.
 * onCollect, reached through DialogUtil.CollectCallback, refreshes the balance, stores today's
 * date under "scratchDate", resets the card, dims the collect button and shows a congratulations
 * dialog. Back asks for confirmation only while the card reports itself revealed.
 */
package com.zalbetix.freecash.app;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.anupkumarpanwar.scratchview.ScratchView;

import app.ui.ButtonColorListener;
import app.ui.CallbackDispatcher;
import app.ui.CancelDialogListener;
import app.ui.DialogCancelListener;
import app.ui.ScratchButtonListener;
import app.ui.ShareHelper;
import app.ui.TrackedActivity;

public class Scratch extends TrackedActivity implements DialogUtil.CollectCallback
{
    public ScratchView scratchView;
    public AppCompatTextView walletText;
    public AppCompatTextView shareText;
    public AppCompatTextView rateText;
    public AppCompatButton collectButton;
    public ShareHelper shareHelper;
    /**
     * Filled in onCreate from the store; it stays "" when no code is saved.
     */
    public String referCode = "";

    @Override
    public void onBackPressed() {

        // The confirmation dialog appears only when isRevealed() returns true. Otherwise back is handled by
        // the dispatcher as usual.
        if(scratchView.isRevealed()) {
            // The dispatcher wraps this activity and is handed to the Exit button's listener with
            // code 0.
            CallbackDispatcher exitDispatcher = new CallbackDispatcher(this);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // setCancelable(false) means a touch outside the dialog or back cannot dismiss it, so
            // the user must choose Exit or Claim.
            builder.setTitle(getString(R.string.exit_without_claim_title)).setMessage(getString(R.string.exit_without_claim_sub)).
                    setIcon(2131165296).setCancelable(false).setPositiveButton("Exit", new DialogCancelListener(exitDispatcher, 0)).
                    setNegativeButton("Claim", CancelDialogListener.INSTANCE);
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new ButtonColorListener(dialog,1));
            dialog.show();
        }

        else{
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);

        scratchView = findViewById(R.id.scratch_view);
        walletText = findViewById(R.id.tv_wallet_money_main);
        shareText = findViewById(R.id.tv_btn_share_scratch);
        rateText = findViewById(R.id.tv_btn_rate_it_scratch);
        collectButton = findViewById(R.id.btn_collect_scratch_money);

        shareHelper = new ShareHelper(this);
        referCode = store.readString("referCode");

        scratchView.setRevealListener(new ScratchFlow(this));

        rateText.setOnClickListener(new ScratchButtonListener(this,0));
        shareText.setOnClickListener(new ScratchButtonListener(this,1));
    }

    @Override
    public void onStart()
    {
        super.onStart();
        bindWallet(walletText);
    }

    @Override
    public void onCollect() {

        bindWallet(walletText);
        // saveDate uses commit, so the scratch date is written to disk before the congratulations
        // dialog appears.
        store.saveDate("scratchDate");
        scratchView.reset();
        // Setting alpha to 0.4 only dims the button; its click handling is not changed here.
        collectButton.setAlpha(0.4f);
        DialogUtil.showCongratsDialog(this);
    }
}
