/*
 * Wraps one private SharedPreferences file named "DB" for string values, date stamps and a
 * login-streak record. One editor is created in the constructor and is shared by every write.
 * Login days are stored as a Gson JSON list of dd-MM-yyyy strings under "loginDate".
 * checkLoginStreak reads that list, appends today when needed and reports the result to a
 * callback.
 */
package com.zalbetix.freecash.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.ui.StringListToken;
import callbacks.LoginStreakCallback;

public class PrefsStore
{
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;

    public PrefsStore(Context context)
    {
        prefs = context.getSharedPreferences("DB", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public String readString(String key)
    {
        // A missing key gives "" instead of null, so callers can call equals on the result
        // directly.
        if (!prefs.contains(key))
        {
            return "";
        }
        return prefs.getString(key, null);
    }

    public String getWallet()
    {
        if (readString("wallet") == null)
        {
            return "";
        }
        return readString("wallet");
    }

    public void saveDate(String key){
        String date = todayDate();
        prefsEditor.putString(key, date);
        // commit writes synchronously, while saveLoginDates uses apply.
        prefsEditor.commit();
    }

    public static String todayDate(){
        // Dates are compared as strings elsewhere, so every stored date must use this same
        // dd-MM-yyyy pattern.
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    public void saveLoginDates(ArrayList<String> list){
        Gson gson = new Gson();
        String json = gson.toJson(list);
        prefsEditor.putString("loginDate", json);
        prefsEditor.apply();
    }


    public void checkLoginStreak(LoginStreakCallback listener)
    {
        Gson gson = new Gson();
        String json = prefs.getString("loginDate", null);
        Type type = new StringListToken(this).getType();
        ArrayList<String> arrayList = gson.fromJson(json, type);
        // On the first run there is no list yet. It is seeded with today, so the check below
        // reports (true, 0).
        if (arrayList == null)
        {
            arrayList = new ArrayList<>();
            arrayList.add(todayDate());
            saveLoginDates(arrayList);
        }
        int last = arrayList.size();

        // already logged in today: nothing new to count
        if (arrayList.get(--last).equals(todayDate()))
        {
            listener.onStreakChecked(true, 0);
        }
        else
        {
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);
            // A missed day breaks the streak: the earlier days no longer count.
            if (!arrayList.get(last).equals(new SimpleDateFormat("dd-MM-yyyy").format(yesterday.getTime())))
            {
                arrayList.clear();
            }
            ArrayList<String> loginList = new ArrayList<>(arrayList);
            loginList.add(todayDate());
            saveLoginDates(loginList);
            // The count is of the earlier login days; the listener adds today. With three stored
            // dates ending yesterday 3 is reported, and today is login day 4.
            listener.onStreakChecked(false, arrayList.size());
        }
    }

    public interface Marker{

    }
}
