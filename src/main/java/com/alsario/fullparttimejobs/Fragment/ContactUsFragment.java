/*
 * Shows the Contact Us layout through Fragment's layout constructor, with no code of its own.
 */
package com.alsario.fullparttimejobs.Fragment;

import androidx.fragment.app.Fragment;

import com.alsario.fullparttimejobs.R;

public class ContactUsFragment extends Fragment {

    public ContactUsFragment() {
        super(R.layout.fragment_contact_us);
    }
}
