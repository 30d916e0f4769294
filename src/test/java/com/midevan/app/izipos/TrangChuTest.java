package com.midevan.app.izipos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Activity_BaoCaoSanPham;
import com.midevan.app.izipos.Activity.Activity_CaiDat.Activity_CaiDat;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Activity_HoaDonBanHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Activity_HoaDonTraHang;
import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Activity_TaiKhoan2;
import com.midevan.app.izipos.Util.SessionUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: drawer header and rows, role gating, default branch, exit dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrangChuTest {

    @Before
    public void setUp() {
        stubserver.StubServer.reset();
    }

    /** Logs in to the seed shop and waits until the home screen has its config/list answer. */
    static Activity home(String user) {
        return home("cuahangdemo", user);
    }

    /** Logs in and waits until the home screen has its config/list answer (sent 500 ms after start). */
    static Activity home(String shop, String user) {
        Activity home = AppDriver.logIn(shop, user, "123456");
        AppDriver.idleFor(500);
        AppDriver.waitFor(() -> ((TextView) home.findViewById(R.id.tvName)).getText().length() > 0);
        return home;
    }

    @Test
    public void drawerShowsTheUserAndItsRowsOpenTheirScreens() {
        Activity home = home("chu@demo.vn");
        assertEquals("Nguyễn Văn Chủ", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        ImageView avatar = home.findViewById(R.id.imgAvatar);
        // Picasso clears the view while it loads, then shows the user's picture in place of ic_account
        // (its answers reach the main thread in batches 200 ms apart on the looper clock, so let it run)
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(200);
            return avatar.getDrawable() != null
                    && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.ic_account;
        });

        home.findViewById(R.id.img_menu).performClick();
        // the drawer moves only when drawn, and Robolectric draws no frames: the screenshot draws one
        AppDriver.idleFor(1000);
        AppDriver.screenshot(home, "trangchu_drawer");
        AppDriver.idleFor(100);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START));
        home.findViewById(R.id.ln_quanlyhoadon).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ln_child_quanlyhoadon).getVisibility());
        AppDriver.screenshot(home, "trangchu_drawer");

        assertOpens(home, R.id.ln_child_hoadonbanhang, Activity_HoaDonBanHang.class);
        assertOpens(home, R.id.ln_child_hoadontrahang, Activity_HoaDonTraHang.class);
        assertOpens(home, R.id.lnBaoCaoSanPham, Activity_BaoCaoSanPham.class);
        assertOpens(home, R.id.lnProfile, Activity_TaiKhoan2.class);
        assertOpens(home, R.id.imgCaiDat, Activity_CaiDat.class);
    }

    private static void assertOpens(Activity home, int row, Class<? extends Activity> screen) {
        home.findViewById(row).performClick();
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sessionWithoutBranchTakesTheDefaultBranch() {
        Activity home = home("quanly");
        assertEquals("1", new SessionUser(home).getSessionUser().getLocationId());
        // the tabs hear of branch 1: its 25 sales of today
        AppDriver.waitFor(() -> ((TextView) home.findViewById(R.id.tv_currentDateTotalPurchaseInvoices))
                .getText().toString().equals("25"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ln_quanlyhoadon).getVisibility());
    }

    @Test
    public void cashierDoesNotSeeTheInvoiceGroup() {
        Activity home = home("thungan");
        assertEquals(View.GONE, home.findViewById(R.id.ln_quanlyhoadon).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.viewQuanLyHoaDon).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lnBaoCaoSanPham).getVisibility());
    }

    /** Presses and releases the back key, as the system delivers it to the screen. */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.idle();
    }

    @Test
    public void backAsksBeforeLeaving() {
        Activity home = home("chu@demo.vn");
        back(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.screenText(home).endsWith("|| dialog: Thông báo | Bạn chắc chắn muốn thoát? | Hủy bỏ | Đồng ý"));
        assertFalse(home.isFinishing());
        AppDriver.screenshot(home, "trangchu_exit");

        dialog.findViewById(R.id.btn_huybo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        back(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dongy).performClick();
        assertTrue(home.isFinishing());
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
