/*
 * Result wrapper whose success depends only on status being "success"; cancel carries no data.
 */
package com.elsanor.mobifitnessdemo.mvp.model.dto

data class ResultDto<out T>(val status: String, val data: T? = null) {
    fun isSuccess() = status == "success"

    companion object {
        fun cancel(): ResultDto<Nothing> = ResultDto("cancel")

        fun <T> success(data: T) = ResultDto("success", data)
    }
}
