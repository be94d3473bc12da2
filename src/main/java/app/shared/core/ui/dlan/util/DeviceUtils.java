package app.shared.core.ui.dlan.util;

public class DeviceUtils {

    public static boolean isNull(Object object) {
        return object == null;
    }
}
