/*
 * Pairs the presenter and view interfaces of the partner application screen. The presenter submits
 * an application or loads the existing one, and the view shows success, failure or the loaded
 * info, where null means no info.
 */
package anda.travel.passenger.module.exclusive;

import anda.travel.passenger.common.base.BasePresenter;
import anda.travel.passenger.common.base.BaseView;
import anda.travel.passenger.data.entity.PartnerApplyEntity;

import java.util.HashMap;

public interface PartnerApplyContract {
    interface Presenter extends BasePresenter {
        void submitApply(HashMap<String, Object> params);

        void loadApplyInfo();
    }

    interface View extends BaseView<Presenter> {
        void showSuccess();

        void showFailure();

        void showApplyInfo(PartnerApplyEntity applyInfo);
    }
}
