package app.inventory.dao;

import app.inventory.model2.Setting;

import java.util.List;

public abstract class ConfigDao extends BaseEntityDao<Setting> {

    public abstract List<Setting> getAll();

    public abstract int countByCode(String mid, int id);

    /**
     * This takes code before mid, the reverse of countByCode's order.
     */
    public abstract String findValue(String code, String mid);

    public abstract long insertOrReplace(Object o);

    /** The setting's value, or defaultValue when it is not set (ShareOfShelfTransactionDao's name for countByCode). */
    public int getSettingValue(String code, int defaultValue) {
        return countByCode(code, defaultValue);
    }

    /** ItemDao3's name for getSettingValue. */
    public int getInt(String code, int defaultValue) {
        return countByCode(code, defaultValue);
    }

    /** The setting's text, or defaultValue when it is not set (findValue's name on the near-expiry screens). */
    public String getString(String code, String defaultValue) {
        return findValue(code, defaultValue);
    }
}
