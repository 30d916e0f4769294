/*
 * Tests the invoice detail screen that opens from a row of the sales or returns list built by
 * HoaDonBanHangTest's helpers. openDetail records the Intent that started the detail, and backTo
 * hands the detail's result back with it, so the list can update as Android would on return.
 * Between them each test checks shown fields or uses update and delete, including the
 * deleted-invoice filter and a lapsed session. backTo therefore needs an openDetail call for the
 * same detail first.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Activity_ChiTietHoaDon;
import com.midevan.app.izipos.Adapter.Adapter_RecyclerView_SanPham;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static com.midevan.app.izipos.HoaDonBanHangTest.filterTab;
import static com.midevan.app.izipos.HoaDonBanHangTest.items;
import static com.midevan.app.izipos.HoaDonBanHangTest.lapseSession;
import static com.midevan.app.izipos.HoaDonBanHangTest.openFilter;
import static com.midevan.app.izipos.HoaDonBanHangTest.openList;
import static com.midevan.app.izipos.HoaDonBanHangTest.pullToRefresh;
import static com.midevan.app.izipos.HoaDonBanHangTest.row;
import static com.midevan.app.izipos.HoaDonBanHangTest.search;
import static com.midevan.app.izipos.HoaDonBanHangTest.text;
import static com.midevan.app.izipos.HoaDonBanHangTest.waitLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoice detail (a row of either list): info and products tabs, update, delete, and the refusals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChiTietHoaDonTest {
    /**
     * The Intent that opened the last detail; receiveResult needs it to match the result to its
     * request.
     */
    private Intent started;

    @Before
    public void setUp() {
        // The stub server is reset before each test, so deletes and updates made by one test are
        // not seen by the next.
        stubserver.StubServer.reset();
    }

    /** Taps the list's row at {@code position} and waits until the detail shows the invoice with its staff. */
    private Activity openDetail(Activity list, int position) {
        row(list, position).findViewById(R.id.lnMain).performClick();
        started = shadowOf(list).peekNextStartedActivity();
        Activity detail = AppDriver.next(list);
        // The detail is ready once its spinner is gone and the server spinner has staff to select,
        // since some tests read or change the selection.
        AppDriver.waitFor(() -> detail.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && ((Spinner) detail.findViewById(R.id.spinnerPhucVu)).getCount() > 0);
        AppDriver.idleFor(20);
        return detail;
    }

    /** Hands the finished detail's result back to the list, as Android does on return. */
    private void backTo(Activity list, Activity detail) {
        // A result is passed back only once the detail has finished, as on a real return.
        assertTrue(detail.isFinishing());
        // The list gets the detail's result code and data, for example after a delete or an
        // update.
        shadowOf(list).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppDriver.idle();
    }

    private static String selected(Activity detail, int spinner) {
        // Reads the name shown in the spinner's selected row, not the selected index.
        return ((TextView) ((Spinner) detail.findViewById(spinner)).getSelectedView().findViewById(R.id.txt)).getText().toString();
    }

    private static Dialog askDelete(Activity detail) {
        detail.findViewById(R.id.imgDelete).performClick();
        AppDriver.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks that the confirmation both shows and asks the delete question before the caller
        // picks cancel or delete.
        assertTrue(dialog.isShowing());
        assertTrue(AppDriver.screenText(detail).contains("Bạn có chắc chắn muốn xóa hóa đơn này?"));
        return dialog;
    }

    @Test
    public void detailOfASaleShowsItsInfoAndProducts() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        Activity detail = openDetail(list, 1);
        assertEquals(Activity_ChiTietHoaDon.class, detail.getClass());
        // The stub sets the invoice's sale to today, so the expected date is built from the
        // current day.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertEquals("HD001056", text(detail, R.id.tvMaHoaDon));
        assertEquals(today + " 20:25:00", text(detail, R.id.tvNgayBan));
        assertEquals("Khách lẻ", text(detail, R.id.tvKhachHang));
        assertEquals("96,000", text(detail, R.id.tvTongTienHang));
        assertEquals("0", text(detail, R.id.tvGiamGia));
        assertEquals("96,000", text(detail, R.id.tvKhachTra));
        assertEquals("36,000", text(detail, R.id.tvChiPhi));
        // Profit is the amount paid less the cost: 96,000 - 36,000 = 60,000.
        assertEquals("60,000", text(detail, R.id.tvLoiNhuan));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lnKhongTraHang).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.lnTraHang).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvPhiTraHang).getVisibility());
        assertEquals("Phạm Thị Cúc", selected(detail, R.id.spinnerThuNgan));
        assertEquals("Hoàng Thị Em", selected(detail, R.id.spinnerPhucVu));

        SmartTabLayout tabs = detail.findViewById(R.id.viewPagerTab);
        // The products tab title carries the count of distinct products, here 2.
        assertEquals("Sản phẩm ( 2 )", ((TextView) tabs.getTabAt(1)).getText());
        tabs.getTabAt(1).performClick();
        AppDriver.idleFor(400);
        RecyclerView products = detail.findViewById(R.id.recyclerView);
        assertEquals(Adapter_RecyclerView_SanPham.class, products.getAdapter().getClass());
        assertEquals(2, products.getAdapter().getItemCount());
        // Quantity 2 at 29,000 each gives the row total 58,000.
        assertEquals("[Cà phê sữa đá, 58,000, SP002, SL:, 2, ×, 29,000]",
                AppDriver.texts(products.findViewHolderForAdapterPosition(0).itemView).toString());

        // A sale that a return took back from.
        detail.findViewById(R.id.imgBack).performClick();
        backTo(list, detail);
        openFilter(list);
        View tab = filterTab(list, 0);
        ((EditText) tab.findViewById(R.id.edtMaHD)).setText("HD001026");
        search(list, tab);
        Activity returned = openDetail(list, 0);
        assertEquals("HD001026", text(returned, R.id.tvMaHoaDon));
        assertEquals(View.VISIBLE, returned.findViewById(R.id.lnTraHang).getVisibility());
        assertEquals(View.GONE, returned.findViewById(R.id.lnKhongTraHang).getVisibility());
    }

    @Test
    public void detailOfAReturnShowsItsFeeWithoutStatus() {
        Activity list = openList(R.id.ln_child_hoadontrahang);
        Activity detail = openDetail(list, 1);
        assertEquals("TH001040", text(detail, R.id.tvMaHoaDon));
        assertEquals("Võ Thị Hoa", text(detail, R.id.tvKhachHang));
        assertEquals("0938111222", text(detail, R.id.tvSDTKhachHang));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvPhiTraHang).getVisibility());
        assertEquals("3,000", text(detail, R.id.tvPhiTraHang));
        // A return has a fee but no status line.
        assertEquals(View.GONE, detail.findViewById(R.id.lnTrangThai).getVisibility());
        assertEquals("Bánh nguội", ((EditText) detail.findViewById(R.id.edtGhiChu)).getText().toString());
        assertEquals("Phạm Thị Cúc", selected(detail, R.id.spinnerThuNgan));
        assertEquals("Lê Văn Dũng", selected(detail, R.id.spinnerPhucVu));
        // Only a one-digit product count from 1 to 9 is required, not an exact value.
        assertTrue(((TextView) ((SmartTabLayout) detail.findViewById(R.id.viewPagerTab)).getTabAt(1)).getText().toString()
                .matches("Sản phẩm \\( [1-9] \\)"));
    }

    @Test
    public void anInvoiceWhoseProductsAreRefusedStillShowsItsInfo() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        // The lapsed session makes the products request fail; the info fields must still fill.
        lapseSession(list);
        row(list, 1).findViewById(R.id.lnMain).performClick();
        // The detail is opened directly and only settled, without openDetail, whose wait requires
        // the server spinner to fill.
        Activity detail = AppDriver.next(list);
        AppDriver.settle();
        assertEquals(View.GONE, detail.findViewById(R.id.progressBar).getVisibility());
        // With no products loaded, the tab title has no count.
        assertEquals("Sản phẩm", ((TextView) ((SmartTabLayout) detail.findViewById(R.id.viewPagerTab)).getTabAt(1)).getText());
        assertEquals("HD001056", text(detail, R.id.tvMaHoaDon));
        assertEquals("96,000", text(detail, R.id.tvTongTienHang));
    }

    @Test
    public void updateStoresNoteCashierAndServer() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        Activity detail = openDetail(list, 1);
        ((EditText) detail.findViewById(R.id.edtGhiChu)).setText("  Khách hẹn lấy sau ");
        ((Spinner) detail.findViewById(R.id.spinnerThuNgan)).setSelection(1); // Trần Thị Quản
        ((Spinner) detail.findViewById(R.id.spinnerPhucVu)).setSelection(3); // Lê Văn Dũng
        AppDriver.idle();
        detail.findViewById(R.id.rlCapNhat).performClick();
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(detail.getString(R.string.quatrinhcapnhatthanhcong), ShadowToast.getTextOfLatestToast());
        // The dialog shown during the update must be closed once the success toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        detail.findViewById(R.id.imgBack).performClick();
        backTo(list, detail);
        // Before any reload the row already shows the new cashier, taken from the result backTo
        // passed on.
        assertEquals("Trần Thị Quản", ((TextView) row(list, 1).findViewById(R.id.tvTenNV)).getText());

        // The server keeps all three: reloaded rows and a reopened detail show them.
        pullToRefresh(list);
        assertEquals("Trần Thị Quản", ((TextView) row(list, 1).findViewById(R.id.tvTenNV)).getText());
        // After the reload the row also names who made the change, the logged-in owner.
        assertEquals("Nguyễn Văn Chủ", ((TextView) row(list, 1).findViewById(R.id.tvThayDoiBoi)).getText());
        Activity again = openDetail(list, 1);
        // The reopened note has the spaces trimmed, so the note is stored without them.
        assertEquals("Khách hẹn lấy sau", ((EditText) again.findViewById(R.id.edtGhiChu)).getText().toString());
        assertEquals("Trần Thị Quản", selected(again, R.id.spinnerThuNgan));
        assertEquals("Lê Văn Dũng", selected(again, R.id.spinnerPhucVu));
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndLowersTheTotals() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        String before = text(list, R.id.tvTongTienHang);
        Activity detail = openDetail(list, 1);
        // Cancel closes the dialog and leaves the detail open with the invoice kept.
        askDelete(detail).findViewById(R.id.btnHuyBo).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(detail.isFinishing());

        askDelete(detail).findViewById(R.id.btnXoa).performClick();
        // A confirmed delete finishes the detail once the server agrees.
        AppDriver.waitFor(detail::isFinishing);
        assertEquals(detail.getString(R.string.quatrinhxoathanhcong), ShadowToast.getTextOfLatestToast());
        backTo(list, detail);
        waitLoaded(list);
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("HD001055", ((TextView) row(list, 1).findViewById(R.id.tvMaHoaDon)).getText());
        // The sales total drops by exactly the deleted invoice's 96,000: a total of 1,000,000
        // would become 904,000, formatted with %,d as the screen shows it.
        assertEquals(String.format("%,d", Long.parseLong(before.replace(",", "")) - 96000), text(list, R.id.tvTongTienHang));

        openFilter(list);
        View tab = filterTab(list, 0);
        // The deleted filter lists only deleted invoices, now with HD001056 first and marked as
        // deleted.
        tab.findViewById(R.id.btnDaXoa).performClick();
        search(list, tab);
        assertEquals("HD001056", ((TextView) row(list, 0).findViewById(R.id.tvMaHoaDon)).getText());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.lnDaXoa).getVisibility());
        assertEquals(2, items(list).size());
    }

    @Test
    public void deleteAndUpdateOfAnInvoiceTheServerNoLongerHasAreRefused() {
        Activity list = openList(R.id.ln_child_hoadonbanhang);
        openFilter(list);
        View tab = filterTab(list, 0);
        // The first invoice under the deleted filter is one the server no longer has, so both
        // actions below must be refused.
        tab.findViewById(R.id.btnDaXoa).performClick();
        search(list, tab);
        Activity detail = openDetail(list, 0);
        assertEquals("HD001032", text(detail, R.id.tvMaHoaDon));

        askDelete(detail).findViewById(R.id.btnXoa).performClick();
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(detail.getString(R.string.quatrinhxoakhongthanhcong), ShadowToast.getTextOfLatestToast());
        // On a refused delete the detail stays open.
        assertFalse(detail.isFinishing());

        ((EditText) detail.findViewById(R.id.edtGhiChu)).setText("Sửa sau khi xóa");
        detail.findViewById(R.id.rlCapNhat).performClick();
        // Waits for the second toast, then settles so that any duplicate toast would also have
        // been shown before the count is checked.
        AppDriver.waitFor(() -> ShadowToast.shownToastCount() >= 2);
        AppDriver.settle();
        // The server's reason, shown once.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Hóa đơn HD001032 đã bị xóa, không thể cập nhật", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
