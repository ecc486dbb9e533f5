/*
 * Stand-in for the LitePal library's DataSupport: the base class of the beans stored in the app's
 * SQLite database, one table per class, named after the class's simple name. Only deleteAll is
 * offered; a table that does not exist yet has nothing to delete.
 */
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.io.File;
import java.util.Arrays;

public class DataSupport {

    /**
     * Deletes the rows of modelClass's table. conditions, when given, are a where clause with ?
     * placeholders followed by its values, e.g. deleteAll(UserInfo.class, "name = ?", "a").
     *
     * @return the number of rows deleted
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        File file = LitePal.getContext().getDatabasePath(LitePal.DB_NAME);
        if (!file.exists()) {
            return 0;
        }
        String table = modelClass.getSimpleName();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE",
                    new String[]{table});
            boolean exists;
            try {
                exists = cursor.moveToFirst();
            } finally {
                cursor.close();
            }
            if (!exists) {
                return 0;
            }
            String where = conditions.length > 0 ? conditions[0] : null;
            String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            return db.delete("\"" + table + "\"", where, args);
        } finally {
            db.close();
        }
    }
}
