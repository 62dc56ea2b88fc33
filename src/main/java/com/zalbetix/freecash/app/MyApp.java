/*
 * Application subclass that installs MultiDex, in attachBaseContext and again in onCreate, and
 * keeps itself in the static instance field for code that needs an application Context.
 */
package com.zalbetix.freecash.app;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApp extends MultiDexApplication
{
    public static MyApp instance;
    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate()
    {
        MultiDex.install(this);
        super.onCreate();
        instance = this;
    }
}
