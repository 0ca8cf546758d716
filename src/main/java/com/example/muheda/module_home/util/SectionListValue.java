/*
 * Removes the first i entries of the list in place and returns that same list.
 */
package com.example.muheda.module_home.util;

import com.example.muheda.module_home.contract.home.model.HomePageDto;

import java.util.List;

public class SectionListValue {
    public static List<HomePageDto.ConsumptionListBean> fillDemo(List<HomePageDto.ConsumptionListBean> consumptionListBeans,int i,int j){
        if (i!=0){
            for (int index=0;index<i;index++){
                // Throws IndexOutOfBoundsException if i exceeds the list size.
                consumptionListBeans.remove(0);
            }
        }
        return consumptionListBeans;
    }
}
