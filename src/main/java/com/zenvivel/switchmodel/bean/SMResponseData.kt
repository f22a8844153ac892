/*
 * Mutable response wrapper holding a list of SMData entries plus a status code and timestamp.
 */
package com.zenvivel.switchmodel.bean

data class SMResponseData(
    var data: MutableList<SMData>,
    var statusCode: Int,
    var timeStamp: Int,
)
