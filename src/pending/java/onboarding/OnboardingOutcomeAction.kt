/*
 * Acts as a function object keyed by variant. Variant 1 searches a regex from a start position,
 * and any other variant builds an array of object descriptors named after the elements of a given
 * descriptor. The secondary constructor fills the fields for the descriptor case.
 */
package onboarding

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

// (Variant 0, the onboarding outcome, is in src/main.) 1 finds the next regex match from index,
// 2 builds one object descriptor per element of the given descriptor.
internal class OnboardingOutcomeAction(
    internal val subject: Any,
    internal val index: Int,
    internal val variant: Int,
    internal val argument: Any,
) : () -> Any? {

    /**
     * Maps elementsCount to index, serialName to subject and the descriptor to argument, with
     * variant fixed at 2.
     */
    constructor(elementsCount: Int, serialName: String, descriptor: SerialDescriptor) :
        this(serialName, elementsCount, 2, descriptor)

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        return when (variant) {
            1 -> {
                (subject as Regex).find(argument as CharSequence, index)
            }

            else -> {
                val serialName = subject as String
                val descriptor = argument as SerialDescriptor
                // For example, serialName "Mode" with element 0 named "Calm" gives "Mode.Calm".
                // Index sets the array length, so it must not exceed the descriptor's element
                // count.
                Array(index) { i ->
                    buildSerialDescriptor(
                        serialName + "." + descriptor.getElementName(i),
                        StructureKind.OBJECT,
                    )
                }
            }
        }
    }
}
