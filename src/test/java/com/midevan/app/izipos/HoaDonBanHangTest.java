/*
 * Drives the sales invoice list under Robolectric, from login through the drawer, and checks its
 * rows, totals, paging, pull-to-refresh and filter panel against the local server's data. Static
 * helpers wait for both progress bars to hide, read the adapter's rows by reflection and work the
 * two filter tabs, so each test can compare the shown text with the model objects behind it. Two
 * helpers change the environment and return a Runnable that undoes the change: one holds
 * main-thread messages behind a sync barrier, the other swaps the stored session token.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model.Data_DangNhap;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Activity_HoaDonBanHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.SalesManageDataList_BanHang;
import com.midevan.app.izipos.Adapter.Adapter_BanHang;
import com.midevan.app.izipos.Util.SessionUser;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Sales invoice list (drawer → Quản lý hóa đơn → Hóa đơn bán hàng): list, totals, paging, refresh, filters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HoaDonBanHangTest {
    /**
     * Matches the list's date label and sticky headers.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /**
     * Parses each row's sale time. Because this form is fixed-width, such strings also sort by
     * time when compared as text, which the newest-first check relies on.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Before
    public void setUp() {
        // Each test starts from the same server data, which the invoice numbers and counts below
        // rely on.
        stubserver.StubServer.reset();
    }

    /** From the start: the owner logs in, opens the drawer, expands Quản lý hóa đơn and taps {@code row}. */
    static Activity openList(int row) {
        Activity home = AppDriver.logIn("cuahangdemo", "chu@demo.vn", "123456");
        home.findViewById(R.id.img_menu).performClick();
        home.findViewById(R.id.ln_quanlyhoadon).performClick();
        home.findViewById(row).performClick();
        Activity list = AppDriver.next(home);
        // The list is returned only after its first page has loaded.
        waitLoaded(list);
        return list;
    }

    static void waitLoaded(Activity list) {
        // settle lets queued work run first. The list then counts as loaded only when both the
        // first-load and the load-more progress bars are gone, and a short idle lets the rows
        // bind.
        AppDriver.settle();
        AppDriver.waitFor(() -> list.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && list.findViewById(R.id.progressBar_LoadMore).getVisibility() == View.GONE);
        AppDriver.idleFor(20);
    }

    static RecyclerView recycler(Activity list) {
        return list.findViewById(R.id.recyclerView);
    }

    /** The rows the list holds (its adapter is either list's Adapter_BanHang or Adapter_TraHang). */
    static List<?> items(Activity list) {
        // Reads the adapter's private items field, so rows can be checked even when they are off
        // screen.
        return ReflectionHelpers.getField(recycler(list).getAdapter(), "items");
    }

    /** The shown row at {@code position} (scrolled into view). */
    static View row(Activity list, int position) {
        RecyclerView rv = recycler(list);
        // A row's view holder exists only once the row has been laid out, so the list is scrolled
        // and idled before the lookup.
        rv.scrollToPosition(position);
        AppDriver.idleFor(20);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Slides the filter panel down and checks that it covers the list. */
    static void openFilter(Activity list) {
        list.findViewById(R.id.img_filter).performClick();
        // 600 ms lets the slide finish. A translation of 0 means the panel sits in its open place,
        // and viewTop is the cover over the list.
        AppDriver.idleFor(600);
        assertEquals(0f, list.findViewById(R.id.ln_top).getTranslationY(), 0f);
        assertEquals(View.VISIBLE, list.findViewById(R.id.viewTop).getVisibility());
    }

    /** The view of filter tab {@code index} (0 = Toàn thời gian, 1 = Tùy chọn thời gian), after tapping its tab. */
    static View filterTab(Activity list, int index) {
        ((SmartTabLayout) list.findViewById(R.id.viewPagerTab)).getTabAt(index).performClick();
        AppDriver.idleFor(400);
        // This relies on the fragment manager listing the tab fragments in tab order, so the index
        // picks the same fragment as the tab.
        List<Fragment> tabs = ((AppCompatActivity) list).getSupportFragmentManager().getFragments();
        return tabs.get(index).getView();
    }

    /** Taps Tìm kiếm on {@code tab}, waits for the new page 0 and checks that the panel slid away. */
    static void search(Activity list, View tab) {
        AppDriver.settle(); // as a user waits for the list before searching
        tab.findViewById(R.id.lnTimKiem).performClick();
        waitLoaded(list);
        AppDriver.idleFor(600);
        // After a search the panel is moved above its place (negative Y) and the cover is hidden.
        assertTrue(list.findViewById(R.id.ln_top).getTranslationY() < 0);
        assertEquals(View.GONE, list.findViewById(R.id.viewTop).getVisibility());
    }

    /** Picks {@code date} in the DatePicker dialog that tapping {@code field} shows. */
    static void pickDate(View field, LocalDate date) {
        field.performClick();
        AppDriver.idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so LocalDate month 3 is passed as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    static String label(LocalDate start, LocalDate end) {
        // Gives one date when start equals end, otherwise the two dates joined by a spaced dash,
        // the same form tvDate shows.
        return start.equals(end) ? start.format(DAY) : start.format(DAY) + " - " + end.format(DAY);
    }

    static void assertRowsWithin(Activity list, LocalDate start, LocalDate end) {
        for (Object o : items(list)) {
            // Both bounds are inclusive: a row on start or on end passes, and a row a day outside
            // fails with its date in the message.
            LocalDate day = LocalDateTime.parse(saleTime(o), TIME).toLocalDate();
            assertFalse(day + " before " + start, day.isBefore(start));
            assertFalse(day + " after " + end, day.isAfter(end));
        }
    }

    static String saleTime(Object row) {
        return ReflectionHelpers.callInstanceMethod(row, "getSaleTime");
    }

    static String money(double amount) {
        // Drops the fraction before formatting with the default locale's grouping. Under a comma
        // locale, 119000.9 gives 119,000, the form the totals show.
        return String.format("%,d", (long) amount);
    }

    /** Holds the app's network answers back, as a slow network does, until the returned step runs. */
    static Runnable holdAnswers() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // A sync barrier keeps the main looper from running ordinary messages queued behind it,
        // such as the handling of network answers, while asynchronous messages still run. Removing
        // the barrier lets the held messages run in order.
        int barrier = queue.postSyncBarrier();
        return () -> queue.removeSyncBarrier(barrier);
    }

    /** The server stops taking the logged-in session (every request is refused) until the returned step runs. */
    static Runnable lapseSession(Activity screen) {
        // Rewrites the stored session with a token the server will not accept. The original token
        // is kept so the returned step can write it back.
        SessionUser session = new SessionUser(screen);
        Data_DangNhap user = session.getSessionUser();
        String token = user.getToken();
        user.setToken("lapsed");
        session.createSessionUser(user);
        return () -> {
            user.setToken(token);
            session.createSessionUser(user);
        };
    }

    static void pullToRefresh(Activity list) {
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefreshLayout);
        // The listener is read from the layout's private field and called directly, as a finished
        // swipe would call it, after the spinner is turned on. The assertion checks that the
        // screen turns the spinner off once the reload ends.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
        swipe.setRefreshing(true);
        listener.onRefresh();
        waitLoaded(list);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void listsThisMonthsCompletedInvoicesNewestFirstWithTotalsOfAllPages() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        LocalDate today = LocalDate.now();
        // With no filter the list opens on the current month, from its first to its last day.
        assertEquals(label(today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())), text(list, R.id.tvDate));
        assertEquals(20, items(list).size());
        // The totals are read before paging, so the later sum over every page is compared with
        // what page 0 showed.
        String[] totals = {text(list, R.id.tvTongTienHang), text(list, R.id.tvGiamGia), text(list, R.id.tvKhachTra),
                text(list, R.id.tvDoanhThu), text(list, R.id.tvChiPhi), text(list, R.id.tvLoiNhuan)};

        // Newest first under a sticky day header; optional rows only when the invoice has them.
        List<String> first = AppDriver.texts(row(list, 0));
        assertEquals("[HD001057, Hoàn thành, + 119,000 đ, 21:00:00, Nguyễn Văn Chủ]", first.toString());
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) recycler(list).getItemDecorationAt(0);
        // Row 0's header must show today's date, the day of the newest invoice.
        assertEquals(today.format(DAY), ((TextView) headers.getHeaderView(recycler(list), 0).findViewById(R.id.tvNgay)).getText());
        assertTrue(AppDriver.texts(row(list, 4)).containsAll(java.util.Arrays.asList("HD001053", "0938111222", "Bàn 5")));
        assertTrue(AppDriver.texts(row(list, 11)).containsAll(java.util.Arrays.asList("HD001044", "Trần Thị Quản")));

        // Scrolling to the end appends pages of 20 until the server has no more.
        int count;
        // Each pass scrolls to the last row to trigger the next page. The loop stops on the first
        // pass that adds no rows, leaving count as the full size.
        do {
            count = items(list).size();
            recycler(list).scrollToPosition(count - 1);
            AppDriver.idleFor(50);
            waitLoaded(list);
        } while (items(list).size() > count);
        assertTrue(count > 20);
        double[] sums = new double[6];
        // 9999 sorts after any yyyy-MM-dd time, so the first row always passes the order check.
        String previous = "9999";
        for (Object o : items(list)) {
            SalesManageDataList_BanHang r = (SalesManageDataList_BanHang) o;
            assertFalse(r.getDeleted());
            assertTrue(saleTime(r).compareTo(previous) <= 0);
            previous = saleTime(r);
            double[] values = {r.getTotalSaleItemAmount(), r.getTotalDiscountByASaleId(), r.getTotalPaidAmntByASaleId(),
                    r.getTotalAvenue(), r.getTotalCostItemAmount(), r.getTotalBenifit()};
            for (int i = 0; i < 6; i++) sums[i] += values[i];
        }
        // The totals shown with page 0 already covered every page.
        for (int i = 0; i < 6; i++) assertEquals(money(sums[i]), totals[i]);
        int earlier = 0; // the first row of an earlier day (none on the 1st of a month)
        while (earlier < count && saleTime(items(list).get(earlier)).startsWith(today.toString())) earlier++;
        if (earlier < count) {
            LocalDate day = LocalDateTime.parse(saleTime(items(list).get(earlier)), TIME).toLocalDate();
            assertEquals(day.format(DAY), ((TextView) headers.getHeaderView(recycler(list), earlier).findViewById(R.id.tvNgay)).getText());
        }

        // A refresh drops the appended pages and reloads page 0 alone.
        pullToRefresh(list);
        assertEquals(20, items(list).size());
        assertEquals("HD001057", ((TextView) row(list, 0).findViewById(R.id.tvMaHoaDon)).getText());
    }

    @Test
    public void aPageThatFailsToLoadIsLoadedAtTheNextScrollToTheEnd() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        Runnable restore = lapseSession(list);
        int toasts = ShadowToast.shownToastCount();
        // Position 19 is the last row of page 0, so reaching it asks for page 1, which the lapsed
        // session gets refused.
        recycler(list).scrollToPosition(19);
        AppDriver.idleFor(50);
        waitLoaded(list);
        assertEquals(20, items(list).size());
        // Exactly one toast appears for the refused page, and the 20 rows stay.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Phiên đăng nhập không hợp lệ, vui lòng đăng nhập lại", ShadowToast.getTextOfLatestToast());

        restore.run();
        // Scrolling away and back reaches the end again, which must retry the page that failed.
        recycler(list).scrollToPosition(10);
        AppDriver.idleFor(50);
        recycler(list).scrollToPosition(19);
        AppDriver.idleFor(50);
        waitLoaded(list);
        assertTrue(items(list).size() > 20);
        // The appended page continues the order: row 20 is no newer than row 19.
        assertTrue(saleTime(items(list).get(20)).compareTo(saleTime(items(list).get(19))) <= 0);
    }

    @Test
    public void aRowRemovedByPositionLeavesTheOtherRowsInPlace() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        ((Adapter_BanHang<?>) recycler(list).getAdapter()).removeItem(0);
        AppDriver.idleFor(1000);
        assertEquals(19, items(list).size());
        for (int i = 0; i < 19; i++) {
            assertEquals(((SalesManageDataList_BanHang) items(list).get(i)).getInvoiceNumber(),
                    ((TextView) row(list, i).findViewById(R.id.tvMaHoaDon)).getText().toString());
        }
    }

    @Test
    public void presetPeriodsReloadPageZeroAndTheDateLabel() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        LocalDate today = LocalDate.now();
        // with(MONDAY) moves to the Monday of the current ISO week, so this week runs Monday to
        // Sunday, and last week is the seven days before that Monday.
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        LocalDate lastMonth = today.minusMonths(1);
        int[] buttons = {R.id.btnHomNay, R.id.btnHomQua, R.id.btnTuanNay, R.id.btnTuanTruoc, R.id.btnThangTruoc,
                R.id.btnNamNay, R.id.btnNamTruoc, R.id.btnThangNay};
        // ranges[i] holds the inclusive start and end expected for buttons[i]. The last button is
        // the current month, which returns the list to its opening state.
        LocalDate[][] ranges = {{today, today}, {today.minusDays(1), today.minusDays(1)}, {monday, monday.plusDays(6)},
                {monday.minusDays(7), monday.minusDays(1)},
                {lastMonth.withDayOfMonth(1), lastMonth.withDayOfMonth(lastMonth.lengthOfMonth())},
                {today.withDayOfYear(1), today.withMonth(12).withDayOfMonth(31)},
                {today.minusYears(1).withDayOfYear(1), today.minusYears(1).withMonth(12).withDayOfMonth(31)},
                {today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())}};
        for (int i = 0; i < buttons.length; i++) {
            openFilter(list);
            View tab = filterTab(list, 0);
            tab.findViewById(buttons[i]).performClick();
            search(list, tab);
            assertEquals(label(ranges[i][0], ranges[i][1]), text(list, R.id.tvDate));
            assertRowsWithin(list, ranges[i][0], ranges[i][1]);
            // A search loads page 0 only, so it holds at most 20 rows.
            assertTrue(items(list).size() <= 20);
        }
        assertEquals(20, items(list).size());
    }

    @Test
    public void customRangeFromTheDatePickersAndEndBeforeStartIsRefused() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        String month = text(list, R.id.tvDate);
        openFilter(list);
        View tab = filterTab(list, 1);
        pickDate(tab.findViewById(R.id.ln_StartDate), today);
        // The end date is set one day before the start date.
        pickDate(tab.findViewById(R.id.ln_EndDate), yesterday);
        assertEquals(today.format(DAY), ((TextView) tab.findViewById(R.id.tvStartDate)).getText());
        tab.findViewById(R.id.lnTimKiem).performClick();
        // search is not used here because the panel must stay open: the refusal leaves the label
        // and the cover as they were.
        AppDriver.idleFor(600);
        assertEquals(list.getString(R.string.ngayketthucphailonhonngaybatdau), ShadowToast.getTextOfLatestToast());
        assertEquals(month, text(list, R.id.tvDate));
        assertEquals(View.VISIBLE, list.findViewById(R.id.viewTop).getVisibility());

        // Moving the start two days back from today gives a valid two-day range.
        pickDate(tab.findViewById(R.id.ln_StartDate), yesterday.minusDays(1));
        search(list, tab);
        assertEquals(label(yesterday.minusDays(1), yesterday), text(list, R.id.tvDate));
        assertRowsWithin(list, yesterday.minusDays(1), yesterday);
        assertNotEquals(0, items(list).size());
    }

    @Test
    public void aSearchTappedWhileTheListReloadsRunsWhenTheReloadAnswers() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        // From here answers stay queued, so the refresh below is still pending when the search is
        // tapped.
        Runnable release = holdAnswers();
        AppDriver.pull(list.findViewById(R.id.swipeRefreshLayout));
        openFilter(list);
        View tab = filterTab(list, 0);
        tab.findViewById(R.id.btnDaXoa).performClick();
        tab.findViewById(R.id.lnTimKiem).performClick();
        // Releasing lets both the refresh and the search answers run. The rows shown must be the
        // deleted-only search result, not the unfiltered refresh.
        release.run();
        waitLoaded(list);
        assertEquals("HD001032", ((TextView) row(list, 0).findViewById(R.id.tvMaHoaDon)).getText());
        for (Object o : items(list)) assertTrue(((SalesManageDataList_BanHang) o).getDeleted());
    }

    @Test
    public void leavingTheListBeforeItsStaffListIsRefusedDoesNotCrash() {
        Activity home = AppDriver.logIn("cuahangdemo", "chu@demo.vn", "123456");
        // From here every request, including the staff list the filter tabs ask for, is refused.
        lapseSession(home);
        Runnable release = holdAnswers();
        // The activity is built directly instead of through the drawer, so the test controls when
        // it is destroyed.
        ActivityController<Activity_HoaDonBanHang> list = Robolectric.buildActivity(Activity_HoaDonBanHang.class).setup();
        AppDriver.idle();
        assertEquals(2, list.get().getSupportFragmentManager().getFragments().size()); // the filter tabs ask for the staff
        // Left before the refused answers come back.
        list.pause().stop().destroy();
        // The refused answers now reach a destroyed screen, and the test passes if settling throws
        // nothing.
        release.run();
        AppDriver.settle();
    }

    @Test
    public void statusEmployeeCodeAndCustomerFilters() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        openFilter(list);
        View tab = filterTab(list, 0);
        tab.findViewById(R.id.btnDaXoa).performClick();
        search(list, tab);
        assertEquals("HD001032", ((TextView) row(list, 0).findViewById(R.id.tvMaHoaDon)).getText());
        for (Object o : items(list)) assertTrue(((SalesManageDataList_BanHang) o).getDeleted());
        // A deleted row shows the deleted badge instead of the completed one.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.lnDaXoa).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.lnHoanThanh).getVisibility());

        openFilter(list);
        tab.findViewById(R.id.btnHoanThanh).performClick();
        Spinner employees = tab.findViewById(R.id.spinner);
        // The staff spinner fills from the server: index 0 is the all-staff entry, followed by
        // five staff.
        AppDriver.waitFor(() -> employees.getCount() == 6);
        assertEquals("Tất cả nhân viên", ((TextView) employees.getSelectedView().findViewById(R.id.txt)).getText());
        employees.setSelection(4); // Lê Văn Dũng, personId 4: as cashier or as server
        AppDriver.idle();
        search(list, tab);
        assertNotEquals(0, items(list).size());
        for (Object o : items(list)) {
            SalesManageDataList_BanHang r = (SalesManageDataList_BanHang) o;
            // A row matches when the chosen person is either its cashier or its server.
            assertTrue(r.getCashierId() == 4 || r.getEmployeeId() == 4);
            assertFalse(r.getDeleted());
        }

        openFilter(list);
        employees.setSelection(0);
        AppDriver.idle();
        ((EditText) tab.findViewById(R.id.edtMaHD)).setText("hd00105");
        // The field upper-cases typed text, so hd00105 is searched as HD00105, and every row found
        // must start with it.
        assertEquals("HD00105", ((EditText) tab.findViewById(R.id.edtMaHD)).getText().toString());
        search(list, tab);
        assertEquals(7, items(list).size()); // HD001050 … HD001057 but the location-2 HD001051
        for (int i = 0; i < items(list).size(); i++) {
            assertTrue(((TextView) row(list, i).findViewById(R.id.tvMaHoaDon)).getText().toString().startsWith("HD00105"));
        }

        openFilter(list);
        ((EditText) tab.findViewById(R.id.edtMaHD)).setText("");
        ((EditText) tab.findViewById(R.id.edtTenSDT)).setText("0987654321");
        search(list, tab);
        assertNotEquals(0, items(list).size());
        for (int i = 0; i < items(list).size(); i++) {
            assertEquals("0987654321", ((TextView) row(list, i).findViewById(R.id.tvSDT)).getText());
        }
        openFilter(list);
        ((EditText) tab.findViewById(R.id.edtTenSDT)).setText("lê hoàng");
        search(list, tab);
        assertEquals("0987654321", ((TextView) row(list, 0).findViewById(R.id.tvSDT)).getText());
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyView() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        assertEquals(View.GONE, list.findViewById(R.id.rlEmpty).getVisibility());
        openFilter(list);
        View tab = filterTab(list, 0);
        ((EditText) tab.findViewById(R.id.edtMaHD)).setText("HD999");
        search(list, tab);
        assertEquals(0, items(list).size());
        // With no rows the empty view shows, and the totals read 0.
        assertEquals(View.VISIBLE, list.findViewById(R.id.rlEmpty).getVisibility());
        assertEquals("0", text(list, R.id.tvTongTienHang));
        assertEquals("0", text(list, R.id.tvLoiNhuan));
    }
}
