/*
 * An empty view model for the trial video screen, built on the application instance by default.
 */
package com.briralia.handshop.business_school.course_try_video

import android.app.Application
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.MApplication

class CourseTryVideoVM(app: Application = MApplication.getInstance()) :
    BaseVM(app) {

}
