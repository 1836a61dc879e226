/*
 * Class detail screen callbacks: each new view model, and the message returned after a
 * reservation.
 */
package com.elsanor.mobifitnessdemo.mvp.view

import com.elsanor.mobifitnessdemo.mvp.MvpView
import com.elsanor.mobifitnessdemo.mvp.viewmodel.ScheduleItemDetailsViewModel

interface ScheduleItemView : MvpView {
    fun onDataChanged(model: ScheduleItemDetailsViewModel)
    fun onReserved(message: String)
}
