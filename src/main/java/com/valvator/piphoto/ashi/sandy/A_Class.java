package com.valvator.piphoto.ashi.sandy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's helper: its preferences, its package name and the name of its photo folder.
 */
public class A_Class {
    /**
     * Name of the photo folder directly under external storage; F_Saved writes into it and
     * My_Photos lists it.
     */
    public static String storname = "PIP_Photo";

    /**
     * Stores the flag in the same private "MyPref" file that Rak_Fram uses.
     */
    public void firstshare(Activity act, String key, boolean value) {
        SharedPreferences.Editor edit = act.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        // commit writes the file before it returns, so a screen opened straight after reads the
        // new value; apply would write later.
        edit.commit();
    }

    public String MyPackageName(Context context) {
        return context.getPackageName();
    }
}
