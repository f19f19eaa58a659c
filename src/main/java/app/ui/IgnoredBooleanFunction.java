package app.ui;

import com.peldato.pplus2.main.MainActivity;

public final class IgnoredBooleanFunction implements kotlin.jvm.functions.Function1<Object, Object> {
    public static final IgnoredBooleanFunction INSTANCE = new IgnoredBooleanFunction();

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = MainActivity.DEFAULT_ZERO;
        bool.booleanValue();
        return null;
    }
}
