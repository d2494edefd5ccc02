/*
 * Saves or deletes one patient match record with a single request keyed by patient_id. For a
 * delete, the old record is given status "0" and sent. For a save, the new record is sent; it
 * reuses the old record's id when there is one and otherwise gets the match date from
 * CalendarUtil.getDate(). On success the view shows a hint and is told the edit succeeded.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.MatchBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientMatchingView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientMatchingPresenter extends BasePresenter<PatientMatchingView> {

    /**
     * @param _flag -> 是否删除
     * @param _new  -> 新数据
     * @param _old  -> 原数据
     */
    public void saveCurrentData(boolean _flag, MatchBean _new, MatchBean _old, String pid) {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", pid);
        List<MatchBean> list = new ArrayList<>();
        if (_flag) {
            // A delete without an old record has nothing to send, so the method returns before any
            // request or loading dialog.
            if (_old == null) {
                return;
            }
            _old.setStatus("0");
            list.add(_old);
            map.put("list", _old);
        } else {
            if (_old != null) {
                // Copying the old id ties the sent record to the existing one; only a record with
                // no old counterpart gets a fresh match date.
                _new.setId(_old.getId());
            } else {
                _new.setMatch_date(CalendarUtil.getDate());
            }
            map.put("list", _new);
        }
        HttpModel.requestData("https://api.clinic.example:8800/user/patient-matches-info/postpatientmatches", map, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only code "0" counts; any other code leaves the screen open, with the server's
                // message shown. Hint 33 follows a delete and hint 32 a save.
                if (!"0".equals(code)) return;
                if (_flag) {
                    getView().showHintView(33);
                } else {
                    getView().showHintView(32);
                }
                getView().editSuccess();
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
