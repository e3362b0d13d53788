/*
 * Keeps string key/value pairs in a local SQLite table, with an insert time on each row. Every
 * public method opens the database itself and closes it before returning, so callers hold no
 * connection between calls. The table is created on first use when the database file is missing.
 * Failures are printed and swallowed rather than thrown.
 */
package car.server.model.index;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataStorage {

	private String dbPath = "";

	/**
	 * A null name falls back to the default database file in the app's database directory.
	 */
	public DataStorage(Context context, String dbName) {
		if (dbName == null)
			dbPath = context.getDatabasePath("wy_data_storage.db").getPath();
		else
			dbPath = context.getDatabasePath(dbName).getPath();
	}

	private void createTable() {

		SQLiteDatabase database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
		database.execSQL("CREATE TABLE IF NOT EXISTS wy_data_table (objectkey VARCHAR,objectvalue VARCHAR, inserttime TIMESTAMP default (datetime('now', 'unixepoch','localtime')) );");
		database.close();
	}

	/**
	 * The table is created only when the file does not yet exist; an existing file is opened as it
	 * is.
	 */
	private SQLiteDatabase openWritable() {

		File db = new File(dbPath);
		if (!db.exists()) {
			createTable();
		}
		return SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	private SQLiteDatabase openReadable() {

		File db = new File(dbPath);
		if (!db.exists()) {
			createTable();
		}
		return SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * A pageSize of 0 returns every row newest first and ignores page and objectkey. Otherwise
	 * page is zero-based: pageSize 10 and page 2 give offset 20, so rows 21 to 30. Only key and
	 * value are copied into each entry. On error the rows read so far are returned.
	 */
	public List queryPage(int pageSize, int page, String objectkey) {
		SQLiteDatabase database = null;
		Cursor cursor = null;
		List list = new ArrayList();
		String[] columns = { "objectkey", "objectvalue", "inserttime" };
		try {
			database = openReadable();
			if (pageSize == 0) {
				cursor = database.query("wy_data_table", columns, null, null, null, null, "inserttime desc");
			} else {
				if (objectkey != null)
					cursor = database.rawQuery("select * from wy_data_table where objectkey = ? Limit " + String.valueOf(pageSize) + " Offset "
							+ String.valueOf(page * pageSize), new String[] { objectkey });
				else
					cursor = database.rawQuery("select * from wy_data_table Limit " + String.valueOf(pageSize) + " Offset " + String.valueOf(page * pageSize), null);
			}
			if (cursor != null) {
				while (cursor.moveToNext()) {
					StorageEntry entry = new StorageEntry();
					entry.key = cursor.getString(cursor.getColumnIndex("objectkey"));
					entry.value = cursor.getString(cursor.getColumnIndex("objectvalue"));

					list.add(entry);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
		}
		return list;
	}

	public void clear() {
		SQLiteDatabase database = null;
		try {
			database = openWritable();
			database.execSQL("delete from wy_data_table");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	/**
	 * Updates the row for an existing key or inserts a new one inside one transaction; an
	 * exception skips setTransactionSuccessful, so endTransaction rolls the change back.
	 */
	public synchronized void put(String objectkey, String objectvalue) {
		SQLiteDatabase database = null;
		Cursor mCursor = null;
		String[] columns = { "objectkey", "objectvalue", "inserttime" };
		try {
			database = openWritable();
			database.beginTransaction();
			mCursor = database.query("wy_data_table", columns, "objectkey=?", new String[] { objectkey }, null, null, null);
			// The cursor is closed and nulled before writing so the finally block does not close
			// it a second time.
			if (mCursor.moveToFirst()) {
				mCursor.close();
				mCursor = null;
				database.execSQL("update wy_data_table set objectvalue = ?, inserttime=datetime('now') where objectkey=? ", new String[] { objectvalue, objectkey });
			} else {
				mCursor.close();
				mCursor = null;
				database.execSQL("insert into wy_data_table (objectkey,objectvalue,inserttime)" + "values(?,?,datetime('now')) ", new String[] { objectkey,
						objectvalue });
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
			if (database != null) {
				database.endTransaction();
				database.close();
			}
		}
	}
}
