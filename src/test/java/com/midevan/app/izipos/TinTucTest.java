/*
 * Drives the home screen's news tab, the third tab of the SmartTabLayout, and the article screen a
 * row opens. The tests wait for the feed's seven entries and compare each bound row's texts:
 * badge, title, summary and date. The last test holds back the home tabs' AsyncTasks until the
 * list has been pulled, then runs them and checks that the list still has seven entries.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.midevan.app.izipos.Activity.Activity_TinChiTiet.Activity_TinChiTiet;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab of the home screen and the article screen it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TinTucTest {

    @Before
    public void setUp() {
        stubserver.StubServer.reset();
    }

    @Test
    public void newsShowsTheFeedAndOpensAnArticle() {
        Activity home = TrangChuTest.home("chu@demo.vn");
        ((SmartTabLayout) home.findViewById(R.id.viewPagerTab)).getTabAt(2).performClick();
        RecyclerView list = home.findViewById(R.id.recyclerView_TinTuc);
        // The feed loads in the background, so the test waits until the adapter holds all 7
        // entries.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Gives the rows time to bind and the progress bar time to hide before they are read.
        AppDriver.idleFor(500);
        // The list's parent is the SwipeRefreshLayout, and that layout's parent is the tab's root
        // view, which holds the tab's progress bar.
        View tab = (View) list.getParent().getParent();
        assertEquals(View.GONE, tab.findViewById(R.id.progressBar).getVisibility());
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // The newest entry shows the "Mới nhất" badge and today's date; the next one shows only
        // its title, summary and yesterday's date.
        assertEquals("[Mới nhất, Ra mắt báo cáo doanh thu theo tuần, Xem doanh thu và lợi nhuận từng ngày trong tuần "
                + "ngay trên trang chủ., " + LocalDate.now().format(day) + "]", AppDriver.texts(row(list, 0)).toString());
        assertEquals("[Mẹo quản lý hóa đơn trả hàng, Ghi rõ lý do trả hàng giúp đối soát cuối ngày nhanh hơn., "
                + LocalDate.now().minusDays(1).format(day) + "]", AppDriver.texts(row(list, 1)).toString());
        AppDriver.screenshot(home, "tintuc");

        row(list, 1).performClick();
        // The click starts the article screen, which AppDriver.next returns so it can be
        // inspected.
        Activity article = AppDriver.next(home);
        assertEquals(Activity_TinChiTiet.class, article.getClass());
        // Robolectric's WebView loads nothing; it records what it was asked to load
        WebView web = article.findViewById(R.id.web_view);
        // The second entry's address is checked as a recorded value, since nothing is fetched.
        assertEquals("https://shop-api.example:8080/news/2.html", shadowOf(web).getLastLoadedUrl());
        // The article screen shows a "Bài viết" dialog with "Loading..." while the page loads.
        assertTrue(AppDriver.screenText(article).endsWith("|| dialog: Bài viết | Loading..."));
        AppDriver.screenshot(article, "tinchitiet");
    }

    @Test
    public void entryWithoutDateShowsNoDate() {
        Activity home = TrangChuTest.home("chu@demo.vn");
        ((SmartTabLayout) home.findViewById(R.id.viewPagerTab)).getTabAt(2).performClick();
        RecyclerView list = home.findViewById(R.id.recyclerView_TinTuc);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 7);
        // the oldest entry's feed item carries an empty pubDate
        list.scrollToPosition(6);
        // Lets the scrolled-to row lay out and bind, since row() needs a view holder for that
        // position.
        AppDriver.idleFor(500);
        // Only the title and summary appear: with an empty pubDate, the row shows no date text.
        assertEquals("[Hỗ trợ trong ngày nghỉ lễ, Bộ phận hỗ trợ vẫn trực điện thoại trong các ngày nghỉ lễ.]",
                AppDriver.texts(row(list, 6)).toString());
    }

    @Test
    public void pullBeforeTheFirstAnswerShowsEachEntryOnce() {
        // The home tabs' requests wait, as on a slow network, until the user has pulled the news list.
        List<Runnable> waiting = new ArrayList<>();
        // Queued AsyncTasks go into waiting instead of running, so no answer can arrive before the
        // pull.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        RecyclerView list;
        SwipeRefreshLayout swipe;
        try {
            Activity home = AppDriver.logIn("cuahangdemo", "chu@demo.vn", "123456");
            ((SmartTabLayout) home.findViewById(R.id.viewPagerTab)).getTabAt(2).performClick();
            list = home.findViewById(R.id.recyclerView_TinTuc);
            swipe = (SwipeRefreshLayout) list.getParent();
            AppDriver.pull(swipe);
        } finally {
            // Restored in finally so later AsyncTasks run normally even if login or the pull
            // throws.
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
        // The held tasks now run on the real thread pool, in the order they were queued, after the
        // pull's own request.
        waiting.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        // Each queued task is cast to Future and polled until all have finished; settle then
        // delivers their results.
        AppDriver.waitFor(() -> waiting.stream().allMatch(task -> ((Future<?>) task).isDone()));
        AppDriver.settle();
        // Both the first load and the pull have answered, yet each entry must appear once: 7, not
        // 14.
        assertEquals(7, list.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());
    }

    private static View row(RecyclerView list, int position) {
        // Gives null for a position that has not been laid out, and .itemView then throws, so
        // off-screen rows must be scrolled to first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
