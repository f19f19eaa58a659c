package app.cache.dao;

import com.peldato.data.cache.room.model.SettingEntity;

import java.util.List;

public interface SettingDao {
    void insertSettings(List<SettingEntity> list);

    SettingEntity findSettingByCode(String code);

    /**
     * The second argument of each getter is the fallback when no setting matches.
     */
    int getSettingInt(String key, int value);

    String getSettingString(String key, String value);

    double getSettingDouble(String key, double value);

    default String get(String key, String value) {
        return getSettingString(key, value);
    }

    /** A text setting, as the activity details screen reads it. */
    default String getString(String key, String value) {
        return getSettingString(key, value);
    }

    /** A number setting, as the attendance use cases read it. */
    default int get(String key, int value) {
        return getSettingInt(key, value);
    }

    /** Whether a 0/1 setting (e.g. "device_itinerary") is on. */
    default boolean isEnabled(String key) {
        return getSettingInt(key, 0) == 1;
    }

    default int getInt(String key, int value) {
        return getSettingInt(key, value);
    }

    default int getIntValue(String key, int value) {
        return getSettingInt(key, value);
    }
}
