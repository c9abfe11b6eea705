// Stand-in for Umeng's one-key login SDK custom layout registration.
package com.umeng.umverify.view

class UMAuthRegisterXmlConfig private constructor() {
    class Builder {
        fun setLayout(layoutId: Int, delegate: UMAbstractPnsViewDelegate) = this
        fun build() = UMAuthRegisterXmlConfig()
    }
}
