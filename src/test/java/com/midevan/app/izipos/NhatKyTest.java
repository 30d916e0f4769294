/*
 * Logs in as the owner through TrangChuTest.home, switches the home screen to the journal tab and
 * checks its rows. The first test checks sign and colour by invoice type, the details a row
 * expands to show, paging by scrolling to the last loaded row, and a refresh that drops back to
 * the first page. The second test holds every home-tab request until after a pull, so the pull
 * overlaps the first load. The third registers a new shop and expects the empty view.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

/** The journal tab of the home screen: sales and returns of the branch, newest first, in pages of 20. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NhatKyTest {

    @Before
    public void setUp() {
        stubserver.StubServer.reset();
    }

    /**
     * Selects tab 1 and idles half a second of clock time so the tab's page is attached before the
     * recycler is looked up.
     */
    private static RecyclerView journal(Activity home) {
        ((SmartTabLayout) home.findViewById(R.id.viewPagerTab)).getTabAt(1).performClick();
        AppDriver.idleFor(500);
        return home.findViewById(R.id.recyclerView_NhatKy);
    }

    @Test
    public void journalShowsNewestFirstDetailsPagesAndRefreshes() {
        Activity home = TrangChuTest.home("chu@demo.vn");
        RecyclerView list = journal(home);
        // branch 1 has 43 live invoices: pages of 20, 20 and 3
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Lets the first rows bind; row() reads bound view holders only and gets null for any
        // other position.
        AppDriver.idleFor(100);
        View newest = row(list, 0);
        assertEquals("[Hóa đơn bán hàng, + 119,000 đ]", AppDriver.texts(newest).toString());
        // Sales show a plus sign in colorMain, and returns show a minus sign in colorRed.
        assertEquals(home.getResources().getColor(R.color.colorMain), total(newest).getCurrentTextColor());
        View aReturn = row(list, 8);
        assertEquals("[Hóa đơn trả hàng, - 20,000 đ]", AppDriver.texts(aReturn).toString());
        assertEquals(home.getResources().getColor(R.color.colorRed), total(aReturn).getCurrentTextColor());

        // Clicking the content expands the row in place, adding the time with today's date, the
        // staff name and the type.
        newest.findViewById(R.id.rl_content).performClick();
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals("[Hóa đơn bán hàng, + 119,000 đ, Thời gian:, " + today + " - 21:00:00, Nhân viên:, Nguyễn Văn Chủ, "
                + "Loại:, Bán hàng]", AppDriver.texts(newest).toString());
        AppDriver.screenshot(home, "nhatky");

        // Scrolling to the last loaded row asks for the next page: 19 brings 40 items, and 39
        // brings the final 3 for 43.
        list.scrollToPosition(19);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 40);
        AppDriver.idleFor(100);
        list.scrollToPosition(39);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 43);

        // The recycler sits directly inside the swipe layout; a refresh leaves only the first 20
        // items.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        AppDriver.pull(swipe);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 20 && !swipe.isRefreshing());
    }

    @Test
    public void pullBeforeTheFirstPageAnswersShowsItOnce() {
        // The home tabs' requests wait, as on a slow network, until the user has pulled the journal.
        List<Runnable> waiting = new ArrayList<>();
        // Queued tasks are collected instead of run. The finally block restores the executor even
        // if opening the screen fails, so later tests run tasks normally.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        RecyclerView list;
        SwipeRefreshLayout swipe;
        try {
            Activity home = TrangChuTest.home("chu@demo.vn");
            list = journal(home);
            swipe = (SwipeRefreshLayout) list.getParent();
            AppDriver.pull(swipe);
        } finally {
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
        // The queued runnables are the AsyncTasks' futures. They run on the real pool, and the
        // wait ends when every one is done.
        waiting.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        AppDriver.waitFor(() -> waiting.stream().allMatch(task -> ((Future<?>) task).isDone()));
        AppDriver.settle();
        // 20 rather than 40 means the first page and the refresh's page are not both added.
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void shopWithoutInvoicesShowsTheEmptyView() {
        // Registers the shop straight on the server; the test expects a shop made this way to have
        // no invoices.
        AppDriver.serverCall("POST", "/member/register", null, "{\"address\":\"1 Nguyễn Trãi\",\"businessName\":\"Quán Mới\","
                + "\"bussinessField\":\"1\",\"clientHostname\":\"shop-app.example\",\"email\":\"moi@demo.vn\","
                + "\"initializedPassword\":\"123456\",\"isGeneratedData\":0,\"location\":\"Hà Nội\","
                + "\"memberName\":\"quanmoi\",\"phoneNo\":\"0909000009\",\"repName\":\"Lê Văn Mới\"}");
        // Logs in with the new shop's member name and its email.
        Activity home = TrangChuTest.home("quanmoi", "moi@demo.vn");
        RecyclerView list = journal(home);
        View empty = home.findViewById(R.id.rl_empty);
        AppDriver.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        AppDriver.screenshot(home, "nhatky_trong");
    }

    /**
     * Throws a NullPointerException when the position has no bound view holder.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView total(View row) {
        return row.findViewById(R.id.tv_total);
    }
}
