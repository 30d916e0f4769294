/*
 * Starts screens that no navigation in the app opens, each through AppDriver.open with an explicit
 * Intent, and checks their layout and basic behaviour. The web screen loads the url passed as an
 * extra and closes on back. Account and general info show two tabs. Shop setup shows its fixed
 * text. Invoice setup's edit mode shows fields that cancel hides again. Feature setup's two colour
 * radio buttons exclude each other. The general info page-size spinner marks its chosen row bold.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Activity_TaiKhoan;
import com.midevan.app.izipos.Activity.Activity_ThietLapCuaHang.Activity_ThietLapCuaHang;
import com.midevan.app.izipos.Activity.Activity_ThietLapHoaDon.Activity_ThietLapHoaDon;
import com.midevan.app.izipos.Activity.Activity_ThietLapTinhNang.Activity_ThietLapTinhNang;
import com.midevan.app.izipos.Activity.Activity_ThongTinChung.Activity_ThongTinChung;
import com.midevan.app.izipos.Activity.Activity_Web.Activity_Web;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens no code opens (GAPS §1.3), each started by an explicit intent as the manifest allows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManHinhChuaNoiTest {

    @Before
    public void setUp() {
        // Runs before each test so each starts from the state the stub server's reset restores.
        stubserver.StubServer.reset();
    }

    /**
     * Builds an explicit intent for the class against the Robolectric application. The web test
     * builds its own intent because it needs the url extra.
     */
    private static Activity start(Class<? extends Activity> screen) {
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void webShowsTheUrlItIsGiven() {
        Activity web = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), Activity_Web.class)
                .putExtra("url", "https://shop-api.example:8080/news/3.html"));
        // Robolectric's WebView loads nothing; it records what it was asked to load
        assertEquals("https://shop-api.example:8080/news/3.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // screenText lists the open dialog after "||"; the loading dialog titled Thông báo is
        // still up after the url is requested.
        assertTrue(AppDriver.screenText(web).endsWith("|| dialog: Thông báo | Loading..."));
        web.findViewById(R.id.img_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void accountHasTwoTabs() {
        Activity account = start(Activity_TaiKhoan.class);
        // Tab titles are upper case, while the pages below carry the same headings in mixed case.
        assertEquals("[ẢNH ĐẠI DIỆN, THÔNG TIN TÀI KHOẢN]", AppDriver.texts(account.findViewById(R.id.viewPagerTab)).toString());
        assertTrue(AppDriver.screenText(account).contains("Ảnh đại diện"));
        assertTrue(AppDriver.screenText(account).contains("Thông tin tài khoản"));
    }

    @Test
    public void shopSetupShowsItsLayout() {
        Activity setup = start(Activity_ThietLapCuaHang.class);
        assertEquals("Thiết lập cửa hàng | Thông tin chung | Thiết lập hóa đơn | Thiết lập tính năng",
                AppDriver.screenText(setup));
    }

    @Test
    public void invoiceSetupEditShowsTheFieldsAndCancelHidesThem() {
        Activity setup = start(Activity_ThietLapHoaDon.class);
        ((SmartTabLayout) setup.findViewById(R.id.viewPagerTab)).getTabAt(1).performClick();
        // Lets the pager finish switching to the second tab before the edit button is clicked.
        AppDriver.idleFor(500);
        setup.findViewById(R.id.btn_chinhsua).performClick();
        EditText first = setup.findViewById(R.id.edt_1);
        assertEquals(View.VISIBLE, first.getVisibility());
        // Edit mode pre-fills the field with the value the read-only tv_1 shows.
        assertEquals(((TextView) setup.findViewById(R.id.tv_1)).getText().toString(), first.getText().toString());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.edt_3).getVisibility());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.ln_chinhsua).getVisibility());
        assertEquals(View.GONE, setup.findViewById(R.id.btn_chinhsua).getVisibility());
        AppDriver.screenshot(setup, "thietlaphoadon");

        // Hủy reverses each visibility change that the edit button made.
        setup.findViewById(R.id.btn_huy).performClick();
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.GONE, setup.findViewById(R.id.edt_3).getVisibility());
        assertEquals(View.GONE, setup.findViewById(R.id.ln_chinhsua).getVisibility());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.btn_chinhsua).getVisibility());
    }

    @Test
    public void featureSetupColoursExcludeEachOther() {
        Activity setup = start(Activity_ThietLapTinhNang.class);
        RadioButton dark = setup.findViewById(R.id.rdb_mautoi), light = setup.findViewById(R.id.rdb_mausang);
        // The light colour is checked when the screen opens.
        assertTrue(light.isChecked());
        dark.performClick();
        assertTrue(dark.isChecked());
        assertFalse(light.isChecked());
        light.performClick();
        assertTrue(light.isChecked());
        assertFalse(dark.isChecked());
    }

    @Test
    public void generalInfoHasTwoTabsAndAPageSizeChoice() {
        Activity info = start(Activity_ThongTinChung.class);
        assertEquals("[LOGO CỬA HÀNG, THÔNG TIN CỬA HÀNG]", AppDriver.texts(info.findViewById(R.id.viewPagerTab)).toString());
        ((SmartTabLayout) info.findViewById(R.id.viewPagerTab)).getTabAt(1).performClick();
        Spinner pageSize = info.findViewById(R.id.spinner_phantrang);
        // Position 2 holds "30". The idle gives the selection time to reach the item listener,
        // which on a device runs after layout.
        pageSize.setSelection(2);
        AppDriver.idleFor(500);
        assertEquals("30", pageSize.getSelectedItem());
        // the chosen size is the bold row of the drop-down
        TextView row = pageSize.getAdapter().getDropDownView(2, null, pageSize).findViewById(R.id.txt);
        assertEquals(Typeface.DEFAULT_BOLD, row.getTypeface());
        AppDriver.screenshot(info, "thongtinchung");
    }
}
