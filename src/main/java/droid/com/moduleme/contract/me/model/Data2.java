/*
 * Plain holder for a dimension code and a list of category entries, each pairing a category code
 * with an int finished value. It has no parsing logic, so setters fill it. The list is stored and
 * returned as the same reference, with no copy and no null check.
 */
package droid.com.moduleme.contract.me.model;

import java.util.List;

public class Data2 {

    private String dimensionCode;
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

    /**
     * Static nested class, so an entry can be created without a Data2 instance. If finished is
     * never set, it reads as 0.
     */
    public static class CategoryMapListBean {

        private String categoryCode;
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
