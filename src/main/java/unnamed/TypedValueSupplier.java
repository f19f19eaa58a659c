/*
 * d() returns target cast to h0 for kind 0 or 1 and fails with ClassCastException if target is
 * another type; any other kind throws NullPointerException.
 */
package unnamed;

public final class TypedValueSupplier extends h1.w.c.j implements h1.w.b.a {
    public final int kind;
    public final Object target;

    public TypedValueSupplier(int i2, Object obj) {
        super(0);
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object d() {
        int i2 = this.kind;
        if (i2 == 0) {
            return (h1.a.a.a.w0.b.h0) this.target;
        }
        if (i2 == 1) {
            return (h1.a.a.a.w0.b.h0) this.target;
        }
        throw null;
    }
}
