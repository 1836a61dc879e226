/*
 * A shop entry holding its SKUs. Natural order compares position only, so two entries with equal
 * positions compare as equal when sorted.
 */
package com.elsanor.mobifitnessdemo.database

data class Nomenclature(
    val id: String = "",
    val title: String? = null,
    val type: NomenclatureType? = null,
    val skuList: List<Sku> = emptyList(),
    val position: Int = 0
) : Comparable<Nomenclature> {
    override fun compareTo(other: Nomenclature) = position.compareTo(other.position)
}
