package lib.image

/** 版本号比较 */
object VersionUtils {

    /** 服务端版本是否比本地新：按 "." 分段逐段比较数值，缺少的段视为 0（"1.10.0" 比 "1.9" 新） */
    fun isNewVersion(server: String, local: String): Boolean {
        val s = parts(server)
        val l = parts(local)
        for (i in 0 until maxOf(s.size, l.size)) {
            val a = s.getOrElse(i) { 0L }
            val b = l.getOrElse(i) { 0L }
            if (a != b) return a > b
        }
        return false
    }

    /** 每段只取数字，例如 "v2" 取 2，没有数字的段为 0 */
    private fun parts(version: String): List<Long> =
        version.trim().split(".").map { part -> part.filter { it.isDigit() }.toLongOrNull() ?: 0L }
}
