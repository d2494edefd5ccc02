/*
 * Saves the first list of UserImg records passed to execute through DBManager on a background
 * thread, returning nothing.
 */
package com.valroza.doctorv3.callback;

import android.os.AsyncTask;

import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserImg;

import java.util.List;

public class UserImgAsyncTask extends AsyncTask<List<UserImg>,Void,Void> {
    @Override
    protected Void doInBackground(List<UserImg>... lists) {

        DBManager.getInstance().saveUserImgs(lists[0]);

        return null;
    }
}
