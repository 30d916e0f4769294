/*
 * Logs the owner in and works the account screen. It checks the details and seeded avatar shown,
 * that an update reaches the server and the home name, and each local refusal in the order the
 * form checks them. It also covers an avatar picked from the gallery, cropped and uploaded, then
 * shown on account and home. Log out must clear three session stores. home() and openAccount()
 * chain: each waits until its screen has loaded data, so assertions read filled views.
 */
package com.midevan.app.izipos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_DangNhap.Activity_DangNhap;
import com.midevan.app.izipos.Util.SessionAvatarUser;
import com.midevan.app.izipos.Util.SessionUser;
import com.midevan.app.izipos.Util.SessionUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaiKhoanTest {

    /**
     * The exact opaque ARGB value expected at the centre of the seeded avatar.
     */
    private static final int SEED_AVATAR = 0xFF1E88E5; // stubs/files/avatar/chu.png

    @Before
    public void setUp() {
        // Runs before each test, so changes made by the update test do not carry into other tests.
        stubserver.StubServer.reset();
    }

    /** Logs the owner in from the start and waits until home shows the name from config/list. */
    private static Activity home() {
        Activity home = AppDriver.logIn("cuahangdemo", "chu@demo.vn", "123456");
        TextView tvName = home.findViewById(R.id.tvName);
        // The idle comes first so home's requests have started before polling for the name.
        AppDriver.idleFor(500);
        AppDriver.waitFor(() -> tvName.getText().length() > 0);
        return home;
    }

    /** Opens the account screen from home's top icon and waits until its form is filled. */
    private static Activity openAccount(Activity home) {
        home.findViewById(R.id.img_taikhoan).performClick();
        Activity account = AppDriver.next(home);
        // rlLoad turning GONE marks the form as filled.
        AppDriver.waitFor(() -> account.findViewById(R.id.rlLoad).getVisibility() == View.GONE);
        return account;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Colour at the centre of the image an ImageView shows, 0 while it shows no bitmap. */
    private static int shownColor(Activity screen, int id) {
        Drawable d = ((ImageView) screen.findViewById(id)).getDrawable();
        // Returns 0 when no bitmap is shown; every expected colour here is opaque, so 0 never
        // matches by accident.
        if (!(d instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // The centre pixel of the 320x200 photo used below is at (160, 100).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** AppDriver.waitFor with the clock running on, as on a device: Picasso hands loaded images over in batches 200 ms apart. */
    private static void waitWithClock(Callable<Boolean> done) {
        // Each poll advances the clock 50 ms before checking, so image batches get delivered while
        // waiting.
        AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            return done.call();
        });
    }

    /**
     * Allows under 12 per colour channel and ignores alpha. The avatar is stored as .jpg, a lossy
     * format, so its colours can shift slightly.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    private static String toast() {
        // Returns null while no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountShowsTheUsersDetailsAndAvatar() {
        Activity home = home();
        home.findViewById(R.id.img_menu).performClick();
        // This test reaches account through the menu's profile entry; the other tests use the top
        // icon through openAccount.
        home.findViewById(R.id.lnProfile).performClick();
        Activity account = AppDriver.next(home);
        AppDriver.waitFor(() -> account.findViewById(R.id.rlLoad).getVisibility() == View.GONE);
        assertEquals("Nguyễn Văn Chủ", text(account, R.id.edtHoTen));
        assertEquals("0901000001", text(account, R.id.edtSDT));
        assertEquals("chu@demo.vn", text(account, R.id.edtTenDangNhap));
        // An exact match, since the seeded avatar is compared without tolerance.
        waitWithClock(() -> shownColor(account, R.id.imgAvatar) == SEED_AVATAR);
        AppDriver.screenshot(account, "taikhoan");
    }

    @Test
    public void updateChangesTheAccountAndHomeShowsTheNewName() {
        Activity home = home();
        Activity account = openAccount(home);
        set(account, R.id.edtHoTen, "Nguyễn Văn Mới");
        set(account, R.id.edtSDT, "0909888777");
        set(account, R.id.edtTenDangNhap, "ChuMoi");
        set(account, R.id.edtMKMoi, "matkhau2");
        set(account, R.id.edtNhapLaiMkMoi, "matkhau2");
        account.findViewById(R.id.lnCapNhat).performClick();
        AppDriver.waitFor(() -> account.getString(R.string.quatrinhcapnhatthanhcong).equals(toast()));
        // Home shows the new name without being reopened.
        assertEquals("Nguyễn Văn Mới", text(home, R.id.tvName));

        // The server keeps the change: the new user name and password log in, and account shows the new details.
        account.findViewById(R.id.tvDangXuat).performClick();
        Activity login = AppDriver.next(account);
        set(login, R.id.edtDiaChiTruyCapCH, "cuahangdemo");
        set(login, R.id.edtTenDangNhap, "chumoi");
        set(login, R.id.edtMatKhau, "matkhau2");
        login.findViewById(R.id.btn_dangnhap).performClick();
        Activity again = openAccount(AppDriver.next(login));
        assertEquals("Nguyễn Văn Mới", text(again, R.id.edtHoTen));
        assertEquals("0909888777", text(again, R.id.edtSDT));
        assertEquals("chumoi", text(again, R.id.edtTenDangNhap));
    }

    @Test
    public void updateIsRefusedWithTheReason() {
        Activity account = openAccount(home());
        set(account, R.id.edtHoTen, "");
        // A blank full name is refused first, before any password check.
        account.findViewById(R.id.lnCapNhat).performClick();
        assertEquals(account.getString(R.string.vuilongnhapdayduthongtin), toast());

        set(account, R.id.edtHoTen, "Nguyễn Văn Chủ");
        set(account, R.id.edtMKMoi, "abc12");
        // "abc12" has 5 characters, one short of the minimum 6, so both a toast and an error on
        // the field appear.
        account.findViewById(R.id.lnCapNhat).performClick();
        assertEquals(account.getString(R.string.matkhauphaitu6kitutrolen), toast());
        assertEquals(account.getString(R.string.phaitu6kitutrolen),
                String.valueOf(((EditText) account.findViewById(R.id.edtMKMoi)).getError()));

        set(account, R.id.edtMKMoi, "matkhau2");
        set(account, R.id.edtNhapLaiMkMoi, "matkhau3");
        // A mismatched confirmation is refused next.
        account.findViewById(R.id.lnCapNhat).performClick();
        assertEquals(account.getString(R.string.matkhauchuadung), toast());

        set(account, R.id.edtNhapLaiMkMoi, "matkhau2");
        set(account, R.id.edtTenDangNhap, "chu moi");
        // The warning shows as soon as the user name has a space, before Cập nhật is clicked.
        assertEquals(View.VISIBLE, account.findViewById(R.id.tvKhongDuocChuaKiTuDacBiet).getVisibility());
        account.findViewById(R.id.lnCapNhat).performClick();
        assertEquals(account.getString(R.string.tendangnhapkhongduocphep), toast());

        // The server refuses a user name another person of the shop has.
        set(account, R.id.edtTenDangNhap, "quanly");
        account.findViewById(R.id.lnCapNhat).performClick();
        AppDriver.waitFor(() -> account.getString(R.string.quatrinhcapnhatkhongthanhcong).equals(toast()));
        AppDriver.screenshot(account, "taikhoan_khongthanhcong");
    }

    @Test
    public void newAvatarIsUploadedAndShownOnAccountAndHome() throws Exception {
        Activity home = home();
        Activity account = openAccount(home);
        account.findViewById(R.id.ln_suaanh).performClick();
        Activity crop = AppDriver.next(account);

        // The user accepts the storage prompt and picks a red photo in the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        crop.findViewById(R.id.ln_taianhlen).performClick();
        Intent pick = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        int red = 0xFFE53935;
        // A 320x200 bitmap filled with one colour, so any centre pixel is that red.
        Bitmap photo = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(red);
        File file = new File(crop.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file URI as the gallery's answer to the pick intent.
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.waitFor(() -> "Image load successful".equals(toast()));

        crop.findViewById(R.id.ln_catanh).performClick();
        // An exact match: the crop of a PNG keeps the colour unchanged.
        AppDriver.waitFor(() -> shownColor(crop, R.id.img_result) == red);
        AppDriver.screenshot(crop, "catanh");
        crop.findViewById(R.id.tv_luu).performClick();
        AppDriver.waitFor(crop::isFinishing);
        assertEquals(crop.getString(R.string.quatrinhcapnhatthanhcong), toast());
        // The crop screen finishes with result code 1996, and the test hands that result to
        // account for the crop's intent.
        assertEquals(1996, shadowOf(crop).getResultCode());

        shadowOf(account).receiveResult(crop.getIntent(), 1996, shadowOf(crop).getResultIntent());
        // Both account and home must show the new avatar, within the colour tolerance.
        waitWithClock(() -> near(red, shownColor(account, R.id.imgAvatar)) && near(red, shownColor(home, R.id.imgAvatar)));
        // The stored avatar name ends in .jpg although a PNG was picked.
        String avatar = new SessionAvatarUser(account).getSessionAvatarUser().getUserInfo();
        assertTrue(avatar, avatar.endsWith(".jpg"));
        AppDriver.screenshot(account, "taikhoan_anhmoi");
        home.findViewById(R.id.img_menu).performClick();
        // The idle lets the drawer open before the screenshot.
        AppDriver.idleFor(400);
        AppDriver.screenshot(home, "trangchu_anhmoi");
    }

    @Test
    public void logOutClearsTheSessionsAndTheNextStartShowsLogin() {
        Activity account = openAccount(home());
        account.findViewById(R.id.tvDangXuat).performClick();
        Intent toLogin = shadowOf(account).peekNextStartedActivity();
        // The login screen starts as a fresh task with exactly these flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toLogin.getFlags());
        assertEquals(Activity_DangNhap.class, AppDriver.next(account).getClass());
        // All three session stores are empty after log out.
        assertNull(new SessionUser(account).getSessionUser());
        assertNull(new SessionUserInfo(account).getSessionUserInfo());
        assertNull(new SessionAvatarUser(account).getSessionAvatarUser());

        // A new start with no session opens login again.
        assertEquals(Activity_DangNhap.class, AppDriver.start().getClass());
    }
}
