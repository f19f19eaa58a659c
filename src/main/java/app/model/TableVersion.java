package app.model;

/** One table of the forms database in a sync: its version here and on the server, and the last row id held. */
public class TableVersion {
    public String table;
    public long lastId;
    public double versionNo;
    public double serverVersion;
}
