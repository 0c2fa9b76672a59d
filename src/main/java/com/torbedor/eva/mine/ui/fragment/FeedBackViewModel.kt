/*
 * Drives a feedback screen through its repository: submitting new feedback, loading the record
 * list, loading one record's thread and replying to it. Each public call runs its repository
 * request on the IO dispatcher and reports to the UI through the LiveData fields below. A response
 * code of 0 counts as success. Any other code shows the response's msg as a toast, and an
 * HttpException failure shows its message. getFeedbackList hands its list to feedbackListGroup,
 * and getFeedbackDesc flattens its body with handleData before posting it.
 */
package com.torbedor.eva.mine.ui.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.app.net.api.HttpException
import com.torbedor.eva.mine.base.BaseViewModel
import com.torbedor.eva.mine.entity.FeedbackDescBean
import com.torbedor.eva.mine.entity.FeedbackDescItemBean
import com.torbedor.eva.mine.entity.FeedbackItemBean
import com.torbedor.eva.mine.util.DateUtil
import com.torbedor.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

class FeedBackViewModel : BaseViewModel<FeedBackRepository>() {
    /**
     * Only the value 1 is ever posted here, after a submit returns code 0.
     */
    val submitFeedBackLiveData by lazy { MutableLiveData<Int>() }
    val mRecordList by lazy { MutableLiveData<List<FeedbackItemBean>>() }
    val mDescList by lazy { MutableLiveData<List<FeedbackDescItemBean>>() }
    val replyFeedBackLiveData by lazy { MutableLiveData<Int>() }
    /**
     * Always set to false once getFeedbackList ends, whether it got a response, a failure result
     * or a thrown exception, so observers can end their refresh state.
     */
    val onRecordListRefresh by lazy { MutableLiveData<Boolean>() }

    fun submit(content: String, phoneNum: String) {
        if (!checkNetworkAndToast()) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result =
                    repository.submitFeedback(content, phoneNum)
                result.getOrNull()?.let {
                    if (it.code == 0) {
                        submitFeedBackLiveData.postValue(1)
                    } else {
                        ToastUtil.centerShow(it.msg)
                    }
                }
                // A failed result with any exception other than HttpException is dropped without a
                // toast.
                result.exceptionOrNull()?.let {
                    if (it is HttpException) {
                        ToastUtil.centerShow(it.message)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getFeedbackList() {
        if (!checkNetworkAndToast()) return

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = repository.getFeedbackList()
                // Handling switches to Main because feedbackListGroup and the refresh flag use
                // setValue, which LiveData allows only on the main thread.
                withContext(Dispatchers.Main) {
                    result.getOrNull()?.let {
                        if (it.code == 0) {
                            feedbackListGroup(it.body ?: emptyList())
                        } else {
                            ToastUtil.centerShow(it.msg)
                        }
                    }
                    result.exceptionOrNull()?.let {
                        if (it is HttpException) {
                            ToastUtil.centerShow(it.message)
                        }
                    }
                    onRecordListRefresh.value = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // postValue is used here because this catch block still runs on the IO dispatcher.
                onRecordListRefresh.postValue(false)
            }
        }
    }

    private fun feedbackListGroup(list: List<FeedbackItemBean>) {
        val arrayList = ArrayList<FeedbackItemBean>()
        // An empty list is set at once on the main thread. A non-empty one is copied into a new
        // ArrayList on IO and posted, so observers receive it a little later.
        if (list.isNullOrEmpty()) {
            mRecordList.value = arrayList
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            arrayList.addAll(list)
            mRecordList.postValue(arrayList)
        }
    }

    fun getFeedbackDesc(id: String) {
        if (!checkNetworkAndToast()) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result =
                    repository.getFeedbackDesc(id)
                result.getOrNull()?.let {
                    if (it.code == 0) {
                        // handleData runs on the IO thread, and only its flattened rows are
                        // posted.
                        mDescList.postValue(handleData(it.body))
                    } else {
                        ToastUtil.centerShow(it.msg)
                    }
                }
                result.exceptionOrNull()?.let {
                    if (it is HttpException) {
                        ToastUtil.centerShow(it.message)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun replyFeedbackDesc(id: String, content: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = repository
                    .replyFeedbackDesc(id, content)
                result.getOrNull()?.let {
                    if (it.code == 0) {
                        ToastUtil.centerShow("回复成功")
                        // On success the fixed reply-success toast is shown first, and then 1 is
                        // posted for observers.
                        replyFeedBackLiveData.postValue(1)
                    } else {
                        ToastUtil.centerShow(it.msg)
                    }
                }
                result.exceptionOrNull()?.let {
                    if (it is HttpException) {
                        ToastUtil.centerShow(it.message)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Flattens each record into rows. The first row is for the record itself, with empty
     * interactive_content and interactive_type "0". It is followed by one row for each entry in
     * the record's interactiveList; these rows have empty content but carry the record's date and
     * id. Example: two records with 2 and 0 interactions give (1 + 2) + (1 + 0) = 4 rows. A null
     * bodyList gives an empty list.
     */
    private fun handleData(bodyList: List<FeedbackDescBean>?): List<FeedbackDescItemBean> {
        val rows = mutableListOf<FeedbackDescItemBean>()
        bodyList?.forEach { bean ->
            bean.createDate = DateUtil.formatStringDate(bean.createDate, "yyyy-MM-dd")
            rows.add(
                FeedbackDescItemBean(
                    content = bean.content,
                    createDate = bean.createDate,
                    id = bean.id,
                    interactive_content = "",
                    interactive_type = "0",
                    isVerticalLineShow = true
                )
            )
            bean.interactiveList.forEach { interactiveBean ->
                rows.add(
                    FeedbackDescItemBean(
                        content = "",
                        createDate = bean.createDate,
                        id = bean.id,
                        interactive_content = interactiveBean.interactive_content,
                        interactive_type = interactiveBean.interactive_type,
                        isVerticalLineShow = true
                    )
                )
            }
        }
        return rows
    }
}
