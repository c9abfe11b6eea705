/*
 * Plain functions that forward to the list extension functions of the same names.
 */
package com.briralia.handshop.task.task_target.model

import io.reactivex.Observable

fun checkTaskTargets(list: List<TaskTarget>?): Observable<String> = list.checkTaskTargets()

fun warningTips(list: List<TaskTarget>?): String = list.warningTips()
