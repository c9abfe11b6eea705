/*
 * Formats an EditText as a phone number in 3-4-4 groups, so 13812345678 becomes 138 1234 5678. On
 * every change it strips misplaced spaces and inserts spaces at indices 3 and 8. It then writes
 * the result back and places the cursor from the edit's start, count and the number of inserted
 * spaces.
 */
package com.briralia.handshop.listener

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText

class PhoneNumTextWatcher(val etPhone: EditText) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    Log.i("PhoneNumTextWatcher", "$s ==== $start ==== $before === $count")
    if (s == null || s.isEmpty()) return
    val sb = StringBuilder()
    var spaceIndex = 0
    var spaceCount = 0
    for (i in 0..s.length - 1) {
      // Spaces are kept only at indices 3 and 8 and never at the end: "138 " loses its space,
      // while "138 1" keeps it.
      if ((i != 3 && i != 8 && s[i] == ' ') || (i == s.length - 1 && s[i] == ' ')) {
        continue
      } else {
        sb.append(s[i])
        // Reaching length 4 or 9 without a separator pushes the last digit right behind a space:
        // "1381" becomes "138 1".
        if (sb.length == 4 || sb.length == 9) {
          if (sb[sb.length - 1] != ' ') {
            sb.insert(sb.length - 1, ' ')
            spaceIndex = i
            spaceCount += 1
          }
        }
      }
    }
    Log.i("PhoneNumTextWatcher", "$sb === $s")
    // setText re-enters onTextChanged. The second pass finds the text already formatted, which
    // ends the recursion.
    if (sb.toString() != s.toString()) {
      Log.i(
        "PhoneNumTextWatcher",
        "length   " + sb.length + " === " + s.length + "  === spaceIndex: " + spaceIndex + " spaceCount:" + spaceCount
      )
      var index = 0
      if (sb.length > s.length) {
        // Example: typing a fourth digit into "138" gives start 3 and count 1, with one space
        // added at index 3, so index is 3+1+1=5, the end.
        index = start + count
        if (spaceCount > 0) {
          if (before == 0) { //输入
            if (start >= spaceIndex) {
              index += spaceCount
            }
          } else { //替换
            if (start >= spaceIndex) {
              index += spaceCount
              index -= 1
            } else {
              index -= 1
            }
          }
        } else {
          if (before == 1) {
            index -= 1
          }
        }
        Log.i("PhoneNumTextWatcher", "insert： $index")
      } else if (sb.length < s.length) {
        index = start
        Log.i("PhoneNumTextWatcher", "delete： $index")
      } else {
        if (start >= spaceIndex) {
          index = start + spaceCount + count
        } else {
          index = start + count
        }
        Log.i("PhoneNumTextWatcher", "nothing： $index")
      }
      etPhone.setText(sb.toString())
      setEtPhoneSelection(index)
    } else {
      // Text that is already formatted moves a cursor that follows a space to before that space.
      if (start > 0 && s[start - 1] == ' ') {
        setEtPhoneSelection(start - 1)
      }
    }
  }

  override fun afterTextChanged(s: Editable?) {
  }

  private fun setEtPhoneSelection(position: Int) {
    var tempIndex = position
    // Clamps to 0..text length so setSelection gets no out-of-range index.
    if (tempIndex < 0) {
      tempIndex = 0
    } else if (tempIndex >= etPhone.text.length) {
      tempIndex = etPhone.text.length
    }
    etPhone.setSelection(tempIndex)
  }

}
