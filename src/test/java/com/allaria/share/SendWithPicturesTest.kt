package com.allaria.share

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.allaria.share.business.home.ui.ArticleExamineActviity
import com.allaria.share.business.send.ui.SendArticleActivity
import com.allaria.share.business.send.ui.SendQAActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Publishing with pictures: an article's cover picked from the gallery goes up to the page; a question's pictures go up with it. */
@RunWith(RobolectricTestRunner::class)
class SendWithPicturesTest {
    private val server = ShareServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * A unique temp file holding 100 real bytes, so an upload has content to read.
     */
    private fun picture(name: String) = File.createTempFile("pic-$name", ".jpg").apply { writeBytes(ByteArray(100) { it.toByte() }) }

    /** The gallery (started for [code]) hands back [files] as the user picked them. */
    private fun pick(activity: Activity, code: Int, vararg files: File) {
        // Pops the latest startActivityForResult intent; the request-code check ties the result to
        // the caller that asked for it.
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(code, gallery.requestCode)
        // path and realPath both point at the file.
        val picked = files.map { f -> LocalMedia().apply { path = f.path; realPath = f.path } }
        // Delivers RESULT_OK with the request code of the popped intent, as the real gallery
        // returning would.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked))
    }

    @Test
    fun anArticleCoverGoesUpToThePageAndTheArticleIsSent() {
        ShareServer.loggedInDoctor()
        // An empty article id with status 0; both appear as such in the page URL checked below.
        val intent = Intent(RuntimeEnvironment.getApplication(), SendArticleActivity::class.java)
            .putExtra(SendArticleActivity.ARTICLE_ID, "").putExtra(SendArticleActivity.STATUS, 0)
        val activity = Robolectric.buildActivity(SendArticleActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.mDataBind.webView)
        // user_id=7 is the default id from loggedInDoctor().
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("/article/publish?user_id=7&status=0&id=&user_type=1"))

        // The bridge object the screen registered under the name "yizhi", taken from the shadow
        // WebView.
        val page = web.getJavascriptInterface("yizhi")
        // Calls a bridge method by reflection with one int, as the page's script would;
        // isAccessible lets non-public methods be reached too.
        fun call(name: String, arg: Int) = page.javaClass.getDeclaredMethod(name, Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(page, arg)
        Thread.sleep(900) // the gallery opens once per 0.8 s
        // Expected to open the gallery with request code 8, which pick() asserts.
        call("getPicPath", 0)
        pick(activity, 8, picture("cover"))
        // The companion's waitFor is used because there are no gated replies to release.
        ShareServer.waitFor { web.lastEvaluatedJavascript != null }
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.startsWith("javascript:showPicPath('file://"))

        // result(1) is expected to close the screen and start the examine screen.
        call("result", 1)
        ShareServer.waitFor { activity.isFinishing }
        // generateSequence pops started intents until none are left, so the examine screen passes
        // wherever it falls in the order.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), ArticleExamineActviity::class.java.name in started)
    }

    @Test
    fun aQuestionIsSentWithItsPictures() {
        ShareServer.loggedInDoctor()
        server.reply("/label/list", """{"list":[]}""").reply("/userquestion/add", "\"q9\"").start()
        val activity = Robolectric.buildActivity(SendQAActivity::class.java).setup().get()
        Thread.sleep(900) // the gallery opens once per 0.8 s
        activity.mDataBind.ivAddPic.performClick()
        // Two files picked for the question screen's gallery, request code 188.
        pick(activity, 188, picture("a"), picture("b"))
        assertEquals(2, activity.selectPicAdapter.data.size)

        Thread.sleep(600) // the buttons take one tap per half second
        activity.mDataBind.etContent.setText("肾移植术后多久可以开始运动？")
        activity.mToolbar.findViewById<TextView>(com.allaria.library.weight.R.id.toolbarMenu).performClick()
        server.waitFor { server.paths().any { it.contains("/userquestion/add") } }
        val body = server.requests.single { it.path!!.contains("/userquestion/add") }.body.readUtf8()
        assertEquals(body, 2, Regex("file://").findAll(body).count())
    }

    @Test
    fun aPictureThatFailsToUploadLeavesTheQuestionToGoWithout() {
        ShareServer.loggedInDoctor()
        server.reply("/label/list", """{"list":[]}""").reply("/userquestion/add", "\"q9\"").start()
        val activity = Robolectric.buildActivity(SendQAActivity::class.java).setup().get()
        Thread.sleep(900) // the gallery opens once per 0.8 s
        activity.mDataBind.ivAddPic.performClick()
        val gone = picture("gone")
        pick(activity, 188, gone)
        // Deleted after picking, so the picture's path points at a missing file.
        gone.delete()

        Thread.sleep(600) // the buttons take one tap per half second
        activity.mDataBind.etContent.setText("肾移植术后多久可以开始运动？")
        activity.mToolbar.findViewById<TextView>(com.allaria.library.weight.R.id.toolbarMenu).performClick()
        server.waitFor { server.paths().any { it.contains("/userquestion/add") } }
        val body = server.requests.single { it.path!!.contains("/userquestion/add") }.body.readUtf8()
        // The question still goes out with its text but without any picture reference.
        assertTrue(body, body.contains("肾移植术后多久可以开始运动？") && !body.contains("file://"))
    }
}
