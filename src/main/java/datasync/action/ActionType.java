package datasync.action;

/** What a batch of the form sync does to a table. */
public enum ActionType {
    ADD,
    DEL,
    PART
}
