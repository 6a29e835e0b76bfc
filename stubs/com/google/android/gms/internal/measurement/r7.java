// Stand-in for a Phenotype flag supplier of Firebase measurement: r7.j.i.a() hands out the s7
// flags.
package com.google.android.gms.internal.measurement;

public final class r7 {
    public static final r7 j = new r7();

    public final Supplier i = new Supplier();

    public static final class Supplier {
        public final s7 flags = new s7();

        public s7 a() {
            return flags;
        }
    }
}
