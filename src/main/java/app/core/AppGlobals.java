package app.core;

import android.app.AlarmManager;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public abstract class AppGlobals {

    public static AlarmManager alarmManager;

    /**
     * Scope on the IO dispatcher, held for the process lifetime.
     */
    public static final CoroutineScope appScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /**
     * Starts empty until ListCollector stores an emitted list.
     */
    public static List sessionAlarms = CollectionsKt.emptyList();

}
