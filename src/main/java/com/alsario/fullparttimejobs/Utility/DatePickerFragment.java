package com.alsario.fullparttimejobs.Utility;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A date dialog opened on the "year", "month" and "day" arguments; the chosen date goes to the
 * listener given to setCallBack.
 */
public class DatePickerFragment extends DialogFragment {
    private DatePickerDialog.OnDateSetListener ondateSet;

    /**
     * Must be set before the dialog is created, or the chosen date is never reported.
     */
    public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
        ondateSet = ondate;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if no arguments were set, and a missing key reads as 0. Month is
        // zero-based, as DatePickerDialog expects.
        Bundle args = requireArguments();
        return new DatePickerDialog(requireActivity(), ondateSet, args.getInt("year"), args.getInt("month"), args.getInt("day"));
    }
}
