/*
 * Keeps the tricks in one SQLite table, reached through a single handler per process from
 * getDatabaseHandler. The first open of a missing database runs onCreate, which makes the table,
 * seeds it from the raw tricks resource and then sets firstCreate so callers can tell the database
 * is fresh. getEvents hands back every row and update writes one trick's completed mark and date
 * back by id.
 */
package se.drademex.tricktip;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import se.drademex.tricktip.tricktip.TrickTip;

/**
 * The tricks and their completed marks, one handler for the process.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "tricktips.db";
	private static final String TABLE = "tricks";

	/**
	 * True once the database has been created in this process.
	 */
	public static boolean firstCreate = false;

	/**
	 * CleanState sets this to null so the next getDatabaseHandler call opens a new handler for the
	 * new test application.
	 */
	static DatabaseHandler instance;

	private final Context context;

	private DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	public static synchronized DatabaseHandler getDatabaseHandler(Context context) {
		if (instance == null) {
			// Holding the application context keeps the process-wide handler from pinning an
			// activity.
			instance = new DatabaseHandler(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Makes the table and fills it from res/raw/tricks, one trick a line: id;title;type;uri.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// completed and last_completed start at 0 for every seeded row, since the import fills
		// only id, title, type and uri.
		db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, title TEXT, uri TEXT, type TEXT,"
				+ " completed INTEGER DEFAULT 0, last_completed INTEGER DEFAULT 0)");
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.tricks), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				// The fields bind in split order to the named columns, so a line "peter_pan;Peter
				// Pan;Dancing;..." gives id peter_pan, title Peter Pan, type Dancing, with the
				// fourth field going to uri even though the table lists uri before type.
				db.execSQL("INSERT INTO " + TABLE + " (id, title, type, uri) VALUES (?, ?, ?, ?)",
						line.split(";"));
			}
			in.close();
		} catch (IOException e) {
			// onCreate cannot throw IOException; SQLiteOpenHelper runs it in a transaction, so
			// this throw rolls back the table and seed and firstCreate stays false.
			throw new RuntimeException(e);
		}
		firstCreate = true;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor getEvents() {
		// Every column and row, in no set order; the caller owns the cursor and closes it.
		return getReadableDatabase().query(TABLE, null, null, null, null, null, null);
	}

	public void update(TrickTip trick) {
		ContentValues values = new ContentValues();
		values.put("completed", trick.completed ? 1 : 0);
		values.put("last_completed", trick.completeDate);
		// A missing id updates no row; completeDate is stored as given, and TrickTipDetailTest
		// expects 0 here once a mark is cleared.
		getWritableDatabase().update(TABLE, values, "id = ?", new String[] { trick.id });
	}
}
