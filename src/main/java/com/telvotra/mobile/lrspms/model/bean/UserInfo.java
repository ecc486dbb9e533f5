package com.telvotra.mobile.lrspms.model.bean;

import org.litepal.crud.DataSupport;

/**
 * The logged-in user as stored by LitePal. Logout deletes its table; nothing reads its fields.
 */
public class UserInfo extends DataSupport {
}
