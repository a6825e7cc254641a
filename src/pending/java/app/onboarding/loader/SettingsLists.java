/*
 * Holds five mutable ArrayLists built from the same-named fields of a LoaderSettings, with helpers
 * that add handler-and-type pairs wrapped in ob.j_2.
 */
package app.onboarding.loader;

import java.util.ArrayList;
import java.util.Collection;

import pb.r_2;

public final class SettingsLists {
    public final ArrayList primaryList;
    public final ArrayList secondaryList;
    public final ArrayList tertiaryList;
    public final ArrayList primaryHandlers;
    public final ArrayList extraList;

    public SettingsLists(LoaderSettings source) {
        this.primaryList = r_2.R1(((Collection)source.primaryList));
        this.secondaryList = r_2.R1(((Collection)source.secondaryList));
        this.tertiaryList = r_2.R1(((Collection)source.tertiaryList));
        this.primaryHandlers = r_2.R1(((Collection)source.primaryHandlers));
        this.extraList = r_2.R1(((Collection)source.extraList));
    }

    public final void addPrimaryHandler(j6.f_2 handler, Class type) {
        this.primaryHandlers.add(new ob.j_2(handler, type));
    }

    /**
     * Secondary handlers go into secondaryList itself, while primary ones have their own
     * primaryHandlers list.
     */
    public final void addSecondaryHandler(m6.a_2 handler, Class type) {
        this.secondaryList.add(new ob.j_2(handler, type));
    }
}
