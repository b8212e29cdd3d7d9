package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Page state of a paged list: the page to request, the page before the last move, and the loaded
 * pages. Each reset starts a new tag, so results of requests made before it are told apart.
 */
public class PageCacheManager<R> implements Serializable {

    private int tag;
    private int page = 1;
    private int lastPage = 1;
    private final HashMap<Integer, List> pages = new HashMap<>();

    public Object getTag() {
        return tag;
    }

    public int getPage() {
        return page;
    }

    /**
     * Keeps the list only when tag is the current one.
     */
    public void putCache(Object tag, int page, List list) {
        if (getTag().equals(tag)) {
            pages.put(page, list);
        }
    }

    /**
     * After a failed request of the current tag, goes back to the page recorded before it.
     */
    public void revokePage(Object tag) {
        if (getTag().equals(tag)) {
            page = lastPage;
        }
    }

    public void resetPage() {
        tag++;
        page = 1;
        lastPage = 1;
        pages.clear();
    }

    public void recordLastPage() {
        lastPage = page;
    }

    public void pageAdd() {
        page++;
    }
}
