/*
 * Collects a context and optional parts, then createLoader builds a Loader from them.
 */
package app.onboarding.loader;

import android.content.Context;

import pb.t_2;

public final class StateFactory {
    public final Context context;
    public p6.b_2 defaultConfig;
    public ob.d_2 imageLoader;
    public ob.n_2 dataSource;
    public final u6.i_2 dispatchers;

    public StateFactory(Context context) {
        super();
        // The application context is kept rather than the one passed in, so the factory does not
        // hold on to a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.defaultConfig = u6.d_2.a;
        this.imageLoader = null;
        this.dataSource = null;
        this.dispatchers = new u6.i_2();
    }

    public final Loader createLoader() {
        // Each call builds a new Loader; while imageLoader or dataSource is still null, the e_2
        // values with codes 0 and 1 stand in, so set those fields before calling.
        return new Loader(this.context, this.defaultConfig, this.imageLoader == null ? sb.i_2.t0(new e_2(this, 0)) : this.imageLoader, this.dataSource == null ? sb.i_2.t0(new e_2(this, 1)) : this.dataSource, sb.i_2.t0(f_2.a), new LoaderSettings(t_2.a, t_2.a, t_2.a, t_2.a, t_2.a), this.dispatchers);
    }
}
