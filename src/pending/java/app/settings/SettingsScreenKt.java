/*
 * Builds the browser extension settings screen as a composable function. It lays out a row with a
 * back button, then either the account's email or a prompt to connect one, then two description
 * paragraphs and a button that depends on the email. The user is read from
 * DataStoreManager.getUser() through the composer, and the context is taken from the composer.
 * Both are passed into ChallengeUiLambda for the button. Every nested layout group is opened with
 * the same sequence of composer calls. At the end, a DelegatingInvoker holding onBack and changed
 * is stored on the restart scope when one exists.
 */
package app.settings;

import app.core.DataStoreManager;

import android.content.Context;

import c7.AppColors;

import com.eldevo.app.data.SavedApp;
import com.eldevo.app.data.User;

import d7.SavedAppDefaults;

import f1.l0_2;

import l0.a5_2;

import n0.o2_2;
import n0.s1_2;
import n0.y1_2;

import app.settings.ui.UserContent;

import r5.i0;

import v1.z0_2;

import w.d1_2;

import z5.BackButtonKt;

import app.ui.cards.DelegatingInvoker;

public abstract class SettingsScreenKt {
    static {
        SavedApp emptyApp = SavedAppDefaults.emptyApp;
    }

    /**
     * The low bits of changed selected by mask 14 carry the caller's flags for onBack. The dirty
     * value derived from them decides whether the body runs.
     */
    public static final void SettingsChromeExtension(ac.a_2 onBack, n0.n_2 composer, int changed) {
        lb.b_2.m0(onBack, "onBack");
        n0.r_2 composerImpl = (n0.r_2) composer;
        composerImpl.W(-404244060);
        int dirty;
        // When the caller left those bits at zero, they are filled in as 4 if
        // composerImpl.i(onBack) returns true and 2 otherwise. For example, changed 0 with i
        // returning false gives dirty 2.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.i(onBack) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 11 keeps the bits worth 1, 2 and 8. A dirty of 2 bypasses the body only if C() also
        // returns true. A dirty of 4 gives 4 & 11 = 0, so the body runs.
        if ((dirty & 11) == 2 && composerImpl.C()) {
            composerImpl.Q();
        } else {
            Context context = (Context) composerImpl.m(z0_2.b);
            b4.j_2 dataStore = DataStoreManager.dataStore;
            // user may be null, and the email reads below check for that before calling getEmail.
            User user = (User) sb.h_2.Q(DataStoreManager.getUser(), null, null, composerImpl, 2).getValue();
            sb.i_2.j("settingsChromeExtension", null, 0L, composerImpl, 6, 6);
            z0.m_2 modifier = z0.m_2.c;
            // Only the outermost group gets this modifier, built from AppColors.background and 36.
            // The inner groups use z0.m_2.c directly or passed through d_2.c with 1.0F.
            z0.p_2 rootModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.d_2.c, AppColors.background, l0_2.a), 36);
            z0.e_2 rootAlignment = z0.a_2.w;
            w.g_2 rootArrangement = w.m_2.f;
            composerImpl.V(-483455358);
            s1.l0_2 rootPolicy = w.z_2.a(rootArrangement, rootAlignment, composerImpl);
            composerImpl.V(-1323940314);
            int rootHash = composerImpl.P;
            s1_2 rootLocals = composerImpl.p();
            u1.l_2.o.getClass();
            u1.j_2 nodeFactory = u1.k_2.b;
            v0.b_2 rootContent = androidx.compose.ui.layout.a_2.j(rootModifier);
            // hasApplier is computed once and checked again before each of the four groups. If it
            // is false, i0.G0() is called, and throw null raises a NullPointerException should G0
            // return.
            boolean hasApplier = composerImpl.a instanceof n0.e_2;
            if (!hasApplier) {
                i0.G0();
                throw null;
            }
            composerImpl.Y();
            // O chooses between o(nodeFactory) and k0(); the same nodeFactory serves all four
            // groups.
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.k0();
            }
            u1.i_2 setPolicy = u1.k_2.f;
            sb.h_2.T0(composerImpl, rootPolicy, setPolicy);
            u1.i_2 setLocals = u1.k_2.e;
            sb.h_2.T0(composerImpl, rootLocals, setLocals);
            u1.i_2 setHash = u1.k_2.i;
            // q5.c0_2.q runs when O is set or when L() differs from rootHash, so an unchanged hash
            // skips the call.
            if (composerImpl.O || !lb.b_2.Y(composerImpl.L(), rootHash)) {
                q5.c0_2.q(rootHash, composerImpl, rootHash, setHash);
            }
            q5.c0_2.r(0, rootContent, new o2_2(composerImpl), composerImpl, 2058660585);
            composerImpl.V(-483455358);
            w.f_2 columnArrangement = w.m_2.c;
            z0.e_2 columnAlignment = z0.a_2.v;
            s1.l0_2 headerPolicy = w.z_2.a(columnArrangement, columnAlignment, composerImpl);
            composerImpl.V(-1323940314);
            int headerHash = composerImpl.P;
            s1_2 headerLocals = composerImpl.p();
            v0.b_2 headerContent = androidx.compose.ui.layout.a_2.j(modifier);
            if (!hasApplier) {
                i0.G0();
                throw null;
            }
            composerImpl.Y();
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.k0();
            }
            // The header group reuses setPolicy, setLocals and setHash from the root group, but
            // supplies its own policy, locals and hash.
            sb.h_2.T0(composerImpl, headerPolicy, setPolicy);
            sb.h_2.T0(composerImpl, headerLocals, setLocals);
            if (composerImpl.O || !lb.b_2.Y(composerImpl.L(), headerHash)) {
                q5.c0_2.q(headerHash, composerImpl, headerHash, setHash);
            }
            q5.c0_2.r(0, headerContent, new o2_2(composerImpl), composerImpl, 2058660585);
            z0.p_2 rowModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0F);
            composerImpl.V(693286680);
            s1.l0_2 rowPolicy = d1_2.a(w.m_2.a, z0.a_2.s, composerImpl);
            composerImpl.V(-1323940314);
            int rowHash = composerImpl.P;
            s1_2 rowLocals = composerImpl.p();
            v0.b_2 rowContent = androidx.compose.ui.layout.a_2.j(rowModifier);
            if (!hasApplier) {
                i0.G0();
                throw null;
            }
            composerImpl.Y();
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.k0();
            }
            sb.h_2.T0(composerImpl, rowPolicy, setPolicy);
            sb.h_2.T0(composerImpl, rowLocals, setLocals);
            if (composerImpl.O || !lb.b_2.Y(composerImpl.L(), rowHash)) {
                q5.c0_2.q(rowHash, composerImpl, rowHash, setHash);
            }
            q5.c0_2.r(0, rowContent, new o2_2(composerImpl), composerImpl, 2058660585);
            // dirty & 14 forwards only the onBack bits of dirty to BackButton.
            BackButtonKt.BackButton(onBack, null, composerImpl, dirty & 14, 2);
            // This call follows the row group, just as the two calls at the end follow the body
            // and root groups.
            q5.c0_2.u(composerImpl, false, true, false, false);
            // email is null both when user is null and when the user has no email. Both cases lead
            // to the prompt below, for example a loaded user whose email is null.
            String email = user != null ? user.getEmail() : null;
            composerImpl.V(-1892390527);
            ob.y_2 emailResult;
            if (email == null) {
                emailResult = null;
            } else {
                // The label, the a_2.c call sized 8 and UserContent(user, 8) run only in this
                // branch, so user is non-null whenever UserContent receives it.
                a5_2.b("email address", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 6, 0, 131070);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifier, 8), composerImpl);
                sb.i_2.f(androidx.compose.foundation.layout.d_2.c(modifier, 1.0F),
                        sb.h_2.T(composerImpl, -1227995988, new UserContent(user, 8)), composerImpl, 54, 0);
                // emailResult only records which branch ran. It is non-null exactly when the email
                // label and UserContent were emitted.
                emailResult = ob.y_2.a;
            }
            composerImpl.u(false);
            // Each branch is bracketed by a V call before it and u(false) after it, so these calls
            // stay paired whichever branch runs.
            composerImpl.V(-197413933);
            // no email on the account yet
            if (emailResult == null) {
                a5_2.b("please connect your email first", androidx.compose.foundation.layout.d_2.c(modifier, 1.0F), 0L, 0L, null, null, null, 0L, null, new n2.i_2(3), 0L, 0, false, 0, 0, null, null, composerImpl, 54, 0, 130556);
            }
            q5.c0_2.u(composerImpl, false, false, true, false);
            composerImpl.u(false);
            composerImpl.V(-483455358);
            s1.l0_2 bodyPolicy = w.z_2.a(columnArrangement, columnAlignment, composerImpl);
            composerImpl.V(-1323940314);
            int bodyHash = composerImpl.P;
            s1_2 bodyLocals = composerImpl.p();
            v0.b_2 bodyContent = androidx.compose.ui.layout.a_2.j(modifier);
            if (!hasApplier) {
                i0.G0();
                throw null;
            }
            composerImpl.Y();
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.k0();
            }
            sb.h_2.T0(composerImpl, bodyPolicy, setPolicy);
            sb.h_2.T0(composerImpl, bodyLocals, setLocals);
            if (composerImpl.O || !lb.b_2.Y(composerImpl.L(), bodyHash)) {
                q5.c0_2.q(bodyHash, composerImpl, bodyHash, setHash);
            }
            q5.c0_2.r(0, bodyContent, new o2_2(composerImpl), composerImpl, 2058660585);
            // Both paragraphs use this font size and color, each through a fresh b2.e0_2 built
            // with identical arguments.
            long fontSize = sb.h_2.r0(14);
            Object defaultTextStyle = b2.e0_2.d;
            long color = f1.s_2.d;
            a5_2.b("the quietzone chrome extension blocks the distracting parts of the internet while keeping the useful stuff", null, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new b2.e0_2(color, 0L, null, null, null, 0L, 0, 0L, 16777214), composerImpl, 3078, 1572864, 65526);
            // The same spacing of 12 sits between the two paragraphs and between the second
            // paragraph and the button.
            float spacing = 12;
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifier, spacing), composerImpl);
            a5_2.b("search youtube without getting suggested videos. respond to linkedin messages without seeing your feed. and more.", null, 0L, sb.h_2.r0(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new b2.e0_2(color, 0L, null, null, null, 0L, 0, 0L, 16777214), composerImpl, 3078, 1572864, 65526);
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifier, spacing), composerImpl);
            // the button is only enabled once the user has an email
            i0.G(new ChallengeUiLambda(user, context), androidx.compose.foundation.layout.d_2.c(modifier, 1.0F), (user != null ? user.getEmail() : null) != null, null, null, null, null, null, null, ExtensionLambdaCKt.lambda, composerImpl, 805306416, 504);
            q5.c0_2.u(composerImpl, false, true, false, false);
            q5.c0_2.u(composerImpl, false, true, false, false);
        }
        // If w() returns null, nothing is registered. Otherwise d receives a DelegatingInvoker
        // holding onBack, the original changed rather than dirty, and 5.
        y1_2 restartScope = composerImpl.w();
        if (restartScope != null) {
            restartScope.d = new DelegatingInvoker(onBack, changed, 5);
        }
    }
}
