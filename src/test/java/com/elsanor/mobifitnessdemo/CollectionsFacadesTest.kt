package com.elsanor.mobifitnessdemo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CollectionsFacadesTest {

    /**
     * The app's facades come first on the class path: a call the facade declares is forwarded to
     * the stdlib part, and one it does not declare is inherited from it.
     */
    @Test
    fun facadesAreLoadedAndAnswerLikeTheStdlib() {
        val collections = Class.forName("kotlin.collections.CollectionsKt")
        val arrays = Class.forName("kotlin.collections.ArraysKt")
        // A path ending in target/classes/ shows the class came from the project output, not the
        // stdlib jar.
        assertTrue(collections.protectionDomain.codeSource.location.path.endsWith("target/classes/"))
        assertTrue(arrays.protectionDomain.codeSource.location.path.endsWith("target/classes/"))
        assertTrue(collections.declaredMethods.any { it.name == "sortedWith" })
        // chunked must not be declared here, so the chunked call below exercises the inherited
        // method.
        assertTrue(collections.declaredMethods.none { it.name == "chunked" })

        assertEquals(listOf(3, 2, 1), listOf(1, 3, 2).sortedWith(compareByDescending { it }))
        assertEquals(listOf(listOf(1, 2), listOf(3)), listOf(1, 2, 3).chunked(2))
        assertEquals("a-b", arrayOf("a", "b").joinToString("-"))
    }
}
