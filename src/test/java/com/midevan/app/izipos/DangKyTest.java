/*
 * Drives the two-step shop registration from the login screen under Robolectric. Each test resets
 * the local server, opens step one with the register button, fills it through fillStep1, and reads
 * the outcome from toasts, field errors, started intents and the next activity. The full path runs
 * through step one, step two with its shop-type spinner, and the success dialog, then returns to
 * login, where the new owner signs in. Other tests check the order of step one's form checks, the
 * refusal of a taken shop address, and the two password eye toggles.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_DangKy2.Activity_DangKy2;
import com.midevan.app.izipos.Activity.Activity_DangNhap.Activity_DangNhap;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Activity_TrangChu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DangKyTest {

    @Before
    public void setUp() {
        // Resetting before each test gives every test the same server data, which the expected
        // shops, names and refusals below rely on.
        stubserver.StubServer.reset();
    }

    /** From the start, opens the first registration step. */
    private static Activity openRegister() {
        Activity login = AppDriver.start();
        // Tapping register on the login screen starts step one, which next then hands back.
        login.findViewById(R.id.btn_dangky).performClick();
        return AppDriver.next(login);
    }

    /**
     * The shop and owner names are fixed, and the other four arguments fill the access address,
     * the email and both password fields. Next is tapped at the end, so each call re-runs step
     * one's checks on the whole form. DangKyTest's tests and DangNhapTest both use it to reach
     * step two.
     */
    static void fillStep1(Activity step1, String memberName, String email, String password, String confirm) {
        ((EditText) step1.findViewById(R.id.edtTenCuaHang)).setText("Tiệm Bánh Mới");
        ((EditText) step1.findViewById(R.id.edtHoTenChuCH)).setText("Đỗ Thị Mai");
        ((EditText) step1.findViewById(R.id.edtDiaChiTruyCapCH)).setText(memberName);
        ((EditText) step1.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) step1.findViewById(R.id.edtNhapMK)).setText(password);
        ((EditText) step1.findViewById(R.id.edtNhapLaiMK)).setText(confirm);
        step1.findViewById(R.id.btnTiepTheo).performClick();
    }

    /**
     * Opens step 2 as a device does. There the new window's first layout pass runs before the main thread
     * handles the answer that onCreate asked for; Robolectric idles the looper only after attaching the
     * window, so the local server's quick answer would fill the type spinner before it was ever laid out,
     * and the spinner would report its selection without a row view. A sync barrier, as Android's layout
     * pass posts, holds the answer back until the window is laid out.
     */
    private static String toast() {
        // Text of the most recent toast, or null when none has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newShopRegistersAndItsOwnerLogsIn() {
        Activity step1 = openRegister();
        // The shop is registered as TiemBanhMoi, but the login below types tiembanhmoi, so the
        // test expects the access address to match regardless of case.
        fillStep1(step1, "TiemBanhMoi", "mai@banh.vn", "matkhau1", "matkhau1");
        Activity step2 = AppDriver.next(step1);
        assertEquals(Activity_DangKy2.class, step2.getClass());

        Spinner types = step2.findViewById(R.id.spinner_nganhnghe);
        // The type spinner fills from a server answer, so the test waits for all six entries
        // before choosing one.
        AppDriver.waitFor(() -> types.getCount() == 6);
        ((EditText) step2.findViewById(R.id.edtSDT)).setText("0912000111");
        ((EditText) step2.findViewById(R.id.edtDiaChi)).setText("5 Hàng Bông");
        ((Spinner) step2.findViewById(R.id.spinnerTinhThanh)).setSelection(24);
        types.setSelection(2);
        AppDriver.idle();
        // Index 2 must show Bán lẻ in the spinner's selected row, which also proves that row view
        // exists once the looper has idled.
        assertEquals("Bán lẻ", AppDriver.texts(types.getSelectedView()).get(0));
        step2.findViewById(R.id.btnDangKy).performClick();
        // Registration answers asynchronously, and the success dialog counts as ready once its
        // confirm button can be found.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dongy) != null);
        AppDriver.screenshot(step2, "dangky2_thanhcong");

        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_dongy).performClick();
        // peek leaves the intent in Robolectric's queue, so the following next call can still open
        // the login screen from it.
        Intent toLogin = shadowOf(step2).peekNextStartedActivity();
        // New-task plus clear-task drops the registration screens from the back stack when login
        // opens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toLogin.getFlags());
        Activity login = AppDriver.next(step2);
        assertEquals(Activity_DangNhap.class, login.getClass());

        ((EditText) login.findViewById(R.id.edtDiaChiTruyCapCH)).setText("tiembanhmoi");
        ((EditText) login.findViewById(R.id.edtTenDangNhap)).setText("mai@banh.vn");
        ((EditText) login.findViewById(R.id.edtMatKhau)).setText("matkhau1");
        login.findViewById(R.id.btn_dangnhap).performClick();
        Activity home = AppDriver.next(login);
        assertEquals(Activity_TrangChu.class, home.getClass());
        TextView tvName = home.findViewById(R.id.tvName);
        // The home screen fills in the owner's name later, so the idle and the wait give it time;
        // the name must be the one typed in step one.
        AppDriver.idleFor(500);
        AppDriver.waitFor(() -> "Đỗ Thị Mai".contentEquals(tvName.getText()));
    }

    @Test
    public void stepOneChecksTheFormInOrder() {
        Activity step1 = openRegister();
        step1.findViewById(R.id.btnTiepTheo).performClick();
        // Tapping Next on the empty form gives the fill-everything message before any other check.
        assertEquals(step1.getString(R.string.vuilongnhapdayduthongtin), toast());

        // mai@banh fails the email check, which shows the message both as a toast and as the
        // field's error.
        fillStep1(step1, "tiembanhmoi", "mai@banh", "matkhau1", "matkhau1");
        assertEquals(step1.getString(R.string.diachiemailkhonghople), toast());
        assertEquals(step1.getString(R.string.diachiemailkhonghople),
                String.valueOf(((EditText) step1.findViewById(R.id.edtEmail)).getError()));

        // A five-character password, 12345, is one short of the six required; the toast and the
        // field error use different strings.
        fillStep1(step1, "tiembanhmoi", "mai@banh.vn", "12345", "12345");
        assertEquals(step1.getString(R.string.matkhauphaitu6kitutrolen), toast());
        assertEquals(step1.getString(R.string.phaitu6kitutrolen),
                String.valueOf(((EditText) step1.findViewById(R.id.edtNhapMK)).getError()));

        // Differing passwords only reveal a warning label; no toast is asserted for this case.
        fillStep1(step1, "tiembanhmoi", "mai@banh.vn", "matkhau1", "matkhau2");
        assertEquals(View.VISIBLE, step1.findViewById(R.id.tvMatKhauChuaDung).getVisibility());

        // banh1 has five characters, under the six required for the access address.
        fillStep1(step1, "banh1", "mai@banh.vn", "matkhau1", "matkhau1");
        assertEquals(step1.getString(R.string.diachitruycapchphaitu6kitutrolen), toast());

        // The dot in tiem.banh counts as a special character and is reported both by a label and
        // by a toast.
        fillStep1(step1, "tiem.banh", "mai@banh.vn", "matkhau1", "matkhau1");
        assertEquals(View.VISIBLE, step1.findViewById(R.id.tvKhongDuocChuaKiTuDacBiet).getVisibility());
        assertEquals(step1.getString(R.string.khongduocchuakitudacbiet), toast());
        AppDriver.screenshot(step1, "dangky_kitudacbiet");
        // None of the failed attempts may have started step two.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void takenShopNameIsRefused() {
        Activity step1 = openRegister();
        fillStep1(step1, "CuaHangDemo", "mai@banh.vn", "matkhau1", "matkhau1");
        // CuaHangDemo is a shop the server already holds, so the refusal arrives asynchronously as
        // a toast, and the reason is set as the address field's error.
        AppDriver.waitFor(() -> step1.getString(R.string.dangkykhongduocthuchien).equals(toast()));
        assertEquals(step1.getString(R.string.tentruycapchdatontai),
                String.valueOf(((EditText) step1.findViewById(R.id.edtDiaChiTruyCapCH)).getError()));
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void eyeIconsShowAndHideBothPasswords() {
        Activity step1 = openRegister();
        // Each pair is a password field and its eye icon, and both fields must toggle the same
        // way.
        for (int[] ids : new int[][]{{R.id.edtNhapMK, R.id.imgNhapMK}, {R.id.edtNhapLaiMK, R.id.imgNhapLaiMK}}) {
            EditText field = step1.findViewById(ids[0]);
            ImageView eye = step1.findViewById(ids[1]);
            assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
            eye.performClick();
            assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
            // shown as plain text, still a text field for the keyboard
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.getInputType());
            // The icon is identified by the drawable resource it was created from, which
            // Robolectric's shadow records.
            assertEquals(R.drawable.ic_password_white, shadowOf(eye.getDrawable()).getCreatedFromResId());
            eye.performClick();
            assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
            assertEquals(R.drawable.ic_password_hint_white, shadowOf(eye.getDrawable()).getCreatedFromResId());
        }
    }
}
