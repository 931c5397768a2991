package com.belravel.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The lessons, in the app's SQLite database. On first run the database is built from the script
 * lessons.sql in the assets, whose statements each end a line with ";".
 */
public class LessonDataSource extends SQLiteOpenHelper {
	private static final String COLUMNS = "s.id, s.title, s.content, s.content_en, s.vote, s.is_voted";
	private final Context context;
	private SQLiteDatabase database;

	public LessonDataSource(Context context) {
		super(context, "lessons.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			ByteArrayOutputStream script = new ByteArrayOutputStream();
			DownloadWebpageTask.copy(context.getAssets().open("lessons.sql"), script);
			for (String statement : script.toString("UTF-8").split(";\\s*\\n")) {
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void createDatabase() {
		getWritableDatabase();
	}

	public void open() {
		database = getWritableDatabase();
	}

	/** The lessons of a unit whose titles contain the keyword ("" for all). */
	public ArrayList<Story> getAllStoriesType(int unitId, String keyword) {
		return query("SELECT " + COLUMNS + " FROM stories s JOIN story_types t ON t.story_id = s.id"
				+ " WHERE t.type_id = ? AND s.title LIKE ? ORDER BY s.id",
				Integer.toString(unitId), "%" + keyword + "%");
	}

	/** The liked lessons whose titles contain the keyword ("" for all). */
	public ArrayList<Story> getAllFavoriteLessons(String keyword) {
		return query("SELECT " + COLUMNS + " FROM stories s WHERE s.is_voted = 1 AND s.title LIKE ?"
				+ " ORDER BY s.id", "%" + keyword + "%");
	}

	/** The lesson, or a Story with id 0 when there is none. */
	public Story getStoryById(long id) {
		ArrayList<Story> stories = query("SELECT " + COLUMNS + " FROM stories s WHERE s.id = ?",
				Long.toString(id));
		return stories.isEmpty() ? new Story(0, "", "", "", 0, 0) : stories.get(0);
	}

	/** The ids of the units that hold the lesson. */
	public String[] getTypesStory(String storyId) {
		Cursor cursor = database.rawQuery(
				"SELECT type_id FROM story_types WHERE story_id = ? ORDER BY type_id",
				new String[] { storyId });
		String[] types = new String[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			types[i] = cursor.getString(0);
		}
		cursor.close();
		return types;
	}

	public void updateStoryVote(long id, int vote, int isVoted) {
		ContentValues values = new ContentValues();
		values.put("vote", vote);
		values.put("is_voted", isVoted);
		database.update("stories", values, "id = ?", new String[] { Long.toString(id) });
	}

	private ArrayList<Story> query(String sql, String... args) {
		ArrayList<Story> stories = new ArrayList<Story>();
		Cursor cursor = database.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			stories.add(new Story(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getInt(4), cursor.getInt(5)));
		}
		cursor.close();
		return stories;
	}
}
