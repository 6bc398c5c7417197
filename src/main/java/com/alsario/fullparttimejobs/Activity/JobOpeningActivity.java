package com.alsario.fullparttimejobs.Activity;

import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.common.Constant;

/**
 * The jobs open for this candidate, in the form of the saved jobs.
 */
public class JobOpeningActivity extends JobSavedActivity {

    /**
     * Overrides only the server address and the title; everything else comes from
     * JobSavedActivity.
     */
    @Override
    protected String getJobUrl() {
        return Constant.GET_OPEN_JOB_URL;
    }

    @Override
    protected int getTitleRes() {
        return R.string.job_opening;
    }
}
