package com.elsanor.mobifitnessdemo.mvp.model.dto

data class ResultDto<out T>(
        val status: String,
        val data: T? = null
) {
    fun isSuccess(): Boolean = status == STATUS_SUCCESS

    companion object {
        const val STATUS_SUCCESS = "success"
        const val STATUS_CANCEL = "cancel"

        fun cancel(): ResultDto<Nothing> = ResultDto(STATUS_CANCEL)

        fun <T> success(data: T): ResultDto<T> = ResultDto(STATUS_SUCCESS, data)
    }
}
