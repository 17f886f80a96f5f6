package app.util.size

import java.math.BigDecimal
import java.math.RoundingMode

/** 数值计算 */
object NumberUtil {

    /** a / b，四舍五入保留 [scale] 位小数，例如 divide(15.0, 2.0, 2) = 7.5 */
    fun divide(a: Double, b: Double, scale: Int): Double =
        BigDecimal(a.toString()).divide(BigDecimal(b.toString()), scale, RoundingMode.HALF_UP).toDouble()
}
