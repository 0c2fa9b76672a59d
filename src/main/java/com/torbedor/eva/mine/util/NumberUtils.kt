package com.torbedor.eva.mine.util

import java.math.BigDecimal

/*
 * 带缺省值的String转Number扩展函数
 * eg: "123".toIntOnSafe() // 123
 *     "hello".toIntOnSafe()    // 0
 *
 *     val text = "odd" // wrong number
 *     text.toIntOnSafe(5)   // 5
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
  val numerals = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
  val unit = arrayOf("十", "百", "千", "万")
  var result = ""
  // The value is copied so the loop can shrink n without touching the receiver.
  var n = BigDecimal(this.toString())
  var i = BigDecimal.ZERO // 表示单位，'十百千万'
  // Digits are taken from the lowest upward, and i counts the position. For example, 25 gives "五"
  // and then "二十五".
  while (n.compareTo(BigDecimal.ZERO) > 0) {
    val quotientAndRemainder = n.divideAndRemainder(BigDecimal.TEN)
    n = quotientAndRemainder[0] // 值
    val digit = quotientAndRemainder[1].toInt() // 余数
    // A zero in the ones place is dropped. If every digit is zero, result stays empty and "零" is
    // returned.
    if (i == BigDecimal.ZERO) {
      if (digit != 0) {
        result = numerals[digit].plus(result)
      }
    } else if (digit != 0) {
      result = numerals[digit].plus(getChineseUnit(unit, i)).plus(result)
    } else {
      // A zero digit takes no unit: one "零" stands before the lower non-zero digit, and a zero in a
      // 万 place keeps its 万 when a digit above it, below the next 万 place, is not zero.
      if (numerals.indexOf(result.take(1)) > 0) result = numerals[0].plus(result)
      if (i.remainder(BigDecimal(unit.size)).signum() == 0 && n.remainder(BigDecimal(1000)).signum() > 0)
        result = getChineseUnit(unit, i).plus(result)
    }
    i = i.add(BigDecimal.ONE)
  }
  return if (result.isEmpty()) numerals[0] else result
}

// 得到中文数字的单位, 参数表示第几位
private fun getChineseUnit(unit: Array<String>, i: BigDecimal): String {
  if (i < BigDecimal.ZERO) throw RuntimeException("此函数不接受负值")
  if (i == BigDecimal.ZERO) return ""

  // Position 1 gives 十, 2 gives 百 and 3 gives 千. Multiples of 4 use only 万, repeated quotient
  // times: 4 gives "万" and 8 gives "万万".
  val quotientAndRemainder = i.divideAndRemainder(BigDecimal(unit.size))
  if (quotientAndRemainder[1] != BigDecimal.ZERO) {
    return unit[quotientAndRemainder[1].toInt() - 1]
  }

  var wanCount: BigDecimal = quotientAndRemainder[0]
  val stringBuilder = StringBuilder()
  var num = BigDecimal.ZERO
  while (num < wanCount) {
    stringBuilder.append(unit[unit.size - 1])
    num = num.add(BigDecimal.ONE)
  }
  return stringBuilder.toString()
}
