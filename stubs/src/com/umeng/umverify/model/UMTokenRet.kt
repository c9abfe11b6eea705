// Stand-in for Umeng's one-key login SDK token result (UMTokenRet).
package com.umeng.umverify.model

class UMTokenRet {
    var code: String? = null
    var msg: String? = null
    var token: String? = null
}
