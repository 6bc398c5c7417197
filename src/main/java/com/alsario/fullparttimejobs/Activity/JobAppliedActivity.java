package com.alsario.fullparttimejobs.Activity;

import com.alsario.fullparttimejobs.R;
import com.alsario.fullparttimejobs.common.Constant;

/**
 * The jobs this candidate applied for, in the form of the saved jobs.
 */
public class JobAppliedActivity extends JobSavedActivity {

    /**
     * Overrides only the server address and the title; everything else comes from
     * JobSavedActivity.
     */
    @Override
    protected String getJobUrl() {
        return Constant.GET_APPLY_JOB_URL;
    }

    @Override
    protected int getTitleRes() {
        return R.string.job_applied;
    }
}
