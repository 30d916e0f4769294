/*
 * Drives the return-invoice list through helpers shared with HoaDonBanHangTest. The first test
 * opens the list from the drawer item and checks the default range of the current month, the row
 * contents and the sticky day headers. It then checks that every footer total equals a sum over
 * the adapter's items, and that a pull-to-refresh keeps the same rows in the same order. The
 * second test uses filter tab 0 (period, status, invoice code) and the custom date tab 1,
 * including the refusal of an end date before the start date.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.SalesManageDataList_TraHang;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.midevan.app.izipos.HoaDonBanHangTest.DAY;
import static com.midevan.app.izipos.HoaDonBanHangTest.assertRowsWithin;
import static com.midevan.app.izipos.HoaDonBanHangTest.filterTab;
import static com.midevan.app.izipos.HoaDonBanHangTest.items;
import static com.midevan.app.izipos.HoaDonBanHangTest.label;
import static com.midevan.app.izipos.HoaDonBanHangTest.money;
import static com.midevan.app.izipos.HoaDonBanHangTest.openFilter;
import static com.midevan.app.izipos.HoaDonBanHangTest.openList;
import static com.midevan.app.izipos.HoaDonBanHangTest.pickDate;
import static com.midevan.app.izipos.HoaDonBanHangTest.pullToRefresh;
import static com.midevan.app.izipos.HoaDonBanHangTest.recycler;
import static com.midevan.app.izipos.HoaDonBanHangTest.row;
import static com.midevan.app.izipos.HoaDonBanHangTest.saleTime;
import static com.midevan.app.izipos.HoaDonBanHangTest.search;
import static com.midevan.app.izipos.HoaDonBanHangTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Return invoice list (drawer → Quản lý hóa đơn → Hóa đơn trả hàng): list, its own totals, refresh, filters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HoaDonTraHangTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the state the stub server's reset
        // restores.
        stubserver.StubServer.reset();
    }

    @Test
    public void listsThisMonthsReturnsWithFeePaidBackAndNet() {
        Activity list = openList(R.id.ln_child_hoadontrahang);
        LocalDate today = LocalDate.now();
        // The default label spans the first to the last day of this month; in a 30-day month that
        // is day 1 to day 30, taken from lengthOfMonth.
        assertEquals(label(today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())), text(list, R.id.tvDate));
        assertEquals("[TH001048, Hoàn thành, + 20,000 đ, 16:50:00, Trần Thị Quản]", AppDriver.texts(row(list, 0)).toString());
        assertEquals("TH001040", ((TextView) row(list, 1).findViewById(R.id.tvMaHoaDon)).getText());
        // The decoration at index 0 is the sticky header; the header for position 0 shows today's
        // date in DAY format, so the newest return falls on today.
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) recycler(list).getItemDecorationAt(0);
        assertEquals(today.format(DAY), ((TextView) headers.getHeaderView(recycler(list), 0).findViewById(R.id.tvNgay)).getText());

        // Sums over every listed item, which the footer fields must match one for one.
        double goods = 0, discount = 0, fee = 0, paid = 0, cost = 0;
        // Acts as an upper bound that the first sale time compares below; each later time must be
        // no greater than the one before, so the list is newest first.
        String previous = "9999";
        for (Object o : items(list)) {
            SalesManageDataList_TraHang r = (SalesManageDataList_TraHang) o;
            assertFalse(r.getDeleted());
            assertTrue(saleTime(r).compareTo(previous) <= 0);
            previous = saleTime(r);
            goods += r.getTotalSaleItemAmount();
            discount += r.getTotalDiscountByASaleId();
            fee += r.getTotalReturnFeeByASaleId();
            paid += r.getTotalPaidAmntByASaleId();
            cost += r.getTotalCostItemAmount();
        }
        // A positive fee keeps the fee check from passing as zero equals zero.
        assertTrue(fee > 0);
        assertEquals(money(goods), text(list, R.id.tvTongTienHang));
        assertEquals(money(discount), text(list, R.id.tvGiamGia));
        assertEquals(money(fee), text(list, R.id.tvPhiTraHang));
        assertEquals(money(paid), text(list, R.id.tvTienTraKhach));
        assertEquals(money(cost), text(list, R.id.tvChiPhi));
        // Net equals paid back minus cost, so paid 20,000 with cost 5,000 would show 15,000.
        assertEquals(money(paid - cost), text(list, R.id.tvThatThu));

        // After the refresh the count and the first code are unchanged, so the reload replaces the
        // rows rather than appending to them.
        int count = items(list).size();
        pullToRefresh(list);
        assertEquals(count, items(list).size());
        assertEquals("TH001048", ((TextView) row(list, 0).findViewById(R.id.tvMaHoaDon)).getText());
    }

    @Test
    public void filtersReturnsByStatusCodeAndPeriod() {
        Activity list = openList(R.id.ln_child_hoadontrahang);
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        openFilter(list);
        View tab = filterTab(list, 0);
        // Hôm nay plus Đã xóa leaves only today's deleted returns: one row, TH001036, with its
        // deleted marker shown and its own fee in the footer.
        tab.findViewById(R.id.btnHomNay).performClick();
        tab.findViewById(R.id.btnDaXoa).performClick();
        search(list, tab);
        assertEquals(today.format(DAY), text(list, R.id.tvDate));
        assertEquals(1, items(list).size());
        assertEquals("TH001036", ((TextView) row(list, 0).findViewById(R.id.tvMaHoaDon)).getText());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.lnDaXoa).getVisibility());
        assertEquals("4,000", text(list, R.id.tvPhiTraHang));

        openFilter(list);
        // tab is the same view as before. The lower-case prefix "th00104" still matches TH001040
        // and TH001048, so the code match ignores case.
        tab.findViewById(R.id.btnHoanThanh).performClick();
        ((EditText) tab.findViewById(R.id.edtMaHD)).setText("th00104");
        search(list, tab);
        assertEquals(2, items(list).size()); // TH001040, TH001048
        assertEquals("TH001048", ((TextView) row(list, 0).findViewById(R.id.tvMaHoaDon)).getText());

        openFilter(list);
        View custom = filterTab(list, 1);
        pickDate(custom.findViewById(R.id.ln_StartDate), today);
        pickDate(custom.findViewById(R.id.ln_EndDate), yesterday);
        // Clicked directly, with no search helper, because the search is expected to be refused.
        // The toast names the reason, and the range label keeps today from the earlier search.
        custom.findViewById(R.id.lnTimKiem).performClick();
        AppDriver.idle();
        assertEquals(list.getString(R.string.ngayketthucphailonhonngaybatdau), ShadowToast.getTextOfLatestToast());
        assertEquals(today.format(DAY), text(list, R.id.tvDate));

        pickDate(custom.findViewById(R.id.ln_StartDate), yesterday);
        pickDate(custom.findViewById(R.id.ln_EndDate), today);
        search(list, custom);
        assertEquals(label(yesterday, today), text(list, R.id.tvDate));
        // Every row must fall inside the two days. At least two rows shows the range reaches
        // beyond today's single deleted return.
        assertRowsWithin(list, yesterday, today);
        assertTrue(items(list).size() >= 2);
    }
}
