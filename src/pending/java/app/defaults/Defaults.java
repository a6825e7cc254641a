/*
 * Holds two zero defaults: the int 0, and a long packed from two zeros by Packing.pack.
 */
package app.defaults;

import v1.Packing;

public abstract class Defaults {
    public static final int defaultInt;
    public static final long defaultLong;

    static {
        defaultInt = 0;
        defaultLong = Packing.pack(0, 0);
    }
}
