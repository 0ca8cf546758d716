/*
 * Pairs a view fed a list of DrivingSafeDto with a presenter that requests driving-safety data for
 * one user and token over a start and end time.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.DrivingSafeDto;

import java.util.List;

public interface IDrivingSafeContract {

    interface View  extends IBaseView<List<DrivingSafeDto>> {

    }
    interface Presenter extends IBasePresenter {

        void getDrivingSafeData(String userId, String token, String startTime, String endTime);

    }
}
