/*
 * Holds an author id, "1" by default, and an observable edit-mode flag.
 */
package com.allaria.share.business.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel

class PersonalHomeViewModel : BaseViewModel() {

    var authorId = "1"
        get() = field

    var isEdit: MutableLiveData<Boolean> = MutableLiveData()

    fun setEdit(state: Boolean) {
        // postValue accepts calls from any thread.
        isEdit.postValue(state)
    }
}
