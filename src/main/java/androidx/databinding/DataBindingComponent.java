package androidx.databinding;

/**
 * The app's binding component, which data binding hands to every generated binding. The app's
 * binding adapters are all static, so it declares none.
 */
public interface DataBindingComponent {
}
