/*
 * Walks a list of stored chats in the background and then reports completion to a listener on the
 * main thread. execute expects two arguments: a List of Chat first, then an OldChatAsyncListener
 * or null. doInBackground walks the list only when a user with an id is logged in, and returns the
 * listener for onPostExecute to call.
 */
package com.valroza.doctorv3.callback;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.valroza.doctorv3.bean.VideoDiagnoseBean;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.UserInfo;

import java.util.List;

public class OldChatAsyncTask extends AsyncTask<Object, Void, OldChatAsyncListener> {

    @Override
    protected OldChatAsyncListener doInBackground(Object... objects) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // Without a logged-in user id the task returns null at once, so the listener's loadSuccess
        // is never called.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId()))
            return null;
        else {
            //集合
            List<Chat> chatList = (List<Chat>) objects[0];
            if (null != chatList) {
                for (Chat chat : chatList) {
                    // Only video diagnosis chats have their JSON content parsed. A payload that
                    // parses to null is skipped.
                    if ("videodiagnose".equals(chat.getMessage_type())) {
                        String json = chat.getJson_message_content();
                        VideoDiagnoseBean bean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, json);
                        if (bean == null)
                            continue;
                        if ("1".equals(bean.getOperation_type())) {

                        } else if ("0".equals(bean.getOperation_type())) {

                        }
                    }
                }
            }
        }

        //加载接口
        if (objects[1] != null)
            return (OldChatAsyncListener) objects[1];
        else
            return null;
    }

    @Override
    protected void onPostExecute(OldChatAsyncListener workThroughListener) {
        // Runs on the main thread with the listener that doInBackground returned; a null listener,
        // from a missing user or a null second argument, ends silently.
        if (workThroughListener != null) {
            workThroughListener.loadSuccess();
        }
    }
}
