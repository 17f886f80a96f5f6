/* Stand-in for the app's server (see ApiServer): the shape of stubs/server/data.json and its in-memory records. */
package stubs.server

/** One account; [status] "1" to certify, "2" in review, "3" certified, "4" failed; image fields are host-root paths. */
data class Account(
    var userId: String = "", var mobile: String = "", var password: String = "", var userType: String = "1",
    var authType: String = "1", var status: String = "1", var points: Int = 0, var userName: String? = null,
    var authorSex: String? = null, var contactIdcard: String? = null, var address: String? = null,
    var authorFront: String? = null, var authorBack: String? = null, var authorHand: String? = null,
    var contactName: String? = null, var company: String? = null, var attorney: String? = null
)

/** Evidence of [owner]; [type] "1" photo, "2" audio, "3" video, "4" screen; empty [file] = lacking. */
data class Evidence(
    var baoquan: String = "", var owner: String = "", var type: String = "1", var title: String = "",
    var saveTime: String = "", var file: String = "", var timeLength: Int = 0, var address: String = "",
    var label: String = "", var certificate: Boolean = false, var mobileName: String = "", var mobileModel: String = "",
    var version: String = "", var versionSystem: String = "", var processor: String = "", var core: String = "",
    var lacking: Boolean = false
)

data class VersionInfo(var current_version: String = "", var file: String = "", var update_content: String = "")

/** The whole data file; [device] fills every evidence's device fields; [files] maps names to base64. */
class ServerData(
    var signupPoints: Int = 0, var attorney: String = "", var version: VersionInfo = VersionInfo(),
    var device: Evidence = Evidence(), var accounts: List<Account> = emptyList(),
    var evidence: List<Evidence> = emptyList(), var files: Map<String, String> = emptyMap()
)

/** A charge for recording time, shown as an order. */
data class Order(val mobile: String, val appType: String, val baoquan: String, val saveTime: String, var points: Int)

/** A stored upload: [kind] "image" or "evidence". */
data class Upload(val mobile: String, val kind: String, val name: String, val size: Int, val baoquan: String? = null)

/** A code sent by SMS, valid once. */
data class Sms(val mobile: String, val token: String, val code: String)
