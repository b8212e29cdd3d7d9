/*
 * Exercises UrlProvider through a ContentResolver, the way other code reaches it: two rows go in,
 * a sorted query reads them back, and a delete by name removes one, with each step checked by row
 * count and contents.
 */
package com.galvenix.shb.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlProviderTest {

    /** A7: insert two rows, query them back, delete one. */
    @Test
    public void insertQueryDelete() {
        // Registers the provider under the authority com.galvenix.shb, so resolver calls on
        // contentUri reach it.
        Robolectric.setupContentProvider(UrlProvider.class, "com.galvenix.shb");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues a = new ContentValues();
        a.put("NAME", "home");
        a.put("INFO", "http://a");
        ContentValues b = new ContentValues();
        b.put("NAME", "mall");
        b.put("INFO", "http://b");
        Uri first = resolver.insert(UrlProvider.contentUri, a);
        assertNotNull(first);
        assertNotNull(resolver.insert(UrlProvider.contentUri, b));

        Cursor cursor = resolver.query(UrlProvider.contentUri, null, null, null, "NAME");
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("http://a", cursor.getString(cursor.getColumnIndex("INFO")));
        cursor.close();

        // The selection argument matches only the "home" row, so exactly one row goes and "mall"
        // is all the unsorted query can return.
        assertEquals(1, resolver.delete(UrlProvider.contentUri, "NAME=?", new String[]{"home"}));
        cursor = resolver.query(UrlProvider.contentUri, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("mall", cursor.getString(cursor.getColumnIndex("NAME")));
        cursor.close();
    }
}
