/*
 * Nested data for one sensor curve. The top level has either an analog part (mnl) or a switch part
 * (kgl). Each part has x-axis labels and a list of series, each series lists locations, and each
 * location holds time and value pairs. Because the whole object is sent to a page as JSON, the
 * field names must not change.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * A sensor's curve: one of mnl (analog values) or kgl (switch values). The web curve pages pass
 * the whole object to the page's createChart as JSON, so the field names are the page's keys.
 */
public class CurveData {
    //模拟量曲线
    private MnlBean mnl;
    //开关量曲线
    private KglBean kgl;

    /**
     * Null when the curve has only switch data.
     */
    public MnlBean getMnl() {
        return mnl;
    }

    public void setMnl(MnlBean mnl) {
        this.mnl = mnl;
    }

    /**
     * Null when the curve has only analog data.
     */
    public KglBean getKgl() {
        return kgl;
    }

    public void setKgl(KglBean kgl) {
        this.kgl = kgl;
    }

    /**
     * 模拟量
     */
    public static class MnlBean {
        //横轴标签
        private List<String> x;
        /**
         * One entry for each series to draw.
         */
        private List<YBean> y;

        public List<String> getX() {
            return x;
        }

        public void setX(List<String> x) {
            this.x = x;
        }

        public List<YBean> getY() {
            return y;
        }

        public void setY(List<YBean> y) {
            this.y = y;
        }
    }

    /**
     * 开关量
     */
    public static class KglBean {
        //横轴标签
        private List<String> x;
        /**
         * The same shape as MnlBean, but a separate type so each JSON key has its own class.
         */
        private List<YBean> y;

        public List<String> getX() {
            return x;
        }

        public void setX(List<String> x) {
            this.x = x;
        }

        public List<YBean> getY() {
            return y;
        }

        public void setY(List<YBean> y) {
            this.y = y;
        }
    }

    /**
     * One series: a mine's name and unit, plus a line of data for each location in that mine.
     */
    public static class YBean {
        //矿井名称
        private String mineName;
        //单位
        private String unit;
        /**
         * One element for each location in this series.
         */
        private List<DataBean> data;

        public String getMineName() {
            return mineName;
        }

        public void setMineName(String mineName) {
            this.mineName = mineName;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A single location's line within a series.
         */
        public static class DataBean {
            //位置
            private String location;
            //与 x 一一对应
            private List<MonitorValueBean> monitorValue;

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public List<MonitorValueBean> getMonitorValue() {
                return monitorValue;
            }

            public void setMonitorValue(List<MonitorValueBean> monitorValue) {
                this.monitorValue = monitorValue;
            }

            /**
             * One point, kept as a list of strings: index 0 is the time and index 1 is the value,
             * for example ["10:00", "0.52"].
             */
            public static class MonitorValueBean {
                //[时间, 数值]
                private List<String> value;

                public List<String> getValue() {
                    return value;
                }

                /**
                 * Nothing here checks that the list holds exactly two items.
                 */
                public void setValue(List<String> value) {
                    this.value = value;
                }
            }
        }
    }
}
