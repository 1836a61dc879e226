/*
 * The account balance, holding a credit count that defaults to zero.
 */
package com.elsanor.mobifitnessdemo.domain.model.dto

data class Balance(val credits: Int = 0)
