/*
 * Drives the product report screen as a user would under Robolectric. Each test logs in and opens
 * the report from the home drawer. It may then slide in the filter panel and pick a tab, set the
 * period, group, keyword or return mode, and search. Finally it checks the header, the row count
 * and the row texts. The step helpers at the bottom are used in that order, and openReport, search
 * and pull all end in waitLoaded, so assertions run only once every loading indicator is gone.
 * holdAnswers and lapseSession, borrowed from HoaDonBanHangTest, let tests hold answers back or
 * make a page fail to load.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Activity_BaoCaoSanPham;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Fragment.Tab_ToanThoiGian_BCSP;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Fragment.Tab_TuyChonThoiGian_BCSP;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.midevan.app.izipos.HoaDonBanHangTest.holdAnswers;
import static com.midevan.app.izipos.HoaDonBanHangTest.lapseSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Product report (drawer → Báo cáo sản phẩm): open, filter panel, paging and refresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaoCaoSanPhamTest {

    /**
     * Same day pattern as the report's period header and the custom-period tab's date fields, so
     * expected texts can be built from Calendar values; Locale.US keeps the digits plain whatever
     * the JVM default is.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    /**
     * Runs before every test, so each one starts right after a reset of the stub server and is not
     * affected by updates or deletes made by another test.
     */
    @Before
    public void setUp() {
        stubserver.StubServer.reset();
    }

    @Test
    public void opensWithThisMonthsSalesOfTheBranch() {
        // The owner's login opens on the default filter, which is sales for the whole current
        // month of branch 1.
        Activity report = openReport("chu@demo.vn");

        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        // getActualMaximum gives the month's length, so in a 30-day month the header's second date
        // is the 30th and in a leap February it is the 29th.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertEquals("Bán hàng", text(report, R.id.tvSaleMode));
        assertEquals(DAY.format(first.getTime()) + " - " + DAY.format(last.getTime()), text(report, R.id.tvNgay));
        // Branch 1 sells all 13 items today; the paper bag (no group) sells least.
        assertEquals(13, list(report).getAdapter().getItemCount());
        assertEquals(View.GONE, report.findViewById(R.id.rlEmpty).getVisibility());
        // A row view exists only while it is laid out, so the last position, 12 of 13, is scrolled
        // into view and the layout is idled before it is read.
        list(report).scrollToPosition(12);
        AppDriver.idle();
        List<String> lastRow = AppDriver.texts(row(report, 12));
        // Texts 0, 2 and 3 are name, code and group; text 1, an amount, is skipped because it
        // depends on today's sales.
        assertEquals("[Túi giấy mang đi, SP013, Chưa xác định]", Arrays.asList(lastRow.get(0), lastRow.get(2), lastRow.get(3)).toString());
    }

    @Test
    public void presetPeriodGroupAndKeywordReloadWithNewHeader() {
        Activity report = openReport("chu@demo.vn");
        // Index 0 of the panel is the preset-period tab with its Today button, group spinner and
        // name field.
        View tab = openPanel(report, Tab_ToanThoiGian_BCSP.class);

        tab.findViewById(R.id.btnHomNay).performClick();
        chooseGroup(tab, "Cà phê");
        ((EditText) tab.findViewById(R.id.edtTenSanPham)).setText(" sữa ");
        // The keyword has spaces around it, and the single match expected below shows that they
        // must not stop it from matching.
        search(report, tab);

        assertEquals("Bán hàng", text(report, R.id.tvSaleMode));
        // With the Today preset, the header shows one date instead of a start-to-end range.
        assertEquals(DAY.format(new Date()), text(report, R.id.tvNgay));
        assertEquals(1, list(report).getAdapter().getItemCount());
        // The whole row is checked: name, amount, code, group, the quantity label and the
        // quantity, 9.
        assertEquals("[Cà phê sữa đá, 261,000, SP002, Cà phê, SL:, 9]", AppDriver.texts(row(report, 0)).toString());
        AppDriver.screenshot(report, "bcsp_filter_preset");
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullReloadsPageZero() {
        // The cashier's branch has sold 21 different items in the last 400 days.
        Activity report = openReport("thungan");
        // Index 1 is the custom-period tab, whose start and end fields open date dialogs.
        View tab = openPanel(report, Tab_TuyChonThoiGian_BCSP.class);
        Calendar start = Calendar.getInstance();
        // 401 days back starts the period just before the 400 days of sales, so all 21 items are
        // in range.
        start.add(Calendar.DATE, -401);
        pickDate(tab, R.id.ln_StartDate, start);
        assertEquals(DAY.format(start.getTime()), text(tab, R.id.tvStartDate));
        search(report, tab);
        // Page 0 holds 20 rows, so the 21st item is only fetched when the list reaches its end.
        assertEquals(20, list(report).getAdapter().getItemCount());

        list(report).scrollToPosition(19);
        // Showing position 19, the last of page 0, triggers the next page, which adds exactly one
        // row for a total of 21.
        AppDriver.waitFor(() -> list(report).getAdapter().getItemCount() == 21);
        // The load-more spinner must be gone before the new row is scrolled to, or row 20 may not
        // be laid out yet.
        waitLoaded(report);
        list(report).scrollToPosition(20);
        AppDriver.idle();
        assertEquals("[Túi giấy mang đi, 2,000, SP013, Chưa xác định, SL:, 1]", AppDriver.texts(row(report, 20)).toString());
        AppDriver.screenshot(report, "bcsp_page2");

        // A pull starts only from the top of the list, once the list has stopped loading.
        list(report).scrollToPosition(0);
        // Waiting here makes sure no page load is still running when the pull starts.
        waitLoaded(report);
        pull(report);
        // After the pull only page 0, 20 rows, remains; the appended page is dropped.
        assertEquals(20, list(report).getAdapter().getItemCount());
        assertEquals("Nước cam ép", AppDriver.texts(row(report, 0)).get(0));
    }

    @Test
    public void aPageThatFailsToLoadIsLoadedAtTheNextScrollToTheEnd() {
        Activity report = openReport("thungan");
        View tab = openPanel(report, Tab_TuyChonThoiGian_BCSP.class);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -401);
        pickDate(tab, R.id.ln_StartDate, start);
        search(report, tab);
        assertEquals(20, list(report).getAdapter().getItemCount());

        // The session is made to lapse and the returned Runnable restores it; the next page
        // request should fail.
        Runnable restore = lapseSession(report);
        int toasts = ShadowToast.shownToastCount();
        list(report).scrollToPosition(19);
        // A short idle lets the end-of-list scroll trigger the load before waitLoaded checks for
        // the spinners.
        AppDriver.idleFor(50);
        waitLoaded(report);
        assertEquals(20, list(report).getAdapter().getItemCount());
        // A failed page keeps the 20 rows and shows exactly one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        restore.run();
        // Scrolling away to 10 and back to 19 makes a fresh end-of-list event, so the failed page
        // is asked for again and, with the session restored, arrives as row 21.
        list(report).scrollToPosition(10);
        AppDriver.idleFor(50);
        list(report).scrollToPosition(19);
        AppDriver.idleFor(50);
        waitLoaded(report);
        assertEquals(21, list(report).getAdapter().getItemCount());
    }

    @Test
    public void aSearchTappedWhileTheReportReloadsRunsWhenTheReloadAnswers() {
        Activity report = openReport("chu@demo.vn");
        // Answers stay held until release runs, so the pull below stays in flight while the panel
        // is used.
        Runnable release = holdAnswers();
        AppDriver.pull(report.findViewById(R.id.swipeRefreshLayout));
        View tab = openPanel(report, Tab_ToanThoiGian_BCSP.class);
        tab.findViewById(R.id.btnHomNay).performClick();
        tab.findViewById(R.id.btnTraHang).performClick();
        // The search is tapped directly rather than through search(), because that helper settles
        // first and would wait for the held reload.
        tab.findViewById(R.id.lnTimKiem).performClick();
        release.run();
        waitLoaded(report);
        // The header and rows come from the later search, return mode for today, not from the pull
        // that was started earlier.
        assertEquals("Trả hàng", text(report, R.id.tvSaleMode));
        assertEquals(2, list(report).getAdapter().getItemCount());
        assertEquals("Bánh croissant", AppDriver.texts(row(report, 0)).get(0));
    }

    @Test
    public void returnsShowTheReturnedItems() {
        Activity report = openReport("chu@demo.vn");
        View tab = openPanel(report, Tab_ToanThoiGian_BCSP.class);

        tab.findViewById(R.id.btnHomNay).performClick();
        // Return mode switches the header to Trả hàng and lists returned items instead of sold
        // ones.
        tab.findViewById(R.id.btnTraHang).performClick();
        search(report, tab);

        assertEquals("Trả hàng", text(report, R.id.tvSaleMode));
        assertEquals(2, list(report).getAdapter().getItemCount());
        assertEquals("Bánh croissant", AppDriver.texts(row(report, 0)).get(0));
        assertEquals("Bánh mì que pa tê", AppDriver.texts(row(report, 1)).get(0));
    }

    @Test
    public void groupWithoutSalesShowsTheEmptyView() {
        Activity report = openReport("chu@demo.vn");
        View tab = openPanel(report, Tab_ToanThoiGian_BCSP.class);

        // This group has no sales in the month, so the list is empty and the empty view is shown
        // in its place.
        chooseGroup(tab, "Sinh tố & Sữa chua");
        search(report, tab);

        assertEquals(0, list(report).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, report.findViewById(R.id.rlEmpty).getVisibility());
        AppDriver.screenshot(report, "bcsp_empty");
    }

    @Test
    public void endBeforeStartIsRefused() {
        Activity report = openReport("chu@demo.vn");
        View tab = openPanel(report, Tab_TuyChonThoiGian_BCSP.class);
        String header = text(report, R.id.tvNgay);

        Calendar end = Calendar.getInstance();
        end.set(Calendar.DAY_OF_MONTH, 1);
        // Setting the first of the month and going back one day gives the last day of last month,
        // which falls before the default start date.
        end.add(Calendar.DATE, -1);
        pickDate(tab, R.id.ln_EndDate, end);
        // Tapped without search() because the panel must refuse the search and no reload follows.
        tab.findViewById(R.id.lnTimKiem).performClick();
        AppDriver.idle();

        assertEquals("Ngày kết thúc phải lớn hơn ngày bắt đầu", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the header and the 13 rows of the default period untouched.
        assertEquals(header, text(report, R.id.tvNgay));
        assertEquals(13, list(report).getAdapter().getItemCount());
    }

    // ---- steps a user takes ----

    /** Logs in from the start and opens the report from the home screen's drawer. */
    private static Activity openReport(String user) {
        // Logs in as the given user of the demo store, with the demo password, and returns the
        // home activity.
        Activity home = AppDriver.logIn("cuahangdemo", user, "123456");
        home.findViewById(R.id.img_menu).performClick();
        AppDriver.idle();
        home.findViewById(R.id.lnBaoCaoSanPham).performClick();
        Activity report = AppDriver.next(home);
        assertEquals(Activity_BaoCaoSanPham.class, report.getClass());
        // Tests start from a list whose first load is over, so the default figures can be asserted
        // at once.
        waitLoaded(report);
        return report;
    }

    /** Slides the filter panel in and shows the tab of the given kind; returns that tab's view. */
    private static View openPanel(Activity report, Class<? extends Fragment> kind) {
        report.findViewById(R.id.img_filter).performClick();
        // 600 ms covers the slide animation; a translationY of 0 then means the panel is fully in
        // view.
        AppDriver.idleFor(600);
        assertEquals(0f, report.findViewById(R.id.ln_top).getTranslationY(), 0f);
        // Only the two tab kinds exist: the preset tab sits at index 0 and any other kind is taken
        // as the custom tab at index 1.
        int index = kind == Tab_ToanThoiGian_BCSP.class ? 0 : 1;
        ((SmartTabLayout) report.findViewById(R.id.viewPagerTab)).getTabAt(index).performClick();
        AppDriver.idleFor(600);
        // The first fragment of the asked kind wins; its view holds the controls the tests click.
        for (Fragment f : ((AppCompatActivity) report).getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + kind.getSimpleName());
    }

    /** Picks the group named {@code name} in the tab's spinner once the groups have arrived. */
    private static void chooseGroup(View tab, String name) {
        Spinner spinner = tab.findViewById(R.id.spinner);
        // More than one entry means the groups have arrived, since a single entry is taken as the
        // list before loading.
        AppDriver.waitFor(() -> spinner.getCount() > 1);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Each row is built through the adapter, so names can be read even for rows the
            // spinner has never shown.
            View row = spinner.getAdapter().getView(i, null, spinner);
            if (name.equals(((TextView) row.findViewById(R.id.txt)).getText().toString())) {
                spinner.setSelection(i);
                AppDriver.idleFor(100);
                // Confirms that the selection took hold and shows the group's name, not just that
                // the index moved.
                assertEquals(name, ((TextView) spinner.getSelectedView().findViewById(R.id.txt)).getText().toString());
                return;
            }
        }
        // A group name not in the list fails the test here instead of searching with the wrong
        // group.
        throw new AssertionError("no group " + name);
    }

    /** Opens the tab's date dialog behind {@code field}, sets {@code day} and confirms. */
    private static void pickDate(View tab, int field, Calendar day) {
        tab.findViewById(field).performClick();
        AppDriver.idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Calendar.MONTH and DatePicker both count months from 0, so the month is passed
        // unchanged.
        dialog.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Only the positive button applies the date to the tab's field; closing the dialog would
        // keep the old date.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    /** Taps Tìm kiếm, lets the panel slide away and waits for page 0. */
    private static void search(Activity report, View tab) {
        // Settling first keeps the tap from landing while an earlier load is still pending.
        AppDriver.settle(); // as a user waits for the list before searching
        tab.findViewById(R.id.lnTimKiem).performClick();
        AppDriver.idleFor(600);
        // A negative translationY means the panel has slid up out of view and viewTop is hidden
        // again.
        assertTrue(report.findViewById(R.id.ln_top).getTranslationY() < 0);
        assertEquals(View.GONE, report.findViewById(R.id.viewTop).getVisibility());
        waitLoaded(report);
    }

    /** Pulls the list down as the swipe gesture does and waits for page 0. */
    private static void pull(Activity report) {
        AppDriver.pull(report.findViewById(R.id.swipeRefreshLayout));
        waitLoaded(report);
    }

    /**
     * The report counts as loaded only when the full-screen spinner, the load-more spinner and the
     * pull indicator are all off; the extra 100 ms lets the new rows lay out.
     */
    private static void waitLoaded(Activity report) {
        AppDriver.settle();
        SwipeRefreshLayout swipe = report.findViewById(R.id.swipeRefreshLayout);
        AppDriver.waitFor(() -> report.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && report.findViewById(R.id.progressBar_LoadMore).getVisibility() == View.GONE
                && !swipe.isRefreshing());
        AppDriver.idleFor(100);
    }

    private static RecyclerView list(Activity report) {
        return report.findViewById(R.id.recyclerView);
    }

    private static View row(Activity report, int position) {
        // Returns null for positions that are not laid out, so callers scroll to the row first.
        return list(report).getLayoutManager().findViewByPosition(position);
    }

    private static String text(Activity report, int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    /**
     * Same as the Activity version, for views inside a filter tab.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
