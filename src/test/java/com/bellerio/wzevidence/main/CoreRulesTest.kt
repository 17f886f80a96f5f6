/*
 * Pins down rules of the shared app code. These cover how ApiCallback turns replies and errors
 * into success or failure messages, version comparison, the permission-denied path through
 * BridgeActivity, Gson on bad JSON, and paging and adapter bookkeeping. Each test builds its
 * subject directly or through the running app and asserts on what it leaves behind.
 */
package com.bellerio.wzevidence.main

import android.app.Activity
import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import app.order.ui.OrderAdapter
import com.bellerio.account.databinding.ItemOrderBinding
import com.bellerio.account.model.OrderModel
import com.bellerio.account.subscribe.AccountSubscribe
import com.bellerio.common.base.page.PageList
import com.bellerio.common.http.repository.ApiResponse
import com.bellerio.common.model.UserModel
import com.bellerio.common.utils.analysis.GsonUtil
import com.bellerio.common.utils.helper.AccountHelper
import com.bellerio.wzevidence.AppTest
import com.yanzhenjie.permission.bridge.BridgeActivity
import com.yanzhenjie.permission.runtime.Permission
import common.http.callback.ApiCallback
import lib.common.binding.BindingViewHolder
import lib.common.binding.ViewBindingAdapter
import lib.image.VersionUtils
import lib.permission.request.PermissionCallback
import lib.permission.request.PermissionRequest
import lib.widget.dialog.ConfirmDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class CoreRulesTest : AppTest() {

    @Test
    fun apiCallback() {
        val got = ArrayList<String>()
        // Every callback made here appends to got, so the five results can be compared in call
        // order.
        fun <T> cb() = object : ApiCallback<T>() {
            override fun onSuccess(data: T?) { got += "ok:$data" }
            override fun onFailMessage(throwable: Throwable?, msg: String?) { got += "fail:$msg" }
        }
        signIn("13800000001", withInfo = false)
        cb<String>().onNext(ApiResponse(200, "ok", "x"))
        cb<String>().onNext(ApiResponse(1000, "账户积分不足"))
        val body = """{"code":500,"msg":"服务器错误"}""".toResponseBody("application/json".toMediaType())
        cb<String>().onError(HttpException(Response.error<String>(500, body)))
        // An IOException records "fail:" with nothing after it, so msg arrives as an empty string.
        // A null would print as "null" in the template.
        cb<String>().onError(IOException("no route"))
        assertNotNull(AccountHelper.getToken())
        // A token the server no longer accepts makes the user-info request fail, and that failure
        // clears the stored token and opens the login screen.
        AccountHelper.saveUser(UserModel().apply { token = "expired" })
        AccountSubscribe.userInfo.subscribe(cb())
        await("408") { got.size == 5 }
        assertEquals(listOf("ok:x", "fail:账户积分不足", "fail:服务器错误", "fail:", "fail:登录已过期，请重新登录"), got)
        assertNull(AccountHelper.getToken())
        await("login page") { nextScreen() == "LoginActivity" }
    }

    @Test
    fun versionRule() {
        // Segments compare as numbers, so 10 beats 9 and v2 beats 1.9.9. 1.0 and 1.0.0 count as
        // the same version, and 1.0.9 is older than 1.1 because 0 < 1 in the second segment.
        assertTrue(VersionUtils.isNewVersion("1.10.0", "1.9"))
        assertTrue(VersionUtils.isNewVersion("v2", "1.9.9"))
        assertFalse(VersionUtils.isNewVersion("1.0", "1.0.0"))
        assertFalse(VersionUtils.isNewVersion("1.0.9", "1.1"))
    }

    @Test
    fun permissionDenied() {
        val a = Robolectric.setupActivity(Activity::class.java)
        var result: Boolean? = null
        PermissionRequest.newInstance(a).setOnPermissionCallBack(object : PermissionCallback {
            override fun onPermissionResult(isSuc: Boolean) { result = isSuc }
        }).requestPermissions(Permission.Group.CAMERA)
        await("bridge") { nextScreen() == "BridgeActivity" }
        Robolectric.buildActivity(BridgeActivity::class.java, nextStarted()).setup().get()
            .onRequestPermissionsResult(1, Permission.Group.CAMERA, intArrayOf(PackageManager.PERMISSION_DENIED))
        await("denied") { result == false && ShadowDialog.getLatestDialog() is ConfirmDialog }
        assertTrue("应用需要相机权限才能正常使用，请在设置中开启" in visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun gsonBadJson() {
        // Truncated JSON and an array where an object is expected both give null instead of
        // throwing.
        assertNull(GsonUtil.fromJson("{\"token\":", UserModel::class.java))
        assertNull(GsonUtil.fromJson<ApiResponse<UserModel>>("[1,2]", ApiResponse::class.java))
        // Gson reads the unquoted name and value leniently, so the token comes out as abc.
        assertEquals("abc", GsonUtil.fromJson("{token:abc}", UserModel::class.java)!!.token)
    }

    @Test
    fun paging() {
        val p = PageList().apply { totalCount = 25; currentCount = 10 }
        // With 10 of 25 loaded, onLoad moves to page 2 and clears hasRefresh. Once all 25 are
        // loaded it refuses and the page stays at 2.
        assertTrue(p.onLoad())
        assertEquals(2 to false, p.page to p.hasRefresh)
        p.currentCount = 25
        assertFalse(p.onLoad())
        assertEquals(2, p.page)
        p.onRefresh()
        assertEquals(1 to true, p.page to p.hasRefresh)
        val adapter = OrderAdapter(arrayListOf())
        var changes = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { changes++ }
        })
        // Only non-empty lists notify: A and then B,C give two changes, while null and the empty
        // list give none.
        listOf(listOf("A"), listOf("B", "C"), null, emptyList()).forEach { l ->
            adapter.addData(l?.map { OrderModel().apply { baoquan = it } })
        }
        assertEquals(listOf("A", "B", "C"), adapter.data.map { it.baoquan })
        assertEquals(2, changes)
        // Clearing the data list directly still notifies once, taking changes from 2 to 3.
        adapter.data.clear()
        assertEquals(0 to 3, adapter.itemCount to changes)
        // Given a single item at construction, the adapter counts one item.
        val single = object : ViewBindingAdapter<String, ItemOrderBinding>("单条") {
            override fun bindItem(holder: BindingViewHolder, item: String?) {}
        }
        assertEquals(1, single.itemCount)
    }
}
