package app.ui2;

import com.peldato.pplus2.main.MainActivity;

public final class IgnoredBooleanFunction implements h1.w.b.l {
    public static final IgnoredBooleanFunction INSTANCE = new IgnoredBooleanFunction();

    @Override
    public final Object l(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = MainActivity.DEFAULT_ZERO;
        bool.booleanValue();
        return null;
    }
}
