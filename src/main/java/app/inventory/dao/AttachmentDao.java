package app.inventory.dao;

import app.cache.model2.OsaReason;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class AttachmentDao {
    public abstract List<OsaReason> findByType(String tableName);

    public abstract List<OsaReason> findIdsByType(String tableName);

    public abstract List<OsaReason> getAllAttachments();

    public abstract List<OsaReason> getHeaderAttachments();

    public abstract List<OsaReason> findHeadersByType(String tableName);

    public abstract void deleteAttachment(OsaReason osaReason);

    public abstract void deleteImage(long id);

    public abstract void deleteHeader(long id);
}
