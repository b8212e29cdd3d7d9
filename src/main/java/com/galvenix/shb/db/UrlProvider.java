/*
 * Exposes one SQLite table, Info, with _id, NAME and INFO columns, through the ContentProvider
 * interface. An insert appends the new row id to contentUri and announces that row. A delete
 * announces contentUri itself. A query registers the caller's uri on the returned cursor, so
 * observers of that uri are told to reload. The uri argument never narrows which rows are touched;
 * only selection and its arguments do. update writes nothing and reports zero rows.
 */
package com.galvenix.shb.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class UrlProvider extends ContentProvider {

   public static final Uri contentUri = Uri.parse("content://com.galvenix.shb");
   private DbHelper dbHelper;

   private static class DbHelper extends SQLiteOpenHelper {

      DbHelper(Context context){
         super(context, "info.db", null, 1);
      }

      @Override
      public void onCreate(SQLiteDatabase db) {
         db.execSQL("Create table Info( _id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, INFO TEXT);");
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
         // Any version bump drops the table and rebuilds it empty, so stored rows do not survive
         // an upgrade.
         db.execSQL("DROP TABLE IF EXISTS Info");
         onCreate(db);
      }
   }

   @Override
   public boolean onCreate() {
      dbHelper = new DbHelper(getContext());
      return true;
   }

   @Override
   public String getType(Uri uri) {
      return null;
   }

   @Override
   public Uri insert(Uri uri, ContentValues values) {
      long rowId = dbHelper.getWritableDatabase().insert("Info", null, values);
      // insert returns -1 when the row cannot be written; then null is returned and no change is
      // announced. A row id of 5 yields contentUri with /5 appended.
      if (rowId > 0){
         Uri rowUri = ContentUris.appendId(contentUri.buildUpon(), rowId).build();
         getContext().getContentResolver().notifyChange(rowUri, null);
         return rowUri;
      }
      return null;
   }

   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      int count = dbHelper.getWritableDatabase().delete("Info", selection, selectionArgs);
      getContext().getContentResolver().notifyChange(contentUri, null);
      return count;
   }

   @Override
   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      SQLiteDatabase db = dbHelper.getReadableDatabase();
      SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
      qb.setTables("Info");
      Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
      cursor.setNotificationUri(getContext().getContentResolver(), uri);
      return cursor;
   }
}
