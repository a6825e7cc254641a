/*
 * Holds two pieces of UI. The first is navItems, a two-entry list of home and settings items whose
 * vector icons are built once and cached. The second is showSignIn, the composable behind the
 * signed-in home flow. showSignIn obtains MainViewModel, built with a factory around the
 * PackageManager, and ChallengesViewModel from the current ViewModelStoreOwner. It remembers a
 * SignInState tied to the current Context and reads a user route from its flow. It starts a
 * one-time SignInEffect. Until the main UI state is initialised it shows a centred progress
 * spinner; after that it shows a scaffold whose content receives the view models, context, sign-in
 * state and callback.
 */
package app.clearspace.addapp;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ui.lazylists.ContextFactory;
import app.ui.lazylists.ContextProvider;
import app.ui.lazylists.Factories;
import app.ui.viewmodel.ChallengesViewModel;
import app.ui.viewmodel.MainUiState;
import app.ui.viewmodel.MainViewModel;
import app.ui.viewmodel.MainViewModelFactory;
import app.datastore.sync.OnboardingScreens;
import app.ui2.UiLambda;
import app.settings.ui.ShowSignInUpdate;

import f1.Colors;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.ImageVector;
import j1.ImageVectorBuilder;
import j1.PathDefaults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import n0.Effects;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;

import l0.ProgressIndicators;
import l0.Scaffolds;

import p4.ViewModelOwners;

import androidx.lifecycle.viewmodel.CreationExtras;
import o4.EmptyCreationExtras;

import r5.Utils;

import androidx.compose.ui.layout.MeasurePolicy;

import sb.Composables;
import sb.IconCache;

import t4.SignInResult;
import t4.SignInState;
import t4.UserInfo;
import t4.ViewModelKey;

import u1.ComposeNode;
import u1.NodeFactory;
import u1.Setter;

import androidx.compose.runtime.internal.ComposableLambda;
import v1.Locals;

import w.Arrangements;
import w.ContainerModifiersKt;
import androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical;

import w0.ProviderValue;
import w0.Providers;

import z0.Alignments;
import z0.HorizontalAlignment;

import q5.Composers;

public abstract class SignInScreens {
    /**
     * Built once in the static initialiser. It always has two entries, home first and settings
     * second.
     */
    public static final List navItems;

    static {
        NavItem[] navItemArr = new NavItem[2];
        ImageVector imageVector = IconCache.homeIcon;
        // The icon is reused from IconCache when already built there, so the path is constructed
        // at most once per cache lifetime.
        if (imageVector == null) {
            // A 24 by 24 viewport. The path coordinates below are in those units.
            ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Home", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int defaultFillType = PathDefaults.defaultFillType;
            long black = Colors.black;
            SolidColor solidColor = new SolidColor(black);
            PathBuilder pathBuilder = new PathBuilder(9, 0);
            pathBuilder.moveTo(10.0f, 20.0f);
            pathBuilder.verticalLineToRelative(-6.0f);
            pathBuilder.horizontalLineToRelative(4.0f);
            pathBuilder.verticalLineToRelative(6.0f);
            pathBuilder.horizontalLineToRelative(5.0f);
            pathBuilder.verticalLineToRelative(-8.0f);
            pathBuilder.horizontalLineToRelative(3.0f);
            pathBuilder.lineTo(12.0f, 3.0f);
            pathBuilder.lineTo(2.0f, 12.0f);
            pathBuilder.horizontalLineToRelative(3.0f);
            pathBuilder.verticalLineToRelative(8.0f);
            pathBuilder.close();
            ImageVectorBuilder.addPath(imageVectorBuilder, (ArrayList) pathBuilder.nodes, solidColor);
            ImageVector build = imageVectorBuilder.build();
            // Stored in the cache before use so that later readers of IconCache.homeIcon share
            // this instance.
            IconCache.homeIcon = build;
            imageVector = build;
        }
        navItemArr[0] = new NavItem("home", imageVector);
        ImageVector imageVector2 = Utils.settingsIcon;
        // Same lazy caching as the home icon, but kept in Utils.settingsIcon.
        if (imageVector2 == null) {
            ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int defaultFillType2 = PathDefaults.defaultFillType;
            long black2 = Colors.black;
            SolidColor solidColor2 = new SolidColor(black2);
            PathBuilder pathBuilder2 = new PathBuilder(9, 0);
            pathBuilder2.moveTo(19.14f, 12.94f);
            pathBuilder2.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
            pathBuilder2.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
            pathBuilder2.lineToRelative(2.03f, -1.58f);
            pathBuilder2.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
            pathBuilder2.lineToRelative(-1.92f, -3.32f);
            pathBuilder2.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
            pathBuilder2.lineToRelative(-2.39f, 0.96f);
            pathBuilder2.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
            pathBuilder2.lineTo(14.4f, 2.81f);
            pathBuilder2.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
            pathBuilder2.horizontalLineToRelative(-3.84f);
            pathBuilder2.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
            pathBuilder2.lineTo(9.25f, 5.35f);
            pathBuilder2.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
            pathBuilder2.lineTo(5.24f, 5.33f);
            pathBuilder2.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
            pathBuilder2.lineTo(2.74f, 8.87f);
            pathBuilder2.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
            pathBuilder2.lineToRelative(2.03f, 1.58f);
            pathBuilder2.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
            pathBuilder2.quadToRelative(0.02f, 0.64f, 0.07f, 0.94f);
            pathBuilder2.lineToRelative(-2.03f, 1.58f);
            pathBuilder2.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
            pathBuilder2.lineToRelative(1.92f, 3.32f);
            pathBuilder2.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
            pathBuilder2.lineToRelative(2.39f, -0.96f);
            pathBuilder2.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
            pathBuilder2.lineToRelative(0.36f, 2.54f);
            pathBuilder2.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
            pathBuilder2.horizontalLineToRelative(3.84f);
            pathBuilder2.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
            pathBuilder2.lineToRelative(0.36f, -2.54f);
            pathBuilder2.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
            pathBuilder2.lineToRelative(2.39f, 0.96f);
            pathBuilder2.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
            pathBuilder2.lineToRelative(1.92f, -3.32f);
            pathBuilder2.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
            pathBuilder2.lineTo(19.14f, 12.94f);
            pathBuilder2.close();
            // A second subpath inside the outline, drawn after closing the first.
            pathBuilder2.moveTo(12.0f, 15.6f);
            pathBuilder2.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
            pathBuilder2.quadToRelative(1.62f, -3.6f, 3.6f, -3.6f);
            pathBuilder2.quadToRelative(3.6f, 1.62f, 3.6f, 3.6f);
            pathBuilder2.quadTo(13.98f, 15.6f, 12.0f, 15.6f);
            pathBuilder2.close();
            ImageVectorBuilder.addPath(imageVectorBuilder2, (ArrayList) pathBuilder2.nodes, solidColor2);
            ImageVector build2 = imageVectorBuilder2.build();
            Utils.settingsIcon = build2;
            imageVector2 = build2;
        }
        navItemArr[1] = new NavItem("settings", imageVector2);
        // Turns the array into the List exposed by navItems.
        navItems = Utils.toList(navItemArr);
    }

    /**
     * Bit 4 of defaults marks str as omitted, and it then defaults to null.
     */
    public static final void showSignIn(final PackageManager packageManager, final Function0 initiateGoogleSignIn, String str, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        Intrinsics.checkNotNullParameter(initiateGoogleSignIn, "initiateGoogleSignIn");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1835891297);
        // When the omitted bit is set, any passed str is ignored and null is used, both here and
        // in the restart lambda.
        String str2 = (defaults & 4) != 0 ? null : str;
        // The factory carries the PackageManager into MainViewModel creation. ChallengesViewModel
        // below is created with a null factory instead.
        MainViewModelFactory mainViewModelFactory = new MainViewModelFactory(packageManager);
        composerImpl.startReplaceGroup(1729797275);
        ViewModelStoreOwner current = ViewModelOwners.current(composerImpl);
        // Without a ViewModelStoreOwner in composition, both view model lookups fail with this
        // exception before anything is drawn.
        if (current == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        // Uses the owner's default creation extras when it provides a default factory, and empty
        // extras otherwise.
        CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
        final MainViewModel mainViewModel = (MainViewModel) OnboardingScreens.createViewModel(MainViewModel.class, current, mainViewModelFactory, defaultViewModelCreationExtras, composerImpl);
        composerImpl.end(false);
        final MainUiState uiState = (MainUiState) Composables.collectAsState(mainViewModel.uiState, composerImpl).getValue();
        composerImpl.startReplaceGroup(1729797275);
        ViewModelStoreOwner current2 = ViewModelOwners.current(composerImpl);
        if (current2 == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        CreationExtras defaultViewModelCreationExtras2 = current2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current2).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
        final ChallengesViewModel challengesViewModel = (ChallengesViewModel) OnboardingScreens.createViewModel(ChallengesViewModel.class, current2, null, defaultViewModelCreationExtras2, composerImpl);
        composerImpl.end(false);
        // An empty key array, so the remembered SignInState is not reset by any key change.
        ViewModelKey[] viewModelKeyArr = new ViewModelKey[0];
        composerImpl.startReplaceGroup(-312215566);
        ProvidableCompositionLocal providableCompositionLocal = Locals.CONTEXT;
        final Context context = (Context) composerImpl.consume(providableCompositionLocal);
        Object[] copyOf = Arrays.copyOf(viewModelKeyArr, 0);
        Factories factory = Factories.DEFAULT;
        ContextProvider contextProvider = new ContextProvider(0, context);
        ProviderValue providerValue = Providers.DEFAULT;
        // The provider and factory both wrap the current Context, so the SignInState is created
        // against the Context in composition.
        SignInState signInState = (SignInState) Composables.rememberViewModel(copyOf, new ProviderValue(factory, contextProvider), new ContextFactory(0, context), composerImpl, 4);
        composerImpl.end(false);
        final Context context2 = (Context) composerImpl.consume(providableCompositionLocal);
        composerImpl.startReplaceGroup(-120375203);
        State collectAsStateWithDefaults = Composables.collectAsStateWithDefaults(signInState.flow, null, null, composerImpl, 2);
        composerImpl.end(false);
        final SignInResult signInResult = (SignInResult) collectAsStateWithDefaults.getValue();
        UserInfo userInfo;
        final String route;
        // The route is null while there is no sign-in result or the result has no user. It is
        // passed to UiLambda as is.
        if (signInResult != null && (userInfo = signInResult.user) != null) {
            route = userInfo.route;
        } else {
            route = null;
        }
        // Keyed on the constant 1, so SignInEffect launches once when this function enters
        // composition and is not restarted by recomposition. It sees the uiState captured at that
        // moment.
        Effects.launchedEffect(1, new SignInEffect(uiState, signInState, mainViewModel, null), composerImpl);
        // The initialized flag gates the whole screen: until the MainViewModel reports it, only
        // the spinner is shown.
        if (uiState.initialized) {
            composerImpl.startReplaceGroup(1246367423);
            // Two composable lambdas are built through Composables.composableLambda.
            // HomeScreenContent receives signInState, the resolved str2, both view models, the
            // Context, the sign-in callback and the caller's changed bits.
            Scaffolds.scaffold(null, null, Composables.composableLambda(composerImpl, -1125219647, new UiLambda(18, signInState, route)), null, null, 0, 0L, 0L, null, Composables.composableLambda(composerImpl, 656759947, new HomeScreenContent(signInState, str2, mainViewModel, context2, challengesViewModel, initiateGoogleSignIn, changed)), composerImpl, 805306752, 507);
            composerImpl.end(false);
        } else {
            composerImpl.startReplaceGroup(1246372029);
            // A Column that fills the whole available size and centres its child both vertically
            // and horizontally.
            FillElement fillElement = SizeKt.FillWholeMaxSize;
            HorizontalOrVertical center = Arrangements.Center;
            HorizontalAlignment centerAlignment = Alignments.CENTER;
            composerImpl.startReplaceGroup(-483455358);
            MeasurePolicy measurePolicy = ContainerModifiersKt.ColumnHorizontalCenterVertical(center, centerAlignment, composerImpl);
            composerImpl.startReplaceGroup(-1323940314);
            int compoundKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap compositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
            NodeFactory constructor = ComposeNode.constructor;
            ComposableLambda materializer = LayoutKt.modifierMaterializerOf(fillElement);
            // Node emission requires the composer's applier to be an Applier. Otherwise
            // invalidApplier throws.
            if (!(composerImpl.applier instanceof Applier)) {
                Utils.invalidApplier();
                throw null;
            }
            // On first composition a new layout node is created; on recomposition the existing
            // node is reused, and the setters below only update its values.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Composables.setNodeValue(composerImpl, measurePolicy, ComposeNode.setMeasurePolicy);
            Composables.setNodeValue(composerImpl, compositionLocalMap, ComposeNode.setCompositionLocalMap);
            Setter setCompositeKeyHash = ComposeNode.setCompositeKeyHash;
            // The composite key hash is written when inserting or when it differs from the
            // remembered value, which avoids a redundant update on unchanged recompositions.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                Composers.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
            }
            Composers.materialize(0, materializer, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            // The spinner is the Column's only child, drawn with default arguments.
            ProgressIndicators.circularProgress(null, 0L, 0.0f, 0L, 0, composerImpl, 0, 31);
            // Closes the node opened above, before the replace group is ended.
            Composers.endNode(composerImpl, false, true, false, false);
            composerImpl.end(false);
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda receives str2, the value after defaulting, along with the
            // original changed and defaults masks.
            endRestartGroup.block = new ShowSignInUpdate(packageManager, initiateGoogleSignIn, str2, changed, defaults, 6);
        }
    }
}
