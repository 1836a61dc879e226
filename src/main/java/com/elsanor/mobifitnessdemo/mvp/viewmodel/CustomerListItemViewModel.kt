/*
 * Immutable row model for a customer list; every field has a default, so the empty constructor
 * gives a blank, unselected row.
 */
package com.elsanor.mobifitnessdemo.mvp.viewmodel

data class CustomerListItemViewModel(
    val id: String = "",
    val name: String = "",
    val relationship: String? = null,
    val isDefault: Boolean = false,
    val isFamily: Boolean = false,
    val isSelected: Boolean = false,
    val isDeleteVisible: Boolean = false
)
