/*
 * Screen that shows the stored referral code and lets the user share it or copy it. onCreate reads
 * "referCode" through the inherited store, which gives "" if no code was saved. The back image,
 * share button and copy text all send their clicks to the single onClick, which switches on the
 * view id. Sharing logs an event before handing the code to ShareHelper.
 */
package com.zalbetix.freecash.app;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.ShareHelper;
import app.ui.TrackedActivity;

public class Refer extends TrackedActivity implements View.OnClickListener{

    public AppCompatImageView backButton;
    public AppCompatButton shareButton;
    public AppCompatTextView copyButton;
    public AppCompatTextView referCodeText;
    /**
     * Replaced in onCreate by store.readString, which returns "" rather than null for a missing
     * key, so the equals call in onClick always has a value to work on.
     */
    public String referCode = "";
    public ShareHelper shareHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);

        backButton = findViewById(R.id.iv_back_refer);
        shareButton = findViewById(R.id.btn_share_refer);
        copyButton = findViewById(R.id.tv_copy_code);
        referCodeText = findViewById(R.id.tv_refer_code);

        shareHelper = new ShareHelper(this);
        referCode = store.readString("referCode");

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        referCodeText.setText(referCode);
    }

    /**
     * The suppression silences lint's warning about using R ids as switch cases.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back_refer:
                finish();
                break;
            case R.id.btn_share_refer:
                logEvent("SHARE_REFER","Share","Share Button Click");
                shareHelper.shareReferral(referCode);
                break;
            case R.id.tv_copy_code:
                // With no stored code, nothing is put on the clipboard and no toast is shown.
                if(!referCode.equals("")){
                    ClipboardManager clipboard = (ClipboardManager) shareHelper.context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Copy Refer Code", referCode));
                    Toast toast = Toast.makeText(shareHelper.context, "Your Refer Code is copied", Toast.LENGTH_SHORT);
                    // The toast sits at the bottom centre, offset 50 pixels upward.
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 50);
                    toast.show();
                }
                break;
            default:
                // Only the three views above register this listener, and each has its own case, so
                // this branch is a fallback.
                Toast.makeText(MyApp.instance,"ITEM NOT FOUND",Toast.LENGTH_SHORT).show();
        }
    }
}
