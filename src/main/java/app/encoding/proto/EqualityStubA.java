/*
 * Declares a final class whose only members override equals and hashCode.
 */
package app.encoding.proto;

public final class EqualityStubA {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
