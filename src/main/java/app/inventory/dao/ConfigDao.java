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
}
