/*
 * Pairs a view fed a PropertyCapiralDto with the PropertyCapital presenter, which loads capital
 * data by page size and user id and submits a draw with Alipay account, name and order id;
 * drawchange receives a PropertyDrawlDto.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.PropertyCapiralDto;
import droid.com.moduleme.contract.me.model.PropertyDrawlDto;

public interface IPropertyCapitalContract {

    interface View  extends IBaseView<PropertyCapiralDto> {
        void drawchange(PropertyDrawlDto propertyCapitalDto);
    }

    interface PropertyCapital extends IBasePresenter {

        void getPropertyCapitalData(String pageSize, String userId);

        void getPropertyDrawData(String alipay_account,String alipay_name,String order_goid);

    }
}
