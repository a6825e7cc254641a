/*
 * Loads the installed applications from the PackageManager, keeps the ones that pass the
 * system-app filter, turns each into an AppInfo holding its label, package name and icon, and
 * returns them sorted by app name. It runs as a coroutine body. create copies the captured Context
 * into a fresh instance, and invoke runs that instance's invokeSuspend. invokeSuspend never
 * suspends, so the whole query, the label loading and the icon loading happen on whatever
 * dispatcher the caller launches it on.
 */
package app.clearspace.addapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.eldevo.app.data.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.AppIconsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

public final class InstalledAppsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured Context whose PackageManager serves both the installed-app query and the per-app
     * label and icon loading; create passes the same Context on to every new instance.
     */
    public final Context $context;

    public InstalledAppsLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored. Each run gets its own instance, bound to the given
        // continuation, so instances are never shared between launches.
        return new InstalledAppsLoader(this.$context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The value of invokeSuspend is returned as is. Because the body has no suspension point,
        // that value is the sorted List<AppInfo> itself and never COROUTINE_SUSPENDED.
        return ((InstalledAppsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failed Result, this rethrows its exception before
        // any PackageManager work starts.
        ResultKt.throwOnFailure(obj);
        final Context context = this.$context;
        Intrinsics.checkNotNullParameter(context, "context");
        final PackageManager packageManager = context.getPackageManager();
        // With GET_META_DATA each ApplicationInfo carries its manifest
        // metadata.
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");
        ArrayList arrayList = new ArrayList();
        Iterator it = installedApplications.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ApplicationInfo applicationInfo = (ApplicationInfo) next;
            Intrinsics.checkNotNull(applicationInfo);
            // An app with FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP set
            // is dropped unless its package is in blockedPackages.
            int i = applicationInfo.flags;
            // apps that are neither system nor updated system apps, plus the listed packages
            if (((i & ApplicationInfo.FLAG_SYSTEM) == 0 && (i & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) || AddAppScreenKt.getBlockedPackages().contains(applicationInfo.packageName)) {
                arrayList.add(next);
            }
        }
        // Pre-sized to the filtered count, because collectionSizeOrDefault returns a collection's
        // own size and uses 10 only for non-collections.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ApplicationInfo applicationInfo2 = (ApplicationInfo) it2.next();
            // loadLabel resolves the label shown to the user, falling back to the package name
            // when the app declares none, so the label is not null here.
            String label = applicationInfo2.loadLabel(packageManager).toString();
            String str = applicationInfo2.packageName;
            Intrinsics.checkNotNullExpressionValue(str, "packageName");
            String str2 = applicationInfo2.packageName;
            Intrinsics.checkNotNullExpressionValue(str2, "packageName");
            // The package name is read twice only to pass two separate null checks. Both reads
            // give the same value, used once as the id and once to look up the icon through
            // AppIconsKt.loadIcon.
            arrayList2.add(new AppInfo(label, str, AppIconsKt.loadIcon(packageManager, str2)));
        }
        // The result is a sorted copy (by name), not arrayList2 itself; an empty install list gives an
        // empty result.
        return CollectionsKt.sortedWith((List<AppInfo>) arrayList2, java.util.Comparator.comparing(AppInfo::getAppName));
    }
}
