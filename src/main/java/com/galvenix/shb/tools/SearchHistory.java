/*
 * Keeps a newest-first list of search terms, stored as JSON under one preference key, behind a
 * lazily created shared instance. Each load parses the stored JSON again and replaces the
 * in-memory list, and each add writes the whole list back.
 */
package com.galvenix.shb.tools;

import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.shb.app.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>用于搜索历史的操作<br />
 * 注: 调用  {@link #getInstance()}获取共享的实例</p>
 */
public class SearchHistory {

    private final String historyKey = "search_history";
    private List< String > history = new ArrayList< String > ();
    private static SearchHistory instance;

    public SearchHistory() {
    }

    public static SearchHistory getInstance() {
        if( instance == null ) {
            instance = new SearchHistory();
        }
        return instance;
    }

    public List< String > loadHistory() {

        String historyString = PreferenceUtils.getString( historyKey, "" );
        // With nothing stored, the in-memory list is returned as it is.
        if( historyString == null || "".equals( historyString ) ) {
            return history;
        } else {
            history = new Gson().fromJson( historyString, new TypeToken< List< String > >() {
            }.getType() );
        }

        return history;
    }

    public List< String > addHistory( String target ) {
        // loadHistory runs twice here, parsing storage each time. A term that is already present
        // is not moved to the front, and a new term goes to index 0.
        if( loadHistory() != null && !loadHistory().contains( target ) ) {
            history.add( 0, target );
        }

        PreferenceUtils.putString( historyKey, new Gson().toJson( history ) );

        return history;
    }

    public void clearHistory() {
        history.clear();
        // Clears both the in-memory list and the stored key, so the next load returns the now
        // empty list.
        PreferenceUtils.removeKeyFromPrefs( App.getInstance(), historyKey );
    }
}
