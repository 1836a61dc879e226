/*
 * A nomenclature category with a title and a sort position.
 */
package com.elsanor.mobifitnessdemo.database

data class NomenclatureType(
    val id: String = "",
    val title: String = "",
    val position: Int = 0
)
