/*
 * Subscriber for deleteEvidence's request, relying entirely on ApiCallback's default handling.
 */
package evidence.presenter

import common.http.callback.ApiCallback

class BaoquanObserver : ApiCallback<Any?>()
