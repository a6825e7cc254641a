/*
 * Gathers unrelated static helpers with a set of abstract hooks that subclasses implement. The
 * helpers cover a content-provider install-referrer lookup, two Compose screens, input-method
 * surrounding text, Firebase messaging and auth conversions, argument checks, and a compact
 * open-hashing scheme. In that scheme, createTable, tableGet, tableSet, smear, maskCombine and
 * compactRemove share one encoding: bucket slots and chain links hold entry index plus one, with
 * zero meaning empty. setInitialSurroundingText always stores its result through
 * putSurroundingText. The only static state is the icon fields; getChevronLeftIcon fills one of
 * them lazily and reuses it afterwards.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.EditorInfo;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzafj;
import com.google.android.gms.internal.firebase_auth_api.zzafq;
import com.google.android.gms.internal.firebase_auth_api.zzagq;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import app.ui.cards.DelegatingInvoker;

import app.settings.DialResultLogger;
import settings.FounderContentLambdas;
import app.settings.FounderStatusRequest;

import app.sync.DeferredAction;

import e.e_2;

import f1.l0_2;
import f1.s_2;
import f1.u0_2;

import ic.m_2;

import j1.f0_2;
import j1.f_2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

import jb.n_2;

import k5.a0_2;

import k9.b0_2;
import k9.r_2;
import k9.y_2;

import layout.a5_2;
import layout.n2_2;

import md.l_2;

import n0.h1_2;
import n0.o2_2;
import n0.r3_2;
import n0.s1_2;
import n0.t_2;
import n0.y1_2;

import org.json.JSONException;
import org.json.JSONObject;

import q5.c0_2;

import r5.i0;

import sb.h_2;
import sb.i_2;

import u1.j_2;
import u1.k_2;

import w.d1_2;
import w.g_2;
import w.z_2;

import x8.m0_2;
import x8.v_2;

import z0.p_2;

public abstract class InternalUtils {
    public static f_2 firstIcon;
    /**
     * Cache filled by getChevronLeftIcon on its first call; while it is non-null the getter
     * returns it without rebuilding.
     */
    public static f_2 chevronLeftIcon;
    public static f_2 thirdIcon;

    /**
     * Returns null on every failure path: no cursor, empty cursor, a missing column, an
     * undecodable referrer, empty utm_content or invalid JSON. Only a fully parsed row yields a
     * result. It reads only the first row of the provider's answer.
     */
    public static final hb.a_2 queryMetaInstallReferrer(Context context, String providerString) throws UnsupportedEncodingException {
        String[] columns = new String[]{"install_referrer", "is_ct", "actual_timestamp"};
        final Uri providerUri = Uri.parse(providerString);
        // The projection asks for exactly the three columns looked up by name below, so their
        // positions come from getColumnIndex rather than array order.
        Cursor cursor = context.getContentResolver().query(providerUri, columns, null, null, null);
        if (cursor == null) {
            return null;
        }
        // The cursor is always closed; a failure, if any, is handed to the close helper
        Throwable failure = null;
        try {
            // An empty cursor is logged at a lower level than the malformed cases below, which all
            // go through i1.
            if (!cursor.moveToFirst()) {
                h_2.Z("getMetaInstallReferrerDetails - cursor is empty or null for provider " + providerString);
                return null;
            }
            int timestampIndex = cursor.getColumnIndex("actual_timestamp");
            int clickThroughIndex = cursor.getColumnIndex("is_ct");
            int referrerIndex = cursor.getColumnIndex("install_referrer");
            // getColumnIndex returns -1 for an absent column, so any missing column stops the
            // lookup before a getter reads a bad index.
            if (timestampIndex == -1 || clickThroughIndex == -1 || referrerIndex == -1) {
                h_2.i1("getMetaInstallReferrerDetails - Required column not found in cursor for provider " + providerString);
                return null;
            }
            long timeStamp = cursor.getLong(timestampIndex);
            // Only the value 1 counts as click-through; 0 or any other integer is treated as
            // view-through in the log line.
            boolean isClickThrough = cursor.getInt(clickThroughIndex) == 1;
            String installReferrerString = cursor.getString(referrerIndex);
            String utmContent = "";

            try {
                // A malformed percent escape makes URLDecoder throw IllegalArgumentException,
                // which is turned into a null result. The UTF-8 name itself is the reason for the
                // declared UnsupportedEncodingException.
                String decode = URLDecoder.decode(installReferrerString, "UTF-8");
                // The helper result replaces the empty default, so the emptiness check below sees
                // either what it returned or nothing.
                utmContent = m_2.C1(decode, "utm_content=", "");
            } catch (IllegalArgumentException e) {
                h_2.i1("getMetaInstallReferrerDetails - Error decoding URL: " + e);
                return null;
            }

            if (utmContent.length() == 0) {
                h_2.i1("getMetaInstallReferrerDetails - utm_content is empty for provider " + providerString);
                return null;
            }

            String string = "getMetaInstallReferrerDetails - Got Meta Install Referrer as " + (isClickThrough ? "click-through" : "view-through") + " from provider " + providerString + ": " + installReferrerString;

            // The message is logged only when h_2.d is set and the level from f0_2.e(h_2.c) is at
            // least 3; otherwise building the string is the only cost.
            if (h_2.d && 3 <= f0_2.e(h_2.c) && string.length() > 0) {
                Log.i("BranchSDK", string);
            }

            try {
                // utm_content must itself be a JSON object with a numeric "t" entry; a missing key
                // or non-numeric value throws JSONException and yields null.
                JSONObject jsonObject = new JSONObject(utmContent);
                long clickTimestamp = jsonObject.getLong("t");
                n_2 bundleTokenKey = n_2.RandomizedBundleToken;
                // The result carries the raw, undecoded referrer string, the click time from the
                // JSON payload, and the provider's own timestamp column as the last argument.
                return new hb.a_2("Meta", installReferrerString, clickTimestamp, isClickThrough, timeStamp);
            } catch (JSONException e) {
                h_2.i1("getMetaInstallReferrerDetails - JSONException in queryProvider: " + e);
                return null;
            }
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            c9.b_2.A(cursor, failure);
        }
    }

    /**
     * Each hook below exists twice, once for the b6 types and once for the r2 types. Subclasses
     * decide how the update is performed, and the boolean methods report back whether their change
     * was applied.
     */
    public abstract void applyOtherPairUpdate(b6.g_2 first, b6.g_2 second);

    public abstract void applyPairUpdate(r2.g_2 first, r2.g_2 second);

    public abstract void applyOtherThreadUpdate(b6.g_2 target, Thread thread);

    public abstract void applyThreadUpdate(r2.g_2 target, Thread thread);

    public abstract boolean compareAndSetOtherListeners(b6.h_2 owner, b6.c_2 expect, b6.c_2 update);

    public abstract boolean compareAndSetListeners(r2.h_2 owner, r2.d_2 expect, r2.d_2 update);

    public abstract boolean compareAndSetOtherValue(b6.h_2 owner, Object expect, Object update);

    public abstract boolean compareAndSetValue(r2.h_2 owner, Object expect, Object update);

    public abstract boolean compareAndSetOtherWaiters(b6.h_2 owner, b6.g_2 expect, b6.g_2 update);

    public abstract boolean compareAndSetWaiters(r2.h_2 owner, r2.g_2 expect, r2.g_2 update);

    public abstract Object getValue();

    public abstract void applyTypefaceFailure(int reason);

    public abstract void applyTypeface(Typeface typeface, boolean z);

    /**
     * Abstract step used by verifyPasswordWithRecaptcha on its fallback path, where it is called
     * with a null token.
     */
    public abstract Task executeWithRecaptchaToken(String token);

    /**
     * Chooses between two task chains. When the auth object's config says the email/password
     * provider passes its zzb check, it starts with quiAction.c and then chains the recaptcha
     * continuation and a retry continuation. Otherwise it starts from
     * executeWithRecaptchaToken(null) and continues with z5.n_2. Both chains share the same
     * recaptcha continuation built from this instance.
     */
    public Task verifyPasswordWithRecaptcha(FirebaseAuth firebaseAuth, String email, RecaptchaAction action) {
        a0_2 recaptchaContinuation = new a0_2(this, 11);
        q7.i_2 quiAction;
        // firebaseAuth.j is read while holding the auth object's monitor, so this thread sees a
        // consistent reference; the config is then used after the lock is released.
        synchronized (firebaseAuth) {
            quiAction = firebaseAuth.j;
        }
        // Both a null holder and a null config fall through to the fallback chain at the end
        // rather than failing.
        if (quiAction != null) {
            zzafj providerConfig = (zzafj) quiAction.b;
            if (providerConfig != null) {
                if (providerConfig.zzb("EMAIL_PASSWORD_PROVIDER")) {
                    Task task = quiAction.c(
                            email, Boolean.FALSE, action);
                    pa.t_2 retryContinuation = new pa.t_2(email, quiAction, action, recaptchaContinuation);
                    return task.continueWithTask(recaptchaContinuation).continueWithTask(retryContinuation);
                }
            }
        }
        return executeWithRecaptchaToken(null).continueWithTask(new z5.n_2(action, firebaseAuth, email, recaptchaContinuation));
    }

    /**
     * Builds the call-the-founder screen from three remembered states: whether a request was sent,
     * whether the team is available now, and a registered dial string. It shows a single n2_2
     * element once sent, and otherwise shows the back row, explanatory text and a call button
     * enabled only while available.
     */
    public static final void callAFounderScreen(ac.a_2 onBack, n0.n_2 composer, int changed) {
        n0.r_2 composer2 = (n0.r_2) composer;
        composer2.W(1517122686);
        int dirty = changed;
        // When the caller did not supply change bits for onBack (low bits 0), they are computed: 4
        // if the composer reports a change, 2 if not.
        if ((changed & 14) == 0) {
            dirty = (composer2.i(onBack) ? 4 : 2) | changed;
        }
        // Skipping requires that onBack be known unchanged (dirty & 11 equals 2) and that the
        // composer allow skipping via C().
        if ((dirty & 11) == 2 && composer2.C()) {
            composer2.Q();
        } else {
            b.m_2 dialResultLauncher = i0.Z0(new e_2(), DialResultLogger.INSTANCE, composer2, 56);
            composer2.V(-492369756);
            Object rememberedValue = composer2.L();
            r8.e_2 empty = n0.m_2.a;
            r3_2 policy = r3_2.a;
            // Each remember block reads the next slot with L(); only when it holds the empty
            // marker is a new state created and stored with h0, so recompositions reuse the same
            // state objects.
            if (rememberedValue == empty) {
                rememberedValue = h_2.C0(Boolean.FALSE, policy);
                composer2.h0(rememberedValue);
            }
            composer2.u(false);
            h1_2 isSent$delegate = (h1_2) rememberedValue;
            composer2.V(-492369756);
            Object rememberedValue2 = composer2.L();
            if (rememberedValue2 == empty) {
                rememberedValue2 = h_2.C0(Boolean.FALSE, policy);
                composer2.h0(rememberedValue2);
            }
            composer2.u(false);
            h1_2 isAvailableNow$delegate = (h1_2) rememberedValue2;
            composer2.V(-492369756);
            Object rememberedValue3 = composer2.L();
            if (rememberedValue3 == empty) {
                rememberedValue3 = h_2.C0("", policy);
                composer2.h0(rememberedValue3);
            }
            composer2.u(false);
            h1_2 registeredDial$delegate = (h1_2) rememberedValue3;
            i_2.j("callAFounder", null, 0L, composer2, 6, 6);
            Integer effectKey = 1;
            composer2.V(1618982084);
            // The | operator, not ||, makes all three g calls run, so each state is compared on
            // every pass even after one reports a change.
            boolean stateChanged = composer2.g(isAvailableNow$delegate) | composer2.g(isSent$delegate) | composer2.g(registeredDial$delegate);
            Object rememberedValue4 = composer2.L();
            // The FounderStatusRequest is rebuilt whenever any of its three states changed
            // identity or the slot was empty; it is then handed to t_2.b with the constant key 1.
            if (stateChanged || rememberedValue4 == empty) {
                rememberedValue4 = new FounderStatusRequest(isAvailableNow$delegate, isSent$delegate, registeredDial$delegate, null);
                composer2.h0(rememberedValue4);
            }
            composer2.u(false);
            t_2.b(effectKey, (ac.e_2) rememberedValue4, composer2);
            z0.m_2 modifier = z0.m_2.c;
            // The outer column fills the available size over a c7.a_2.g background with padding
            // 36, and centres its children horizontally.
            p_2 modifier2 = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.d_2.c, c7.a_2.g, l0_2.a), 36);
            z0.e_2 center = z0.a_2.w;
            g_2 arrangement = w.m_2.f;
            composer2.V(-483455358);
            s1.l0_2 columnMeasurePolicy = z_2.a(arrangement, center, composer2);
            composer2.V(-1323940314);
            int compoundKeyHash = composer2.P;
            s1_2 currentCompositionLocalMap = composer2.p();
            u1.l_2.o.getClass();
            j_2 nodeFactory = k_2.b;
            v0.b_2 modifierMaterializerOf = androidx.compose.ui.layout.a_2.j(modifier2);
            // Node creation needs the composer's applier to be an n0.e_2; otherwise i0.G0 is
            // called and the null throw ends the composition.
            boolean validApplier = composer2.a instanceof n0.e_2;
            if (!validApplier) {
                i0.G0();
                throw null;
            }
            composer2.Y();
            // While O is set the node is created fresh with nodeFactory; otherwise k0 reuses the
            // existing node. Both paths then apply the measure policy, locals and key hash through
            // T0.
            if (composer2.O) {
                composer2.o(nodeFactory);
            } else {
                composer2.k0();
            }
            u1.i_2 setMeasurePolicy = k_2.f;
            h_2.T0(composer2, columnMeasurePolicy, setMeasurePolicy);
            u1.i_2 setCompositionLocalMap = k_2.e;
            h_2.T0(composer2, currentCompositionLocalMap, setCompositionLocalMap);
            u1.i_2 setCompositeKeyHash = k_2.i;
            // The key hash is written only on insert or when the stored value differs from
            // compoundKeyHash, which avoids redundant updates on recomposition.
            if (composer2.O || !lb.b_2.Y(composer2.L(), compoundKeyHash)) {
                c0_2.q(compoundKeyHash, composer2, compoundKeyHash, setCompositeKeyHash);
            }
            c0_2.r(0, modifierMaterializerOf, new o2_2(composer2), composer2, 2058660585);
            // Reading isSent here subscribes this scope to it, so a change in the sent flag
            // switches between the two branches on the next recomposition.
            if (((Boolean) isSent$delegate.getValue()).booleanValue()) {
                composer2.V(124971353);
                n2_2.a(null, 0L, 0.0F, 0L, 0, composer2, 0, 31);
                composer2.u(false);
            } else {
                composer2.V(124971410);
                composer2.V(-483455358);
                s1.l0_2 columnMeasurePolicy2 = z_2.a(w.m_2.c, z0.a_2.v, composer2);
                composer2.V(-1323940314);
                int compoundKeyHash4 = composer2.P;
                s1_2 currentCompositionLocalMap2 = composer2.p();
                v0.b_2 modifierMaterializerOf2 = androidx.compose.ui.layout.a_2.j(modifier);
                if (!validApplier) {
                    i0.G0();
                    throw null;
                }
                composer2.Y();
                if (composer2.O) {
                    composer2.o(nodeFactory);
                } else {
                    composer2.k0();
                }
                h_2.T0(composer2, columnMeasurePolicy2, setMeasurePolicy);
                h_2.T0(composer2, currentCompositionLocalMap2, setCompositionLocalMap);
                if (composer2.O || !lb.b_2.Y(composer2.L(), compoundKeyHash4)) {
                    c0_2.q(compoundKeyHash4, composer2, compoundKeyHash4, setCompositeKeyHash);
                }
                c0_2.r(0, modifierMaterializerOf2, new o2_2(composer2), composer2, 2058660585);
                p_2 rowModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0F);
                composer2.V(693286680);
                s1.l0_2 rowMeasurePolicy = d1_2.a(w.m_2.a, z0.a_2.s, composer2);
                composer2.V(-1323940314);
                int compoundKeyHash9 = composer2.P;
                s1_2 currentCompositionLocalMap4 = composer2.p();
                v0.b_2 modifierMaterializerOf4 = androidx.compose.ui.layout.a_2.j(rowModifier);
                if (!validApplier) {
                    i0.G0();
                    throw null;
                }
                composer2.Y();
                if (composer2.O) {
                    composer2.o(nodeFactory);
                } else {
                    composer2.k0();
                }
                h_2.T0(composer2, rowMeasurePolicy, setMeasurePolicy);
                h_2.T0(composer2, currentCompositionLocalMap4, setCompositionLocalMap);
                if (composer2.O || !lb.b_2.Y(composer2.L(), compoundKeyHash9)) {
                    c0_2.q(compoundKeyHash9, composer2, compoundKeyHash9, setCompositeKeyHash);
                }
                c0_2.r(0, modifierMaterializerOf4, new o2_2(composer2), composer2, 2058660585);
                // dirty & 14 forwards only onBack's change bits to the back button, so it can skip
                // when onBack is unchanged.
                z5.f_2.b(onBack, null, composer2, dirty & 14, 2);
                c0_2.u(composer2, false, true, false, false);
                // Same slot, different text: the heading reflects isAvailableNow, and the same
                // flag enables the call button below.
                String str = ((Boolean) isAvailableNow$delegate.getValue()).booleanValue() ? "give us a call" : "we're not at the phone right now";
                long sp = h_2.r0(36);
                p_2 fillWidthModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0F);
                long lineHeight = h_2.r0(36);
                a5_2.b(str, fillWidthModifier, 0L, sp, null, null, null, 0L, null, new n2.i_2(3), lineHeight, 0, false, 0, 0, null, null, composer2, 3120, 6, 129524);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifier, 48), composer2);
                a5_2.b("we're building as fast as we can - and we'd love your input.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifier, 18), composer2);
                a5_2.b("hearing from you improves the app and furthers our goal of enabling healthy digital relationships.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                composer2.u(false);
                composer2.u(true);
                composer2.u(false);
                composer2.u(false);
                // The button's action wraps the dial launcher and the registered-dial state, so a
                // click can read the dial string current at click time rather than at composition.
                i0.G(new DeferredAction(27, dialResultLauncher, registeredDial$delegate), androidx.compose.foundation.layout.d_2.c(modifier, 1.0F), ((Boolean) isAvailableNow$delegate.getValue()), null, null, null, null, null, null, FounderContentLambdas.callButtonContent, composer2, 805306416, 504);
                composer2.u(false);
            }
            c0_2.u(composer2, false, true, false, false);
        }
        // w() closes the restart group opened by W; if the group can restart, its d field gets an
        // invoker built from onBack and the original changed flags, not dirty.
        y1_2 endRestartGroup = composer2.w();
        if (endRestartGroup != null) {
            endRestartGroup.d = new DelegatingInvoker(onBack, changed, 3);
        }
    }

    /**
     * A minimal screen: a padded column (padding 4) holding a full-width row with only the back
     * button, followed by whatever i_2.m draws. It uses the same skip and restart handling as
     * callAFounderScreen.
     */
    public static final void backNavigationScreen(ac.a_2 onBack, n0.n_2 composer, int changed) {
        n0.r_2 composer2 = (n0.r_2) composer;
        composer2.W(-85524762);
        int dirty = changed;
        if ((changed & 14) == 0) {
            dirty = (composer2.i(onBack) ? 4 : 2) | changed;
        }
        // With onBack unchanged and skipping allowed, Q() keeps the previous output and nothing
        // below runs.
        if ((dirty & 11) == 2 && composer2.C()) {
            composer2.Q();
        } else {
            z0.m_2 modifier = z0.m_2.c;
            p_2 modifier2 = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.d_2.c, c7.a_2.g, l0_2.a), 4);
            z0.e_2 center = z0.a_2.w;
            composer2.V(-483455358);
            s1.l0_2 columnMeasurePolicy = z_2.a(w.m_2.c, center, composer2);
            composer2.V(-1323940314);
            int compoundKeyHash = composer2.P;
            s1_2 currentCompositionLocalMap = composer2.p();
            u1.l_2.o.getClass();
            j_2 nodeFactory = k_2.b;
            v0.b_2 modifierMaterializerOf = androidx.compose.ui.layout.a_2.j(modifier2);
            boolean validApplier = composer2.a instanceof n0.e_2;
            if (!validApplier) {
                i0.G0();
                throw null;
            }
            composer2.Y();
            if (composer2.O) {
                composer2.o(nodeFactory);
            } else {
                composer2.k0();
            }
            u1.i_2 setMeasurePolicy = k_2.f;
            h_2.T0(composer2, columnMeasurePolicy, setMeasurePolicy);
            u1.i_2 setCompositionLocalMap = k_2.e;
            h_2.T0(composer2, currentCompositionLocalMap, setCompositionLocalMap);
            u1.i_2 setCompositeKeyHash = k_2.i;
            if (composer2.O || !lb.b_2.Y(composer2.L(), compoundKeyHash)) {
                c0_2.q(compoundKeyHash, composer2, compoundKeyHash, setCompositeKeyHash);
            }
            c0_2.r(0, modifierMaterializerOf, new o2_2(composer2), composer2, 2058660585);
            p_2 rowModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0F);
            w.d_2 horizontalArrangement = w.m_2.a;
            z0.f_2 verticalAlignment = z0.a_2.t;
            composer2.V(693286680);
            s1.l0_2 rowMeasurePolicy = d1_2.a(horizontalArrangement, verticalAlignment, composer2);
            composer2.V(-1323940314);
            int compoundKeyHash2 = composer2.P;
            s1_2 currentCompositionLocalMap2 = composer2.p();
            v0.b_2 modifierMaterializerOf2 = androidx.compose.ui.layout.a_2.j(rowModifier);
            if (!validApplier) {
                i0.G0();
                throw null;
            }
            composer2.Y();
            if (composer2.O) {
                composer2.o(nodeFactory);
            } else {
                composer2.k0();
            }
            h_2.T0(composer2, rowMeasurePolicy, setMeasurePolicy);
            h_2.T0(composer2, currentCompositionLocalMap2, setCompositionLocalMap);
            if (composer2.O || !lb.b_2.Y(composer2.L(), compoundKeyHash2)) {
                c0_2.q(compoundKeyHash2, composer2, compoundKeyHash2, setCompositeKeyHash);
            }
            c0_2.r(0, modifierMaterializerOf2, new o2_2(composer2), composer2, 2058660585);
            // As in the other screen, only onBack's change bits are forwarded to the back button.
            z5.f_2.b(onBack, null, composer2, dirty & 14, 2);
            c0_2.u(composer2, false, true, false, false);
            i_2.m(null, composer2, 0, 1);
            c0_2.u(composer2, false, true, false, false);
        }
        y1_2 endRestartGroup = composer2.w();
        if (endRestartGroup != null) {
            // The restart invoker is tagged 9 here versus 3 in callAFounderScreen, so the two
            // screens register distinct restart blocks from the same invoker class.
            endRestartGroup.d = new DelegatingInvoker(onBack, changed, 9);
        }
    }

    /**
     * The sentinel -1234567890 means no explicit width, and source.d() is used instead; any other
     * value, including negatives and zero, is returned unchanged.
     */
    public static final int resolveDefaultWidth(l_2 source, int defaultWidth) {
        if (defaultWidth == -1234567890) {
            return source.d();
        }
        return defaultWidth;
    }

    /**
     * Publishes the text around the selection for input methods. On API R and later it delegates
     * to p3.a_2.a; below R it writes at most 2048 chars plus selection offsets into extras through
     * putSurroundingText. A null str throws at the getClass call.
     */
    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            p3.a_2.a(editorInfo, str);
            return;
        }

        str.getClass();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            p3.a_2.a(editorInfo, str);
            return;
        }

        int selStart = editorInfo.initialSelStart;
        int selEnd = editorInfo.initialSelEnd;

        // Swapping puts start at or before end, so a backwards selection such as initialSelStart
        // 10 and initialSelEnd 4 becomes 4..10.
        int selectionStart = selStart > selEnd ? selEnd : selStart;
        int selectionEnd = selStart > selEnd ? selStart : selEnd;

        int len = str.length();

        // A negative start (initialSelStart of -1 for no selection) or an end past the text clears
        // the surrounding text rather than sending wrong offsets.
        if (selectionStart < 0 || selectionEnd > len) {
            putSurroundingText(editorInfo, null, 0, 0);
            return;
        }

        // Password fields never expose their text
        int inputType = editorInfo.inputType & 4095;
        if (inputType == 129 || inputType == 225 || inputType == 18) {
            putSurroundingText(editorInfo, null, 0, 0);
            return;
        }

        // Texts of up to 2048 chars are sent whole with the selection unchanged.
        if (str.length() <= 2048) {
            putSurroundingText(editorInfo, str, selectionStart, selectionEnd);
            return;
        }

        int n = selectionEnd - selectionStart;
        // A selection longer than 1024 chars counts as zero span, leaving the whole budget for
        // context and dropping the selected text itself.
        int programmerSelectionSpan = (n > 1024) ? 0 : n;
        // The budget left after the span is split about 80/20 before and after the selection; the
        // recomputation after forwardsChars hands unused after-text room back to the before side.
        // Example: length 5000 and selection 3000..3010 give span 10, backwards 1630 and forwards
        // 408, a 2048-char window starting at 1370.
        int backwardsChars = Math.min(selectionStart, (int) ((2048 - programmerSelectionSpan) * 0.8));
        int forwardsChars = Math.min(len - selectionEnd, 2048 - programmerSelectionSpan - backwardsChars);
        backwardsChars = Math.min(selectionStart, 2048 - programmerSelectionSpan - forwardsChars);

        int newSelectionStart = selectionStart - backwardsChars;
        // Moving the start past a lone low surrogate, and trimming a trailing high surrogate
        // below, keeps the window from splitting a surrogate pair.
        if (Character.isLowSurrogate(str.charAt(newSelectionStart))) {
            newSelectionStart++;
            backwardsChars--;
        }
        if (Character.isHighSurrogate(str.charAt(selectionEnd + forwardsChars - 1))) {
            forwardsChars--;
        }

        CharSequence subSequence;
        // The two counts differ only when the selection was over 1024 chars; the text before and
        // after it is then joined, and the reported selection collapses to an empty point at
        // backwardsChars.
        if (programmerSelectionSpan != n) {
            CharSequence sub1 = str.subSequence(newSelectionStart, newSelectionStart + backwardsChars);
            CharSequence sub2 = str.subSequence(selectionEnd, selectionEnd + forwardsChars);
            subSequence = TextUtils.concat(sub1, sub2);
        } else {
            subSequence = str.subSequence(newSelectionStart, newSelectionStart + backwardsChars + programmerSelectionSpan + forwardsChars);
        }

        // Offsets are relative to the window, so in the 5000-char example the selection is
        // reported as 1630..1640.
        putSurroundingText(editorInfo, subSequence, backwardsChars, backwardsChars + programmerSelectionSpan);
    }

    /**
     * Creates the extras bundle if absent and stores a copy in a SpannableStringBuilder; a null
     * text stores null under the key. It writes under the EditorInfoCompat key names, so readers
     * of those keys find the values.
     */
    public static void putSurroundingText(EditorInfo editorInfo, CharSequence text, int selectionStart, int selectionEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder sp = null;
        if(text != null)
            sp = new SpannableStringBuilder(text);
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", sp);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    public static boolean shouldUploadScionMetrics(Intent intent) {
        // True only when the intent exists, its action is not the direct-boot receive action, it
        // has extras, and the extra google.c.a.e is exactly the string "1".
        return (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.getAction()) || intent.getExtras() == null || !"1".equals(intent.getExtras().getString("google.c.a.e"))) ? false : true;
    }

    /**
     * A non-empty zze value takes priority and produces a phone entry (y_2). Otherwise a non-null
     * zzb produces a TOTP entry (b0_2); with neither, or with a null input, the result is null.
     * The Preconditions checks cannot fail, since each branch already tested the same value.
     */
    public static r_2 toMultiFactorInfo(zzafq enrollment) {
        if (enrollment == null) {
            return null;
        }
        if (!TextUtils.isEmpty(enrollment.zze())) {
            String uid = enrollment.zzd();
            String displayName = enrollment.zzc();
            long enrollmentTimestamp = enrollment.zza();
            String phoneNumber = Preconditions.checkNotEmpty(enrollment.zze());
            return new y_2(enrollmentTimestamp, uid, displayName, phoneNumber);
        } else if (enrollment.zzb() == null) {
            return null;
        } else {
            String totpUid = enrollment.zzd();
            String totpDisplayName = enrollment.zzc();
            long totpEnrollmentTimestamp = enrollment.zza();
            zzagq totpInfo = Preconditions.checkNotNull(enrollment.zzb(), "totpInfo cannot be null.");
            return new b0_2(totpUid, totpDisplayName, totpEnrollmentTimestamp, totpInfo);
        }
    }

    /**
     * Compares byteCount bytes starting at each offset; a count of zero or less returns true.
     * There is no bounds check, so a range past either array ends in
     * ArrayIndexOutOfBoundsException.
     */
    public static final boolean rangeEquals(byte[] a, int offsetA, byte[] b, int offsetB, int byteCount) {
        int toIndex = 0;
        while (toIndex < byteCount) {
            if (a[toIndex + offsetA] != b[toIndex + offsetB]) {
                return false;
            }
            toIndex++;
        }
        return true;
    }

    /**
     * Only the first arrayLength slots are checked; the exception names the first null index
     * found.
     */
    public static void checkElementsNotNull(int arrayLength, Object[] array) {
        for (int i = 0; i < arrayLength; ++i)
            if (array[i] == null)
                throw new NullPointerException("at index " + i);
    }

    /**
     * Zero passes; only negative values throw, and the message is prefixed with the
     * caller-supplied name.
     */
    public static void checkNonnegative(int x, String str) {
        if (x >= 0)
            return;
        throw new IllegalArgumentException(str + " cannot be negative but was: " + x);
    }

    public static final void checkOffsetAndCount(long size, long offset, long count) {
        // OR-ing offset and count catches either one being negative in a single sign test. Writing
        // size - offset < count avoids the overflow that offset + count could cause; for example,
        // size 10, offset 8 and count 3 fails because 2 < 3.
        if ((offset | count) < 0 || offset > size || size - offset < count)
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
    }

    /**
     * Registers a ra.a_2 component whose factory always supplies the one instance built here from
     * the fixed name and version; the builder's b field is set to 1 as in the context variant
     * below.
     */
    public static m9.c_2 createLibraryVersionComponent(String name, String version) {
        ra.a_2 libraryVersion = new ra.a_2(name, version);
        m9.b_2 builder = m9.c_2.a(ra.a_2.class);
        builder.b = 1;
        builder.g = new m9.a_2(libraryVersion, 0);
        return builder.b();
    }

    public static Object createTable(int buckets) {
        // Accepts only powers of two from 2 to 2^30; highestOneBit equals the value only when a
        // single bit is set. The element type is the narrowest that holds bucket indices plus one:
        // up to 256 buckets use byte, up to 65536 use short, and larger tables use int.
        if (buckets >= 2 && buckets <= 1073741824 && Integer.highestOneBit(buckets) == buckets) {
            return buckets <= 256 ? new byte[buckets] : (buckets <= 65536 ? new short[buckets] : new int[buckets]);
        } else {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + buckets);
        }
    }

    /**
     * Unlike the fixed-version variant, this declares a dependency on Context, and its ra.d_2
     * factory derives the version through versionExtractor.
     */
    public static m9.c_2 createContextLibraryVersionComponent(String name, e9.b_2 versionExtractor) {
        m9.b_2 builder = m9.c_2.a(ra.a_2.class);
        builder.b = 1;
        builder.a(m9.m_2.b(Context.class));
        builder.g = new ra.d_2(name, 0, versionExtractor);
        return builder.b();
    }

    /**
     * Builds the 24x24 filled chevron vector once and stores it in chevronLeftIcon; later calls
     * return the same cached instance.
     */
    public static final f_2 getChevronLeftIcon() {
        f_2 chevronLeftIcon = InternalUtils.chevronLeftIcon;
        if (chevronLeftIcon != null) {
            return chevronLeftIcon;
        } else {
            j1.e_2 builder = new j1.e_2("Filled.ChevronLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int defaultFillType = j1.i0.a;
            u0_2 solidColor = new u0_2(s_2.b);
            g.l0_2 pathBuilder = new g.l0_2(9, 0);
            pathBuilder.J(15.41f, 7.41f);
            pathBuilder.H(14.0f, 6.0f);
            pathBuilder.I(-6.0f, 6.0f);
            pathBuilder.I(6.0f, 6.0f);
            pathBuilder.I(1.41f, -1.41f);
            pathBuilder.H(10.83f, 12.0f);
            pathBuilder.t();
            j1.e_2.a(builder, (ArrayList) pathBuilder.b, solidColor);
            return (InternalUtils.chevronLeftIcon = builder.b());
        }
    }

    /**
     * Reports whether iterable is known to be sorted by an equal comparator. A SortedSet with a
     * null comparator is matched against x8.b0_2.a in its place, an m0_2 supplies its field d, and
     * any other iterable returns false. Null arguments throw at the getClass checks.
     */
    public static <T> boolean hasSameComparator(Comparator<T> comparator, Iterable<? extends T> iterable) {
        comparator.getClass();
        iterable.getClass();

        Comparator<?> actualComparator;
        if (iterable instanceof SortedSet) {
            SortedSet<?> sortedSet = (SortedSet<?>) iterable;
            Comparator<?> anotherComparator = sortedSet.comparator();
            if (anotherComparator == null) {
                anotherComparator = x8.b0_2.a;
            }
            actualComparator = anotherComparator;
        } else if (iterable instanceof m0_2) {
            actualComparator = ((v_2) (m0_2) iterable).d;
        } else {
            return false;
        }

        return comparator.equals(actualComparator);
    }

    /**
     * Copies selected google.c.a fields of a messaging bundle into an analytics payload under
     * short keys and logs it as an fcm event. It returns early when the default app is not
     * initialised, and skips unparsable numbers while still sending the rest.
     */
    public static void logToScion(Bundle arg, String str) {
        try {
            // c9.h_2.d() serves here only as a readiness probe: an IllegalStateException means
            // there is nothing to log to, and no exception escapes.
            c9.h_2.d();
        } catch (IllegalStateException e) {
            Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.");
            return;
        }
        if (arg == null) {
            arg = new Bundle();
        }
        Bundle bundle = new Bundle();
        String nmid = arg.getString("google.c.a.c_id");
        if (nmid != null) {
            bundle.putString("_nmid", nmid);
        }
        String nmn = arg.getString("google.c.a.c_l");
        if (nmn != null) {
            bundle.putString("_nmn", nmn);
        }
        String label = arg.getString("google.c.a.m_l");
        if (!TextUtils.isEmpty(label)) {
            bundle.putString("label", label);
        }
        String channel = arg.getString("google.c.a.m_c");
        if (!TextUtils.isEmpty(channel)) {
            bundle.putString("message_channel", channel);
        }
        boolean startsWithTopicPrefix = false;
        // The sender is recorded as _nt only for topic messages, where from begins with /topics/.
        if (arg.getString("from") != null && arg.getString("from").startsWith("/topics/")) {
            startsWithTopicPrefix = true;
        }
        if (startsWithTopicPrefix) {
            String topic = arg.getString("from");
            bundle.putString("_nt", topic);
        }
        String nmt = arg.getString("google.c.a.ts");
        if (nmt != null) {
            try {
                // A non-numeric timestamp is logged and left out, so the event still goes out
                // without _nmt.
                int nmtInt = Integer.parseInt(nmt);
                bundle.putInt("_nmt", nmtInt);
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e);
            }
        }
        String ndt = null;
        if (arg.containsKey("google.c.a.udt")) {
            ndt = arg.getString("google.c.a.udt");
        }
        if (ndt != null) {
            try {
                int ndtInt = Integer.parseInt(ndt);
                bundle.putInt("_ndt", ndtInt);
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e);
            }
        }
        String messageType = w6.c_2.f(arg) ? "display" : "data";
        // The display-or-data classification is attached only for _nr and _nf events.
        if ("_nr".equals(str) || "_nf".equals(str)) {
            bundle.putString("_nmc", messageType);
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Logging to scion event=" + str + " scionPayload=" + bundle);
        }
        // The analytics component may be absent; then the event is dropped with a warning instead
        // of failing.
        g9.a_2 analytics = (g9.a_2) c9.h_2.d().b(g9.a_2.class);
        if (analytics != null) {
            ((g9.b_2) analytics).a("fcm", str, bundle);
        } else {
            Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
        }
    }

    public static void logVerbose(String message) {
        if (Log.isLoggable("GSReferrerClient", Log.VERBOSE))
            Log.v("GSReferrerClient", message);
    }

    public static void logWarning(String message) {
        if (Log.isLoggable("GSReferrerClient", Log.WARN))
            Log.w("GSReferrerClient", message);
    }

    /**
     * Takes the masked bits from newValue and the rest from oldValue; for example old 0xAB, new
     * 0x05 and mask 0x0F give 0xA5.
     */
    public static int maskCombine(int oldValue, int newValue, int mask) {
        return (oldValue & (~mask)) | (newValue & mask);
    }

    public static Object[] toArray(Collection collection) {
        Collection<Object> collection2;
        if (collection instanceof Collection) {
            collection2 = (Collection<Object>) collection;
        } else {
            Iterator iterator = collection.iterator();
            ArrayList<Object> list = new ArrayList<Object>();
            iterator.getClass();
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
            collection2 = list;
        }
        return collection2.toArray();
    }

    /**
     * Null and empty inputs both give a new empty list; entries whose conversion returns null are
     * dropped, so the result can be shorter than the input. Elements must be zzafq or the cast
     * throws.
     */
    public static ArrayList toMultiFactorInfoList(List list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        for (Object mfaEnrollment : list) {
            r_2 multiFactorInfo = toMultiFactorInfo((zzafq) mfaEnrollment);
            if (multiFactorInfo != null) {
                arrayList.add(multiFactorInfo);
            }
        }
        return arrayList;
    }

    // Murmur3-style smearing of a hash code
    public static int smear(int hashCode) {
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    /**
     * Callables that are already w8.g_2 or w8.f_2 are returned as they are, so wrapping is never
     * repeated. Serializable ones get w8.f_2, and all others get a w8.g_2 holding the callable; a
     * null argument throws at getClass.
     */
    public static w8.e_2 memoize(w8.e_2 callable) {
        if (callable instanceof w8.g_2 || callable instanceof w8.f_2) {
            return callable;
        }
        if (callable instanceof Serializable) {
            return new w8.f_2(callable);
        }
        w8.g_2 supplier = new w8.g_2();
        callable.getClass();
        supplier.a = callable;
        return supplier;
    }

    /**
     * A null key hashes as smear(0), which is 0, so null can be stored like any other key.
     */
    public static int smearedHash(Object obj) {
        return smear(obj == null ? 0 : obj.hashCode());
    }

    public static final boolean permitsRequestBody(String method) {
        // Any method except GET and HEAD is reported as allowing a body.
        return !lb.b_2.Y(method, "GET") && !lb.b_2.Y(method, "HEAD");
    }

    /**
     * Masking reads stored byte and short values as unsigned, so a byte holding -1 reads back as
     * 255; this lets a byte table hold links up to 256.
     */
    public static int tableGet(int i, Object obj) {
        if (obj instanceof byte[]) {
            byte[] vBytes = (byte[]) obj;
            return vBytes[i] & 0xFF;
        } else if (obj instanceof short[]) {
            short[] vShorts = (short[]) obj;
            return vShorts[i] & 0xFFFF;
        } else {
            int[] vInts = (int[]) obj;
            return vInts[i];
        }
    }

    /**
     * Casting keeps only the low bits; a value too large for the table's element type wraps, so
     * createTable must be sized for the largest value stored.
     */
    public static void tableSet(Object obj, int i, int i2) {
        if (obj instanceof byte[]) {
            byte[] vBytes = (byte[]) obj;
            vBytes[i] = (byte) i2;
        } else if (obj instanceof short[]) {
            short[] vShorts = (short[]) obj;
            vShorts[i] = (short) i2;
        } else {
            int[] vInts = (int[]) obj;
            vInts[i] = i2;
        }
    }

    public static int getActivityAnimationResId(int attr, Context context) {
        // Resolves attr against the platform Animation_Activity style, not the context's theme; -1
        // is returned when the attribute has no resource.
        TypedArray themedAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int animResId = themedAttributes.getResourceId(0, -1);
        // The TypedArray is recycled before returning, so only the extracted id escapes.
        themedAttributes.recycle();
        return animResId;
    }

    /**
     * Unlinks the entry matching key, and value too when values is non-null, and returns its
     * index, or -1 if absent. Each entry stores the high hash bits outside mask plus the next
     * index plus one inside mask. For example, mask 7 and hash 0x2B give bucket 3 and prefix 0x28.
     */
    public static int compactRemove(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int smearedHash = smearedHash(key);
        int tableIndex = mask & smearedHash;
        int next = tableGet(tableIndex, table);
        // A zero bucket slot means an empty chain, so the key cannot be present.
        if (next == 0) return -1;
        int hashPrefix = smearedHash & (~mask);
        int tableEntry;
        int lastEntryIndex = -1;
        while (true) {
            // Stored links are one-based, so decrementing gives the real entry index.
            next--;
            tableEntry = entries[next];
            // The cheap prefix test runs before the equality checks, so most mismatches are
            // rejected without calling into C0.
            if (((tableEntry & (~mask)) == hashPrefix) && lb.b_2.C0(key, keys[next]) && (values == null || lb.b_2.C0(value, values[next]))) {
                break;
            }
            int nextIndex = tableEntry & mask;
            // A zero link marks the end of the chain without a match.
            if (nextIndex == 0) return -1;
            lastEntryIndex = next;
            next = nextIndex;
        }
        int newNext = tableEntry & mask;
        // Removing the chain head rewrites the bucket slot; otherwise maskCombine patches only the
        // link bits of the previous entry, keeping its hash prefix. The removed entry's own slot
        // is left for the caller to reuse or compact.
        if (lastEntryIndex == -1) {
            tableSet(table, tableIndex, newNext);
        } else {
            entries[lastEntryIndex] = maskCombine(entries[lastEntryIndex], newNext, mask);
        }
        return next;
    }
}
