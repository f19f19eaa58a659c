/*
 * Collects a library name, a Firelog switch and a Firelog event type, then builds a
 * LibraryInfoValue or throws an exception naming each required property that was never set.
 */
package app.encoding.proto;

public final class LibraryInfoBuilder extends AbstractLibraryInfoBuilder {
    public String libraryName;
    /**
     * A primitive cannot be null, so whether this was set is tracked in setFlags.
     */
    public boolean enableFirelog;
    // Bit 1: enableFirelog set, bit 2: firelogEventType set.
    public byte setFlags;
    public int firelogEventType;

    @Override
    public final LibraryInfo build() {
        String str;
        // Succeeds only when setFlags is exactly 3, meaning both bits are set, and a name is
        // present.
        if (this.setFlags == 3 && (str = this.libraryName) != null) {
            return new LibraryInfoValue(str, this.enableFirelog, this.firelogEventType);
        }
        StringBuilder sb = new StringBuilder();
        if (this.libraryName == null) {
            sb.append(" libraryName");
        }
        // Each missing property appends a space and its name; a null name with only bit 1 set
        // gives "Missing required properties: libraryName firelogEventType".
        if ((1 & this.setFlags) == 0) {
            sb.append(" enableFirelog");
        }
        if ((this.setFlags & 2) == 0) {
            sb.append(" firelogEventType");
        }
        String valueOf = String.valueOf(sb);
        StringBuilder sb2 = new StringBuilder(valueOf.length() + 27);
        sb2.append("Missing required properties:");
        sb2.append(valueOf);
        throw new IllegalStateException(sb2.toString());
    }
}
