/*
 * Stand-in for the payment provider (a billing service that is not rebuilt here). It answers every
 * payment as unpaid; only a test's own call to answerPaidForTest makes the next one paid.
 */
package com.elsanor.stubs

object PaymentProvider {

    private var paidOnce = false

    fun answerPaidForTest() {
        paidOnce = true
    }

    /**
     * Answers whether the payment of [amount] went through.
     */
    fun pay(amount: Double): Boolean {
        val paid = paidOnce && amount >= 0
        paidOnce = false
        return paid
    }
}
