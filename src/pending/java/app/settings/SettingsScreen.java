/*
 * Compose settings UI built from static functions that share one calling pattern: derive dirty
 * flags from changed, then either take the C()/Q() path or draw, and finally store an object
 * holding the original arguments in the d field of the scope returned by w(). settingsContent
 * keeps the current SettingsPage in a MutableState. On each pass it draws the main list for
 * ordinal 0, or one of nine other screens, each given a SettingsBackAction built around that same
 * pageState. resetToBase writes BASE into such a state. The main list is a sequence of
 * uppercaseLabel headings, each followed by a drawBackgroundContent card.
 */
package app.settings;

import android.content.Context;

import com.eldevo.app.R;

import androidx.compose.runtime.MutableState;

import app.ui.cards.ScreenCardContent;
import app.ui.settings.SheetButtonContent;

import f1.l0_2;

import java.util.Locale;

import kotlin.jvm.functions.Function3;

import l0.a5_2;

import n0.o2_2;
import n0.r3_2;
import n0.s1_2;
import n0.y1_2;

import r5.i0;

import s.n0_2;

import app.sync.m1_2;
import app.sync.q2_2;

import v1.o1_2;
import v1.r1_2;
import v1.z0_2;

import w.x0_2;

import z.q0_2;

public abstract class SettingsScreen {
    // Full-width column on a rounded card background that hosts the given content.
    public static final void drawBackgroundContent(Function3 content, n0.n_2 composer, int changed) {
        n0.r_2 composerImplP = (n0.r_2) composer;
        composerImplP.W(1541211349);
        int dirty;
        // Only when bits 0xe of changed are clear is content checked with i. A true result ORs in
        // 4, a false one ORs in 2, and otherwise dirty is changed unchanged.
        if ((changed & 0xe) == 0) {
            dirty = (composerImplP.i(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 0xb equal 2 only for the 2 outcome with no 1 or 8 bits set. For example, dirty 2
        // gives 2 and dirty 4 gives 0. Only then, and only if C() is true, is the card not built
        // in this call.
        if ((dirty & 0xb) == 2 && composerImplP.C()) {
            composerImplP.Q();
        } else {
            // Full width via d_2.c with 1.0F, clipped to a shape from c0.f_2.a(8), then given the
            // c7.a_2.f color.
            z0.p_2 cardModifier = androidx.compose.foundation.a_2.f(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.d_2.c(z0.m_2.c,
                    1.0F), c0.f_2.a(8)), c7.a_2.f, l0_2.a);
            int contentChanged = dirty << 9 & 0x1c00;
            composerImplP.V(-483455358);
            s1.l0_2 measurePolicy = w.z_2.a(w.m_2.c, z0.a_2.v, composerImplP);
            composerImplP.V(-1323940314);
            int compoundKeyHash = composerImplP.P;
            s1_2 localMap = composerImplP.p();
            u1.l_2.o.getClass();
            u1.j_2 constructor = u1.k_2.b;
            v0.b_2 skippableContent = androidx.compose.ui.layout.a_2.j(cardModifier);
            int materializerChanged = (contentChanged << 3 & 0x70) << 9 & 0x1c00 | 6;
            // If a is not an n0.e_2, i0.G0() runs; should it return, the throw null raises a
            // NullPointerException, so nothing below runs.
            if (!(composerImplP.a instanceof n0.e_2)) {
                i0.G0();
                throw null;
            }
            composerImplP.Y();
            if (composerImplP.O) {
                composerImplP.o(constructor);
            } else {
                composerImplP.k0();
            }
            sb.h_2.T0(composerImplP, measurePolicy, u1.k_2.f);
            sb.h_2.T0(composerImplP, localMap, u1.k_2.e);
            u1.i_2 setKeyHash = u1.k_2.i;
            if (composerImplP.O || !lb.b_2.Y(composerImplP.L(), compoundKeyHash)) {
                q5.c0_2.q(compoundKeyHash, composerImplP, compoundKeyHash, setKeyHash);
            }
            q5.c0_2.r(materializerChanged >> 3 & 0x70, skippableContent, new o2_2(composerImplP), composerImplP, 2058660585);
            // content is called with w.b0_2.a as its first argument and the shifted flags computed
            // above.
            content.invoke(w.b0_2.a, composerImplP, contentChanged >> 6 & 0x70 | 6);
            composerImplP.u(false);
            composerImplP.u(true);
            composerImplP.u(false);
            composerImplP.u(false);
        }
        y1_2 scope = composerImplP.w();
        if (scope != null) {
            // The stored object captures content and the caller's original changed, not the
            // computed dirty.
            scope.d = new q0_2(content, changed, 1);
        }
    }

    /**
     * Draws str in upper case at text size r0(14), with a style built from f1.s_2.d, followed by a
     * spacing element from d_2.g(…, 4).
     */
    public static final void uppercaseLabel(String str, n0.n_2 composer, int changed) {
        n0.r_2 composerImplP = (n0.r_2) composer;
        composerImplP.W(1005212626);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImplP.g(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composerImplP.C()) {
            composerImplP.Q();
        } else {
            // Locale.ROOT keeps the case mapping the same on every device locale, so a label
            // containing "i" does not turn into a dotted capital under a Turkish locale.
            String upperCase = str.toUpperCase(Locale.ROOT);
            lb.b_2.l0(upperCase, "toUpperCase(...)");
            b2.e0_2 textStyle = new b2.e0_2(f1.s_2.d, 0L, null, null, null, 0L, 0, 0L, 16777214);
            a5_2.b(upperCase, null, 0L, sb.h_2.r0(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImplP,
                    3072, 1572864, 65526);
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(z0.m_2.c, 4), composerImplP);
        }
        y1_2 scope = composerImplP.w();
        if (scope != null) {
            scope.d = new n0_2(str, changed, 9);
        }
    }

    /**
     * Draws the settings page chosen by an internal page state. settingsPage is only the starting
     * value for that state, used when the state is first created. Bit 1 of defaults marks
     * settingsPage as omitted, in which case the start page is BASE.
     */
    public static final void settingsContent(SettingsPage settingsPage, n0.n_2 composer, int changed, int defaults) {
        n0.r_2 composerImplP = (n0.r_2) composer;
        composerImplP.W(1465516614);
        int pageDefault = defaults & 1;
        int dirty;
        SettingsPage initialPage = settingsPage;
        if (pageDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImplP.g(settingsPage) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 0xb) == 2 && composerImplP.C()) {
            composerImplP.Q();
        } else {
            if (pageDefault != 0) {
                initialPage = SettingsPage.BASE;
            }
            // platformHandler and context are read from the r1_2.d and z0_2.b values on the
            // composer, and are passed only to the More card and the footer button.
            o1_2 platformHandler = (o1_2) composerImplP.m(r1_2.d);
            Context context = (Context) composerImplP.m(z0_2.b);
            q2_2 scrollState = androidx.compose.foundation.a_2.l(composerImplP);
            composerImplP.V(-492369756);
            Object pageValue = composerImplP.L();
            r8.e_2 empty = n0.m_2.a;
            r3_2 policy = r3_2.a;
            // A new state is made with C0 and stored through h0 only when the value read from L()
            // is the empty marker. Otherwise the earlier object is reused, so the page chosen by
            // the user persists across calls instead of resetting to initialPage.
            if (pageValue == empty) {
                pageValue = sb.h_2.C0(initialPage, policy);
                composerImplP.h0(pageValue);
            }
            composerImplP.u(false);
            MutableState pageState = (MutableState) pageValue;
            composerImplP.V(-492369756);
            Object sheetValue = composerImplP.L();
            if (sheetValue == empty) {
                // showSheet and sheetContentState follow the same pattern, both starting as
                // Boolean.FALSE with the same policy.
                sheetValue = sb.h_2.C0(Boolean.FALSE, policy);
                composerImplP.h0(sheetValue);
            }
            composerImplP.u(false);
            MutableState showSheet = (MutableState) sheetValue;
            composerImplP.V(-492369756);
            Object sheetContentValue = composerImplP.L();
            if (sheetContentValue == empty) {
                sheetContentValue = sb.h_2.C0(Boolean.FALSE, policy);
                composerImplP.h0(sheetContentValue);
            }
            composerImplP.u(false);
            MutableState sheetContentState = (MutableState) sheetContentValue;
            // One color serves both the b4.i_2.j call and the background of the main column.
            long backgroundColor = c7.a_2.g;
            b4.i_2.j(backgroundColor, null, composerImplP, 6, 2);
            // Shows the page currently selected in pageState.
            switch (((SettingsPage) pageState.getValue()).ordinal()) {
                // Main list: a title from sb.i_2.j, then a column with background, padding 2 and
                // 36, full size, and vertical scrolling tied to scrollState.
                case 0: {
                    composerImplP.V(-137543138);
                    sb.i_2.j("settings", null, 0L, composerImplP, 6, 6);
                    z0.m_2 modifierCompanion = z0.m_2.c;
                    z0.p_2 columnModifier = androidx.compose.foundation.a_2.n(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.f(modifierCompanion,
                            backgroundColor, l0_2.a), 2), 36).f(androidx.compose.foundation.layout.d_2.c), scrollState);
                    composerImplP.V(-483455358);
                    w.f_2 verticalArrangement = w.m_2.c;
                    s1.l0_2 measurePolicy = w.z_2.a(verticalArrangement, z0.a_2.v, composerImplP);
                    composerImplP.V(-1323940314);
                    int compoundKeyHash = composerImplP.P;
                    s1_2 localMap = composerImplP.p();
                    u1.l_2.o.getClass();
                    u1.j_2 constructor = u1.k_2.b;
                    v0.b_2 skippableContent = androidx.compose.ui.layout.a_2.j(columnModifier);
                    boolean validApplier = composerImplP.a instanceof n0.e_2;
                    if (!validApplier) {
                        i0.G0();
                        throw null;
                    }
                    composerImplP.Y();
                    if (composerImplP.O) {
                        composerImplP.o(constructor);
                    } else {
                        composerImplP.k0();
                    }
                    u1.i_2 setMeasurePolicy = u1.k_2.f;
                    sb.h_2.T0(composerImplP, measurePolicy, setMeasurePolicy);
                    u1.i_2 setLocalMap = u1.k_2.e;
                    sb.h_2.T0(composerImplP, localMap, setLocalMap);
                    u1.i_2 setKeyHash = u1.k_2.i;
                    if (composerImplP.O || !lb.b_2.Y(composerImplP.L(), compoundKeyHash)) {
                        q5.c0_2.q(compoundKeyHash, composerImplP, compoundKeyHash, setKeyHash);
                    }
                    q5.c0_2.r(0, skippableContent, new o2_2(composerImplP), composerImplP, 2058660585);
                    // Heading text at size r0(36), then a 12-unit gap before the first section.
                    String header = sb.h_2.d1(R.string.settings_header, composerImplP);
                    long headerSize = sb.h_2.r0(36);
                    a5_2.b(header, null, 0L, headerSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImplP,
                            3072, 0, 131062);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, 12), composerImplP);
                    // Each section is a label followed by a card. SettingsSectionContent receives
                    // pageState with indices 0 to 2, so these cards share the state that the
                    // switch reads.
                    uppercaseLabel(sb.h_2.d1(R.string.settings_profile, composerImplP), composerImplP, 0);
                    drawBackgroundContent(sb.h_2.T(composerImplP, 441861231, new SettingsSectionContent(pageState, 0)), composerImplP, 6);
                    float sectionSpacing = 24;
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, sectionSpacing), composerImplP);
                    uppercaseLabel(sb.h_2.d1(R.string.settings_account, composerImplP), composerImplP, 0);
                    drawBackgroundContent(sb.h_2.T(composerImplP, -1366749082, new SettingsSectionContent(pageState, 1)), composerImplP, 6);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, sectionSpacing), composerImplP);
                    uppercaseLabel(sb.h_2.d1(R.string.settings_help, composerImplP), composerImplP, 0);
                    drawBackgroundContent(sb.h_2.T(composerImplP, -2069344921, new SettingsSectionContent(pageState, 2)), composerImplP, 6);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, sectionSpacing), composerImplP);
                    uppercaseLabel(sb.h_2.d1(R.string.general_more, composerImplP), composerImplP, 0);
                    // The More card alone gets context and platformHandler as well as pageState.
                    drawBackgroundContent(sb.h_2.T(composerImplP, 1523026536, new ScreenCardContent(pageState, context, platformHandler, 4)), composerImplP, 6);
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, sectionSpacing), composerImplP);
                    // The two consecutive 24-unit gaps leave a double space before the last card.
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, sectionSpacing), composerImplP);
                    drawBackgroundContent(sb.h_2.T(composerImplP, 820430697, new SettingsSectionContent(showSheet, 3)), composerImplP, 6);
                    // Footer with the version button.
                    z0.p_2 footerModifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.c(modifierCompanion,
                            1.0F), 0.0F, 4, 0.0F, 0.0F, 13);
                    // The footer is a second full-width column, centered by z0.a_2.w and padded 4
                    // on one side. It reuses constructor, the setters and validApplier from the
                    // column above.
                    z0.e_2 horizontalAlignment = z0.a_2.w;
                    composerImplP.V(-483455358);
                    s1.l0_2 footerMeasurePolicy = w.z_2.a(verticalArrangement, horizontalAlignment, composerImplP);
                    composerImplP.V(-1323940314);
                    int footerKeyHash = composerImplP.P;
                    s1_2 footerLocalMap = composerImplP.p();
                    v0.b_2 footerContent = androidx.compose.ui.layout.a_2.j(footerModifier);
                    if (!validApplier) {
                        i0.G0();
                        throw null;
                    }
                    composerImplP.Y();
                    if (composerImplP.O) {
                        composerImplP.o(constructor);
                    } else {
                        composerImplP.k0();
                    }
                    sb.h_2.T0(composerImplP, footerMeasurePolicy, setMeasurePolicy);
                    sb.h_2.T0(composerImplP, footerLocalMap, setLocalMap);
                    if (composerImplP.O || !lb.b_2.Y(composerImplP.L(), footerKeyHash)) {
                        q5.c0_2.q(footerKeyHash, composerImplP, footerKeyHash, setKeyHash);
                    }
                    footerContent.invoke(new o2_2(composerImplP), composerImplP, Integer.valueOf(0));
                    composerImplP.V(2058660585);
                    // A button whose click is a SheetButtonContent with index 9 and context. It
                    // has zero padding on all four sides and its content is
                    // SettingsComposables.buttonContent.
                    SheetButtonContent footerButtonClick = new SheetButtonContent(9, context);
                    x0_2 defaultContentPadding = l0.s_2.a;
                    l0.r_2 buttonColors = l0.s_2.a(f1.s_2.k, 0L, composerImplP, 14);
                    float zero = 0;
                    x0_2 zeroPadding = new x0_2(zero, zero, zero, zero);
                    v0.b_2 buttonContent = SettingsComposables.buttonContent;
                    i0.G(footerButtonClick, null, false, null, buttonColors, null, null, zeroPadding, null, buttonContent, composerImplP, 817889280, 366);
                    // A small fixed label at size r0(10) under the button.
                    long versionSize = sb.h_2.r0(10);
                    a5_2.b("v 0.2.7", null, 0L, versionSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composerImplP, 3072, 0, 131062);
                    composerImplP.V(179054538);
                    composerImplP.u(false);
                    composerImplP.u(false);
                    composerImplP.u(true);
                    q5.c0_2.u(composerImplP, false, false, false, true);
                    composerImplP.u(false);
                    composerImplP.u(false);
                    composerImplP.u(false);
                    break;
                }
                // Ordinals 1 to 9 each draw a single screen function given a SettingsBackAction
                // with pageState. The action's index is not the ordinal: case 5 passes 6, case 6
                // passes 7, case 7 passes 5 and case 9 passes 4.
                case 1:
                    composerImplP.V(-137543817);
                    z5.f_2.g(new SettingsBackAction(pageState, 0), composerImplP, 0);
                    composerImplP.u(false);
                    break;
                case 2:
                    composerImplP.V(-137543743);
                    h.a_2.b(new SettingsBackAction(pageState, 1), composerImplP, 0);
                    composerImplP.u(false);
                    break;
                case 3:
                    composerImplP.V(-137543667);
                    lb.b_2.S(new SettingsBackAction(pageState, 2), composerImplP, 0);
                    composerImplP.u(false);
                    break;
                case 4:
                    composerImplP.V(-137543606);
                    sb.i_2.h(new SettingsBackAction(pageState, 3), composerImplP, 0);
                    composerImplP.u(false);
                    break;
                case 5:
                    composerImplP.V(-137543385);
                    z5.f_2.n(new SettingsBackAction(pageState, 6), composerImplP, 0);
                    composerImplP.u(false);
                    break;
                case 6:
                    composerImplP.V(-137543294);
                    z5.f_2.u(0, 2, composerImplP, null, new SettingsBackAction(pageState, 7));
                    composerImplP.u(false);
                    break;
                case 7:
                    composerImplP.V(-137543454);
                    h.a_2.a(new SettingsBackAction(pageState, 5), composerImplP, 0);
                    composerImplP.u(false);
                    break;
                case 8:
                    composerImplP.V(-137543212);
                    SettingsDetailScreen.content(new SettingsBackAction(pageState, 8), composerImplP, 0);
                    composerImplP.u(false);
                    break;
                case 9:
                    composerImplP.V(-137543536);
                    lb.b_2.I(new SettingsBackAction(pageState, 4), composerImplP, 0);
                    composerImplP.u(false);
                    break;
                // Any ordinal above 9 draws nothing here.
                default:
                    composerImplP.V(-137537257);
                    composerImplP.u(false);
                    break;
            }
            // Only while showSheet holds true is kc.e0_2.g called, after the page content. Its
            // content lambda, m1_2 with index 8, gets sheetContentState and context.
            if ((Boolean) showSheet.getValue()) {
                composerImplP.V(1157296644);
                boolean sheetChanged = composerImplP.g(showSheet);
                Object cachedDismiss = composerImplP.L();
                // The dismiss callback is rebuilt from showSheet when g(showSheet) reports a
                // change or nothing is stored yet. Otherwise the stored callback is reused.
                Object onDismiss = sheetChanged || cachedDismiss == empty ? j1.f0_2.j(showSheet, 28, composerImplP) : cachedDismiss;
                composerImplP.u(false);
                kc.e0_2.g((ac.a_2) onDismiss, null, null, null, 0L, 0L, 0.0F, 0L, null, null,
                        sb.h_2.T(composerImplP, -190922052, new m1_2(8, sheetContentState, context)), composerImplP, 0, 6, 1022);
            }
        }
        y1_2 scope = composerImplP.w();
        if (scope != null) {
            // initialPage here is already BASE if defaults bit 1 was set, stored along with the
            // raw changed and defaults.
            scope.d = new f7.n0_2(initialPage, changed, defaults, 1);
        }
    }

    /**
     * Full-width button running onClick, whose content is a g7.a_2 built from str, dirty and
     * rowIcon. Bits 1, 2 and 4 of defaults mark str, icon and onClick as omitted; an omitted icon
     * becomes lb.b_2.E0().
     */
    public static final void SettingsItem(String str, j1.f_2 icon, ac.a_2 onClick, n0.n_2 composer, int changed, int defaults) {
        n0.r_2 composerImplP = (n0.r_2) composer;
        composerImplP.W(-286084917);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImplP.g(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        j1.f_2 rowIcon = icon;
        if ((changed & 0x70) == 0) {
            // An omitted icon always gets 16, because the g(icon) check is reached only when
            // defaults bit 2 is clear.
            dirty |= (defaults & 2) == 0 && composerImplP.g(icon) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImplP.i(onClick) ? 256 : 128;
        }
        // 0x2db keeps bits 1, 2, 8, 16, 64, 128 and 512. With str at 2, icon at 16 and onClick at
        // 128, the result is 146 and drawing may be left out. An onClick check giving 256 yields 2
        // | 16 | 256 = 274, which masks to 18, so the button is drawn.
        if ((dirty & 0x2db) == 146 && composerImplP.C()) {
            composerImplP.Q();
        } else {
            composerImplP.S();
            // When bit 1 of changed is set and B() is false, the passed icon stays in rowIcon even
            // if it was marked omitted. Only the other branch substitutes lb.b_2.E0(), and both
            // clear the icon bits 0x70.
            if ((changed & 1) != 0 && !composerImplP.B()) {
                composerImplP.Q();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else if ((defaults & 2) != 0) {
                rowIcon = lb.b_2.E0();
                dirty &= ~0x70;
            }
            composerImplP.v();
            x0_2 defaultContentPadding = l0.s_2.a;
            l0.r_2 buttonColors = l0.s_2.a(f1.s_2.k, 0L, composerImplP, 14);
            // dirty >> 6 & 0xe moves onClick's bits into the first-argument slot for i0.G. For
            // example, 256 becomes 4 and 0x180 becomes 6; the constant 0x30000030 is then ORed in.
            i0.G(onClick, androidx.compose.foundation.layout.d_2.c(z0.m_2.c, 1.0F), false, null, buttonColors, null, null, null, null,
                    sb.h_2.T(composerImplP, 1445529307, new g7.a_2(str, dirty, rowIcon, 1)), composerImplP, dirty >> 6 & 0xe | 0x30000030, 492);
        }
        y1_2 scope = composerImplP.w();
        if (scope != null) {
            scope.d = new z.r_2(str, rowIcon, onClick, changed, defaults, 7);
        }
    }

    /**
     * Calls z5.f_2.m with a full-width modifier padded by 12 through a_2.p. Here changed is
     * compared to 0 as a whole, with no per-bit flags.
     */
    public static final void SettingsDivider(n0.n_2 composer, int changed) {
        n0.r_2 composerImplP = (n0.r_2) composer;
        composerImplP.W(1923829283);
        if (changed == 0 && composerImplP.C()) {
            composerImplP.Q();
        } else {
            z5.f_2.m(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.d_2.c(z0.m_2.c, 1.0F),
                    12, 0.0F, 2), 0.0F, 0L, composerImplP, 6, 6);
        }
        y1_2 scope = composerImplP.w();
        if (scope != null) {
            scope.d = new g7.o_2(changed, 2);
        }
    }

    public static final void resetToBase(MutableState pageState) {
        // Any settingsContent holding this same state then selects the case matching BASE's
        // ordinal on its next pass.
        pageState.setValue(SettingsPage.BASE);
    }
}
