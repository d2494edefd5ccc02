package com.valroza.utils.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the doctor fragments; each subclass inflates its own view in onCreateView.
 */
public class BaseFragment extends Fragment {
}
