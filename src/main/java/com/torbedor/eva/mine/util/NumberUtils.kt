package com.torbedor.eva.mine.util

import java.math.BigDecimal

/*
 * 带缺省值的String转Number扩展函数
 * eg: "123".toIntOnSafe() // 123
 *     "hello".toIntOnSafe()    // 0
 *
 *     val str3 = "odd" // wrong number
 *     str3.toIntOnSafe(5)   // 5
 *
 *     "123".toLongOnSafe()  // 123L
 *     "xyz".toLongOnSafe(-99L) // -99L
 *
 */
fun String.toIntOnSafe(defaultValue: Int = 0): Int {
  // Only NumberFormatException is caught. Input such as "" or "12a" yields defaultValue.
  return try {
    this.toInt()
  } catch (e: NumberFormatException) {
    defaultValue
  }
}

fun String.toLongOnSafe(defaultValue: Long = 0): Long {
  return try {
    this.toLong()
  } catch (e: NumberFormatException) {
    defaultValue
  }
}

fun String.toFloatOnSafe(defaultValue: Float = 0F): Float {
  return try {
    this.toFloat()
  } catch (e: NumberFormatException) {
    defaultValue
  }
}

fun String.toDoubleOnSafe(defaultValue: Double = 0.toDouble()): Double {
  return try {
    this.toDouble()
  } catch (e: NumberFormatException) {
    defaultValue
  }
}

fun BigDecimal.toChinese(): String {
  val ss = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
  val unit = arrayOf("十", "百", "千", "万")
  var rs = ""
  // The value is copied so the loop can shrink n without touching the receiver.
  var n = BigDecimal(this.toString())
  var i = BigDecimal.ZERO // 表示单位，'十百千万'
  // Digits are taken from the lowest upward, and i counts the position. For example, 25 gives "五"
  // and then "二十五".
  while (n.compareTo(BigDecimal.ZERO) > 0) {
    val three_aray = n.divideAndRemainder(BigDecimal.TEN)
    n = three_aray[0] // 值
    val two_aray = three_aray[1].toInt() // 余数
    // A zero in the ones place is dropped. If every digit is zero, rs stays empty and the result
    // is "零".
    if (i == BigDecimal.ZERO) {
      if (two_aray != 0) {
        rs = ss[two_aray].plus(rs)
      }
    } else if (two_aray != 0) {
      rs = ss[two_aray].plus(getChineseUnit(unit, i)).plus(rs)
    } else {
      // A zero digit takes no unit: one "零" stands before the lower non-zero digit, and a zero in a
      // 万 place keeps its 万 when a digit above it, below the next 万 place, is not zero.
      if (ss.indexOf(rs.take(1)) > 0) rs = ss[0].plus(rs)
      if (i.remainder(BigDecimal(unit.size)).signum() == 0 && n.remainder(BigDecimal(1000)).signum() > 0)
        rs = getChineseUnit(unit, i).plus(rs)
    }
    i = i.add(BigDecimal.ONE)
  }
  return if (rs.isEmpty()) ss[0] else rs
}

// 得到中文数字的单位, 参数表示第几位
private fun getChineseUnit(unit: Array<String>, i: BigDecimal): String {
  if (i < BigDecimal.ZERO) throw RuntimeException("此函数不接受负值")
  if (i == BigDecimal.ZERO) return ""

  // Position 1 gives 十, 2 gives 百 and 3 gives 千. Multiples of 4 use only 万, repeated quotient
  // times: 4 gives "万" and 8 gives "万万".
  val three = i.divideAndRemainder(BigDecimal(unit.size))
  if (three[1] != BigDecimal.ZERO) {
    return unit[three[1].toInt() - 1]
  }

  var four: BigDecimal = three[0]
  val stringBuilder = StringBuilder()
  var num = BigDecimal.ZERO
  while (num < four) {
    stringBuilder.append(unit[unit.size - 1])
    num = num.add(BigDecimal.ONE)
  }
  return stringBuilder.toString()
}
