/*
 * Converts a drawable resource id into its version for the selected pack, or returns the id
 * unchanged when there is none. drawableMap keys each pack-specific icon as "name:pack".
 * iconNameMap maps each of those ids back to its name, so an icon from one pack can be looked up
 * under another pack.
 */
package com.elsanor.mobifitnessdemo.ui.widgets.resources

import com.elsanor.mobifitnessdemo.R

class DrawableResMapperImpl : DrawableResMapper, DrawablePackHolder {

    /**
     * Starts as "fitness", which has no entries in drawableMap, so getRealResId returns every id
     * unchanged until packName becomes "salon" or "grooming".
     */
    override var packName: String = PACK_FITNESS

    /**
     * With packName "salon", the id of ic_grooming_staffs_outline_black_24 maps to the name
     * "staffs", then to the key "staffs:salon", then to ic_make_outline_black_24dp. Ids outside
     * the table come back as given.
     */
    override fun getRealResId(fakeResId: Int): Int {
        return getMappedResIdOrNull(packName, fakeResId) ?: fakeResId
    }

    companion object {

        private const val BOOKING = "booking"
        private const val STAFFS = "staffs"
        private const val USER_BOOKINGS = "user_bookings"

        private const val PACK_FITNESS = "fitness"
        private const val PACK_SALON = "salon"
        private const val PACK_GROOMING = "grooming"

        private val packsSet = setOf(PACK_FITNESS, PACK_SALON, PACK_GROOMING)

        private val drawableMap = hashMapOf(
            "$USER_BOOKINGS:$PACK_SALON" to R.drawable.ic_beauty_set_outline_black_40dp,
            "$USER_BOOKINGS:$PACK_GROOMING" to R.drawable.ic_grooming_booking_outline_black_24,

            "$BOOKING:$PACK_SALON" to R.drawable.ic_do_outline_black_24dp,
            "$BOOKING:$PACK_GROOMING" to R.drawable.ic_grooming_booking_outline_black_24,

            "$STAFFS:$PACK_SALON" to R.drawable.ic_make_outline_black_24dp,
            "$STAFFS:$PACK_GROOMING" to R.drawable.ic_grooming_staffs_outline_black_24,
        )

        /**
         * Reverses drawableMap to id → name with the pack suffix stripped; an id listed under two
         * names keeps only one of them, the one iterated last.
         */
        private val iconNameMap: Map<Int, String> =
            drawableMap.entries.map { it.value to removePackPart(it.key) }.toMap().let { HashMap(it) }

        /**
         * Returns null when the id is not a pack icon or when the pack has no entry for that name.
         */
        fun getMappedResIdOrNull(packName: String, resId: Int): Int? {
            val name = iconNameMap[resId] ?: return null
            return drawableMap["$name:$packName"]
        }

        private fun removePackPart(key: String): String {
            // Matches the pack by key suffix, so "booking:salon" becomes "booking" and a key
            // without a known pack is returned whole.
            val matchedPack = packsSet.firstOrNull { key.endsWith(it) }
            return if (matchedPack != null) {
                key.removeSuffix(":$matchedPack")
            } else {
                key
            }
        }
    }
}
