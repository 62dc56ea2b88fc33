/*
 * Screen that lists cash-out options in a vertical RecyclerView, with the wallet balance shown
 * above them. onCreate wires the back image and the promotion image to RedeemClickListener. It
 * then fills three parallel four-entry lists and hands them to RedeemAdapter together with a
 * RedeemResultHandler bound to this activity. onStart rebinds the wallet text each time the screen
 * becomes visible.
 */
package com.zalbetix.freecash.app;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.RedeemAdapter;
import app.ui.RedeemClickListener;
import app.ui.RedeemResultHandler;
import app.ui.TrackedActivity;

public class Redeem extends TrackedActivity
{
    public RecyclerView redeemList;
    public AppCompatTextView moneyText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        redeemList = findViewById(R.id.redeem_rv);
        moneyText = findViewById(R.id.tv_money);
        AppCompatImageView backButton = findViewById(R.id.iv_btn_back);
        AppCompatImageView ad = findViewById(R.id.promotion_ads);

        // Both views share one listener class, and the second argument tells the back image (0)
        // from the promotion image (1).
        backButton.setOnClickListener(new RedeemClickListener(Redeem.this, 0));
        ad.setOnClickListener(new RedeemClickListener(Redeem.this, 1));

        redeemList.setClipToPadding(true);
        redeemList.setHasFixedSize(true);
        redeemList.setLayoutManager(new LinearLayoutManager(Redeem.this,RecyclerView.VERTICAL,false));

        // amounts, methods and colors are parallel lists. Index i in each belongs to the same
        // option, so all three need the same length and order.
        ArrayList<String> amounts = new ArrayList<>();
        // Every option asks for the same amount, "1000", and each amount is kept as a string.
        amounts.add("1000");
        amounts.add("1000");
        amounts.add("1000");
        amounts.add("1000");

        ArrayList<String> methods = new ArrayList<>();
        methods.add("Paytm");
        methods.add("PayPal");
        methods.add("Play Store");
        methods.add("Phone Pe");

        ArrayList<String> colors = new ArrayList<>();
        colors.add("#00BAF2");
        colors.add("#263B80");
        colors.add("#FF3333");
        colors.add("#5F259E");

        redeemList.setAdapter(new RedeemAdapter(amounts,methods,colors,new RedeemResultHandler(Redeem.this)));

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Binding here rather than in onCreate refreshes the balance whenever the user comes back
        // to this screen.
        bindWallet(moneyText);
    }
}
