package com.renredor.newwakadiri;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** The periodic job that MainActivity schedules: shows the server's notices for the member. */
public class JbService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        new DbSql(this).getNotFic("GetNotF", "");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
