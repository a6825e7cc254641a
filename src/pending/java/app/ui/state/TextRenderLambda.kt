/*
 * Holds the arguments of one text composable call and replays them on invoke. Kind 0 passes text
 * as a String to kc.e0_2.d, and any other kind passes it as b2.f_2, together with extra as a
 * nullable map, to kc.e0_2.c.
 */
package app.ui.state

class TextRenderLambda(
    text: CharSequence,
    val modifier: z0.p_2,
    val textStyle: b2.e0_2,
    val onTextChanged: Function1<*, *>,
    val maxLines: Int,
    val singleLine: Boolean,
    val minLines: Int,
    val visualTransformation: Int,
    val extra: Any?,
    val changed: Int,
    val flags: Int,
    val kind: Int
) : Function2<n0.n_2, Int, Unit> {
    val text: CharSequence = text

    override fun invoke(composer: n0.n_2, i: Int) {
        // changed gets its lowest bit set before n0.t_2.m, so 4 becomes 5, and the i argument is
        // ignored.
        val changedNow = n0.t_2.m(changed or 1)
        when (kind) {
            0 -> kc.e0_2.d(
                text as String,
                modifier,
                textStyle,
                onTextChanged,
                maxLines,
                singleLine,
                minLines,
                visualTransformation,
                composer,
                changedNow,
                flags
            )
            else -> kc.e0_2.c(
                text as b2.f_2,
                modifier,
                textStyle,
                onTextChanged,
                maxLines,
                singleLine,
                minLines,
                visualTransformation,
                extra as Map<*, *>?,
                composer,
                changedNow,
                flags
            )
        }
    }
}
