package app.inventory.dao;

import app.cache.model2.OsaReason;
import java.util.ArrayList;
import java.util.List;

/**
 * The queries its generated subclass implements; the SQL of each stands there.
 */
public abstract class AttachmentDao {
    public abstract List<OsaReason> findByType(String tableName);

    public abstract List<OsaReason> findIdsByType(String tableName);

    /** Images waiting for upload: sellout headers first, then OCR request images. */
    public List<OsaReason> getAllAttachments() {
        List<OsaReason> all = new ArrayList<>(findIdsByType("transaction_sellout_header"));
        all.addAll(findByType("transaction_ocr_request_image"));
        return all;
    }

    public abstract List<OsaReason> getHeaderAttachments();

    public abstract List<OsaReason> findHeadersByType(String tableName);

    /** Marks an uploaded image done (image_status 3) in the table its row came from. */
    public void deleteAttachment(OsaReason osaReason) {
        if ("transaction_sellout_header".equals(osaReason.tableName)) {
            deleteHeader(osaReason.id);
        } else {
            deleteImage(osaReason.id);
        }
    }

    public abstract void deleteImage(long id);

    public abstract void deleteHeader(long id);
}
