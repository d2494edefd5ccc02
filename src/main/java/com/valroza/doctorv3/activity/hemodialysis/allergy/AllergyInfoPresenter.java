/*
 * Validates and posts four kinds of patient health records: allergies, genetic history, chronic
 * disease, and surgery or injury history. Each method checks its required fields in order and
 * reports the first empty one through showAddError without sending anything. It then builds a
 * string map, adds id only when it is non-empty, and posts the map through HttpModel. A response
 * code of "0" calls showAddSuccess; other codes produce no callback, and request errors reach
 * showAddError if a view is still attached.
 */
package com.valroza.doctorv3.activity.hemodialysis.allergy;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.HashMap;
import java.util.Map;

public class AllergyInfoPresenter extends BasePresenter<AllergyInfoView>{

  /**
   * patient_id comes from the view rather than from the arguments, so a view must be attached when
   * this runs.
   */
  public void postPatientSenstive(String id,String sensitiveSource,String sensitiveType,String sensitiveSymptom) {
    // Checks run source, then type, then symptom; if all three are empty, the user sees only the
    // source prompt.
    if (TextUtils.isEmpty(sensitiveSource)){
      getView().showAddError("请选择过敏源");
      return;
    }
    if (TextUtils.isEmpty(sensitiveType)){
      getView().showAddError("请选择过敏类型");
      return;
    }
    if (TextUtils.isEmpty(sensitiveSymptom)){
      getView().showAddError("请选择过敏症状");
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("sensitiveSource", sensitiveSource);
    params.put("sensitiveType", sensitiveType);
    params.put("sensitiveSymptom", sensitiveSymptom);
    params.put("patient_id", getView().getPatientId());
    // New records go out with no id key at all, rather than an empty one.
    if (!TextUtils.isEmpty(id)){
      params.put("id", id);
    }

    HttpModel.requestDataNew("patient/postSensitive", params, new OnHttpChangeListener<JsonElement>(){

      @Override public void onNext(JsonElement jsonElement, String code) {
        // Success is decided by the code string alone, and the JSON body is ignored.
        if (code.equals("0")){
          getView().showAddSuccess();
        }
      }

      @Override public void onError(Throwable error) {
        // The view may already be detached when the request fails, hence the null check before
        // reporting.
        if (getView() != null) {
          getView().showAddError(error.getMessage());
        }
      }
    });
  }

  /**
   * remark is not validated and goes into the map as given, possibly empty.
   */
  public void postPatienteGenetic(String id,String genetic,String relation,String remark) {
    if (TextUtils.isEmpty(genetic)){
      getView().showAddError("请选择遗传史");
      return;
    }
    if (TextUtils.isEmpty(relation)){
      getView().showAddError("请选择家庭成员");
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("genetic", genetic);
    params.put("relation", relation);
    params.put("remark", remark);
    params.put("patient_id", getView().getPatientId());
    if (!TextUtils.isEmpty(id)){
      params.put("id", id);
    }

    HttpModel.requestDataNew("patient/postGenetic", params, new OnHttpChangeListener<JsonElement>(){

      @Override public void onNext(JsonElement jsonElement, String code) {
        if (code.equals("0")){
          getView().showAddSuccess();
        }
      }

      @Override public void onError(Throwable error) {
        if (getView() != null) {
          getView().showAddError(error.getMessage());
        }
      }
    });
  }

  /**
   * Unlike the other three, this posts through HttpModel.requestData to a patientInfo path and
   * adds no patient_id; only chronic and longYear are required.
   */
  public void postPatientChronic(String id,String chronic,String longYear,String remark) {
    if (TextUtils.isEmpty(chronic)){
      getView().showAddError("请选择慢性病名称");
      return;
    }
    if (TextUtils.isEmpty(longYear)){
      getView().showAddError("请选择发现时间");
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("chronic", chronic);
    params.put("longYear", longYear);
    params.put("remark", remark);
    if (!TextUtils.isEmpty(id)){
      params.put("id", id);
    }
    HttpModel.requestData("patientInfo/postPatientChronic", params, new OnHttpChangeListener<JsonElement>(){

      @Override public void onNext(JsonElement jsonElement, String code) {
        if (code.equals("0")){
          getView().showAddSuccess();
        }
      }

      @Override public void onError(Throwable error) {
        if (getView() != null) {
          getView().showAddError(error.getMessage());
        }
      }
    });
  }

  public void postPatientOperation(String id,String operationName,String operationDate,String remark) {
    if (TextUtils.isEmpty(operationName)){
      getView().showAddError("请选择手术外伤名称");
      return;
    }
    if (TextUtils.isEmpty(operationDate)){
      getView().showAddError("请选择手术时间");
      return;
    }
    Map<String, String> params = new HashMap<>();
    // Keys here use underscores, unlike the camelCase keys of the allergy request.
    params.put("operation_name", operationName);
    params.put("operation_date", operationDate);
    params.put("patient_id", getView().getPatientId());
    params.put("remark", remark);
    if (!TextUtils.isEmpty(id)){
      params.put("id", id);
    }
    HttpModel.requestDataNew("patient/postHistoryOperation", params, new OnHttpChangeListener<JsonElement>(){

      @Override public void onNext(JsonElement jsonElement, String code) {
        if (code.equals("0")){
          getView().showAddSuccess();
        }
      }

      @Override public void onError(Throwable error) {
        if (getView() != null) {
          getView().showAddError(error.getMessage());
        }
      }
    });
  }

}
