/*
 * Base class for patient list fragments; both hooks do nothing unless a subclass overrides them.
 */
package com.valroza.doctorv3.fragment;

import androidx.fragment.app.Fragment;

public class PatientBaseFragment extends Fragment {
    public void refreshData() {

    }

    public void searchKey(String key) {}
}
