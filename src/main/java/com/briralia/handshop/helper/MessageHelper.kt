/*
 * Runs the current account's local LitePal searches inside RxJava Observables, so a caller can
 * choose the thread by subscribing on a scheduler. Each method emits its keyword once through
 * Observable.just and runs the query inside map, so no database work happens until something
 * subscribes. Contact search matches conversation nicknames. Message search groups matching
 * messages by talker, counts them and attaches each talker's stored Conversation. Both filter on
 * AccountHelper.getUserId().
 */
package com.briralia.handshop.helper

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.modle.Conversation
import com.briralia.handshop.modle.address_book.SearchMsgHistory
import io.reactivex.Observable
import org.litepal.LitePal

class MessageHelper {

    companion object {
        /**
         * 根据关键字查询好友/群
         */
        fun queryContactByKeyword(keyWord: String): Observable<List<Conversation>> {
            // The keyword is wrapped as "%keyword%", so it matches anywhere in the nickname; for
            // example "ann" finds "Joanna".
            return Observable.just(keyWord)
                    .map {
                        LitePal.where("userid = ? and nickname like ?",
                                AccountHelper.getUserId().toString(), "%${keyWord}%")
                                .find(Conversation::class.java)
                    }
        }

        /**
         * 通过关键字查询包含关键字聊天内容
         */
        fun queryMessageByKeyWord(keyWord: String): Observable<List<SearchMsgHistory>> {

            return Observable.just(keyWord)
                    .map {
                        val resultList = arrayListOf<SearchMsgHistory>()
                        // Grouping by talker turns all matching messages of one chat into one row,
                        // with count(1) exposed as aboutMsgCount; for example three hits with the
                        // same talker give one row whose count is 3. Under SQLite the other
                        // selected columns come from one row of the group. The keyword is bound
                        // through "?" while the user id is placed straight into the SQL text.
                        val cursor = LitePal.findBySQL("select id,cmdtype,headurl,msgid,msgtime,msgtype,nickname,talker,type,userid,count(1) as aboutMsgCount " +
                                "from message where userid = ${AccountHelper.getUserId()} " +
                                "and msgtype in (1,7,4) and content like ? " +
                                "group by talker " +
                                "order by id desc", "%${keyWord}%")

                        try {
                            while (cursor.moveToNext()) {
                                // Columns are looked up by name, so these strings must stay equal
                                // to the select list and its aboutMsgCount alias.
                                val searchChatHistory = SearchMsgHistory(
                                        cursor.getLong(cursor.getColumnIndex("id")),
                                        cursor.getInt(cursor.getColumnIndex("cmdtype")),
                                        cursor.getString(cursor.getColumnIndex("headurl")),
                                        cursor.getLong(cursor.getColumnIndex("msgid")),
                                        cursor.getLong(cursor.getColumnIndex("msgtime")),
                                        cursor.getInt(cursor.getColumnIndex("msgtype")),
                                        cursor.getString(cursor.getColumnIndex("nickname")),
                                        cursor.getString(cursor.getColumnIndex("talker")),
                                        cursor.getInt(cursor.getColumnIndex("type")),
                                        cursor.getLong(cursor.getColumnIndex("userid")),
                                        cursor.getInt(cursor.getColumnIndex("aboutMsgCount"))
                                )

                                // Runs one more query for each result row; when no Conversation
                                // matches, the conversation field is left as it was.
                                LitePal.where("userid = ? and talker = ?", searchChatHistory.userId.toString(), searchChatHistory.talker).findFirst(Conversation::class.java)?.apply {
                                    searchChatHistory.conversation = this
                                }

                                resultList.add(searchChatHistory)
                            }
                        } catch (e: Exception) {
                            // Any failure stops the loop, and the rows read so far are still
                            // emitted; the error never reaches the subscriber.
                            e.printStackTrace()
                        } finally {
                            cursor?.close()
                        }

                        // Becomes the map's emitted value, and it is an empty list when nothing
                        // matched.
                        resultList
                    }
        }
    }
}
