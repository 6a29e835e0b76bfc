// Stand-in for a Phenotype flag supplier of Firebase measurement: u7.j.i.a() hands out the v7
// flags.
package com.google.android.gms.internal.measurement;

public final class u7 {
    public static final u7 j = new u7();

    public final Supplier i = new Supplier();

    public static final class Supplier {
        public final v7 flags = new v7();

        public v7 a() {
            return flags;
        }
    }
}
