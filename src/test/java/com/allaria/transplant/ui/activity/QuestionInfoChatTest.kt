/*
 * Opens QuestionInfoChatActivity with question_id q1 and isHide true, against a canned
 * questionnaire/getQuesDetail answer. The request must carry the question_id. The list must then
 * hold three rows: the two answers, with the empty answer to 尿量 shown as 未选择, followed by a 病情描述
 * row holding the disease text.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import com.allaria.transplant.TpApi
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * 问答详情 as the chat opens it (question id, isHide): the patient's answers, then the disease
 * description as the last row.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionInfoChatTest {
    private val api = TpApi()

    @Before
    fun setUp() {
        api.start()
        TpApi.login("d1")
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun answersAndTheDiseaseDescriptionAreShown() {
        // The second answer is an empty string, which the assertion below expects to be shown as
        // 未选择.
        api.reply("questionnaire/getQuesDetail", """{"id":"q1","patient_id":"p7","real_name":"王患者","sex":"男","age":"45","icon":"","respondent":"d1",
            "respondent_icon":"","respondent_name":"李医生","respondent_officed":"肾内科","respondent_position":"主任医师",
            "update_datetime":"2024-01-02 10:00:00","disease":"术后第三周乏力","data":[
            {"id":"1","question":"是否发热","type":"1","answer":"否"},
            {"id":"2","question":"尿量","type":"1","answer":""}],"url":[]}""")
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), QuestionInfoChatActivity::class.java.name)
            .putExtra("question_id", "q1").putExtra("isHide", true)
        val screen = Robolectric.buildActivity(QuestionInfoChatActivity::class.java, intent).setup().get()
        val list = screen.mDataBind.rvQuestionInfo
        // Three rows means the two questions from data plus the disease row. Waiting for exactly
        // three ensures the last row has been added.
        TpApi.waitFor { list.adapter!!.itemCount == 3 }
        // Forces a layout so the bound row views exist before texts reads them.
        TpApi.relayout(list)

        assertTrue(api.bodyOf("questionnaire/getQuesDetail")!!.contains("\"question_id\":\"q1\""))
        val texts = TpApi.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("是否发热", "否", "尿量", "未选择", "病情描述", "术后第三周乏力")))
    }
}
