/*
 * Stand-in for the LitePal library's LitePal: keeps the application context, through which
 * DataSupport reaches the app's SQLite database (file DB_NAME in the app's database directory).
 */
package org.litepal;

import android.content.Context;

public class LitePal {

    public static final String DB_NAME = "lrspms.db";

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
