package com.ixvobex.studyedge.view.fragment.studyedge;

import androidx.fragment.app.Fragment;

/**
 * A page of the course tabs (SubjectListPagerAdapter).
 */
public class SubjectListFragment extends Fragment {
}
