/*
 * Registers a BroadcastReceiver for the given filter. When zan.zaa() returns true it uses the
 * registerReceiver form that takes a flags argument; otherwise it uses the two-argument form.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import compat.ReceiverCompatBase;

public final class zao
        extends ReceiverCompatBase {
    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (zan.zaa()) {
            // The flags come from a second zan.zaa() call: RECEIVER_EXPORTED when it is true, 0
            // otherwise.
            return context.registerReceiver(receiver, filter, (!zan.zaa() ? 0 : Context.RECEIVER_EXPORTED));
        } else {
            return context.registerReceiver(receiver, filter);
        }
    }
}
