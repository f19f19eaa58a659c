/*
 * Function that accepts a Boolean and always returns null, so the value itself has no effect.
 */
package app.ui;

public final class IgnoredBooleanFunction implements kotlin.jvm.functions.Function1<Object, Object> {
    public static final IgnoredBooleanFunction INSTANCE = new IgnoredBooleanFunction();

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        // Unboxing throws NullPointerException for a null argument, and the cast throws
        // ClassCastException for a non-Boolean one.
        bool.booleanValue();
        return null;
    }
}
