/*
 * Starts the app through AppDriver.start and checks which screen comes first. With no stored
 * session it is the login screen. With a session saved beforehand through SessionUser it is the
 * home screen.
 */
package com.midevan.app.izipos;

import android.app.Activity;

import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model.Data_DangNhap;
import com.midevan.app.izipos.Activity.Activity_DangNhap.Activity_DangNhap;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Activity_TrangChu;
import com.midevan.app.izipos.Util.SessionUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashScreenTest {

    @Test
    public void withoutSessionOpensLogin() {
        Activity screen = AppDriver.start();
        assertEquals(Activity_DangNhap.class, screen.getClass());
    }

    @Test
    public void withStoredSessionOpensHome() {
        // A token, a location id and a business field are the only session values set before
        // start, and they are enough for home to open.
        Data_DangNhap data = new Data_DangNhap();
        data.setToken("tk-chu-5b1e7d");
        data.setLocationId("1");
        data.setBiznessField("1");
        new SessionUser(RuntimeEnvironment.getApplication()).createSessionUser(data);

        Activity screen = AppDriver.start();
        assertEquals(Activity_TrangChu.class, screen.getClass());
    }
}
