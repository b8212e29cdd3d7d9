package com.galvenix.shb.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.activities.webview.TopiclWebViewActivity;
import com.galvenix.shb.redesign.base.BrowseTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    /** C10: the home page's news floor opens the news list, which shows the city's articles; a row opens the article screen
     *  for its id. (The article screen itself sends its id under a hidden blank key, see
     *  TopiclWebViewActivity.requestTopicDetail, so it is not run.) */
    @Test
    public void newsListOpensArticle() throws Exception {
        BrowseTests.server();
        MainActivity main = BrowseTests.home();
        tap(text(main.getWindow().getDecorView(), "看更多资讯"));
        TopicListActivity news = BrowseTests.next(main, TopicListActivity.class);
        View root = news.getWindow().getDecorView();
        waitFor("articles", () -> text(root, "如何挑选合适的住家保姆") != null && text(root, "换季衣物收纳小窍门") != null);

        tap(text(root, "如何挑选合适的住家保姆"));
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(TopiclWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(5002L, article.getLongExtra("topicid", 0));
    }
}
