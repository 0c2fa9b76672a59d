package com.torbedor.eva.mine.ui.activity.login

import com.torbedor.app.net.api.HttpException
import com.torbedor.app.net.api.HttpParseException
import com.torbedor.host.Host
import com.torbedor.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    private val repository = LoginRepository()
    private lateinit var server: BackendServer

    private fun code(result: Result<*>) = (result.exceptionOrNull() as HttpParseException).code

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @Test
    fun theSmsCodeSentLogsInOnceAndAnyOtherIsRefused() = runBlocking {
        val phone = "13900000011"
        repository.getVerifyCode(phone).getOrThrow()
        val sent = server.smsCode(phone)!!
        assertEquals(20101, code(repository.verifyCodeLogin(phone, if (sent == "000000") "000001" else "000000")))

        val login = repository.verifyCodeLogin(phone, sent).getOrThrow()
        assertEquals(login.user_id, repository.getUserInfo(login.user_id, login.session_id).getOrThrow().body!!.author_info!!.author_code)
        assertEquals(20101, code(repository.verifyCodeLogin(phone, sent)))
    }

    @Test
    fun askingForAnotherCodeTooSoonFailsWith22() = runBlocking {
        repository.getVerifyCode("13900000022").getOrThrow()
        val again = repository.getVerifyCode("13900000022").exceptionOrNull()
        assertTrue(again is HttpException)
        assertEquals(22, (again as HttpException).code)
    }

    @Test
    fun aDisabledAccountFailsWith20211() = runBlocking {
        repository.getVerifyCode("13800000002").getOrThrow()
        assertEquals(20211, code(repository.verifyCodeLogin("13800000002", server.smsCode("13800000002")!!)))
    }

    @Test
    fun oneKeyTokenAndWechatCodeLogInTheirOwnUsers() = runBlocking {
        val token = server.issueOneKeyToken("13800000001")
        assertEquals("10001", repository.oneKeyLogin(token).getOrThrow().user_id)
        assertTrue(repository.oneKeyLogin(token).isFailure)
        assertEquals("10003", repository.authLogin(server.issueWechatCode("10003")).getOrThrow().user_id)
    }
}
