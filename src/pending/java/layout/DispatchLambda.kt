/*
 * Re-invokes one of three composables with arguments that were stored earlier. Each public
 * constructor fixes kind and the order of first and second. invoke casts them back, passes flagA
 * with its lowest bit set through updateChangedFlags, and passes flagB as is. The incoming changed
 * value is not used.
 */
package layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import org.json.JSONObject
import widgets.ColorControls
import widgets.JsonViews

// Restart lambda shared by three composables; kind selects which one is called again.
class DispatchLambda private constructor(
    val kind: Int,
    val key: Long,
    val first: Any?,
    val second: Any?,
    val flagA: Int,
    val flagB: Int
) : (Composer, Int) -> Unit {

    /**
     * For kind 0, first holds the style and second holds the content.
     */
    constructor(key: Long, style: TextStyle, content: (Composer, Int) -> Unit, flagA: Int, flagB: Int) :
        this(0, key, style, content, flagA, flagB)

    constructor(onClick: () -> Unit, key: Long, modifier: Modifier, flagA: Int, flagB: Int) :
        this(1, key, onClick, modifier, flagA, flagB)

    constructor(text: String, json: JSONObject, key: Long, flagA: Int, flagB: Int) :
        this(2, key, text, json, flagA, flagB)

    /**
     * The casts hold only because the private constructor is reached solely through the three
     * constructors, each of which pairs its kind with the types that invoke expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> LayoutMeasures.ProvideContentStyle(key, first as TextStyle, second as (Composer, Int) -> Unit, composer, updateChangedFlags(flagA or 1), flagB)
            1 -> ColorControls.ColorButton(first as () -> Unit, key, second as Modifier, composer, updateChangedFlags(flagA or 1), flagB)
            else -> JsonViews.JsonField(first as String, second as JSONObject, key, composer, updateChangedFlags(flagA or 1), flagB)
        }
    }
}
