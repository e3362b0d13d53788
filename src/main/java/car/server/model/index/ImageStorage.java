/*
 * Records a pair of long values per key, taken from a TimeRange, in a SQLite table. The database
 * lives under a folder named for the package on external storage when that is mounted, otherwise
 * in the app's files directory. Each method opens and closes its own connection, creating the
 * table if the file is missing, and swallows errors.
 */
package car.server.model.index;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import car.server.CarApplication;
import car.server.StorageUtil;
import car.server.model.TimeRange;

import java.io.File;
import java.util.HashMap;

public class ImageStorage {

	private String dbPath = "";

	/**
	 * The path is fixed at construction, so a later change in the storage mount state does not
	 * move the database.
	 */
	public ImageStorage() {
		if (StorageUtil.isExternalStorageMounted()) {
			String path = Environment.getExternalStorageDirectory().toString() + "/" + CarApplication.appContext.getPackageName();
			dbPath = path + "/" + "wy_img_storage.db";
		} else {
			dbPath = CarApplication.appContext.getFilesDir().getAbsolutePath() + "/wy_img_storage.db";
		}
	}

	private void createTable() {

		SQLiteDatabase database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
		database.execSQL("CREATE TABLE IF NOT EXISTS wy_img_table (objectkey VARCHAR,pos INTEGER, length INTEGER);");
		database.close();
	}

	private SQLiteDatabase openReadable() {

		File db = new File(dbPath);
		if (!db.exists()) {
			createTable();
		}
		return SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
	}

	private SQLiteDatabase openWritable() {

		File db = new File(dbPath);
		if (!db.exists()) {
			createTable();
		}
		return SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * COUNT(*) always yields one row, and its first column is read; any failure returns 0.
	 */
	public long count() {
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try {
			database = openWritable();
			cursor = database.rawQuery("SELECT COUNT(*) FROM wy_img_table", null);
			cursor.moveToNext(); // 获取查询到的第一行
			return cursor.getInt(0);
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
		return 0;
	}

	/**
	 * range.start is stored in pos and range.end in length. An existing key is updated and a new
	 * one inserted, all in one transaction that rolls back if an exception is thrown.
	 */
	public synchronized void put(String objectkey, TimeRange range) {
		SQLiteDatabase database = null;
		Cursor mCursor = null;
		String[] columns = { "objectkey", "pos", "length" };
		try {
			database = openWritable();
			database.beginTransaction();
			mCursor = database.query("wy_img_table", columns, "objectkey=?", new String[] { objectkey }, null, null, null);
			if (mCursor.moveToFirst()) {
				mCursor.close();
				mCursor = null;
				database.execSQL("update wy_img_table set pos = ?, length = ? where objectkey=? ", new Object[] { range.start, range.end, objectkey });
			} else {
				mCursor.close();
				mCursor = null;
				database.execSQL("insert into wy_img_table (objectkey,pos,length)" + "values(?,?,?) ", new Object[] { objectkey, range.start, range.end });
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

	public void clear() {
		SQLiteDatabase database = null;
		try {
			database = openWritable();
			database.execSQL("delete from wy_img_table");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	/**
	 * Builds a map from key to a new TimeRange, with start taken from pos and end from length. If
	 * a key appears in several rows, the last row read wins. On error the entries read so far are
	 * returned.
	 */
	public HashMap loadAll() {
		SQLiteDatabase database = null;
		HashMap map = new HashMap();
		String[] columns = { "objectkey", "pos", "length" };
		Cursor cursor = null;
		try {
			database = openReadable();
			cursor = database.query("wy_img_table", columns, null, null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					TimeRange entry = new TimeRange();
					entry.start = cursor.getLong(cursor.getColumnIndex("pos"));
					entry.end = cursor.getLong(cursor.getColumnIndex("length"));
					map.put(cursor.getString(cursor.getColumnIndex("objectkey")), entry);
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
		return map;
	}

	/**
	 * Same as clear: removes every row but keeps the table and the file.
	 */
	public void reset() {
		clear();
	}
}
