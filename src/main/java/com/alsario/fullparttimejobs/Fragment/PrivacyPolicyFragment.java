/*
 * Shows the privacy policy layout through Fragment's layout constructor, with no code of its own.
 */
package com.alsario.fullparttimejobs.Fragment;

import androidx.fragment.app.Fragment;

import com.alsario.fullparttimejobs.R;

public class PrivacyPolicyFragment extends Fragment {

    public PrivacyPolicyFragment() {
        super(R.layout.fragment_privacy_policy);
    }
}
