/*
 * After material types load, lists the publish formats that the first built type supports. A
 * single format jumps straight away, while several open a bottom list dialog observed by
 * MaterialTypeChoiceObserver.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.dialog.BottomFunctionListDialog
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.KeyValue
import com.briralia.handshop.modle.MomentTypeInfo
import com.briralia.handshop.utils.DataUtil

/**
 * 加载素材类型后选择发布格式
 */

class MaterialTypeObserver(private val materialTypeId: Long, private val activity: FragmentActivity): RequestObserver<ArrayList<MomentTypeInfo>>(){
    override fun onSucceed(data: ArrayList<MomentTypeInfo>) {
        val momentInfoList = MomentTypeInfo.buildMomentTypes(materialTypeId, data)
        if (DataUtil.listIsNull(momentInfoList)){
            // An empty build result stops here with an AppException, before any dialog or jump.
            throw AppException("加载素材信息失败")
        }
        val keyValues = arrayListOf<KeyValue>()
        val momentTypeInfo = momentInfoList[0]
        momentTypeInfo.supportFormat?.forEach {
            // Codes 5, 6, 8, 9 and 10 map to labels; other codes are dropped, and a null
            // supportFormat leaves the list empty, so nothing happens.
            when(it){
                5->{
                    keyValues.add(KeyValue(it.toString(), "图片"))
                }
                6->{
                    keyValues.add(KeyValue(it.toString(), "视频"))
                }
                8->{
                    keyValues.add(KeyValue(it.toString(), "文章"))
                }
                9->{
                    keyValues.add(KeyValue(it.toString(), "3D"))
                }
                10->{
                    keyValues.add(KeyValue(it.toString(), "文件"))
                }
            }
        }
        //如果支持的格式的长度最少一种
        if (keyValues.isNotEmpty()){
            val materialJumpFunction = MaterialJumpFunction(activity, momentTypeInfo)
            //如果元素只有一个,直接跳转
            if (keyValues.size == 1){
                // The key holds the format code as text, so "6" becomes 6 again here.
                materialJumpFunction(keyValues[0].key.toInt())
            }else{
                BottomFunctionListDialog().rxShow(activity, keyValues)
                    .subscribe(MaterialTypeChoiceObserver(materialJumpFunction, keyValues))
            }
        }
    }
}
