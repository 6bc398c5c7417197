/*
 * Shows the terms and conditions layout through Fragment's layout constructor, with no code of its
 * own.
 */
package com.alsario.fullparttimejobs.Fragment;

import androidx.fragment.app.Fragment;

import com.alsario.fullparttimejobs.R;

public class TermsConditionFragment extends Fragment {

    public TermsConditionFragment() {
        super(R.layout.fragment_terms_condition);
    }
}
