/*
 * Home screen that lists six reward categories in a vertical RecyclerView, shows the wallet
 * balance and asks for confirmation before exiting. onCreate builds three parallel arrays from
 * resources (titles, subtitles, icons), and getCategories combines them index by index into
 * CategoryItem rows. The adapter gets this activity both as context and as its CategoryListener.
 * The wallet text is rebound on every onStart. When the launching intent carries the boolean extra
 * "COLLECT" as true, a reward dialog for "5.0" opens right after setup.
 */
package com.zalbetix.freecash.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import callbacks.CategoryListener;
import app.ui.ButtonColorListener;
import app.ui.CancelDialogListener;
import app.ui.CategoryAdapter;
import app.ui.CategoryItem;
import app.ui.DialogCancelListener;
import app.ui.MainRefreshHandler;
import app.ui.MultiClickListener;
import app.ui.TrackedActivity;

public class Main extends TrackedActivity implements CategoryListener
{
    public FloatingActionButton helpButton;
    /**
     * titles, subtitles and icons are parallel arrays: index i of each describes the same
     * category. getCategories loops over titles.length, so the other two arrays must be at least
     * as long.
     */
    public String[] titles;
    public String[] subtitles;
    public Integer[] icons;
    public RecyclerView categoryList;
    public AppCompatTextView walletText;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back alone never closes the screen;
        // leaving depends on the listener behind the Exit button.
        final AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.exit_title)).
                setMessage(getString(R.string.exit_sub_title)).
                setIcon(R.drawable.ic_exit).setCancelable(true).setPositiveButton("Exit",
                new DialogCancelListener(Main.this)).
                setNegativeButton("Dismiss!", CancelDialogListener.INSTANCE);
        AlertDialog dialog=builder.create();
        // The show listener is attached before show(), so it is in place when the dialog first
        // appears.
        dialog.setOnShowListener(new ButtonColorListener(dialog,0));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        categoryList = findViewById(R.id.rv_category);
        walletText = findViewById(R.id.tv_wallet_money_main);
        helpButton = findViewById(R.id.btn_email_help);

        titles = new String[]{
                getString(R.string.c_daily_title),
                getString(R.string.c_scratch_title),
                getString(R.string.c_watch_Video_title),
                getString(R.string.c_spin_title),
                getString(R.string.c_redeem_title),
                getString(R.string.c_refer_title)
        };

        subtitles = new String[]{
                getString(R.string.c_daily_sub_title),
                getString(R.string.c_scratch_sub_title),
                getString(R.string.c_watch_Video_sub_title),
                getString(R.string.c_spin_sub_title),
                getString(R.string.c_redeem_sub_title),
                getString(R.string.c_refer_sub_title)
        };

        icons = new Integer[]{
                R.drawable.ic_calender_img,
                R.drawable.ic_scratch_icon,
                R.drawable.ic_video_img,
                R.drawable.ic_spin_img,
                R.drawable.ic_money_icon,
                R.drawable.ic_profile_img
        };

        // The list is not reversed.
        categoryList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // The list always holds the same six rows, so a fixed size matches what the adapter gets.
        categoryList.setHasFixedSize(true);
        categoryList.setAdapter(new CategoryAdapter(this,getCategories(),this));

        helpButton.setOnClickListener(new MultiClickListener(this));

        Intent intent = getIntent();
        // getBooleanExtra defaults to false, so a missing extra or a null intent both skip the
        // reward dialog.
        if(intent != null && intent.getBooleanExtra("COLLECT",false)){

            DialogUtil.showRewardDialog(this,
                    getString(R.string.dialog_reward_title),
                    getString(R.string.your_today_reward),
                    "5.0",
                    2131165299,
                    new MainRefreshHandler(this, 0));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The balance is bound in onStart rather than in onCreate, so it is read again whenever
        // the screen becomes visible, for example after returning from another screen.
        bindWallet(walletText);
    }

    private ArrayList<CategoryItem> getCategories(){

        ArrayList<CategoryItem> categoryItems = new ArrayList<>();

        // Six titles give six items in array order, so the daily entry is the first row and the
        // refer entry is the last.
        for(int i=0;i<titles.length;i++){

            categoryItems.add(new CategoryItem(
                    icons[i],
                    titles[i],
                    subtitles[i]
            ));
        }

        return categoryItems;
    }
}
