/*
 * Curve data for one hydrology station, nested in three levels. The outer object holds the legend
 * labels and unit. Each SeriesDataBean holds a list of DataDtos, and each DataDtos holds one point
 * as a list of strings. Nothing converts values or checks list sizes, and all lists stay null
 * until set.
 */
package com.telvotra.mobile.lrspms.model.bean;

import java.util.List;

/**
 * A hydrology station's curve.
 */
public class HydrologySensor {
    //图例，第一个为位置
    private List<String> legendData;
    //单位
    private String unit;
    private List<SeriesDataBean> seriesData;

    public List<String> getLegendData() {
        return legendData;
    }

    public void setLegendData(List<String> legendData) {
        this.legendData = legendData;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<SeriesDataBean> getSeriesData() {
        return seriesData;
    }

    public void setSeriesData(List<SeriesDataBean> seriesData) {
        this.seriesData = seriesData;
    }

    public static class SeriesDataBean {
        private List<DataDtos> specialDataDtos;

        public List<DataDtos> getSpecialDataDtos() {
            return specialDataDtos;
        }

        public void setSpecialDataDtos(List<DataDtos> specialDataDtos) {
            this.specialDataDtos = specialDataDtos;
        }

        /**
         * Nested static, so it can be created without an enclosing instance; one instance is one
         * point of the curve.
         */
        public static class DataDtos {
            //[横轴标签, 数值]
            private List<String> datas;

            /**
             * Both the label and the value come back as strings in one list, so a reader picks
             * them by position and must parse the value itself.
             */
            public List<String> getDatas() {
                return datas;
            }

            public void setDatas(List<String> datas) {
                this.datas = datas;
            }
        }
    }
}
