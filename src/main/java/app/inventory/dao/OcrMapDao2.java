/*
 * Writes OCR map rows and picks the OCR map that applies to an owner. The lookup accepts active
 * maps for the owner's store or store 0, and for its channel or channel 0. It prefers
 * store-specific maps first, then channel-specific ones. An unknown ownerId leaves the owner
 * columns null, so only maps with both store and channel 0 match.
 */
package app.inventory.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zalvolia.inventorymoduleapi.entity.OcrMapEntity;

import java.util.List;

@Dao
public abstract class OcrMapDao2 extends OcrMapDao {

    /**
     * Rows whose key clashes with a stored row replace it rather than aborting the batch.
     */
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<OcrMapEntity> obj);

    // True when the best matching active OCR map for the owner has a non-zero id.
    @Override
    @Query("\n" +
            "        SELECT map.id\n" +
            "        FROM ocr_map map\n" +
            "        LEFT JOIN owner owner\n" +
            "            ON owner.id = :ownerId\n" +
            "        WHERE map.status = 1 \n" +
            "        AND (map.store_id = owner.id OR map.store_id = 0)\n" +
            "        AND (map.channel_id = owner.channel_id OR map.channel_id = 0)\n" +
            "        GROUP BY map.id\n" +
            "        ORDER BY map.store_id DESC, map.channel_id DESC\n" +
            "        LIMIT 1\n" +
            "    ")
    public abstract boolean existsById(long ownerId);
}
