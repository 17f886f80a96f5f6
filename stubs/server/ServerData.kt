/*
 * Stand-in for the app's server (see ApiServer): the shape of its data file, stubs/server/data.json,
 * and the records it keeps in memory while it runs.
 */
package stubs.server

/**
 * One account. [points] is the balance; [status] is the certification state ("1" to certify,
 * "2" in review, "3" certified, "4" failed); [authType] picks the certification page ("1" personal,
 * "0" identify, other company). Image fields hold paths under the host root ("app/v1/files/x.png").
 */
data class Account(
    var userId: String = "",
    var mobile: String = "",
    var password: String = "",
    var userType: String = "1",
    var authType: String = "1",
    var status: String = "1",
    var points: Int = 0,
    var userName: String? = null,
    var authorSex: String? = null,
    var contactIdcard: String? = null,
    var address: String? = null,
    var authorFront: String? = null,
    var authorBack: String? = null,
    var authorHand: String? = null,
    var contactName: String? = null,
    var company: String? = null,
    var attorney: String? = null
)

/**
 * One piece of evidence of account [owner]. [type] is the list type ("1" photo, "2" audio, "3" video,
 * "4" screen); [file] names a served file, empty while the file is lacking; [timeLength] is in seconds.
 */
data class Evidence(
    var baoquan: String = "",
    var owner: String = "",
    var type: String = "1",
    var title: String = "",
    var saveTime: String = "",
    var file: String = "",
    var timeLength: Int = 0,
    var address: String = "",
    var label: String = "",
    var certificate: Boolean = false,
    var mobileName: String = "",
    var mobileModel: String = "",
    var version: String = "",
    var versionSystem: String = "",
    var processor: String = "",
    var core: String = "",
    /** Set at load from [file]; cleared by an upload or a lack notice. */
    var lacking: Boolean = false
)

/** The newest app version; [file] names the served package. */
data class VersionInfo(var current_version: String = "", var file: String = "", var update_content: String = "")

/** The whole data file. [files] maps a file name to its base64 bytes. */
class ServerData(
    var signupPoints: Int = 0,
    var attorney: String = "",
    var version: VersionInfo = VersionInfo(),
    var accounts: List<Account> = emptyList(),
    var evidence: List<Evidence> = emptyList(),
    var files: Map<String, String> = emptyMap()
)

/** A charge for recording time, shown as an order; [appType] is the evidence type's name. */
data class Order(val mobile: String, val appType: String, val baoquan: String, val saveTime: String, var points: Int)

/** A stored upload: [kind] is "image" (user/uploadImage) or "evidence" (evidences/upload). */
data class Upload(val mobile: String, val kind: String, val name: String, val size: Int, val baoquan: String? = null)

/** A code sent by SMS; valid once, with its [token] and [mobile]. */
data class Sms(val mobile: String, val token: String, val code: String)
