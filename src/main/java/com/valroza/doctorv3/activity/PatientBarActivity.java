package com.valroza.doctorv3.activity;

/**
 * 患者统计: the patient statistics tile of DoctorDataActivity. The screen it names is the patients'
 * sex pie and age bar chart of PatientStatisticsActivity, which nothing else starts; this is that
 * screen under the name the tile starts.
 */
public class PatientBarActivity extends PatientStatisticsActivity {
}
