/*
 * Unwraps a DataStore read result or turns a layout size into a DimensionPair, depending on kind,
 * and passes the result to the wrapped collector. Kind 0 rethrows a read failure and raises an
 * error for empty or invalid results. Kinds 1 and 2 drop a size with a zero side, or a side under
 * half a pixel, instead of emitting it. Any other kind ignores its input.
 */
package app.datastore.sync

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

// Library kinds 0-2 of PreferenceLoader (DataStore read results, layout sizes); the app kinds 3-9 are in src/main.
class PreferenceLoader(
    private val collector: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(t: Any?) {
        when (kind) {
            0 -> {
                // When this runs under SyncCollector, takeWhile ends the flow before a ReadEmpty
                // can reach this branch.
                when (val result = t as ReadResult) {
                    is ReadFailure -> throw result.error
                    is ReadSuccess -> collector.emit(result.value)
                    is ReadEmpty, is ReadInvalid -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            1 -> {
                val size = t as Size
                val dpOffset: DimensionPair? = run {
                    // An unspecified size emits DimensionPair.Empty instead of being dropped.
                    if (size == Size.Unspecified) {
                        DimensionPair.Empty
                    } else {
                        // The comparison is negated so that a NaN side also fails the test and
                        // gives null; for example, Size(100.4f, 0.3f) emits nothing.
                        if (!(size.width >= 0.5)) {
                            null
                        } else {
                            if (!(size.height >= 0.5)) {
                                null
                            } else {
                                // Each side is rounded to the nearest integer, or becomes
                                // Unbounded when it is infinite; for example, Size(99.6f,
                                // Float.POSITIVE_INFINITY) gives DimensionPair(Fixed(100),
                                // Unbounded).
                                val left = size.width.let {
                                    when {
                                        it.isInfinite() -> DimensionDefaults.Unbounded
                                        it.isNaN() -> DimensionDefaults.Unbounded
                                        else -> Fixed(size.width.roundToInt())
                                    }
                                }
                                val top = size.height.let {
                                    when {
                                        it.isInfinite() -> DimensionDefaults.Unbounded
                                        it.isNaN() -> DimensionDefaults.Unbounded
                                        else -> Fixed(size.height.roundToInt())
                                    }
                                }
                                DimensionPair(left, top)
                            }
                        }
                    }
                }
                if (dpOffset != null) collector.emit(dpOffset)
            }
            2 -> {
                val size = t as Constraints
                val dpOffset: DimensionPair? = run {
                    if (size.maxWidth == 0) {
                        null
                    } else {
                        if (size.maxHeight == 0) {
                            null
                        } else {
                            // An unbounded constraint, where maxWidth equals Constraints.Infinity,
                            // maps to Unbounded rather than to a huge Fixed value.
                            val left = if (size.hasBoundedWidth) Fixed(size.maxWidth) else DimensionDefaults.Unbounded
                            val top = if (size.hasBoundedHeight) Fixed(size.maxHeight) else DimensionDefaults.Unbounded
                            DimensionPair(left, top)
                        }
                    }
                }
                if (dpOffset != null) collector.emit(dpOffset)
            }
            else -> {}
        }
    }
}
