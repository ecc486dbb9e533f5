package com.telvotra.mobile.lrspms.model.bean;

/**
 * One row of the safety-monitoring statistics daily report. No screen shows its fields; the
 * rows are only checked for emptiness.
 */
public class StaticsDailyReport {
}
