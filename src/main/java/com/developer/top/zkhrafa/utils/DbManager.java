/*
 * Manages an SQLite database of character-set lists, names and shapes, mapping rows to
 * ZkhrafaList, ZkhrafaName, ShapeModel and IdTextPair objects through insert, update, delete and
 * query methods. There are two lazily built singletons. getInstance copies a bundled asset
 * database into the app's databases directory when that file is missing and opens it.
 * getNamedInstance opens a caller-named file and fills it from CharSets. A shared-preferences
 * boolean, which defaults to true, marks seeding as pending: seedDataIfNeeded clears it after
 * seeding, and onUpgrade sets it again after dropping the tables. Query methods read through the
 * helper's readable or writable database, not through the directly opened database field.
 */
package com.developer.top.zkhrafa.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import app.model.IdTextPair;
import app.model.ShapeModel;
import app.model.ZkhrafaList;
import app.model.ZkhrafaName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DbManager extends SQLiteOpenHelper {

    /**
     * Log tag used by the update, mixed-list and insert logging below.
     */
    final String tag = DbManager.class.getCanonicalName();

    private static final String DATABASE_NAME = "zzkhrafaDB.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade the next time it opens an older file.
     * onUpgrade drops and rebuilds three tables and marks seeding as pending again.
     */
    private static final int VERSION_NUMBER = 3;
    /**
     * Set once by getInstance and kept for the life of the process, along with whichever context
     * the first caller passed.
     */
    @SuppressLint("StaticFieldLeak")
    public static DbManager instance = null;
    /**
     * Separate from instance, so both helpers can be alive at once, each bound to its own file
     * name.
     */
    @SuppressLint("StaticFieldLeak")
    public static DbManager namedInstance = null;
    /* Context used to reach the assets and the shared preferences */
    private final Context context;
    /**
     * Connection opened directly by prepareDatabase on the asset copy. It is separate from the
     * connection that getReadableDatabase and getWritableDatabase hand to the query methods.
     */
    private SQLiteDatabase database;
    /**
     * Guards copyDatabaseFromAssets against a second copy. prepareDatabase resets it to false on
     * every call, so the file-existence check there is what actually prevents recopying.
     */
    private boolean assetsCopied;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     *
     * @param context the context used to reach the assets and the database path
     */
    public DbManager(Context context) {
        // The helper and prepareDatabase's direct open both name DATABASE_NAME, so they work on
        // the same file.
        super(context, DATABASE_NAME, null, VERSION_NUMBER);
        this.context = context;
        // Runs before the helper's first open, so the asset copy is already in place when a query
        // calls getReadableDatabase. If the copied file's stored version is 0, onCreate runs, and
        // its IF NOT EXISTS clauses leave existing tables alone. If the version is lower than
        // VERSION_NUMBER, onUpgrade drops and rebuilds zkrafa_list, names and symboles.
        prepareDatabase();
    }

    /**
     * This helper opens the file named by the caller, not the one DATABASE_NAME names.
     * It seeds that file rather than copying the asset.
     */
    public DbManager(Context context, String databaseName) {
        super(context, databaseName, null, VERSION_NUMBER);
        this.context = context;
        // getWritableDatabase inside seedDataIfNeeded creates the file and runs onCreate first, so
        // the tables exist before any seed insert.
        seedDataIfNeeded();
        Log.e("DBManager", " Get Data From Internal DB. table zkhrafa lists.");
    }

    /**
     * Writes the "DataInsertedToDB" key. true means seeding is still pending, which is how
     * seedDataIfNeeded reads it, and false means it is done. apply() writes asynchronously, so the
     * value is visible in memory at once but may reach disk later.
     */
    public static void setDataInserted(Context context, boolean isInserted) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("DataInsertedToDB", isInserted);
        editor.apply(); // Apply the changes
    }

    /**
     * Copies the asset named DATABASE_NAME byte for byte to getDatabaseFilePath(). An IOException
     * from opening, reading or writing propagates to prepareDatabase.
     */
    private void copyDatabaseFromAssets() throws IOException {
        if (!assetsCopied) {

            //Open your local db as the input stream
            InputStream databaseInput = context.getAssets().open(DATABASE_NAME);
            // path to the just created empty db
            String outputFileName = getDatabaseFilePath();

            // create db dir
            File dbDir = new File(context.getApplicationInfo().dataDir + "/databases/");
            if (!dbDir.exists()) {
                // mkdir creates only the last directory level, and its boolean result is not
                // checked. A failure surfaces as the FileOutputStream throwing
                // FileNotFoundException.
                dbDir.mkdir();
            }

            //Open the empty db as the output stream; both streams close even if the copy throws
            try (databaseInput; OutputStream databaseOutput = new FileOutputStream(outputFileName)) {

                //transfer bytes from the input file to the output file
                byte[] buffer = new byte[databaseInput.available()];
                int length;
                // Reads up to a buffer's worth at a time and writes exactly the bytes read,
                // stopping when read reports no more bytes.
                while ((length = databaseInput.read(buffer)) > 0) {
                    databaseOutput.write(buffer, 0, length);
                }

                // Flushes before try-with-resources closes both streams in reverse order.
                databaseOutput.flush();
            }

            // Reached only after a complete copy. An exception skips this line, so the flag stays
            // false.
            assetsCopied = true;

            Log.d("DBManager copy DB", "DBCopied");
        }
    }

    /**
     * Builds dataDir + "/databases/zzkhrafaDB.db". This is the copy target, while the existence
     * check and the open in prepareDatabase use context.getDatabasePath.
     */
    private String getDatabaseFilePath() {
        return context.getApplicationInfo().dataDir + "/databases/" + DATABASE_NAME;
    }

    /**
     * Defaults to true, so a missing key, as on a fresh install or after app data is cleared,
     * counts as seeding pending and the next seedDataIfNeeded inserts everything.
     */
    public static boolean isDataInserted(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("DataInsertedToDB", true);
    }

    /**
     * Lazy and unsynchronized. The context is used only on the first call; later calls return the
     * existing helper whatever context they pass.
     */
    public static DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager(context);
        }
        return instance;
    }

    /**
     * databaseName counts only on the first call. For example, getNamedInstance(ctx, "a.db")
     * followed by getNamedInstance(ctx, "b.db") returns the helper bound to a.db both times.
     */
    public static DbManager getNamedInstance(Context context, String databaseName) {
        if (namedInstance == null) {
            namedInstance = new DbManager(context, databaseName);
        }
        return namedInstance;
    }

    /**
     * CATEGORY_ARABIC. Names are numbered from 1, so the third set becomes "Zkrafa Arabic 3".
     */
    private void seedArabic() {
        ArrayList<String[]> sets = CharSets.getArabicSets();
        for (int j = 0; j < sets.size(); j++) {
            ZkhrafaList zkhrafaList = new ZkhrafaList();
            zkhrafaList.setCategory(IntConstants.CATEGORY_ARABIC);
            zkhrafaList.setName("Zkrafa Arabic " + (j + 1));
            String[] strings = sets.get(j);
            zkhrafaList.setChars(strings);
            // Seeded rows get local 1 and visible 1. Because searchZkrafa matches only
            // zkrafa_is_local = 0, rows from these seed methods never appear in its results.
            zkhrafaList.setLocalInt(1);
            zkhrafaList.setVisibleInt(1);
            insertZkrafa(zkhrafaList);
        }
    }

    /**
     * CATEGORY_ARABIC_UNLOCK. getVisibleZkrafaLists lists these rows only while zkrafa_is_visible
     * is 0, yet they are seeded with 1.
     */
    private void seedArabicUnlock() {
        ArrayList<String[]> sets = CharSets.getArabicUnlockSets();
        for (int j = 0; j < sets.size(); j++) {
            ZkhrafaList zkhrafaList = new ZkhrafaList();
            zkhrafaList.setCategory(IntConstants.CATEGORY_ARABIC_UNLOCK);
            zkhrafaList.setName("Zkrafa Ar Unlock " + (j + 1));
            String[] strings = sets.get(j);
            zkhrafaList.setChars(strings);
            zkhrafaList.setLocalInt(1);
            zkhrafaList.setVisibleInt(1);
            insertZkrafa(zkhrafaList);
        }
    }

    /**
     * CATEGORY_ENGLISH sets, named from "Zkrafa English 1" upward, with the same local and visible
     * values as seedArabic.
     */
    private void seedEnglish() {
        ArrayList<String[]> sets = CharSets.getEnglishSets();
        for (int j = 0; j < sets.size(); j++) {
            ZkhrafaList zkhrafaList = new ZkhrafaList();
            zkhrafaList.setCategory(IntConstants.CATEGORY_ENGLISH);
            zkhrafaList.setName("Zkrafa English " + (j + 1));
            String[] strings = sets.get(j);
            zkhrafaList.setChars(strings);
            zkhrafaList.setLocalInt(1);
            zkhrafaList.setVisibleInt(1);
            insertZkrafa(zkhrafaList);
        }
    }

    /**
     * CATEGORY_ENGLISH_UNLOCK sets, with names counted from 1. Like the Arabic unlock rows, they
     * start with visible 1, which getMixedZkrafaLists does not list.
     */
    private void seedEnglishUnlock() {
        ArrayList<String[]> sets = CharSets.getEnglishUnlockSets();
        for (int j = 0; j < sets.size(); j++) {
            ZkhrafaList zkhrafaList = new ZkhrafaList();
            zkhrafaList.setCategory(IntConstants.CATEGORY_ENGLISH_UNLOCK);
            zkhrafaList.setName("Zkrafa En UnLook " + (j + 1));
            String[] strings = sets.get(j);
            zkhrafaList.setChars(strings);
            zkhrafaList.setLocalInt(1);
            zkhrafaList.setVisibleInt(1);
            insertZkrafa(zkhrafaList);
        }
    }

    /**
     * Inserts one names row per CharSets entry, with the favorite value a new ZkhrafaName reports.
     * names has no unique constraint on name_text, so a second call duplicates every name.
     */
    public void seedNames() {
        ArrayList<String> names = CharSets.getNames();
        for (String value : names) {
            ZkhrafaName zkhrafaName = new ZkhrafaName();
            zkhrafaName.setNameText(value);
            insertName(zkhrafaName);
        }
    }

    /**
     * Deletes by primary key. An id with no row deletes nothing and raises no error.
     */
    public void deleteZkrafaById(int zkrafa_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("zkrafa_list", "zkrafa_id =? ", new String[]{String.valueOf(zkrafa_id)});
    }

    public void prepareDatabase() {
        // Order: return early if the direct connection is already open, otherwise copy the asset
        // when the file is missing, then open it read-write.
        assetsCopied = false;
        //Get the path of your local database
        File file = context.getDatabasePath(DATABASE_NAME);
        //if exist ,verified if is open
        if (database != null && database.isOpen()) {
            //Everything is right
            return;
        }
        //If exist, then verified if exist file at phone
        if (!file.exists()) {
            //If not, let's copy from Android Assets folder
            try {
                // An IOException is rethrown unchecked, so the constructor and getInstance throw.
                // instance stays null, and the next getInstance call tries again.
                copyDatabaseFromAssets();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                //Oh noes, there was an error
                throw new RuntimeException("Error creating source database", e);
            }
        }
        //At this point you have your database ready, so let's connect
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Overwrites all six data columns of the row whose zkrafa_id equals zkrafaList.id. Each column
     * takes the object's current value, so unset fields are written too. Objects from
     * getVisibleZkrafaLists or getMixedZkrafaLists never had visible set, and passing one back
     * writes whatever getVisibleInt returns. A null argument does nothing.
     */
    public void updateZkrafaEntry(ZkhrafaList zkrafaList) {
        if (zkrafaList != null) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("zkrafa_category", zkrafaList.category);
            contentValues.put("zkrafa_name", zkrafaList.name);
            contentValues.put("zkrafa_chars", zkrafaList.getCharsJson());
            contentValues.put("zkrafa_is_local", zkrafaList.getLocalInt());
            contentValues.put("zkrafa_is_favorite", zkrafaList.getFavoriteInt());
            contentValues.put("zkrafa_is_visible", zkrafaList.getVisibleInt());
            int count = db.update("zkrafa_list", contentValues, "zkrafa_id = ? ",
                    new String[]{String.valueOf(zkrafaList.id)});
            if (count >= 0) {
                Log.e(tag, "Successfully Updated Visible");
            } else Log.e(tag, "Failed Updated visible Unlock");
        }
    }

    /**
     * Replaces name_text and name_is_favorite on the row matching nameId. update returns the
     * number of rows changed, so the log shows 0 when no row matched.
     */
    public void updateName(ZkhrafaName zkhrafaName) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name_text", zkhrafaName.nameText);
        contentValues.put("name_is_favorite", zkhrafaName.getFavoriteInt());
        long rows = db.update("names", contentValues, "name_id =? ", new String[]{String.valueOf(zkhrafaName.nameId)});
        if (rows != -1) {
            Log.e(tag, "Update Name List Success  ids = " + rows);
        }
    }

    /**
     * Changes only shape_is_favorite. The shape's text and category are left untouched.
     */
    public void updateShapeFavorite(ShapeModel shapeModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("shape_is_favorite", shapeModel.getFavoriteInt());
        db.update("shapes", contentValues, "shape_id =? ", new String[]{String.valueOf(shapeModel.getShapeId())});
    }

    /**
     * Writes the same six columns with the same id match as updateZkrafaEntry. Only its log line
     * differs: it reports success when at least one row changed.
     */
    public void replaceZkrafaEntry(ZkhrafaList zkrafaList) {
        if (zkrafaList != null) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("zkrafa_category", zkrafaList.category);
            contentValues.put("zkrafa_name", zkrafaList.name);
            contentValues.put("zkrafa_chars", zkrafaList.getCharsJson());
            contentValues.put("zkrafa_is_local", zkrafaList.getLocalInt());
            contentValues.put("zkrafa_is_favorite", zkrafaList.getFavoriteInt());
            contentValues.put("zkrafa_is_visible", zkrafaList.getVisibleInt());
            int numberOfRows = db.update("zkrafa_list", contentValues, "zkrafa_id =? ",
                    new String[]{String.valueOf(zkrafaList.id)});
            Log.e("updateZkrafaList", numberOfRows > 0 ? "Successfully Updated ZkrafaList" : "Successfully Failed ZkrafaList");
        }
    }


    /**
     * Returns every CATEGORY_ARABIC row first, then the CATEGORY_ARABIC_UNLOCK rows whose
     * zkrafa_is_visible is 0. The visible value is not set on the returned objects.
     */
    public List<ZkhrafaList> getVisibleZkrafaLists() {
        List<ZkhrafaList> zkhrafaLists = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM zkrafa_list WHERE zkrafa_category =? ",
                new String[]{String.valueOf(IntConstants.CATEGORY_ARABIC)});

        // There is no ORDER BY, so rows within each of the two groups come in whatever order
        // SQLite scans them. The Arabic group always comes before the unlock group because the
        // lists are appended in that order.
        while (cursor.moveToNext()) {
            @SuppressLint("Range") ZkhrafaList zkhrafaList = new ZkhrafaList();
            zkhrafaList.setId(cursor.getInt(cursor.getColumnIndex("zkrafa_id")));
            zkhrafaList.setCategory(cursor.getInt(cursor.getColumnIndex("zkrafa_category")));
            zkhrafaList.setName(cursor.getString(cursor.getColumnIndex("zkrafa_name")));
            zkhrafaList.setCharsFromJson(cursor.getString(cursor.getColumnIndex("zkrafa_chars")));
            zkhrafaList.setFavoriteInt(cursor.getInt(cursor.getColumnIndex("zkrafa_is_favorite")));
            zkhrafaList.setLocalInt(cursor.getInt(cursor.getColumnIndex("zkrafa_is_local")));
            zkhrafaLists.add(zkhrafaList);
        }

        Cursor cursorUnlock = db.rawQuery("SELECT * FROM zkrafa_list WHERE zkrafa_category =? AND zkrafa_is_visible =? ",
                new String[]{String.valueOf(IntConstants.CATEGORY_ARABIC_UNLOCK), String.valueOf(0)});

        while (cursorUnlock.moveToNext()) {
            @SuppressLint("Range") ZkhrafaList zkhrafaList = new ZkhrafaList();
            zkhrafaList.setId(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_id")));
            zkhrafaList.setCategory(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_category")));
            zkhrafaList.setName(cursorUnlock.getString(cursorUnlock.getColumnIndex("zkrafa_name")));
            zkhrafaList.setCharsFromJson(cursorUnlock.getString(cursorUnlock.getColumnIndex("zkrafa_chars")));
            zkhrafaList.setFavoriteInt(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_is_favorite")));
            zkhrafaList.setLocalInt(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_is_local")));
            zkhrafaLists.add(zkhrafaList);
        }
        // Both cursors close only after both loops finish, so an exception while mapping a row
        // leaves them open.
        cursor.close();
        cursorUnlock.close();
        return zkhrafaLists;
    }

    /**
     * Returns every CATEGORY_ARABIC_UNLOCK row whatever its visibility, with zkrafa_is_visible
     * filled in, unlike getVisibleZkrafaLists.
     */
    public List<ZkhrafaList> getUnlockedZkrafa() {
        List<ZkhrafaList> zkhrafaLists = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursorUnlock = db.rawQuery("SELECT * FROM zkrafa_list WHERE zkrafa_category =? ",
                new String[]{String.valueOf(IntConstants.CATEGORY_ARABIC_UNLOCK)});
        while (cursorUnlock.moveToNext()) {
            @SuppressLint("Range") ZkhrafaList zkhrafaList = new ZkhrafaList();
            zkhrafaList.setId(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_id")));
            zkhrafaList.setCategory(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_category")));
            zkhrafaList.setName(cursorUnlock.getString(cursorUnlock.getColumnIndex("zkrafa_name")));
            zkhrafaList.setCharsFromJson(cursorUnlock.getString(cursorUnlock.getColumnIndex("zkrafa_chars")));
            zkhrafaList.setFavoriteInt(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_is_favorite")));
            zkhrafaList.setLocalInt(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_is_local")));
            // The visible column is copied here, which lets callers tell hidden unlock sets from
            // shown ones.
            zkhrafaList.setVisibleInt(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_is_visible")));
            zkhrafaLists.add(zkhrafaList);
        }
        cursorUnlock.close();
        return zkhrafaLists;
    }

    /**
     * Returns ShapeModel objects typed as Object, for every shapes row in one category. onCreate
     * does not create shapes, so this query relies on the table already being in the opened file;
     * if it is not, rawQuery throws SQLiteException.
     */
    @SuppressLint("Range")
    public List<Object> getShapesByCategory(int category) {
        List<Object> zkhrafaLists = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM shapes WHERE shape_category_id =? ",
                new String[]{String.valueOf(category)});

        while (cursor.moveToNext()) {
            ShapeModel shapeModel = new ShapeModel();
            shapeModel.setShapeId(cursor.getInt(cursor.getColumnIndex("shape_id")));
            shapeModel.setCategoryId(cursor.getInt(cursor.getColumnIndex("shape_category_id")));
            shapeModel.setText(cursor.getString(cursor.getColumnIndex("shape_text")));
            shapeModel.setFavoriteInt(cursor.getInt(cursor.getColumnIndex("shape_is_favorite")));
            zkhrafaLists.add(shapeModel);
        }
        cursor.close();
        return zkhrafaLists;
    }

    /**
     * Despite the name, this reads CATEGORY_ENGLISH_UNLOCK, the English unlock sets.
     */
    public List<ZkhrafaList> getEnglishZkrafa() {
        List<ZkhrafaList> zkhrafaLists = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM zkrafa_list WHERE zkrafa_category =? ",
                new String[]{String.valueOf(IntConstants.CATEGORY_ENGLISH_UNLOCK)});

        // Maps every column, visible included.
        while (cursor.moveToNext()) {
            @SuppressLint("Range") ZkhrafaList zkhrafaList = new ZkhrafaList();
            zkhrafaList.setId(cursor.getInt(cursor.getColumnIndex("zkrafa_id")));
            zkhrafaList.setCategory(cursor.getInt(cursor.getColumnIndex("zkrafa_category")));
            zkhrafaList.setName(cursor.getString(cursor.getColumnIndex("zkrafa_name")));
            zkhrafaList.setCharsFromJson(cursor.getString(cursor.getColumnIndex("zkrafa_chars")));
            zkhrafaList.setFavoriteInt(cursor.getInt(cursor.getColumnIndex("zkrafa_is_favorite")));
            zkhrafaList.setLocalInt(cursor.getInt(cursor.getColumnIndex("zkrafa_is_local")));
            zkhrafaList.setVisibleInt(cursor.getInt(cursor.getColumnIndex("zkrafa_is_visible")));
            zkhrafaLists.add(zkhrafaList);
        }
        cursor.close();
        return zkhrafaLists;
    }

    /**
     * Appends a names row. The id comes from AUTOINCREMENT, and the value insert returns, -1 on
     * failure, is ignored.
     */
    public void insertName(ZkhrafaName zkhrafaName) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name_text", zkhrafaName.nameText);
        contentValues.put("name_is_favorite", zkhrafaName.getFavoriteInt());
        db.insert("names", null, contentValues);
    }

    /**
     * Same shape as getVisibleZkrafaLists, for the English categories: every CATEGORY_ENGLISH row,
     * then the CATEGORY_ENGLISH_UNLOCK rows with zkrafa_is_visible 0.
     */
    @SuppressLint("Recycle")
    public List<ZkhrafaList> getMixedZkrafaLists() {
        List<ZkhrafaList> zkhrafaLists = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM zkrafa_list WHERE zkrafa_category =? ",
                new String[]{String.valueOf(IntConstants.CATEGORY_ENGLISH)});

        while (cursor.moveToNext()) {
            @SuppressLint("Range") ZkhrafaList zkhrafaList = new ZkhrafaList();
            zkhrafaList.setId(cursor.getInt(cursor.getColumnIndex("zkrafa_id")));
            zkhrafaList.setCategory(cursor.getInt(cursor.getColumnIndex("zkrafa_category")));
            zkhrafaList.setName(cursor.getString(cursor.getColumnIndex("zkrafa_name")));
            zkhrafaList.setCharsFromJson(cursor.getString(cursor.getColumnIndex("zkrafa_chars")));
            zkhrafaList.setFavoriteInt(cursor.getInt(cursor.getColumnIndex("zkrafa_is_favorite")));
            zkhrafaList.setLocalInt(cursor.getInt(cursor.getColumnIndex("zkrafa_is_local")));
            zkhrafaLists.add(zkhrafaList);
        }

        Cursor cursorUnlock = db.rawQuery("SELECT * FROM zkrafa_list WHERE zkrafa_category =? AND zkrafa_is_visible =? ",
                new String[]{String.valueOf(IntConstants.CATEGORY_ENGLISH_UNLOCK), String.valueOf(0)});

        while (cursorUnlock.moveToNext()) {
            @SuppressLint("Range") ZkhrafaList zkhrafaList = new ZkhrafaList();
            zkhrafaList.setId(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_id")));
            zkhrafaList.setCategory(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_category")));
            zkhrafaList.setName(cursorUnlock.getString(cursorUnlock.getColumnIndex("zkrafa_name")));
            zkhrafaList.setCharsFromJson(cursorUnlock.getString(cursorUnlock.getColumnIndex("zkrafa_chars")));
            zkhrafaList.setFavoriteInt(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_is_favorite")));
            zkhrafaList.setLocalInt(cursorUnlock.getInt(cursorUnlock.getColumnIndex("zkrafa_is_local")));
            zkhrafaLists.add(zkhrafaList);
        }
        // The count covers both groups, for example 4 English rows plus 2 hidden unlock rows logs
        // 6.
        Log.e(tag, "zkrafaListscursorUnlock = " + zkhrafaLists.size());

        // Both cursors are closed together under a check on the first cursor alone.
        if (!cursor.isClosed()) {
            cursor.close();
            cursorUnlock.close();
        }
        return zkhrafaLists;
    }

    /**
     * Appends a zkrafa_list row whose id comes from AUTOINCREMENT, so zkhrafaList.id is not used.
     * A null list is ignored, and the -1 that insert returns on failure is not checked.
     */
    public void insertZkrafa(ZkhrafaList zkhrafaList) {
        if (zkhrafaList != null) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("zkrafa_category", zkhrafaList.category);
            contentValues.put("zkrafa_name", zkhrafaList.name);
            contentValues.put("zkrafa_chars", zkhrafaList.getCharsJson());
            contentValues.put("zkrafa_is_favorite", zkhrafaList.getFavoriteInt());
            contentValues.put("zkrafa_is_local", zkhrafaList.getLocalInt()); // 1 for local
            contentValues.put("zkrafa_is_visible", zkhrafaList.getVisibleInt());
            // If the handle has been closed, it asks the helper for the writable database again
            // before inserting.
            if (!db.isOpen()) {
                // Open the database for writing
                db = this.getWritableDatabase();
            }
            db.insert("zkrafa_list", null, contentValues);
            db.isOpen();
            Log.e("dbaseZkhrafaList", " is Open = " + db.isOpen());
        }
    }

    /**
     * Runs when the helper opens a file whose stored version is 0. IF NOT EXISTS lets it run over
     * an asset copy that already holds these tables, and onUpgrade calls it after dropping them.
     * shapes and shape_categories are not created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // zkrafa_chars holds the JSON from getCharsJson, which setCharsFromJson parses on read.
        // The three flag columns store the 0/1 integers from the model getters.
        String CREATE_TABLE_ZKRAFA_LISTS = " CREATE TABLE IF NOT EXISTS zkrafa_list (" +
                "zkrafa_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "zkrafa_category INTEGER," +
                "zkrafa_name TEXT," +
                "zkrafa_chars TEXT," +
                "zkrafa_is_favorite INTEGER," +
                "zkrafa_is_local INTEGER," +
                "zkrafa_is_visible INTEGER) ";
        db.execSQL(CREATE_TABLE_ZKRAFA_LISTS);

        String CREATE_TABLE_ZKRAFA_NAMES = " CREATE TABLE IF NOT EXISTS names (" +
                "name_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name_text TEXT," +
                "name_is_favorite INTEGER) ";
        db.execSQL(CREATE_TABLE_ZKRAFA_NAMES);

        // symboles is only created here and dropped in onUpgrade; no method in this class reads or
        // writes it.
        String SYMBOLES_CATEGORIES = " CREATE TABLE IF NOT EXISTS symboles (" +
                "symbole_category_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "symbole_text TEXT) ";
        db.execSQL(SYMBOLES_CATEGORIES);
        Log.e("DBonCreate = ", "onCreate DB");
    }

    /**
     * Order matters: AUTOINCREMENT hands out ids in insert order, so English unlock rows get the
     * lowest ids and names come last. The flag is cleared only after all five seeds finish. A
     * failure partway leaves it true, and the next run inserts the earlier sets again. The file is
     * opened first, so an upgrade that empties the tables runs before the flag is read.
     */
    public void seedDataIfNeeded() {
        getWritableDatabase();
        if (DbManager.isDataInserted(context)) {
            seedEnglishUnlock();
            seedEnglish(); // seed English
            seedArabic();
            seedArabicUnlock();
            seedNames(); // seeding names by default
            DbManager.setDataInserted(context, false);
        }
    }

    /**
     * Any version increase drops the three tables, rebuilds them empty and sets the pending flag.
     * The named instance opens its file before it seeds, so they are refilled at once. shapes is
     * not dropped, so shape favorites survive.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("DBManager", "oldVersion = " + oldVersion + " newVersion = " + newVersion);
        if (newVersion > oldVersion) {
            // The flag is set before the drop, so seedDataIfNeeded refills the rebuilt tables even
            // when the upgrade is triggered by its own getWritableDatabase call.
            DbManager.setDataInserted(context, true);
            Log.e("DBManager", " onUpgrade = : " + isDataInserted(context));
            // Delete Existing table
            db.execSQL("DROP TABLE IF EXISTS zkrafa_list");
            db.execSQL("DROP TABLE IF EXISTS names");
            db.execSQL("DROP TABLE IF EXISTS symboles");
            onCreate(db);
        }
    }

    /**
     * Returns ShapeModel objects typed as Object, for shapes whose shape_is_favorite is 1 in any
     * category. Its results are fed by updateShapeFavorite.
     */
    @SuppressLint("Range")
    public List<Object> getFavoriteShapes() {
        List<Object> zkhrafaLists = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM shapes WHERE shape_is_favorite =? ",
                new String[]{String.valueOf(1)});

        while (cursor.moveToNext()) {
            ShapeModel shapeModel = new ShapeModel();
            shapeModel.setShapeId(cursor.getInt(cursor.getColumnIndex("shape_id")));
            shapeModel.setCategoryId(cursor.getInt(cursor.getColumnIndex("shape_category_id")));
            shapeModel.setText(cursor.getString(cursor.getColumnIndex("shape_text")));
            shapeModel.setFavoriteInt(cursor.getInt(cursor.getColumnIndex("shape_is_favorite")));
            zkhrafaLists.add(shapeModel);
        }
        cursor.close();
        return zkhrafaLists;
    }

    /**
     * Maps every names row, in table scan order, to a ZkhrafaName with id, text and favorite.
     */
    @SuppressLint("Range")
    public List<ZkhrafaName> getAllNames() {
        List<ZkhrafaName> zkrafaLists = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME_LISTS = "names";
        String query = "SELECT * FROM " + TABLE_NAME_LISTS;
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            ZkhrafaName zkhrafaName = new ZkhrafaName();
            zkhrafaName.setNameId(cursor.getInt(cursor.getColumnIndex("name_id")));
            zkhrafaName.setNameText(cursor.getString(cursor.getColumnIndex("name_text")));
            zkhrafaName.setFavoriteInt(cursor.getInt(cursor.getColumnIndex("name_is_favorite")));
            zkrafaLists.add(zkhrafaName);
        }
        Log.e("DBManager", "zkrafaLists: " + zkrafaLists.size());
        cursor.close();
        return zkrafaLists;
    }

    /**
     * Turns each shape_categories row into an IdTextPair of shape_category_id and
     * shape_category_name. Like shapes, this table is not created by onCreate.
     */
    @SuppressLint("Range")
    public List<IdTextPair> getShapeCategories() {
        List<IdTextPair> idTextPairs = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        String SQL = "SELECT * FROM shape_categories";
        Cursor cursor = db.rawQuery(SQL, null);

        while (cursor.moveToNext()) {
            // Get values from the cursor
            int id = cursor.getInt(cursor.getColumnIndex("shape_category_id"));
            String name = cursor.getString(cursor.getColumnIndex("shape_category_name"));
            IdTextPair pair = new IdTextPair(id, name);
            idTextPairs.add(pair);
        }

        // Close the cursor after it has been processed
        cursor.close();
        return idTextPairs; // Return the collected data
    }

    /**
     * Each true flag adds one OR-joined clause that also requires zkrafa_is_local = 0. For
     * example, with favorites and arZkrafa true, SQL becomes WHERE (zkrafa_is_favorite =? AND
     * zkrafa_is_local =? ) OR (zkrafa_category =? AND zkrafa_is_local =? ) and the args are "1",
     * "0", CATEGORY_ARABIC, "0".
     */
    @SuppressLint("Range")
    public List<ZkhrafaList> searchZkrafa(boolean favorites, boolean arZkrafa, boolean enZkrafa) {
        List<ZkhrafaList> zkhrafaLists = new ArrayList<>();
        String SQL = "SELECT * FROM zkrafa_list";
        SQLiteDatabase db = getReadableDatabase();
        List<Object> argus = new ArrayList<>();
        if (favorites) {
            if (argus.size() > 0) {
                SQL = SQL + " OR ";
            } else SQL = SQL + " WHERE ";
            SQL = SQL + "(zkrafa_is_favorite =? AND zkrafa_is_local =? )";
            argus.add(1);
            argus.add(0);
        }
        if (arZkrafa) {
            if (argus.size() > 0) {
                SQL = SQL + " OR ";
            } else SQL = SQL + " WHERE ";
            SQL = SQL + "(zkrafa_category =? AND zkrafa_is_local =? )";
            argus.add(IntConstants.CATEGORY_ARABIC);
            argus.add(0);
        }
        if (enZkrafa) {
            if (argus.size() > 0) {
                SQL = SQL + " OR ";
            } else SQL = SQL + " WHERE ";
            SQL = SQL + "(zkrafa_category =? AND zkrafa_is_local =? )";
            argus.add(IntConstants.CATEGORY_ENGLISH);
            argus.add(0);
        }
        // rawQuery binds only strings, so each Integer argument is turned into its decimal text.
        // SQLite compares that text against the INTEGER columns using their numeric affinity.
        String args[] = new String[argus.size()];
        for (int l = 0; l < argus.size(); l++) {
            args[l] = String.valueOf(argus.get(l));
        }
        Cursor cursor = null;
        // With all three flags false, no query runs and an empty list is returned.
        if (argus.size() > 0) {
            cursor = db.rawQuery(SQL, args);
            while (cursor.moveToNext()) {
                ZkhrafaList zkhrafaList = new ZkhrafaList();
                zkhrafaList.setId(cursor.getInt(cursor.getColumnIndex("zkrafa_id")));
                zkhrafaList.setCategory(cursor.getInt(cursor.getColumnIndex("zkrafa_category")));
                zkhrafaList.setName(cursor.getString(cursor.getColumnIndex("zkrafa_name")));
                zkhrafaList.setCharsFromJson(cursor.getString(cursor.getColumnIndex("zkrafa_chars")));
                zkhrafaList.setFavoriteInt(cursor.getInt(cursor.getColumnIndex("zkrafa_is_favorite")));
                // Local and visible are not copied, so the returned objects keep the values a new
                // ZkhrafaList starts with.
                zkhrafaLists.add(zkhrafaList);
            }
            cursor.close();
        }
        return zkhrafaLists;
    }

}
