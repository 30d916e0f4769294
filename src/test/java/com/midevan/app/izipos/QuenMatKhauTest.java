/*
 * Opens the forgot-password screen from the login link and submits a shop name and an email. A
 * known pair shows a confirmation dialog whose OK button restarts login in a new, cleared task. An
 * unknown pair shows the server's message as a toast. A blank field or a space in the shop name is
 * refused on the screen itself, without a wait.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.midevan.app.izipos.Activity.Activity_DangNhap.Activity_DangNhap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuenMatKhauTest {

    @Before
    public void setUp() {
        // Runs before each test so each starts from the state the stub server's reset restores.
        stubserver.StubServer.reset();
    }

    private static Activity openForgot() {
        Activity login = AppDriver.start();
        login.findViewById(R.id.txt_quenmatkhau).performClick();
        // AppDriver.next returns the screen that the link click started.
        return AppDriver.next(login);
    }

    private static void send(Activity screen, String shop, String email) {
        ((EditText) screen.findViewById(R.id.edtTenCuaHang)).setText(shop);
        ((EditText) screen.findViewById(R.id.edtEmail)).setText(email);
        screen.findViewById(R.id.btnNhanMatKhau).performClick();
    }

    @Test
    public void knownShopAndEmailShowsCheckYourMail() {
        Activity screen = openForgot();
        send(screen, "cuahangdemo", "Chu@Demo.vn");
        // Waits until the showing dialog has the OK button before its text is read.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dongy) != null);
        AppDriver.screenshot(screen, "quenmatkhau_thanhcong");
        String shown = AppDriver.screenText(screen);
        assertTrue(shown, shown.contains(screen.getString(R.string.yeucaucuabandaduocthuchien)));
        assertTrue(shown, shown.contains(screen.getString(R.string.vuilongkiemtraemailvathuchientheohuongdan)));

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dongy).performClick();
        Intent toLogin = shadowOf(screen).peekNextStartedActivity();
        // The flags must be exactly these two, so the login screen starts a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toLogin.getFlags());
        assertEquals(Activity_DangNhap.class, AppDriver.next(screen).getClass());
    }

    @Test
    public void unknownPairEmptyFieldOrBlockedCharacterIsRefused() {
        Activity screen = openForgot();
        send(screen, "cuahangdemo", "ai@demo.vn");
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Không tìm thấy tài khoản với email và tên truy cập này", ShadowToast.getTextOfLatestToast());

        // A lone space counts as empty, and the refusal toast is there at once, with no wait.
        send(screen, "cuahangdemo", " ");
        assertEquals(screen.getString(R.string.vuilongnhapdayduthongtin), ShadowToast.getTextOfLatestToast());

        send(screen, "cua hang", "chu@demo.vn");
        assertEquals(screen.getString(R.string.khongduocchuakitudacbiet), ShadowToast.getTextOfLatestToast());
        // None of the refused attempts started another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
