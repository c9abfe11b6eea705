/*
 * Empty String observer; ClickEventTrackerHelper subscribes a new one for each click report.
 */
package com.briralia.handshop.helper

import com.briralia.handshop.http.BaseObserver

class StartReportObserver : BaseObserver<String>() {

}
