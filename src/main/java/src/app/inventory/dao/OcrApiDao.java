package app.inventory.dao;

import android.database.Cursor;

import com.zalvolia.inventorymoduleapi.entity.OcrApiEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes ocr_api rows as OcrApiEntity objects.
 */
public final class OcrApiDao extends OcrApiDao2 {
    public final r1.c0.q __db;

    public final r1.c0.k<OcrApiEntity> __insertionAdapterOfOcrApiEntity;

    public OcrApiDao(final r1.c0.q database) {
        this.__db=database;
        this.__insertionAdapterOfOcrApiEntity=new r1.c0.k<OcrApiEntity>(database) {
            @Override
            public String b() {
                // nullif writes an id of 0 as NULL, so new entities are not all stored under key
                // 0. OR REPLACE replaces any row that clashes on a unique key.
                return "INSERT OR REPLACE INTO `ocr_api` (`id`,`code`,`name`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void d(final r1.f0.a.f statement, final OcrApiEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                statement.bindLong(4, entity.getStatus());
                statement.bindLong(5, entity.getVersion());
            }
        };
        // Flags created by the generated code but never kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void insertAll(final List<OcrApiEntity> assessments) {
        // __db.p() is reached only when e(...) returns without throwing. __db.l() runs on every
        // path.
        __db.b();
        __db.a();
        __db.k();
        try {
            __insertionAdapterOfOcrApiEntity.e(assessments);
            __db.p();
        } finally {
            __db.l();
        }
    }

    @Override
    public OcrApiEntity findById(final long id) {
        final String _sql="SELECT * FROM ocr_api WHERE id = ?";
        final r1.c0.s _statement=r1.c0.s.d(_sql, 1);
        int _argIndex=1;
        _statement.bindLong(_argIndex, id);
        __db.b();
        final Cursor _cursor=r1.c0.a0.b.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId=r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode=r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfName=r1.v.w0.a.e(_cursor, "name");
            final int _cursorIndexOfStatus=r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfVersion=r1.v.w0.a.e(_cursor, "version");
            final OcrApiEntity _result;
            if(_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId=_cursor.getLong(_cursorIndexOfId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode=null;
                } else {
                    _tmpCode=_cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName=null;
                } else {
                    _tmpName=_cursor.getString(_cursorIndexOfName);
                }
                final int _tmpStatus;
                _tmpStatus=_cursor.getInt(_cursorIndexOfStatus);
                final int _tmpVersion;
                _tmpVersion=_cursor.getInt(_cursorIndexOfVersion);
                _result=new OcrApiEntity(_tmpId,_tmpCode,_tmpName,_tmpStatus,_tmpVersion);
            } else {
                _result=null;
            }
            return _result;
        } finally {
            // The cursor is closed even when reading the row throws.
            _cursor.close();
            _statement.f();
        }
    }
}
