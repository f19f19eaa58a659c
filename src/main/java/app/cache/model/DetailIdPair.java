package app.cache.model;

/** A local row id with its server id. */
public class DetailIdPair {
    private long localId;
    private long hostId;

    public DetailIdPair() {
    }

    public DetailIdPair(long localId, long hostId) {
        this.localId = localId;
        this.hostId = hostId;
    }

    public long getLocalId() {
        return localId;
    }

    /** The local id, under the name the time-ins download reads. */
    public long getId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getHostId() {
        return hostId;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }
}
