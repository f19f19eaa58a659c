package app.model;

/** A choice of a lookup list: its id and the text shown. */
public class ChoiceOption implements Cloneable {
    public long id;
    public String value;
    /** The text shown and stored when picked. */
    public String label;
    public boolean marked;

    public ChoiceOption() {
    }

    public ChoiceOption(long id, String label, boolean marked) {
        this.id = id;
        this.label = label;
        this.marked = marked;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
