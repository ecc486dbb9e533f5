/*
 * Stand-in for the PersistentCookieJar library's ClearableCookieJar: an okhttp3 CookieJar whose
 * cookies can be dropped (clear) or cut back to the stored ones (clearSession).
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    void clearSession();

    void clear();
}
