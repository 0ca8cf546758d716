package com.obvetix.muhedakit.util.WelcomeStateDesign;

import com.obvetix.contract.home.model.HomePageDto;

import java.util.List;

public class SectionListValue {

    /**
     * 移除列表前 index 个元素
     *
     * @param viewList
     * @param index
     * @param number
     * @return 移除后的列表
     */
    public static List<HomePageDto.ConsumptionListBean> fillDemo(List<HomePageDto.ConsumptionListBean> viewList, int index, int number) {
        // Removes the first index elements in place and returns the same list; for example index 2
        // on [a, b, c] leaves [c]. Throws if index exceeds the size, and does nothing when index
        // is 0 or less.
        for (int i = 0; i < index; i++) {
            viewList.remove(0);
        }

        return viewList;
    }

}
