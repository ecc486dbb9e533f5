package com.telvotra.mobile.lrspms.model.bean;

/**
 * Reply type of the unused ApiService.login call; no code reads it.
 */
public class RespObject<T> {
}
