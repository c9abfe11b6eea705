/*
 * Fetches one page of learning records and reports the outcome to a PageController owned by the
 * calling fragment. Success passes the page list on, and failure signals the controller instead.
 */
package com.briralia.handshop.business_school.learning_record

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.MApplication
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.helper.PageController
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.utils.lifecycleRequest

class LearningRecordVM(app: Application = MApplication.getInstance()) : BaseVM(app) {

    fun getData(pageIndex: Int, pageController: PageController<Any>, lifecycle: Lifecycle) {
        // The page size is fixed at 20, and pageIndex is passed through unchanged.
        HttpApiService.api.getAppLessonLearnRecords(pageIndex, 20)
            .lifecycleRequest(lifecycle)
            .baseSub(object : BaseObserver<Data<List<LearningRecordData>>>() {

                override fun fire(value: Data<List<LearningRecordData>>) {
                    super.fire(value)
                    // The base fire runs first, then the page list goes to the controller.
                    pageController.refreshing(value.data as List<LearningRecordData>)

                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    // The base handler receives the code and message first, then the controller is
                    // told this page failed.
                    pageController.refreshingFail()
                }

            })
    }
}
