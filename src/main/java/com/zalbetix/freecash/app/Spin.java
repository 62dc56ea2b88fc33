/*
 * Lucky-wheel screen with eight prize slots. A spin count is kept in preferences under "spin" and
 * a sound setting under "play". Tapping play reads the count and plays a sound when unmuted;
 * spinWheel then lowers and saves the count and picks a target slot. When the wheel stops,
 * onItemSelected shows a reward dialog for that slot's value. createSpinItems builds the slot list
 * fresh on each call, so its order must stay the one passed to the wheel in onCreate.
 */
package com.zalbetix.freecash.app;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Random;

import model.SpinItem;
import rubikstudio.library.LuckyWheelView;
import app.ui.CallbackDispatcher;
import app.ui.TrackedActivity;

public class Spin extends TrackedActivity implements LuckyWheelView.LuckyRoundItemSelectedListener, View.OnClickListener
{
    public AppCompatTextView walletText;
    public LuckyWheelView wheelView;
    public AppCompatButton playButton;
    public AppCompatImageView soundButton;
    public MediaPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);

        walletText = findViewById(R.id.tv_wallet_money_main);
        wheelView = findViewById(R.id.wheel_main);
        playButton = findViewById(R.id.btn_play);
        soundButton = findViewById(R.id.iv_sound);

        // With touch disabled, the wheel moves only through spinWheel, which is where the spin
        // count is charged.
        wheelView.setTouchEnabled(false);
        wheelView.setRound(5);
        wheelView.setData(createSpinItems());
        playButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        wheelView.setLuckyRoundItemSelectedListener(this);
    }


    @Override
    public void onStart()
    {
        super.onStart();

        bindWallet(walletText);
        // The sound icon is synced with the stored "play" value. If that value was never stored,
        // readString gives "" and neither branch runs, so the layout's icon stays.
        if(store.readString("play").equals("unMute")){
            soundButton.setImageResource(2131165317);
        }
        else if(store.readString("play").equals("mute")) {
            soundButton.setImageResource(2131165318);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view){

        switch (view.getId()){

            case R.id.btn_play:
                int spin;
                // A missing "spin" key counts as zero spins, so play is refused until a nonzero
                // count has been stored.
                if (store.prefs.contains("spin")) {
                    spin = store.prefs.getInt("spin", 0);
                } else {
                    spin = 0;
                }
                // Only a count of exactly 0 is refused here; any other value goes on to spinWheel.
                if(spin != 0) {
                    if (store.readString("play").equals("unMute")) {
                        // The previous player is released before a new one is created, so each tap
                        // leaves at most one MediaPlayer held in the field.
                        if (player != null) {
                            player.release();
                        }
                        player = MediaPlayer.create(this,R.raw.spin);
                        player.start();
                    }
                    spinWheel(spin);

                }
                else{
                    Toast.makeText(MyApp.instance,"No Spin Left for today. please try it tomorrow",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_sound:
                // If "play" has never been stored, neither branch matches and the tap changes
                // nothing.
                if(store.readString("play").equals("unMute")){
                    store.prefsEditor.putString("play","mute");
                    store.prefsEditor.commit();
                    soundButton.setImageResource(2131165318);
                }
                else if(store.readString("play").equals("mute")){
                    store.prefsEditor.putString("play","unMute");
                    store.prefsEditor.commit();
                    soundButton.setImageResource(2131165317);
                }
                break;
            default:
                Toast.makeText(MyApp.instance,"Not Supported",Toast.LENGTH_SHORT).show();
        }
    }

    public final void spinWheel(int spin){

        // The guard stops the count from going below zero; for example, 3 is saved as 2. The count
        // is committed before the wheel turns.
        if(spin >= 1){
            spin = spin - 1;
        }

        store.prefsEditor.putInt("spin",spin);
        store.prefsEditor.commit();

        Random random = new Random();
        // With 8 items n is 0 to 7, one for each slot.
        int n = random.nextInt(createSpinItems().size());
        Log.d("hh", String.valueOf(n));
        // index 5 is the "500" slot; land on another one instead
        if(n==5) {
            // With n drawn from 0 to 7, slot 1 ("2.5") is chosen for both n=1 and n=5, a chance of
            // 2 in 8. Every other slot except 5 has 1 in 8, and slot 5 is never chosen.
            n=1;
            Log.d("hh", String.valueOf(n));
        }
        // The second argument is nextInt()*3 % 2. Java's % keeps the sign of the left operand, and
        // that product may overflow, so the result is -1, 0 or 1.
        wheelView.spinTo(n,new Random().nextInt()*3%2,true);
    }

    // The wheel stopped on slot index: offer that slot's value.
    @Override
    public void onItemSelected(int index) {
        // The wheel's index is looked up in a freshly built list, which works only because that
        // list is built in the same order as the one passed to setData.
        DialogUtil.showRewardDialog(this, getString(R.string.dialog_reward_title), getString(R.string.your_today_reward),
                createSpinItems().get(index).value, R.drawable.reward, new CallbackDispatcher(this));
    }

    @Override
    public void onDestroy() {
        // The player is null when no sound was ever played, so release is skipped in that case.
        if(player !=null){
            player.release();
        }
        super.onDestroy();
    }

    /**
     * A new list and new items are built on every call. spinWheel calls this only to read the
     * size. Index i here is slot i on the wheel.
     */
    public final ArrayList<SpinItem> createSpinItems(){
        // Colors cycle One, Two, Three across the eight slots, so neighbouring slots never share a
        // color, including slot 7 (Two) next to slot 0 (One).
        ArrayList<SpinItem> items = new ArrayList<>();

        SpinItem two = new SpinItem();
        two.value = "2";
        two.color = getResources().getColor(R.color.spinItemColorOne);

        items.add(two);


        SpinItem twoAndHalf = new SpinItem();
        twoAndHalf.value = "2.5";
        twoAndHalf.color = getResources().getColor(R.color.spinItemColorTwo);
        items.add(twoAndHalf);

        SpinItem six = new SpinItem();
        six.value = "6";
        six.color = getResources().getColor(R.color.spinItemColorThree);
        items.add(six);

        SpinItem half = new SpinItem();
        half.value = "0.5";
        half.color = getResources().getColor(R.color.spinItemColorOne);
        items.add(half);

        SpinItem one = new SpinItem();
        one.value = "1";
        one.color = getResources().getColor(R.color.spinItemColorTwo);

        items.add(one);

        SpinItem fiveHundred = new SpinItem();
        fiveHundred.value = "500";
        fiveHundred.color = getResources().getColor(R.color.spinItemColorThree);
        items.add(fiveHundred);

        SpinItem five = new SpinItem();
        five.value = "5";
        five.color = getResources().getColor(R.color.spinItemColorOne);

        items.add(five);

        SpinItem four = new SpinItem();
        four.value = "4";
        four.color = getResources().getColor(R.color.spinItemColorTwo);

        items.add(four);

        return items;
    }

}
