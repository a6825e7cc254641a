package app.core;

import android.app.AlarmManager;

import java.util.List;

import kc.m0_2;
import lb.b_2;
import pb.t_2;
import pc.e_2;

public abstract class AppGlobals {

    public static AlarmManager alarmManager;

    /**
     * Scope built from m0_2.a, held for the process lifetime.
     */
    public static final e_2 appScope = b_2.H(m0_2.a);

    /**
     * Starts as t_2.a until ListCollector stores an emitted list.
     */
    public static List cachedList = t_2.a;

}
