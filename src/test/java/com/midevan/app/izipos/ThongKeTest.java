/*
 * Drives the home screen's statistics tab under Robolectric, with both tests calling
 * StubServer.reset first and then changing the server through AppDriver.serverCall. A test logs in
 * through TrangChuTest.home and waits in waitLoaded until both loading overlays are gone. It then
 * reads the today card as one " | "-joined string and checks the revenue chart and top-product
 * list for each period picked with choose. The first test removes a sale and pulls to refresh. The
 * second empties branch 2's day first, then checks down arrows and the empty top list.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics tab of the home screen: today's card, revenue chart, top products, refresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThongKeTest {
    /**
     * Two-digit day and month with a four-digit year, slash-separated; range joins two of these
     * with " - ", the form the date labels of both sections are compared against.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Before
    public void setUp() {
        // Both tests delete sales on the server, and every expected figure counts on the data this
        // reset leaves, so it runs before each test.
        stubserver.StubServer.reset();
    }

    @Test
    public void todayChartAndTopProductsForEveryPeriodAndPullRefreshes() {
        Activity home = TrangChuTest.home("chu@demo.vn");
        waitLoaded(home);
        // branch 1 today: 25 sales, 2 returns; yesterday far less
        assertEquals("1,245,000 | 632.35% | 1,959,000 | 630.97% | 2,007,000 | 48,000 | 25 | 2", card(home));
        // Both rates on the card are positive, so the profit and revenue arrows point up.
        assertEquals(R.drawable.ic_arrow_drop_up, arrow(home, R.id.img_loinhuan));
        assertEquals(R.drawable.ic_arrow_drop_up, arrow(home, R.id.img_doanhthu));
        AppDriver.screenshot(home, "thongke");

        // with(MONDAY) moves within the Monday-to-Sunday week, keeping today when it is Monday, so
        // the week runs from monday to monday + 6.
        LocalDate today = LocalDate.now(), monday = today.with(DayOfWeek.MONDAY);
        String thisWeek = range(monday, monday.plusDays(6));
        // No period has been chosen yet, so the chart must already show this week when the screen
        // opens.
        assertChart(home, 7, "tuần này", thisWeek);
        assertTop(home, thisWeek);

        choose(home, 3);
        // Last week ends the day before this week's Monday, so it runs from monday - 7 to monday -
        // 1.
        String lastWeek = range(monday.minusDays(7), monday.minusDays(1));
        assertChart(home, 7, "tuần trước", lastWeek);
        assertTop(home, lastWeek);

        choose(home, 2);
        String month = range(today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth()));
        // One bar pair per day, so a 30-day month expects 30 entries in each data set.
        assertChart(home, today.lengthOfMonth(), "tháng này", month);
        assertTop(home, month);

        choose(home, 0);
        assertChart(home, 1, "hôm nay", today.format(DAY));
        assertTop(home, today.format(DAY));
        // With one bar pair, the chart's revenue total equals the card's final revenue of
        // 1,959,000.
        assertEquals("1,959,000 đ", text(home, R.id.tv_doanhthu));
        assertEquals("Cà phê sữa đá 9", row(home, 0));
        assertEquals("Trà đào cam sả 7", row(home, 1));

        // another till deletes the last sale of today (3 × Trà đào cam sả + a bag, 119,000 đ); a pull shows it
        AppDriver.serverCall("DELETE", "/api/sales/delete/1057", "tk-chu-5b1e7d", null);
        // Only sale 1057 has just been removed on the server; the screen keeps its old figures
        // until this pull reloads them.
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        AppDriver.pull(swipe);
        waitLoaded(home);
        // Waits for the invoice count to read 24, the sign that the reloaded figures are on
        // screen, before comparing them.
        AppDriver.waitFor(() -> text(home, R.id.tv_currentDateTotalPurchaseInvoices).equals("24"));
        // The removed sale was 119,000, so purchases drop from 2,007,000 to 1,888,000 and final
        // revenue from 1,959,000 to 1,840,000; returns of 48,000 stay as they were.
        assertEquals("1,166,000 | 585.88% | 1,840,000 | 586.57% | 1,888,000 | 48,000 | 24 | 2", card(home));
        assertEquals("1,840,000 đ", text(home, R.id.tv_doanhthu));
        // Trà đào cam sả drops from 7 to 4 after losing 3, so Cappuccino with 5 moves up to second
        // place.
        assertEquals("Cappuccino 5", row(home, 1));
        // The pull's spinner must also stop once the reload is shown.
        AppDriver.waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void branchBelowYesterdayShowsDownArrowsAndAnEmptyTopList() {
        // another till deletes all of today's invoices of branch 2 (Chi nhánh Quận 7), the cashier's branch
        for (String saleId : new String[]{"1028", "1037", "1051", "1043"}) {
            // All four sales are deleted before login, so the cashier's first load already finds
            // no sales today.
            AppDriver.serverCall("DELETE", "/api/sales/delete/" + saleId, "tk-chu-5b1e7d", null);
        }
        Activity home = TrangChuTest.home("thungan");
        waitLoaded(home);
        // Today's 0 against any nonzero yesterday gives (0 - y) / y = -100%, and the test waits
        // for that before reading the card.
        AppDriver.waitFor(() -> text(home, R.id.tv_curentDateCompareToYesterdayRevenueRating).equals("-100%"));
        assertEquals("0 | -100% | 0 | -100% | 0 | 0 | 0 | 0", card(home));
        assertEquals(R.drawable.ic_arrow_drop_down, arrow(home, R.id.img_loinhuan));
        assertEquals(R.drawable.ic_arrow_drop_down, arrow(home, R.id.img_doanhthu));

        // Only the today period is checked for the empty list; this test does not check the other
        // periods.
        choose(home, 0);
        assertEquals(0, ((LinearLayout) home.findViewById(R.id.ln_top_sanpham)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_empty_topsanpham).getVisibility());
        AppDriver.screenshot(home, "thongke_giam");
    }

    /**
     * Both sections show a loading overlay; a section counts as loaded only when its overlay is
     * GONE, and both are needed before any figure is read.
     */
    private static void waitLoaded(Activity home) {
        AppDriver.settle();
        AppDriver.waitFor(() -> home.findViewById(R.id.rl_loading_baocaodoanhthu).getVisibility() == View.GONE
                && home.findViewById(R.id.rl_loading_topsanpham).getVisibility() == View.GONE);
    }

    /** Picks the same period in both spinners (0 today, 1 this week, 2 this month, 3 last week). */
    private static void choose(Activity home, int period) {
        ((Spinner) home.findViewById(R.id.spinner_doanhthu)).setSelection(period);
        ((Spinner) home.findViewById(R.id.spinner_topsanpham)).setSelection(period);
        // The load begins from the spinners' selection listeners, so it gets 100 ms before
        // waitLoaded checks the overlays.
        AppDriver.idleFor(100);
        waitLoaded(home);
    }

    private static String card(Activity home) {
        // Card order: final profit, profit vs yesterday, final revenue, revenue vs yesterday,
        // purchase revenue, return revenue, purchase invoice count, return invoice count; final
        // revenue is purchases minus returns (2,007,000 - 48,000 = 1,959,000).
        int[] ids = {R.id.tv_finalCurrentDateProfit, R.id.tv_curentDateCompareToYesterdayProfitRating,
                R.id.tv_finalCurrentDateRevenue, R.id.tv_curentDateCompareToYesterdayRevenueRating,
                R.id.tv_currentDatePurchaseRevenue, R.id.tv_currentDateReturnRevenue,
                R.id.tv_currentDateTotalPurchaseInvoices, R.id.tv_currentDateTotalReturnInvoices};
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // No separator goes before the first value, because b is still empty then.
            b.append(b.length() == 0 ? "" : " | ").append(text(home, id));
        }
        return b.toString();
    }

    /** One bar pair per day of the period; the totals shown are the sums of the bars. */
    private static void assertChart(Activity home, int days, String period, String dates) {
        // Data set 0 holds revenue and data set 1 profit, as the two total checks below show.
        BarData data = ((BarChart) home.findViewById(R.id.chart)).getBarData();
        assertEquals(2, data.getDataSetCount());
        assertEquals(days, data.getDataSetByIndex(0).getValues().size());
        assertEquals(days, data.getDataSetByIndex(1).getValues().size());
        // The shown totals must equal the summed bars, so a rounding or missing-day difference
        // fails here.
        assertEquals(money(data.getDataSetByIndex(0)), text(home, R.id.tv_doanhthu));
        assertEquals(money(data.getDataSetByIndex(1)), text(home, R.id.tv_loinhuan));
        assertEquals("Doanh thu " + period, text(home, R.id.tv_title_doanhthu));
        assertEquals("Lợi nhuận " + period, text(home, R.id.tv_title_loinhuan));
        assertEquals(dates, text(home, R.id.tv_date_baocaodoanhthu));
    }

    /** Up to 10 rows, largest quantity first, every bar scaled to the first row's quantity. */
    private static void assertTop(Activity home, String dates) {
        LinearLayout rows = home.findViewById(R.id.ln_top_sanpham);
        // An empty list fails here, so this helper only fits periods that have sales.
        assertTrue(rows.getChildCount() > 0 && rows.getChildCount() <= 10);
        // The first row has the largest quantity and sets each bar's maximum, e.g. rows 9 then 7
        // give bars 9/9 and 7/9.
        int largest = quantity(rows.getChildAt(0)), previous = largest;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ProgressBar bar = rows.getChildAt(i).findViewById(R.id.progressBar);
            int quantity = quantity(rows.getChildAt(i));
            // Ties are allowed; only an increase from one row to the next fails.
            assertTrue(quantity <= previous);
            assertEquals(largest, bar.getMax());
            assertEquals(quantity, bar.getProgress());
            previous = quantity;
        }
        assertEquals(View.GONE, home.findViewById(R.id.rl_empty_topsanpham).getVisibility());
        assertEquals(dates, text(home, R.id.tv_date_topsanpham));
    }

    private static int quantity(View row) {
        // Throws NumberFormatException if tv_progress holds anything but a plain integer.
        return Integer.parseInt(((TextView) row.findViewById(R.id.tv_progress)).getText().toString());
    }

    private static String row(Activity home, int i) {
        View row = ((LinearLayout) home.findViewById(R.id.ln_top_sanpham)).getChildAt(i);
        // Gives "title quantity", e.g. "Cà phê sữa đá 9".
        return ((TextView) row.findViewById(R.id.txt_title)).getText() + " " + quantity(row);
    }

    private static String money(BarDataSet set) {
        long sum = 0;
        for (BarEntry e : set.getValues()) {
            // Each bar's value is cut to a whole number before it is summed, so fractions of a
            // đồng are dropped.
            sum += (long) e.getY();
        }
        // US grouping puts commas every three digits, so 1959000 becomes "1,959,000 đ".
        return String.format(Locale.US, "%,d đ", sum);
    }

    private static String range(LocalDate from, LocalDate to) {
        return from.format(DAY) + " - " + to.format(DAY);
    }

    private static int arrow(Activity home, int id) {
        // Gives the drawable resource id the image was created from, so arrows can be compared by
        // resource.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
