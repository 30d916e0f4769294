/*
 * Checks the login screen under Robolectric. A correct shop, user and password open the home
 * screen showing the user's name, while a wrong password or a blank field is refused with a toast.
 * The eye icon toggles the password, and the home and help links on four screens each open the
 * browser at their site. Two helpers do the repeated work: one fills and submits the form, the
 * other taps and checks a screen's pair of links.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Activity_TrangChu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DangNhapTest {

    @Before
    public void setUp() {
        stubserver.StubServer.reset();
    }

    /**
     * Fills all three fields and taps log in in one step, so each call submits a fresh attempt.
     */
    private static void fill(Activity login, String shop, String user, String password) {
        ((EditText) login.findViewById(R.id.edtDiaChiTruyCapCH)).setText(shop);
        ((EditText) login.findViewById(R.id.edtTenDangNhap)).setText(user);
        ((EditText) login.findViewById(R.id.edtMatKhau)).setText(password);
        login.findViewById(R.id.btn_dangnhap).performClick();
    }

    @Test
    public void logInOpensHomeWithTheUsersName() {
        Activity login = AppDriver.start();
        AppDriver.screenshot(login, "dangnhap");
        fill(login, "cuahangdemo", "chu@demo.vn", "123456");
        Activity home = AppDriver.next(login);
        assertEquals(Activity_TrangChu.class, home.getClass());
        TextView tvName = home.findViewById(R.id.tvName);
        AppDriver.idleFor(500);
        AppDriver.waitFor(() -> "Nguyễn Văn Chủ".contentEquals(tvName.getText()));
        AppDriver.screenshot(home, "trangchu");
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefused() {
        Activity login = AppDriver.start();
        fill(login, "cuahangdemo", "chu@demo.vn", "654321");
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.idnguoidunghoacmatkhaukhongdung), ShadowToast.getTextOfLatestToast());
        AppDriver.screenshot(login, "dangnhap_sai");

        // A user name of only spaces counts as empty. The message is read right after the tap,
        // with no wait, so it must be shown at once.
        fill(login, "cuahangdemo", "  ", "123456");
        assertEquals(login.getString(R.string.vuilongnhapdayduthongtin), ShadowToast.getTextOfLatestToast());
        // Neither attempt may have started the home screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        Activity login = AppDriver.start();
        EditText password = login.findViewById(R.id.edtMatKhau);
        ImageView eye = login.findViewById(R.id.imgShowPass);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // shown as plain text, still a text field for the keyboard
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals(R.drawable.ic_password_white, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_password_hint_white, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    /**
     * getNextStartedActivity takes each intent off Robolectric's queue, so the second read returns
     * the help link's intent and not the home link's again. The help address is the site with
     * ho-tro/ appended.
     */
    private static void assertLinks(Activity screen, String site) {
        screen.findViewById(R.id.lnTrangChu).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, home.getAction());
        assertEquals(site, home.getDataString());
        screen.findViewById(R.id.lnHoTro).performClick();
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(site + "ho-tro/", help.getDataString());
    }

    @Test
    public void webLinksOpenTheBrowser() {
        Activity login = AppDriver.start();
        assertLinks(login, "http://shop-portal.example/");

        // The forgot-password link opens a screen whose links point at a different site.
        login.findViewById(R.id.txt_quenmatkhau).performClick();
        assertLinks(AppDriver.next(login), "http://pos-vendor.example/");

        // The login activity is still used after the forgot-password screen opened, this time to
        // reach registration step one.
        login.findViewById(R.id.btn_dangky).performClick();
        Activity step1 = AppDriver.next(login);
        assertLinks(step1, "http://vendor.example/");
        // Step two is reached with valid step-one data so that its own links can be checked.
        DangKyTest.fillStep1(step1, "tiembanhmoi", "mai@banh.vn", "matkhau1", "matkhau1");
        assertLinks(AppDriver.next(step1), "http://shop-app.example/");
    }
}
