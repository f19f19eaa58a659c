package app.model;

/** A section of a form (app_category). */
public class Category {
    public long id;
    public String code;
    public String name;
}
