/*
 * Shows the About Us layout through Fragment's layout constructor, with no code of its own.
 */
package com.alsario.fullparttimejobs.Fragment;

import androidx.fragment.app.Fragment;

import com.alsario.fullparttimejobs.R;

public class AboutUsFragment extends Fragment {

    public AboutUsFragment() {
        super(R.layout.fragment_about_us);
    }
}
