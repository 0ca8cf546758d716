/*
 * Pairs a view fed one PropertyCapiralDto with a presenter named PropertyCapital. The presenter
 * loads capital data by user and type and submits a withdrawal of a money amount to a bank card,
 * all as strings. The view's drawchange receives a PropertyDrawlDto.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.PropertyCapiralDto;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.PropertyDrawlDto;

public interface IPropertyCapitalContract {
    interface View extends IBaseView<PropertyCapiralDto>{
        public void drawchange(PropertyDrawlDto dto);
    }
    interface PropertyCapital extends IBasePresenter {
        void getPropertyCapitalData(String userId,String type);

        void getPropertyDrawData(String userId,String money, String bankCard);
    }
}
