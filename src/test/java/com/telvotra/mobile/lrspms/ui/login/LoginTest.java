package com.telvotra.mobile.lrspms.ui.login;

import com.telvotra.mobile.lrspms.AppTestBase;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    @Test
    public void launcherNotLoggedInShowsLoginThenLoginOpensMain() {
        startLauncher(null);
        LoginActivity login = follow(LoginActivity.class);
        typeAndLogin(login, ADMIN, ADMIN_PASSWORD);
        waitUntil("login", () -> login.isFinishing());
        assertEquals(1, MyApplication.userType);
        MainActivity main = follow(MainActivity.class);
        assertTrue(main.getIntent().getBooleanExtra("is_login", false));
    }
}
