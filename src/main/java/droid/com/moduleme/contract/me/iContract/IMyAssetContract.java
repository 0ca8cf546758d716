/*
 * Pairs a view fed a list of MyAssetDto with a presenter that requests asset records by user id
 * and token within a start and end time.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.MyAssetDto;

import java.util.List;

public interface IMyAssetContract {

    interface View  extends IBaseView<List<MyAssetDto>> {

    }
    interface Presenter extends IBasePresenter {

        void getMyAssetData(String userId, String token, String startTime, String endTime);

    }
}
