package app.inventory.dao;

import com.zalvolia.inventorymoduleapi.entity.Channel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes channel rows. Every write replaces a stored row on a key conflict, and an id of 0 is
 * written as NULL through nullif(?, 0).
 */
@SuppressWarnings("unchecked")
public final class ChannelDaoImpl extends ChannelDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<Channel> insertAdapter;

    public ChannelDaoImpl(final androidx.room.RoomDatabase database) {
        this.database = database;

        this.insertAdapter = new androidx.room.EntityInsertionAdapter<Channel>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `channel` (`id`,`code`,`name`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Channel value) {
                // Positions follow the column list: 1 id, 2 code, 3 name, 4 status, 5 version.
                // code and name bind NULL when absent.
                stmt.bindLong(1, value.getId());
                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getVersion());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void insertAll(final List<Channel> items) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The call after e() is skipped if it throws, while the finally call always runs.
            this.insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
