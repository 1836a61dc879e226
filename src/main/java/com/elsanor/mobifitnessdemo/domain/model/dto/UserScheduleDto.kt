/*
 * The user's schedule items and waiting-list items as two lists, both empty by default.
 */
package com.elsanor.mobifitnessdemo.domain.model.dto

import com.elsanor.mobifitnessdemo.database.ScheduleItem

data class UserScheduleDto(
    val user: List<ScheduleItem> = emptyList(),
    val waitingList: List<ScheduleItem> = emptyList()
)
