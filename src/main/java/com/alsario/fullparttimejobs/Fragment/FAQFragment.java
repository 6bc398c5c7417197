/*
 * Shows the FAQ layout through Fragment's layout constructor, with no code of its own.
 */
package com.alsario.fullparttimejobs.Fragment;

import androidx.fragment.app.Fragment;

import com.alsario.fullparttimejobs.R;

public class FAQFragment extends Fragment {

    public FAQFragment() {
        super(R.layout.fragment_faq);
    }
}
