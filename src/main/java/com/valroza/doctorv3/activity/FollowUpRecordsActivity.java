package com.valroza.doctorv3.activity;

import com.valroza.doctorv3.fragment.FollowUpBaseActivity;

/**
 * @desc 随访记录：腹膜透析随访表（FollowUpBaseActivity 与其 FollowUpRecords2Activity 读同样的
 * "patient_id"、"patient_name"、"INTENT_DATE"）
 */
public class FollowUpRecordsActivity extends FollowUpBaseActivity {
}
