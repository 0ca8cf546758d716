/*
 * Holds one dimension code and the list of category entries under it, matching the sample above.
 * Each CategoryMapListBean pairs a category code with an int finished value. The class only stores
 * and returns these values.
 */
package com.example.libbase.oldmodule;

import java.util.List;

public class Data2 {

    /**
     * dimensionCode : DIMENSION_CLOUD
     * categoryMapList : [{"categoryCode":"CATEGORY_CLOUD_DUID_INSURANCE","finished":0},{"categoryCode":"CATEGORY_CLOUD_DVIP","finished":0},{"categoryCode":"CATEGORY_CLOUD_KMM","finished":0}]
     */
    private String dimensionCode;
    /**
     * Stored and returned by reference; null until set.
     */
    private List<CategoryMapListBean> categoryMapList;

    public String getDimensionCode() {
        return dimensionCode;
    }

    public void setDimensionCode(String dimensionCode) {
        this.dimensionCode = dimensionCode;
    }

    public List<CategoryMapListBean> getCategoryMapList() {
        return categoryMapList;
    }

    public void setCategoryMapList(List<CategoryMapListBean> categoryMapList) {
        this.categoryMapList = categoryMapList;
    }

    public static class CategoryMapListBean {
        /**
         * categoryCode : CATEGORY_CLOUD_DUID_INSURANCE
         * finished : 0
         */

        private String categoryCode;
        /**
         * An int, so it reads 0 if never set, the same as the 0 in the sample. Callers cannot tell
         * a missing value from an explicit 0.
         */
        private int finished;

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }
    }
}
