/*
 * Result of a shopping flow: the chosen SKU id and whether it was paid.
 */
package com.elsanor.mobifitnessdemo.mvp.model.dto

data class ShoppingResult(val skuId: String, val paid: Boolean)
