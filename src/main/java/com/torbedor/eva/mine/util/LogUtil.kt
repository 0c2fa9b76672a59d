/*
 * Sends debug-only log messages to LOG, optionally with a toast, and offers helpers that describe
 * the current call stack. Every debug* overload ends in log(level, tag, msg, withToast), which
 * checks Env.isDebug(), swaps null or empty text for a placeholder, and splits long text into
 * UTF-8-safe pieces of up to 4000 bytes for the matching LOG level. The overloads differ only in
 * how the text is supplied: a string, a Throwable's stack trace, a lambda, or a value plus a
 * formatter that hands the value back. The message methods return LogUtil so calls can be chained,
 * and the object keeps no mutable state.
 */
package com.torbedor.eva.mine.util

import com.torbedor.utils.LOG
import com.torbedor.utils.ToastUtil

object LogUtil {
  /**
   * Default for every withToast parameter, so a toast appears only when a caller passes true.
   */
  private const val defWithToast = false

  private const val defTag = "XXXXXXXX"

  /**
   * Read through Env.isDebug() on every access rather than cached, so a change in that result
   * takes effect on the next message; when it is false, log() neither prints nor toasts.
   */
  private val enableLogCat: Boolean
    get() = Env.isDebug()

  private fun getMsg(msg: String?): String {
    // Null and empty messages become visible placeholders, so a log line is never blank.
    return if (null == msg) "MSG is NULL" else if (msg.isEmpty()) "MSG is EMPTY" else msg
  }

  private fun getSimpleClassName(name: String): String {
    var name = name
    // With no dot, lastIndexOf gives -1 and substring(0) keeps the whole name; "a.b.Foo" gives
    // "Foo".
    val lastIndex = name.lastIndexOf(".")
    name = name.substring(lastIndex + 1)
    return name
  }

  fun getCallLineInfo(clazz: Class<*>): String {
    val sts = Thread.currentThread().stackTrace
    var index = -1
    for (i in sts.indices) {
      // Because of startsWith, frames of classes nested in LogUtil also match; the first match
      // marks where this utility's own frames begin.
      if (sts[i].className.startsWith(LogUtil::class.java.name)) {
        index = i
        break
      }
    }
    if (index >= 0 && index < sts.size) {
      // skip every frame that still belongs to LogUtil
      do {
        // When the loop ends, index points at the first frame outside LogUtil, which is the code
        // that called into it.
        index++
      } while (index < sts.size && sts[index].className.startsWith(LogUtil::class.java.name))
      // The output looks like " com.app.Foo.bar  (Foo.kt:42)", with a leading space.
      return " " + sts[index].className + "." + sts[index].methodName + "  (" +
          sts[index].fileName + ":" + sts[index].lineNumber + ")"
    }
    return "[get line info failed]"
  }

  // region 堆栈工具

  fun getStackTrace(clazz: Class<*>): String {
    // Frames are listed from the first one whose class name starts with clazz.name through to the
    // bottom of the stack; with no such frame the result is empty.
    val sts = Thread.currentThread().stackTrace
    var index = sts.size
    for (i in sts.indices) {
      // startsWith also matches nested classes of clazz, whose names extend clazz.name.
      if (sts[i].className.startsWith(clazz.name)) {
        index = i
        break
      }
    }
    val sb = StringBuilder()
    for (i in index until sts.size) {
      sb.append(
        sts[i].className + "." + sts[i].methodName + " (" + sts[i].fileName + ":" + sts[i].lineNumber + ")\n"
      )
    }
    return sb.toString()
  }

  // endregion

  // 打印工具

  private val CHUNK_SIZE = 4000

  /**
   * 超过4000字节的日志进行分批量打印
   */
  private fun log(str: String, call: (String) -> Unit) {
    // The chunk size is counted in UTF-8 bytes, not characters. For example, 9000 bytes of ASCII
    // are printed as pieces of 4000, 4000 and 1000; a piece ends before a character it would split.
    val bytes = str.toByteArray(kotlin.text.Charsets.UTF_8)
    val len = bytes.size
    // Text of at most 4000 bytes is passed on as is, with no encode and decode round trip.
    if (len > CHUNK_SIZE) {
      var i = 0
      while (i < len) {
        var sub = Math.min(len - i, CHUNK_SIZE)
        // UTF-8 continuation bytes have the form 10xxxxxx. If a 3-byte character fills bytes 3999
        // to 4001, bytes[4000] is a continuation byte, so sub drops to 3999 and the character
        // starts the next piece.
        while (i + sub < len && (bytes[i + sub].toInt() and 0xC0) == 0x80) sub--
        call(String(bytes, i, sub, kotlin.text.Charsets.UTF_8))
        i += sub
      }
    } else {
      call(str)
    }
  }

  fun log(level: LOG.LEVEL, tag: String, msg: String?,
            withToast: Boolean = defWithToast): LogUtil {
    if (enableLogCat) {
      val log = getMsg(msg)
      // Each listed level passes its pieces to the matching LOG call; any other level goes to
      // LOG.E once, with the original msg, unsplit and without a placeholder.
      when (level) {
        LOG.LEVEL.VERBOSE -> log(log) { LOG.V(tag, it) }
        LOG.LEVEL.DEBUG -> log(log) { LOG.D(tag, it) }
        LOG.LEVEL.INFO -> log(log) { LOG.I(tag, it) }
        LOG.LEVEL.WARN -> log(log) { LOG.W(tag, it) }
        LOG.LEVEL.ERROR -> log(log) { LOG.E(tag, it) }
        else -> LOG.E(tag, msg)
      }
      // The toast shows the whole message after placeholder substitution, not the split pieces.
      if (withToast) ToastUtil.centerShow("[$tag] : $log")
    }
    // Returns the object so calls can be chained even when logging is off.
    return this
  }

  // region AOP流程 obj to log

  fun debugV(msg: String?, tag: String = defTag, withToast: Boolean = defWithToast): LogUtil {
    log(LOG.LEVEL.VERBOSE, tag, msg, withToast)
    return this
  }

  fun debugD(msg: String?, tag: String = defTag, withToast: Boolean = defWithToast): LogUtil {
    log(LOG.LEVEL.DEBUG, tag, msg, withToast)
    return this
  }

  fun debugI(msg: String?, tag: String = defTag, withToast: Boolean = defWithToast): LogUtil {
    log(LOG.LEVEL.INFO, tag, msg, withToast)
    return this
  }

  fun debugW(msg: String?, tag: String = defTag, withToast: Boolean = defWithToast): LogUtil {
    log(LOG.LEVEL.WARN, tag, msg, withToast)
    return this
  }

  fun debugE(msg: String?, tag: String = defTag, withToast: Boolean = defWithToast): LogUtil {
    log(LOG.LEVEL.ERROR, tag, msg, withToast)
    return this
  }

  fun debugE(tr: Throwable?, tag: String = defTag, withToast: Boolean = defWithToast): LogUtil {
    // A null Throwable makes ?. yield null, so the message becomes "MSG is NULL".
    log(LOG.LEVEL.ERROR, tag, getMsg(tr?.stackTraceToString()), withToast)
    return this
  }

  // endregion

  // region lambda流程 call to log

  fun debugV(call: () -> String, tag: String = defTag, withToast: Boolean = defWithToast)
    = debugV(call(), tag, withToast)

  /**
   * As in every lambda overload, call() runs before log() checks the debug flag, so the lambda is
   * evaluated even when nothing is printed.
   */
  fun debugD(call: () -> String, tag: String = defTag, withToast: Boolean = defWithToast)
    = debugD(call(), tag, withToast)

  fun debugI(call: () -> String, tag: String = defTag, withToast: Boolean = defWithToast)
    = debugI(call(), tag, withToast)

  fun debugW(call: () -> String, tag: String = defTag, withToast: Boolean = defWithToast)
    = debugW(call(), tag, withToast)

  fun debugE(call: () -> String, tag: String = defTag, withToast: Boolean = defWithToast)
    = debugE(call(), tag, withToast)

  /**
   * This needs its own name because its lambda parameter erases to the same JVM function type as
   * debugE(call: () -> String).
   */
  fun debugEt(call: () -> Throwable, tag: String = defTag, withToast: Boolean = defWithToast)
    = debugE(call(), tag, withToast)

  // endregion

  // region lambda流程(封装流程用) to log

  fun <T> debugVPkg(
    raw: T,
    tToStr: (T) -> String,
    tag: String = defTag,
    withToast: Boolean = defWithToast
  ): T {
    // tToStr runs whatever the debug flag is, and raw is returned unchanged, so the call can wrap
    // an expression inline.
    debugV(tToStr(raw), tag, withToast)
    return raw
  }

  fun <T> debugDPkg(
    raw: T,
    tToStr: (T) -> String,
    tag: String = defTag,
    withToast: Boolean = defWithToast
  ): T {
    debugD(tToStr(raw), tag, withToast)
    return raw
  }

  fun <T> debugIPkg(
    raw: T,
    tToStr: (T) -> String,
    tag: String = defTag,
    withToast: Boolean = defWithToast
  ): T {
    debugI(tToStr(raw), tag, withToast)
    return raw
  }

  fun <T> debugWPkg(
    raw: T,
    tToStr: (T) -> String,
    tag: String = defTag,
    withToast: Boolean = defWithToast
  ): T {
    debugW(tToStr(raw), tag, withToast)
    return raw
  }

  fun <T> debugEPkg(
    raw: T,
    tToStr: (T) -> String,
    tag: String = defTag,
    withToast: Boolean = defWithToast
  ): T {
    debugE(tToStr(raw), tag, withToast)
    return raw
  }

  // endregion

  // region 无tag简化流程

  fun debugV(msg: String?) = debugV(msg, defTag, defWithToast)

  /**
   * For a single-argument call, Kotlin prefers this overload to the one with defaulted parameters;
   * it forwards the same defaults, so the output is the same.
   */
  fun debugD(msg: String?) = debugD(msg, defTag, defWithToast)

  fun debugI(msg: String?) = debugI(msg, defTag, defWithToast)

  fun debugW(msg: String?) = debugW(msg, defTag, defWithToast)

  fun debugE(msg: String?) = debugE(msg, defTag, defWithToast)

  fun debugE(tr: Throwable?) = debugE(tr, defTag, defWithToast)

  fun debugV(call: () -> String) = debugV(call, defTag, defWithToast)

  fun debugD(call: () -> String) = debugD(call, defTag, defWithToast)

  fun debugI(call: () -> String) = debugI(call, defTag, defWithToast)

  fun debugW(call: () -> String) = debugW(call, defTag, defWithToast)

  fun debugE(call: () -> String) = debugE(call, defTag, defWithToast)

  fun debugEt(call: () -> Throwable) = debugEt(call, defTag, defWithToast)

  /**
   * The formatter is wrapped in a new lambda that gives the same result, and the overload with
   * explicit defaults does the logging.
   */
  fun <T> debugVPkg(raw: T, tToStr: (T) -> String) = debugVPkg(raw, { tToStr(it) }, defTag, defWithToast)

  fun <T> debugDPkg(raw: T, tToStr: (T) -> String) = debugDPkg(raw, { tToStr(it) }, defTag, defWithToast)

  fun <T> debugIPkg(raw: T, tToStr: (T) -> String) = debugIPkg(raw, { tToStr(it) }, defTag, defWithToast)

  fun <T> debugWPkg(raw: T, tToStr: (T) -> String) = debugWPkg(raw, { tToStr(it) }, defTag, defWithToast)

  fun <T> debugEPkg(raw: T, tToStr: (T) -> String) = debugEPkg(raw, { tToStr(it) }, defTag, defWithToast)

  // endregion
}
